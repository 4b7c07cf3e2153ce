/*
 * Drives the app's account-security screens end to end under Robolectric. Each test logs a seed
 * user in through the real login form, opens a screen, types and clicks, then checks two things:
 * the dialog or result screen the app shows, and the user record the server store now holds. The
 * helpers build on ServerTestBase's waitFor and next, so a step after a click runs only once the
 * background request has answered and the next activity has started. Stored passwords are compared
 * with pinValue of the typed text, not with the plain text.
 */
package com.renrovik.p2p.etongdai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.pass.GesturePasswordUtils;
import com.example.pass.SetPasswordActivity;
import com.example.pass.VerifyPsw;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.AlterHandPswLog;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.AmendDealPsw;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.AmentPhone;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.AmentnextPhone;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.ApproveWin;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.ForgetDealNextPsw;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.ForgetDealPsw;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.RealName;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.RealPhone;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.UseRealName;
import com.renrovik.p2p.etongdai.fragment.more.ModifyPassFragment;
import com.way.locus.LocusPassWordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

/** The account-security jobs, run from the app's screens against the stand-in server. */
public class SecurityTest extends ServerTestBase {

	/** Logs the seed user in through LoginActivity's text form, as the app does before these jobs. */
	private void logIn(String loginName) {
		// Passes pinValue to the store for both arguments before any request is sent. This is the
		// same conversion the tests later use when they compare stored passwords.
		server.store.usePasswordTexts(SecurityTest::pinValue, SecurityTest::pinValue);
		// The requestType extra "textLogin" asks LoginActivity for the account-and-password form
		// whose fields are filled next.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("requestType", "textLogin");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.account_et)).setText(loginName);
		((EditText) login.findViewById(R.id.pass_word_et)).setText("abc12345");
		// The click only starts the login request. The result arrives later on a background
		// thread, so nothing after this line can assume the user is logged in yet.
		login.findViewById(R.id.submit_bt).performClick();
		ShadowActivity.IntentForResult[] gesture = new ShadowActivity.IntentForResult[1];
		// After a successful login the activity starts another activity for a result. The array
		// lets the lambda hand that intent out of waitFor.
		waitFor(() -> (gesture[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
		// Feeds back result code 200 with no data, playing the part of the started screen
		// finishing, so LoginActivity goes on as it would after that step.
		shadowOf(login).receiveResult(gesture[0].intent, 200, null);
		// getNextStartedActivity removes each intent it returns, so the empty loop drains every
		// plain start the login queued.
		while (shadowOf(login).getNextStartedActivity() != null) {
			// what the login started is done with
		}
		// Login counts as done only once the application holds the user's login info.
		assertNotNull(app().getUserLoginInfo());
	}

	/**
	 * The application's static instance, through which tests read the session id and the login
	 * info the app keeps.
	 */
	private static YiTongDaiApplication app() {
		return YiTongDaiApplication.sApplication;
	}

	private User user(String loginName) {
		return server.store.user(loginName);
	}

	private static <T extends Activity> T open(Class<T> type) {
		// Forgets dialogs of earlier screens, so ShadowDialog.getLatestDialog() right after open
		// refers to a dialog the new screen showed while starting.
		ShadowDialog.reset();
		return Robolectric.buildActivity(type).setup().get();
	}

	/** The home screen showing Accountmanage, as the app opens it for HomeActivity.type "Accountmanage". */
	private static HomeActivity overview() {
		// HomeActivity.type is static and is read while the activity starts, so it must be set
		// before building. ServerTestBase clears it before each test.
		HomeActivity.type = "Accountmanage";
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Idling the main looper runs the work the start posted. Only then do the account-manage
		// rows checked on the next line exist.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNotNull(home.findViewById(R.id.amend_hand_psw));
		return home;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks the view, then waits for the message dialog it leads to and returns its text. */
	private static String clickForDialog(Activity a, int id) {
		// Without the reset, a dialog still listed from an earlier click could be taken as this
		// click's answer.
		ShadowDialog.reset();
		a.findViewById(id).performClick();
		Dialog[] shown = new Dialog[1];
		// Both dialog classes count because screens show either one. When several are showing, the
		// last match in the list is kept.
		waitFor(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if ((d instanceof ETongDaiDialogs || d instanceof ETongDaiDialog) && d.isShowing()) {
					shown[0] = d;
				}
			}
			return shown[0] != null;
		});
		Dialog d = shown[0];
		// The two classes expose their message through different views, so the cast decides which
		// getter is read.
		if (d instanceof ETongDaiDialogs) {
			return ((ETongDaiDialogs) d).getHint_text().getText().toString();
		}
		return ((ETongDaiDialog) d).getDialogContentTxt().getText().toString();
	}

	/** Asks for an SMS code with the view's click and returns the code the gateway stand-in sent. */
	private String smsTo(Activity a, int id, String mobile) {
		String text = clickForDialog(a, id);
		// The dialog must name the masked number. For 13800138000, substring(0, 3) is 138 and
		// substring(7) is 8000, so the text must contain 138****8000.
		assertTrue(text, text.contains(mobile.substring(0, 3) + "****" + mobile.substring(7)));
		// The code is read back from the store by number. aPhoneOfAnotherUserCannotBeBound relies
		// on this being null when nothing was sent.
		return server.store.lastSms(mobile);
	}

	private static ApproveWin result(Activity from, String title, String hint) {
		// Waits for the result screen, checks its title and message, and requires that the screen
		// which led there is finishing.
		ApproveWin win = next(from, ApproveWin.class);
		assertEquals(title, text(win, R.id.tv_title));
		assertEquals(hint, text(win, R.id.textView1));
		assertTrue(from.isFinishing());
		return win;
	}

	/** Draws the pattern (point numbers 0-8, row by row) on the gesture view. */
	private static void draw(Activity a, String pattern) {
		LocusPassWordView v = (LocusPassWordView) a.findViewById(R.id.mLocusPassWordView);
		// A zero width means the view was never laid out, and every computed point would collapse
		// to the same place.
		assertTrue(v.getWidth() > 0);
		// The 3×3 grid uses the shorter side and is centred in the longer one.
		float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
		for (int i = 0; i < pattern.length(); i++) {
			int p = pattern.charAt(i) - '0';
			// For a 600×900 view, cell is 200, the x offset is 0 and the y offset is 150. Point 4
			// then lands at x = 200 × 1.5 = 300 and y = 150 + 300 = 450.
			float x = (v.getWidth() - cell * 3) / 2 + cell * (p % 3 + 0.5f);
			float y = (v.getHeight() - cell * 3) / 2 + cell * (p / 3 + 0.5f);
			// Only the first point is a press; the rest are moves, so the pattern forms one
			// continuous stroke.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			long t = SystemClock.uptimeMillis();
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			if (i == pattern.length() - 1) {
				// Lifting at the last point ends the stroke, and the view then judges the pattern.
				v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	@Test
	public void overviewShowsTheStatesAndOpensTheRows() {
		logIn("demo03");
		HomeActivity home = overview();
		assertEquals("demo03", text(home, R.id.name));
		assertEquals("已认证", text(home, R.id.approve_phone));
		assertEquals("未认证", text(home, R.id.approve_name));
		assertEquals(View.GONE, home.findViewById(R.id.id_fot_id).getVisibility());
		// next() drops queued starts of other types until one matches, so the rows can be clicked
		// one after another on the same home screen.
		home.findViewById(R.id.name_approve_layout).performClick();
		next(home, RealName.class);
		home.findViewById(R.id.amend_login_psw).performClick();
		next(home, ModifyPassFragment.class);
		home.findViewById(R.id.amend_deal_psw).performClick();
		next(home, AmendDealPsw.class);
		home.findViewById(R.id.amend_hand_psw).performClick();
		next(home, AlterHandPswLog.class);
		home.findViewById(R.id.phone_approve_layout).performClick();
		RealPhone realPhone = next(home, RealPhone.class);
		// a bound phone is changed, not bound again
		next(realPhone, AmentPhone.class);
		// RealPhone passes on to AmentPhone and finishes itself instead of showing its own form.
		assertTrue(realPhone.isFinishing());
	}

	@Test
	public void changesTheLoginPassword() {
		logIn("demo01");
		ModifyPassFragment screen = open(ModifyPassFragment.class);
		type(screen, R.id.old_psw, "abc12345");
		type(screen, R.id.new_psw, "new45678");
		type(screen, R.id.affirm_psw, "new45678");
		screen.findViewById(R.id.next_step_bt).performClick();
		result(screen, "修改登录密码", "恭喜您,修改登录密码成功");
		// The store holds the PIN-pad value, so the expected value goes through pinValue too.
		assertEquals(pinValue("new45678"), user("demo01").loginPassword);
		// the gesture login keeps sending the live session id
		assertEquals(app().getSessionId(), GesturePasswordUtils.getTextPassword(screen));
	}

	@Test
	public void aWrongOldPasswordChangesNothing() {
		logIn("demo01");
		ModifyPassFragment login = open(ModifyPassFragment.class);
		type(login, R.id.old_psw, "abc99999");
		type(login, R.id.new_psw, "new45678");
		type(login, R.id.affirm_psw, "new45678");
		// The server's refusal comes back as the dialog text, and the stored login password stays
		// the seed value.
		assertEquals("原登录密码错误", clickForDialog(login, R.id.next_step_bt));
		assertEquals(pinValue("abc12345"), user("demo01").loginPassword);

		AmendDealPsw deal = open(AmendDealPsw.class);
		type(deal, R.id.old_psw, "trade999");
		type(deal, R.id.new_psw, "deal4567");
		type(deal, R.id.affirm_psw, "deal4567");
		assertEquals("原交易密码错误", clickForDialog(deal, R.id.confirm_btn));
		assertEquals(pinValue("trade123"), user("demo01").tradePassword);
		// The trade-password screen stays open for another try after the refusal.
		assertFalse(deal.isFinishing());
	}

	@Test
	public void changesTheTradePassword() {
		logIn("demo01");
		AmendDealPsw screen = open(AmendDealPsw.class);
		type(screen, R.id.old_psw, "trade123");
		type(screen, R.id.new_psw, "deal4567");
		type(screen, R.id.affirm_psw, "deal4567");
		screen.findViewById(R.id.confirm_btn).performClick();
		ApproveWin win = result(screen, "设置新交易密码", "恭喜您,设置新交易密码成功");
		assertEquals(pinValue("deal4567"), user("demo01").tradePassword);
		// Confirming on the result screen returns to home with the my tab checked.
		win.findViewById(R.id.confirm_btn).performClick();
		HomeActivity home = next(win, HomeActivity.class);
		assertTrue(((RadioButton) home.findViewById(R.id.my_bt)).isChecked());
	}

	@Test
	public void resetsAForgottenTradePasswordBySms() {
		logIn("demo01");
		AmendDealPsw amend = open(AmendDealPsw.class);
		amend.findViewById(R.id.forget_psw).performClick();
		ForgetDealPsw forget = next(amend, ForgetDealPsw.class);
		// The reset screen shows the bound number in the same masked form that smsTo checks.
		assertEquals("138****8000", text(forget, R.id.phoneet));
		String code = smsTo(forget, R.id.auth_code_image, "13800138000");
		type(forget, R.id.auth_code_et, code);
		forget.findViewById(R.id.confirm_btn).performClick();
		ForgetDealNextPsw nextStep = next(forget, ForgetDealNextPsw.class);
		type(nextStep, R.id.passw_et, "reset789");
		type(nextStep, R.id.confirm_passw_et, "reset789");
		nextStep.findViewById(R.id.next_step_bt).performClick();
		result(nextStep, "设置新交易密码", "恭喜您,设置新交易密码成功");
		assertEquals(pinValue("reset789"), user("demo01").tradePassword);
	}

	@Test
	public void aWrongSmsCodeIsRefused() {
		logIn("demo03");
		ForgetDealPsw forget = open(ForgetDealPsw.class);
		String code = smsTo(forget, R.id.auth_code_image, "13900139000");
		// Types a code that surely differs from the one sent: 111111 if the sent code happens to
		// be 000000, otherwise 000000.
		type(forget, R.id.auth_code_et, code.equals("000000") ? "111111" : "000000");
		assertEquals("短信验证码错误", clickForDialog(forget, R.id.confirm_btn));
		// A refused code starts no next screen.
		assertNull(shadowOf(forget).getNextStartedActivity());

		AmentPhone ament = open(AmentPhone.class);
		code = smsTo(ament, R.id.auth_code_imagee, "13900139000");
		type(ament, R.id.auth_code_et, code.equals("000000") ? "111111" : "000000");
		assertEquals("短信验证码错误", clickForDialog(ament, R.id.next_but));
		assertFalse(ament.isFinishing());
	}

	@Test
	public void withoutAPhoneTheResetAsksToBindOne() {
		logIn("demo02");
		ForgetDealPsw forget = open(ForgetDealPsw.class);
		// This user has no bound phone, so the screen shows its dialog while opening, before any
		// click. The reset in open makes the latest dialog this one.
		ETongDaiDialogs dialog = (ETongDaiDialogs) ShadowDialog.getLatestDialog();
		assertEquals("请先认证您的手机号码", dialog.getHint_text().getText().toString());
		dialog.getHint_confirm().performClick();
		next(forget, RealPhone.class);
		assertTrue(forget.isFinishing());
	}

	@Test
	public void changesTheGesture() {
		logIn("demo01");
		// The stored gesture is what VerifyPsw must see drawn before a new one can be set.
		GesturePasswordUtils.setPassword(RuntimeEnvironment.getApplication(), "0124");
		AlterHandPswLog screen = open(AlterHandPswLog.class);
		type(screen, R.id.pass_word_et, "abc12345");
		screen.findViewById(R.id.submit_bt).performClick();
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
		// VerifyPsw is built from the very intent the screen sent, as the system would start it.
		VerifyPsw verify = Robolectric.buildActivity(VerifyPsw.class, started[0].intent).setup().get();
		draw(verify, "0124");
		assertTrue(verify.isFinishing());
		// The drawn result code is passed back by hand. Only then does the screen go on to start
		// SetPasswordActivity.
		shadowOf(screen).receiveResult(started[0].intent, shadowOf(verify).getResultCode(), null);

		ShadowActivity.IntentForResult set = shadowOf(screen).getNextStartedActivityForResult();
		SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, set.intent).setup().get();
		draw(setPassword, "3678");
		// The same pattern is drawn twice: once to set it and once to confirm it.
		draw(setPassword, "3678");
		assertTrue(setPassword.isFinishing());
		shadowOf(screen).receiveResult(set.intent, shadowOf(setPassword).getResultCode(), null);
		next(screen, HomeActivity.class);
		assertTrue(screen.isFinishing());
		assertEquals("3678", GesturePasswordUtils.getPassword(screen));
		// the next gesture unlock sends the session of this new login, which the server still holds
		String session = GesturePasswordUtils.getTextPassword(screen);
		assertEquals(app().getSessionId(), session);
		// The store must still hold that session unreplaced, or the next gesture unlock would send
		// a dead session id.
		assertFalse(server.store.sessions.get(session).replaced);
	}

	@Test
	public void aWrongLoginPasswordKeepsTheGesture() {
		logIn("demo01");
		GesturePasswordUtils.setPassword(RuntimeEnvironment.getApplication(), "0124");
		AlterHandPswLog screen = open(AlterHandPswLog.class);
		type(screen, R.id.pass_word_et, "abc99999");
		// A wrong login password is refused before any gesture screen is started.
		assertEquals("用户名或密码错误", clickForDialog(screen, R.id.submit_bt));
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
		assertEquals("0124", GesturePasswordUtils.getPassword(screen));
	}

	@Test
	public void bindsAPhone() {
		logIn("demo02");
		RealPhone screen = open(RealPhone.class);
		assertEquals("手机认证", text(screen, R.id.tv_title));
		type(screen, R.id.phoneet, "13700137000");
		// The code is requested only after the number is typed, because the request uses the typed
		// number.
		type(screen, R.id.auth_code_et, smsTo(screen, R.id.auth_code_image, "13700137000"));
		screen.findViewById(R.id.confirm_btn).performClick();
		result(screen, "手机认证", "恭喜您,手机认证成功");
		assertEquals("13700137000", user("demo02").mobile);
		// Both the store and the app's own login info carry the new number.
		assertEquals("13700137000", app().getUserLoginInfo().getUseMobilePhones());
	}

	@Test
	public void changesTheBoundPhone() {
		logIn("demo03");
		AmentPhone ament = open(AmentPhone.class);
		type(ament, R.id.auth_code_et, smsTo(ament, R.id.auth_code_imagee, "13900139000"));
		ament.findViewById(R.id.next_but).performClick();
		AmentnextPhone nextStep = next(ament, AmentnextPhone.class);
		assertEquals("设置新认证手机", text(nextStep, R.id.tv_title));
		type(nextStep, R.id.phoneet, "13600136000");
		type(nextStep, R.id.auth_code_et, smsTo(nextStep, R.id.auth_code_image, "13600136000"));
		nextStep.findViewById(R.id.confirm_btn).performClick();
		result(nextStep, "手机认证", "恭喜您,手机认证成功");
		assertEquals("13600136000", user("demo03").mobile);
		assertEquals("13600136000", app().getUserLoginInfo().getUseMobilePhones());
	}

	@Test
	public void aPhoneOfAnotherUserCannotBeBound() {
		logIn("demo02");
		RealPhone screen = open(RealPhone.class);
		type(screen, R.id.phoneet, "13800138000");
		// The refusal comes on the code request itself, so no SMS is recorded for that number.
		assertEquals("该手机号已被其他账户绑定", clickForDialog(screen, R.id.auth_code_image));
		assertNull(server.store.lastSms("13800138000"));
		assertNull(user("demo02").mobile);
	}

	@Test
	public void verifiesTheRealName() {
		logIn("demo02");
		RealName screen = open(RealName.class);
		type(screen, R.id.name_et, "李四");
		// Only the last digit differs between tests: ...1233 is accepted here and ...1234 is
		// refused in aRefusedRealNameCheckOffersARetry.
		type(screen, R.id.card_et, "110101199003071233");
		screen.findViewById(R.id.confirm_btn).performClick();
		ApproveWin win = result(screen, "实名认证", "恭喜您,实名认证成功");
		assertEquals(View.GONE, win.findViewById(R.id.textView2).getVisibility());
		assertEquals("李四", user("demo02").realName);
		assertEquals("110101199003071233", user("demo02").idNumber);

		HomeActivity home = overview();
		assertEquals("已认证", text(home, R.id.approve_name));
		home.findViewById(R.id.name_approve_layout).performClick();
		UseRealName shown = next(home, UseRealName.class);
		assertEquals("李***", text(shown, R.id.yetname_id));
		// The ID number is shown with its first 3 and last 4 digits kept and the rest replaced by
		// ****.
		assertEquals("110****1233", text(shown, R.id.yetno_id));
	}

	@Test
	public void aRefusedRealNameCheckOffersARetry() {
		logIn("demo02");
		RealName screen = open(RealName.class);
		type(screen, R.id.name_et, "李四");
		type(screen, R.id.card_et, "110101199003071234");
		screen.findViewById(R.id.confirm_btn).performClick();
		ApproveWin win = result(screen, "实名认证", "身份证号码有误，实名认证失败");
		// A refusal hides the confirm button; the retry button instead leads back to RealName with
		// no ID number stored.
		assertEquals(View.GONE, win.findViewById(R.id.confirm_btn).getVisibility());
		win.findViewById(R.id.re_confirm_btn).performClick();
		next(win, RealName.class);
		assertNull(user("demo02").idNumber);
	}
}
