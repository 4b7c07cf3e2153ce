/*
 * Shows the user's withdrawal history as a paged list. onCreate wires the list, adapter and
 * footer, then either requests the current page through loadIfEmpty and loadPage or refreshes the
 * view from data already held. loadPage posts the user id, a page size of 15 and the page number
 * to the withdrawal history endpoint through RequestTask. CashHistoryHandler takes the reply,
 * stores the server's total record count, appends the page to cashHistoryList and calls
 * updateListView. Scrolling to the last row while idle requests the next page until the list
 * reaches totalRecords, and after that shows a "no more" toast instead.
 */
package com.renrovik.p2p.etongdai.activity.cash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.adapter.CashHistoryAdapter;
import com.renrovik.p2p.etongdai.activity.BaseActivity2;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.request.MessageCodes;
import com.renrovik.p2p.etongdai.request.RequestParams;
import com.renrovik.p2p.etongdai.network.ActivityHandler;
import com.renrovik.p2p.etongdai.network.ApiClient;
import com.renrovik.p2p.etongdai.network.RequestTask;
import com.renrovik.p2p.etongdai.data.vo.CashHistoryBody;
import com.renrovik.p2p.etongdai.data.vo.CashHistoryBodyItemVo;
import com.renrovik.p2p.etongdai.data.vo.CashHistoryBodyVo;
import com.renrovik.p2p.etongdai.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提现历史记录
 */
@SuppressLint("HandlerLeak")
public class CashHistoryActivity extends BaseActivity2 {
		

	/** listView控件*/
	private ListView historyListView;
	/**
	 * Created once and then only retitled, so repeated end-of-list scrolls reuse one toast rather
	 * than stacking new ones.
	 */
	private Toast toast;
	private LinearLayout noDataLayout;
	/** 自定义适配器*/
	private CashHistoryAdapter adapter;
	/**
	 * The adapter is built on this same list instance, so appending here and calling
	 * notifyDataSetChanged is how new pages reach the screen; assigning a new list would leave the
	 * adapter showing the old one.
	 */
	private List<CashHistoryBodyVo> cashHistoryList = new ArrayList<>();
	private YiTongDaiApplication app;
	/**
	 * 返回上一页图标
	 */
	private Button goBackButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_history);
		
		goBackButton = (Button) findViewById(R.id.goBackBtn);
		goBackButton.setOnClickListener(backClickListener);		
		
		historyListView = (ListView) findViewById(R.id.lv_cashhistory);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
		adapter = new CashHistoryAdapter(this, cashHistoryList);
		
		// The footer is added before setAdapter, which older ListView versions require.
		historyListView.addFooterView(footerView);
		historyListView.setAdapter(adapter);

		historyListView.setOnScrollListener(this); 
		// totalRecords and pageNumber are inherited; when the list already holds more rows than
		// the known total, neither a load nor a refresh happens.
		if(cashHistoryList.size() > totalRecords){
			return;
		}
		if(cashHistoryList.size() == 0){
			loadIfEmpty();
		}else{
			updateListView();
		}
	}

	private final class CashHistoryHandler extends ActivityHandler{

		public CashHistoryHandler(Activity activity) {
			super(activity);
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == MessageCodes.WITHDRAWAL_HISTORY){
				if(RequestTask.isSuccess){
					Log.i("star", "command.resData44444" +RequestTask.resData);
					if(RequestTask.resData != null){
						CashHistoryBody body = (CashHistoryBody)RequestTask.resData;
						CashHistoryBodyItemVo itemVo = body.getBody();
						// The total arrives as a string, and a non-numeric value would make
						// parseInt throw inside the handler.
						totalRecords = Integer.parseInt(itemVo.getTotalRecordNum());
						cashHistoryList.addAll(itemVo.getList());
						// A page that pushes the list past the server's total is kept in the list
						// but not drawn.
						if(cashHistoryList.size() > totalRecords){
							return;
						}

						
						updateListView();
					}
				}
				else{
					ToastUtil.show(CashHistoryActivity.this, (String) RequestTask.resData);
				}
			}		
		}

		
	}

	@Override
	public void onBackPressed() {
		// Result code 37128 is handed back to the calling screen before it closes.
		setResult(37128);
		super.onBackPressed();
		finish();
	}
	
	/**
	 * 加载一页数据
	 */
	private void loadPage(int page) {
		app = (YiTongDaiApplication) getApplication();
		HashMap<String, String> bodyParamMap=new HashMap<String, String>();
			
        bodyParamMap.put("useId", app.userInfo.getUserId());	//用户Id

        // Fixed page size of 15. With 32 records, two pages give 30 rows, which is below 32, so
        // the next idle scroll at the bottom requests a third page that brings the list to 32;
        // after that the toast is shown instead.
        bodyParamMap.put("pageSize", "15");
        
        bodyParamMap.put("page", String.valueOf(page));
        
		ApiClient apiClient = new ApiClient();
		// A new handler is made for each request, so each reply is delivered to a handler bound to
		// this activity.
		CashHistoryHandler handler = new CashHistoryHandler(this);
		//创建RequestTask
		RequestParams params = new RequestParams(MessageCodes.WITHDRAWAL_HISTORY, handler);
		params.params = bodyParamMap;
		params.url="service/withdrawal/history";
		params.loadingText="加载中...";
		params.showLoading=true;
		params.activity=CashHistoryActivity.this;
	
		//调用后台
		new RequestTask(CashHistoryActivity.this, params).execute();
	}
	/**
	 * 列表未超过总记录数时加载当前页数据
	 */
	@Override
	protected final void loadIfEmpty() {
		// Uses <=, so a load is still made when the list size equals the known total.
		if(cashHistoryList.size() <= totalRecords){
			loadPage(pageNumber);
		}
	}
	//更新listview视图
	public final void updateListView(){
		if (cashHistoryList == null || cashHistoryList.size() == 0) {
			historyListView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			historyListView.setVisibility(View.VISIBLE);
			// The first visible position is read before the refresh and restored afterwards, so
			// appending a page does not move the user's scroll position.
			int firstVisiblePosition = historyListView.getFirstVisiblePosition();
			adapter.notifyDataSetChanged();
			historyListView.setSelection(firstVisiblePosition);
			// The loading footer is removed once rows are shown.
			if(historyListView.getFooterViewsCount()>0){
				historyListView.removeFooterView(footerView);
			}
		}
	}
	
	//滚动
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			//在滚动到了最后一行
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == adapter.getCount()) {
				loadingView.setVisibility(View.GONE);
				endView.setVisibility(View.VISIBLE); 
				// pageNumber is only incremented here, immediately before the request that uses
				// it.
				if (cashHistoryList.size() < totalRecords) {
					pageNumber++;
					loadPage(pageNumber);
				} else if(toast == null){
					adapter.notifyDataSetChanged();
					toast = Toast.makeText(getApplicationContext(), "已加载完成，没有更多了", Toast.LENGTH_SHORT);
				}else {
					toast.setText("已加载完成，没有更多了");
				}
				if (toast != null) {
					toast.show();
				}
			}
	}
}
