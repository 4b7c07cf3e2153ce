/*
 * Displays a month calendar of repayments in a ViewPager and loads each month's repayment dates
 * and planned and actual sums from the server. onCreate picks the starting month from a "Calendar"
 * extra or today, then moves the pager to that month's offset from the current month, counted from
 * CalendarAdapter.getCenterPosition(). When the pager listener's b callback fires with a position,
 * the month at that position becomes calendar, the pager is resized to that month's week rows and
 * a request is sent. RefundMessageHandler applies only the newest response, filling the sum labels
 * and the adapter's marked dates. Tapping a marked date opens MonthShouldRefundActivity for that
 * day.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.refund_calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.listener.ClickListenerBase;
import com.renrovik.p2p.etongdai.net.ActivityHandler;
import com.renrovik.p2p.etongdai.net.ApiClient;
import com.renrovik.p2p.etongdai.net.RequestTask;
import com.renrovik.p2p.etongdai.request.MessageCodes;
import com.renrovik.p2p.etongdai.request.RequestParams;
import com.renrovik.p2p.etongdai.data.vo.RefundCalendarBodyVo;
import com.renrovik.p2p.etongdai.data.vo.RefundCalendarVo;
import com.renrovik.p2p.etongdai.util.MoneyFormatUtil;
import com.renrovik.p2p.etongdai.util.ToastUtil;
import com.renrovik.p2p.etongdai.util.ViewClickUtil;
import com.renrovik.p2p.etongdai.util.calendar.CalendarAdapter;
import com.renrovik.p2p.etongdai.util.calendar.CalendarDay;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 回款日历
 *
 */
@SuppressLint("HandlerLeak")
public class RefundCaleandarActivity extends BaseActivity {
	private Button returnButton;
	private TextView yearText;

	TextView currentMonthText;// 当前显示的年月
	private RelativeLayout preMonthButton;// 上一月
	private RelativeLayout nextMonthButton;// 下一月

	private TextView planSumText;
	private TextView actualSumText;

	ViewPager viewPager;
	/**
	 * Display width in pixels, read once in onCreate; each day cell is treated as a square of
	 * screenWidth/7, so the pager height is the number of rows times that.
	 */
	int screenWidth;

	// 当前日历
	Calendar calendar;

	private CalendarAdapter<CalendarDay> calendarAdapter;
	String userId;
	// 有还款的日期
	List<String> refundDates;
	// 最近一次回款日期请求的序号
	private int latestRefundRequest;

	Intent intent;
	private LinearLayout shouldRefundLayout;
	private LinearLayout alreadyRefundLayout;

