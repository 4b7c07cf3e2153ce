/*
 * Exercises the More tab of the home screen against the stub server. It covers the rows shown for
 * each login state, the QR code, invitations by SMS and WeChat, the hotline, logout, register,
 * feedback checks, version checks, coming back from the background, push broadcasts and the WeChat
 * callback. Tests that need a user call logIn first, which fills the login form and answers the
 * gesture screen, then moreTab, which builds a fresh HomeActivity showing the More fragment.
 * Constants.haveNewVersion is static, so it is reset before and after each test because the
 * version tests set it. Dialogs, popups and started intents are read through Robolectric shadows,
 * and waitFor polls for the results of background requests.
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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.pass.GesturePasswordUtils;
import com.example.pass.VerifyPswLogin;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.activity.regist.RegistActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.custom.DefineDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.fragment.home.HomePageFragment;
import com.renrovik.p2p.etongdai.fragment.home.more.FeedBackActivity;
import com.renrovik.p2p.etongdai.fragment.home.more.More;
import com.renrovik.p2p.etongdai.fragment.home.more.MyTwoDimensionCode;
import com.renrovik.p2p.etongdai.util.invite.InviteFriendUtil;
import com.renrovik.p2p.etongdai.vest.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.BaseResp;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.b.f;
import qqcontract.Sendsm;
import stubserver.Store;

public class MoreTest extends ServerTestBase {

	/**
	 * The Robolectric application cast to the app's own class, used to read login, session,
	 * gesture and account state.
	 */
	private YiTongDaiApplication app;

	@Before
	public void setUp() {
		app = (YiTongDaiApplication) RuntimeEnvironment.getApplication();
		// Hands MoreTest::pinValue to the store for both of its password texts.
		server.store.usePasswordTexts(MoreTest::pinValue, MoreTest::pinValue);
		// The flag is static and outlives a test, so it is cleared here as well as in tearDown.
		Constants.haveNewVersion = false;
	}

	@After
	public void tearDown() {
		Constants.haveNewVersion = false;
	}

	/** Logs demo01 in through the login screen; the gesture screen answers "set". */
	private void logIn() {
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = screen.get();
		((EditText) login.findViewById(R.id.account_et)).setText("demo01");
		((EditText) login.findViewById(R.id.pass_word_et)).setText("abc12345");
		// The gesture screen is started for a result only after the login request returns, so its
		// intent is polled for rather than read once.
		login.findViewById(R.id.submit_bt).performClick();
		// One-slot array so the lambda can keep the intent it finds.
		ShadowActivity.IntentForResult[] gesture = new ShadowActivity.IntentForResult[1];
		waitFor(() -> (gesture[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
		// A gesture password is stored before replying, so later isEmptyPassword checks see one
		// set.
		GesturePasswordUtils.setPassword(login, "0,1,2,5,8");
		// Sends result code 200 back to the login screen; the next line expects it to finish on
		// that code.
		shadowOf(login).receiveResult(gesture[0].intent, 200, null);
		assertTrue(login.isFinishing());
		// Takes the login screen through the rest of its lifecycle so it does not stay alive into
		// the test.
		screen.pause().stop().destroy();
		assertNotNull(app.getUserLoginInfo());
	}

	/** The home screen with its more tab clicked. */
	private HomeActivity moreTab() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// performClick returns true only when a click listener is attached, so the assert also
		// fails if the tab has none.
		assertTrue(home.findViewById(R.id.my_more).performClick());
		// Runs the queued fragment transaction before the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof More);
		return home;
	}

	private static void click(View root, int id) {
		assertTrue(root.findViewById(id).performClick());
	}

	private static void click(Activity a, int id) {
		// Searches the whole decor view, so ids anywhere in the window are found.
		click(a.getWindow().getDecorView(), id);
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The newest dialog of the type once it shows. */
	private static <T extends Dialog> T dialog(Class<T> type) {
		// Polls until the latest dialog is a showing instance of the type, so type.cast cannot
		// fail.
		waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return type.cast(ShadowDialog.getLatestDialog());
	}

	private static String hint() {
		return dialog(ETongDaiDialogs.class).getHint_text().getText().toString();
	}

	private static Intent nextStarted() {
		// Reads from the application's shadow, so it sees starts made from any context. Each call
		// takes the intent it returns off the queue, and null means none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// --- the tab ---

	@Test
	public void moreTabShowsTheRowsOfTheLoginState() {
		// Logged out: register is shown, and the logout, invite and code rows are hidden.
		HomeActivity home = moreTab();
		assertEquals("V1.0", ((TextView) home.findViewById(R.id.tv_version_name)).getText().toString());
		assertTrue(shown(home, R.id.register));
		assertFalse(shown(home, R.id.out_login));
		assertFalse(shown(home, R.id.invite_friends));
		assertFalse(shown(home, R.id.my_two_dimension_code));

		logIn();
		// A fresh home screen is built after login so its rows reflect the new state.
		home = moreTab();
		assertFalse(shown(home, R.id.register));
		assertTrue(shown(home, R.id.out_login));
		assertTrue(shown(home, R.id.invite_friends));
		assertTrue(shown(home, R.id.my_two_dimension_code));
	}

	// --- my 2-D code ---

	@Test
	public void twoDimensionCodeHoldsTheInviteLinkOfTheUser() throws Exception {
		logIn();
		HomeActivity home = moreTab();
		click(home, R.id.my_two_dimension_code);
		MyTwoDimensionCode code = next(home, MyTwoDimensionCode.class);
		assertEquals("demo01", ((TextView) code.findViewById(R.id.user_name)).getText().toString());

		// Copies the shown bitmap's pixels in row order and decodes them with ZXing's QR reader.
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.dimension_code)).getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		// User id "1" Base64-encoded without line breaks gives "MQ==", the same friendId the SMS
		// test expects.
		assertEquals("http://m.invest-demo.example/?friendId=" + Base64.encodeToString("1".getBytes(), Base64.NO_WRAP), link);
	}

	// --- invite friends ---

	/** A contacts provider holding one person. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The columns follow the caller's projection, and addRow needs exactly as many values
			// as columns, so this fits only a two-column query of name then number.
			MatrixCursor c = new MatrixCursor(projection);
			// The spaces in the number matter: the SMS test expects them gone, as 13900139000.
			c.addRow(new Object[] { "李四", "139 0013 9000" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// The remaining operations do nothing; the tests only query.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private View invitePopup(HomeActivity home) {
		click(home, R.id.invite_friends);
		// The popup is taken from the application shadow because the row click opens it outside
		// any dialog.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		return pop.getContentView();
	}

	@Test
	public void inviteBySmsSendsTheInviteTextToThePickedContact() {
		// Registers the one-person provider under the contacts authority before the SMS screen
		// queries it.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		logIn();
		HomeActivity home = moreTab();
		click(invitePopup(home), R.id.sms_friends);
		Sendsm sms = next(home, Sendsm.class);
		String info = sms.getIntent().getStringExtra("info");
		// The info text doubles as the assert message, so a failure prints it.
		assertTrue(info, info.contains("http://m.invest-demo.example/?friendId=MQ=="));

		// Clicking invite before any contact is chosen must give the choose-contact hint.
		click(sms, R.id.yaoqing);
		assertEquals("请选择联系人", hint());
		android.widget.ListView list = (android.widget.ListView) sms.findViewById(R.id.country_lvcountry);
		assertEquals(1, list.getAdapter().getCount());
		// Clicking row 0 selects the only contact, after which the counter reads one selected.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("已选择1人", ((TextView) sms.findViewById(R.id.select_num)).getText().toString());
		click(sms, R.id.yaoqing);
		Intent send = shadowOf(sms).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, send.getAction());
		// The provider's "139 0013 9000" arrives in the smsto URI with its spaces removed.
		assertEquals("smsto:13900139000", send.getDataString());
		// The SMS body is the very info extra the More tab passed to the SMS screen.
		assertEquals(info, send.getStringExtra("sms_body"));
	}

	@Test
	public void inviteByWechatReportsThatNoShareHappened() {
		logIn();
		HomeActivity home = moreTab();
		// Each share option opens a fresh popup, since choosing one closes it.
		for (int option : new int[] { R.id.weixin_friends, R.id.weixin_quan }) {
			View pop = invitePopup(home);
			click(pop, option);
			ETongDaiDialogs dialog = dialog(ETongDaiDialogs.class);
			// The hint text may be set after the dialog shows, so it is waited for separately.
			waitFor(() -> dialog.getHint_text().getText().length() > 0);
			assertEquals("分享失败", dialog.getDialog_title().getText().toString());
			assertEquals("请先安装微信客户端", dialog.getHint_text().getText().toString());
			// The invite popup must already be closed once the failure dialog is up.
			assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
			// The share's report thread is not kept waiting once the dialog shows.
			waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
					.noneMatch(f -> f.getClassName().startsWith(InviteFriendUtil.class.getName())));
			// Confirming must close the failure dialog before the next option is tried.
			dialog.getHint_confirm().performClick();
			assertFalse(dialog.isShowing());
		}
	}

	// --- hotline, log out, register ---

	@Test
	public void hotlineOpensTheDialerWithTheNumber() {
		HomeActivity home = moreTab();
		click(home, R.id.service_phone);
		ETongDaiDialog dialog = dialog(ETongDaiDialog.class);
		assertEquals("400-000-0000", dialog.getDialogContentTxt().getText().toString());
		assertEquals("呼叫", dialog.getNextBtn().getText().toString());
		// The next button is the call action; it must start ACTION_DIAL with the number and close
		// the dialog.
		dialog.getNextBtn().performClick();
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void logOutClearsLoginSessionAndGestureAndShowsTheHomeTab() {
		logIn();
		HomeActivity home = moreTab();
		click(home, R.id.out_login);
		ETongDaiDialog dialog = dialog(ETongDaiDialog.class);
		assertEquals("确定要退出登录？", dialog.getDialogContentTxt().getText().toString());
		// The middle button confirms logout; idling the looper lets the switch to the home
		// fragment run.
		dialog.getMiddleBtn().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(app.getUserLoginInfo());
		assertNull(app.getSessionId());
		assertTrue(GesturePasswordUtils.isEmptyPassword(home));
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof HomePageFragment);
	}

	@Test
	public void registerOpensTheRegisterScreen() {
		HomeActivity home = moreTab();
		click(home, R.id.register);
		next(home, RegistActivity.class);
	}

	// --- feedback ---

	private FeedBackActivity feedback() {
		// Logs in first, since the stored feedback carries the user id.
		logIn();
		HomeActivity home = moreTab();
		click(home, R.id.feedback);
		return next(home, FeedBackActivity.class);
	}

	private static void submit(FeedBackActivity fb, String text, String contact) {
		((EditText) fb.findViewById(R.id.edit_opition)).setText(text);
		((EditText) fb.findViewById(R.id.contact_way)).setText(contact);
		click(fb, R.id.feedback_submit);
	}

	@Test
	public void feedbackIsStoredWithTheUser() {
		FeedBackActivity fb = feedback();
		submit(fb, "希望增加更多短期项目", "13800138000");
		ETongDaiDialogs done = dialog(ETongDaiDialogs.class);
		assertEquals("提交成功，感谢您的支持", done.getHint_text().getText().toString());
		// The first stored entry holds demo01's user id "1", the text, and the contact in its link
		// field.
		Store.Feedback stored = server.store.feedback.get(0);
		assertEquals("1", stored.userId);
		assertEquals("希望增加更多短期项目", stored.content);
		assertEquals("13800138000", stored.link);
		done.getHint_confirm().performClick();
		// Confirming the success dialog finishes the feedback screen.
		assertTrue(fb.isFinishing());
	}

	@Test
	public void emptyShortOrBlankFeedbackIsRefused() {
		FeedBackActivity fb = feedback();
		// Empty text opens a popup rather than a hint dialog, and its cancel button closes it.
		submit(fb, "", "13800138000");
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		click(pop.getContentView(), R.id.service_phone_concel);
		assertFalse(pop.isShowing());

		submit(fb, "很好", "13800138000");
		// "很好" has two characters, under the five-character minimum.
		assertEquals("反馈内容不能少于5个字", hint());
		ShadowDialog.getLatestDialog().dismiss();
		// Six spaces pass the length rule but are blank, so the empty-content message is expected;
		// the email contact is not what fails here.
		submit(fb, "      ", "demo@example.com");
		assertEquals("反馈内容不能为空", hint());
		ShadowDialog.getLatestDialog().dismiss();
		// "12345" is neither an email address nor a phone number.
		submit(fb, "希望增加更多短期项目", "12345");
		assertEquals("请输入正确的邮箱或手机号码", hint());
		// None of the refused inputs reached the store, and the screen stays open.
		assertTrue(server.store.feedback.isEmpty());
		assertFalse(fb.isFinishing());
	}

	// --- version check ---

	private void release(String version, String state) {
		// Builds a release keyed by its version; state "1" is used for the optional update and "2"
		// for the forced one.
		Store.Release r = new Store.Release();
		r.version = version;
		r.verId = "9";
		r.state = state;
		r.url = "http://m.p2p-app.example/download";
		r.packSize = "7.0M";
		r.description = "新增功能";
		// Writes under the store's monitor, the same lock backgroundFor holds while it edits
		// sessions.
		synchronized (server.store) {
			server.store.releases.put(version, r);
		}
	}

	private DefineDialog checkVersion(HomeActivity home) {
		click(home, R.id.version_information);
		return dialog(DefineDialog.class);
	}

	@Test
	public void versionCheckOnTheNewestVersionSaysSo() {
		HomeActivity home = moreTab();
		click(home, R.id.version_information);
		// No release was added, so the check reports that this is the newest version.
		assertEquals("已经是最新版本！", hint());
	}

	@Test
	public void optionalUpdateCanBePutOff() {
		release("1.1", "1");
		HomeActivity home = moreTab();
		DefineDialog update = checkVersion(home);
		// The dialog shows the release's version with a "V" prefix and its package size as given.
		assertEquals("V1.1", ((TextView) update.findViewById(R.id.version_number_tv)).getText().toString());
		assertEquals("7.0M", ((TextView) update.findViewById(R.id.update_size_tv)).getText().toString());
		Button later = (Button) update.findViewById(R.id.no_update_now_bt);
		assertEquals("以后再说", later.getText().toString());
		later.performClick();
		assertFalse(update.isShowing());
		// Putting the update off leaves haveNewVersion set, which tearDown clears.
		assertTrue(Constants.haveNewVersion);
		assertFalse(home.isFinishing());
	}

	@Test
	public void forcedUpdateLeavesTheAppWhenRefused() {
		// State "2" turns the same button into a quit button that finishes the home screen.
		release("1.1", "2");
		HomeActivity home = moreTab();
		DefineDialog update = checkVersion(home);
		Button quit = (Button) update.findViewById(R.id.no_update_now_bt);
		assertEquals("退出", quit.getText().toString());
		quit.performClick();
		assertTrue(home.isFinishing());
	}

	// --- back from the background ---

	/**
	 * The home screen (on the account tab, which asks the server on every resume, when logged in)
	 * goes to the background and comes back after the time given; the server's sessions stay
	 * unused as long.
	 */
	private void backgroundFor(Duration away) throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		// When logged in, the account tab is opened and its data waited for, so the resume below
		// repeats that tab's request.
		if (app.getUserLoginInfo() != null) {
			home.get().findViewById(R.id.my_bt).performClick();
			waitFor(() -> app.myAccountBodyVO != null);
		}
		home.pause().stop();
		// Drains every intent started so far, so later nextStarted calls see only what the return
		// starts.
		while (nextStarted() != null) {
		}
		ShadowSystemClock.advanceBy(away);
		synchronized (server.store) {
			for (Store.Session s : server.store.sessions.values()) {
				// Ages each session by the same span so the server sees it unused that long; for
				// 31 minutes, 1,860,000 ms comes off lastUsed.
				s.lastUsed -= away.toMillis();
			}
		}
		home.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		home.pause(); // covered by the screen that the broadcast opens, as on a device
	}

	@Test
	public void comingBackAfterTheCloseTimeAsksForTheGesture() throws Exception {
		logIn();
		// Time taken before going away; the account request made on return must touch the session
		// at or after it.
		long back = System.currentTimeMillis();
		backgroundFor(Duration.ofMinutes(31));
		// the session outlives the close time: the account tab's request finds it, the gesture stays
		Store.Session session = server.store.sessions.get(app.getSessionId());
		waitFor(() -> session.lastUsed >= back);
		assertFalse(GesturePasswordUtils.isEmptyPassword(app));
		// The gesture screen is started with type "back", and no re-login flag is raised.
		Intent verify = nextStarted();
		assertEquals(VerifyPswLogin.class.getName(), verify.getComponent().getClassName());
		assertEquals("back", verify.getStringExtra("type"));
		assertFalse(app.isNeedReLogin);

		// "重新登录" there brings the home screen back with the login form, login still held
		VerifyPswLogin gesture = Robolectric.buildActivity(VerifyPswLogin.class, verify).setup().get();
		click(gesture, R.id.btn_other);
		// The previous button of the dialog that "重新登录" opens confirms going to login.
		dialog(ETongDaiDialog.class).getPreviousBtn().performClick();
		HomeActivity home = next(gesture, HomeActivity.class);
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login form is asked for in text mode while login info is still held.
		assertEquals("textLogin", login.getStringExtra("requestType"));
		assertNotNull(app.getUserLoginInfo());
	}

	@Test
	public void reLoginOnlyAfterTheCloseTime() throws Exception {
		backgroundFor(Duration.ofMinutes(31));
		// When not logged in, nothing is started even after 31 minutes.
		assertNull("not logged in", nextStarted());

		logIn();
		backgroundFor(Duration.ofMinutes(29));
		// 29 minutes falls within the close time, so nothing is started.
		assertNull("within the close time", nextStarted());

		// With no gesture set, 31 minutes away leads straight to the login screen with type "back"
		// instead of the gesture screen.
		GesturePasswordUtils.removePassword(app);
		backgroundFor(Duration.ofMinutes(31));
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("back", login.getStringExtra("type"));
	}

	// --- push ---

	private static Intent opened(String extras) {
		// Uses f.g as the action and f.w as the key for the JSON text.
		Intent i = new Intent(f.g);
		i.putExtra(f.w, extras);
		return i;
	}

	@Test
	public void openingARedPacketNotificationOpensTheHomeScreen() throws Exception {
		// A broadcast of type "redpacket" starts the home screen.
		app.sendBroadcast(opened("{\"type\":\"redpacket\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = nextStarted();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

		// A broadcast of another type, and one with no type, start nothing.
		app.sendBroadcast(opened("{\"type\":\"notice\"}"));
		app.sendBroadcast(opened("{}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(nextStarted());
	}

	// --- WeChat callback ---

	@Test
	public void wechatResultsShowTheirToasts() {
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		// The entry screen finishes at once, yet onResp is still called on it directly below.
		assertTrue(entry.isFinishing());
		// The four codes pair by index with the toasts; -99 is none of the named codes, so it gets
		// the last, fallback toast.
		int[] codes = { BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -99 };
		String[] toasts = { "分享成功", "取消", "微信拒绝", "返回" };
		for (int i = 0; i < codes.length; i++) {
			// An empty anonymous subclass carries only the error code under test.
			BaseResp resp = new BaseResp() {
			};
			resp.errCode = codes[i];
			entry.onResp(resp);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}
}
