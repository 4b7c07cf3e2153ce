/*
 * Pages through the user's creditor records for the current state code and opens a detail screen
 * when a record is tapped. onCreate wires the views and requests the first page. The tab listener
 * resets the list, the page counter and the footer, then requests page 1 of the other state, and
 * scrolling to the footer requests the next page. Both list replies and detail replies arrive
 * through requestHandler: list replies are appended to mList and shown by showList, which removes
 * the footer once all records are loaded, while a detail reply starts MyInvestDetailInfoFragment
 * with dates cached by getdate.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_creditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseImageFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.adapter.MyCtorListAdapter;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentDetail;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentDetailBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentListVo;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentVo;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_invest.MyInvestDetailInfoFragment;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the logged-in user's creditor entries for one state, 10 per page, with two tabs that
 * switch the state between "3" and "4". Tapping an entry goes through getdate, which opens
 * MyInvestDetailInfoFragment.
 */
public class My_creditor extends BaseImageFragmentActivity implements ETongDaiDialog.ETongDaiDialogListener {

    private List<MyInvestMentListVo> mList = new ArrayList<MyInvestMentListVo>();
    private LinearLayout noDataHint;
    /**
     * Static, so its value is shared by every instance of this screen. It is set from the
     * launching Intent, overwritten with "3" or "4" by the tabs, sent as stateId in list requests
     * and passed on as the detail screen's type extra.
     */
    public static String type;
    private TextView acount_holding;
    private TextView acount_applying;
    private TextView holding_lin;
    private TextView appling_lin;
    private YiTongDaiApplication application;
    private Button goBackBtn;
    /**
     * These four date strings are filled by getdate and read when the detail reply is handled, so
     * at that moment they hold the dates of the most recently tapped record.
     */
    private String investTime;
    private String mStringFinishTime;
    private String claModifyTime;
    private String endTime;
    /**
     * Incremented for each list request, and a list reply whose handler seq differs is dropped.
     * Example: seq 1 for state "3" is in flight, a tab switch to "4" makes seq 2, and the late
     * seq-1 reply is then ignored instead of being appended to the new state's list.
     */
    private int requestSeq;
    /**
     * Set by queryItem and cleared when the latest list reply arrives; the scroll listener checks
     * it so the same page is not requested twice while a reply is pending.
     */
    private boolean loading;

 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_creator_listview);
        application = (YiTongDaiApplication) getApplication();
        type =getIntent().getStringExtra("type");
        noDataHint = (LinearLayout) findViewById(R.id.no_data_hint);
        mListView = (ListView)findViewById(R.id.list_view);
        acount_holding = (TextView)findViewById(R.id.my_acount_holding);
        acount_applying = (TextView)findViewById(R.id.my_acount_applying);
        holding_lin =(TextView)findViewById(R.id.fragment_my_account_one);
        appling_lin =(TextView)findViewById(R.id.fragment_my_account_tow);
        goBackBtn = (Button)findViewById(R.id.goBackBtn);
        
        mAdapter = new MyCtorListAdapter(this, mList);
        mListView.addFooterView(moreItemView);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position mList.size() is the footer row.
                if (position < mList.size()) {
                    getdate(mList.get(position));
                }
            }
        });
        // mList starts empty for a new instance, so this normally requests the first page;
        // showList runs here only if entries are already present.
        if (mList.size() == 0) {
            queryItem();
        } else {
            showList();
        }
        addClick();
    }
    
    private void  addClick(){
        ClickUtil.setClickListener(listenner, acount_applying,acount_holding,goBackBtn);
    }
    
    private View.OnClickListener listenner = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.goBackBtn:
                My_creditor.this.finish();
                break;
            case R.id.my_acount_holding:
                
                // When switching tabs, the entries are cleared and the adapter is notified before
                // the request, so the old state's rows disappear at once. Paging restarts at page
                // 1, and the footer is added back in case showList removed it after the previous
                // state was fully loaded.
                type="3";
                acount_holding.setTextColor(getResources().getColor(R.color.blue_one));
                holding_lin.setVisibility(View.VISIBLE);
                acount_applying.setTextColor(getResources().getColor(R.color.black_txt));
                appling_lin.setVisibility(View.INVISIBLE);
                mList.clear();
                mAdapter.notifyDataSetChanged();  
                start =1;
                 if (mListView.getFooterViewsCount() == 0) {
                        mListView.addFooterView(moreItemView);
                        System.out.println("添加footer");
                    }
                queryItem();
                break;
            case R.id.my_acount_applying:
               
                acount_holding.setTextColor(getResources().getColor(R.color.black_txt));
                holding_lin.setVisibility(View.INVISIBLE);
                acount_applying.setTextColor(getResources().getColor(R.color.blue_one));
                appling_lin.setVisibility(View.VISIBLE);
                type="4";
                mList.clear();
                mAdapter.notifyDataSetChanged();  
                start =1;
                if (mListView.getFooterViewsCount() == 0) {
                    mListView.addFooterView(moreItemView);
                    System.out.println("添加footer");
                }
                queryItem();
                break;

            default:
                break;
            }
        }
    };
    
    
    
    /**
     * Sends the detail request keyed by the record's borrower schedule, claim and user ids, then
     * formats the record's four dates as yyyy-MM-dd into fields. The detail branch of
     * requestHandler later copies those fields into the Intent extras.
     */
    private void getdate(MyInvestMentListVo vo){
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("rsbId", vo.getClaScheduleBorrower());
        paramHashMap.put("claId", vo.getClaId());
        paramHashMap.put("useId", application.getUserLoginInfo().getUserId());
        RequestCommand requestCommand = new RequestCommand();
        requestCommand.requestMyInvestDetailBodyVo(new requestHandler(this), this, paramHashMap);
        investTime = Util.formatDateStr("yyyy-MM-dd", vo.getClaCreateTime());
        mStringFinishTime = Util.formatDateStr("yyyy-MM-dd", vo.getIteRepayDeadline());
        claModifyTime = Util.formatDateStr("yyyy-MM-dd", vo.getClaModifyTime());
        endTime = Util.formatDateStr("yyyy-MM-dd", vo.getEndTime());
    }
    
    /**
     * Requests one page of 10 records for the given state. Each request gets a new handler stamped
     * with the next requestSeq, so only the newest list reply is applied.
     */
    private void getData(int page ,String type) { 
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("useId", application.getUserLoginInfo().getUserId());
        paramHashMap.put("pageSize", "10");
        paramHashMap.put("page", String.valueOf(page));
        paramHashMap.put("stateId", type);
        RequestCommand requestCommand = new RequestCommand();
        requestHandler handler = new requestHandler(this);
        handler.seq = ++requestSeq;
        requestCommand.requestMycrtorMentBodyVo(handler, this, paramHashMap);
    }
    
    /**
     * Handles both list replies and detail replies. seq is set only for list requests, and only
     * the list branch compares it with requestSeq.
     */
    private class requestHandler extends BaseHandler {
        private int seq;

        public requestHandler(Activity activity) {
            super(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Constants.MYACCOUNTT_INVESTMENT) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                // On a failed page, start is stepped back so the next scroll asks for the same
                // page again: start 3 fails and becomes 2, and the next scroll sets it back to 3.
                // Page 1 is not decremented.
                if (!command.isSuccess && start > 1) {
                    start--;
                }
                if (command.isSuccess) {
                    if (command.resData != null) {
                        MyInvestMentBodyVo vo = (MyInvestMentBodyVo) command.resData;
                        MyInvestMentVo v = vo.getBodyString();
                        // totalRecord is what showList compares against to decide when to remove
                        // the footer.
                        totalRecord = Integer.parseInt(v.getTotalRecordNum());
                        mList.addAll(v.getList());
                        showList();
                    }
                    
                } else if (command.stateCode != null && (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode.equals(LOGIN_CROWD_OUT_CODE))) {
                    // On a session timeout or crowd-out code, the dialog's previous button clears
                    // the stored login. If the activity is a HomeActivity, the button then clicks
                    // the home button; otherwise it returns SESSION_TIMEOUT_RESULT_CODE to the
                    // caller and finishes.
                    ErrorDialogUtil.showErrorDialog(mActivity.get(), command.resData.toString(), new ETongDaiDialog.ETongDaiDialogListener() {
                        
                        @Override
                        public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
                            dialog.dismiss();
                            YiTongDaiApplication application = (YiTongDaiApplication) mActivity.get().getApplication();
                            application.setUserLoginInfo(null);
                            if (mActivity.get() instanceof HomeActivity) {
                                HomeActivity.mHomeBt.performClick();
                            } else {
                                mActivity.get().setResult(SESSION_TIMEOUT_RESULT_CODE);
                                mActivity.get().finish();
                            }
                        }
                        
                        @Override
                        public void OnNextButtonClicked(ETongDaiDialog dialog) {
                        }
                        
                        @Override
                        public void OnMiddleButtonClicked(ETongDaiDialog dialog) {
                        }
                    });
                } else {
                    My_creditor.this.showError((String) command.resData);
                }
            } else if (msg.what == Constants.MYACCOUNT_INVESTMENT_DETAIL) {
                if (command.isSuccess) {
                    if (command.resData != null) {
                        MyInvestMentDetailBodyVo vo = (MyInvestMentDetailBodyVo) command.resData;
                        MyInvestMentDetail detail = vo.getBodyString();
                        
                        Intent  intent = new  Intent(My_creditor.this,MyInvestDetailInfoFragment.class);
                        intent.putExtra("MyInvestMentDetail", detail);
                        intent.putExtra("investTime", investTime);
                        intent.putExtra("mStringFinishTime", mStringFinishTime);
                        intent.putExtra("claModifyTime", claModifyTime);
                        intent.putExtra("endtime", endTime);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                } else {
                    My_creditor.this.showError((String) command.resData);
                }
            }
        }
        
    }

    @Override
    public void OnMiddleButtonClicked(ETongDaiDialog dialog) {
        
    }

    @Override
    public void OnNextButtonClicked(ETongDaiDialog dialog) {
       
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // More is loaded only when scrolling has stopped, the last visible index has reached the
        // adapter rows plus the footer, and the first row is not showing at the top. Because of
        // the last condition, a list whose rows all fit on screen from the first row never
        // triggers a load here.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex >= mAdapter.getCount() + mListView.getFooterViewsCount() && mListView.getFirstVisiblePosition() != 0) {
            loadMoreTxt.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            // The footer count check stops paging once showList has removed the footer, and the
            // loading flag blocks a second request while one is pending.
            if (mListView.getFooterViewsCount() > 0 && !loading) {
                start++;
                queryItem();
            }
        }
    }
    
    @Override
    protected void queryItem() {
        // With no login, an error is shown and loading stays unchanged, so no request goes out.
        if (mApplication.getUserLoginInfo() == null) {
            showError("未登录或登出");
            return;
        }
        loading = true;
        getData(start ,type);
    }
    
    @Override
    public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
        
    }
    
    private void showList() {
        if (mList == null || mList.size() == 0) {
            mListView.setVisibility(View.GONE);
            noDataHint.setVisibility(View.VISIBLE);
        } else {
            noDataHint.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // The selected position is saved and restored around notifyDataSetChanged so that
            // appending a page does not move the list.
            int position = mListView.getSelectedItemPosition();
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(position);
            // The footer is removed once the loaded count reaches the server total. With a total
            // of 23, the list grows to sizes 10, 20 and then 23, and the third reply removes the
            // footer.
            if (mList.size() >= totalRecord) {
                if (mListView.getFooterViewsCount() > 0) {
                    System.out.println("移除加载更多");
                    mListView.removeFooterView(moreItemView);
                }
            }
        }
    }
}
