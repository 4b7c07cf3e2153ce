package stubserver;

import java.math.BigDecimal;

/**
 * An investment (债权) of a user in a loan. Its repayment periods follow from the loan: none
 * while the loan is open, then interest each period and the principal at the last. A claim can
 * be offered for transfer at a price; a buyer then takes it over with the periods still to come.
 */
public class Claim {

	public String id;
	public String userId;
	public Loan loan;
	public BigDecimal principal;
	public long created;
	/** Since when the present owner holds it (created, or the time it was bought). */
	public long ownerSince;
	/** Set when the present owner bought it through a transfer. */
	public boolean boughtByTransfer;
	/** Price asked while it is offered for transfer, else null; and since when it is offered. */
	public BigDecimal transferPrice;
	public long transferSince;

	/** "2" bidding (loan still open), "1" being repaid, "3" repaid in full. */
	public String state(long now) {
		if (!loan.isFull()) {
			return "2";
		}
		return paidPeriods(now) >= loan.periods() ? "3" : "1";
	}

	public String stateName(long now) {
		String s = state(now);
		return "2".equals(s) ? "投标中" : "1".equals(s) ? "还款中" : "已结清";
	}

	/** Periods whose date has passed. */
	public int paidPeriods(long now) {
		if (!loan.isFull()) {
			return 0;
		}
		int n = 0;
		for (int i = 1; i <= loan.periods(); i++) {
			if (loan.periodDate(loan.fullTime, i) <= now) {
				n++;
			}
		}
		return n;
	}

	public int remainingPeriods(long now) {
		return loan.periods() - paidPeriods(now);
	}

	public long lastPeriodDate() {
		return loan.isFull() ? loan.periodDate(loan.fullTime, loan.periods()) : 0;
	}

	/** Principal still to come (all of it until the last period). */
	public BigDecimal principalDue(long now) {
		return state(now).equals("3") ? BigDecimal.ZERO : principal;
	}

	public BigDecimal principalPaid(long now) {
		return principal.subtract(principalDue(now));
	}

	/** Interest of the periods still to come (for an open loan: all periods). */
	public BigDecimal interestDue(long now) {
		return loan.periodInterest(principal).multiply(BigDecimal.valueOf(remainingPeriods(now)));
	}

	/** Interest the present owner has received: periods dated after ownerSince and passed. */
	public BigDecimal interestReceived(long now) {
		if (!loan.isFull()) {
			return BigDecimal.ZERO;
		}
		int n = 0;
		for (int i = 1; i <= loan.periods(); i++) {
			long d = loan.periodDate(loan.fullTime, i);
			if (d <= now && d > ownerSince) {
				n++;
			}
		}
		return loan.periodInterest(principal).multiply(BigDecimal.valueOf(n));
	}

	public boolean onSale() {
		return transferPrice != null;
	}
}
