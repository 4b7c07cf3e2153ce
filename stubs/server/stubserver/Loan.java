package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A loan (标) of the invest area: what it borrows, how much is invested so far, its terms and
 * the records shown on its detail screen. Interest is paid each month (for a term in days: once
 * at the end) and the principal at the last period; periods count from the day it became full.
 */
public class Loan {

	public String id;
	public String title;
	/** The whole amount borrowed and the part invested so far, in yuan. */
	public BigDecimal amount;
	public BigDecimal invested = BigDecimal.ZERO;
	/** Smallest bid, in yuan. */
	public BigDecimal minBid;
	/** Yearly rate as a fraction (0.12 = 12%). */
	public BigDecimal rate;
	/** The term: a number of months ("月") or days ("天"). */
	public int term;
	public String unit = "月";
	public String repayTypeName;
	/** Credit level of the borrower, e.g. "A". */
	public String level;
	/** "1" credit loan (信), "2" secured loan (抵). */
	public String type = "1";
	public String safeguardTypeName;
	/** Guarantees, shown as badges ("第三方担保", "征信认证", "合作机构"). */
	public List<String> safeguards = new ArrayList<String>();
	public String borrowerId;
	/** The description page (HTML). */
	public String description;
	public long created;
	/** When the last part was invested, 0 while it is still open. */
	public long fullTime;
	public final List<Bid> bids = new ArrayList<Bid>();
	/** Collateral rows: name and description. */
	public final List<String[]> collaterals = new ArrayList<String[]>();

	/** One bid on the loan as its bid records show it. */
	public static class Bid {
		public String personName;
		public BigDecimal amount;
		public long time;
	}

	public BigDecimal remaining() {
		return amount.subtract(invested);
	}

	public boolean isFull() {
		return remaining().signum() <= 0;
	}

	public BigDecimal progress() {
		return invested.divide(amount, 4, RoundingMode.DOWN);
	}

	/** Number of repayment periods. */
	public int periods() {
		return "天".equals(unit) ? 1 : term;
	}

	/** Date of repayment period n (1-based) when the loan became full at start. */
	public long periodDate(long start, int n) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(start);
		if ("天".equals(unit)) {
			c.add(Calendar.DAY_OF_MONTH, term);
		} else {
			c.add(Calendar.MONTH, n);
		}
		return c.getTimeInMillis();
	}

	/** Interest of one period on the principal. */
	public BigDecimal periodInterest(BigDecimal principal) {
		BigDecimal r = "天".equals(unit)
				? rate.multiply(BigDecimal.valueOf(term)).divide(BigDecimal.valueOf(365), 10, RoundingMode.HALF_UP)
				: rate.divide(BigDecimal.valueOf(12), 10, RoundingMode.HALF_UP);
		return principal.multiply(r).setScale(2, RoundingMode.HALF_UP);
	}

	/** Term in days, for sorting loans of both units. */
	public int termDays() {
		return "天".equals(unit) ? term : term * 30;
	}
}
