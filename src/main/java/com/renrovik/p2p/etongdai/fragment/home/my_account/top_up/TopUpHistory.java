/*
 * Lists the user's recharge records fifteen at a time, fetching further pages when the list is
 * scrolled to its end. loadPage sends a request with the user id, page size and page number;
 * TopUpHistoryHandler appends the returned records to topUpList, stores the server's total in
 * totalCount and calls refreshList, which switches between the list and the empty layout.
 * currentPage and totalCount, inherited from BaseActivity2, are shared between the scroll listener
 * and the handler: the listener raises currentPage before a request and the handler lowers it
 * again when that request fails.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.top_up;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.adapter.TopUpAdapter;
import com.renrovik.p2p.etongdai.activity.BaseActivity2;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.net.ActivityHandler;
import com.renrovik.p2p.etongdai.net.ApiClient;
import com.renrovik.p2p.etongdai.net.RequestTask;
import com.renrovik.p2p.etongdai.request.MessageCodes;
import com.renrovik.p2p.etongdai.request.RequestParams;
import com.renrovik.p2p.etongdai.data.vo.TopUpHistoryBody;
import com.renrovik.p2p.etongdai.data.vo.TopUpHistoryBodyVo;
import com.renrovik.p2p.etongdai.data.vo.TopUpHistoryDetails;
import com.renrovik.p2p.etongdai.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充值记录
 *
 */
@SuppressLint("HandlerLeak")
public class TopUpHistory extends BaseActivity2 {

    private YiTongDaiApplication app;
    private Button goBackButton;
    private LinearLayout noDataLayout;
    private List<TopUpHistoryDetails> topUpList = new ArrayList<TopUpHistoryDetails>();
    private TopUpAdapter adapter;
    private ListView listView;
    private Toast toast;

    /**
     * Each call creates a new handler and request; the handler appends, so each page number must
     * be requested only once or its records appear twice.
     */
    private void loadPage(int page) {
        app = (YiTongDaiApplication) TopUpHistory.this.getApplication();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("useId", app.userInfo.getUserId());

        params.put("pageSize", "15");
        params.put("page", page + "");
        new ApiClient();
        ActivityHandler handler = new TopUpHistoryHandler(TopUpHistory.this);
        RequestParams requestParams = new RequestParams(MessageCodes.TOP_UP_HISTORY, handler);
        requestParams.params = params;
        requestParams.url = "service/payment/selectRechargeList";
        requestParams.loadingMessage = "加载中...";
        requestParams.showLoading = true;
        requestParams.activity = TopUpHistory.this;
        new RequestTask(this, requestParams).execute();

    }

    /**
     * Loads currentPage only while the list holds no more than totalCount records; before any
     * response the list is empty.
     */
    @Override
    protected final void loadInitialData() {
        if (topUpList.size() <= totalCount) {
            loadPage(currentPage);
        }
    }

    /**
     * An empty list hides the ListView and shows the no-data layout instead.
     */
    public final void refreshList() {
        if (topUpList == null || topUpList.size() == 0) {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        noDataLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // notifyDataSetChanged can move the list, so the first visible position is saved and
        // restored to keep the user's place after records are appended.
        int position = listView.getFirstVisiblePosition();
        adapter.notifyDataSetChanged();
        listView.setSelection(position);

        // The footer added in onCreate is removed after the first refresh that has records.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_history);
        goBackButton = (Button) this.findViewById(R.id.goBackBtn);
        goBackButton.setOnClickListener(backClickListener);
        listView = (ListView) this.findViewById(R.id.lv_topup_history);
        noDataLayout = (LinearLayout) this.findViewById(R.id.ll_no_data);
        adapter = new TopUpAdapter(this, topUpList);

        // addFooterView is called before setAdapter, which older Android versions require for a
        // ListView footer.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // On a new instance topUpList is empty, so the first page is requested; refreshList runs
        // only if records are already held.
        if (topUpList.size() <= totalCount) {
            if (topUpList.size() == 0) {
                loadInitialData();
            } else {
                refreshList();
            }
        }
    }

    private final class TopUpHistoryHandler extends
            ActivityHandler {
        public TopUpHistoryHandler(Activity activity) {
            super(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MessageCodes.TOP_UP_HISTORY) {
                if (result.success) {
                    if (result.data != null) {
                        TopUpHistoryBody historyBody = (TopUpHistoryBody) result.data;
                        TopUpHistoryBodyVo bodyBean = historyBody.getBody();
                        // totalCount comes from the string getTotalRecordNum(); a non-numeric
                        // value makes parseInt throw.
                        totalCount = Integer.parseInt(bodyBean.getTotalRecordNum());
                        List<TopUpHistoryDetails> list = bodyBean.getList();
                        topUpList.addAll(list);
                        // E.g. with 40 records on the server, three pages leave 15, 30 and 40
                        // records, each within totalCount, so each is shown.
                        if (topUpList.size() <= totalCount) {
                            refreshList();
                        }
                    }
                } else {
                    // A failed later page undoes the currentPage++ from onScrollStateChanged, so
                    // the next scroll asks for the same page again; a failed first page was never
                    // incremented and is left alone.
                    if (topUpList.size() > 0) {
                        currentPage--;
                    }
                    // The toast is skipped while the application-wide suppressErrorToast flag is
                    // set.
                    if (!YiTongDaiApplication.suppressErrorToast) {
                        ToastUtil.show(TopUpHistory.this,
                                (String) result.data);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 37128 is set before the back handling so the calling activity receives it.
        setResult(37128);
        super.onBackPressed();
        finish();
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page loads when scrolling stops with the inherited lastItemIndex equal to the
        // adapter's count; e.g. with 15 of 40 records loaded, currentPage is raised and that page
        // is fetched.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemIndex == adapter.getCount()) {
            loadingProgress.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
            if (topUpList.size() < totalCount) {
                currentPage++;
                loadPage(currentPage);
            } else {
                // One Toast is created and then reused, so repeated scrolls at the end update and
                // reshow it instead of queueing new toasts.
                if (toast == null) {
                    adapter.notifyDataSetChanged();
                    toast = Toast.makeText(getApplicationContext(), "已加载完成，没有更多了",
                            Toast.LENGTH_SHORT);
                } else {
                    toast.setText("已加载完成，没有更多了");
                }
                toast.show();
            }
        }
    }

}
