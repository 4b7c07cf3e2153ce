/*
 * Shows the signed-in user's account summary: a greeting, total and average earnings, total
 * capital, and the available, pending-income and frozen balances, plus an unread-message icon. It
 * also routes taps to related screens. On creation and on every resume it first draws any account
 * data cached on the application object, then onResume asks the server for fresh data. The
 * MYACCOUNT reply is stored back on the application and redrawn through fillView. A top-up tap
 * first fetches the channel list, then opens the top-up options screen with up to two channel
 * titles. Two taps swap content_layout in place with a back-stack entry; the rest start
 * activities.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.top_up.TopUpOptionsActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.data.vo.MyAccountBodyVO;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentVo;
import com.renrovik.p2p.etongdai.data.vo.TopBodyVo;
import com.renrovik.p2p.etongdai.data.vo.Useclosetime;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.BaseBackFragment;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.Accountmanage;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.RealName;
import com.renrovik.p2p.etongdai.fragment.home.more.site_notice.Site_NoticeActivity;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_capital.MyCapitalListFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_creditor.My_creditor;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_invest.MyInvestListFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_redpackage.MyRedPackageActivity;
import com.renrovik.p2p.etongdai.fragment.more.FeedBackFragment;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.Util;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Silences the lint warning raised by the non-static inner handler class declared below.
 */
@SuppressLint("HandlerLeak")
public class MyAcountFragment extends BaseBackFragment {

    /**
     * Set once in onActivityCreated and read by fillView; the handler writes new replies into its
     * myAccountBodyVO. This is a separate field from mApplication, which Toplist and
     * requestBalance reassign.
     */
    private YiTongDaiApplication application;

    /**
     * fillView dereferences this without a null check, so it must be set before fillView runs.
     * Each caller here assigns it from a non-null source first.
     */
    private MyAccountBodyVO myAccountBodyVO;
    private TextView nickNameTv;
    private TextView my_acount_total_earnings_tv;
    private TextView my_acount_average_earnings_tv;
    private TextView allCapitalTv;
    private TextView balanceTv;
    private TextView forIncomeBalanceTv;
    private TextView freezeBalanceTv;
    private ETongDaiDialog dialog;
    private Useclosetime closetime;

