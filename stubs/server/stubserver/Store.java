package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The in-memory state of the stand-in backend: users, sessions, SMS and image codes, messages,
 * feedback, release data. Filled from the seed file at start; routes run one at a time under
 * this object's lock.
 */
public class Store {

	/** The lock time sent to the app as closeTime, in minutes: away longer, it asks for the gesture. */
	public static final int CLOSE_MINUTES = 30;

	/** How long a session stays alive without use, in minutes: it outlives the lock time. */
	public static final int SESSION_MINUTES = 120;

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	public final Map<String, Session> sessions = new HashMap<String, Session>();
	/** SMS codes by mobile + "/" + messageType. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, String> lastSms = new HashMap<String, String>();
	/** Image code answers by uuid. */
	public final Map<String, String> captchas = new HashMap<String, String>();
	public final List<Message> messages = new ArrayList<Message>();
	public final List<Feedback> feedback = new ArrayList<Feedback>();
	/** Release data by version name, in seed order (the last one is the newest). */
	public final Map<String, Release> releases = new LinkedHashMap<String, Release>();
	/** Pictures of the launch screen (useType "0") and of the home carousel (useType "1"). */
	public final List<Pic> pics = new ArrayList<Pic>();
	/** Featured loans of the home page (InvestmentDetailVo maps); the invest paths may set it. */
	public Supplier<List<Object>> homeLoans = ArrayList::new;
	/** Total dealt and total earned (yuan, as text) of the home page; the money paths may set it. */
	public Supplier<String[]> homeTotals = () -> new String[] { this.totalDealMoney, this.totalProfit };
	public String totalDealMoney = "0.00";
	public String totalProfit = "0.00";

	private final SecureRandom random = new SecureRandom();
	private int nextUserId = 1;
	private int nextMessageId = 1;

	public static class Session {
		public final String id;
		public final User user;
		public final long created = System.currentTimeMillis();
		public long lastUsed = created;
		/** Set when a newer login of the same user took its place. */
		public boolean replaced;

		Session(String id, User user) {
			this.id = id;
			this.user = user;
		}
	}

	public static class Message {
		public String id;
		public String userId;
		public String title;
		public String content;
		public String sender;
		public long sendTime;
		public boolean read;
	}

	public static class Feedback {
		public String userId;
		public String content;
		public String link;
		public String clientVersion;
		public long time;
	}

	public static class Release {
		public String version;
		public String verId;
		/** md5 of the released package of this version (lower-case hex), null if unknown. */
		public String md5;
		public String url;
		public String description;
		/** "1" optional update, "2" forced update. */
		public String state = "1";
		public String packSize;
	}

	public static class Pic {
		public String useType;
		public String title;
		public String file;
		public String color;
		public String goUrl;
	}

	public User user(String loginName) {
		for (User u : users.values()) {
			if (u.loginName.equalsIgnoreCase(loginName)) {
				return u;
			}
		}
		return null;
	}

	public User userById(String userId) {
		return userId == null ? null : users.get(userId);
	}

	public User userByMobile(String mobile) {
		for (User u : users.values()) {
			if (mobile != null && mobile.equals(u.mobile)) {
				return u;
			}
		}
		return null;
	}

	/** Adds a user; a missing userId gets the next free number. */
	public User addUser(User u) {
		if (u.userId == null) {
			while (users.containsKey(String.valueOf(nextUserId))) {
				nextUserId++;
			}
			u.userId = String.valueOf(nextUserId++);
		}
		users.put(u.userId, u);
		return u;
	}

	/**
	 * Sets the password values of the users whose seed row gives the typed text
	 * (loginPasswordText / tradePasswordText), with the PIN pad's encryption of that text.
	 */
	public void usePasswordTexts(Function<String, String> loginValue, Function<String, String> tradeValue) {
		for (User u : users.values()) {
			if (u.loginPasswordText != null) {
				u.loginPassword = loginValue.apply(u.loginPasswordText);
			}
			if (u.tradePasswordText != null) {
				u.tradePassword = tradeValue.apply(u.tradePasswordText);
			}
		}
	}

	/** Starts a new session of the user; the user's older sessions answer 800001 from now on. */
	public Session login(User u) {
		for (Session s : sessions.values()) {
			if (s.user == u) {
				s.replaced = true;
			}
		}
		Session s = new Session(UUID.randomUUID().toString().replace("-", ""), u);
		sessions.put(s.id, s);
		return s;
	}

	public boolean expired(Session s) {
		return System.currentTimeMillis() - s.lastUsed > SESSION_MINUTES * 60000L;
	}

	/** Makes and remembers an SMS code; the SMS gateway stand-in logs it. */
	public String sendSms(String mobile, String messageType) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile + "/" + messageType, code);
		lastSms.put(mobile, code);
		System.out.println("SMS to " + mobile + ": " + code);
		return code;
	}

	/** The last SMS code sent to the mobile, or null. */
	public String lastSms(String mobile) {
		return lastSms.get(mobile);
	}

	public boolean smsMatches(String mobile, String messageType, String code) {
		return mobile != null && code != null && code.equals(smsCodes.get(mobile + "/" + messageType));
	}

	/** Uses up the SMS code, so that it works once. */
	public void smsUsed(String mobile, String messageType) {
		smsCodes.remove(mobile + "/" + messageType);
	}

	public String newCaptcha() {
		String chars = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	public Message addMessage(Message m) {
		if (m.id == null) {
			m.id = String.valueOf(nextMessageId++);
		}
		messages.add(m);
		return m;
	}

	public int unread(User u) {
		int n = 0;
		for (Message m : messages) {
			if (u.userId.equals(m.userId) && !m.read) {
				n++;
			}
		}
		return n;
	}

	public Release newestRelease() {
		Release last = null;
		for (Release r : releases.values()) {
			last = r;
		}
		return last;
	}

	/** Registers md5 as the released package of version (adds the release if needed). */
	public Release registerPackage(String version, String md5) {
		Release r = releases.get(version);
		if (r == null) {
			r = new Release();
			r.version = version;
			r.verId = String.valueOf(releases.size() + 1);
			Release newest = newestRelease();
			r.url = newest != null ? newest.url : null;
			releases.put(version, r);
		}
		r.md5 = md5.toLowerCase();
		return r;
	}
}
