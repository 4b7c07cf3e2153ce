/*
 * Binds the account routes to handlers that share one Bank taken from the server, reading claims,
 * fund records, red packets and top-up orders from it and answering with LinkedHashMap bodies or
 * HTML pages. List handlers keep only the logged-in user's items, sort them and page them. A 易宝
 * top-up runs in order: yeepayOrder creates an order with a 0.5% fee, yeepayPage shows a form
 * posting to the confirm route, and yeepayConfirm charges through Billing, credits the order and
 * redirects to yeepayReturn. A 丰付 top-up also runs in order: fengfuOrder creates the order,
 * fengfuSms checks bank, card number and phone and stores them on the order with an SMS code,
 * trade id and validate id, and fengfuPay accepts only matching values and clears the code, so
 * each code is used at most once, before it charges and credits. Both flows turn away orders that
 * are already paid.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Account (money) paths: overview, my investments and creditor rights, fund flow, red packets,
 * top-up (易宝 web pay through a pay page served here, 丰付 quick pay with a bank SMS code), both
 * paid through the billing stand-in.
 */
class MoneyPaths {

	/** Fee rate of 易宝 web pay (a fraction of the amount). */
	static final BigDecimal YEEPAY_FEE = new BigDecimal("0.005");

	/** Banks of 丰付 quick pay: name and code. */
	static final String[][] BANKS = { { "工商银行", "ICBC" }, { "农业银行", "ABC" }, { "建设银行", "CCB" },
			{ "中国银行", "BOC" }, { "招商银行", "CMB" }, { "交通银行", "BOCOM" } };

	private static final Random RANDOM = new Random();

	static void register(StubServer s) {
		Bank b = Bank.of(s);
		s.route("service/userCenter/claim", q -> account(b, q));
		s.route("service/investor/myinvestors", q -> myInvestments(b, q));
		s.route("service/investor/queryDetail", q -> investmentDetail(b, q));
		s.route("service/transfer/list", q -> myTransfers(b, q));
		s.route("service/userCenter/queryCapitalSubsidiary", q -> capital(b, q));
		s.route("service/redPacket/index", q -> redPackets(b, q));
		s.route("service/payment/paymentIndex", q -> channels(q));
		s.route("service/recharge/refee", q -> fee(q));
		s.route("service/recharge/params", q -> yeepayOrder(b, q));
		s.route("pay/yeepay", q -> yeepayPage(b, q));
		s.route("pay/yeepay/confirm", q -> yeepayConfirm(b, q));
		s.route("pay/yeepay/return", q -> yeepayReturn(b, q));
		s.route("service/payment/complete", q -> fengfuOrder(b, q));
		s.route("service/payment/getMessageCode", q -> fengfuSms(b, q));
		s.route("service/payment/quikComplete", q -> fengfuPay(b, q));
	}

	private static Object account(Bank b, Request q) {
		User u = q.needUser();
		long now = System.currentTimeMillis();
		BigDecimal frozen = u.frozen;
		BigDecimal dueIn = u.dueIn;
		BigDecimal earned = u.earnings;
		BigDecimal weighted = BigDecimal.ZERO;
		BigDecimal invested = BigDecimal.ZERO;
		for (Claim c : b.claimsOf(u.userId)) {
			if ("2".equals(c.state(now))) {
				frozen = frozen.add(c.principal);
			} else {
				dueIn = dueIn.add(c.principalDue(now)).add(c.interestDue(now));
			}
			earned = earned.add(c.interestReceived(now));
			weighted = weighted.add(c.principal.multiply(c.loan.rate));
			invested = invested.add(c.principal);
		}
		BigDecimal avg = invested.signum() == 0 ? BigDecimal.ZERO
				: weighted.multiply(BigDecimal.valueOf(100)).divide(invested, 2, RoundingMode.HALF_UP);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("accountMoney", Bank.yuan(u.balance.add(frozen).add(dueIn)));
		m.put("vaildMoney", Bank.yuan(u.balance));
		m.put("dueInMoney", Bank.yuan(dueIn));
		m.put("freezeMoney", Bank.yuan(frozen));
		m.put("sy", Bank.yuan(earned));
		m.put("avgSy", avg.toPlainString());
		m.put("nickName", u.loginName);
		m.put("notReadMsg", String.valueOf(q.store.unread(u)));
		return m;
	}

