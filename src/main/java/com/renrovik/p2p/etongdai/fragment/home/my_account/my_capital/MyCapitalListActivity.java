/*
 * Lists the logged-in user's fund-flow records page by page and lets the user filter them by date
 * range and type. onCreate requests page 1 with no filters. loadCapitalList sends the query
 * through a RequestTask, and CapitalResponseHandler appends the returned page to capitalList
 * before refreshList redraws. Scrolling onto the footer while the list is idle bumps pageNo and
 * asks for the next page. The filter popup, built the first time the nav operation button is
 * tapped, resets paging and reloads from page 1. Paging reuses the shared type, startDate and
 * endDate fields, and the footer stays attached only while more records remain.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_capital;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.adapter.CapitalListAdapter;
import com.renrovik.p2p.etongdai.adapter.FilterAdapter;
import com.renrovik.p2p.etongdai.adapter.FilterItem;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.NavView;
import com.renrovik.p2p.etongdai.data.vo.CapitalItemBodyVo;
import com.renrovik.p2p.etongdai.data.vo.CapitalItemVo;
import com.renrovik.p2p.etongdai.data.vo.CapitalListItemVo;
import com.renrovik.p2p.etongdai.net.ActivityHandler;
import com.renrovik.p2p.etongdai.net.ApiClient;
import com.renrovik.p2p.etongdai.net.RequestTask;
import com.renrovik.p2p.etongdai.request.MessageCodes;
import com.renrovik.p2p.etongdai.request.RequestParams;
import com.renrovik.p2p.etongdai.util.ClickTracker;
import com.renrovik.p2p.etongdai.util.DateUtil;
import com.renrovik.p2p.etongdai.util.ToastUtil;
import com.way.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 资金流水列表
 */
@SuppressLint("HandlerLeak")
public class MyCapitalListActivity extends BaseActivity implements AbsListView.OnScrollListener{

	protected ListView listView;
	protected NavView navView;
	protected BaseAdapter adapter;
	private LinearLayout noDataHint;
	protected LinearLayout footerView;
	/**
	 * Shared with CapitalListAdapter, so every change must be followed by notifyDataSetChanged.
	 */
	private List<CapitalListItemVo> capitalList = new ArrayList<CapitalListItemVo>();

