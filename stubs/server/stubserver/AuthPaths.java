package stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Sign-in and account-security paths: image code, SMS codes, register, login, auto login,
 * login / trade password changes and resets, phone binding, real-name check; seed section
 * [users].
 */
class AuthPaths {

	static void register(StubServer s) {
		s.seedSection("users", f -> {
			User u = new User();
			u.userId = f.get("userId");
			u.loginName = f.get("loginName");
			u.mobile = f.get("mobile");
			u.loginPassword = f.get("loginPassword");
			u.tradePassword = f.get("tradePassword");
			u.loginPasswordText = f.get("loginPasswordText");
			u.tradePasswordText = f.get("tradePasswordText");
			u.realName = f.get("realName");
			u.idNumber = f.get("idNumber");
			u.email = f.get("email");
			u.inviter = f.get("inviter");
			u.balance = money(f.get("balance"));
			u.frozen = money(f.get("frozen"));
			u.dueIn = money(f.get("dueIn"));
			u.earnings = money(f.get("earnings"));
			s.store.addUser(u);
		});

		s.route("service/system/identify", AuthPaths::identify);
		s.route("service/user/sendMessageIdentify", AuthPaths::sendMessageIdentify);
		s.route("service/user/userinfo", AuthPaths::userinfo);
		s.route("service/user/login", AuthPaths::login);
		s.route("service/user/autoLogin", AuthPaths::autoLogin);
		s.route("service/user/userinfoCheck", AuthPaths::userinfoCheck);
		s.route("service/user/forgetUseLoginPwd", AuthPaths::forgetUseLoginPwd);
		s.route("service/user/newUpdateUseLoginPswd", AuthPaths::newUpdateUseLoginPswd);
		s.route("service/user/updateUseDealPswd", AuthPaths::updateUseDealPswd);
		s.route("service/user/forgetDealPwdVild", AuthPaths::forgetDealPwdVild);
		s.route("service/user/forgetUseDealPwd", AuthPaths::forgetUseDealPwd);
		s.route("service/user/authMobileNo", AuthPaths::authMobileNo);
		s.route("service/user/authMobile", AuthPaths::authMobileNo);
		s.route("service/user/ceraudit", AuthPaths::ceraudit);
	}

	private static BigDecimal money(String v) {
		return v == null ? BigDecimal.ZERO : new BigDecimal(v);
	}

	private static boolean isMobile(String m) {
		return m != null && m.matches("1\\d{10}");
	}

