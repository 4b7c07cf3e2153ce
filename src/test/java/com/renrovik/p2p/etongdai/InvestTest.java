/*
 * Robolectric tests drive the loan list, loan detail, bid and creditor transfer screens against
 * the stub server, checking money on the screens and balances in `server.store`. Most flows start
 * on `investTab`, open a row by its loan name with `openRow`, and go step by step through screens
 * returned by `next`. Finished screens pass their results back through `returnResult`, down to the
 * home screen that started them. Helpers unwrap the list adapter so rows can be read as the
 * adapter draws them, and they read or dismiss error dialogs. Logging in first sets the store's
 * password form to `pinValue`, so "abc12345" and "trade123" are checked the same way.
 */
package com.renrovik.p2p.etongdai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.invest.BidSuccesActivity;
import com.renrovik.p2p.etongdai.activity.invest.creditor_rights_transfer.CreditorRightsTransferBidActivity;
import com.renrovik.p2p.etongdai.activity.invest.creditor_rights_transfer.CreditorRightsTransferDetailInfoActivity;
import com.renrovik.p2p.etongdai.activity.invest.invest_bid.InvestBidActivity;
import com.renrovik.p2p.etongdai.activity.invest.invest_bid.InvestBidNextActivity;
import com.renrovik.p2p.etongdai.activity.invest.invest_bid.InvestDetailInfoActivity;
import com.renrovik.p2p.etongdai.activity.invest.invest_bid.SelectMyrepage;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.activity.top_up.TopUpOptionsActivity;
import com.renrovik.p2p.etongdai.adapter.BidRecordAndDateCheckAdapter;
import com.renrovik.p2p.etongdai.adapter.DywAdpter;
import com.renrovik.p2p.etongdai.adapter.InvesmentPlanAdapter;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.fragment.home.investment_page.InvestmentListFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.MyAcountFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class InvestTest extends ServerTestBase {

	private static YiTongDaiApplication app() {
		return (YiTongDaiApplication) RuntimeEnvironment.getApplication();
	}

	/** Logs in on the login screen the activity opened (or a new one), as the user would. */
	private void login(Intent loginIntent, String loginName) {
		// Set here because each login needs the store to hold passwords in the form `pinValue`
		// gives.
		server.store.usePasswordTexts(InvestTest::pinValue, InvestTest::pinValue);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((EditText) login.findViewById(R.id.account_et)).setText(loginName);
		((EditText) login.findViewById(R.id.pass_word_et)).setText("abc12345");
		login.findViewById(R.id.submit_bt).performClick();
		// The login finishes asynchronously. Callers go on only once the app holds the user's
		// login info.
		waitFor(() -> app().getUserLoginInfo() != null);
	}

	private void login(String loginName) {
		// With "textLogin" the login screen shows the password form straight away.
		login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("requestType", "textLogin"), loginName);
	}

	/** The home screen on its invest tab, the first page of loans shown. */
	private HomeActivity investTab() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.center_bt).performClick();
		// The loan list fills after a server call, so this waits for the list view and at least
		// one row.
		waitFor(() -> list(home) != null && rows(list(home)).size() > 0);
		return home;
	}

	private static ListView list(Activity home) {
		return (ListView) home.findViewById(R.id.invest_list_view);
	}

	private static InvestmentListFragment fragment(HomeActivity home) {
		return (InvestmentListFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_layout);
	}

	private static ListAdapter inner(ListView lv) {
		ListAdapter a = lv.getAdapter();
		// Header and footer views wrap the adapter, so this unwraps it to index loans from 0 and
		// count only data rows.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** A text view of row i as the list's adapter draws it. */
	private static String rowText(ListView lv, int i, int id) {
		// Builds the row view with a null convertView, so each call gives a fresh view showing the
		// adapter's current data.
		return ((TextView) inner(lv).getView(i, null, lv).findViewById(id)).getText().toString();
	}

	/** The names of the rows the loan list shows. */
	private static List<String> rows(ListView lv) {
		List<String> names = new ArrayList<String>();
		// Counts through the inner adapter, so the "加载更多" footer is never counted as a row.
		for (int i = 0; i < inner(lv).getCount(); i++) {
			names.add(rowText(lv, i, R.id.info_tv));
		}
		return names;
	}

	private static void waitForFirstRow(ListView lv, String name) {
		// Re-reads the rows on each check because the adapter data changes when the server answer
		// arrives.
		waitFor(() -> rows(lv).size() > 0 && rows(lv).get(0).equals(name));
	}

	/** Picks row of the sort popup. */
	private static void sortBy(HomeActivity home, int row) {
		home.findViewById(R.id.operationBtn).performClick();
		// Takes the newest popup the application shows, so it must run right after the tap that
		// opens the sort menu.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView pop = (ListView) popup.getContentView().findViewById(R.id.pop_list_view);
		// Position and id are both `row`, so the menu's listener gets the row index both ways.
		pop.performItemClick(null, row, row);
	}

	private static <T extends Activity> T openRow(HomeActivity home, String name, Class<T> type) {
		ListView lv = list(home);
		int i = rows(lv).indexOf(name);
		// Uses the loan name as the message, so a failure names the row that wasn't found.
		assertTrue(name, i >= 0);
		lv.performItemClick(null, i, i);
		return next(home, type);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String errorDialogText() {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ETongDaiDialogs && ShadowDialog.getLatestDialog().isShowing());
		ETongDaiDialogs d = (ETongDaiDialogs) ShadowDialog.getLatestDialog();
		String s = d.getHint_text().getText().toString();
		d.dismiss();
		return s;
	}

	/** Logged in as demo01, the bid screen of the loan with the balance shown. */
	private InvestBidActivity bidScreen(String loanName) {
		login("demo01");
		HomeActivity home = investTab();
		InvestDetailInfoActivity detail = openRow(home, loanName, InvestDetailInfoActivity.class);
		detail.findViewById(R.id.want_to_bid_bt).performClick();
		InvestBidActivity bid = next(detail, InvestBidActivity.class);
		waitFor(() -> text(bid, R.id.my_acount_balance_tv).equals("￥50,000.00"));
		return bid;
	}

	private String balance(String loginName) {
		// Two decimals so it can be compared with strings like "49020.00".
		return server.store.user(loginName).balance.setScale(2).toPlainString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Passes the finished child's result to the activity that started it, as the system does. */
	private static void returnResult(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static void drag(View v, float... ys) {
		long t = SystemClock.uptimeMillis();
		// One vertical drag at x = 50: DOWN at the first y, a MOVE 50 ms apart for each later y,
		// and UP at the last y.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + ys.length * 50, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
	}

	@Test
	public void loanListSortsAndShowsTheTransfers() {
		HomeActivity home = investTab();
		ListView lv = list(home);
		// default order: open loans first, newest first
		assertEquals("教育培训借款", rows(lv).get(0));
		assertEquals(10, rows(lv).size());

		// Popup rows: 0 default, 1 amount, 2 rate, 3 term. The row-3 label is checked below to be
		// "借款期限".
		sortBy(home, 2); // rate, highest first
		waitForFirstRow(lv, "物流车队扩充借款");
		sortBy(home, 1); // amount, largest first
		waitForFirstRow(lv, "物流车队扩充借款");
		// Tapping the amount row a second time reverses the order, so the smallest loan comes
		// first.
		sortBy(home, 1); // a second tap turns the order
		waitForFirstRow(lv, "个人消费短期借款");
		sortBy(home, 3); // fourth row: by term, longest first
		waitFor(() -> rows(lv).size() > 4 && rows(lv).get(4).equals("小微企业设备借款"));
		assertEquals(Arrays.asList("物流车队扩充借款", "房产抵押借款", "餐饮门店装修借款", "企业流动资金借款"), rows(lv).subList(0, 4));
		assertEquals("借款期限", Arrays.asList(home.getResources().getStringArray(R.array.invest_popup_item)).get(3));

		home.findViewById(R.id.zhaiquan_hint_tv).performClick();
		// The transfer hint switches the list to the three creditor transfers.
		waitFor(() -> rows(lv).equals(Arrays.asList("房产抵押借款", "企业流动资金借款", "商户经营周转借款")));
		// a transfer shows its remaining periods: 6 months, 1 repaid
		assertEquals("5", rowText(lv, 2, R.id.investment_borrow_date_limit_tv));
		// The third transfer's row shows 5 remaining periods and a transfer price of 19,800.00.
		assertEquals("19,800.00", rowText(lv, 2, R.id.trans_tv));
	}

	@Test
	public void pagingLoadsToTheEndAndPullToRefreshStartsAgain() {
		HomeActivity home = investTab();
		InvestmentListFragment f = fragment(home);
		ListView lv = list(home);
		// The footer stays while more pages may come.
		assertEquals(1, lv.getFooterViewsCount());
		TextView more = (TextView) lv.findViewById(R.id.load_more_txt);
		assertEquals("加载更多", more.getText().toString());

		// scrolled down to the footer and stopped
		f.onScroll(lv, 1, 10, 11);
		f.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> rows(lv).size() == 12);
		// The second page brings only 2 rows, so with 12 loans in all the footer is removed.
		assertEquals(0, lv.getFooterViewsCount());

		// back at the top, pulled down and let go
		lv.setSelection(0);
		// The pull only counts as a refresh once the list can't scroll further up.
		waitFor(() -> !lv.canScrollVertically(-1));
		// Drags down from y 10 to 600, past the refresh threshold. The refresh reloads page one,
		// so 10 rows and the footer return.
		drag(home.findViewById(R.id.refresh_view), 10, 60, 300, 600);
		waitFor(() -> rows(lv).size() == 10);
		assertEquals(1, lv.getFooterViewsCount());
		// Paging works again after the refresh.
		f.onScroll(lv, 1, 10, 11);
		f.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> rows(lv).size() == 12);
	}

	@Test
	public void loanDetailShowsItsTabs() {
		HomeActivity home = investTab();
		InvestDetailInfoActivity detail = openRow(home, "物流车队扩充借款", InvestDetailInfoActivity.class);
		assertEquals("物流车队扩充借款", text(detail, R.id.name_tv));
		assertEquals("14.00", text(detail, R.id.annual_tv));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.id_hezuojig_info).getVisibility());
		ListView lv = (ListView) detail.findViewById(R.id.public_lv);

		detail.findViewById(R.id.bid_records_layout1).performClick();
		waitFor(() -> inner(lv) instanceof BidRecordAndDateCheckAdapter);
		// Row 0 of the adapter is a header, so 11 means the newest 10 of 13 bid records. Row 1
		// shows the masked name of the first bidder.
		assertEquals(11, inner(lv).getCount()); // header and the newest 10 of 13
		assertEquals("l***i", rowText(lv, 1, R.id.bider_tv));

		detail.findViewById(R.id.data_check_layout1).performClick();
		// The data-check tab uses the same adapter class, so the wait also waits for its count of
		// 4 to tell it from the bid records.
		waitFor(() -> inner(lv) instanceof BidRecordAndDateCheckAdapter && inner(lv).getCount() == 4);
		assertEquals("房产证", rowText(lv, 2, R.id.bider_tv));

		detail.findViewById(R.id.dyw_info_layout1).performClick();
		waitFor(() -> inner(lv) instanceof DywAdpter);
		assertEquals(2, inner(lv).getCount());
		// Pledge rows put their description in the platform `text2` view.
		assertEquals("厢式货车8辆", ((TextView) inner(lv).getView(0, null, lv).findViewById(android.R.id.text2)).getText().toString());
	}

	@Test
	public void investsWithARedPacketAfterLoggingInThenContinues() {
		server.store.usePasswordTexts(InvestTest::pinValue, InvestTest::pinValue);
		HomeActivity home = investTab();
		InvestDetailInfoActivity detail = openRow(home, "教育培训借款", InvestDetailInfoActivity.class);
		detail.findViewById(R.id.want_to_bid_bt).performClick();
		// Not logged in yet, so wanting to bid opens the login screen for a result.
		Intent toLogin = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		login(toLogin, "demo01");
		// Hands `LOGIN_SUCCESS` back to the detail screen, which then opens the bid screen as if
		// logged in from the start.
		shadowOf(detail).receiveResult(toLogin, LoginActivity.LOGIN_SUCCESS, null);
		InvestBidActivity bid = next(detail, InvestBidActivity.class);
		waitFor(() -> text(bid, R.id.my_acount_balance_tv).equals("￥50,000.00"));
		waitFor(() -> text(bid, R.id.redpagemoney).equals("11个"));

		type(bid, R.id.bid_amount_et, "1000");
		bid.findViewById(R.id.selectredpage).performClick();
		SelectMyrepage select = next(bid, SelectMyrepage.class);
		ListView packets = (ListView) select.findViewById(R.id.lv_fragment_my_redpackage_show);
		waitFor(() -> packets.getAdapter() != null && packets.getAdapter().getCount() == 11);
		int i = 0;
		// Red packet rows are read as drawn until the one numbered HB20170002 is found. The loop
		// has no upper bound, so that packet must be in the list.
		while (!"编号：HB20170002".equals(rowText(packets, i, R.id.tv_my_redpackage_notused_number))) {
			i++;
		}
		packets.performItemClick(null, i, i);
		returnResult(select, bid);
		// 1000 minus the picked packet's 20 gives the 980 to pay.
		assertEquals("￥980.00", text(bid, R.id.actualmoney));

		bid.findViewById(R.id.submit_bt).performClick();
		InvestBidNextActivity confirm = next(bid, InvestBidNextActivity.class);
		assertEquals("-￥20.00", text(confirm, R.id.invest_redamount_tv));
		assertEquals("￥980.00", text(confirm, R.id.invest_actual_amount_tv));
		type(confirm, R.id.trading_passw_et, "trade123");
		confirm.findViewById(R.id.submit_bt).performClick();
		BidSuccesActivity success = next(confirm, BidSuccesActivity.class);
		assertEquals("￥1000.00", text(success, R.id.amount_tv));
		// Only the 980 actually paid leaves the balance: 50000 − 980 = 49020.00. The success
		// screen still shows the full 1000 bid.
		assertEquals("49020.00", balance("demo01"));

		// continue investing: the list shows the loan's new progress
		success.findViewById(R.id.continue_to_invest_bt).performClick();
		// The result is passed down each screen in turn, from success to confirm, bid and detail,
		// and last to home, as the system would when each one finishes.
		returnResult(success, confirm);
		returnResult(confirm, bid);
		returnResult(bid, detail);
		shadowOf(home).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
		ListView lv = list(home);
		// Back on the list, the first loan's progress now counts the 1000 bid.
		waitFor(() -> rows(lv).size() == 10 && rowText(lv, 0, R.id.progress_tv).equals("1.00%"));

		// the bid record and the used red packet
		InvestDetailInfoActivity again = openRow(home, "教育培训借款", InvestDetailInfoActivity.class);
		again.findViewById(R.id.bid_records_layout1).performClick();
		ListView records = (ListView) again.findViewById(R.id.public_lv);
		waitFor(() -> inner(records) instanceof BidRecordAndDateCheckAdapter);
		// The newest record is demo01's bid, masked as "d***1".
		assertEquals("d***1", rowText(records, 1, R.id.bider_tv));
		again.findViewById(R.id.want_to_bid_bt).performClick();
		InvestBidActivity bid2 = next(again, InvestBidActivity.class);
		// The used packet is gone, leaving 10.
		waitFor(() -> text(bid2, R.id.redpagemoney).equals("10个"));
	}

	@Test
	public void buysACreditorTransferAndGoesToTheAccount() {
		login("demo01");
		HomeActivity home = investTab();
		home.findViewById(R.id.zhaiquan_hint_tv).performClick();
		waitFor(() -> rows(list(home)).size() == 3);
		CreditorRightsTransferDetailInfoActivity detail = openRow(home, "商户经营周转借款", CreditorRightsTransferDetailInfoActivity.class);
		// The transfer price is split into its whole part and its decimals, shown in two views.
		assertEquals("19,800", text(detail, R.id.id_transfer_price));
		assertEquals(".00", text(detail, R.id.tv_zhuanr));
		ListView lv = (ListView) detail.findViewById(R.id.public_lv);
		detail.findViewById(R.id.bid_records_layout1).performClick();
		waitFor(() -> inner(lv) instanceof InvesmentPlanAdapter);
		// A header row plus one row for each of the 6 repayment periods.
		assertEquals(7, inner(lv).getCount()); // header and 6 periods

		detail.findViewById(R.id.want_to_bid_bt1).performClick();
		CreditorRightsTransferBidActivity buy = next(detail, CreditorRightsTransferBidActivity.class);
		assertEquals("商户经营周转借款", text(buy, R.id.project_name_tv));
		waitFor(() -> text(buy, R.id.my_acount_balance_tv).equals("￥50,000.00"));
		// the top-up icon beside the balance opens the top-up choices
		buy.findViewById(R.id.top_up_btn).performClick();
		next(buy, TopUpOptionsActivity.class);
		type(buy, R.id.trading_passw_et, "trade123");
		buy.findViewById(R.id.submit_bt).performClick();
		BidSuccesActivity success = next(buy, BidSuccesActivity.class);
		assertEquals("恭喜您！您已成功承接债权", text(success, R.id.congratulation_tv));
		// Buying moves the 19,800 price: demo01 pays it (50000 − 19800 = 30200.00) and demo03
		// shows 19800.00.
		assertEquals("30200.00", balance("demo01"));
		assertEquals("19800.00", balance("demo03"));

		// my account: the home screen opens the account tab
		success.findViewById(R.id.my_acount_bt).performClick();
		// The account button leaves its choice in the static `HomeActivity.type`. The home screen
		// reads it when the result chain reaches it.
		assertEquals("R.id.my_bt", HomeActivity.type);
		returnResult(success, buy);
		returnResult(buy, detail);
		shadowOf(home).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
		waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof MyAcountFragment);
		// A static field outlives the test, so it is cleared so later tests don't open the account
		// tab.
		HomeActivity.type = null;
	}

	@Test
	public void bidScreenChecksBalanceMinimumAndAmountLeft() {
		InvestBidActivity bid = bidScreen("物流车队扩充借款");
		// 60000 is more than the 50,000 balance.
		type(bid, R.id.bid_amount_et, "60000");
		bid.findViewById(R.id.submit_bt).performClick();
		assertEquals("您的余额不足，请重新输入。", errorDialogText());
		// 500 is under the 1000.00 minimum for this loan.
		type(bid, R.id.bid_amount_et, "500");
		bid.findViewById(R.id.submit_bt).performClick();
		assertEquals("最低投标金额为1000.00元，请重新输入。", errorDialogText());
	}

	@Test
	public void aBidOverTheAmountLeftIsRefusedEvenWithARedPacket() {
		InvestBidActivity bid = bidScreen("餐饮门店装修借款");
		// 510 is over the 500 left on this loan. A picked 20 packet would bring the payment to
		// 490, yet the bid is still refused, because the check uses the bid amount.
		type(bid, R.id.bid_amount_et, "510");
		// The packet comes back as a made-up selection result, so no packet list has to be loaded.
		Intent picked = new Intent().putExtra(SelectMyrepage.KEY_REDPAGE_MONEY, 20.0).putExtra(SelectMyrepage.KEY_REDPAGE_ID, 502L);
		bid.findViewById(R.id.selectredpage).performClick();
		SelectMyrepage select = next(bid, SelectMyrepage.class);
		shadowOf(bid).receiveResult(select.getIntent(), Activity.RESULT_OK, picked);
		bid.findViewById(R.id.submit_bt).performClick();
		assertEquals("项目剩余金额为500.00元，请重新输入。", errorDialogText());
	}

	@Test
	public void aDeletedDigitThenAWrongTradePassword() {
		InvestBidActivity bid = bidScreen("物流车队扩充借款");
		EditText amount = (EditText) bid.findViewById(R.id.bid_amount_et);
		amount.setText("1.5");
		// Inserting "0" at index 1 of "1.5" gives "10.5"; the field accepts it unchanged.
		amount.getText().insert(1, "0"); // a zero typed into the whole part
		assertEquals("10.5", amount.getText().toString());
		amount.setText("10000");
		// Deleting the last character of "10000" leaves "1000", which the confirm screen shows as
		// ￥1,000.00.
		amount.getText().delete(4, 5);
		bid.findViewById(R.id.submit_bt).performClick();
		InvestBidNextActivity confirm = next(bid, InvestBidNextActivity.class);
		assertEquals("￥1,000.00", text(confirm, R.id.invest_amount_tv));
		type(confirm, R.id.trading_passw_et, "wrong999");
		confirm.findViewById(R.id.submit_bt).performClick();
		assertEquals("交易密码错误", errorDialogText());
		// A refused trade password leaves the balance at 50000.00.
		assertEquals("50000.00", balance("demo01"));
	}
}
