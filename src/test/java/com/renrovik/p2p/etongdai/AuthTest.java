/*
 * Robolectric tests drive the registration, password login, gesture lock and password reset
 * screens against the stub server in `server.store`, then check both the screens and the store.
 * Before each test the store is told to keep passwords in the form `pinValue` gives, so assertions
 * can compare `loginPassword` with `pinValue(plainText)`. The small helpers type into fields, tap
 * views, read hint dialogs and draw gestures. `setGesture` and `returnResult` stand in for the
 * system by handing a finished child's result back to its parent. Most flows start with `logIn`,
 * which submits the form for demo01 and sets `GESTURE`, leaving a session and a stored gesture.
 */
package com.renrovik.p2p.etongdai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.pass.GesturePasswordUtils;
import com.example.pass.SetPasswordActivity;
import com.example.pass.VerifyPsw;
import com.example.pass.VerifyPswLogin;
import com.renrovik.p2p.etongdai.activity.forget_passw.ForgetPassWordActivity;
import com.renrovik.p2p.etongdai.activity.forget_passw.ForgetPassWordLastActivity;
import com.renrovik.p2p.etongdai.activity.forget_passw.ForgetPassWordNextActivity;
import com.renrovik.p2p.etongdai.activity.forget_passw.ForgetPassWordSuccessActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.activity.regist.RegistActivity;
import com.renrovik.p2p.etongdai.activity.regist.RegistSuccessActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.fragment.home.HomePageFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.MyAcountFragment;
import com.way.locus.LocusPassWordView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.User;

public class AuthTest extends ServerTestBase {

	/**
	 * Point numbers run 0–8 row by row on the 3×3 grid; `GESTURE` is stored as "01258", as
	 * `aGestureDrawnWrongIsRefused` checks. `OTHER_GESTURE` has four points, enough to count as a
	 * gesture but never equal to `GESTURE`.
	 */
	private static final int[] GESTURE = { 0, 1, 2, 5, 8 };
	private static final int[] OTHER_GESTURE = { 6, 3, 0, 1 };

	private YiTongDaiApplication app;

	@Before
	public void usePasswordTexts() {
		// Kept in a field because the helpers and asserts read the session id, login info and
		// gesture state from it.
		app = (YiTongDaiApplication) RuntimeEnvironment.getApplication();
		// Must run before any login or registration, because the stored `loginPassword` values are
		// compared with `pinValue` output.
		server.store.usePasswordTexts(AuthTest::pinValue, AuthTest::pinValue);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		// Fails at once if the view has no click listener, instead of the test waiting later for a
		// screen that never opens.
		assertTrue(a.findViewById(id).performClick());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Text of the newest hint dialog (ErrorDialogUtil) once one shows; the dialog is then closed. */
	private static String hint() {
		// Waits until the newest dialog is a showing `ETongDaiDialogs`. A hint left over from an
		// earlier step is dismissed by this same helper, so it can't satisfy the wait a second
		// time.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ETongDaiDialogs && ShadowDialog.getLatestDialog().isShowing());
		ETongDaiDialogs dialog = (ETongDaiDialogs) ShadowDialog.getLatestDialog();
		// Dismissed before its text is read, so the next `hint()` call waits for a new dialog. The
		// text view keeps its content after dismissal.
		dialog.dismiss();
		return dialog.getHint_text().getText().toString();
	}

	/** Draws the pattern (point numbers 0-8, row by row) on the activity's gesture view. */
	private static void draw(Activity a, int... points) {
		LocusPassWordView v = (LocusPassWordView) a.findViewById(R.id.mLocusPassWordView);
		// An activity built by Robolectric may not be laid out, and with zero size every touch
		// would land on one spot. Forcing 900×900 gives cells of 300.
		if (v.getWidth() == 0) {
			v.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
			v.layout(0, 0, 900, 900);
		}
		float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
		// Centres the square grid in a view that isn't square; with 900×900 both offsets are 0.
		float left = (v.getWidth() - 3 * cell) / 2;
		float top = (v.getHeight() - 3 * cell) / 2;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			// One gesture: DOWN on the first point, MOVE through the middle ones and UP on the
			// last. All events share the down time `t` and step event time by 1 ms.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Column is `p % 3` and row is `p / 3`, each aimed at the centre of its cell. For
			// point 5 on 900×900: x = 300 × 2.5 = 750, y = 300 × 1.5 = 450.
			float x = left + cell * (points[i] % 3 + 0.5f);
			float y = top + cell * (points[i] / 3 + 0.5f);
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
		}
	}

