/*
 * Drives the automatic-bidding settings screen. On creation it asks the server for the user's
 * auto-bid configuration, and the nested handler turns the info, open and close responses into
 * view state. It keeps autoBidBody, the formatted monthLimits labels and two selection records in
 * step with each other. setupRefundTimeLayout rebuilds the refund-term tags whenever new month
 * limits arrive or bidding closes, and the tag layout's listener swaps in the live selection. The
 * navigation back button and the back key both go through checkExit, which compares the form with
 * the last saved values before finishing; the save button validates the input and then opens a
 * confirmation prompt.
 */
package com.renrovik.p2p.etongdai.local;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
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
import com.renrovik.p2p.etongdai.adapter.TagAdapter;
import com.renrovik.p2p.etongdai.constant.MessageCodes;
import com.renrovik.p2p.etongdai.net.ActivityHandler;
import com.renrovik.p2p.etongdai.net.ApiClient;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.SwitchView;
import com.renrovik.p2p.etongdai.custom.dialog.BaseDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ConfirmDialog;
import com.renrovik.p2p.etongdai.custom.automatic_bidding.AutomaiticBiddingModifyView;
import com.renrovik.p2p.etongdai.data.vo.AutoBidBody;
import com.renrovik.p2p.etongdai.data.vo.AutoBidBodyVo;
import com.renrovik.p2p.etongdai.data.vo.AutoBidIncomeInterval;
import com.renrovik.p2p.etongdai.data.vo.AutoBidItemList;
import com.renrovik.p2p.etongdai.util.MoneyFormatUtil;
import com.renrovik.p2p.etongdai.util.ToastUtil;
import com.renrovik.p2p.etongdai.widget.RefundTimeTagLayout;
import com.renrovik.p2p.etongdai.widget.SortPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AutomaticBiddingActivity extends BaseActivity {
    @BindView(R.id.et_single_money)
    EditText mSingleMoney;
    @BindView(R.id.tv_annual_profit)
    TextView mAnnualProfit;
    @BindView(R.id.et_hold_money)
    EditText mHoldMoney;
    @BindView(R.id.cb_observed_rule)
    CheckBox mObservedRule;
    @BindView(R.id.tv_automatic_bidding_rules)
    TextView mAutomaticBiddingRules;
    @BindView(R.id.ll_automatic_bidding_set)
    LinearLayout mAutomaticBiddingSet;
    @BindView(R.id.navigationViewBlue)
    NavigationView mNavigationViewBlue;
    @BindView(R.id.automatic_bidding_switch)
    SwitchView mAutomaticBiddingSwitch;
    @BindView(R.id.refund_time_layout)
    RefundTimeTagLayout refundTimeLayout;
    @BindView(R.id.automaitic_modify)
    AutomaiticBiddingModifyView automaiticModify;
    @BindView(R.id.btn_save)
    Button mSaveAutoBid;
    @BindView(R.id.tv_font_state)
    TextView tvFontState;
    /**
     * Indices of the refund-term tags chosen right now. setupRefundTimeLayout resets it to {1},
     * and after that the tag layout's listener replaces it with the layout's own set.
     */
    private Set<Integer> selectedIndexes;
    Button operationBtn;

    private Button mGoBackBtn;
    private List<String> mIncomeLabels;
    SortPopup mSortPopup;
    private TagAdapter<String> tagAdapter;
    /**
     * Refund-term labels already passed through formatPeriod, such as "6个月" or "18天"; tag index m
     * stands for monthLimits[m].
     */
    private String[] monthLimits;
    /**
     * Settings returned by the info query. The open and close handlers write the newly saved
     * values back into it, so checkExit compares the form against what was last stored.
     */
    private AutoBidBodyVo autoBidBody;
    private List<AutoBidIncomeInterval> incomeIntervals;
    /**
     * One-based position of the chosen annual-profit label among the income intervals; both the
     * popup and the info handler add 1 to a zero-based index.
     */
    int selectedIndex;
    /**
     * Tag indices of the last saved selection, which is the baseline checkExit compares
     * selectedIndexes against.
     */
    int[] selectedTagIndexes;
    /**
     * Set to 0 before the exit prompt and to 2 before the save prompt; both prompts share
     * confirmListener.
     */
    private int dialogAction;
    /**
     * Index 1 is the refund-term tag preselected every time the tags are rebuilt.
     */
    int[] defaultSelectedTags = {1};
    SwitchView.OnStateChangedListener switchListener;
    CompoundButton.OnCheckedChangeListener observedRuleListener;
    View.OnClickListener rulesClickListener;
    BaseDialog.ActionListener confirmListener;

    final class ResponseHandler extends ActivityHandler
    {

        @Override
        final public void handleMessage(Message msg) {
            // super.handleMessage runs before any branch below reads response.
            super.handleMessage(msg);
            // A successful close marks the body closed with "2", hides both panels and clears the
            // inputs; rebuilding the tags also resets the selection to index 1.
            if (msg.what == MessageCodes.AUTO_BID_CLOSE) {
                if (response.success) {
                    AutomaticBiddingActivity.this.autoBidBody.setOpenClose("2");
                    if (AutomaticBiddingActivity.this.mSortPopup != null) {
                        // Puts the popup's selectedPosition back to 1001, the value it gets when
                        // first built.
                        AutomaticBiddingActivity.this.mSortPopup.selectedPosition = 1001;
                    }
                    operationBtn.setVisibility(View.GONE);
                    AutomaticBiddingActivity.this.tvFontState.setText(R.string.automatic_off);
                    AutomaticBiddingActivity.this.mAutomaticBiddingSet.setVisibility(View.GONE);
                    AutomaticBiddingActivity.this.automaiticModify.setVisibility(View.GONE);
                    AutomaticBiddingActivity.this.mSingleMoney.setText("");
                    AutomaticBiddingActivity.this.mHoldMoney.setText("");
                    AutomaticBiddingActivity.this.mAnnualProfit.setText("");
                    AutomaticBiddingActivity.this.setupRefundTimeLayout();
                } else {
                    // The close request failed, so the switch is animated back to on and the
                    // server's message is shown.
                    mAutomaticBiddingSwitch.animateSetOpened(true);
                    ToastUtil.showToast(AutomaticBiddingActivity.this, (String) response.data);
                }
            }

            // A successful open commits the form: it records "1", snapshots the selection and
            // copies the inputs into autoBidBody, then shows the read-only summary in place of the
            // form.
            if (msg.what == MessageCodes.AUTO_BID_OPEN) {
                if (response.success) {
                    if (AutomaticBiddingActivity.this.mSortPopup != null) {
                        AutomaticBiddingActivity.this.mSortPopup.selectedPosition = 1001;
                    }
                    AutomaticBiddingActivity.this.tvFontState.setText(R.string.automatic_on);
                    AutomaticBiddingActivity.this.mAutomaticBiddingSet.setVisibility(View.GONE);
                    AutomaticBiddingActivity.this.automaiticModify.setVisibility(View.VISIBLE);
                    AutomaticBiddingActivity.this.operationBtn.setVisibility(View.VISIBLE);
                    AutomaticBiddingActivity.this.autoBidBody.setOpenClose("1");
                    // The snapshot becomes selectedTagIndexes, and together with the values copied
                    // below, a later checkExit finds no change until the user edits again.
                    final Object[] temps = AutomaticBiddingActivity.this.selectedIndexes.toArray();
                    AutomaticBiddingActivity.this.selectedTagIndexes = new int[temps.length];
                    for (int i = 0; i < temps.length; i++)
                        AutomaticBiddingActivity.this.selectedTagIndexes[i] = (Integer) temps[i];
                    AutomaticBiddingActivity.this.autoBidBody.setAutoBidQuota(AutomaticBiddingActivity.this.mSingleMoney.getText()
                            .toString());
                    AutomaticBiddingActivity.this.autoBidBody.setAccountRetentionAmount(AutomaticBiddingActivity.this.mHoldMoney
                            .getText().toString());
                    AutomaticBiddingActivity.this.autoBidBody.setYearRateInterval(AutomaticBiddingActivity.this.mAnnualProfit
                            .getText().toString());
                    AutomaticBiddingActivity.this.automaiticModify
                            .setAnnualProfit(AutomaticBiddingActivity.this.mAnnualProfit.getText().toString());
                    AutomaticBiddingActivity.this.automaiticModify.setHoldMoney(MoneyFormatUtil
                            .format(AutomaticBiddingActivity.this.mHoldMoney.getText().toString()));
                    AutomaticBiddingActivity.this.automaiticModify.setSingleMoney(MoneyFormatUtil
                            .format(AutomaticBiddingActivity.this.mSingleMoney.getText().toString()));
                    int temp;
                    String mm = "";
                    // Lists the chosen terms in the set's iteration order and cuts the trailing
                    // comma; for example, indices {0,2} over ["3个月","6个月","18天"] give “3个月”,“18天”.
                    for (Integer i : AutomaticBiddingActivity.this.selectedIndexes) {
                        temp = i;
                        mm += "“" + AutomaticBiddingActivity.this.monthLimits[temp] + "”,";
                    }
                    AutomaticBiddingActivity.this.automaiticModify.setRepayDate(mm
                            .substring(0, mm.length() - 1));
                } else {
                    ToastUtil.showToast(AutomaticBiddingActivity.this, (String) response.data);
                }
            }

            // An info response loads the settings and builds the labels and tags. When bidding is
            // already on, it also restores the saved values and selection.
            if (msg.what == MessageCodes.AUTO_BID_INFO) {
                if (response.success) {
                    AutoBidBody body = (AutoBidBody) response.data;
                    AutomaticBiddingActivity.this.autoBidBody = body.getBody();
                    String tempMonthLimit = AutomaticBiddingActivity.this.autoBidBody.getMonthLimit();
                    // Two passes turn the raw limits into labels: "3,6,18" becomes "3个月,6个月,18天,",
                    // and the second split drops the trailing empty entry, leaving three labels.
                    String[] temps = tempMonthLimit.split(",");
                    AutomaticBiddingActivity.this.monthLimits = temps;
                    tempMonthLimit = "";
                    for (String limit : AutomaticBiddingActivity.this.monthLimits) {
                        tempMonthLimit += formatPeriod(limit) + ",";
                    }
                    temps = tempMonthLimit.split(",");
                    AutomaticBiddingActivity.this.monthLimits = temps;
                    // The tags are rebuilt here, before the early returns below, so the default
                    // selection {1} stays in place when bidding is off.
                    AutomaticBiddingActivity.this.setupRefundTimeLayout();
                    AutomaticBiddingActivity.this.incomeIntervals = AutomaticBiddingActivity.this.autoBidBody
                            .getIncomeInterval();
                    // Appends to mIncomeLabels, which the sort popup receives when it is first
                    // built.
                    for (int i = 0; i < AutomaticBiddingActivity.this.incomeIntervals
                            .size(); i++) {
                        AutomaticBiddingActivity.this.mIncomeLabels
                                .add(AutomaticBiddingActivity.this.incomeIntervals.get(i).getDicValue());
                    }
                    AutomaticBiddingActivity.this.mSingleMoney
                            .setHint("请输入" + AutomaticBiddingActivity.this.autoBidBody.getLimitDown() + "~"
                                    + AutomaticBiddingActivity.this.autoBidBody.getLimitUp());
                    // With no saved model, or with bidding not marked "1", the screen stays on the
                    // blank form with the hint, labels and tags already set.
                    if (AutomaticBiddingActivity.this.autoBidBody.getAutoBidMdl() == null) {
                        return;
                    }
                    if (!"1".equals(AutomaticBiddingActivity.this.autoBidBody.getOpenClose())) {
                        return;
                    }
                    AutomaticBiddingActivity.this.automaiticModify
                            .setAnnualProfit(AutomaticBiddingActivity.this.autoBidBody.getYearRateInterval());
                    AutomaticBiddingActivity.this.automaiticModify.setHoldMoney(MoneyFormatUtil
                            .format(AutomaticBiddingActivity.this.autoBidBody.getAccountRetentionAmount()));
                    AutomaticBiddingActivity.this.automaiticModify.setSingleMoney(MoneyFormatUtil
                            .format(AutomaticBiddingActivity.this.autoBidBody.getAutoBidQuota()));
                    // The editable fields get the raw saved values, while the summary above gets
                    // them passed through MoneyFormatUtil; checkExit compares against the raw
                    // ones.
                    AutomaticBiddingActivity.this.mSingleMoney.setText(AutomaticBiddingActivity.this.autoBidBody.getAutoBidQuota());
                    AutomaticBiddingActivity.this.mHoldMoney
                            .setText(AutomaticBiddingActivity.this.autoBidBody.getAccountRetentionAmount());
                    AutomaticBiddingActivity.this.mAnnualProfit
                            .setText(AutomaticBiddingActivity.this.autoBidBody.getYearRateInterval());
                    AutomaticBiddingActivity.this.operationBtn.setVisibility(View.VISIBLE);
                    AutomaticBiddingActivity.this.tvFontState.setText(R.string.automatic_on);
                    AutomaticBiddingActivity.this.mAutomaticBiddingSet.setVisibility(View.GONE);
                    AutomaticBiddingActivity.this.automaiticModify.setVisibility(View.VISIBLE);
                    mAutomaticBiddingSwitch.animateSetOpened(true);
                    // Matches the saved rate text against the interval values. The last match sets
                    // selectedIndex one-based, and no match leaves it unchanged.
                    for (int i = 0; i < AutomaticBiddingActivity.this.incomeIntervals
                            .size(); i++) {
                        if (AutomaticBiddingActivity.this.incomeIntervals.get(i).getDicValue()
                                .equals(AutomaticBiddingActivity.this.mAnnualProfit.getText().toString()))
                            AutomaticBiddingActivity.this.selectedIndex = (i + 1);
                    }
                    String mm = "";
                    if (AutomaticBiddingActivity.this.autoBidBody.getItemList() == null) {
                        return;
                    }
                    final List<AutoBidItemList> itemLists = AutomaticBiddingActivity.this.autoBidBody
                            .getItemList();
                    String ll = "";
                    // mm collects plain labels to match against monthLimits, and ll collects
                    // quoted ones for the summary view.
                    for (int j = 0; j < itemLists.size(); j++) {
                        mm += formatPeriod(itemLists.get(j)
                                .getIteRepayDate()) + ",";
                        ll += "“"
                                + formatPeriod(itemLists.get(j).getIteRepayDate())
                                + "”,";
                    }
                    if (ll.length() > 0) {
                        AutomaticBiddingActivity.this.automaiticModify.setRepayDate(ll.substring(0,
                                ll.length() - 1));
                    }
                    // Each saved repay date maps to the index of the first equal label, and dates
                    // without a label are skipped, so the array is trimmed to found. For example,
                    // saved "6","18" against ["3个月","6个月","18天"] give {1,2}.
                    temps = mm.split(",");
                    AutomaticBiddingActivity.this.selectedTagIndexes = new int[temps.length];
                    AutomaticBiddingActivity.this.selectedIndexes.clear();
                    int found = 0;
                    for (int n = 0; n < temps.length; n++) {
                        for (int m = 0; m < AutomaticBiddingActivity.this.monthLimits.length; m++) {
                            if (AutomaticBiddingActivity.this.monthLimits[m].equals(temps[n])) {
                                AutomaticBiddingActivity.this.selectedTagIndexes[found++] = m;
                                AutomaticBiddingActivity.this.selectedIndexes.add(m);
                                break;
                            }
                        }

                    }
                    AutomaticBiddingActivity.this.selectedTagIndexes = Arrays.copyOf(AutomaticBiddingActivity.this.selectedTagIndexes, found);
                    AutomaticBiddingActivity.this.tagAdapter
                            .setSelectedList(AutomaticBiddingActivity.this.selectedTagIndexes);
                } else if (!((String) response.data).equals("您的账号已在别处登录，若非您本人操作，请及时修改登录密码。")) {
                    final ConfirmDialog mDetailConfirmDialog = new ConfirmDialog(
                            AutomaticBiddingActivity.this,
                            new ConfirmDialog.OnConfirmListener() {
                                final public void onConfirm(
                                        ConfirmDialog confirmDialog) {
                                    if (confirmDialog != null)
                                        if (confirmDialog.isShowing())
                                            confirmDialog.dismiss();
                                    // Result code "100001" also closes the screen once the user
                                    // confirms; any other code only dismisses the dialog.
                                    if (response.resultCode.equals("100001"))
                                        AutomaticBiddingActivity.this.finish();
                                }
                            });
                    mDetailConfirmDialog.show();
                    // The message and button texts are set after show() has been called.
                    mDetailConfirmDialog.messageView.setText((String) response.data);
                    mDetailConfirmDialog.confirmView.setText("确定");
                }
            }
        }
        public ResponseHandler(final Activity activity) {
            super(activity);
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the annotated fields through
        // AutomaticBiddingActivity_ViewBinding, so it must run before any bound view is used
        // below.
        setContentView(R.layout.activity_automatic_bidding);
        initContentView();
        ButterKnife.bind(this);

        mIncomeLabels = new ArrayList<String>();
        // Stays empty until the info response supplies labels.
        monthLimits = new String[]{};


        mGoBackBtn = this.mNavigationViewBlue.getGoBackBtn();
        mGoBackBtn.setOnClickListener(new View.OnClickListener() {
            final public void onClick(final View v) {
                checkExit();
            }
        });
        // The navigation bar's operation button opens the rules, just like the rules text, and
        // stays hidden until bidding is on.
        operationBtn = this.mNavigationViewBlue.getOperationBtn();
        operationBtn.setVisibility(View.GONE);
        operationBtn.setOnClickListener(rulesClickListener);
        mAutomaticBiddingRules.setOnClickListener(rulesClickListener);

        this.mAutomaticBiddingSwitch.setOnStateChangedListener(switchListener);

        mObservedRule.setOnCheckedChangeListener(observedRuleListener);

        // The modify button swaps the summary back to the editable form and hides the operation
        // button.
        this.automaiticModify.getBtnModify().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AutomaticBiddingActivity.this.mAutomaticBiddingSet.setVisibility(View.VISIBLE);
                AutomaticBiddingActivity.this.automaiticModify.setVisibility(View.GONE);
                operationBtn.setVisibility(View.GONE);
            }
        });

        // Sends the user's id under the key "useId"; the reply is handled by a new ResponseHandler
        // bound to this activity.
        final HashMap<String, String> params = new HashMap<>();
        params
                .put("useId", app.user.getUserId());
        new ApiClient();
        ApiClient.queryAutoBidInfo(
                new ResponseHandler(this),
                this, params);
    }

    // Asks for confirmation before leaving while the settings form holds unsaved input.
    final void checkExit()
    {
        // Only a visible form can hold unsaved input; in every other case the screen finishes at
        // once.
        if (mAutomaticBiddingSet.getVisibility() == View.VISIBLE) {
            boolean isMultipleChange;
            int changed = 0;
            if (autoBidBody != null && autoBidBody.getAutoBidMdl() != null) {
                if ("1".equals(autoBidBody.getOpenClose())) {
                    // Counts pairs of equal indices between the saved and live selections. A
                    // change is flagged unless every saved index matches and the sizes agree; for
                    // example, saved [1,2] against live {1,3} gives changed 1, not 2, so it counts
                    // as a change.
                    for (int i : selectedTagIndexes) {
                        for (Integer j : selectedIndexes) {
                            changed = (i == j) ? changed + 1 : changed;
                        }
                    }
                    isMultipleChange = (changed != selectedTagIndexes.length || selectedTagIndexes.length != selectedIndexes.size());
                    if ((
                            !mSingleMoney.getText().toString().equals(autoBidBody.getAutoBidQuota()))
                            || (
                            !mHoldMoney.getText().toString().equals(autoBidBody.getAccountRetentionAmount()))
                            || (
                            !mAnnualProfit.getText().toString().equals(autoBidBody.getYearRateInterval()))
                            || isMultipleChange) {
                        dialogAction = 0;
                        // Returns without finishing, so leaving is left to the prompt.
                        ToastUtil.showConfirmDialog(this, "当前设置未保存,您确认退出吗?", confirmListener);
                        return;
                    }
                } else {
                    // Without a saved open setup, anything that differs from the blank defaults
                    // counts as unsaved.
                    if (hasUnsavedChanges()) return;
                }
            } else {
                if (hasUnsavedChanges()) return;
            }
        }
        finish();
    }

    private boolean hasUnsavedChanges()
    {
        // The form counts as dirty if any text field is non-empty or any tag other than the
        // default index 1 is selected. It then shows the exit prompt and returns true so checkExit
        // does not finish; for example, {1} with empty fields returns false.
        boolean modified = false;
        int changed = 0;
        if (selectedIndexes != null) {
            for (Integer j : selectedIndexes) {
                changed = (j != 1) ? (changed = 1) : changed;
            }
        }
        if (!mSingleMoney.getText().toString().isEmpty() || !mHoldMoney.getText().toString().isEmpty() || !mAnnualProfit.getText().toString().isEmpty() || changed == 1) {
            modified = true;
            dialogAction = 0;
            ToastUtil.showConfirmDialog(this, "当前设置未保存,您确认退出吗?", confirmListener);
        }
        return modified;
    }

    private void setupRefundTimeLayout()
    {
        // Starts a fresh insertion-ordered set on each rebuild, dropping any earlier selection.
        selectedIndexes = new LinkedHashSet<>();
        // At most three refund terms can be chosen.
        refundTimeLayout.setMaxSelectCount(3);
        // Each label is inflated from refund_time_tv into its own TextView inside
        // refundTimeLayout.
        tagAdapter = new TagAdapter<String>(monthLimits) {
            final public View getView(final Object o) {
                final TextView jtv = (TextView) LayoutInflater.from(
                        AutomaticBiddingActivity.this).inflate(
                        R.layout.refund_time_tv, refundTimeLayout, false);
                jtv.setText((String) o);
                return jtv;
            }
        };
        refundTimeLayout.setAdapter(tagAdapter);
        // The adapter highlight and selectedIndexes are both set to index 1, so the view and the
        // field agree from the start.
        tagAdapter.setSelectedList(defaultSelectedTags);
        selectedIndexes.add(1);
        refundTimeLayout.setOnSelectListener(new RefundTimeTagLayout.OnSelectListener() {
            @Override
            public final void onSelect(final Set<Integer> set) {
                // Takes the layout's set as it is, so later reads see the layout's current
                // choices.
                AutomaticBiddingActivity.this.selectedIndexes = set;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the same check as the navigation back button.
        checkExit();
    }

    // Values above 12 are counted in days, the others in months.
    private static String formatPeriod(final String period) {
        // Integer.parseInt throws NumberFormatException on non-numeric input. For example, "12"
        // gives "12个月" and "18" gives "18天".
        if (Integer.parseInt(period) > 12) {
            return period + "天";
        }
        return period + "个月";
    }

    @OnClick({R.id.tv_annual_profit, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_annual_profit:
                showSortPopupwindow(refundTimeLayout);
                break;
            case R.id.btn_save:
                // The checks run in order and stop at the first failure: empty amount, amount
                // outside the inclusive range [limitDown, limitUp] once settings are loaded, no
                // profit chosen, empty retention, no term selected. For example, limits 100 and
                // 50000 with an input of 50 fail the range check.
                String singleMoney = mSingleMoney.getText().toString();
                if (singleMoney.isEmpty()) {
                    ToastUtil.showToast(this, "请输入单笔投标金额");
                    break;
                }
                if ((autoBidBody != null) && (
                        (Integer.parseInt(singleMoney) < Integer.parseInt(autoBidBody.getLimitDown())) ||
                                (Integer.parseInt(singleMoney) > Integer.parseInt(autoBidBody.getLimitUp())))) {
                    ToastUtil.showToast(this, "请输入正确的单笔投标金额");
                    break;
                }
                if (mAnnualProfit.getText().toString().isEmpty()) {
                    ToastUtil.showToast(this, "请选择年化收益");
                    break;
                }
                if (mHoldMoney.getText().toString().isEmpty()) {
                    ToastUtil.showToast(this, "请输入账户保留金额");
                    break;
                }
                if (selectedIndexes.size() == 0) {
                    ToastUtil.showToast(this, "请选择还款期限");
                    break;
                }
                // Passing every check only opens the save prompt, with dialogAction set to 2.
                dialogAction = 2;
                ToastUtil.showConfirmDialog(this, "您确认保存并开启自动投标?", confirmListener);
        }

    }

    public void showSortPopupwindow(View view) {
        // The popup is built on first use and then reused for later shows.
        if (this.mSortPopup == null) {
            this.mSortPopup = new SortPopup(this);
            this.mSortPopup.setData(this.mIncomeLabels);
            this.mSortPopup.selectedPosition = 1001;
            this.mSortPopup.itemSelectListener = new SortPopup.OnItemSelectListener() {
                final public void onItemSelected(final int position,
                                                 final String label) {
                    AutomaticBiddingActivity.this.mAnnualProfit.setText(label);
                    AutomaticBiddingActivity.this.mSortPopup.selectedPosition = position;
                    // Stores position plus one, matching the one-based selectedIndex that the info
                    // handler sets.
                    AutomaticBiddingActivity.this.selectedIndex = (position + 1);
                    AutomaticBiddingActivity.this.mSortPopup.dismiss();
                }
            };
        }
        // expanded is set to true before every show.
        this.mSortPopup.expanded = true;
        this.mSortPopup.show();
    }

}