	/** Draws a new image code; body ImageAuthVo {uuid, identify: base64 PNG}. */
	static Object identify(Request q) throws Exception {
		String answer = q.store.newCaptcha();
		String uuid = UUID.randomUUID().toString();
		q.store.captchas.put(uuid, answer);
		BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		Random r = new Random();
		g.setColor(new Color(0xF0F4F8));
		g.fillRect(0, 0, 100, 40);
		g.setStroke(new BasicStroke(1.5f));
		for (int i = 0; i < 5; i++) {
			g.setColor(new Color(r.nextInt(0x808080) + 0x404040));
			g.drawLine(r.nextInt(100), r.nextInt(40), r.nextInt(100), r.nextInt(40));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
		for (int i = 0; i < answer.length(); i++) {
			g.setColor(new Color(r.nextInt(0x60), r.nextInt(0x60), 0x40 + r.nextInt(0x60)));
			g.drawString(String.valueOf(answer.charAt(i)), 8 + i * 22, 28 + r.nextInt(8) - 4);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("uuid", uuid);
		body.put("identify", Base64.getEncoder().encodeToString(out.toByteArray()));
		return Reply.ok(body);
	}

	/**
	 * Sends a 6-digit SMS code. messageType 0 register (image code checked, number not yet
	 * registered), 1 verify a bound number, 2 bid (the user's own number), 3 a new number to bind.
	 */
	static Object sendMessageIdentify(Request q) {
		String type = q.p("messageType");
		String mobile = q.p("useMobile");
		if (!isMobile(mobile)) {
			return Reply.fail("请输入正确的手机号码");
		}
		Store store = q.store;
		if ("0".equals(type)) {
			String uuid = q.p("uuid");
			String answer = uuid == null ? null : store.captchas.remove(uuid);
			if (answer == null || q.p("identify") == null || !answer.equalsIgnoreCase(q.p("identify"))) {
				return Reply.fail("图形验证码错误");
			}
			if (store.userByMobile(mobile) != null) {
				return Reply.fail("该手机号已注册");
			}
		} else if ("1".equals(type)) {
			if (store.userByMobile(mobile) == null) {
				return Reply.fail("该手机号未绑定任何账户");
			}
		} else if ("2".equals(type)) {
			User u = q.needUser();
			if (!mobile.equals(u.mobile)) {
				return Reply.fail("手机号与账户绑定的手机号不一致");
			}
		} else if ("3".equals(type)) {
			User u = q.needUser();
			User owner = store.userByMobile(mobile);
			if (owner != null && owner != u) {
				return Reply.fail("该手机号已被其他账户绑定");
			}
		} else {
			return Reply.fail("短信类型错误");
		}
		store.sendSms(mobile, type);
		return Reply.ok("短信验证码已发送", null);
	}

	/** Registers a user (checks the SMS code of type 0). */
	static Object userinfo(Request q) {
		Store store = q.store;
		String name = q.p("useLoginName");
		String mobile = q.p("useMobile");
		String pw = q.p("useLoginPswd");
		if (name == null || !name.matches("[A-Za-z0-9]{4,30}")) {
			return Reply.fail("账号为4-30位字母和数字");
		}
		if (store.user(name) != null) {
			return Reply.fail("该用户名已被注册");
		}
		if (!isMobile(mobile)) {
			return Reply.fail("请输入正确的手机号码");
		}
		if (store.userByMobile(mobile) != null) {
			return Reply.fail("该手机号已注册");
		}
		if (!store.smsMatches(mobile, "0", q.p("identify"))) {
			return Reply.fail("短信验证码错误");
		}
		if (pw == null) {
			return Reply.fail("请输入登录密码");
		}
		if (!pw.equals(q.p("secLoginPswd"))) {
			return Reply.fail("两次输入的密码不一致");
		}
		store.smsUsed(mobile, "0");
		User u = new User();
		u.loginName = name;
		u.mobile = mobile;
		u.loginPassword = pw;
		u.email = q.p("useEmail");
		String friend = q.p("friendId");
		if (friend != null) {
			try {
				String inviter = new String(Base64.getDecoder().decode(friend), StandardCharsets.UTF_8);
				if (store.userById(inviter) != null) {
					u.inviter = inviter;
				}
			} catch (IllegalArgumentException e) {
				// not base64: no inviter
			}
		}
		store.addUser(u);
		return Reply.ok("注册成功", null);
	}

	/** Body SftUserMdlVo of a new session. */
	static Map<String, Object> loginBody(Store store, Store.Session s) {
		Map<String, Object> dueIn = new LinkedHashMap<String, Object>();
		dueIn.put("closeTime", String.valueOf(Store.CLOSE_MINUTES));
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("sftUserMdl", s.user.toLoginVo());
		body.put("sessionId", s.id);
		body.put("notReadMsg", String.valueOf(store.unread(s.user)));
		body.put("dueIn", dueIn);
		return body;
	}

	static Object login(Request q) {
		String name = q.p("useLoginName");
		User u = name == null ? null : q.store.user(name);
		if (u == null || u.loginPassword == null || !u.loginPassword.equals(q.p("useLoginPswd"))) {
			return Reply.fail("用户名或密码错误");
		}
		return Reply.ok("登录成功", loginBody(q.store, q.store.login(u)));
	}

	/**
	 * Quick login: useId is the userId (or the login name right after registering); sessionId is
	 * the last session of that user (or the login password right after registering).
	 */
	static Object autoLogin(Request q) {
		String id = q.p("useId");
		User u = q.store.userById(id);
		if (u == null && id != null) {
			u = q.store.user(id);
		}
		String token = q.p("sessionId");
		if (u == null || token == null) {
			return Reply.fail("自动登录失败，请重新登录");
		}
		Store.Session old = q.store.sessions.get(token);
		if (old != null && old.user == u) {
			if (old.replaced) {
				return Reply.fail(Reply.LOGGED_IN_ELSEWHERE, "您的账号已在其他设备登录，请重新登录");
			}
		} else if (!token.equals(u.loginPassword)) {
			return Reply.fail("自动登录失败，请重新登录");
		}
		return Reply.ok("登录成功", loginBody(q.store, q.store.login(u)));
	}

	/** checkType 1: do the login name and the mobile belong together. */
	static Object userinfoCheck(Request q) {
		String name = q.p("useLoginName");
		User u = name == null ? null : q.store.user(name);
		if (u == null) {
			return Reply.fail("用户名不存在");
		}
		if (u.mobile == null || !u.mobile.equals(q.p("useMobile"))) {
			return Reply.fail("用户名与手机号不匹配");
		}
		return Reply.ok(null);
	}

	/** Resets the login password with an SMS code of type 1. */
	static Object forgetUseLoginPwd(Request q) {
		String name = q.p("useLoginName");
		String mobile = q.p("mobileNo");
		User u = name == null ? null : q.store.user(name);
		if (u == null || u.mobile == null || !u.mobile.equals(mobile)) {
			return Reply.fail("用户名与手机号不匹配");
		}
		Reply refused = newPassword(q, mobile, q.p("newLoginPwd"), q.p("secLoginPwd"), "请输入新密码");
		if (refused != null) {
			return refused;
		}
		u.loginPassword = q.p("newLoginPwd");
		return Reply.ok("密码重置成功", null);
	}

	/**
	 * Checks the SMS code of type 1 sent to mobile and the new password typed twice, and uses the
	 * code up; null when both are right, else the refusal.
	 */
	static Reply newPassword(Request q, String mobile, String pw, String sec, String emptyInfo) {
		if (!q.store.smsMatches(mobile, "1", q.p("identify"))) {
			return Reply.fail("短信验证码错误");
		}
		if (pw == null) {
			return Reply.fail(emptyInfo);
		}
		if (!pw.equals(sec)) {
			return Reply.fail("两次输入的密码不一致");
		}
		q.store.smsUsed(mobile, "1");
		return null;
	}

	/**
	 * Changes the login password. Keys of ModifyPassFragment (oldLoginPwd, newLoginPwd,
	 * secLoginPwd) or of the other screens (userLoginPswd, useLoginPswd, secLoginPswd, and an
	 * SMS code identify of type 1 when sent).
	 */
	static Object newUpdateUseLoginPswd(Request q) {
		User u = q.needUser();
		String old = q.p("oldLoginPwd") != null ? q.p("oldLoginPwd") : q.p("userLoginPswd");
		String pw = q.p("newLoginPwd") != null ? q.p("newLoginPwd") : q.p("useLoginPswd");
		String sec = q.p("secLoginPwd") != null ? q.p("secLoginPwd") : q.p("secLoginPswd");
		if (old == null || !old.equals(u.loginPassword)) {
			return Reply.fail("原登录密码错误");
		}
		if (q.p("identify") != null && !q.store.smsMatches(u.mobile, "1", q.p("identify"))) {
			return Reply.fail("短信验证码错误");
		}
		if (pw == null) {
			return Reply.fail("请输入新密码");
		}
		if (!pw.equals(sec)) {
			return Reply.fail("两次输入的密码不一致");
		}
		if (q.p("identify") != null) {
			q.store.smsUsed(u.mobile, "1");
		}
		u.loginPassword = pw;
		return Reply.ok("登录密码修改成功", null);
	}

	/** Changes the trade password (the old one must match). */
	static Object updateUseDealPswd(Request q) {
		User u = q.needUser();
		if (u.tradePassword == null) {
			return Reply.fail("您尚未设置交易密码，请通过“忘记交易密码”设置");
		}
		if (!u.tradePassword.equals(q.p("oldDealPwd"))) {
			return Reply.fail("原交易密码错误");
		}
		String pw = q.p("newDealPwd");
		if (pw == null) {
			return Reply.fail("请输入新交易密码");
		}
		if (!pw.equals(q.p("secDealPwd"))) {
			return Reply.fail("两次输入的密码不一致");
		}
		u.tradePassword = pw;
		return Reply.ok("交易密码修改成功", null);
	}

	/** Checks an SMS code of type 1 sent to the user's bound mobile. */
	static Object forgetDealPwdVild(Request q) {
		User u = q.needUser();
		String mobile = q.p("mobileNo");
		if (u.mobile == null || !u.mobile.equals(mobile)) {
			return Reply.fail("手机号与账户绑定的手机号不一致");
		}
		if (!q.store.smsMatches(mobile, "1", q.p("identify"))) {
			return Reply.fail("短信验证码错误");
		}
		return Reply.ok(null);
	}

	/** Sets a new trade password with the SMS code of type 1. */
	static Object forgetUseDealPwd(Request q) {
		User u = q.needUser();
		String mobile = q.p("mobileNo");
		if (u.mobile == null || !u.mobile.equals(mobile)) {
			return Reply.fail("手机号与账户绑定的手机号不一致");
		}
		Reply refused = newPassword(q, mobile, q.p("newDealPwd"), q.p("secDealPwd"), "请输入新交易密码");
		if (refused != null) {
			return refused;
		}
		u.tradePassword = q.p("newDealPwd");
		return Reply.ok("交易密码设置成功", null);
	}

	/**
	 * Binds useMobile to the user with an SMS code of type 3 sent to it. authType "2" changes
	 * the bound number (oldMobile must be the current one); else binds a first number.
	 */
	static Object authMobileNo(Request q) {
		User u = q.needUser();
		String mobile = q.p("useMobile");
		if (!isMobile(mobile)) {
			return Reply.fail("请输入正确的手机号码");
		}
		if ("2".equals(q.p("authType"))) {
			if (u.mobile == null || !u.mobile.equals(q.p("oldMobile"))) {
				return Reply.fail("原手机号不正确");
			}
		} else if (u.mobile != null) {
			return Reply.fail("您已绑定手机号");
		}
		User owner = q.store.userByMobile(mobile);
		if (owner != null && owner != u) {
			return Reply.fail("该手机号已被其他账户绑定");
		}
		if (!q.store.smsMatches(mobile, "3", q.p("identify"))) {
			return Reply.fail("短信验证码错误");
		}
		q.store.smsUsed(mobile, "3");
		u.mobile = mobile;
		return Reply.ok("手机号绑定成功", u.toLoginVo());
	}

	/**
	 * Real-name check, standing in for the outside identity-check service: a non-empty name and an
	 * 18-character id number whose check digit is right (GB 11643). Keys useName, useIdentityNum.
	 */
	static Object ceraudit(Request q) {
		User u = q.needUser();
		if (u.idNumber != null) {
			return Reply.fail("您已完成实名认证");
		}
		String name = q.p("useName");
		String id = q.p("useIdentityNum");
		if (name == null || name.trim().isEmpty()) {
			return Reply.fail("请输入真实姓名");
		}
		if (!idNumberValid(id)) {
			return Reply.fail("身份证号码有误，实名认证失败");
		}
		for (User other : q.store.users.values()) {
			if (other != u && id.equalsIgnoreCase(other.idNumber)) {
				return Reply.fail("该身份证号已被其他账户认证");
			}
		}
		u.realName = name.trim();
		u.idNumber = id.toUpperCase();
		return Reply.ok("实名认证成功", u.toLoginVo());
	}

	static boolean idNumberValid(String id) {
		if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * w[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}
}
