/*
 * Shows the used red packets (state "1") ten at a time in a list with a load-more footer. From
 * here the user can jump to the unused, used or expired screens, or close the activity. initView
 * sends a count request, builds the list and adapter, then asks for the first page when a login
 * record exists; RequestHandler appends each reply and keeps or removes the footer. An idle scroll
 * onto the footer moves start forward and loads the next page, and a failure moves it back. While
 * the screen is resumed, its root view holds focus so its key listener can close the activity on
 * back.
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

public class MyUseRedfragmet extends BaseBackFragment {

    TextView nooutab;
    /**
     * The extra clickable view with id zgzsq. Clicking it finishes the hosting activity instead of
     * switching screens.
     */
    TextView but;
    TextView outtab;
    TextView usetab;
    /**
     * Written by RequestHandlerrr from the count reply; page handling in RequestHandler compares
     * against totalRecord instead.
     */
    int num = 0;
    private LinearLayout noDataHintTv;
    private TextView navigationTitleTxt;
    /**
     * 未使用红包
     */
    private TextView tv_notUsed_line;
    /**
     * 已使用红包
     */
    private TextView tv_used_line;
    /**
     * 已过期红包
     */
    private TextView tv_outofdate_line;
    private ListView lv_fragment_my_redpackage_show;
    /**
     * Rows from every loaded page, in arrival order. It is null until initView creates it, and
     * RequestHandler only appends to it before notifying the adapter.
     */
    private List<MyRedchildbodyvo> mInvestList;

    private int itemNo;

    /**
     * Shared by the three tabs and the zgzsq view; changeBottomLine tells them apart by id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeBottomLine(v);//更换底部导航线
        }
    };

    public MyUseRedfragmet() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_use, null);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned, so the getView() lookups in initView find the
        // inflated layout.
        initView();
    }


    private void initView() {
        imageListView = (ListView) getView().findViewById(R.id.invest_list_view);
        noDataHintTv = (LinearLayout) getView().findViewById(R.id.no_data_hint_tv);

        // The count request is sent first, and it assigns mApplication, which the login check
        // below reads.
        queryItemss();
        nooutab = (TextView) getView().findViewById(R.id.fragment_my_redpackage_notused_tab);
        usetab = (TextView) getView().findViewById(R.id.fragment_my_redpackage_used_tab);
        outtab = (TextView) getView().findViewById(R.id.fragment_my_redpackage_outofdate_tab);
        mInvestList = new ArrayList<MyRedchildbodyvo>();
        mAdapter = new MyredusePageradpte(this, mInvestList,
                getActivity());
        // The footer must be in place before setAdapter on older ListView versions. RequestHandler
        // removes it once all records are loaded.
        imageListView.addFooterView(moreItemView);
        imageListView.setAdapter(mAdapter);
        imageListView.setOnScrollListener(this);
        tv_notUsed_line = (TextView) getView().findViewById(R.id.fragment_my_redpackage_notused_line);
        tv_used_line = (TextView) getView().findViewById(R.id.fragment_my_redpackage_used_line);
        tv_outofdate_line = (TextView) getView().findViewById(R.id.fragment_my_redpackage_outofdate_line);
        // Found by id like the tabs, and registered with the same listener in initClick.
        but = (TextView) getView().findViewById(R.id.zgzsq);

        // A first page is requested only when a login record exists. Otherwise the footer is
        // removed and the list shows nothing.
        if (mApplication.getUserLoginInfo() != null && !mApplication.getUserLoginInfo().equals("")) {
            queryItems();
        } else {
            imageListView.removeFooterView(moreItemView);
        }
        initClick();
    }


    private void initClick() {
        ClickUtil.setClickListener(listener, outtab, nooutab, usetab, but);
    }

    private void changeBottomLine(View v) {
        // Each click needs a fresh transaction because a committed one cannot be committed again.
        // The tab branches put the chosen screen into content_layout and add it to the back stack
        // under its class name.
        this.mFragmentTransaction = this.mFragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.fragment_my_redpackage_notused_tab:

                //未使用
                this.mFragmentTransaction.replace(R.id.content_layout, new Myredfragment(), "Myredfragment");
                this.mFragmentTransaction.addToBackStack("Myredfragment");
                this.mFragmentTransaction.commit();
                break;
            case R.id.fragment_my_redpackage_used_tab:
                //已使用
                this.mFragmentTransaction.replace(R.id.content_layout, new MyUseRedfragmet(), "MyUseRedfragmet");
                this.mFragmentTransaction.addToBackStack("MyUseRedfragmet");
                this.mFragmentTransaction.commit();
                break;
            case R.id.fragment_my_redpackage_outofdate_tab:
                //已过期
                this.mFragmentTransaction.replace(R.id.content_layout, new MyOutRedfragment(), "MyOutRedfragment");
                this.mFragmentTransaction.addToBackStack("MyOutRedfragment");
                this.mFragmentTransaction.commit();
                break;
            // Closing the activity here means the transaction begun above is never committed.
            case R.id.zgzsq: {
                getActivity().finish();
            }
            break;
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When scrolling stops on the footer position (lastVisibleIndex equal to the adapter
        // count), the progress bar replaces the text and start advances. For example, start 1
        // becomes 2, so queryItems asks for the second page of 10.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleIndex == mAdapter.getCount()) {
            loadMoreTxt.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            start = start + 1;
            if (mApplication.getUserLoginInfo() != null && !mApplication.getUserLoginInfo().equals("")) {
                queryItems();
            } else {
                imageListView.removeFooterView(moreItemView);
            }
        }
    }


    @Override
    protected void queryItems() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("pageSize", "10");
        paramHashMap.put("page", String.valueOf(start));
        // Unlike the unused-packet screen, the state here is fixed at "1", with no field to change
        // it.
        paramHashMap.put("state", "1");
        // mApplication is taken from the activity again on every call, so a request never relies
        // on an older assignment.
        mApplication = (YiTongDaiApplication) getActivity().getApplication();
        if (mApplication != null) {
            UserLoginVo userLoginVo = mApplication.getUserLoginInfo();
            if (userLoginVo != null) {
                // A missing login record or user id leaves useId out of the request, which is
                // still sent.
                if (userLoginVo.getUserId() != null) {
                    paramHashMap.put("useId", userLoginVo.getUserId());
                }
            }
        }


        // A new RequestHandler receives this page's reply and updates the list through its
        // mFragment.
        new RequestCommand().requestMyredpag(new RequestHandler(this), getActivity(), paramHashMap);

    }


    /**
     * Page 1 with 50 rows and state "1" is requested only to read totalRecordNum into num.
     */
    protected void queryItemss() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("pageSize", "50");
        paramHashMap.put("page", "1");
        paramHashMap.put("state", "1");
        mApplication = (YiTongDaiApplication) getActivity().getApplication();
        if (mApplication != null) {
            UserLoginVo userLoginVo = mApplication.getUserLoginInfo();
            if (userLoginVo != null) {
                if (userLoginVo.getUserId() != null) {
                    paramHashMap.put("useId", userLoginVo.getUserId());
                }
            }
        }


        // The count reply goes to RequestHandlerrr, which only stores totalRecordNum in num.
        new RequestCommand().requestMyredpag(new RequestHandlerrr(this), getActivity(), paramHashMap);

    }


    /**
     * 系统返回事件
     */
    private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the release of the back key is consumed, and it closes the hosting activity
            // itself. The key press and every other key return false and keep their default
            // handling.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                getActivity().finish();
                return true;
            }
            return false;
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or key events never reach
        // its OnKeyListener. Doing this in onResume sets the listener again each time the screen
        // comes back to the front.
        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(backKeyListener);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Focus and the listener are dropped once the screen stops, so a stopped screen no longer
        // handles the back key.
        getView().setFocusable(false);
        getView().setFocusableInTouchMode(false);
        getView().setOnKeyListener(null);
    }

    private class RequestHandler extends BaseHandler {
        public RequestHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyUseRedfragmet fragment = (MyUseRedfragmet) mFragment.get();
            if (msg.what == Constants.MYREDPAGE) {
                // A failed call or missing data goes to the else branch; the list and totalRecord
                // keep their old values.
                if (command.isSuccess && command.resData != null) {
                    MyRedPagevo investHistoryVo = (MyRedPagevo) command.resData;
                    MyRedchildvo body = investHistoryVo.getBody();
                    // The total comes from this page reply itself, so it does not depend on
                    // the count reply arriving first.
                    fragment.totalRecord = body.getTotalRecordNum();
                    // Each successful reply adds its rows to the end, so the list only grows.
                    fragment.mInvestList.addAll(body.getList());
                    if (null != fragment.mInvestList && fragment.mInvestList.size() != 0) {
                        fragment.noDataHintTv.setVisibility(View.GONE);
                        fragment.imageListView.setVisibility(View.VISIBLE);
                        fragment.mAdapter.notifyDataSetChanged();
                        // Worked case: with totalRecord 8, the first reply brings 8 rows, 8 >= 8
                        // holds, and the footer is removed at once. With totalRecord 15, the list
                        // has 10 after page 1, so the load-more text is shown again.
                        if (fragment.mInvestList.size() >= fragment.totalRecord) {
                            // Checking the footer count keeps a second removal from being tried
                            // after the footer is already gone.
                            if (fragment.imageListView.getFooterViewsCount() > 0) {

                                fragment.imageListView
                                        .removeFooterView(fragment.moreItemView);
                            }
                        } else {
                            fragment.loadMoreTxt.setVisibility(View.VISIBLE);
                            fragment.progressBarLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A successful reply that leaves the list empty swaps the list for the
                        // no-data hint.
                        fragment.imageListView.setVisibility(View.GONE);
                        fragment.noDataHintTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With rows already shown, start is moved back so the failed page is requested
                    // again. For example, a failure at start 3 resets it to 2, and the next idle
                    // scroll tries 3 again. When the list is empty, start is left alone.
                    if (fragment.mInvestList.size() > 0) {
                        fragment.start--;
                    }
                    // The footer goes back to its text so the user can scroll onto it to retry.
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

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyUseRedfragmet fragment = (MyUseRedfragmet) mFragment.get();
            if (msg.what == Constants.MYREDPAGE) {
                // A failed count reply leaves num unchanged, at 0 until a count arrives.
                if (command.isSuccess && command.resData != null) {
                    MyRedPagevo investHistoryVo = (MyRedPagevo) command.resData;
                    MyRedchildvo body = investHistoryVo.getBody();
                    // This writes the enclosing fragment's num.
                    num = body.getTotalRecordNum();

                }
            }
        }
    }
}
