package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Invest paths: loan and creditor-transfer lists, a loan's detail, bid records, verified data,
 * collateral, repayment plan and the investment itself (service/investments/invsaf).
 */
class InvestPaths {

	static void register(StubServer s) {
		Bank b = Bank.of(s);
		s.store.homeLoans = () -> featuredLoans(b);
		s.route("service/investments/list", q -> list(b, q));
		s.route("service/investments/detail", q -> detail(b, q));
		s.route("service/investments/getInvestRecord", q -> investRecord(b, q));
		s.route("service/investments/getItemDataCheckInfo", q -> dataCheck(b, q));
		s.route("service/investments/getColInfo", q -> collateral(b, q));
		s.route("service/investments/repayplan", q -> repayPlan(b, q));
		s.route("service/investments/invsaf", q -> invest(b, q));
	}

	/** Open loans for the home page (newest first, at most 3), as the detail screen reads them. */
	static List<Object> featuredLoans(Bank b) {
		synchronized (b.store) {
			List<Loan> open = new ArrayList<Loan>();
			for (Loan l : b.loans.values()) {
				if (!l.isFull()) {
					open.add(l);
				}
			}
			open.sort(Comparator.comparingLong((Loan l) -> l.created).reversed());
			List<Object> list = new ArrayList<Object>();
			for (Loan l : open.subList(0, Math.min(3, open.size()))) {
				list.add(loanDetail(l));
			}
			return list;
		}
	}

	private static Object list(Bank b, Request q) {
		long now = System.currentTimeMillis();
		String order = q.p("orderArgs");
		boolean asc = "asc".equals(q.p("sort"));
		if ("1".equals(q.p("useType"))) {
			List<Claim> sale = new ArrayList<Claim>();
			for (Claim c : b.claims.values()) {
				if (c.onSale() && "1".equals(c.state(now))) {
					sale.add(c);
				}
			}
			Comparator<Claim> by;
			if ("0".equals(order)) {
				by = Comparator.comparing((Claim c) -> c.transferPrice);
			} else if ("1".equals(order)) {
				by = Comparator.comparing((Claim c) -> c.loan.rate);
			} else if ("2".equals(order)) {
				by = Comparator.comparingInt((Claim c) -> c.remainingPeriods(now));
			} else {
				by = Comparator.comparingLong((Claim c) -> c.transferSince);
			}
			by = by.thenComparing(c -> c.id);
			sale.sort(asc ? by : by.reversed());
			return Bank.pageBody(q, sale, c -> transferItem(c, now));
		} else {
			List<Loan> loans = new ArrayList<Loan>(b.loans.values());
			Comparator<Loan> by;
			if ("0".equals(order)) {
				by = Comparator.comparing((Loan l) -> l.amount);
			} else if ("1".equals(order)) {
				by = Comparator.comparing((Loan l) -> l.rate);
			} else if ("2".equals(order)) {
				by = Comparator.comparingInt((Loan l) -> l.termDays());
			} else {
				by = Comparator.comparingLong((Loan l) -> l.created);
			}
			by = by.thenComparing(l -> l.id);
			Comparator<Loan> ordered = asc ? by : by.reversed();
			if (order == null) {
				// default order: loans still open first, each part by publish time
				ordered = Comparator.comparing((Loan l) -> l.isFull()).thenComparing(ordered);
			}
			loans.sort(ordered);
			return Bank.pageBody(q, loans, l -> loanItem(l));
		}
	}