	/******************* 分页所使用的的变量 ******************/
	protected TextView loadMoreText;
	protected ProgressBar progressBar;
	/**
	 * One past the last visible position (firstVisibleItem + visibleItemCount). It is updated only
	 * while the footer is attached.
	 */
	protected int lastVisibleItem;
	/**
	 * Server-reported record total. Once capitalList reaches it, refreshList drops the footer and
	 * paging stops.
	 */
	protected int totalCount = 0;
	/**
	 * One-based page counter. It is raised before a request and rolled back when that page fails.
	 */
	protected int pageNo = 1;
	protected boolean loading = false;
	protected RelativeLayout progressLayout;
	/**
	 * startDate and endDate hold the dates from the last confirmed filter, and null means no
	 * bound. Later page requests reuse them.
	 */
	private String startDate;
	private String endDate;
	private String type;
	private YiTongDaiApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_capital_list_view);
		// The footer is added before setAdapter, as older ListView versions require.
		footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.more_item_view, null);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_txt);
		progressBar = (ProgressBar)footerView.findViewById(R.id.progress);
		progressLayout = (RelativeLayout)footerView.findViewById(R.id.progress_layout);
		app = (YiTongDaiApplication) getApplication();
		noDataHint = (LinearLayout) findViewById(R.id.no_data_hint);
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new CapitalListAdapter(this, capitalList);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(this);
		navView =(NavView) findViewById(R.id.navview);
		navView.getOperationBtn().setOnClickListener(operationClickListener);
		navView.getGoBackBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		if(capitalList.size()==0){
			System.out.println(session.loginUser);
			// The first page is fetched with no type or date filter.
			loadCapitalList(pageNo,null,null,null);
		}else{
			//绘图
			refreshList();
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Header and footer taps are ignored. For example, with 10 rows and one footer
			// getCount() is 11, so position 10 returns.
			if(position<listView.getHeaderViewsCount() || position >= listView.getCount()- listView.getFooterViewsCount()) return;
			CapitalListItemVo cilv = (CapitalListItemVo) parent.getItemAtPosition(position);
			Intent intent = new Intent(MyCapitalListActivity.this, MyCapitalDetailActivity.class);
			intent.putExtra("CapitalListItemVo", cilv);
			startActivity(intent);
		}
	};

	private PopupWindow filterPopup;
	private Button startDateButton;
	private Button endDateButton;
	private TextView clearButton;
	private Button okButton;
	private int startYear;
	private int startMonth;
	private int startDay;
	private int endYear;
	private int endMonth;
	private int endDay;
	private DatePickerDialog startDatePicker;
	private DatePickerDialog endDatePicker;
	/**
	 * The popup, date pickers and filter adapter are created once. Later taps reuse them, so
	 * earlier choices stay visible.
	 */
	private View.OnClickListener operationClickListener = new View.OnClickListener() {

		private FrameLayout dismissLayout;
		@Override
		public void onClick(View v) {
			
			if(filterPopup==null){
				// Both pickers start at today's date. Calendar months are zero-based.
				Calendar c =Calendar.getInstance(Locale.CHINA);
				c.setTime(new Date());
				startYear=c.get(Calendar.YEAR);
				startMonth=c.get(Calendar.MONTH);
				startDay=c.get(Calendar.DAY_OF_MONTH);
				endYear=c.get(Calendar.YEAR);
				endMonth=c.get(Calendar.MONTH);
				endDay=c.get(Calendar.DAY_OF_MONTH);
				startDatePicker = new DatePickerDialog(MyCapitalListActivity.this,new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						startYear=year;
						startMonth=monthOfYear;
						startDay=dayOfMonth;
						// The month is shown and stored plus one, without zero padding. For
						// example, monthOfYear 0 and day 5 in year Y give "Y-1-5". The tag is what
						// the OK handler reads.
						startDateButton.setText(startYear+"-"+(startMonth+1)+"-"+startDay);
						startDateButton.setTag(startYear+"-"+(startMonth+1)+"-"+startDay);
					}
				}, startYear, startMonth, startDay);
				endDatePicker = new DatePickerDialog(MyCapitalListActivity.this,new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						endYear=year;
						endMonth=monthOfYear;
						endDay=dayOfMonth;
						endDateButton.setText(endYear+"-"+(endMonth+1)+"-"+endDay);
						endDateButton.setTag(endYear+"-"+(endMonth+1)+"-"+endDay);
					}
				}, endYear, endMonth, endDay);
				// The popup fills the screen, and tapping the fl_dismiss area closes it without
				// applying anything.
				filterPopup = new PopupWindow(getLayoutInflater().inflate(R.layout.capital_option_sliding_view, null),FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
				RecyclerView rv = (RecyclerView) filterPopup.getContentView().findViewById(R.id.rv_main);
				startDateButton = (Button)filterPopup.getContentView().findViewById(R.id.start_date_bt);
				endDateButton = (Button)filterPopup.getContentView().findViewById(R.id.end_date_bt);
				clearButton = (TextView)filterPopup.getContentView().findViewById(R.id.clear_bt);
				okButton = (Button)filterPopup.getContentView().findViewById(R.id.ok_bt);
				dismissLayout = (FrameLayout) filterPopup.getContentView().findViewById(R.id.fl_dismiss);
				dismissLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						filterPopup.dismiss();
						
					}
				});
				filterAdapter = new FilterAdapter(MyCapitalListActivity.this);
				rv.setAdapter(filterAdapter);
				filterAdapter.selectListener = new FilterAdapter.OnFilterSelectListener() {
					
					@Override
					public void onFilterSelected(FilterItem item) {
						// An overrideId of -1 means "use id instead".
						selectedType = item.overrideId==-1 ? item.id : item.overrideId;
					}
				};
				rv.setLayoutManager(new LinearLayoutManager(MyCapitalListActivity.this, LinearLayoutManager.HORIZONTAL, false));
				startDateButton.setOnClickListener(filterClickListener);
				// An empty tag means no date chosen, so the OK handler leaves that bound null.
				startDateButton.setTag("");
				endDateButton.setOnClickListener(filterClickListener);
				endDateButton.setTag("");
				clearButton.setOnClickListener(filterClickListener);
				okButton.setOnClickListener(filterClickListener);
			}
			 
			filterPopup.setOutsideTouchable(true);
			filterPopup.setFocusable(true);
			// Giving the popup a background lets outside touches dismiss it on older Android.
			// These settings are reapplied on every show.
			filterPopup.setBackgroundDrawable(new BitmapDrawable());
			filterPopup.showAsDropDown(findViewById(R.id.navview), 0, 0);
			filterPopup.update();
		}
	};
	/**
	 * Index chosen in the filter strip. The OK handler maps it to a server type code, and 0 means
	 * all types.
	 */
	private int selectedType=0;
	private View.OnClickListener filterClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.start_date_bt:
				startDatePicker.show();
				break;
			case R.id.end_date_bt:
				endDatePicker.show();
				break;
			case R.id.clear_bt:
				// Clear only resets the popup controls and type. Nothing reloads until OK is
				// pressed.
				startDateButton.setText("请选择起始时间");
				startDateButton.setTag("");
				endDateButton.setText("请选择结束时间");
				endDateButton.setTag("");
				selectedType = 0;
				filterAdapter.selectedPosition = selectedType;
				filterAdapter.notifyDataSetChanged();
				type = null;
				break;
			case R.id.ok_bt:
				filterPopup.dismiss();
				String sd = startDateButton.getTag().toString();
				String ed = endDateButton.getTag().toString();
				// The check runs only when both dates are set. A start after the end shows a toast
				// and returns, leaving the popup closed and the list unchanged.
				if(!StringUtil.isEmpty(ed)&&!StringUtil.isEmpty(sd)){
					if(DateUtil.parseDate(sd, "yyyy-MM-dd")>DateUtil.parseDate(ed, "yyyy-MM-dd")){
						ToastUtil.showToast(MyCapitalListActivity.this, "起始日期不能晚于结束日期！");
						return;
					}
				}
				if(StringUtil.isEmpty(ed)){
					endDate=null;
				}else{
					endDate=ed;
				}
				if(StringUtil.isEmpty(sd)){
					startDate=null;
				}else{
					startDate=sd;
				}
				// Paging state is reset before the new query. The footer is re-added if an earlier
				// complete result had removed it.
				capitalList.clear();
				adapter.notifyDataSetChanged();
				pageNo = 1;
				totalCount = 0;
				lastVisibleItem = 0;
				if(listView.getFooterViewsCount()==0){
					listView.addFooterView(footerView);
				}
				// Maps the selector index to the type code sent to the server. Index 0 sends an
				// empty string, not null, and any other index leaves type unchanged.
				switch (selectedType) {
				case 0:
					type="";
					break;
				case 1:
					type="4";
					break;
				case 2:
					type="1";
					break;
				case 3:
					type="7";
					break;
				case 4:
					type="6";
					break;
				case 5:
					type="other";
					break;
				default:
					break;
				}
				System.out.println("start::"+pageNo);
				if(session.loginUser==null){
					ToastUtil.showToast(MyCapitalListActivity.this, "请重新登录");
					return;
				}
				loadCapitalList(pageNo,type,startDate, endDate);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The pageNo parameter shadows the field; the handler adjusts the field. Ten records are
	 * requested per page, and null filters go into the map as null values.
	 */
	private void loadCapitalList(final int pageNo,String type,String startDate,String endDate) {
		HashMap<String,String> params=new HashMap<String, String>();
		// Requires app.loginUser to be set, or this line throws.
		params.put("useId", app.loginUser.getUserId());
		params.put("pageSize", "10");
		params.put("page", String.valueOf(pageNo));
		params.put("type", type);
		params.put("sdate", startDate);
		params.put("edate", endDate);
		ApiClient client=new ApiClient();
		CapitalResponseHandler responseHandler = new CapitalResponseHandler(this);
		RequestParams requestParams = new RequestParams(MessageCodes.CAPITAL_LIST, responseHandler);
		requestParams.params =params;
		requestParams.url = "service/userCenter/queryCapitalSubsidiary";
		requestParams.loadingMessage = "加载中...";
		requestParams.showLoading = true;
		requestParams.context = this;
		new RequestTask(this, requestParams).execute();
	}

	/**
	 * Runs when the request finishes, using the response inherited from ActivityHandler. Replies
	 * with other message codes are ignored.
	 */
	private final class CapitalResponseHandler extends ActivityHandler{

		public CapitalResponseHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MessageCodes.CAPITAL_LIST) {
				// The footer is switched from spinner back to text whatever the outcome.
				loadMoreText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				if(response.success){

					if (response.result != null) {
						CapitalItemBodyVo result = (CapitalItemBodyVo) response.result;
						CapitalItemVo citemvo=result.getBody();
						// The total arrives as a string, and a non-numeric value throws
						// NumberFormatException.
						totalCount = Integer.parseInt(citemvo.getTotalRecordNum());
						capitalList.addAll(citemvo.getList());
						refreshList();
					}else if(pageNo>1){
						pageNo--;
					}
				}else{
					if(pageNo>1){
						pageNo--;
					}
					// On failure the result is cast to String and shown as the error message.
					ToastUtil.showToast(MyCapitalListActivity.this, (String) response.result);
				}
			}
		}
	}

	/**
	 * Swaps between the empty hint and the list, and keeps the first visible position across the
	 * redraw. The footer is removed once every record is loaded. For example, with totalCount 23,
	 * the third page brings the list to 23 rows and the footer goes.
	 */
	private void refreshList() {
		ClickTracker.log("----------mList.size--------- = " + capitalList.size());
		if (capitalList == null || capitalList.size() == 0) {
			listView.setVisibility(View.GONE);
			noDataHint.setVisibility(View.VISIBLE);
		
		} else {
			noDataHint.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			int position = listView.getFirstVisiblePosition();
			adapter.notifyDataSetChanged();
			listView.setSelection(position);
			if(capitalList.size()>=totalCount&&listView.getFooterViewsCount()>0){
				listView.removeFooterView(footerView);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With the footer gone, lastVisibleItem stops changing, which helps keep the load-more
		// check below false.
		if (listView.getFooterViewsCount() != 0){
			lastVisibleItem = firstVisibleItem + visibleItemCount;
		}	
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Triggers when the list is idle and the last visible position reaches the data rows plus
		// the footer. For example, with 10 rows and one footer, 11 >= 11 loads. The first-position
		// check stops loading when every row fits without scrolling.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&&lastVisibleItem >= adapter.getCount()+listView.getFooterViewsCount()&&listView.getFirstVisiblePosition()!=0) {

			loadMoreText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			// No request is sent once the footer has been removed because all records are loaded.
			if(listView.getFooterViewsCount()>0){
				pageNo++;
				loadCapitalList(pageNo,type,startDate,endDate);
			}
		}
	}
	/**
	 * Created along with the popup, so it stays null until the filter button is first tapped.
	 */
	private FilterAdapter filterAdapter;
}
