package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * The money and invest state of one server: loans, claims, red packets, fund flow, top-up
 * orders and the borrowers' verified data. Read from the seed sections [loans], [bids],
 * [collaterals], [data checks], [claims], [red packets] and [capital records]; times there are
 * given in days before the start.
 */
class Bank {

	private static final Map<StubServer, Bank> BANKS = new WeakHashMap<StubServer, Bank>();

	final Store store;
	final Map<String, Loan> loans = new LinkedHashMap<String, Loan>();
	final Map<String, Claim> claims = new LinkedHashMap<String, Claim>();
	final List<RedPacket> redPackets = new ArrayList<RedPacket>();
	final List<CapitalRecord> records = new ArrayList<CapitalRecord>();
	final Map<String, TopUpOrder> orders = new LinkedHashMap<String, TopUpOrder>();
	/** Verified data of each borrower: {item, time}. */
	final Map<String, List<Object[]>> dataChecks = new LinkedHashMap<String, List<Object[]>>();
	private int nextClaim = 30001;
	private int nextRecord = 1;
	private int nextOrder = 1;

	private Bank(Store store) {
		this.store = store;
	}

	/** The state of the server; made and given its seed readers on first use. */
	static synchronized Bank of(StubServer s) {
		Bank b = BANKS.get(s);
		if (b == null) {
			b = new Bank(s.store);
			BANKS.put(s, b);
			b.seedReaders(s);
		}
		return b;
	}

	static long daysAgo(String days) {
		return System.currentTimeMillis() - (long) (Double.parseDouble(days) * 86400000L);
	}

	private static BigDecimal money(String v) {
		return v == null ? BigDecimal.ZERO : new BigDecimal(v);
	}

	private void seedReaders(StubServer s) {
		s.seedSection("loans", f -> {
			Loan l = new Loan();
			l.id = f.get("id");
			l.title = f.get("title");
			l.amount = money(f.get("amount"));
			l.invested = money(f.get("invested"));
			l.minBid = money(f.get("minBid"));
			l.rate = money(f.get("rate"));
			l.term = Integer.parseInt(f.get("term"));
			l.unit = f.get("unit");
			l.repayTypeName = f.get("repayType");
			l.level = f.get("level");
			l.type = f.get("type");
			l.safeguardTypeName = f.get("safeguard");
			if (f.get("guards") != null) {
				l.safeguards.addAll(Arrays.asList(f.get("guards").split(",")));
			}
			l.borrowerId = f.get("borrower");
			l.description = f.get("desc");
			l.created = daysAgo(f.get("days"));
			if (l.isFull()) {
				l.fullTime = daysAgo(f.get("fullDays"));
			}
			loans.put(l.id, l);
		});
		s.seedSection("bids", f -> {
			Loan.Bid b = new Loan.Bid();
			b.personName = f.get("name");
			b.amount = money(f.get("amount"));
			b.time = daysAgo(f.get("days"));
			loans.get(f.get("loan")).bids.add(b);
		});
		s.seedSection("collaterals", f -> {
			loans.get(f.get("loan")).collaterals.add(new String[] { f.get("name"), f.get("desc") });
		});
		s.seedSection("data checks", f -> {
			List<Object[]> list = dataChecks.get(f.get("borrower"));
			if (list == null) {
				list = new ArrayList<Object[]>();
				dataChecks.put(f.get("borrower"), list);
			}
			list.add(new Object[] { f.get("item"), daysAgo(f.get("days")) });
		});
		s.seedSection("claims", f -> {
			Claim c = new Claim();
			c.id = f.get("id");
			c.userId = f.get("userId");
			c.loan = loans.get(f.get("loan"));
			c.principal = money(f.get("amount"));
			c.created = daysAgo(f.get("days"));
			c.ownerSince = c.created;
			if (f.get("boughtDays") != null) {
				c.boughtByTransfer = true;
				c.ownerSince = daysAgo(f.get("boughtDays"));
			}
			if (f.get("transferPrice") != null) {
				c.transferPrice = money(f.get("transferPrice"));
				c.transferSince = daysAgo(f.get("transferDays"));
			}
			claims.put(c.id, c);
		});
		s.seedSection("red packets", f -> {
			RedPacket r = new RedPacket();
			r.id = Long.parseLong(f.get("id"));
			r.userId = f.get("userId");
			r.no = f.get("no");
			r.value = money(f.get("value"));
			r.actName = f.get("act");
			r.remark = f.get("remark");
			r.source = f.get("source");
			r.created = daysAgo(f.get("days"));
			r.endDate = daysAgo(f.get("endDays"));
			if (f.get("usedDays") != null) {
				r.useDate = daysAgo(f.get("usedDays"));
			}
			redPackets.add(r);
		});
		s.seedSection("capital records", f -> {
			record(f.get("userId"), f.get("type"), f.get("typeName"), money(f.get("amount")), f.get("desc"))
					.time = daysAgo(f.get("days"));
		});
	}

