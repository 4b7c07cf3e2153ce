/*
 * Lists the repayments already made in one month, fetched ten at a time from
 * service/userCenter/queryRepaymentByMonth with type 1. loadPage builds and sends one request;
 * AlreadyRefundHandler appends each page's rows to refundDataList, stores the server's totals and
 * calls showRefundList, which rebuilds the adapter and removes the footer once every record is
 * held. Stopping a scroll on the footer advances currentPage and requests the next page, and a
 * failed request steps currentPage back. app, footerView, footerHintView, footerLoadingView and
 * lastVisibleItem are inherited from BaseActivity2.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.refund_calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity2;
import com.renrovik.p2p.etongdai.request.MessageCodes;
import com.renrovik.p2p.etongdai.request.RequestParams;
import com.renrovik.p2p.etongdai.net.ActivityHandler;
import com.renrovik.p2p.etongdai.net.ApiClient;
import com.renrovik.p2p.etongdai.net.RequestTask;
import com.renrovik.p2p.etongdai.data.vo.RefundDataBodyVo;
import com.renrovik.p2p.etongdai.data.vo.RefundDataListVo;
import com.renrovik.p2p.etongdai.data.vo.RefundDataVo;
import com.renrovik.p2p.etongdai.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本月已还款项目
 * 
 */
public class MonthAlreadyRefundActivity extends BaseActivity2 implements View.OnClickListener {
	private Button goBackButton;
	private Intent intent;
	private ListView refundList;
	private LinearLayout noDataLayout;
	private TextView titleText, noDataHintText;
	private String userId;
	/**
	 * 已还款列表数据集合
	 */
	private List<RefundDataListVo> refundDataList;
	
	/**
	 * 总记录数
	 */
	private int totalRecords = 0;
	
	/**
	 * 总页数
	 */
	private int totalPages;
	
	/**
	 * 当前页数
	 */
	private int currentPage = 1;
	
