package stubserver;

import java.math.BigDecimal;

/**
 * One line of a user's fund flow (资金明细). Type codes as the capital list shows them:
 * 1, 1-1, 1-2 top-up; 4, 12-1, 12-2, 13-1, 13-2 investment; 5, 6 repayment; 7 withdrawal;
 * anything else other.
 */
public class CapitalRecord {

	public String id;
	public String userId;
	public String type;
	public String typeName;
	/** Signed amount in yuan: positive in, negative out. */
	public BigDecimal amount;
	public String desc;
	public long time;
}
