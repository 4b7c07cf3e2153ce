/*
 * Shows a paged list of notices, fetched ten at a time, and opens a detail screen when a row is
 * tapped. onCreate builds the views, requests page `start` through getDatas, and wires the row
 * clicks. Each list reply reaches RequestHandler, which appends the rows to `list`, advances
 * `start` and calls showList; showList creates or refreshes the adapter and drops the load-more
 * footer once every record is held. Scrolling to the footer row requests the next page while the
 * footer is present; `isLoading` keeps two page requests from running at once. A row tap sends a
 * detail request, and its reply opens the detail screen.
 */
package com.renrovik.p2p.etongdai.fragment.home.more.site_notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.adapter.MyNewsAdapter;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.MyNewsDetailBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyNewsItemBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyNewsItemVo;
import com.renrovik.p2p.etongdai.data.vo.MyNewsListItemVo;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_news.MyNewsDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Site_NoticeActivity extends BaseFragmentActivity implements AbsListView.OnScrollListener{
	
	private ListView site_list;
	private MyNewsAdapter adapter;
	private TextView site_notice_back;
	private List<MyNewsListItemVo> list;
	private LinearLayout moreItemView;
	
	/**
	 * Adapter position of the last row on screen, updated by onScroll and read by
	 * onScrollStateChanged.
	 */
	protected int lastVisibleIndex;
	protected LinearLayout loadMoreTxt;
	protected ProgressBar progressBar;
	protected RelativeLayout progressBarLayout;
	protected boolean hasMore;
	/**
	 * Page number sent as "page", starting at 1. It moves on only after a successful list reply,
	 * so a failed request leaves the same page to be requested again.
	 */
	protected int start = 1;
	/**
	 * Total taken from the server's reply; showList compares the list size with it to decide
	 * whether more pages remain.
	 */
	private int totalRecord = 0;//总条数
	/**
	 * True while a list page request is outstanding.
	 */
	private boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_notice);
		
		initView();
		getDatas();
		addClick();
	}
	
	/*
	 * 点击事件集中管理
	 */
	private void addClick(){
		
		site_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long arg3) {
				// Taps on header rows or the load-more footer do nothing, and only data rows are
				// cast. With 10 items and one footer, getCount is 11, so position 10 is the
				// footer.
				if(position<site_list.getHeaderViewsCount() ||
						position>=site_list.getCount()-site_list.getFooterViewsCount()){
				}else{
					MyNewsListItemVo newsListItem = (MyNewsListItemVo) parent.getItemAtPosition(position);
					HashMap<String, String> paramHashMap=new HashMap<String, String>();
					// When no user is logged in, an empty user id is sent.
					if( null!=mApplication.getUserLoginInfo() && null!=mApplication.getUserLoginInfo().getUserId()){
						paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
					}else{
						paramHashMap.put("useId", "");
					}
					paramHashMap.put("mesId", newsListItem.getMesId());
					new RequestCommand().requestMyNewsDetail(new RequestHandler(Site_NoticeActivity.this),Site_NoticeActivity.this, paramHashMap);
				}
			}
		});
	}
	
	
	private void initView(){
		
		moreItemView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.more_item_views, null);
		loadMoreTxt = (LinearLayout)moreItemView.findViewById(R.id.load_more_txt);
		progressBar= (ProgressBar)moreItemView.findViewById(R.id.progress);
		progressBarLayout = (RelativeLayout) moreItemView.findViewById(R.id.progress_layout);
		
		site_list  = (ListView) findViewById(R.id.list_site_notice);
		site_notice_back = (TextView) findViewById(R.id.site_notice_back);
		
		System.out.println("添加头部件");
		// The footer is added here, before showList sets the adapter, so it is part of getCount in
		// both the click check and the scroll check.
		site_list.addFooterView(moreItemView);
		
		list = new ArrayList<MyNewsListItemVo>();
		
		site_notice_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		site_list.setOnScrollListener(this);
	}
	
	/**
	 * 获取数据
	 */
	private void getDatas(){
		HashMap<String, String> hashMap=new HashMap<String, String>();
		if( null!=mApplication.getUserLoginInfo() && null!=mApplication.getUserLoginInfo().getUserId()){
			hashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
		}else{
			hashMap.put("useId", "");
		}
		hashMap.put("pageSize", "10");
		// The current page goes out as text; for example, start 3 is sent as "3".
		hashMap.put("page", start+"");
		
		// Set before the request is sent and cleared when the list reply comes back, whether or
		// not it succeeded.
		isLoading = true;
		RequestCommand command = new RequestCommand();
		command.requestMyNewsItemBodyVo(new RequestHandler(Site_NoticeActivity.this),Site_NoticeActivity.this,hashMap);
	}
	
	private void showList() {
		if (list.size()>0||list!=null) {
			// The first reply creates the adapter over `list`; later replies only append to `list`
			// and notify.
			if(adapter==null){
				adapter = new MyNewsAdapter(this,list);
				site_list.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
			// Example: with totalRecord 25, the third reply brings the list to 25, so the footer
			// is removed. With no footer, onScrollStateChanged stops loading.
			if(list.size()>=totalRecord){
				if(site_list.getFooterViewsCount()>0){
					System.out.println("移除脚部件");
					site_list.removeFooterView(moreItemView);
				}
			}
		}
	}


	public int getTotalRecord() {
		return totalRecord;
	}

	public boolean isHasMore() {
		return hasMore;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		System.out.println("lastVisibleIndex----------" + lastVisibleIndex);
		System.out.println("site_list.getCount()----------" + site_list.getCount());
		// Loads the next page only when scrolling stops, no request is running, the footer is
		// still present, and the last visible row is the last position. With 10 rows plus the
		// footer, getCount is 11, so lastVisibleIndex must be 10.
		if (scrollState == SCROLL_STATE_IDLE
				&& !isLoading
				&& site_list.getFooterViewsCount()>0
				&& (lastVisibleIndex == site_list.getCount() - 1 )) {
			loadMoreTxt.setVisibility(View.VISIBLE);
			getDatas();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible row 5 with 6 rows on screen gives 10.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The msg.what code tells a list-page reply apart from a detail reply.
			if (msg.what==Constants.MYACCOUNT_MYMESSAGE) {
				isLoading = false;
				if (command.isSuccess) {
					if(command.resData!=null){
						MyNewsItemBodyVo vo = (MyNewsItemBodyVo) command.resData;
						MyNewsItemVo mentVo = vo.getBody();
						// parseInt throws if the reply's total is not a number.
						totalRecord = Integer.parseInt(mentVo.getTotalRecordNum());
						list.addAll(mentVo.getList());
						start++;
						showList();
					}
				} else {
					showError((String) command.resData);
				}
			}else if (msg.what==Constants.MYACCOUNT_MYMESSAGE_DETAIL) {
				// A detail reply does not change isLoading, which only tracks list pages.
				if (command.isSuccess) {
					if(command.resData!=null){
						MyNewsDetailBodyVo bodyVo = (MyNewsDetailBodyVo) command.resData;
						MyNewsListItemVo itemVo = bodyVo.getBody();
						Intent intent = new Intent(Site_NoticeActivity.this,MyNewsDetailFragment.class);
						intent.putExtra("MyNewsListItemVo",itemVo);
						startActivity(intent);
						// finish only marks this screen to close, so the unread-count update below
						// still runs.
						finish();
						
						//将未读的消息量减1
						if(bodyVo.getBody().getMesReadState().equals("1")){
							YiTongDaiApplication application = (YiTongDaiApplication) getApplication();
							String notReadMsg = application.getNotReadMsg();
							int i = Integer.parseInt(notReadMsg);
							// The count is stored as text: "4" is parsed, reduced by one and saved
							// as "3".
							application.setNotReadMsg(String.valueOf(i-1));
						}
						
					}
				} else {
					showError((String) command.resData);
				}
			}
		}
		
	}
	
}
