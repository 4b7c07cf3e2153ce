/*
 * Robolectric tests that drive the account area through its screens against the test server held
 * in the inherited server field. Each test logs in through the home screen's my tab and
 * LoginActivity. It then clicks through top-up, capital details, investments, creditor rights, red
 * packets, account security or messages, asserting on view text and on server.store. Helpers wrap
 * the repeated flows. waitFor is used wherever a result depends on a server reply, since replies
 * arrive asynchronously. Billing.paid is a static switch that one test sets, so @After resets it
 * after every test.
 */
package com.renrovik.p2p.etongdai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.activity.top_up.Ffu_TopUpnexteActivity;
import com.renrovik.p2p.etongdai.activity.top_up.TopUpNextActivity;
import com.renrovik.p2p.etongdai.activity.top_up.TopUpOptionsActivity;
import com.renrovik.p2p.etongdai.activity.top_up.TopUpWebViewActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.NavView;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.Accountmanage;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.RealName;
import com.renrovik.p2p.etongdai.fragment.home.more.site_notice.Site_NoticeActivity;
import com.renrovik.p2p.etongdai.fragment.home.my_account.MyAcountFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_capital.MyCapitalDetailInfoFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_capital.MyCapitalListFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_creditor.My_creditor;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_invest.MyInvestDetailInfoFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_invest.MyInvestListFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_news.MyNewsDetailFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_redpackage.MyOutRedfragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_redpackage.MyRedPackageActivity;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_redpackage.MyUseRedfragmet;
import com.renrovik.p2p.etongdai.fragment.home.my_account.top_up.Fengfu_top_nosucces;
import com.renrovik.p2p.etongdai.fragment.home.my_account.top_up.FfuTopSuccesActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Billing;

public class AccountTest extends ServerTestBase {

