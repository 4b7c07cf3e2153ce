/*
 * Shows and edits a user's automatic-bidding settings: per-bid amount, retained balance,
 * annual-yield range and up to three repayment periods. onCreate wires the views and asks the
 * server for the saved settings. BiddingHandler then fills bidBody, builds the period tags and the
 * yield list, and shows one of three states: the read-only summary when bidding is on, the form
 * with saved values when it is off, or an empty form when nothing was ever saved. Switch changes,
 * the save button and leaving the screen all go through one confirm-dialog listener, which reads
 * pendingAction to choose between the close request, the save request and simply finishing. The
 * close and save replies update bidBody locally, so later unsaved-change checks compare against
 * what was just stored.
 */
package com.renrovik.p2p.etongdai.activity.automatic_bidding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.adapter.TagAdapter;
import com.renrovik.p2p.etongdai.request.RequestParams;
import com.renrovik.p2p.etongdai.request.MessageCodes;
import com.renrovik.p2p.etongdai.network.ActivityHandler;
import com.renrovik.p2p.etongdai.network.RequestTask;
import com.renrovik.p2p.etongdai.network.ApiClient;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.SwitchView;
import com.renrovik.p2p.etongdai.custom.dialog.BaseDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ConfirmDialog;
import com.renrovik.p2p.etongdai.custom.automatic_bidding.AutomaiticBiddingModifyView;
import com.renrovik.p2p.etongdai.listener.ClickListenerBase;
import com.renrovik.p2p.etongdai.data.vo.AutoBidBody;
import com.renrovik.p2p.etongdai.data.vo.AutoBidBodyVo;
import com.renrovik.p2p.etongdai.data.vo.AutoBidIncomeInterval;
import com.renrovik.p2p.etongdai.data.vo.AutoBidItemList;
import com.renrovik.p2p.etongdai.data.vo.AutoBidMdl;
import com.renrovik.p2p.etongdai.util.ToastUtil;
import com.renrovik.p2p.etongdai.util.MoneyFormatUtil;
import com.renrovik.p2p.etongdai.widget.RefundTimeTagLayout;
import com.renrovik.p2p.etongdai.widget.SortPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 自动投标
 */

public class AutomaticBiddingActivity extends BaseActivity {

    /**
     * Values for pendingAction. Three different confirm dialogs share dialogListener, and these
     * tell onConfirm and onCancel which dialog was answered. ACTION_NONE is used for the exit
     * prompt, so confirming it finishes the activity.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_CLOSE_BID = 1;
    private static final int ACTION_SAVE_BID = 2;

    /**
     * Repayment-period labels already passed through formatPeriod, such as "6个月" or "30天". Their
     * positions are the indexes stored in selectedItems and selectedIndexes. The array is empty
     * until the info reply arrives.
     */
    private String[] monthLabels;
    /**
     * Yield intervals from the info reply. A 1-based position in this list becomes yearRateIndex.
     */
    private List<AutoBidIncomeInterval> incomeIntervals;
    /**
     * Display texts for the yield popup, filled from incomeIntervals in the same order.
     */
    private List<String> incomeLabels;
    /**
     * The tag index that initRefundTimeTags preselects, so a fresh form starts with the first
     * period chosen.
     */
    int[] initialSelection = new int[]{0};
    // 选择的月份
    private Set<Integer> selectedItems;
    /**
     * Snapshot of the last saved period indexes. restoreRepaySelection and the save reply build
     * it, and confirmExit compares it with selectedItems to detect unsaved changes.
     */
    int[] selectedIndexes;
    SortPopup popup;

    private AutoBidBodyVo bidBody;
    private TagAdapter<String> tagAdapter;
    /**
     * Set just before each confirm dialog is shown and read when the user answers it.
     */
    private int pendingAction = ACTION_NONE;

