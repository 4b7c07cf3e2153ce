package stubserver;

import java.math.BigDecimal;

/**
 * A top-up order: 易宝 web pay (channel "yibao") or 丰付 quick pay (channel "fengfu"), paid
 * through the billing stand-in.
 */
public class TopUpOrder {

	public String id;
	public String userId;
	public String channel;
	/** Amount paid and the fee kept by the platform, in yuan. */
	public BigDecimal amount;
	public BigDecimal fee = BigDecimal.ZERO;
	public long created;
	/** Quick pay: the card, the bank's SMS code and the ids of the code request. */
	public String bankCode;
	public String bankAccount;
	public String mobile;
	public String smsCode;
	public String tradeId;
	public String randomValidateId;
	public boolean paid;
}