	/**
	 * 已还款适配器
	 */
	private AlreadyRefundAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_month_refund);
		intent = getIntent();
		refundList = (ListView) findViewById(R.id.month_refund_list);
		titleText = (TextView) findViewById(R.id.navigationTitleTxt);
		goBackButton = (Button) findViewById(R.id.goBackBtn);
		noDataLayout = (LinearLayout) findViewById(R.id.nodata);
		noDataHintText = (TextView) findViewById(R.id.nodatahint);
		refundDataList = new ArrayList<RefundDataListVo>();
		// userId must be set before the first loadPage call below, because every request puts it
		// in the params.
		userId = app.loginUser.getUserId();
		titleText.setText("本月已还款");
		
		// 加载数据
		loadPage(currentPage);
		
		// 添加加载提示条
		refundList.addFooterView(footerView);
		// The footer stays attached until showRefundList sees every record loaded; while it is
		// attached, onScrollStateChanged can request further pages.
		footerView.setVisibility(View.VISIBLE);
		
		// 设置上拉滚动监听
		refundList.setOnScrollListener(this);
		
		goBackButton.setOnClickListener(this);
		// totalRecords is set only by the handler, so this block runs only if a response has
		// already been handled by this point; otherwise the first page reaches the screen through
		// the handler alone.
		if (totalRecords != 0) {// 总记录数不等于0时
			if (refundDataList.size() <= totalRecords) {
				if (refundDataList.size() == 0) {
					loadData();
				} else {
					// 展示数据
					showRefundList();
				}
			}
		}
	}
	
	/**
	 * 父类要求实现的加载数据方法
	 */
	@Override
	protected final void loadData() {
		// The <= lets an empty list with totalRecords still 0 pass, and a list exactly at the
		// total also requests currentPage again.
		if (refundDataList.size() <= totalRecords) {
			loadPage(currentPage);
		}
	}
	
	/**
	 * 加载页面
	 */
	private void loadPage(final int currentPage) {
		HashMap params = new HashMap();
		String date = null;
		if (null != intent) {
			String queryDate = intent.getStringExtra("queryDate");
			// queryDate is expected as <year>年<month>月: splitting on 年 gives the year and the
			// rest, the digits before 月 become the month, and months below 10 get a leading zero,
			// so 3 becomes <year>-03 while 11 stays <year>-11.
			String[] split = queryDate.split("年");
			int month = Integer.parseInt(split[1].split("月")[0]);
			date = split[0] + "-" + (month>9 ? month : "0"+month);
			System.out.println("要查询的日期：      "+date);
		}
		params.put("date", date);
		// Type 1 asks for repayments already paid; MonthShouldRefundActivity sends 0 to the same
		// URL.
		params.put("type", "1");
		params.put("useId", userId);
		// Page size is fixed at 10, and page is the 1-based number passed in, which shadows the
		// currentPage field.
		params.put("pageSize", "10");
		params.put("page", String.valueOf(currentPage));
		
		new ApiClient();
		AlreadyRefundHandler alreadyRefundHandler = new AlreadyRefundHandler(MonthAlreadyRefundActivity.this);
		RequestParams requestParams = new RequestParams(MessageCodes.MONTH_REPAYMENT_PAID, alreadyRefundHandler);
		requestParams.params = params;
		requestParams.url = "service/userCenter/queryRepaymentByMonth";
		requestParams.loadingMessage = "加载中...";
		requestParams.showLoading = true;
		requestParams.activity = MonthAlreadyRefundActivity.this;
		RequestTask requestTask = new RequestTask(MonthAlreadyRefundActivity.this, requestParams);
		requestTask.execute();
		
	}
	
	
	
	@Override
	public void onClick(View v) {
		finish();
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断滚动到底部
		if (scrollState == SCROLL_STATE_IDLE && adapter != null && lastVisibleItem == (adapter.getCount() + refundList.getFooterViewsCount()) && refundList.getFooterViewsCount() > 0) {
			footerHintView.setVisibility(View.GONE);
			footerLoadingView.setVisibility(View.VISIBLE);
			// currentPage advances before the request is sent; the handler's failure branch steps
			// it back.
			currentPage++;
			loadPage(currentPage);
		}
		System.out.println("start*******"+currentPage);
		System.out.println("list数据*****"+refundDataList.size());
	}
	
	/**
	 * 展示已还款列表
	 */
	@SuppressLint("NewApi")
	private void showRefundList() {
		if (refundDataList != null && refundDataList.size() != 0) {
			noDataLayout.setVisibility(View.GONE);
			refundList.setVisibility(View.VISIBLE);
			// Setting a new adapter resets the list, so the first visible position is saved here
			// and restored with setSelection to keep the user's place after a page is appended.
			int currentPosition = refundList.getFirstVisiblePosition();
			System.out.println("currentPosition-------"+currentPosition);
			adapter = new AlreadyRefundAdapter(MonthAlreadyRefundActivity.this, refundDataList);
			refundList.setAdapter(adapter);
			refundList.setSelection(currentPosition);
			footerHintView.setVisibility(View.VISIBLE);
			footerLoadingView.setVisibility(View.GONE);
			// 数据加载完成后隐藏提示条
			if (refundDataList.size() >= totalRecords) {
				refundList.removeFooterView(footerView);
			}
		} else {
			refundList.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			noDataHintText.setText("本月还没有已还款");
		}
	}
	
	/**
	 * 已还款： 类型 type = 1
	 */
	private final class AlreadyRefundHandler extends ActivityHandler {
		
		public AlreadyRefundHandler(Activity activity) {
			super(activity);
		}
		
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if (msg.what == MessageCodes.MONTH_REPAYMENT_PAID) {
				if (RequestTask.success) {
					if(RequestTask.result != null){
						// Rows of each page are appended to the list, while the totals are
						// overwritten by every response, so the latest server values win.
						RefundDataVo vo = (RefundDataVo) RequestTask.result;
						RefundDataBodyVo body = vo.getBody();
						totalRecords = body.getTotalRecordNum();
						totalPages = body.getPageNum();
						int pageRecordNum = body.getPageRecordNum();
						System.out.println("已还款总页数-----："+totalPages+"       数据总数："+totalRecords+"       每页可显示数量："+pageRecordNum);
						System.out.println("已还款list数据数*****"+body.getDataList().size());
						refundDataList.addAll(body.getDataList());
						
						// 展示已还款项目列表
						showRefundList();
					}
				} else {
					// Undo the increment made in onScrollStateChanged without going below page 1,
					// and return the footer to its hint state so a later scroll can try again.
					if (currentPage > 1) {
						currentPage--;
					}
					footerHintView.setVisibility(View.VISIBLE);
					footerLoadingView.setVisibility(View.GONE);
					ToastUtil.show(MonthAlreadyRefundActivity.this, (String) RequestTask.result);
				}
			}
		}
	}
	
}
