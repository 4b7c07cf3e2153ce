/*
 * Binds the activity's views and click handlers for ButterKnife. The constructor looks up each
 * annotated view in source by its id and assigns it to the target's field. It also wires debounced
 * click listeners on the annual-profit text and the save button, which forward to the target's
 * onClick. unbind undoes all of this, so the target's bound fields are null afterward.
 */
package com.renrovik.p2p.etongdai.local;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.SwitchView;
import com.renrovik.p2p.etongdai.custom.automatic_bidding.AutomaiticBiddingModifyView;
import com.renrovik.p2p.etongdai.widget.RefundTimeTagLayout;

public class AutomaticBiddingActivity_ViewBinding<T extends AutomaticBiddingActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can detach the listener installed on it.
     */
    private View annualProfitView;
    private View saveButtonView;

    public AutomaticBiddingActivity_ViewBinding(final T target, final View source) {
        this.target = target;
        // Each required lookup fails, using the quoted field description, when the id is missing
        // from source or has the wrong type.
        target.mAutomaticBiddingSwitch = Utils.findRequiredViewAsType(source, R.id.automatic_bidding_switch, "field 'mAutomaticBiddingSwitch'", SwitchView.class);
        target.mSingleMoney = Utils.findRequiredViewAsType(source, R.id.et_single_money, "field 'mSingleMoney'", EditText.class);
        // The annual-profit view is both a field and a click source, so it is looked up once and
        // then cast for the field.
        View annualProfitClick = Utils.findRequiredView(source, R.id.tv_annual_profit, "field 'mAnnualProfit' and method 'onClick'");
        target.mAnnualProfit = Utils.castView(annualProfitClick, R.id.tv_annual_profit, "field 'mAnnualProfit'", TextView.class);
        this.annualProfitView = annualProfitClick;
        // The debouncing listener ignores clicks that follow each other too quickly, then passes
        // the view to onClick, which switches on its id.
        this.annualProfitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            final public void doClick(final View v) {
                target.onClick(v);
            }
        });
        target.mHoldMoney = Utils.findRequiredViewAsType(source, R.id.et_hold_money, "field 'mHoldMoney'", EditText.class);
        target.mObservedRule = Utils.findRequiredViewAsType(source, R.id.cb_observed_rule, "field 'mObservedRule'", CheckBox.class);
        target.mAutomaticBiddingRules = Utils.findRequiredViewAsType(source, R.id.tv_automatic_bidding_rules, "field 'mAutomaticBiddingRules'", TextView.class);
        target.mAutomaticBiddingSet = Utils.findRequiredViewAsType(source, R.id.ll_automatic_bidding_set, "field 'mAutomaticBiddingSet'", LinearLayout.class);
        target.mNavigationViewBlue = Utils.findRequiredViewAsType(source, R.id.navigationViewBlue, "field 'mNavigationViewBlue'", NavigationView.class);
        target.refundTimeLayout = Utils.findRequiredViewAsType(source, R.id.refund_time_layout, "field 'refundTimeLayout'", RefundTimeTagLayout.class);
        target.automaiticModify = Utils.findRequiredViewAsType(source, R.id.automaitic_modify, "field 'automaiticModify'", AutomaiticBiddingModifyView.class);
        target.tvFontState = Utils.findRequiredViewAsType(source, R.id.tv_font_state, "field 'tvFontState'", TextView.class);
        View saveButtonClick = Utils.findRequiredView(source, R.id.btn_save, "field 'mSaveAutoBid' and method 'onClick'");
        target.mSaveAutoBid = Utils.castView(saveButtonClick, R.id.btn_save, "field 'mSaveAutoBid'", Button.class);
        this.saveButtonView = saveButtonClick;
        this.saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            final public void doClick(final View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind does nothing, because target is set to null at the end of the first.
        if (this.target == null) {
            return;
        }
        T target = this.target;
        target.mAutomaticBiddingSwitch = null;
        target.mSingleMoney = null;
        target.mAnnualProfit = null;
        target.mHoldMoney = null;
        target.mObservedRule = null;
        target.mAutomaticBiddingRules = null;
        target.mAutomaticBiddingSet = null;
        target.mNavigationViewBlue = null;
        target.refundTimeLayout = null;
        target.automaiticModify = null;
        target.tvFontState = null;
        target.mSaveAutoBid = null;
        // The listeners are removed before the view references are dropped.
        this.annualProfitView.setOnClickListener(null);
        this.annualProfitView = null;
        this.saveButtonView.setOnClickListener(null);
        this.saveButtonView = null;
        this.target = null;
    }
}