	/** A claim as a row of my investments / my creditor rights (MyInvestMentListVo). */
	private static Map<String, Object> claimRow(Claim c, long now) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("claId", c.id);
		m.put("iteTitle", c.loan.title);
		m.put("claInitSumYuan", Bank.yuan(c.principal));
		m.put("claScheduleBorrower", c.id);
		m.put("claStateName", c.onSale() ? "转让中" : c.stateName(now));
		m.put("claTransSumYuan", c.onSale() ? Bank.yuan(c.transferPrice) : Bank.yuan(c.principal));
		m.put("claCreateTime", c.created);
		m.put("iteRepayDeadline", c.loan.isFull() ? c.lastPeriodDate() : null);
		m.put("claModifyTime", c.loan.isFull() ? c.loan.fullTime : null);
		m.put("endTime", c.loan.isFull() ? c.lastPeriodDate() : null);
		m.put("cloCreateTime", c.onSale() ? c.transferSince : c.ownerSince);
		return m;
	}

	/** The user's investments in state stateId: "1" being repaid, "2" bidding, "3" repaid. */
	private static Object myInvestments(Bank b, Request q) {
		User u = q.needUser();
		long now = System.currentTimeMillis();
		List<Claim> list = new ArrayList<Claim>();
		for (Claim c : b.claimsOf(u.userId)) {
			if (c.state(now).equals(q.p("stateId"))) {
				list.add(c);
			}
		}
		return claimPage(list, q, now, Comparator.comparingLong((Claim c) -> c.created).reversed());
	}

	/** The user's creditor rights: "3" offered for transfer, "4" bought through a transfer. */
	private static Object myTransfers(Bank b, Request q) {
		User u = q.needUser();
		long now = System.currentTimeMillis();
		boolean offered = "3".equals(q.p("stateId"));
		List<Claim> list = new ArrayList<Claim>();
		for (Claim c : b.claimsOf(u.userId)) {
			if (offered ? c.onSale() : c.boughtByTransfer) {
				list.add(c);
			}
		}
		return claimPage(list, q, now, offered ? Comparator.comparingLong((Claim c) -> c.transferSince).reversed()
				: Comparator.comparingLong((Claim c) -> c.ownerSince).reversed());
	}

	private static Object claimPage(List<Claim> list, Request q, long now, Comparator<Claim> order) {
		list.sort(order);
		return Bank.pageBody(q, list, c -> claimRow(c, now));
	}

	private static Object investmentDetail(Bank b, Request q) {
		User u = q.needUser();
		long now = System.currentTimeMillis();
		Claim c = b.claims.get(q.p("claId"));
		if (c == null || !c.userId.equals(u.userId)) {
			return Reply.fail("没有找到该笔投资");
		}
		Loan l = c.loan;
		BigDecimal principalDue = c.principalDue(now);
		BigDecimal interestDue = c.interestDue(now);
		String state = c.state(now);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("iteYearRate", l.rate.toPlainString());
		m.put("iteTitle", l.title);
		m.put("claInitSumYuan", Bank.yuan(c.principal));
		m.put("surplusProfitYuan", Bank.yuan(principalDue.add(interestDue)));
		m.put("rsbPrincipalYuan", Bank.yuan(c.principalPaid(now)));
		m.put("rsbInterestYuan", Bank.yuan(c.interestReceived(now)));
		m.put("surplusPrincipalYuan", Bank.yuan(principalDue));
		m.put("surplusInterestYuan", Bank.yuan(interestDue));
		m.put("overdueDays", "0");
		m.put("lateCharge", "0.00");
		m.put("edate", "");
		m.put("claStateFdName", c.stateName(now));
		m.put("rsbTotalNo", String.valueOf(l.periods()));
		m.put("surplusTotalNo", String.valueOf(c.remainingPeriods(now)));
		m.put("iteRepayDate", String.valueOf(l.term));
		m.put("iteRepayIntervalName", l.unit);
		m.put("claState", "2".equals(state) ? "2" : "1".equals(state) ? "5-1" : "7");
		m.put("claModifyTime", l.isFull() ? l.fullTime : null);
		return m;
	}

	/** Type groups of the capital filter (as the capital list shows the codes). */
	private static final List<String> INVEST = Arrays.asList("4", "12-1", "12-2", "13-1", "13-2");
	private static final List<String> TOP_UP = Arrays.asList("1", "1-1", "1-2");
	private static final List<String> REPAY = Arrays.asList("5", "6");

	private static boolean typeMatches(String filter, String type) {
		if (filter == null) {
			return true;
		}
		switch (filter) {
		case "4":
			return INVEST.contains(type);
		case "1":
			return TOP_UP.contains(type);
		case "6":
			return REPAY.contains(type);
		case "7":
			return "7".equals(type);
		case "other":
			return !INVEST.contains(type) && !TOP_UP.contains(type) && !REPAY.contains(type) && !"7".equals(type);
		default:
			return filter.equals(type);
		}
	}

	/** The fund flow, newest first, filtered by type and by the days sdate..edate (yyyy-MM-dd). */
	private static Object capital(Bank b, Request q) throws ParseException {
		User u = q.needUser();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		long from = q.p("sdate") == null ? Long.MIN_VALUE : day.parse(q.p("sdate")).getTime();
		long to = q.p("edate") == null ? Long.MAX_VALUE : day.parse(q.p("edate")).getTime() + 86400000L;
		List<CapitalRecord> list = new ArrayList<CapitalRecord>();
		for (CapitalRecord r : b.records) {
			if (r.userId.equals(u.userId) && typeMatches(q.p("type"), r.type) && r.time >= from && r.time < to) {
				list.add(r);
			}
		}
		list.sort(Comparator.comparingLong((CapitalRecord r) -> r.time).reversed());
		return Bank.pageBody(q, list, r -> {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("praId", r.id);
			m.put("fufType", r.type);
			m.put("fufTypeName", r.typeName);
			m.put("fufSumYuan", Bank.yuan(r.amount));
			m.put("fufCreateTime", r.time);
			m.put("fufDesc", r.desc);
			return m;
		});
	}

	/** The user's red packets in state 0 usable / 1 used / 2 expired, usable ones ending first. */
	private static Object redPackets(Bank b, Request q) {
		User u = q.needUser();
		long now = System.currentTimeMillis();
		int state = Bank.intOr(q.p("state"), 0);
		List<RedPacket> list = new ArrayList<RedPacket>();
		for (RedPacket r : b.redPackets) {
			if (r.userId.equals(u.userId) && r.state(now) == state) {
				list.add(r);
			}
		}
		list.sort(state == 1 ? Comparator.comparingLong((RedPacket r) -> r.useDate).reversed()
				: Comparator.comparingLong((RedPacket r) -> r.endDate));
		int page = Bank.intOr(q.p("page"), 1);
		int size = Bank.intOr(q.p("pageSize"), 10);
		List<Object> rows = new ArrayList<Object>();
		for (RedPacket r : Bank.page(list, page, size)) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("actName", r.actName);
			m.put("ticId", r.id);
			m.put("ticValue", r.value);
			m.put("ticNo", r.no);
			m.put("ticState", r.state(now));
			m.put("ticUseState", r.useDate != 0 ? 1 : 0);
			m.put("ticCreateDate", r.created);
			m.put("ticEndDate", r.endDate);
			m.put("ticUseDate", r.useDate != 0 ? r.useDate : null);
			m.put("ticRemark", r.remark);
			m.put("ticResource", r.source);
			rows.add(m);
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("totalRecordNum", list.size());
		body.put("pageRecordNum", size);
		body.put("pageNum", (list.size() + size - 1) / size);
		body.put("pageId", page);
		body.put("beginRecordId", (long) (page - 1) * size + 1);
		body.put("skipRecordNumber", (page - 1) * size);
		body.put("endRecordId", (long) (page - 1) * size + rows.size());
		body.put("list", rows);
		return body;
	}

	/** Top-up channels: 丰付 quick pay and 易宝 web pay. */
	private static Object channels(Request q) {
		q.needUser();
		List<Object> list = new ArrayList<Object>();
		for (String t : new String[] { "fengfu", "yibao" }) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("sypTitle", t);
			list.add(m);
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("channelList", list);
		return body;
	}

	private static Object fee(Request q) {
		q.needUser();
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("fee", YEEPAY_FEE.toPlainString());
		return body;
	}

	private static BigDecimal amount(String v) {
		try {
			BigDecimal a = new BigDecimal(v.replace(",", ""));
			return a.signum() > 0 ? a : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Creates a 易宝 order; the app opens fullUrl (the pay page here) and watches for returnUrl. */
	private static Object yeepayOrder(Bank b, Request q) {
		User u = q.needUser();
		BigDecimal a = amount(q.p("recSum"));
		if (a == null) {
			return Reply.fail("请输入正确的充值金额");
		}
		TopUpOrder o = b.newOrder(u, "yibao", a);
		o.fee = a.multiply(YEEPAY_FEE).setScale(2, RoundingMode.HALF_UP);
		Map<String, Object> mdl = new LinkedHashMap<String, Object>();
		mdl.put("returnUrl", q.base + "pay/yeepay/return");
		mdl.put("tranAmt", Bank.yuan(a));
		mdl.put("merchantID", "stub");
		mdl.put("tradeNo", o.id);
		mdl.put("notifyUrl", q.base + "pay/yeepay/confirm");
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("rechargeYeePayMdl", mdl);
		body.put("fullUrl", q.base + "pay/yeepay?tradeNo=" + o.id);
		body.put("encryptkey", "");
		body.put("data", "");
		body.put("merchantaccount", "stub");
		return body;
	}

	private static Html page(String title, String content) {
		return new Html("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title
				+ "</title></head><body><h3>" + title + "</h3>" + content + "</body></html>");
	}

	/** The pay page of a 易宝 order. */
	private static Object yeepayPage(Bank b, Request q) {
		TopUpOrder o = b.orders.get(q.p("tradeNo"));
		if (o == null || o.paid) {
			return page("易宝支付", "<p>订单不存在或已支付</p>");
		}
		return page("易宝支付", "<p>订单号：" + o.id + "</p><p>支付金额：" + Bank.yuan(o.amount) + "元</p>"
				+ "<form method=\"post\" action=\"/pay/yeepay/confirm\"><input type=\"hidden\" name=\"tradeNo\" value=\""
				+ o.id + "\"><input type=\"submit\" id=\"pay\" value=\"确认支付\"></form>");
	}

	/** Pays the order through billing: paid → credit and back to the return address. */
	private static Object yeepayConfirm(Bank b, Request q) {
		TopUpOrder o = b.orders.get(q.p("tradeNo"));
		if (o == null || o.paid) {
			return page("易宝支付", "<p>订单不存在或已支付</p>");
		}
		String refused = Billing.charge(o);
		if (refused != null) {
			return page("易宝支付", "<p id=\"fail\">" + refused + "</p>");
		}
		b.credit(o);
		String back = q.base + "pay/yeepay/return?tradeNo=" + o.id;
		return new Html("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta http-equiv=\"refresh\" content=\"0;url="
				+ back + "\"></head><body><a href=\"" + back + "\">返回商户</a></body></html>");
	}

	private static Object yeepayReturn(Bank b, Request q) {
		TopUpOrder o = b.orders.get(q.p("tradeNo"));
		return page("充值结果", o != null && o.paid ? "<p>充值成功：" + Bank.yuan(o.amount.subtract(o.fee)) + "元</p>"
				: "<p>充值未完成</p>");
	}

	/** Creates a 丰付 quick-pay order: order number, the user's name and id number, the banks. */
	private static Object fengfuOrder(Bank b, Request q) {
		User u = q.needUser();
		BigDecimal a = amount(q.p("payAmt"));
		if (a == null) {
			return Reply.fail("请输入正确的充值金额");
		}
		TopUpOrder o = b.newOrder(u, "fengfu", a);
		List<Object> banks = new ArrayList<Object>();
		for (String[] bank : BANKS) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("bankName", bank[0]);
			m.put("bankCode", bank[1]);
			banks.add(m);
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("requestId", o.id);
		body.put("channelVal", "fengfu");
		body.put("name", u.realName);
		body.put("idNumber", u.idNumber);
		body.put("authFlag", u.realName != null ? "1" : "0");
		body.put("bankList", banks);
		return body;
	}

	/** The flat reply of the bank SMS request (FfuBodyVo). */
	private static Reply smsReply(boolean ok, String info, TopUpOrder o) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("success", ok ? "true" : "false");
		m.put("code", ok ? Reply.OK : Reply.FAILED);
		m.put("info", info);
		m.put("time", System.currentTimeMillis());
		m.put("randomValidateId", ok ? o.randomValidateId : "");
		m.put("tradeId", ok ? o.tradeId : "");
		m.put("requestId", o != null ? o.id : "");
		m.put("resultSignature", "");
		return Reply.raw(m);
	}

	/** The bank sends an SMS code for the order's card (recorded like the SMS gateway's codes). */
	private static Object fengfuSms(Bank b, Request q) {
		User u = q.user();
		TopUpOrder o = b.orders.get(q.p("requestId"));
		if (u == null) {
			return smsReply(false, "登录超时，请重新登录", null);
		}
		if (o == null || !o.userId.equals(u.userId) || o.paid) {
			return smsReply(false, "订单不存在，请重新下单", null);
		}
		boolean known = false;
		for (String[] bank : BANKS) {
			known |= bank[1].equals(q.p("bankCode"));
		}
		if (!known) {
			return smsReply(false, "不支持该银行", o);
		}
		String account = q.p("bankAccount");
		if (account == null || !account.matches("\\d{12,19}")) {
			return smsReply(false, "银行卡号不正确", o);
		}
		if (q.p("mobilePhone") == null) {
			return smsReply(false, "请输入银行预留手机号码", o);
		}
		o.bankCode = q.p("bankCode");
		o.bankAccount = account;
		o.mobile = q.p("mobilePhone");
		o.smsCode = q.store.sendSms(o.mobile, "pay");
		o.tradeId = "T" + o.id;
		o.randomValidateId = String.format("V%08d", RANDOM.nextInt(100000000));
		return smsReply(true, "短信验证码已发送", o);
	}

	/** The quick-pay reply (FengfuTopBody): the app reads body.recId on success and failure. */
	private static Reply payReply(boolean ok, String info, String recId) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("success", ok ? "true" : "false");
		m.put("code", ok ? Reply.OK : Reply.FAILED);
		m.put("info", info);
		m.put("time", System.currentTimeMillis());
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("recId", recId);
		m.put("body", body);
		return Reply.raw(m);
	}

	/** Checks the bank SMS code and pays the order through billing; paid → the balance grows. */
	private static Object fengfuPay(Bank b, Request q) {
		User u = q.user();
		String id = q.p("requestId");
		TopUpOrder o = b.orders.get(id);
		if (u == null) {
			return payReply(false, "登录超时，请重新登录", id);
		}
		if (o == null || !o.userId.equals(u.userId) || o.paid) {
			return payReply(false, "订单不存在或已支付", id);
		}
		if (o.smsCode == null || !o.tradeId.equals(q.p("tradeId")) || !o.randomValidateId.equals(q.p("randomValidateId"))) {
			return payReply(false, "请先获取短信验证码", o.id);
		}
		if (!o.smsCode.equals(q.p("randomCode"))) {
			return payReply(false, "短信验证码错误", o.id);
		}
		o.smsCode = null;
		String refused = Billing.charge(o);
		if (refused != null) {
			return payReply(false, refused, o.id);
		}
		b.credit(o);
		return payReply(true, "充值成功", o.id);
	}
}