    // 开关
    @BindView(R.id.switch_automatic_bidding)
    SwitchView mAutomaticBiddingSwitch;
    @BindView(R.id.tv_font_state)
    TextView tvFontState;
    @BindView(R.id.navigation_view_blue)
    NavigationView mNavigationViewBlue;
    // 单笔投标金额
    @BindView(R.id.et_single_money)
    EditText mSingleMoney;
    // 年化收益
    @BindView(R.id.tv_annual_profit)
    TextView mAnnualProfit;
    // 账户保留金额
    @BindView(R.id.et_hold_money)
    EditText mHoldMoney;
    // 遵照规则
    @BindView(R.id.cb_observed_rule)
    CheckBox mObservedRule;
    //自动投标规则
    @BindView(R.id.tv_automatic_bidding_rules)
    TextView mAutomaticBiddingRules;
    // 保存设置
    @BindView(R.id.btn_save)
    Button mSaveAutoBid;
    // 还款期限布局
    @BindView(R.id.refund_time_layout)
    RefundTimeTagLayout refundTimeLayout;
    // 自动投标设置
    @BindView(R.id.ll_automatic_bidding_set)
    LinearLayout mAutomaticBiddingSet;
    //自动投标修改
    @BindView(R.id.automaitic_modify)
    AutomaiticBiddingModifyView automaiticModify;
    /**
     * Navigation-bar button that opens the rules page. It is visible only while the read-only
     * summary of an active setting is shown.
     */
    Button operationButton;
    private Button goBackButton;

    /**
     * 开关监听
     */
    SwitchView.OnStateChangedListener switchListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void onOpened() {
            // Opening only reveals the form. Nothing is sent until the user saves.
            tvFontState.setText(R.string.automatic_start);
            mAutomaticBiddingSet.setVisibility(View.VISIBLE);
            mAutomaticBiddingSwitch.animateSetOpened(true);
        }

