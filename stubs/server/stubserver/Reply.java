package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One reply of the server: the envelope {"success","code","info","time","body"} that the app's
 * BaseVo reads. A Reply can also be thrown (q.needUser() does) to end a route with it.
 */
public class Reply extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/** Code of a successful reply. */
	public static final String OK = "0";
	/** Code of an ordinary refusal. */
	public static final String FAILED = "1";
	/** Unknown or expired session (BaseHandler). */
	public static final String SESSION_TIMEOUT = "800000";
	/** The user has logged in elsewhere since (BaseHandler). */
	public static final String LOGGED_IN_ELSEWHERE = "800001";

	/** The JSON value written as the whole reply. */
	public final Object json;

	private Reply(Object json) {
		super(null, null, false, false);
		this.json = json;
	}

	private static Reply envelope(boolean success, String code, String info, Object body) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("success", success ? "true" : "false");
		m.put("code", code);
		m.put("info", info);
		m.put("time", System.currentTimeMillis());
		m.put("body", body);
		return new Reply(m);
	}

	public static Reply ok(Object body) {
		return envelope(true, OK, "成功", body);
	}

	public static Reply ok(String info, Object body) {
		return envelope(true, OK, info, body);
	}

	public static Reply fail(String info) {
		return envelope(false, FAILED, info, null);
	}

	public static Reply fail(String code, String info) {
		return envelope(false, code, info, null);
	}

	/** A reply written as it is, without the envelope (for the few flat VOs). */
	public static Reply raw(Object json) {
		return new Reply(json);
	}

	@Override
	public String getMessage() {
		return Json.write(json);
	}
}