	/** Hands the finished child's result to the activity that started it for a result. */
	private static void returnResult(Activity parent, Activity child) {
		// Only a finished child has a final result. The assert guards against passing on a result
		// code the child hasn't set yet.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Sets the gesture on the screen the activity started, and hands its result back. */
	private void setGesture(Activity from) {
		// The screen asks for the gesture twice. After the first draw the heading must already ask
		// for confirmation, otherwise the second draw would be taken as a new first try.
		SetPasswordActivity set = next(from, SetPasswordActivity.class);
		draw(set, GESTURE);
		assertEquals("请再次确认手势密码", text(set, R.id.id_t_head_txt));
		draw(set, GESTURE);
		returnResult(from, set);
	}

	private LoginActivity submitLogin(String name, String password) {
		// A fresh LoginActivity each time, so its fields start empty. Callers read the outcome
		// from a hint or from the screen it opens.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.account_et, name);
		type(login, R.id.pass_word_et, password);
		click(login, R.id.submit_bt);
		return login;
	}

	/** Logs demo01 in through the password form and sets the gesture. */
	private LoginActivity logIn() {
		LoginActivity login = submitLogin("demo01", "abc12345");
		setGesture(login);
		return login;
	}

	private Store.Session session() {
		// Locks on the store, as `aLoginElsewhereEndsTheSessionAndLeadsHome` also does, while
		// reading the session map that the server changes.
		synchronized (server.store) {
			return server.store.sessions.get(app.getSessionId());
		}
	}

	@Test
	public void registerLogsTheNewUserInAndEndsAtHome() {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		// The captcha is keyed by the uuid the screen fetches on start, so the test can't type the
		// image code until that uuid exists.
		waitFor(() -> app.getUuid() != null);
		type(regist, R.id.regist_account_et, "newuser8");
		type(regist, R.id.regist_phonenum_et, "13700137000");
		type(regist, R.id.auth_code_et, server.store.captchas.get(app.getUuid()));
		click(regist, R.id.gain_authcode);
		// The expected hint masks the middle four digits of the phone number.
		assertEquals("短信验证码已发送至137****7000", hint());
		// The store records the SMS it would have sent, so the test types the real code.
		type(regist, R.id.regist_authcode_et, server.store.lastSms("13700137000"));
		type(regist, R.id.regist_psd_et, "abc12345");
		click(regist, R.id.submit_btn);

		// Registration also requires setting a gesture before the success screen opens.
		setGesture(regist);
		RegistSuccessActivity success = next(regist, RegistSuccessActivity.class);
		assertTrue(regist.isFinishing());
		User u = server.store.user("newuser8");
		assertEquals("13700137000", u.mobile);
		assertEquals(pinValue("abc12345"), u.loginPassword);
		assertEquals(u, session().user);
		// The gesture utilities keep the session id as the text password and the user id as the
		// user name, so a later unlock can be tied to this session.
		assertEquals(app.getSessionId(), GesturePasswordUtils.getTextPassword(app));
		assertEquals(u.userId, GesturePasswordUtils.getUsername(app));
		click(success, R.id.regist_finished);
		next(success, HomeActivity.class);
	}

	@Test
	public void registerRefusesAWrongImageCodeAWrongSmsCodeAndATakenName() {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		waitFor(() -> app.getUuid() != null);
		String firstUuid = app.getUuid();
		type(regist, R.id.regist_account_et, "demo02");
		type(regist, R.id.regist_phonenum_et, "13700137000");
		// A code that doesn't match the captcha, so the server refuses before sending an SMS.
		type(regist, R.id.auth_code_et, "0000");
		click(regist, R.id.gain_authcode);
		assertEquals("图形验证码错误", hint());
		assertNull(server.store.lastSms("13700137000"));
		// A refused image code makes the screen fetch a new captcha under a new uuid. The next
		// code must be read under that uuid, so the test waits for the change.
		waitFor(() -> !firstUuid.equals(app.getUuid()));

		type(regist, R.id.auth_code_et, server.store.captchas.get(app.getUuid()));
		click(regist, R.id.gain_authcode);
		// Waited for because no hint is read here to show that the request has finished.
		waitFor(() -> server.store.lastSms("13700137000") != null);
		String sms = server.store.lastSms("13700137000");
		type(regist, R.id.regist_psd_et, "abc12345");
		type(regist, R.id.regist_authcode_et, sms);
		click(regist, R.id.submit_btn);
		// demo02 already exists, so a valid SMS code still fails on the name.
		assertEquals("该用户名已被注册", hint());

		type(regist, R.id.regist_account_et, "newuser8");
		// Picks a six-digit code sure to differ from the one sent: "111111" when the real code is
		// "000000", otherwise "000000".
		type(regist, R.id.regist_authcode_et, sms.equals("000000") ? "111111" : "000000");
		click(regist, R.id.submit_btn);
		assertEquals("短信验证码错误", hint());
		// After both refusals nothing was created and no session was started.
		assertNull(server.store.user("newuser8"));
		assertNull(app.getSessionId());
	}

	@Test
	public void logInStartsASessionAndAnswers1000() {
		LoginActivity login = logIn();
		assertTrue(login.isFinishing());
		// Finishing with `LOGIN_SUCCESS` tells whoever opened the login screen that it may go on.
		assertEquals(LoginActivity.LOGIN_SUCCESS, shadowOf(login).getResultCode());
		assertEquals("demo01", session().user.loginName);
		assertEquals("demo01", app.getUserLoginInfo().getUseLoginName());
		assertEquals(app.getSessionId(), GesturePasswordUtils.getTextPassword(app));
		// The gesture set in `logIn` is saved, so later starts can ask for it.
		assertFalse(GesturePasswordUtils.isEmptyPassword(app));
	}

	@Test
	public void aWrongPasswordOrNameIsRefused() {
		submitLogin("demo01", "abc99999");
		assertEquals("用户名或密码错误", hint());
		submitLogin("nobody", "abc12345");
		assertEquals("用户名或密码错误", hint());
		// Both cases give the same hint. Neither leaves a session in the app or in the store.
		assertNull(app.getSessionId());
		assertTrue(server.store.sessions.isEmpty());
	}

	@Test
	public void declinedGestureSetupUndoesTheLogin() {
		LoginActivity login = submitLogin("demo01", "abc12345");
		SetPasswordActivity set = next(login, SetPasswordActivity.class);
		// The alternative button opens a confirm dialog, and its previous button backs out of
		// gesture setup.
		click(set, R.id.btn_other);
		((ETongDaiDialog) ShadowDialog.getLatestDialog()).getPreviousBtn().performClick();
		returnResult(login, set);
		// The login screen stays open with result 404, and the session opened by the password
		// check is dropped.
		assertFalse(login.isFinishing());
		assertEquals(404, shadowOf(login).getResultCode());
		assertNull(app.getSessionId());
		assertNull(app.getUserLoginInfo());
	}

	@Test
	public void theGestureUnlocksALoginAtTheGateAndVerifies() {
		logIn();
		Store.Session first = session();
		// Clears only the app's memory of the session, leaving the stored gesture. This is how the
		// app looks after a restart, so the gate must ask for the gesture.
		app.setSessionId(null);
		app.setUserLoginInfo(null);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		click(home, R.id.my_bt);
		Intent toLogin = shadowOf(home).getNextStartedActivityForResult().intent;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		// With a gesture saved, the login screen sends the user straight to the unlock screen and
		// finishes itself.
		VerifyPswLogin unlock = next(login, VerifyPswLogin.class);
		assertTrue(login.isFinishing());
		assertEquals("欢迎您，demo01", text(unlock, R.id.tv_username));
		draw(unlock, GESTURE);
		waitFor(unlock::isFinishing);
		// the unlock's result goes past the finished LoginActivity to the gate: the account tab opens
		assertTrue((unlock.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		// The unlock screen carries `FLAG_ACTIVITY_FORWARD_RESULT`, so its result belongs to the
		// home screen that asked for the login. The test delivers it with the intent the home
		// screen started, as the system would.
		shadowOf(home).receiveResult(toLogin, shadowOf(unlock).getResultCode(), null);
		waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof MyAcountFragment);
		// Unlocking starts a new session; the old one is marked replaced, and the new id becomes
		// the stored text password.
		assertNotEquals(first.id, app.getSessionId());
		assertTrue(first.replaced);
		assertEquals("demo01", session().user.loginName);
		assertEquals(app.getSessionId(), GesturePasswordUtils.getTextPassword(app));

		// The plain verify screen only checks the drawn gesture against the stored one. It answers
		// 200 on a match.
		VerifyPsw verify = Robolectric.buildActivity(VerifyPsw.class).setup().get();
		draw(verify, GESTURE);
		assertTrue(verify.isFinishing());
		assertEquals(200, shadowOf(verify).getResultCode());
	}

	@Test
	public void aGestureDrawnWrongIsRefused() {
		logIn();
		SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
		// A first draw followed by a different second draw gives the mismatch heading.
		draw(set, OTHER_GESTURE);
		draw(set, GESTURE);
		assertEquals("两次绘制不一致，请重新绘制", text(set, R.id.id_t_head_txt));
		// Two points are below the four-point minimum.
		draw(set, 0, 1);
		assertEquals("手势密码至少绘制4个点,请重新绘制", text(set, R.id.id_t_head_txt));
		assertFalse(set.isFinishing());
		// None of the refused tries changed the gesture saved by `logIn`.
		assertEquals("01258", GesturePasswordUtils.getPassword(app));

		VerifyPswLogin unlock = Robolectric.buildActivity(VerifyPswLogin.class).setup().get();
		String session = app.getSessionId();
		// Each wrong draw lowers the count in the message: after the first try 4 chances are left,
		// after the fourth 1.
		for (int i = 1; i <= 4; i++) {
			draw(unlock, OTHER_GESTURE);
			assertEquals("手势密码错误，您还有" + (5 - i) + "次机会", text(unlock, R.id.tv_desc));
		}
		// The fifth wrong draw ends the unlock with 404 and opens the password form ("textLogin").
		// The form keeps `FORWARD_RESULT`, so its answer goes where the unlock's would have gone.
		draw(unlock, OTHER_GESTURE);
		assertTrue(unlock.isFinishing());
		assertEquals(404, shadowOf(unlock).getResultCode());
		Intent form = shadowOf(unlock).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("textLogin", form.getStringExtra("requestType"));
		assertTrue((form.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		// Running out of tries doesn't end the session on its own.
		assertEquals(session, app.getSessionId());
	}

	@Test
	public void forgottenPasswordIsResetWithAnSmsCode() {
		ForgetPassWordActivity first = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
		type(first, R.id.account_et, "demo01");
		type(first, R.id.phone_et, "13800138000");
		click(first, R.id.next_step_bt);
		ForgetPassWordNextActivity second = next(first, ForgetPassWordNextActivity.class);
		click(second, R.id.auth_code_image);
		// The hint masks the phone number as 138****8000.
		assertEquals("验证短信已发送至手机138****8000", hint());
		type(second, R.id.auth_code_et, server.store.lastSms("13800138000"));
		click(second, R.id.next_step_bt);
		ForgetPassWordLastActivity last = next(second, ForgetPassWordLastActivity.class);
		type(last, R.id.passw_et, "new12345");
		type(last, R.id.confirm_passw_et, "new12345");
		click(last, R.id.next_step_bt);
		next(last, ForgetPassWordSuccessActivity.class);
		assertTrue(last.isFinishing());
		// The last step finishes and returns to the second screen, which then also finishes.
		returnResult(second, last);
		assertTrue(second.isFinishing());
		assertEquals(pinValue("new12345"), server.store.user("demo01").loginPassword);

		// The old password is refused after the reset, while the new one gets as far as gesture
		// setup.
		submitLogin("demo01", "abc12345");
		assertEquals("用户名或密码错误", hint());
		next(submitLogin("demo01", "new12345"), SetPasswordActivity.class);
	}

	@Test
	public void resetRefusesAStrangerPhoneAndAWrongSmsCode() {
		ForgetPassWordActivity first = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
		type(first, R.id.account_et, "demo01");
		type(first, R.id.phone_et, "13900139000");
		// 13900139000 isn't demo01's phone, so the first step stops with the mismatch hint.
		click(first, R.id.next_step_bt);
		assertEquals("用户名与手机号不匹配", hint());

		// Opens the last step directly with a made-up SMS code. The server checks the code again
		// when the password is saved, so the reset is refused and demo01 keeps "abc12345".
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ForgetPassWordLastActivity.class);
		i.putExtra("userName", "demo01");
		i.putExtra("phone", "13800138000");
		i.putExtra("authCode", "123456");
		ForgetPassWordLastActivity last = Robolectric.buildActivity(ForgetPassWordLastActivity.class, i).setup().get();
		type(last, R.id.passw_et, "new12345");
		type(last, R.id.confirm_passw_et, "new12345");
		click(last, R.id.next_step_bt);
		assertEquals("短信验证码错误", hint());
		assertEquals(pinValue("abc12345"), server.store.user("demo01").loginPassword);
	}

	/** The newest "返回首页" dialog of BaseHandler once one shows. */
	private static ETongDaiDialogs lostSessionDialog() {
		// One-slot array because the lambda can only capture an effectively final variable.
		ETongDaiDialogs[] found = new ETongDaiDialogs[1];
		waitFor(() -> {
			// Scans every shown dialog and keeps the last one whose confirm button reads "返回首页".
			// Other hint dialogs may be showing as well.
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof ETongDaiDialogs && "返回首页".equals(((ETongDaiDialogs) d).getHint_confirm().getText().toString())) {
					found[0] = (ETongDaiDialogs) d;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private void assertLoggedOut() {
		assertNull(app.getUserLoginInfo());
		assertNull(app.getSessionId());
		// A lost session also clears the saved gesture.
		assertTrue(GesturePasswordUtils.isEmptyPassword(app));
	}

	@Test
	public void aLoginElsewhereEndsTheSessionAndLeadsHome() {
		logIn();
		synchronized (server.store) {
			// A second login for the same user gives it a new session. The app's old session then
			// fails on its next request.
			server.store.login(server.store.user("demo01"));
		}
		VerifyPswLogin unlock = Robolectric.buildActivity(VerifyPswLogin.class).setup().get();
		// The unlock screen calls the server with the old session, which brings up the
		// lost-session dialog.
		draw(unlock, GESTURE);
		ETongDaiDialogs dialog = lostSessionDialog();
		assertEquals("您的账号已在其他设备登录，请重新登录", dialog.getHint_text().getText().toString());
		assertLoggedOut();
		dialog.getHint_confirm().performClick();
		next(unlock, HomeActivity.class);
	}

	@Test
	public void anExpiredSessionEndsTheLoginAndLeadsHome() {
		logIn();
		// Moves the last-use time back one minute past `SESSION_MINUTES` (60000 ms a minute), so
		// the next request finds the session expired.
		session().lastUsed -= (Store.SESSION_MINUTES + 1) * 60000L;
		ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = screen.get();
		// The account tab makes a request with the expired session, which brings up the timeout
		// dialog.
		click(home, R.id.my_bt);
		ETongDaiDialogs dialog = lostSessionDialog();
		assertEquals("登录超时，请重新登录", dialog.getHint_text().getText().toString());
		assertLoggedOut();
		// logged in again, a new account tab replaces the one that showed the dialog
		logIn();
		click(home, R.id.my_bt);
		// Runs the main looper so the new account tab is in place before the old dialog's confirm
		// is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		dialog.getHint_confirm().performClick();
		// The confirm button starts HomeActivity again. Because `home` is already running, the
		// intent is delivered through `newIntent` between pause and resume, and the home page tab
		// must be shown.
		Intent again = shadowOf(home).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
		screen.pause().newIntent(again).resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof HomePageFragment);
	}
}