	/**
	 * Counts the week rows a month spans; month is 1-based. Day 1 is set, then DATE is rolled back
	 * by one, which wraps to the last day of the same month without changing the month, so
	 * WEEK_OF_MONTH of that last day is the row count. For example, when a week may start with a
	 * single day of the month, a 31-day month whose 1st is the final day of a week reaches week 6.
	 */
	public static int getWeeksInMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, 1);
		cal.roll(Calendar.DATE, -1);
		int weeks = cal.get(Calendar.WEEK_OF_MONTH);
		return weeks;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refundcaleandar);
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		viewPager = (ViewPager) findViewById(R.id.vp_calendar);
		// The starting height fits six square rows of width/7, e.g. a 1080 px wide screen gives
		// 925 px; the b callback later sets the exact row count.
		viewPager.getLayoutParams().height = (int) (screenWidth * 6f / 7f);

		returnButton = (Button) this.findViewById(R.id.back);
		yearText = (TextView) this.findViewById(R.id.year);
		intent = getIntent();
		// A "yeartomonth" extra equal to "1" hides the year button; INVISIBLE keeps its layout
		// space so the header does not shift.
		if (intent != null) {
			String i = intent.getStringExtra("yeartomonth");
			if (i != null && i.equals("1")) {
				yearText.setVisibility(View.INVISIBLE);
			}
		}
		userId = application.userInfo.getUserId();
		preMonthButton = (RelativeLayout) findViewById(R.id.btnPreMonth);
		nextMonthButton = (RelativeLayout) findViewById(R.id.btnNextMonth);
		currentMonthText = (TextView) findViewById(R.id.tvCurrentMonth);
		shouldRefundLayout = (LinearLayout) findViewById(R.id.shouldrefund);
		alreadyRefundLayout = (LinearLayout) findViewById(R.id.alreadyrefund);
		planSumText = (TextView) findViewById(R.id.planSumYuanMonth);
		actualSumText = (TextView) findViewById(R.id.actualSumYuanMonth);

		ViewClickUtil.setClickListeners(clickListener, preMonthButton,
				nextMonthButton, returnButton, yearText, shouldRefundLayout,
				alreadyRefundLayout);
		// Without a "Calendar" extra the calendar starts on the current date.
		calendar = (Calendar) intent.getSerializableExtra("Calendar");
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		viewPager.setOnPageChangeListener(new ViewPager.f() {

			@Override
			public void a(int arg0) {

			}

			@Override
			public void a(int arg0, float arg1) {

			}

			// Runs with a pager position: the month for that position replaces calendar, and every
			// step below reads that field, so it must be assigned first.
			@Override
			public void b(int position) {
				calendar = CalendarAdapter.getCalendarAt(position);
				// getWeeksInMonth expects a 1-based month, hence MONTH + 1.
				int weeks = getWeeksInMonth(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH) + 1);
				// Height becomes the row count times a cell of width/7, e.g. 5 rows on a 1080 px
				// screen give 771 px.
				viewPager.getLayoutParams().height = (int) (weeks
						* screenWidth / 7f);

				HashMap<String, String> params = new HashMap<String, String>();
				// date is sent as the year, a dash and a two-digit month: MONTH index 2 becomes
				// "03", index 11 becomes "12".
				params.put("date", calendar.get(Calendar.YEAR) + "-"
						+ ((calendar.get(Calendar.MONTH) + 1) > 9 ? (calendar
								.get(Calendar.MONTH) + 1) : (0 + ""
								+ (calendar.get(Calendar.MONTH) + 1))));
				params.put("useId", userId);
				new ApiClient();
				// Each request gets its own handler tagged with a serial, and only the response to
				// the latest request writes the fields.
				RefundMessageHandler handler = new RefundMessageHandler(RefundCaleandarActivity.this);
				// The serial is stored on the handler before the request leaves, so the response
				// can be checked against latestRefundRequest when it arrives.
				handler.requestId = ++latestRefundRequest;
				RequestParams requestParams = new RequestParams(MessageCodes.REFUND_CALENDAR, handler);
				requestParams.params = params;
				requestParams.url = "service/userCenter/repaymentDateOfMonth";
				requestParams.loadingMessage = "加载中...";
				requestParams.showLoading = true;
				requestParams.activity = RefundCaleandarActivity.this;
				new RequestTask(RefundCaleandarActivity.this, requestParams).execute();
				currentMonthText
						.setText(calendar.get(Calendar.YEAR) + "年"
								+ (calendar.get(Calendar.MONTH) + 1) + "月");
			}

		});


		calendarAdapter = new CalendarAdapter<CalendarDay>(this);
		viewPager.setAdapter(calendarAdapter);
		currentMonthText.setText(calendar.get(Calendar.YEAR) + "年"
				+ (calendar.get(Calendar.MONTH) + 1) + "月");
		Calendar calendarNow = Calendar.getInstance();
		// rang is the month distance from today to the starting month: a month index 0 one year
		// ahead of a current index 10 gives 12 + (0 - 10) = 2, so the pager opens two pages past
		// the center position.
		int rang = (calendar.get(Calendar.YEAR) - calendarNow
				.get(Calendar.YEAR))
				* 12
				+ (calendar.get(Calendar.MONTH) - calendarNow
						.get(Calendar.MONTH));
		viewPager.setCurrentItem(rang + CalendarAdapter.getCenterPosition());

		calendarAdapter.onDateClickListener = new CalendarAdapter.OnDateClickListener() {

			@Override
			public void onDateClick(String date) {
				// The clicked date arrives as dash-separated year, month and day; month and day
				// are padded to two digits so the string matches the entries of refundDates, e.g.
				// month 3 and day 7 become "03" and "07". A non-numeric part makes parseInt throw.
				String[] dates = date.split("-");
				String left = dates[0];
				int midInt = Integer.parseInt(dates[1]);
				String mid = midInt > 9 ? midInt + "" : 0 + "" + midInt;

				int rightInt = Integer.parseInt(dates[2]);
				String right = rightInt > 9 ? rightInt + "" : 0 + "" + rightInt;
				String day = left + "-" + mid + "-" + right;
				// 还款日期尚未加载成功时不响应点击
				if (refundDates != null && refundDates.contains(day)) {
					intent = new Intent(RefundCaleandarActivity.this,
							MonthShouldRefundActivity.class);
					intent.putExtra("date", day);
					startActivity(intent);


				}
			}

		};
	}

	/**
	 * Back finishes the activity, the year button opens DateOfYearActivity, and the two arrow
	 * buttons move the pager one page either way; other registered views fall through to default.
	 */
	private android.view.View.OnClickListener clickListener = new ClickListenerBase() {

		private Intent yearIntent;

		@Override
		public final void onViewClick(View v) {
			switch (v.getId()) {
				case R.id.back:
					finish();
					break;
				case R.id.year:
					yearIntent = new Intent(RefundCaleandarActivity.this,
							DateOfYearActivity.class);
					startActivity(yearIntent);

					break;
				case R.id.btnPreMonth:

					viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);


					break;
				case R.id.btnNextMonth:

					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

					break;

				default:
					break;
			}
		}
	};

	/**
	 * Carries the serial of the request it was created for; as an inner class it reads
	 * latestRefundRequest and writes the activity's views and fields directly.
	 */
	private final class RefundMessageHandler extends ActivityHandler{
		int requestId;
		public RefundMessageHandler(Activity activity){
			super(activity);
		}
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A response whose serial is no longer the latest is dropped, e.g. after flipping past
			// two months quickly only request 2's answer is applied, whatever order the answers
			// arrive in.
			if (msg.what == MessageCodes.REFUND_CALENDAR && requestId == latestRefundRequest) {
				if(result.success){
					if(result.data != null){
						RefundCalendarVo calendarVo = (RefundCalendarVo)result.data;
						RefundCalendarBodyVo bodyBean = calendarVo.getBody();
						// The same list drives the adapter's markers and the click check in
						// onDateClick, so date clicks open nothing until this point is reached.
						refundDates = bodyBean.getList();

						String planSumMonthStr = MoneyFormatUtil.formatYuan(bodyBean
								.getPlanSumYuanMonth());
						String actualSumMonthStr = MoneyFormatUtil.formatYuan(bodyBean
								.getActualSumYuanMonth());
						planSumText.setText(planSumMonthStr);
						actualSumText.setText(actualSumMonthStr);
						calendarAdapter.markedDates = refundDates;
						calendarAdapter.notifyDataSetChanged();
					}
				}else{
					// On failure result.data is cast to String and shown as a toast; a failure for
					// an outdated request is dropped by the same serial check.
					ToastUtil.show(RefundCaleandarActivity.this, (String)result.data);
				}

			}
		}
	}
}
