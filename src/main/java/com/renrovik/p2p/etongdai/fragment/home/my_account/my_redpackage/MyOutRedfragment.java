/*
 * Lists the red packets the server returns for state "2" (the out-of-date tab) and switches to the
 * other red-packet tabs. initView sends a 40-per-page count query, whose reply only stores the
 * total in num. It then attaches the footer and an adapter over mInvestList and, if login info
 * exists, requests page `start`. RequestHandler appends each page, shows either the list or the
 * no-data hint, and removes the footer once everything is loaded. Scrolling to the footer requests
 * the next page. Tab clicks replace content_layout with another fragment on the back stack. The
 * zgzsq view and the back key close the hosting activity.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_redpackage;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.MyRedPagevo;
import com.renrovik.p2p.etongdai.data.vo.MyRedchildbodyvo;
import com.renrovik.p2p.etongdai.data.vo.MyRedchildvo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.BaseBackFragment;
import com.renrovik.p2p.etongdai.util.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOutRedfragment extends BaseBackFragment {
    private ListView lv_fragment_my_redpackage_show;
    /**
     * This list is shared with the adapter created in initView. RequestHandler appends every page
     * to it, and it is never cleared, so pages add up.
     */
    private List<MyRedchildbodyvo> mInvestList;
    private TextView tv_notUsed_line;
    private TextView tv_used_line;
    private TextView tv_outofdate_line;
    private TextView navigationTitleTxt;
    private LinearLayout noDataHintTv;
    private Button operationBtn;
    TextView outtab;
    TextView usetab;
    TextView nooutab;
    TextView but;
    /**
     * Total count from the queryItemss response. RequestHandler reads the total from its own page
     * response.
     */
    int num=0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. The views are looked up later, in initView,
        // through getView().
        View view=inflater.inflate(R.layout.fragment_outred, null);
        return view;
    }
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are set up here rather than in onCreateView because initView needs both
        // getView() and getActivity().
        initView();
    }
    private View.OnClickListener listener=new View.OnClickListener() {
        public void onClick(View v) {
            changeBottomLine(v);
        }
    };
    private void initView() {
        imageListView = (ListView)getView().findViewById(R.id.invest_list_view);
        noDataHintTv = (LinearLayout)getView().findViewById(R.id.no_data_hint_tv);
        // The count query runs alongside the page request. Its reply is handled by
        // RequestHandlerrr and does not touch mInvestList, so it can be sent before the list is
        // created.
        queryItemss();
        nooutab=(TextView) getView().findViewById(R.id.fragment_my_redpackage_notused_tab);
        usetab=(TextView) getView().findViewById(R.id.fragment_my_redpackage_used_tab);
        outtab=(TextView) getView().findViewById(R.id.fragment_my_redpackage_outofdate_tab);
        mInvestList=new ArrayList<MyRedchildbodyvo>();
        mAdapter = new Myredpageout(this, mInvestList,getActivity());
        // The footer is attached before setAdapter, and it starts with the load-more row.
        imageListView.addFooterView(moreItemView);
        imageListView.setAdapter(mAdapter);
        imageListView.setOnScrollListener(this);
        tv_notUsed_line=(TextView) getView().findViewById(R.id.fragment_my_redpackage_notused_line);
        tv_used_line=(TextView) getView().findViewById(R.id.fragment_my_redpackage_used_line);
        tv_outofdate_line=(TextView) getView().findViewById(R.id.fragment_my_redpackage_outofdate_line);
        but=(TextView) getView().findViewById(R.id.zgzsq);
        // With no login info, no page is requested and the footer is removed, so no load-more row
        // appears.
        if (mApplication.getUserLoginInfo() != null
                && !mApplication.getUserLoginInfo().equals("")) {
            queryItems();
        }else {
            imageListView.removeFooterView(moreItemView);
        }
        initClick();
    }
    private void initClick() {
        // All four views share one listener, and changeBottomLine dispatches on the clicked view's
        // id.
        ClickUtil.setClickListener(listener, outtab,nooutab,usetab,but);
    }
    //切换fragment事件
    private void changeBottomLine(View view) {
        // Each click starts a new transaction. A tab replaces content_layout with a new fragment
        // instance and pushes a back-stack entry named by its tag, so choosing this tab again
        // builds a fresh copy that reloads from page 1.
        mFragmentTransaction=mFragmentManager.beginTransaction();
        int item = view.getId();
        switch (item) {
            case R.id.fragment_my_redpackage_notused_tab:
                mFragmentTransaction.replace(R.id.content_layout,new Myredfragment(), "Myredfragment");
                mFragmentTransaction.addToBackStack("Myredfragment");
                mFragmentTransaction.commit();
                break;
            case R.id.fragment_my_redpackage_used_tab:
                mFragmentTransaction.replace(R.id.content_layout,new MyUseRedfragmet(), "MyUseRedfragmet");
                mFragmentTransaction.addToBackStack("MyUseRedfragmet");
                mFragmentTransaction.commit();
                break;
            case R.id.fragment_my_redpackage_outofdate_tab://点击过期红包，不显示没有数据的提示
                mFragmentTransaction.replace(R.id.content_layout, new MyOutRedfragment(), "MyOutRedfragment");
                mFragmentTransaction.addToBackStack("MyOutRedfragment");
                mFragmentTransaction.commit();
                // This hides the hint on the current instance, which is being replaced by the new
                // one.
                noDataHintTv.setVisibility(View.GONE);
                break;
            case R.id.zgzsq:
                // 关闭红包页面
                getActivity().finish();
                break;
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // As in the news list, the next page is loaded only when scrolling stops with the footer
        // row as the last visible position.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleIndex == mAdapter.getCount()
                ) {
            loadMoreTxt.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            // start is raised before the request. On a failed reply RequestHandler lowers it
            // again, so page 3 failing returns start to 2 and the next scroll retries page 3.
            start++;
            if (mApplication.getUserLoginInfo() != null
                    && !mApplication.getUserLoginInfo().equals("")) {
                queryItems();
            } else {
                showError("请登录");
            }
        }
    }
    /**
     * Requests page `start` with 10 packets per page and state "2". useId is left out entirely
     * when no user id is known.
     */
    protected void queryItems() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("pageSize", "10");
        paramHashMap.put("page", String.valueOf(start));
        paramHashMap.put("state","2");
        mApplication = (YiTongDaiApplication)getActivity().getApplication();
        UserLoginVo vo = null;
        if(mApplication != null){
            vo =mApplication.getUserLoginInfo();
            if(vo != null && vo.getUserId() != null){
                paramHashMap.put("useId", vo.getUserId());
            }
        }
        new RequestCommand().requestMyredpag(new RequestHandler(this), getActivity(), paramHashMap);
    }
    /**
     * Asks for the first page of 40 with the same state. RequestHandlerrr keeps only the total
     * from this reply.
     */
    protected void queryItemss() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("pageSize", "40");
        paramHashMap.put("page", "1");
        paramHashMap.put("state","2");
        mApplication = (YiTongDaiApplication)getActivity().getApplication();
        UserLoginVo vo = null;
        if(mApplication != null){
            vo =mApplication.getUserLoginInfo();
            if(vo != null && vo.getUserId() != null){
                paramHashMap.put("useId", vo.getUserId());
            }
        }
        new RequestCommand().requestMyredpag(new RequestHandlerrr(this), getActivity(), paramHashMap);
    }

    private class RequestHandler extends BaseHandler {
        public RequestHandler(Fragment fragment) {
            super(fragment);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment comes from BaseHandler's mFragment and is used for every field update
            // below.
            MyOutRedfragment fragment = (MyOutRedfragment) mFragment.get();
            if (msg.what == Constants.MYREDPAGE) {
                if (command.isSuccess) {
                    if (command.resData != null) {
                        MyRedPagevo vo = (MyRedPagevo) command.resData;
                        MyRedchildvo bodyVo = vo.getBody();

                        // The total comes with the page itself, so it does not depend on when the
                        // count response arrives.
                        fragment.totalRecord = bodyVo.getTotalRecordNum();
                        fragment.mInvestList.addAll(bodyVo.getList());

                        // Pages only add up, so the list is empty here only while nothing has been
                        // loaded yet. In that case the list is hidden and the no-data hint is
                        // shown.
                        if (fragment.mInvestList == null || fragment.mInvestList.size() == 0) {
                            fragment.imageListView.setVisibility(View.GONE);
                            fragment.noDataHintTv.setVisibility(View.VISIBLE);
                        } else {
                            fragment.noDataHintTv.setVisibility(View.GONE);
                            fragment.imageListView.setVisibility(View.VISIBLE);
                            fragment.mAdapter.notifyDataSetChanged();
                            // Example: with a total of 23, the footer is removed once the list
                            // reaches 23 rows after page 3. After page 2, with 20 rows, the
                            // load-more text comes back and the progress row is hidden.
                            if (fragment.mInvestList.size() >= fragment.totalRecord) {
                                if (fragment.imageListView.getFooterViewsCount() > 0) {
                                    fragment.imageListView.removeFooterView(fragment.moreItemView);
                                }
                            } else {
                                fragment.loadMoreTxt.setVisibility(View.VISIBLE);
                                fragment.progressBarLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // A failed page rolls back the increment from onScrollStateChanged and
                    // restores the load-more text, so the same page can be retried.
                    fragment.start--;
                    fragment.loadMoreTxt.setVisibility(View.VISIBLE);
                    fragment.progressBarLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    private class RequestHandlerrr extends BaseHandler {
        public RequestHandlerrr(Fragment fragment) {
            super(fragment);
        }
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            MyOutRedfragment fragment = (MyOutRedfragment) mFragment.get();
            if (msg.what == Constants.MYREDPAGE) {
                if (command.isSuccess) {
                    if (command.resData != null) {
                        MyRedPagevo vo = (MyRedPagevo) command.resData;
                        MyRedchildvo bodyVo = vo.getBody();
                         // This records only the total from the count query. The list and the
                         // footer are left alone.
                         num=bodyVo.getTotalRecordNum();

                    }
                }
            }

        }
    }

    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus to receive key events for
        // backKeyListener. onStop undoes this.
        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(backKeyListener);
    }
    private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event){
            // 返回false，系统才会自动处理,否则不自动处理
            boolean flag = false;
            // Only ACTION_UP is acted on. Back's ACTION_DOWN and every other key return false and
            // pass on, while back's ACTION_UP finishes the whole activity and is consumed.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        getActivity().finish();
                        flag = true;
                        break;
                    default:
                        flag = false;
                        break;
                }
            }
            return flag;
        }
    };
    @Override
    public void onStop() {
        super.onStop();
        // This detaches the key listener and focus set up in onResume, so a stopped fragment no
        // longer catches the back key.
        getView().setFocusable(false);
        getView().setFocusableInTouchMode(false);
        getView().setOnKeyListener(null);
    }
}
