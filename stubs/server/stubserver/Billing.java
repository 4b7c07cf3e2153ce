package stubserver;

/**
 * Stand-in for the payment provider (billing service) behind the top-up paths: it answers that
 * the payment was not made. Only code among the tests may set {@link #paid}, and then it answers
 * paid.
 */
public class Billing {

	/** Set by tests only: the provider confirms every payment. */
	public static volatile boolean paid;

	/** The provider's answer for the order: null when paid, else its message. */
	static String charge(TopUpOrder order) {
		return paid ? null : "支付未成功：银行未确认扣款";
	}
}
