/*
 * Shows the user's red packets with state 0 as a paged list, and switches to the used or
 * out-of-date lists when their tabs are clicked. Once the activity exists, initView sends a
 * one-off 50-row request, attaches MyredpageBaseadpte to the shared row list and asks for the page
 * at start. Scrolling to the footer asks for the next page. RequestHandler appends each page to
 * mInvestList, refreshes the adapter and drops the footer once the row count reaches the server
 * total. The fragment takes focus in onResume so its key listener can close the activity on Back,
 * and gives it up in onStop.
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

public class Myredfragment extends BaseBackFragment {
    private ListView lv_fragment_my_redpackage_show;
    /**
     * Rows the list shows. The adapter holds this same list, so RequestHandler appends to it in
     * place and then calls notifyDataSetChanged rather than replacing it.
     */
    private List<MyRedchildbodyvo> mInvestList;
    TextView but;
    int num = 0;
    TextView outtab;
    TextView nooutab;
    TextView usetab;
    private TextView navigationTitleTxt;
    private TextView tv_notUsed_line;
    private TextView tv_used_line;
    private TextView tv_outofdate_line;
    public static final String GREDITOR_DETAIL_VO = "CreditorRightsVo";
    public static final String INVESTMENT_DETAIL_VO = "InvestmentDetailVo";

    /**
     * Empty-state view. It is swapped with the list when a successful response leaves mInvestList
     * empty.
     */
    private LinearLayout noDataHintTv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout_* attributes on the root of fragment_red are
        // not resolved against container.
        View view = inflater.inflate(R.layout.fragment_red, null);

        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView calls getView(), which returns the view only after onCreateView has returned,
        // so it runs here and not earlier.
        initView();
    }
    private void initView(){
        imageListView   = (ListView) getView().findViewById(R.id.invest_list_view);
        noDataHintTv= (LinearLayout) getView().findViewById(R.id.no_data_hint_tv);
        // This 50-item request completes in RequestHandlerrr, which keeps only its total in num;
        // its rows never reach mInvestList.
        queryItemss();
        nooutab = (TextView) getView().findViewById(R.id.fragment_my_redpackage_notused_tab);
        usetab = (TextView) getView().findViewById(R.id.fragment_my_redpackage_used_tab);
        outtab = (TextView) getView().findViewById(R.id.fragment_my_redpackage_outofdate_tab);
        mInvestList = new ArrayList<MyRedchildbodyvo>();
        mAdapter = new MyredpageBaseadpte(this, mInvestList, getActivity());
        // The footer is added before setAdapter; on older Android versions, adding a footer after
        // an adapter is set throws.
        imageListView.addFooterView(moreItemView);
        imageListView.setAdapter(mAdapter);
        // The fragment itself is the scroll listener, and onScrollStateChanged below drives
        // paging.
        imageListView.setOnScrollListener(this);
        tv_notUsed_line = (TextView) getView().findViewById(R.id.fragment_my_redpackage_notused_line);
        tv_used_line = (TextView) getView().findViewById(R.id.fragment_my_redpackage_used_line);
        tv_outofdate_line = (TextView) getView().findViewById(R.id.fragment_my_redpackage_outofdate_line);
        but = (TextView) getView().findViewById(R.id.zgzsq);
        // Requests the page at start with 10 rows. Every later page comes from
        // onScrollStateChanged.
        queryItems();
        initClick();
    }
    private void initClick(){
        // All four views share one listener, which branches on the view id in changeBottomLine.
        ClickUtil.setClickListener(listener, outtab,nooutab,usetab,but);
    }
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeBottomLine(v);
        }
    };
    /**
     * Each tab replaces content_layout with a new fragment instance and records it on the back
     * stack under its own tag. The unused tab also builds a new Myredfragment, which loads its
     * list again from the start.
     */
    private void changeBottomLine(View v) {
        // This local num is the clicked view's id and leaves the num field untouched.
        int num = v.getId();
         // A new transaction is begun on every click, because a FragmentTransaction can be
         // committed only once.
         mFragmentTransaction = mFragmentManager.beginTransaction();

        switch (num) {
            case R.id.fragment_my_redpackage_notused_tab:
                mFragmentTransaction.replace(R.id.content_layout,new Myredfragment(),"Myredfragment");
                mFragmentTransaction.addToBackStack("Myredfragment");
                mFragmentTransaction.commit();
                break;
            case R.id.fragment_my_redpackage_used_tab:
                mFragmentTransaction.replace(R.id.content_layout,new MyUseRedfragmet(),"MyUseRedfragmet");
                mFragmentTransaction.addToBackStack("MyUseRedfragmet");
                mFragmentTransaction.commit();
                break;
            case R.id.fragment_my_redpackage_outofdate_tab:
                mFragmentTransaction.replace(R.id.content_layout,new MyOutRedfragment(),"MyOutRedfragment");
                mFragmentTransaction.addToBackStack("MyOutRedfragment");
                mFragmentTransaction.commit();
                noDataHintTv.setVisibility(View.GONE);
                break;
            case R.id.zgzsq:
                // The zgzsq view closes the whole activity instead of switching tabs.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
    /**
     * Consumes only the ACTION_UP of the Back key and finishes the activity there. Other keys, and
     * the ACTION_DOWN of Back, return false so normal handling continues.
     */
    private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean isConsume= true;
            if (event.getAction() == KeyEvent.ACTION_UP
                    && keyCode == KeyEvent.KEYCODE_BACK ) {
                getActivity().finish();
            }else{
                isConsume= false;
            }
            return isConsume;
        }
    };
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling settles with the footer last visible. The footer takes position
        // getCount(), so with 10 rows it is position 10.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleIndex == mAdapter.getCount()  ){
            loadMoreTxt.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            // start moves forward before the request is sent; RequestHandler moves it back if that
            // page fails.
            start++;
            queryItems();
        }
    }
    @Override
    protected void queryItems() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        // Ten rows per page, page number taken from start, state fixed at 0 for this fragment.
        paramHashMap.put("pageSize", "10");
        paramHashMap.put("page", String.valueOf(start));
        paramHashMap.put("state", "0");
        //初始UserVo获取用户信息
        mApplication = (YiTongDaiApplication) this.getActivity().getApplication();
        // useId is added only when a logged-in user with an id exists; otherwise the request goes
        // out without it.
        if (mApplication != null) {
            UserLoginVo vo = mApplication.getUserLoginInfo();
            if (vo != null && vo.getUserId() != null) {
                paramHashMap.put("useId", vo.getUserId());
            }
        }
        RequestCommand command = new RequestCommand();
        command.requestMyredpag(new RequestHandler(this), this.getActivity(), paramHashMap);

    }

    /**
     * Same request as queryItems, but one fixed page of 50 rows, answered by RequestHandlerrr
     * instead of RequestHandler.
     */
    protected void queryItemss() {

        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("pageSize", "50");
        paramHashMap.put("page", "1");
        paramHashMap.put("state", "0");
        //初始UserVo获取用户信息
        mApplication = (YiTongDaiApplication) this.getActivity().getApplication();
        if (mApplication != null) {
            UserLoginVo vo = mApplication.getUserLoginInfo();
            if (vo != null && vo.getUserId() != null) {
                paramHashMap.put("useId", vo.getUserId());
            }
        }
        RequestCommand commands = new RequestCommand();
        commands.requestMyredpag(new RequestHandlerrr(this), this.getActivity(), paramHashMap);

    }




    /**
     * Handles responses to queryItems. command is the BaseHandler field whose isSuccess and
     * resData choose the branch taken.
     */
    private class RequestHandler extends BaseHandler {

        public RequestHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Myredfragment tabFragment = (Myredfragment) mFragment.get();

            if (msg.what==Constants.MYREDPAGE) {
                if (command.isSuccess) {
                    if (command.resData != null) {
                        MyRedPagevo vo = (MyRedPagevo) command.resData;
                        MyRedchildvo bodyVo = vo.getBody();
                        // The total comes from this page response itself.
                        tabFragment.totalRecord = bodyVo.getTotalRecordNum();
                        // Rows are appended, not replaced, so each page adds to the rows already
                        // on screen.
                        tabFragment.mInvestList.addAll(bodyVo.getList());
                        if (tabFragment.mInvestList == null || tabFragment.mInvestList.size() == 0) {
                            tabFragment.imageListView.setVisibility(View.GONE);
                            tabFragment.noDataHintTv.setVisibility(View.VISIBLE);
                        } else {
                            tabFragment.noDataHintTv.setVisibility(View.GONE);
                            tabFragment.imageListView.setVisibility(View.VISIBLE);
                            tabFragment.mAdapter.notifyDataSetChanged();
                            // The footer stays until every row is loaded. With a total of 23 and
                            // pages of 10, the sizes run 10, 20, 23, and the footer is removed
                            // only at 23.
                            if(tabFragment.mInvestList.size()>=tabFragment.totalRecord){
                                // getFooterViewsCount guards the removal, so a later response with
                                // the footer already gone does nothing.
                                if(tabFragment.imageListView.getFooterViewsCount()>0){
                                    tabFragment.imageListView.removeFooterView(tabFragment.moreItemView);
                                }
                            } else {
                                // More rows remain, so the spinner is swapped back for the
                                // load-more text.
                                tabFragment.loadMoreTxt.setVisibility(View.VISIBLE);
                                tabFragment.progressBarLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // A failed later page undoes the start++ from onScrollStateChanged, so the
                    // next scroll asks for that page again. With an empty list no rows have loaded
                    // yet, and start is left as it is.
                    if (tabFragment.mInvestList.size() > 0) {
                        tabFragment.start--;
                    }
                    tabFragment.progressBarLayout.setVisibility(View.GONE);
                    tabFragment.loadMoreTxt.setVisibility(View.VISIBLE);
                    System.out.println("RequestHandler:::::::::::::"+command.stateCode);
                    System.out.println("command.resData:::::::::::::::::::::"+command.resData);
                }
            }
        }
    }

    /**
     * Handles the 50-row request from queryItemss. A failure is only logged and changes nothing on
     * screen.
     */
    private class RequestHandlerrr extends BaseHandler {

        public RequestHandlerrr(Fragment fragment) {
            super(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Myredfragment tabFragment = (Myredfragment) mFragment.get();
            if (msg.what==Constants.MYREDPAGE && !command.isSuccess) {
                System.out.println("RequestHandlerrr::::::::::::::"+command.stateCode);
            } else if (msg.what==Constants.MYREDPAGE && command.resData != null) {
                num = ((MyRedPagevo) command.resData).getBody().getTotalRecordNum();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or backKeyListener receives no key
        // events.
        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(backKeyListener);

    }
    @Override

    public void onStop() {
        super.onStop();
        // Reverses onResume, so a stopped fragment no longer holds focus or catches Back.
        getView().setFocusable(false);
        getView().setFocusableInTouchMode(false);
        getView().setOnKeyListener(null);
    }
}
