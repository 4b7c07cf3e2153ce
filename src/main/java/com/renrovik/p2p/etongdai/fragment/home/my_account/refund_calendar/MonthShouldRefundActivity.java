/*
 * Lists repayments due, fetched ten at a time from service/userCenter/queryRepaymentByMonth with
 * type 0, in the same paging scheme as MonthAlreadyRefundActivity. loadPage sends the date extra
 * as given; ShouldRefundHandler appends each page to refundDataList, stores the server's totals
 * and calls showRefundList, which rebuilds the ShouldRefundAdapter and drops the footer once the
 * list holds every record. Stopping a scroll on the footer requests the next page, and a failed
 * request steps currentPage back. app, footerView, footerHintView, footerLoadingView and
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
 * 本月应还款项目
 *
 */
public class MonthShouldRefundActivity extends BaseActivity2 implements View.OnClickListener {
	private Button goBackButton;
	private Intent intent;
	private ListView refundList;
	private LinearLayout noDataLayout;
	private TextView titleText, noDataHintText;
	private String userId;
	/**
	 * 应还款列表数据集合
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
	 * 应还款适配器
	 */
	private ShouldRefundAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_month_refund);
		// userId is read before the loadPage call below, since each request puts it in the params.
		userId = app.loginUser.getUserId();
		intent = getIntent();
		refundList = (ListView) findViewById(R.id.month_refund_list);
		titleText = (TextView) findViewById(R.id.navigationTitleTxt);
		goBackButton = (Button) findViewById(R.id.goBackBtn);
		noDataLayout = (LinearLayout) findViewById(R.id.nodata);
		noDataHintText = (TextView) findViewById(R.id.nodatahint);
		refundDataList = new ArrayList<RefundDataListVo>();
		titleText.setText("本日还款项目");
		
		// 加载数据
		loadPage(currentPage);
		
		// 添加加载提示条
		refundList.addFooterView(footerView);
		// The footer stays attached until showRefundList sees every record loaded, and while it is
		// attached the scroll listener can request more pages.
		footerView.setVisibility(View.VISIBLE);
		
		// 设置上拉滚动监听
		refundList.setOnScrollListener(this);
		
		goBackButton.setOnClickListener(this);
		
		// Only the handler sets totalRecords, so this block runs only if a response was already
		// handled by this point; otherwise the first page is shown by the handler.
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
		// With <=, an empty list and a total of 0 still pass, so currentPage is requested again.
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
			// The date extra goes to the server exactly as received, with no reformatting; without
			// an intent it stays null.
			date = intent.getStringExtra("date");
		}
		params.put("date", date);
		// Type 0 asks for repayments due; the already-paid screen sends 1 to the same URL.
		params.put("type", "0");
		params.put("useId", userId);
		params.put("pageSize", "10");
		// Page size is fixed at 10, and page is the 1-based number passed in, which shadows the
		// currentPage field.
		params.put("page", String.valueOf(currentPage));
		
		new ApiClient();
		ShouldRefundHandler shouldRefundHandler = new ShouldRefundHandler(MonthShouldRefundActivity.this);
		RequestParams requestParams = new RequestParams(MessageCodes.MONTH_REPAYMENT_DUE, shouldRefundHandler);
		requestParams.params = params;
		requestParams.url = "service/userCenter/queryRepaymentByMonth";
		requestParams.loadingMessage = "加载中...";
		requestParams.showLoading = true;
		requestParams.activity = MonthShouldRefundActivity.this;
		RequestTask requestTask = new RequestTask(MonthShouldRefundActivity.this, requestParams);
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
			// The page advances before the request; a failure in the handler steps it back.
			currentPage++;
			loadPage(currentPage);
		}
	}
	
	
	/**
	 * 展示应还款列表
	 */
	@SuppressLint("NewApi")
	private void showRefundList() {
		if (refundDataList != null && refundDataList.size() != 0) {
			noDataLayout.setVisibility(View.GONE);
			refundList.setVisibility(View.VISIBLE);
			// A new adapter resets the list, so the first visible position is kept and restored
			// below so the user does not jump to the top.
			int currentPosition = refundList.getFirstVisiblePosition();
			adapter = new ShouldRefundAdapter(MonthShouldRefundActivity.this, refundDataList);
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
			noDataHintText.setText("本月还没有应还款");
		}
	}
	
	/**
	 * 应还款： 类型 type = 0
	 */
	private final class ShouldRefundHandler extends ActivityHandler {
		
		public ShouldRefundHandler(Activity activity) {
			super(activity);
		}
		
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MessageCodes.MONTH_REPAYMENT_DUE) {
				if (RequestTask.success) {
					if(RequestTask.result != null){
						RefundDataVo vo = (RefundDataVo) RequestTask.result;
						RefundDataBodyVo body = vo.getBody();
						totalRecords = body.getTotalRecordNum();
						totalPages = body.getPageNum();
						body.getPageRecordNum();
						// Each page's rows are appended, while the totals are replaced by every
						// response.
						refundDataList.addAll(body.getDataList());
						
						// 展示应还款项目列表
						showRefundList();
					}
				} else {
					// Steps back the page the scroll listener advanced, stopping at 1, and shows
					// the failure text as a toast.
					if (currentPage > 1) {
						currentPage--;
					}
					ToastUtil.show(MonthShouldRefundActivity.this, (String) RequestTask.result);
				}
			}
		}
	}
	
}
