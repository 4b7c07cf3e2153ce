package stubserver;

import java.util.Map;

/**
 * One form POST of the app: its path, its form values and the user of its sessionId.
 */
public class Request {

	public final StubServer server;
	public final Store store;
	public final String path;
	/** The form values as sent (UTF-8 decoded). */
	public final Map<String, String> form;
	/** Scheme, host and port the app used, ending with "/" (for URLs of served files). */
	public final String base;

	Request(StubServer server, String path, Map<String, String> form, String base) {
		this.server = server;
		this.store = server.store;
		this.path = path;
		this.form = form;
		this.base = base;
	}

	/** The form value, or null when it is absent or empty. */
	public String p(String name) {
		String v = form.get(name);
		return v == null || v.isEmpty() ? null : v;
	}

	/** The live session of the form's sessionId, or null. */
	public Store.Session session() {
		String id = p("sessionId");
		Store.Session s = id == null ? null : store.sessions.get(id);
		if (s == null || s.replaced || store.expired(s)) {
			return null;
		}
		return s;
	}

	/** The user of the form's sessionId, or null. */
	public User user() {
		Store.Session s = session();
		return s == null ? null : s.user;
	}

	/**
	 * The user of the form's sessionId; else throws the failure reply 800000 (unknown or expired
	 * session) or 800001 (the user logged in elsewhere since).
	 */
	public User needUser() {
		String id = p("sessionId");
		Store.Session s = id == null ? null : store.sessions.get(id);
		if (s != null && s.replaced) {
			throw Reply.fail(Reply.LOGGED_IN_ELSEWHERE, "您的账号已在其他设备登录，请重新登录");
		}
		if (s == null || store.expired(s)) {
			throw Reply.fail(Reply.SESSION_TIMEOUT, "登录超时，请重新登录");
		}
		s.lastUsed = System.currentTimeMillis();
		return s.user;
	}
}
