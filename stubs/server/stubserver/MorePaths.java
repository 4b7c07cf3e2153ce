package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * More-tab and message paths: messages, feedback, version check; seed section [messages].
 */
class MorePaths {

	static void register(StubServer s) {
		s.seedSection("messages", f -> {
			Store.Message m = new Store.Message();
			m.id = f.get("id");
			m.userId = f.get("userId");
			m.title = f.get("title");
			m.content = f.get("content");
			m.sender = f.get("sender");
			m.read = "true".equals(f.get("read"));
			try {
				m.sendTime = f.get("sendTime") == null ? System.currentTimeMillis() : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(f.get("sendTime")).getTime();
			} catch (ParseException e) {
				throw new IllegalArgumentException("bad sendTime in seed: " + f.get("sendTime"));
			}
			s.store.addMessage(m);
		});

		s.route("service/more/mymessage", MorePaths::mymessage);
		s.route("service/more/messageDetails", MorePaths::messageDetails);
		s.route("service/more/feedback", MorePaths::feedback);
		s.route("service/more/checkVersion", MorePaths::checkVersion);
	}

	/** The user of a sent sessionId (800000/800001 if it is not live), null when none is sent. */
	private static User userIfSent(Request q) {
		return q.p("sessionId") == null ? null : q.needUser();
	}

	private static Map<String, Object> messageVo(Store store, Store.Message m) {
		User to = store.userById(m.userId);
		Map<String, Object> v = new LinkedHashMap<String, Object>();
		v.put("mesId", m.id);
		v.put("mesTitle", m.title);
		v.put("mesContent", m.content);
		v.put("mesReadState", m.userId != null && !m.read ? "1" : "2");
		v.put("mesAddresserName", m.sender);
		v.put("mesAddresseeName", to == null ? null : to.loginName);
		v.put("mesSendTime", m.sendTime);
		return v;
	}

	private static boolean visible(Store.Message m, User u) {
		return m.userId == null || (u != null && u.userId.equals(m.userId));
	}

	/**
	 * The user's messages, newest first (mesReadState "1" = not read yet, "2" = read); without a login the
	 * site notices (messages to nobody in particular, never counted as unread).
	 */
	static Object mymessage(Request q) {
		User u = userIfSent(q);
		List<Object> list = new ArrayList<Object>();
		for (int i = q.store.messages.size() - 1; i >= 0; i--) {
			Store.Message m = q.store.messages.get(i);
			if (u != null ? u.userId.equals(m.userId) : m.userId == null) {
				list.add(messageVo(q.store, m));
			}
		}
		return Reply.ok(Bank.pageBody(q, list, m -> m));
	}

	/** One message with its read state before this reading; it is read from now on. */
	static Object messageDetails(Request q) {
		User u = userIfSent(q);
		for (Store.Message m : q.store.messages) {
			if (m.id.equals(q.p("mesId")) && visible(m, u)) {
				Map<String, Object> vo = messageVo(q.store, m);
				if (m.userId != null) {
					m.read = true;
				}
				return Reply.ok(vo);
			}
		}
		return Reply.fail("消息不存在");
	}

	/** Stores a feedback text of 5 to 200 characters. */
	static Object feedback(Request q) {
		User u = userIfSent(q);
		String content = q.p("content") == null ? "" : q.p("content").trim();
		if (content.isEmpty()) {
			return Reply.fail("反馈内容不能为空");
		}
		if (content.length() < 5) {
			return Reply.fail("反馈内容不能少于5个字");
		}
		if (content.length() > 200) {
			return Reply.fail("反馈内容不能超过200个字");
		}
		Store.Feedback f = new Store.Feedback();
		f.userId = u == null ? null : u.userId;
		f.content = content;
		f.link = q.p("link");
		f.clientVersion = q.p("clientVersion");
		f.time = System.currentTimeMillis();
		q.store.feedback.add(f);
		return Reply.ok("感谢您的反馈", null);
	}

	/**
	 * Compares currentVersion with the release data: isUsing "0" newest, "1" optional update,
	 * "2" forced update (a newer release is marked forced), "3" no release data; with the newest
	 * release as ppctVersionMdl.
	 */
	static Object checkVersion(Request q) {
		Store.Release newest = q.store.newestRelease();
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		if (newest == null) {
			body.put("isUsing", "3");
			return Reply.ok("暂无版本信息", body);
		}
		String current = q.p("currentVersion");
		String isUsing = "0";
		boolean after = !q.store.releases.containsKey(current);
		for (Store.Release r : q.store.releases.values()) {
			if (after) {
				isUsing = "2".equals(r.state) || "2".equals(isUsing) ? "2" : "1";
			}
			if (r.version.equals(current)) {
				after = true;
			}
		}
		Map<String, Object> v = new LinkedHashMap<String, Object>();
		v.put("currentVersion", newest.version);
		v.put("versionName", newest.version);
		v.put("verId", newest.verId);
		v.put("versionState", newest.state);
		v.put("description", newest.description);
		v.put("url", newest.url);
		v.put("packSize", newest.packSize);
		body.put("isUsing", isUsing);
		body.put("ppctVersionMdl", v);
		return Reply.ok("0".equals(isUsing) ? "已经是最新版本" : "发现新版本", body);
	}
}
