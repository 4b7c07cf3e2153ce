/*
 * Shows a paged list of red packets and lets the user switch to the unused, used or expired
 * red-packet screens. initView first sends a count request, then builds the list, adapter and
 * load-more footer, and asks for the first page when a login record exists. Each page request
 * takes the base fragment's start as the page number and useType as the state, and RequestHandler
 * appends the reply to mInvestList and decides whether the footer stays. An idle scroll onto the
 * footer moves start forward and loads the next page, and a failed reply moves it back. Tab clicks
 * replace this screen in content_layout through the fragment manager.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_redpackage;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class MyRedPakcageInfoFragment extends BaseBackFragment {


    /**
     * Read each time queryItems builds a request, so a new value applies from the next page
     * loaded; "0" matches the state the count request in queryItemss uses.
     */
    public String useType = "0";
    Button goBackBtn;
    TextView nooutab;
    TextView outtab;
    TextView usetab;
    /**
     * Filled by RequestHandlerrr from the count reply; the paging checks in RequestHandler read
     * totalRecord, not num.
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
     * Holds all rows loaded so far, in arrival order. It is handed to the adapter, and
     * RequestHandler appends to it and then calls notifyDataSetChanged. It stays null until
     * initView creates it.
     */
    private List<MyRedchildbodyvo> mInvestList;

    private int itemNo;

    /**
     * One listener serves all three tab views registered in initClick; changeBottomLine picks the
     * target screen from the clicked view's id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeBottomLine(v);//更换底部导航线
        }
    };

    public MyRedPakcageInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_redpackage_view, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here and not in onCreateView because initView reaches them through
        // getView(), which returns the inflated layout only after onCreateView has returned.
        initView();
    }

    private void initView() {
        imageListView = (ListView) getView().findViewById(R.id.invest_list_view);
        noDataHintTv = (LinearLayout) getView().findViewById(R.id.no_data_hint_tv);

        // The count request goes out first, and it also assigns mApplication from the activity,
        // which the login check further down reads.
        queryItemss();
        nooutab = (TextView) getView().findViewById(R.id.fragment_my_redpackage_notused_tab);
        usetab = (TextView) getView().findViewById(R.id.fragment_my_redpackage_used_tab);
        outtab = (TextView) getView().findViewById(R.id.fragment_my_redpackage_outofdate_tab);
        mInvestList = new ArrayList<MyRedchildbodyvo>();
        mAdapter = new MyredpageBaseadptee(this, mInvestList,
                getActivity());
        // The footer is added before setAdapter, as older ListView versions require. It stays
        // until RequestHandler sees every record loaded, or until no login is found.
        imageListView.addFooterView(moreItemView);
        imageListView.setAdapter(mAdapter);
        // This fragment takes the scroll events itself; onScrollStateChanged uses them to start
        // the next page load.
        imageListView.setOnScrollListener(this);
        tv_notUsed_line = (TextView) getView().findViewById(R.id.fragment_my_redpackage_notused_line);
        tv_used_line = (TextView) getView().findViewById(R.id.fragment_my_redpackage_used_line);
        tv_outofdate_line = (TextView) getView().findViewById(R.id.fragment_my_redpackage_outofdate_line);


        // Only a present login record starts the first page load. Without one, the footer is
        // dropped and the list stays empty.
        if (mApplication.getUserLoginInfo() != null && !mApplication.getUserLoginInfo().equals("")) {
            queryItems();
        } else {
            imageListView.removeFooterView(moreItemView);
        }
        initClick();
    }


    private void initClick() {
        ClickUtil.setClickListener(listener, outtab, nooutab, usetab);
    }

    private void changeBottomLine(View v) {
        // A committed transaction cannot be reused, so each click starts a new one. Each branch
        // swaps the screen in content_layout and pushes it onto the back stack under its own tag,
        // so back returns to the screen shown before.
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
                // This is the last case, so no break is needed. A click from any other view id
                // leaves the new transaction uncommitted.
                this.mFragmentTransaction.commit();
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires once scrolling stops with lastVisibleIndex equal to the adapter count, the
        // position just past the last row where ListView places the footer. The footer swaps its
        // text for the progress bar and start moves on; for example, start 2 becomes 3, and
        // queryItems asks for page 3 of 10 rows each.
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
        // The map is built fresh on every call, so each request carries the current start and
        // useType as strings.
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("pageSize", "10");
        paramHashMap.put("page", String.valueOf(start));
        paramHashMap.put("state", useType);
        // mApplication is reassigned from the activity on every call, so the request does not
        // depend on any earlier assignment.
        mApplication = (YiTongDaiApplication) getActivity().getApplication();
        if (mApplication != null) {
            UserLoginVo userLoginVo = mApplication.getUserLoginInfo();
            if (userLoginVo != null) {
                // Without a login record or a user id, the useId key is left out and the request
                // is still sent.
                if (userLoginVo.getUserId() != null) {
                    paramHashMap.put("useId", userLoginVo.getUserId());
                }
            }
        }


        // The reply goes to a new RequestHandler, which reaches this fragment through the
        // handler's mFragment.
        new RequestCommand().requestMyredpag(new RequestHandler(this), getActivity(), paramHashMap);

    }

    /**
     * Asks for page 1 of state "0" with 50 rows only to read totalRecordNum. RequestHandlerrr
     * keeps it in num.
     */
    protected void queryItemss() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("pageSize", "50");
        paramHashMap.put("page", "1");
        paramHashMap.put("state", "0");
        mApplication = (YiTongDaiApplication) getActivity().getApplication();
        if (mApplication != null) {
            UserLoginVo userLoginVo = mApplication.getUserLoginInfo();
            if (userLoginVo != null) {
                if (userLoginVo.getUserId() != null) {
                    paramHashMap.put("useId", userLoginVo.getUserId());
                }
            }
        }


        new RequestCommand().requestMyredpag(new RequestHandlerrr(this), getActivity(), paramHashMap);

    }

    private class RequestHandler extends BaseHandler {
        public RequestHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyRedPakcageInfoFragment fragment = (MyRedPakcageInfoFragment) mFragment.get();
            if (msg.what == Constants.MYREDPAGE) {
                // A failed call or missing response data takes the else branch, which leaves the
                // list and totalRecord untouched.
                if (command.isSuccess && command.resData != null) {
                    MyRedPagevo investHistoryVo = (MyRedPagevo) command.resData;
                    MyRedchildvo body = investHistoryVo.getBody();
                    // The total comes from this page reply itself, so it does not depend on when
                    // the separate count reply arrives.
                    fragment.totalRecord = body.getTotalRecordNum();
                    // Rows are appended and never replaced, so each successful reply grows the
                    // list by at most one page.
                    fragment.mInvestList.addAll(body.getList());
                    if (null != fragment.mInvestList && fragment.mInvestList.size() != 0) {
                        fragment.noDataHintTv.setVisibility(View.GONE);
                        fragment.imageListView.setVisibility(View.VISIBLE);
                        fragment.mAdapter.notifyDataSetChanged();
                        // Worked case: with totalRecord 23 at 10 per page, the list holds 20 after
                        // page 2, which is fewer than 23, so the load-more text comes back. Page 3
                        // brings it to 23, and the footer is removed.
                        if (fragment.mInvestList.size() >= fragment.totalRecord) {
                            // The footer count check stops a second removal from being tried once
                            // the footer is gone.
                            if (fragment.imageListView.getFooterViewsCount() > 0) {

                                fragment.imageListView
                                        .removeFooterView(fragment.moreItemView);
                            }
                        } else {
                            fragment.loadMoreTxt.setVisibility(View.VISIBLE);
                            fragment.progressBarLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Reached when a successful reply leaves the list empty, so the no-data
                        // hint replaces the list.
                        fragment.imageListView.setVisibility(View.GONE);
                        fragment.noDataHintTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // start moves back only when rows are already shown, so the page that failed
                    // is requested again. For example, a failed page 4 sets start to 3, and the
                    // next idle scroll asks for 4 again. A failure with an empty list leaves start
                    // as it is.
                    if (fragment.mInvestList.size() > 0) {
                        fragment.start--;
                    }
                    // The footer returns to its text state so that scrolling onto it again can
                    // retry.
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
            MyRedPakcageInfoFragment fragment = (MyRedPakcageInfoFragment) mFragment.get();
            if (msg.what == Constants.MYREDPAGE) {
                // A failed count reply leaves num at its previous value, which is 0 until a count
                // arrives.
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