	CapitalRecord record(String userId, String type, String typeName, BigDecimal amount, String desc) {
		CapitalRecord r = new CapitalRecord();
		r.id = String.valueOf(nextRecord++);
		r.userId = userId;
		r.type = type;
		r.typeName = typeName;
		r.amount = amount;
		r.desc = desc;
		r.time = System.currentTimeMillis();
		records.add(r);
		return r;
	}

	Claim newClaim(String userId, Loan loan, BigDecimal principal) {
		Claim c = new Claim();
		while (claims.containsKey(String.valueOf(nextClaim))) {
			nextClaim++;
		}
		c.id = String.valueOf(nextClaim++);
		c.userId = userId;
		c.loan = loan;
		c.principal = principal;
		c.created = System.currentTimeMillis();
		c.ownerSince = c.created;
		claims.put(c.id, c);
		return c;
	}

	TopUpOrder newOrder(User u, String channel, BigDecimal amount) {
		TopUpOrder o = new TopUpOrder();
		o.id = String.format("R%tY%<tm%<td%05d", new java.util.Date(), nextOrder++);
		o.userId = u.userId;
		o.channel = channel;
		o.amount = amount;
		o.created = System.currentTimeMillis();
		orders.put(o.id, o);
		return o;
	}

	/** Credits a paid order to its user and writes the fund-flow line. */
	void credit(TopUpOrder o) {
		User u = store.userById(o.userId);
		BigDecimal net = o.amount.subtract(o.fee);
		u.balance = u.balance.add(net);
		o.paid = true;
		record(u.userId, "fengfu".equals(o.channel) ? "1-1" : "1-2", "充值", net,
				("fengfu".equals(o.channel) ? "丰付快捷充值" : "易宝充值") + "，订单号" + o.id);
	}

	List<Claim> claimsOf(String userId) {
		List<Claim> list = new ArrayList<Claim>();
		for (Claim c : claims.values()) {
			if (c.userId.equals(userId)) {
				list.add(c);
			}
		}
		return list;
	}

	/** Money amount as the screens read it: plain number text with two decimals. */
	static String yuan(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** The page of the list: page is 1-based. */
	static <T> List<T> page(List<T> all, int page, int size) {
		int from = Math.max(0, (page - 1) * size);
		return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static int intOr(String v, int d) {
		try {
			return v == null ? d : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return d;
		}
	}

	/**
	 * One page (1-based "page", "pageSize") of the list, each of its items made a row, with the
	 * paging fields of the app's list VOs.
	 */
	static <T> Map<String, Object> pageBody(Request q, List<T> all, Function<? super T, ?> row) {
		int page = intOr(q.p("page"), 1);
		int size = intOr(q.p("pageSize"), 10);
		List<Object> rows = new ArrayList<Object>();
		for (T t : page(all, page, size)) {
			rows.add(row.apply(t));
		}
		return pageBody(all.size(), page, size, rows);
	}

	/** The page fields of the app's paged bodies (all as text). */
	static Map<String, Object> pageBody(int total, int page, int size, List<?> list) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("totalRecordNum", String.valueOf(total));
		m.put("pageRecordNum", String.valueOf(size));
		m.put("pageNum", String.valueOf((total + size - 1) / size));
		m.put("pageId", String.valueOf(page));
		m.put("beginRecordId", String.valueOf((page - 1) * size + 1));
		m.put("skipRecordNumber", String.valueOf((page - 1) * size));
		m.put("endRecordId", String.valueOf((page - 1) * size + list.size()));
		m.put("list", list);
		return m;
	}

	/** Masks a name for public lists: "zhangsan" → "z***n". */
	static String mask(String name) {
		if (name == null || name.length() < 2) {
			return "***";
		}
		return name.charAt(0) + "***" + name.charAt(name.length() - 1);
	}
}