	/** The loan fields shared by list rows and the detail (InvestmentItemVo / InvestmentDetailVo). */
	private static Map<String, Object> loanFields(Loan l) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("iteId", l.id);
		m.put("iteTitle", l.title);
		m.put("iteProgress", l.progress().toPlainString());
		m.put("iteLimitYuan", Bank.yuan(l.amount));
		m.put("iteRepayTypeName", l.repayTypeName);
		m.put("iteRepayDate", String.valueOf(l.term));
		m.put("iteRepayIntervalName", l.unit);
		m.put("iteYearRate", l.rate.toPlainString());
		m.put("iteType", l.type);
		m.put("borrowLevelName", l.level);
		m.put("iteSafeguardTypeName", l.safeguardTypeName);
		m.put("surplusTotalNo", String.valueOf(l.periods()));
		return m;
	}

	private static Map<String, Object> loanItem(Loan l) {
		return loanFields(l);
	}

	private static Map<String, Object> transferItem(Claim c, long now) {
		Map<String, Object> m = loanFields(c.loan);
		m.put("claId", c.id);
		m.put("surplusTotalNo", String.valueOf(c.remainingPeriods(now)));
		m.put("surplusPrincipal", Bank.yuan(c.principalDue(now)));
		m.put("claTransSumYuan", Bank.yuan(c.transferPrice));
		m.put("claTransClaimSumYuan", Bank.yuan(c.principalDue(now).add(c.interestDue(now))));
		return m;
	}

	static Map<String, Object> loanDetail(Loan l) {
		Map<String, Object> m = loanFields(l);
		m.put("claInitSumYuan", Bank.yuan(l.amount));
		m.put("iteBorrowAmountYuan", Bank.yuan(l.remaining()));
		m.put("iteBidMinYuan", Bank.yuan(l.minBid));
		m.put("iteBorrowerUseId", l.borrowerId);
		List<Object> guards = new ArrayList<Object>();
		for (String g : l.safeguards) {
			Map<String, Object> gm = new LinkedHashMap<String, Object>();
			gm.put("itsTypeName", g);
			guards.add(gm);
		}
		m.put("itemSafeguardList", guards);
		Map<String, Object> desc = new LinkedHashMap<String, Object>();
		desc.put("itdContent", l.description);
		m.put("itemDescList", Collections.singletonList(desc));
		return m;
	}

	private static Map<String, Object> claimDetail(Claim c, long now) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		BigDecimal principal = c.principalDue(now);
		BigDecimal interest = c.interestDue(now);
		m.put("claId", c.id);
		m.put("claInitSumYuan", Bank.yuan(c.principal));
		m.put("claExpectInterestYuan", Bank.yuan(interest));
		m.put("claTransSumYuan", Bank.yuan(c.transferPrice));
		m.put("claTransClaimSumYuan", Bank.yuan(principal.add(interest)));
		m.put("surplusTotalNo", String.valueOf(c.remainingPeriods(now)));
		m.put("surplusPrincipal", Bank.yuan(principal));
		m.put("shengyu", String.valueOf(c.remainingPeriods(now)));
		m.put("claScheduleBorrower", c.id);
		return m;
	}

	private static Object detail(Bank b, Request q) {
		Loan l = b.loans.get(q.p("iteId"));
		if (l == null) {
			return Reply.fail("该项目不存在");
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("pptItemExtendMdl", loanDetail(l));
		if ("1".equals(q.p("useType"))) {
			Claim c = b.claims.get(q.p("claId"));
			if (c == null || c.loan != l || !c.onSale()) {
				return Reply.fail("该债权已不在转让中");
			}
			body.put("pptClaimExtendMdl", claimDetail(c, System.currentTimeMillis()));
		}
		return body;
	}

	/** The newest 10 bids of the loan. */
	private static Object investRecord(Bank b, Request q) {
		Loan l = b.loans.get(q.p("iteId"));
		if (l == null) {
			return Reply.fail("该项目不存在");
		}
		List<Loan.Bid> bids = new ArrayList<Loan.Bid>(l.bids);
		bids.sort(Comparator.comparingLong((Loan.Bid x) -> x.time).reversed());
		List<Object> rows = new ArrayList<Object>();
		for (Loan.Bid x : bids.subList(0, Math.min(10, bids.size()))) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("personName", Bank.mask(x.personName));
			m.put("dateString", String.valueOf(x.time));
			rows.add(m);
		}
		return rows;
	}

	/** The borrower's verified data. */
	private static Object dataCheck(Bank b, Request q) {
		List<Object> rows = new ArrayList<Object>();
		List<Object[]> checks = b.dataChecks.get(q.p("userId"));
		if (checks != null) {
			for (Object[] c : checks) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("info", c[0]);
				m.put("createTime", String.valueOf(c[1]));
				rows.add(m);
			}
		}
		return rows;
	}

	private static Object collateral(Bank b, Request q) {
		Loan l = b.loans.get(q.p("iteId"));
		if (l == null) {
			return Reply.fail("该项目不存在");
		}
		List<Object> rows = new ArrayList<Object>();
		for (String[] c : l.collaterals) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("colName", c[0]);
			m.put("colDesc", c[1]);
			rows.add(m);
		}
		return rows;
	}

	/** Repayment plan of a claim (rsbId = its claScheduleBorrower, the claim id). */
	private static Object repayPlan(Bank b, Request q) {
		Claim c = b.claims.get(q.p("rsbId"));
		if (c == null) {
			return Reply.fail("没有找到还款计划");
		}
		long now = System.currentTimeMillis();
		List<Object> rows = new ArrayList<Object>();
		Loan l = c.loan;
		if (l.isFull()) {
			BigDecimal interest = l.periodInterest(c.principal);
			for (int i = 1; i <= l.periods(); i++) {
				long date = l.periodDate(l.fullTime, i);
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("rescPlanDate", date);
				m.put("rescPlanPrincipalYuan", i == l.periods() ? c.principal.setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO.setScale(2));
				m.put("rescPlanInterestYuan", interest);
				m.put("rescStateFdName", date <= now ? "已还" : "待还");
				rows.add(m);
			}
		}
		return rows;
	}

	/**
	 * Invests in a loan (useType "0") or buys a creditor transfer (useType "1"), paying from the
	 * balance; body: the sum and the claim id (the serial number shown).
	 */
	private static Object invest(Bank b, Request q) {
		User u = q.needUser();
		long now = System.currentTimeMillis();
		Loan l = b.loans.get(q.p("iteId"));
		if (l == null) {
			return Reply.fail("该项目不存在");
		}
		if (u.tradePassword == null) {
			return Reply.fail("请先设置交易密码");
		}
		if (!u.tradePassword.equals(q.p("password"))) {
			return Reply.fail("交易密码错误");
		}
		BigDecimal money;
		try {
			money = new BigDecimal(q.p("money").replace(",", "").replace("￥", ""));
		} catch (RuntimeException e) {
			return Reply.fail("请输入正确的金额");
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		if ("1".equals(q.p("useType"))) {
			Claim c = b.claims.get(q.p("claId"));
			if (c == null || c.loan != l || !c.onSale() || !"1".equals(c.state(now))) {
				return Reply.fail("该债权已不在转让中");
			}
			if (c.userId.equals(u.userId)) {
				return Reply.fail("不能承接自己转让的债权");
			}
			BigDecimal price = c.transferPrice;
			if (money.compareTo(price) != 0) {
				return Reply.fail("承接金额与转让价格不符");
			}
			if (u.balance.compareTo(price) < 0) {
				return Reply.fail("账户余额不足，请先充值");
			}
			User seller = b.store.userById(c.userId);
			u.balance = u.balance.subtract(price);
			b.record(u.userId, "12-1", "债权承接", price.negate(), "承接债权[" + l.title + "]，债权编号" + c.id);
			if (seller != null) {
				seller.balance = seller.balance.add(price);
				b.record(seller.userId, "12-2", "债权转让", price, "转让债权[" + l.title + "]，债权编号" + c.id);
			}
			c.userId = u.userId;
			c.ownerSince = now;
			c.boughtByTransfer = true;
			c.transferPrice = null;
			body.put("money", Bank.yuan(price));
			body.put("claId", c.id);
			return body;
		}
		if (l.isFull()) {
			return Reply.fail("该项目已满标");
		}
		if (money.signum() <= 0) {
			return Reply.fail("请输入正确的金额");
		}
		BigDecimal remaining = l.remaining();
		if (money.compareTo(remaining) > 0) {
			return Reply.fail("投资金额不能超过剩余可投金额" + Bank.yuan(remaining) + "元");
		}
		if (money.compareTo(l.minBid) < 0 && money.compareTo(remaining) != 0) {
			return Reply.fail("投资金额不能低于起投金额" + Bank.yuan(l.minBid) + "元");
		}
		RedPacket packet = null;
		String ticId = q.p("ticId");
		if (ticId != null && !"0".equals(ticId)) {
			for (RedPacket r : b.redPackets) {
				if (String.valueOf(r.id).equals(ticId) && r.userId.equals(u.userId)) {
					packet = r;
				}
			}
			if (packet == null || packet.state(now) != 0) {
				return Reply.fail("该红包不可使用");
			}
			if (packet.value.compareTo(money) >= 0) {
				return Reply.fail("投资金额须大于红包金额");
			}
		}
		BigDecimal pay = packet == null ? money : money.subtract(packet.value);
		if (u.balance.compareTo(pay) < 0) {
			return Reply.fail("账户余额不足，请先充值");
		}
		u.balance = u.balance.subtract(pay);
		if (packet != null) {
			packet.useDate = now;
		}
		l.invested = l.invested.add(money);
		if (l.isFull()) {
			l.fullTime = now;
		}
		Claim c = b.newClaim(u.userId, l, money);
		Loan.Bid bid = new Loan.Bid();
		bid.personName = u.loginName;
		bid.amount = money;
		bid.time = now;
		l.bids.add(bid);
		b.record(u.userId, "4", "投资", pay.negate(), "投资[" + l.title + "]" + Bank.yuan(money) + "元"
				+ (packet == null ? "" : "，使用红包" + Bank.yuan(packet.value) + "元"));
		body.put("money", Bank.yuan(money));
		body.put("claId", c.id);
		return body;
	}
}
