/*
 * Lists the user's site messages page by page and opens one when it is tapped. getDatas requests
 * page `start` with ten messages per page. requestHandler appends each reply to mList, records the
 * server's total and calls showList, which creates the adapter the first time and only refreshes
 * it after that. When scrolling stops with the load-more footer in view, start is incremented and
 * the next page is requested. A tap requests that message's detail. On success the handler lowers
 * the app's unread count when needed, finishes this screen and starts MyNewsDetailFragment with
 * the returned message.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_news;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyNewsListFragment extends BaseFragmentActivity implements AbsListView.OnScrollListener {

    private ListView site_list;
    /**
     * This is the adapter position of the last visible row, and onScroll updates it only while the
     * footer is attached. Example: 10 messages plus the footer, with rows 3 onward showing 8 rows,
     * gives 3 + 8 - 1 = 10. That equals the adapter count, which means the footer row is on
     * screen.
     */
    protected int lastVisibleIndex;
    protected LinearLayout loadMoreTxt;
    protected RelativeLayout progressBarLayout;
    protected ProgressBar progressBar;
    private MyNewsAdapter adapter;
    private LinearLayout moreItemView;
    /**
     * The page number is 1-based and is sent as "page". It only grows, and each reply is appended
     * to mList.
     */
    protected int start = 1;
    private List<MyNewsListItemVo> mList = new ArrayList<MyNewsListItemVo>();
    protected boolean hasMore = false;
    private TextView site_notice_back;
    /**
     * This is the server's total message count, parsed from every list reply. showList compares it
     * with mList.size() to decide when to drop the footer.
     */
    private int totalRecord = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_news_list_view);
        initView();
        getDatas();
        addClick();
    }

    private void addClick() {
        site_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyNewsListItemVo vo = (MyNewsListItemVo) parent.getItemAtPosition(position);
                HashMap<String, String> paramHashMap = new HashMap<String, String>();
                paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
                paramHashMap.put("mesId", vo.getMesId());
                // The detail request is keyed by the user id and the tapped message's mesId. Its
                // reply goes to requestHandler, which opens the detail screen on success.
                new RequestCommand().requestMyNewsDetail(new requestHandler(MyNewsListFragment.this), MyNewsListFragment.this,
                        paramHashMap);
            }
        });
    }

    private void initView() {
        // The footer is inflated once without a parent so the same view can be added and removed
        // on the list.
        moreItemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.more_item_views, null);
        loadMoreTxt = (LinearLayout) moreItemView.findViewById(R.id.load_more_txt);
        progressBar = (ProgressBar) moreItemView.findViewById(R.id.progress);
        progressBarLayout = (RelativeLayout) moreItemView.findViewById(R.id.progress_layout);
        site_list = (ListView) findViewById(R.id.list_view);
        site_notice_back = (TextView) findViewById(R.id.news_back);
        site_notice_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        site_list.setOnScrollListener(this);

    }

    private void getDatas() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        // Without login info the request still goes out, with an empty useId.
        if (mApplication.getUserLoginInfo() != null && mApplication.getUserLoginInfo().getUserId() != null) {
            paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());

        } else {
            paramHashMap.put("useId", "");
        }
        paramHashMap.put("pageSize", "10");
        paramHashMap.put("page", start + "");
        new RequestCommand().requestMyNewsItemBodyVo(new requestHandler(this), this, paramHashMap);
    }

    private void showList() {

        if (mList.size() > 0 || mList != null) {
            if (adapter == null) {
                // The adapter wraps mList itself, so later addAll calls show up after
                // notifyDataSetChanged without a new adapter.
                adapter = new MyNewsAdapter(this, mList);
                // The footer is added before setAdapter. It is not selectable, so taps on it never
                // reach the item click handler.
                site_list.addFooterView(moreItemView, null, false);
                site_list.setAdapter(adapter);
                // Example: with totalRecord 7 and a first page of 7 messages, 7 >= 7, so the
                // footer is removed at once and no load-more row appears.
                if (mList.size() >= totalRecord) {
                    site_list.removeFooterView(moreItemView);
                }
            } else {
                adapter.notifyDataSetChanged();
                if (mList.size() >= totalRecord) {
                    // The footer may already be gone from an earlier page, so the count is checked
                    // before removing it.
                    if (site_list.getFooterViewsCount() > 0) {
                        site_list.removeFooterView(moreItemView);
                    }

                }

            }

        }
    }

    /**
     * One handler serves both the list reply and the detail reply, told apart by msg.what. The
     * parsed reply is read from command, which is filled in by BaseHandler.
     */
    private class requestHandler extends BaseHandler {
        public requestHandler(Activity activity) {
            super(activity);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Constants.MYACCOUNT_MYMESSAGE) {
                if (command.isSuccess) {
                    if (command.resData == null)
                        return;
                    MyNewsItemBodyVo vo = (MyNewsItemBodyVo) command.resData;
                    MyNewsItemVo mentVo = vo.getBody();
                    // totalRecordNum arrives as a string. A non-numeric value throws here before
                    // the page is appended.
                    totalRecord = Integer.parseInt(mentVo.getTotalRecordNum());
                    mList.addAll(mentVo.getList());
                    showList();
                } else {
                    showError((String) command.resData);
                }


            } else if (msg.what == Constants.MYACCOUNT_MYMESSAGE_DETAIL) {
                if (command.isSuccess) {
                    if (command.resData == null)
                        return;
                    MyNewsDetailBodyVo bodyVo = (MyNewsDetailBodyVo) command.resData;
                    MyNewsListItemVo vo = bodyVo.getBody();
                    // When the detail reply has mesReadState "1", the application-wide unread
                    // count string is lowered by one, for example from "5" to "4".
                    if (bodyVo.getBody().getMesReadState().equals("1")) {
                        YiTongDaiApplication lApplication = (YiTongDaiApplication) getApplication();
                        String lNotReadMsg = lApplication.getNotReadMsg();
                        int lNotReadMsgInt = Integer.parseInt(lNotReadMsg);
                        lApplication.setNotReadMsg(String.valueOf(lNotReadMsgInt - 1));
                    }

                    Intent intent = new Intent(MyNewsListFragment.this, MyNewsDetailFragment.class);
                    intent.putExtra("MyNewsListItemVo", vo);
                    System.out.println("want to finish");
                    // This screen is finished before the detail screen starts, so the detail
                    // screen's back button rebuilds navigation itself.
                    finish();

                    startActivity(intent);

                } else {
                    showError((String) command.resData);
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
        // A new page is requested only when scrolling settles and the last visible position equals
        // the adapter count, that is, when the footer row is showing.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == adapter.getCount()) {
            loadMoreTxt.setVisibility(View.VISIBLE);
            start++;

            getDatas();

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // After the footer is removed, lastVisibleIndex keeps its last value and is no longer
        // updated.
        if (site_list.getFooterViewsCount() == 0) {

        } else {
            lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        }

    }
}