        @Override
        public void onClosed() {
            // The switch is drawn off at once. If the user then cancels the close confirmation,
            // onCancel turns it back on.
            mAutomaticBiddingSwitch.animateSetOpened(false);

            // No saved setting exists (or the info reply has not arrived yet), so the form is
            // simply cleared. initRefundTimeTags also resets the period tags to the single default
            // choice.
            if (bidBody == null || bidBody.getAutoBidMdl() == null) {
                if (popup != null) {
                    popup.popupMode = 1001;
                }
                operationButton.setVisibility(View.GONE);
                tvFontState.setText(R.string.automatic_off);
                mAutomaticBiddingSet.setVisibility(View.GONE);
                automaiticModify.setVisibility(View.GONE);
                mSingleMoney.setText("");
                mHoldMoney.setText("");
                mAnnualProfit.setText("");
                initRefundTimeTags();
            } else {
                // Status "1" means bidding is active on the server. Turning it off needs
                // confirmation and a request, so only pendingAction is set here, and the UI
                // changes wait for the reply.
                if ("1".equals(bidBody.getOpenClose())) {
                    pendingAction = ACTION_CLOSE_BID;
                    ToastUtil.showConfirm(AutomaticBiddingActivity.this,
                            "您确认关闭自动投标?", dialogListener);
                } else if ("2".equals(bidBody.getOpenClose())) {
                    if (popup != null) {
                        popup.popupMode = 1001;
                    }
                    operationButton.setVisibility(View.GONE);
                    tvFontState.setText(R.string.automatic_off);
                    mAutomaticBiddingSet.setVisibility(View.GONE);
                    automaiticModify.setVisibility(View.GONE);
                    mSingleMoney.setText(bidBody.getAutoBidQuota());
                    mHoldMoney.setText(bidBody.getAccountRetentionAmount());
                    mAnnualProfit.setText(bidBody.getYearRateInterval());
                    restoreRepaySelection();
                }
            }
        }
    };

    /**
     * 带取消的确认对话框
     */
    BaseDialog.ActionListener dialogListener = new BaseDialog.ActionListener() {
        @Override
        public void onConfirm(BaseDialog dialog) {
            // Closing sends openClose "2" for the current user. The reply is handled under
            // AUTO_BID_OPEN_CLOSE.
            if (pendingAction == ACTION_CLOSE_BID) {
                HashMap<String, String> params = new HashMap<>();


                params.put("useId", userSession.userInfo.getUserId());
                params.put("openClose", "2");
                params.put("bidOperateTermimal", "2-1");

                new ApiClient();
                RequestParams requestParams = new RequestParams(MessageCodes.AUTO_BID_OPEN_CLOSE,
                        new BiddingHandler(AutomaticBiddingActivity.this));
                requestParams.data = params;
                requestParams.url = "service/autobid/openClose";
                requestParams.loadingText = "加载中...";
                requestParams.showLoading = true;
                requestParams.activity = AutomaticBiddingActivity.this;

                RequestTask requestTask = new RequestTask(AutomaticBiddingActivity.this, requestParams);
                requestTask.execute();
            } else if (pendingAction == ACTION_SAVE_BID) {

                HashMap<String, String> params = new HashMap<>();
                params.put("useId", userSession.userInfo.getUserId());
                String month = "";
                // Joins the chosen period labels in the set's iteration order, e.g. {1,2} with
                // labels "3个月","6个月","30天" gives "6个月,30天,". The trailing comma is cut off below.
                // The save button has already checked that the set is not empty, so the substring
                // has at least one label to keep.
                for (int i : selectedItems) {

                    month += monthLabels[i] + ",";
                }


                params.put("itemList", month.substring(0, month.length() - 1));
                params.put("accountRetentionAmount", mHoldMoney.getText().toString());
                params.put("autoBidQuota", mSingleMoney.getText().toString());
                // yearRateIndex is 1-based, so the first yield option is sent as "1". It stays 0
                // if no option was ever picked or matched.
                params.put("yearRateIntervalKey", yearRateIndex + "");
                params.put("bidOperateTermimal", "2-1");
                // Saving always turns bidding on ("1"), whatever the switch showed before.
                params.put("openClose", "1");

                new ApiClient();
                RequestParams requestParams = new RequestParams(MessageCodes.AUTO_BID_SAVE,
                        new BiddingHandler(AutomaticBiddingActivity.this));
                requestParams.data = params;
                requestParams.url = "service/autobid/saveOrUpdate";
                requestParams.loadingText = "加载中...";
                requestParams.showLoading = true;
                requestParams.activity = AutomaticBiddingActivity.this;

                RequestTask requestTask = new RequestTask(AutomaticBiddingActivity.this, requestParams);
                requestTask.execute();
            } else {
                // ACTION_NONE comes from the unsaved-changes prompt, so confirming it leaves the
                // screen.
                finish();
            }


            // Dismissed after any branch. The request itself runs in RequestTask and reports back
            // through BiddingHandler.
            dialog.dismiss();
        }

        @Override
        public void onNeutral(BaseDialog dialog) {

        }

        @Override
        public void onCancel(BaseDialog dialog) {
            // Only the close prompt changed the switch before asking, so only that case needs the
            // switch put back on.
            if (pendingAction == ACTION_CLOSE_BID) {
                mAutomaticBiddingSwitch.animateSetOpened(true);
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };

    /**
     * 查看自动投标规则
     */
    View.OnClickListener rulesListener = new ClickListenerBase() {
        @Override
        public void onViewClick(View v) {
            Intent intent = new Intent(AutomaticBiddingActivity.this, AutomaticBiddingRulesActivity.class);
            startActivity(intent);
        }
    };
    /**
     * 1-based position of the chosen yield interval, set by the popup (pos + 1) or by matching the
     * saved yield text in the info reply.
     */
    int yearRateIndex = 0;

    /**
     * 选中是否遵照自动规则
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The save button works only while the rule checkbox is ticked. The background swap
            // shows whether it can be pressed.
            if (isChecked) {
                mSaveAutoBid.setClickable(true);
                mSaveAutoBid.setBackgroundResource(R.drawable.shape_button_blue_radius_background);
            } else {
                mSaveAutoBid.setClickable(false);
                mSaveAutoBid.setBackgroundResource(R.drawable.shape_button_gray_background);
            }

        }
    };

    /**
     * Turns a raw period number into a label: values above 12 are read as days and the rest as
     * months, so "6" gives "6个月" and "30" gives "30天". A non-numeric value makes Integer.parseInt
     * throw NumberFormatException.
     */
    private static String formatPeriod(String months) {
        if (Integer.parseInt(months) > 12) {
            return months + "天";
        } else {
            return months + "个月";
        }
    }

    /**
     * 只显示上次设置的选项
     */
    private void restoreRepaySelection() {
        // Rebuilds the tag selection and summary text from the saved item list. The raw saved
        // values go through the same formatPeriod as monthLabels, so they can be matched by text.
        // For example, items "6","30" give "6个月,30天,", which splits into two labels (split drops
        // the trailing empty string); with labels "3个月","6个月","30天" this yields selectedIndexes
        // [1,2] and selectedItems {1,2}.
        if (bidBody.getItemList() == null) return;
        List<AutoBidItemList> itemList = bidBody.getItemList();
        String date = "";
        String yuan = "";
        for (int i = 0; i < itemList.size(); i++) {


            // date holds quoted labels for the summary view, and yuan holds plain labels for
            // matching against monthLabels.
            date += "“" + formatPeriod(itemList.get(i).getIteRepayDate()) + "”,";
            yuan += formatPeriod(itemList.get(i).getIteRepayDate()) + ",";
        }

        if (date.length() > 0) {
            automaiticModify.setRepayDate(date.substring(0, date.length() - 1));
        }

        String[] split = yuan.split(",");
        selectedIndexes = new int[split.length];

        // 根据当前选择的月份整理数据
        selectedItems.clear();
        // Each saved label is looked up by exact text. A saved label that is not among the current
        // monthLabels adds nothing to selectedItems and leaves its slot in selectedIndexes at 0.
        for (int x = 0; x < monthLabels.length; x++) {
            for (int y = 0; y < split.length; y++) {
                if (monthLabels[x].equals(split[y])) {
                    selectedIndexes[y] = x;
                    selectedItems.add(x);
                }
            }
        }

        // Marks the restored tags as selected in the layout, so the view agrees with
        // selectedItems.
        tagAdapter.setSelected(selectedIndexes);
    }


    /**
     * 处理还款期限
     */
    private void initRefundTimeTags() {
        // A fresh insertion-ordered set and a new adapter, so calling this again, as the
        // switch-off path does, drops every earlier selection.
        selectedItems = new LinkedHashSet<>();
        // Users can pick at most three repayment periods.
        refundTimeLayout.setMaxSelectCount(3);

        tagAdapter = new TagAdapter<String>(monthLabels) {
            @Override
            public View getView(String s) {
                TextView tv = (TextView) LayoutInflater.from(AutomaticBiddingActivity.this).inflate(R.layout.refund_time_tv,
                        refundTimeLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        refundTimeLayout.setAdapter(tagAdapter);
        tagAdapter.setSelected(initialSelection);
        // Keeps selectedItems in step with the preselected tag. confirmExit relies on this default
        // not being counted as a user change.
        selectedItems.add(initialSelection[0]);
        // 设置选中监听
        refundTimeLayout.setOnSelectListener(new RefundTimeTagLayout.OnSelectListener() {
            @Override
            public void onSelect(Set<Integer> selectList) {
                // From now on selectedItems is the set the layout hands over, replacing the one
                // created above.
                selectedItems = selectList;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same unsaved-changes check as the navigation back
        // button.
        confirmExit();
    }

    /**
     * 处理自动投标设置更改
     */
    final void confirmExit() {
        // The check runs only while the edit form is showing. In the read-only summary there is
        // nothing unsaved, so the activity just finishes.
        if (mAutomaticBiddingSet.getVisibility() == View.VISIBLE) {
            // A saved setting exists: compare the form with bidBody. The "1" and "2" branches
            // apply the same test.
            if (bidBody.getAutoBidMdl() != null) {
                if ("1".equals(bidBody.getOpenClose())) {
                    // Counts saved indexes found in the current selection. The selection is
                    // unchanged only if every saved index is found and both have the same size.
                    // Saved [1,2] against current {2,1} gives 2 matches, so it is unchanged;
                    // against {1} it gives 1 match, so it has changed.
                    int same = 0;
                    for (int i : selectedIndexes) {
                        for (int a : selectedItems) {
                            if (i == a) same++;
                        }
                    }
                    boolean b1;
                    if (same == selectedIndexes.length && selectedIndexes.length == selectedItems.size()) {
                        b1 = false;
                    } else {
                        b1 = true;
                    }
                    // Any edited text field, or a changed period selection, triggers the prompt.
                    // The prompt uses ACTION_NONE, so confirming it exits without saving.
                    if (!mSingleMoney.getText().toString().equals(bidBody.getAutoBidQuota()) ||
                            !mHoldMoney.getText().toString().equals(bidBody.getAccountRetentionAmount()) ||
                            !mAnnualProfit.getText().toString().equals(bidBody.getYearRateInterval()) || b1) {
                        pendingAction = ACTION_NONE;
                        ToastUtil.showConfirm(AutomaticBiddingActivity.this, "当前设置未保存,您确认退出吗?", dialogListener);
                        return;
                    }


                } else if ("2".equals(bidBody.getOpenClose())) {
                    int same = 0;
                    for (int i : selectedIndexes) {
                        for (int a : selectedItems) {
                            if (i == a) same++;
                        }
                    }
                    boolean b1;
                    if (same == selectedIndexes.length && selectedIndexes.length == selectedItems.size()) {
                        b1 = false;
                    } else {
                        b1 = true;
                    }
                    if (!mSingleMoney.getText().toString().equals(bidBody.getAutoBidQuota()) ||
                            !mHoldMoney.getText().toString().equals(bidBody.getAccountRetentionAmount()) ||
                            !mAnnualProfit.getText().toString().equals(bidBody.getYearRateInterval()) || b1) {
                        pendingAction = ACTION_NONE;
                        ToastUtil.showConfirm(AutomaticBiddingActivity.this, "当前设置未保存,您确认退出吗?", dialogListener);
                        return;
                    }
                }
            } else {
                // No saved setting exists, so the form counts as dirty if any text field has
                // content or any period other than the default index is selected.
                boolean b = false;
                if (selectedItems != null) {
                    for (int i : selectedItems) {
                        // The initialSelection index is put in by initRefundTimeTags as the default,
                        // so only another index counts as a user change.
                        if (i != initialSelection[0]) b = true;
                    }
                }
                boolean b1 = false;
                if (!mSingleMoney.getText().toString().isEmpty()
                        || !mHoldMoney.getText().toString().isEmpty()
                        || !mAnnualProfit.getText().toString().isEmpty()
                        || b) {
                    b1 = true;
                }

                if (b1) {
                    pendingAction = ACTION_NONE;
                    ToastUtil.showConfirm(AutomaticBiddingActivity.this, "当前设置未保存,您确认退出吗?", dialogListener);
                    return;
                }
            }
        }


        // Reached when nothing differs from what is stored, or when the form is hidden.
        finish();
    }

    @OnClick({R.id.tv_annual_profit, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            //年化收益
            case R.id.tv_annual_profit:
                // The popup is shown relative to the period layout rather than the tapped text
                // view.
                showSortPopupwindow(refundTimeLayout);

                break;
            // 保存设置
            case R.id.btn_save:
                String singleMoney = mSingleMoney.getText().toString();
                // Checks run in a fixed order and stop at the first failure: amount present,
                // amount within limits, yield chosen, retained amount present, at least one
                // period.
                if (singleMoney.isEmpty()) {
                    ToastUtil.show(AutomaticBiddingActivity.this,
                            "请输入单笔投标金额");
                    return;
                }

                // Limits are inclusive integers from the info reply, e.g. with 100 and 50000, an
                // amount of 50 or 60000 is rejected and 100 is accepted. A non-integer entry makes
                // Integer.parseInt throw.
                if (bidBody != null) {
                    if (Integer.parseInt(singleMoney) < Integer.parseInt(bidBody.getLimitDown()) ||
                            Integer.parseInt(singleMoney) > Integer.parseInt(bidBody.getLimitUp())) {
                        ToastUtil.show(AutomaticBiddingActivity.this,
                                "请输入正确的单笔投标金额");
                        return;
                    }
                }


                String text = mAnnualProfit.getText().toString();

                if (text.isEmpty()) {
                    ToastUtil.show(AutomaticBiddingActivity.this,
                            "请选择年化收益");
                    return;
                }

                String text2 = mHoldMoney.getText().toString();
                if (text2.isEmpty()) {
                    ToastUtil.show(AutomaticBiddingActivity.this,
                            "请输入账户保留金额");
                    return;
                }

                if (selectedItems.size() == 0) {

                    ToastUtil.show(AutomaticBiddingActivity.this,
                            "请选择还款期限");
                    return;
                }


                // Nothing is sent yet. The request goes out only when the user confirms this
                // dialog.
                pendingAction = ACTION_SAVE_BID;
                ToastUtil.showConfirm(AutomaticBiddingActivity.this, "您确认保存并开启自动投标?", dialogListener);

                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_bidding);
        // initViews runs before ButterKnife.bind, so it cannot rely on the @BindView fields being
        // set.
        this.initViews();
        ButterKnife.bind(this);

        incomeLabels = new ArrayList<>();

        // An empty label array until the info reply replaces it.
        monthLabels = new String[0];


        goBackButton = mNavigationViewBlue.getGoBackBtn();
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        // Hidden until the info reply or a successful save shows the summary of an active setting.
        operationButton = mNavigationViewBlue.getOperationBtn();
        operationButton.setVisibility(View.GONE);
        operationButton.setOnClickListener(rulesListener);

        mAutomaticBiddingRules.setOnClickListener(rulesListener);

        mAutomaticBiddingSwitch.setOnStateChangedListener(switchListener);

        mObservedRule.setOnCheckedChangeListener(checkedListener);

        // "Modify" swaps the read-only summary for the edit form. The form still holds the saved
        // values, so confirmExit sees no change until the user edits something.
        automaiticModify.getBtnModify().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutomaticBiddingSet.setVisibility(View.VISIBLE);
                automaiticModify.setVisibility(View.GONE);
                operationButton.setVisibility(View.GONE);
            }
        });

        // 第一次发送请求获取自动投标相关信息
        HashMap<String, String> params = new HashMap<>();
        params.put("useId", userSession.userInfo.getUserId());
        new ApiClient();
        // The reply arrives in BiddingHandler as AUTO_BID_INFO, which fills bidBody and the lists
        // the form depends on.
        ApiClient.request(new BiddingHandler(this), this, params);

    }

    /**
     * 选择年化收益的弹框
     */
    public void showSortPopupwindow(View vw) {
        // The popup is built once and reuses the incomeLabels list. It is reset to mode 1001
        // whenever the form is hidden.
        if (null == popup) {
            popup = new SortPopup(this);
            popup.setItems(incomeLabels);

            popup.popupMode = 1001;
            popup.itemSelectListener = new SortPopup.OnItemSelectListener() {
                @Override
                public void onItemSelected(int pos, String item) {
                    mAnnualProfit.setText(item);
                    // Remembers the chosen row in popupMode, and stores the position plus one as
                    // the request key, e.g. the third row (pos 2) gives 3.
                    popup.popupMode = pos;

                    yearRateIndex = pos + 1;

                    popup.dismiss();

                }
            };
        }

        popup.autoShow = true;
        popup.show();
    }


    /**
     * 自动投标接口的handler
     */
    final class BiddingHandler extends ActivityHandler {

        /**
         * Each request makes its own handler bound to this activity, and the base class fills
         * response before the code below reads it.
         */
        public BiddingHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The three message codes are checked one after another, each against the response the
            // base class stored.
            if (msg.what == MessageCodes.AUTO_BID_OPEN_CLOSE) {
                if (response.success) {
                    // Records the disabled state locally so the next switch change takes the "2"
                    // path without asking the server.
                    bidBody.setOpenClose("2");
                    if (popup != null) {
                        popup.popupMode = 1001;
                    }
                    operationButton.setVisibility(View.GONE);
                    tvFontState.setText(R.string.automatic_off);
                    mAutomaticBiddingSet.setVisibility(View.GONE);
                    automaiticModify.setVisibility(View.GONE);
                    mSingleMoney.setText(bidBody.getAutoBidQuota());
                    mHoldMoney.setText(bidBody.getAccountRetentionAmount());
                    mAnnualProfit.setText(bidBody.getYearRateInterval());
                    restoreRepaySelection();
                } else {
                    // The server refused to disable bidding, so the switch goes back on and the
                    // server's message is shown.
                    mAutomaticBiddingSwitch.animateSetOpened(true);
                    String m = (String) response.result;
                    ToastUtil.show(AutomaticBiddingActivity.this, m);
                }

            }
            if (msg.what == MessageCodes.AUTO_BID_SAVE) {
                if (response.success) {

                    if (popup != null) {
                        popup.popupMode = 1001;
                    }
                    operationButton.setVisibility(View.VISIBLE);
                    tvFontState.setText(R.string.automatic_on);
                    mAutomaticBiddingSet.setVisibility(View.GONE);
                    automaiticModify.setVisibility(View.VISIBLE);
                    // A non-null AutoBidMdl is what the switch and exit checks use to tell that a
                    // setting exists, so one is created here after the first save.
                    bidBody.setOpenClose("1");
                    bidBody.setAutoBidMdl(new AutoBidMdl());


                    // Snapshots the just-saved selection into selectedIndexes so later exit checks
                    // compare against it.
                    Object[] a = selectedItems.toArray();

                    selectedIndexes = new int[a.length];
                    List<AutoBidItemList> itemList = new ArrayList<>();
                    for (int i = 0; i < a.length; i++) {
                        selectedIndexes[i] = (Integer) a[i];
                    }

                    // Rebuilds the saved item list from the raw, unformatted period values at the
                    // chosen positions, in list order. For example, monthLimit "3,6,30" with
                    // selection {2,1} gives items "6","30". restoreRepaySelection formats these
                    // again when it needs them.
                    String[] split = bidBody.getMonthLimit().split(",");
                    for (int i = 0; i < split.length; i++) {

                        for (int a1 : selectedItems) {

                            if (i == a1) {
                                AutoBidItemList item = new AutoBidItemList();
                                item.setIteRepayDate("" + split[i]);
                                itemList.add(item);
                            }
                        }
                    }


                    bidBody.setItemList(itemList);
                    bidBody.setAutoBidQuota(mSingleMoney.getText().toString());
                    bidBody.setAccountRetentionAmount(mHoldMoney.getText().toString());
                    bidBody.setYearRateInterval(mAnnualProfit.getText().toString());
                    String value = "";
                    // Summary text uses the formatted labels in quotes, joined with commas. The
                    // last comma is trimmed when it is set.
                    for (int i : selectedItems) {

                        value += "“" + monthLabels[i] + "”,";
                        Log.i("tag", monthLabels[i] + " ");
                    }


                    automaiticModify.setAnnualProfit(mAnnualProfit.getText().toString());
                    automaiticModify.setHoldMoney(MoneyFormatUtil.format(mHoldMoney.getText().toString()));
                    automaiticModify.setSingleMoney(MoneyFormatUtil.format(mSingleMoney.getText().toString()));
                    automaiticModify.setRepayDate(value.substring(0, value.length() - 1));


                } else {
                    String m = (String) response.result;
                    ToastUtil.show(AutomaticBiddingActivity.this, m);
                }
            }
            if (msg.what == MessageCodes.AUTO_BID_INFO) {
                if (response.success) {
                    AutoBidBody result = (AutoBidBody) response.result;

                    bidBody = result.getBody();
                    // monthLimit is a comma list of raw numbers, and each becomes a formatted
                    // label, e.g. "3,6,30" gives "3个月","6个月","30天". The tags are built only after
                    // this, so their indexes line up with the final labels.
                    monthLabels = bidBody.getMonthLimit().split(",");

                    String months = "";
                    for (String month : monthLabels) {

                        months += formatPeriod(month) + ",";
                    }
                    monthLabels = months.split(",");
                    initRefundTimeTags();

                    incomeIntervals = bidBody.getIncomeInterval();
                    for (int i = 0; i < incomeIntervals.size(); i++) {

                        // Each reply appends to incomeLabels without clearing it first.
                        incomeLabels.add(incomeIntervals.get(i).getDicValue());

                    }


                    // The amount hint shows the allowed range from the same limits the save button
                    // checks.
                    mSingleMoney.setHint("请输入" + bidBody.getLimitDown() + "~" + bidBody.getLimitUp());
                    if (bidBody.getAutoBidMdl() == null) {
                        tvFontState.setText(R.string.automatic_off);

                    } else {
                        // Active setting: fill both the summary and the hidden form, then show the
                        // summary with the switch on.
                        if ("1".equals(bidBody.getOpenClose())) {
                            automaiticModify.setAnnualProfit(bidBody.getYearRateInterval());
                            automaiticModify.setHoldMoney(MoneyFormatUtil.format(bidBody.getAccountRetentionAmount()));
                            automaiticModify.setSingleMoney(MoneyFormatUtil.format(bidBody.getAutoBidQuota()));

                            mSingleMoney.setText(bidBody.getAutoBidQuota());
                            mHoldMoney.setText(bidBody.getAccountRetentionAmount());
                            mAnnualProfit.setText(bidBody.getYearRateInterval());


                            operationButton.setVisibility(View.VISIBLE);
                            tvFontState.setText(R.string.automatic_on);
                            mAutomaticBiddingSet.setVisibility(View.GONE);
                            automaiticModify.setVisibility(View.VISIBLE);
                            mAutomaticBiddingSwitch.animateSetOpened(true);

                            // Finds the saved yield text in the interval list to recover the
                            // 1-based key. If nothing matches, yearRateIndex keeps its previous
                            // value.
                            for (int i = 0; i < incomeIntervals.size(); i++) {
                                if (incomeIntervals.get(i).getDicValue().equals(mAnnualProfit.getText().toString())) {
                                    yearRateIndex = i + 1;
                                }
                            }

                            restoreRepaySelection();
                        } else if ("2".equals(bidBody.getOpenClose())) {

                            // Inactive setting: the form is filled with saved values while the
                            // switch and form stay in their closed state.
                            tvFontState.setText(R.string.automatic_off);

                            mSingleMoney.setText(bidBody.getAutoBidQuota());
                            mHoldMoney.setText(bidBody.getAccountRetentionAmount());
                            mAnnualProfit.setText(bidBody.getYearRateInterval());

                            for (int i = 0; i < incomeIntervals.size(); i++) {
                                if (incomeIntervals.get(i).getDicValue().equals(mAnnualProfit.getText().toString())) {
                                    yearRateIndex = i + 1;
                                }
                            }

                            restoreRepaySelection();
                        }
                    }


                } else {
                    String m = (String) response.result;
                    // The server message for a login from another device gets no dialog here.
                    if (!m.equals("您的账号已在别处登录，若非您本人操作，请及时修改登录密码。")) {
                        ConfirmDialog dialog = new ConfirmDialog(AutomaticBiddingActivity.this,
                                new ConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog confirmDialog) {
                                        if (confirmDialog != null && confirmDialog.isShowing()) {
                                            confirmDialog.dismiss();
                                        }
                                        // Only code "100001" closes the screen after the user
                                        // acknowledges the error. For other codes the user stays
                                        // on the page.
                                        if (response.code.equals("100001")) {
                                            AutomaticBiddingActivity.this.finish();
                                        }
                                    }
                                });
                        dialog.show();
                        // The text is set after show(), once the dialog's views are in place.
                        dialog.messageView.setText(m);
                        dialog.confirmButton.setText("确定");
                    }
                }
            }
        }
    }
}
