package stubserver;

import java.math.BigDecimal;

/**
 * A red packet (红包) of a user: a sum that pays part of an investment, usable once before its
 * end date.
 */
public class RedPacket {

	public long id;
	public String userId;
	public String no;
	public BigDecimal value;
	/** Name of the activity that gave it, its remark and where it came from. */
	public String actName;
	public String remark;
	public String source;
	public long created;
	public long endDate;
	/** When it was used, 0 if not yet. */
	public long useDate;

	/** 0 usable, 1 used, 2 expired. */
	public int state(long now) {
		if (useDate != 0) {
			return 1;
		}
		return endDate < now ? 2 : 0;
	}
}