	/**
	 * The flag is static, so without this reset a test that sets it would change the outcome of
	 * tests run after it.
	 */
	@After
	public void unpaid() {
		Billing.paid = false;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * Used to tell which page a click opened in the home screen's content area.
	 */
	private static Fragment shown(HomeActivity home) {
		return home.getSupportFragmentManager().findFragmentById(R.id.content_layout);
	}

	/** Opens the home screen and clicks the my tab: the gate starts LoginActivity. */
	private HomeActivity homeWithLoginStarted(ShadowActivity.IntentForResult[] toLogin) {
		// setup brings the activity to a resumed, visible state. With no session, clicking the my
		// tab starts LoginActivity for a result, and that captured request is returned through the
		// one-element array.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.my_bt).performClick();
		toLogin[0] = shadowOf(home).getNextStartedActivityForResult();
		return home;
	}

	/** Logs in as the user through the gate and LoginActivity; the my tab shows the overview. */
	private HomeActivity accountTab(String loginName) {
		server.store.usePasswordTexts(AccountTest::pinValue, AccountTest::pinValue);
		ShadowActivity.IntentForResult[] toLogin = new ShadowActivity.IntentForResult[1];
		HomeActivity home = homeWithLoginStarted(toLogin);
		// The login screen is built from the exact intent the gate started, so any extras the gate
		// passed are present.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin[0].intent).setup().get();
		type(login, R.id.account_et, loginName);
		type(login, R.id.pass_word_et, "abc12345");
		login.findViewById(R.id.submit_bt).performClick();
		ShadowActivity.IntentForResult[] gesture = new ShadowActivity.IntentForResult[1];
		// A successful submit shows up as LoginActivity starting a gesture screen for a result.
		// The test captures it, then answers with code 200.
		waitFor(() -> (gesture[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
		shadowOf(login).receiveResult(gesture[0].intent, 200, null);
		// Robolectric does not deliver activity results by itself, so LoginActivity's own result
		// code is handed to home by hand as the reply to the gate's request.
		shadowOf(home).receiveResult(toLogin[0].intent, shadowOf(login).getResultCode(), null);
		// Returns only once the overview fragment is shown and its balance is filled, so every
		// test starts with account data loaded.
		waitFor(() -> shown(home) instanceof MyAcountFragment && text(home, R.id.balance_tv).length() > 0);
		return home;
	}

	private static void waitForText(Activity a, int id) {
		// Checks for the view before reading it, because the view may not exist yet while a screen
		// is still being built.
		waitFor(() -> a.findViewById(id) != null && text(a, id).length() > 0);
	}

	/** Brings the last row of the list into view and stops scrolling there, as a finger would. */
	private static void scrollToEnd(ListView list, AbsListView.OnScrollListener owner) {
		// setSelection brings the last row into view. Idling the main looper runs the posted work,
		// and the manual layout creates the new rows. The owner is then told scrolling went idle,
		// as at the end of a real scroll.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		list.layout(0, 0, list.getWidth(), list.getHeight());
		owner.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private String balanceOf(String userId) {
		// setScale(2) with no rounding mode requires the balance to have at most two decimals, or
		// it throws. For example, 50000 becomes "50000.00", without grouping separators.
		return server.store.userById(userId).balance.setScale(2).toPlainString();
	}

	// The account tab and its gate.

	@Test
	public void accountTabShowsTheOverviewAfterLogin() {
		HomeActivity home = accountTab("demo01");
		// The greeting joins a fixed prefix with the login name.
		assertEquals("您好！demo01", text(home, R.id.nick_name_tv));
		// The screen shows the seeded balance with grouping separators, unlike balanceOf.
		assertTrue(text(home, R.id.balance_tv).contains("50,000.00"));
		assertTrue(text(home, R.id.my_acount_average_earnings_tv).endsWith("%"));
		// The application keeps the unread count as a string; one message starts unread, and
		// aMessageIsReadOnce later drives it to "0".
		assertEquals("1", YiTongDaiApplication.sApplication.getNotReadMsg());
	}

	@Test
	public void theGateKeepsTheTabClosedWithoutALogin() {
		ShadowActivity.IntentForResult[] toLogin = new ShadowActivity.IntentForResult[1];
		HomeActivity home = homeWithLoginStarted(toLogin);
		// The gate's request must target LoginActivity, and until a result arrives the overview
		// must not be shown.
		assertEquals(LoginActivity.class.getName(), toLogin[0].intent.getComponent().getClassName());
		assertFalse(shown(home) instanceof MyAcountFragment);
		// Even after this result is delivered and the main looper drains, the overview must still
		// be absent.
		shadowOf(home).receiveResult(toLogin[0].intent, 404, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown(home) instanceof MyAcountFragment);
	}

	// Top up.

	private Ffu_TopUpnexteActivity quickPayForm(HomeActivity home, String amount) {
		// Walks the quick-pay top-up: the top-up button, the fengfu option, an amount, then the
		// card form. On that form it picks a bank on the wheel, types card and phone, requests an
		// SMS code and copies it from the store's last SMS to that phone, then submits. Callers
		// check which page follows.
		home.findViewById(R.id.top_up_iv).performClick();
		TopUpOptionsActivity options = next(home, TopUpOptionsActivity.class);
		options.findViewById(R.id.fengfu_top_up_layout).performClick();
		TopUpNextActivity amountForm = next(options, TopUpNextActivity.class);
		type(amountForm, R.id.top_up_amount_tv, amount);
		amountForm.findViewById(R.id.ff_submit_bt).performClick();
		Ffu_TopUpnexteActivity form = next(amountForm, Ffu_TopUpnexteActivity.class);
		form.findViewById(R.id.educationnn).performClick();
		PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((NumberPicker) wheel.getContentView().findViewById(R.id.pop_wheelview)).setValue(2);
		// Pressing OK copies the bank at wheel index 2 into the educationnn field; the unpaid test
		// reads that text back.
		wheel.getContentView().findViewById(R.id.pop_wheel_ok).performClick();
		type(form, R.id.bankcard_et, "6222020200112233445");
		type(form, R.id.phone_et, "13800138000");
		form.findViewById(R.id.gain_authcode).performClick();
		// The field gets text once the code request is answered, which must come before the code
		// is read from the store.
		waitForText(form, R.id.randomValidateId);
		type(form, R.id.bank_authcode_et, server.store.lastSms("13800138000"));
		form.findViewById(R.id.ff_submit).performClick();
		return form;
	}

	@Test
	public void anUnpaidQuickTopUpEndsOnTheFailurePage() {
		HomeActivity home = accountTab("demo01");
		Ffu_TopUpnexteActivity form = quickPayForm(home, "100");
		// Confirms the wheel choice reached the form before checking where submission led.
		assertEquals("建设银行", text(form, R.id.educationnn));
		Fengfu_top_nosucces failed = next(form, Fengfu_top_nosucces.class);
		// The failure page shows the reason, and its order text contains the indent number the
		// form displayed, so both refer to the same order.
		assertEquals("支付未成功：银行未确认扣款", text(failed, R.id.err_info));
		assertTrue(text(failed, R.id.top_no).contains(text(form, R.id.indent_tv)));
		// Read from the store, not the screen, so this proves no credit was made after an unpaid
		// charge.
		assertEquals("50000.00", balanceOf("1"));
	}

	@Test
	public void aPaidQuickTopUpCreditsTheBalanceAndTheCapitalRecords() {
		// Set before the flow starts so this test's charge is confirmed; unpaid() clears it
		// afterwards.
		Billing.paid = true;
		HomeActivity home = accountTab("demo01");
		Ffu_TopUpnexteActivity form = quickPayForm(home, "100");
		FfuTopSuccesActivity done = next(form, FfuTopSuccesActivity.class);
		assertTrue(text(done, R.id.amount_tv).contains("100"));
		// The serial number ends with the form's indent number, tying the success page to the same
		// order.
		assertTrue(text(done, R.id.serial_number_tv).endsWith(text(form, R.id.indent_tv)));
		// 100 added to the 50000.00 starting balance.
		assertEquals("50100.00", balanceOf("1"));
		done.findViewById(R.id.continue_to_invest_bt).performClick();
		// The continue button records MyCapitalListFragment in HomeActivity's static type field.
		assertEquals("MyCapitalListFragment", HomeActivity.type);
	}

	@Test
	public void webPayPreviewsTheFeeAndOpensThePayPage() {
		HomeActivity home = accountTab("demo01");
		home.findViewById(R.id.top_up_iv).performClick();
		TopUpOptionsActivity options = next(home, TopUpOptionsActivity.class);
		options.findViewById(R.id.top_up_option_layout).performClick();
		TopUpNextActivity amountForm = next(options, TopUpNextActivity.class);
		type(amountForm, R.id.top_up_amount_tv, "1000");
		// Typing the amount alone updates the preview: 1000 gives a fee of 5.00 and 995.00 actual,
		// which is 1000 minus 5.
		assertTrue(text(amountForm, R.id.top_up_poundage_tv).contains("5.00"));
		assertTrue(text(amountForm, R.id.top_up_actual_tv).contains("995.00"));
		amountForm.findViewById(R.id.submit_bt).performClick();
		TopUpWebViewActivity pay = next(amountForm, TopUpWebViewActivity.class);
		WebView web = (WebView) pay.findViewById(R.id.mWebView);
		// Only the prefix is compared; the trade number after tradeNo= is not fixed by the test.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/pay/yeepay?tradeNo="));
	}

	@Test
	public void anUnverifiedUserIsSentToRealNameInsteadOfTopUp() {
		// The second seeded login has no real-name verification, so the top-up button raises a
		// dialog instead of opening options.
		HomeActivity home = accountTab("demo02");
		home.findViewById(R.id.top_up_iv).performClick();
		ETongDaiDialog dialog = (ETongDaiDialog) ShadowDialog.getLatestDialog();
		assertEquals("您还没有实名认证,请先实名认证", dialog.getDialogContentTxt().getText().toString());
		dialog.getPreviousBtn().performClick();
		List<String> started = new ArrayList<String>();
		// Collects every activity started from home, so the checks do not depend on start order.
		for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null;) {
			started.add(i.getComponent().getClassName());
		}
		assertTrue(started.contains(RealName.class.getName()));
		assertFalse(started.contains(TopUpOptionsActivity.class.getName()));
	}

	// Capital details.

	private MyCapitalListFragment capitalList(HomeActivity home) {
		// Opens capital details inside home's content area rather than as a new activity.
		home.findViewById(R.id.capital_detail_layout).performClick();
		// Waits for more than one row because the count includes the footer row; a first page of
		// ten records shows as 11.
		waitFor(() -> shown(home) instanceof MyCapitalListFragment
				&& ((ListView) home.findViewById(R.id.list_view)).getAdapter().getCount() > 1);
		return (MyCapitalListFragment) shown(home);
	}

	@Test
	public void capitalDetailsPageToTheEndAndOpenARecord() {
		HomeActivity home = accountTab("demo01");
		MyCapitalListFragment fragment = capitalList(home);
		ListView list = (ListView) home.findViewById(R.id.list_view);
		assertEquals(View.GONE, home.findViewById(R.id.id_fot_id).getVisibility());
		assertEquals(10 + 1, list.getCount());
		scrollToEnd(list, fragment);
		// After the next page the footer is gone and 12 rows remain, so that page added 2 records
		// to the first 10.
		waitFor(() -> list.getCount() == 12 && list.getFooterViewsCount() == 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The detail replaces the list in the same content area; the idle lets its fields bind
		// before they are read.
		waitFor(() -> shown(home) instanceof MyCapitalDetailInfoFragment);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("投资", text(home, R.id.capital_detail_type_tv));
		assertTrue(text(home, R.id.capital_detail_amount_tv).endsWith("2,000.00"));
	}

	private static void pickDate(View button, int daysAgo) {
		button.performClick();
		// Builds the date daysAgo before today. DatePickerDialog months are zero-based like
		// Calendar.MONTH, so no adjustment is needed.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theCapitalFilterSelectsByTypeAndDate() {
		HomeActivity home = accountTab("demo01");
		capitalList(home);
		((NavView) home.findViewById(R.id.navview)).getOperationBtn().performClick();
		// The filter popup is found as the application's latest popup window.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		RecyclerView types = (RecyclerView) popup.findViewById(R.id.rv_main);
		// Measured and laid out by hand so findViewHolderForAdapterPosition can return the holder
		// at position 2; with no layout it returns null.
		types.measure(0, 0);
		types.layout(0, 0, 1000, 100);
		types.findViewHolderForAdapterPosition(2).itemView.performClick();
		// The range runs from 150 days ago to today.
		pickDate(popup.findViewById(R.id.start_date_bt), 150);
		pickDate(popup.findViewById(R.id.end_date_bt), 0);
		popup.findViewById(R.id.ok_bt).performClick();
		ListView list = (ListView) home.findViewById(R.id.list_view);
		// With the type at position 2 and that range, one record remains and no footer is shown;
		// its row reads as a top-up.
		waitFor(() -> list.getAdapter().getCount() == 1 && list.getFooterViewsCount() == 0);
		assertEquals("充值", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.object_name_tv)).getText().toString());
	}

	// My investments and my creditor rights.

	@Test
	public void myInvestmentsListByStateAndOpenTheDetail() {
		HomeActivity home = accountTab("demo01");
		// The holding entry opens a separate screen, caught by next, rather than a fragment in
		// home.
		home.findViewById(R.id.holding).performClick();
		MyInvestListFragment invests = next(home, MyInvestListFragment.class);
		ListView list = (ListView) invests.findViewById(R.id.list_view);
		// Waits for the first state's rows and for the footer to go, then keeps that count.
		waitFor(() -> list.getAdapter().getCount() > 0 && list.getFooterViewsCount() == 0);
		int repaying = list.getCount();
		list.performItemClick(list.getChildAt(0), 0, 0);
		MyInvestDetailInfoFragment detail = next(invests, MyInvestDetailInfoFragment.class);
		assertTrue(text(detail, R.id.invest_name).length() > 0);
		// The applying tab reloads the same ListView; one row with a real item shows the new reply
		// replaced the old rows.
		invests.findViewById(R.id.my_acount_applying).performClick();
		waitFor(() -> list.getCount() == 1 && list.getAdapter().getItem(0) != null);
		assertTrue(repaying > 0);
	}

	@Test
	public void myCreditorRightsListByStateAndOpenTheDetail() {
		HomeActivity home = accountTab("demo01");
		home.findViewById(R.id.creditor).performClick();
		My_creditor creditor = next(home, My_creditor.class);
		ListView list = (ListView) creditor.findViewById(R.id.list_view);
		waitFor(() -> list.getCount() == 1 && list.getAdapter().getItem(0) != null);
		// The single creditor row is the seeded loan, and its detail below must show the same
		// name.
		assertEquals("房产抵押借款", ((TextView) list.getChildAt(0).findViewById(R.id.object_name_tv)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		MyInvestDetailInfoFragment detail = next(creditor, MyInvestDetailInfoFragment.class);
		assertEquals("房产抵押借款", text(detail, R.id.invest_name));
		// The seed's loan 1004 was full 90 days ago and runs 12 months.
		Calendar full = Calendar.getInstance();
		// Ninety days in milliseconds: 90 * 86400000 is 7,776,000,000, above the int range, so the
		// L keeps the product in long.
		full.setTimeInMillis(System.currentTimeMillis() - 90 * 86400000L);
		// Formatting uses the default time zone, as Calendar does, so both sides agree on the day.
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals(day.format(full.getTime()), text(detail, R.id.tv_duedate));
		// Calendar.add moves by calendar months, so the expected end date respects month lengths.
		full.add(Calendar.MONTH, 12);
		assertEquals(day.format(full.getTime()), text(detail, R.id.end_datetv));
		creditor.findViewById(R.id.my_acount_applying).performClick();
		waitFor(() -> list.getCount() == 1 && list.getAdapter().getItem(0) != null);
	}

	// Red packets.

	@Test
	public void redPacketsPageToTheEndAndShowEachState() {
		HomeActivity home = accountTab("demo01");
		home.findViewById(R.id.my_redpackage_layout).performClick();
		MyRedPackageActivity red = next(home, MyRedPackageActivity.class);
		ListView list = (ListView) red.findViewById(R.id.invest_list_view);
		// The usable tab's first page fills the list before paging is tried.
		waitFor(() -> list.getAdapter().getCount() == 11);
		// The usable tab's fragment implements the scroll listener interface, so it is taken from
		// the content area and passed to scrollToEnd.
		AbsListView.OnScrollListener usable = (AbsListView.OnScrollListener) red.getSupportFragmentManager().findFragmentById(R.id.content_layout);
		scrollToEnd(list, usable);
		// The count is still 11 but with no footer, so the next page's rows took the footer's
		// place.
		waitFor(() -> list.getCount() == 11 && list.getFooterViewsCount() == 0);
		red.findViewById(R.id.fragment_my_redpackage_used_tab).performClick();
		// Each tab swaps the fragment, so the wait checks the new fragment type and looks the list
		// up again, because the old list view is gone.
		waitFor(() -> red.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof MyUseRedfragmet
				&& ((ListView) red.findViewById(R.id.invest_list_view)).getAdapter().getCount() == 1);
		red.findViewById(R.id.fragment_my_redpackage_outofdate_tab).performClick();
		waitFor(() -> red.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof MyOutRedfragment
				&& ((ListView) red.findViewById(R.id.invest_list_view)).getAdapter().getCount() == 1);
	}

	// Account security.

	@Test
	public void accountSecurityOpensInTheContentArea() {
		HomeActivity home = accountTab("demo01");
		home.findViewById(R.id.mycount).performClick();
		// Waits only for the fragment swap; its content is not checked here.
		waitFor(() -> shown(home) instanceof Accountmanage);
	}

	// Messages.

	private MyNewsDetailFragment openMessage(Activity from, int row) {
		// Works from any activity that has my_news_btn. It waits for both messages, clicks one row
		// and returns the detail fragment opened next.
		from.findViewById(R.id.my_news_btn).performClick();
		Site_NoticeActivity news = next(from, Site_NoticeActivity.class);
		ListView list = (ListView) news.findViewById(R.id.list_site_notice);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		list.performItemClick(list.getChildAt(row), row, 0);
		return next(news, MyNewsDetailFragment.class);
	}

	@Test
	public void aMessageIsReadOnce() {
		HomeActivity home = accountTab("demo01");
		MyNewsDetailFragment detail = openMessage(home, 0);
		assertEquals("实名认证成功", text(detail, R.id.name_tv));
		// Reading the unread message drops both the application's count and the store's unread
		// count for user 1 to 0.
		assertEquals("0", YiTongDaiApplication.sApplication.getNotReadMsg());
		assertEquals(0, server.store.unread(server.store.userById("1")));
		// Opening the same message again must leave the count at "0" rather than change it.
		openMessage(home, 0);
		assertEquals("0", YiTongDaiApplication.sApplication.getNotReadMsg());
	}
}