    /**
     * Prefix joined to the login name to form the greeting text.
     */
    private static final String HELLO = "您好！";
    private String nickNameStr;
    private LinearLayout topUIv;
    private LinearLayout capitalDetailLayout;
    private LinearLayout my_redpackage_layout;
    private Button myNewsButton;
    private Button operationButton;
    private LinearLayout mycount;// 账户管理
    private LinearLayout creditor;// 我的债权
    private LinearLayout holding;//持有明细

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout attributes are not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_my_acount_view, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (YiTongDaiApplication) getActivity().getApplication();
        initView();
        // The cache holds data only after an earlier MYACCOUNT reply stored it, so a first visit
        // shows the layout's default text until the network answers.
        if (application.myAccountBodyVO != null) {
            myAccountBodyVO = application.myAccountBodyVO;
            fillView();
        }
    }

    private void initView() {
        nickNameTv = (TextView) getView().findViewById(R.id.nick_name_tv);
        my_acount_total_earnings_tv = (TextView) getView().findViewById(R.id.my_acount_total_earnings_tv);
        my_acount_average_earnings_tv = (TextView) getView().findViewById(R.id.my_acount_average_earnings_tv);
        allCapitalTv = (TextView) getView().findViewById(R.id.all_capital_tv);
        balanceTv = (TextView) getView().findViewById(R.id.balance_tv);
        forIncomeBalanceTv = (TextView) getView().findViewById(R.id.for_income_balance_tv);
        freezeBalanceTv = (TextView) getView().findViewById(R.id.freeze_balance_tv);
        mycount = (LinearLayout) getView().findViewById(R.id.mycount);
        creditor = (LinearLayout) getView().findViewById(R.id.creditor);
        topUIv = (LinearLayout) getView().findViewById(R.id.top_up_iv);
        capitalDetailLayout = (LinearLayout) getView().findViewById(R.id.capital_detail_layout);
        my_redpackage_layout = (LinearLayout) getView().findViewById(R.id.my_redpackage_layout);
        myNewsButton = (Button) getView().findViewById(R.id.my_news_btn);
        operationButton = (Button) getView().findViewById(R.id.operationBtn);
        holding = (LinearLayout) getView().findViewById(R.id.holding);
        addClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        YiTongDaiApplication app = (YiTongDaiApplication) getActivity().getApplication();
        if (app.getUserLoginInfo() != null && app.myAccountBodyVO != null) {
            // Reads the field rather than app, but both come from the same getApplication() call,
            // so the values match.
            myAccountBodyVO = application.myAccountBodyVO;
            fillView();
        }
        Logger.LogD("+++++++++++++++++++++++++++++++++++");
        Logger.LogD("My Account Fragment on resume");
        Logger.LogD("+++++++++++++++++++++++++++++++++++");
        requestBalance();
    }

    @Override
    public void onStop() {
        // Clears a static flag shared with FeedBackFragment every time this fragment stops.
        FeedBackFragment.backSign = false;
        super.onStop();
    }

    /**
     * Nothing is redrawn when no login info exists, so the previous text stays on screen.
     */
    private void fillView() {
        UserLoginVo userLoginInfo = application.getUserLoginInfo();
        if (userLoginInfo != null) {
            nickNameStr = HELLO + userLoginInfo.getUseLoginName();
            // Amount strings go through Util formatters. The pending-income and frozen balances
            // use a different variant from the earnings and the other two balances.
            my_acount_total_earnings_tv.setText(Util.formDiaplayAmtWhites(myAccountBodyVO.getBodyString().getSy()));
            // A null or non-numeric average-yield string makes Double.valueOf throw, aborting the
            // rest of the redraw.
            Double averageSy = Double.valueOf(myAccountBodyVO.getBodyString().getAvgSy());
            DecimalFormat df = new DecimalFormat();
            // Grouped thousands with exactly two decimals. For example, 12345.6 becomes
            // "12,345.60" and then "12,345.60%" after the suffix.
            String style = "###,##0.00";
            df.applyPattern(style);
            String avgSy = df.format(averageSy);
            my_acount_average_earnings_tv.setText(avgSy + "%");
            nickNameTv.setText(nickNameStr);
            System.out.println("application.getNotReadMsg()---------------------::" + application.getNotReadMsg());
            // The unread count arrives as a string. Only exactly "0" picks the no-messages icon;
            // any other non-null value picks the with-messages icon, and null leaves the
            // background as it was.
            if (application.getNotReadMsg() != null) {
                System.out.println("application.getNotReadMsg()++++++++++++++++++++++++++++::" + application.getNotReadMsg());
                if ("0".equals(application.getNotReadMsg())) {
                    System.out.println("no----------------------------------------");
                    myNewsButton.setBackgroundResource(R.drawable.user_messages_no);
                } else {
                    System.out.println("have------------------------------------------------");
                    myNewsButton.setBackgroundResource(R.drawable.user_messages);
                }
            }

            System.out.println("application.getNotReadMsg()::" + application.getNotReadMsg());
            allCapitalTv.setText(Util.formDiaplayAmtWhites(myAccountBodyVO.getBodyString().getAccountMoney()));
            balanceTv.setText(Util.formDiaplayAmtWhites(myAccountBodyVO.getBodyString().getVaildMoney()));
            forIncomeBalanceTv.setText(Util.formDiaplayAmtWhitess(myAccountBodyVO.getBodyString().getDueInMoney()));
            freezeBalanceTv.setText(Util.formDiaplayAmtWhitess(myAccountBodyVO.getBodyString().getFreezeMoney()));
            mApplication.getClosetime();
            System.out.println(mApplication.getClosetime() + "      ");
        }
    }

    private void addClick() {
        // A single listener serves all eight views; the switch in listener tells them apart by
        // view id.
        ClickUtil.setClickListener(listener, topUIv, capitalDetailLayout, my_redpackage_layout, myNewsButton, operationButton, mycount, holding, creditor);
    }

    /**
     * A new instance is created for each request, so every reply is handled by its own handler
     * bound to this fragment.
     */
    private class requestHandler extends BaseHandler {
        public requestHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The superclass runs first, before command is read below.
            super.handleMessage(msg);
            MyAcountFragment fragment = (MyAcountFragment) mFragment.get();
            // Opens the investment list screen (an activity) with the investment body, or shows
            // the error text on failure.
            if (msg.what == Constants.MYACCOUNT_INVESTMENT) {
                if (command.isSuccess) {
                    if (command.resData != null) {
                        MyInvestMentBodyVo vo = (MyInvestMentBodyVo) command.resData;
                        MyInvestMentVo mentVo = vo.getBodyString();
                        Intent intent = new Intent(getActivity(), MyInvestListFragment.class);
                        intent.putExtra("MyInvestMentVo", mentVo);
                        startActivity(intent);
                    }
                } else {
                    showError((String) command.resData);
                }
            } else if (msg.what == Constants.MYACCOUNT) {
                if (command.isSuccess) {
                    if (command.resData != null) {
                        // Also stored on the application so the next onActivityCreated or onResume
                        // can draw at once, before its own request returns.
                        myAccountBodyVO = (MyAccountBodyVO) command.resData;
                        fragment.application.myAccountBodyVO = myAccountBodyVO;
                        fillView();
                    }
                } else {
                    showError((String) command.resData);
                }
            } else if (msg.what == Constants.TOPLIST) {

                // The channel count chooses the extras. With one channel, its title goes in
                // "fengfu" and "yibao" is empty. With two, e.g. [A, B], fengfu=A and yibao=B. With
                // none, or three or more, both are empty. Each case uses request code 37127.
                if (command.isSuccess) {
                    TopBodyVo vo = (TopBodyVo) command.resData;
                    if (vo.getBody().getChannelist().size() == 1) {
                        Intent intent = new Intent(getActivity(), TopUpOptionsActivity.class);
                        intent.putExtra("fengfu", vo.getBody().getChannelist().get(0).getSypTitle());
                        intent.putExtra("yibao", "");
                        startActivityForResult(intent, 37127);
                    } else if (vo.getBody().getChannelist().size() == 2) {
                        Intent intent = new Intent(getActivity(), TopUpOptionsActivity.class);
                        intent.putExtra("fengfu", vo.getBody().getChannelist().get(0).getSypTitle());
                        intent.putExtra("yibao", vo.getBody().getChannelist().get(1).getSypTitle());
                        startActivityForResult(intent, 37127);
                    } else {
                        Intent intent = new Intent(getActivity(), TopUpOptionsActivity.class);
                        intent.putExtra("fengfu", "");
                        intent.putExtra("yibao", "");
                        startActivityForResult(intent, 37127);
                    }
                } else {
                    // A failure with a null payload shows no dialog.
                    if (command.resData != null) {
                        showError((String) command.resData);
                    }
                }
            }
        }
    }

    /**
     * Sends the top-up channel request with the user id; it does nothing when no one is logged in.
     * The reply arrives as TOPLIST in requestHandler.
     */
    private void Toplist() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        mApplication = (YiTongDaiApplication) getActivity().getApplication();
        if (mApplication != null) {
            UserLoginVo vo = mApplication.getUserLoginInfo();
            if (vo != null) {
                paramHashMap.put("useId", vo.getUserId());
                RequestCommand command = new RequestCommand();
                command.requestBanklist(new requestHandler(this), getActivity(), paramHashMap);
            }
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A transaction is begun on every click but committed only by the account-management
            // and capital-detail branches.
            mFragmentTransaction = mFragmentManager.beginTransaction();
            switch (v.getId()) {
                case R.id.my_news_btn:
                    Intent newsIntent = new Intent(getActivity(), Site_NoticeActivity.class);
                    startActivity(newsIntent);
                    break;
                case R.id.holding: {
                    Intent intent = new Intent(getActivity(), MyInvestListFragment.class);
                    // Opens the investment list with type "1", which this class does not
                    // interpret.
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;
                case R.id.my_redpackage_layout:
                    Intent redPackageIntent = new Intent(getActivity(), MyRedPackageActivity.class);
                    startActivity(redPackageIntent);
                    break;
                case R.id.top_up_iv:
                    // 已实名认证才进入充值页面
                    if (mApplication.getUserLoginInfo() == null) {
                        break;
                    }
                    // Any non-null identity number counts as verified; only then is the channel
                    // list requested.
                    if (mApplication.getUserLoginInfo().getUseIdentityNum() != null) {
                        Toplist();
                    } else {
                        // The previous button leads to real-name verification and the next button
                        // just closes the dialog. Both close it.
                        ErrorDialogUtil.showSuccesDialogg(getActivity(), "您还没有实名认证,请先实名认证", new ETongDaiDialog.ETongDaiDialogListener() {
                            @Override
                            public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
                                Intent intent = new Intent(getActivity(), RealName.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void OnNextButtonClicked(ETongDaiDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

                            }
                        });
                    }
                    break;
                case R.id.creditor://我的债权
                    Intent creditorIntent = new Intent(getActivity(), My_creditor.class);
                    // The creditor screen receives type "3".
                    creditorIntent.putExtra("type", "3");
                    startActivity(creditorIntent);
                    break;
                case R.id.mycount://账户管理
                    // Adding to the back stack lets Back return to this fragment instead of
                    // leaving the screen.
                    mFragmentTransaction.replace(R.id.content_layout, new Accountmanage(), "Accountmanage");
                    mFragmentTransaction.addToBackStack("Accountmanage");
                    mFragmentTransaction.commit();
                    break;
                case R.id.capital_detail_layout:
                    mFragmentTransaction.replace(R.id.content_layout, new MyCapitalListFragment(), "MyCapitalListFragment");
                    mFragmentTransaction.addToBackStack("MyCapitalListFragment");
                    mFragmentTransaction.commit();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Triggers the MYACCOUNT request whose reply refreshes the figures through fillView. It is
     * skipped when no login info is present.
     */
    private void requestBalance() {
        mApplication = (YiTongDaiApplication) getActivity().getApplication();
        if (mApplication != null && mApplication.getUserLoginInfo() != null) {
            HashMap<String, String> paramHashMap = new HashMap<String, String>();
            paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
            new RequestCommand().requestMyAccount(new requestHandler(this), getActivity(), paramHashMap);
        }
    }

    @Override
    public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
        // A dialog tagged "OK" leads to real-name verification. Any other tag closes the dialog
        // and ends the whole process through System.exit(0).
        if ("OK".equals(dialog.getTag())) {
            if (dialog != null && dialog.isShowing()) {
                Intent intent = new Intent(getActivity(), RealName.class);
                startActivity(intent);
                dialog.dismiss();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            System.exit(0);
            Logger.LogE("验证成功---");
        }
    }


}
