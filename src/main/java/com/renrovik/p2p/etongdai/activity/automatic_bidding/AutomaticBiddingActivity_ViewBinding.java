/*
 * Binds the automatic-bidding screen's views into fields of the given activity and wires two of
 * them to its click handler. The constructor looks up each view by ID in the source view, fails if
 * a required one is absent, and casts it to the field's type. The annual-profit text and the save
 * button also get debounced listeners that forward to target.onClick. unbind reverses this by
 * clearing each field, detaching both listeners and dropping the target, so it must run after the
 * constructor and only once.
 */
package com.renrovik.p2p.etongdai.activity.automatic_bidding;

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
  /**
   * Activity whose fields this binding fills; unbind sets it to null, after which the binding
   * holds nothing.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener that the constructor attached to the annual-profit
   * view.
   */
  private View annualProfitView;

  /**
   * Same role as annualProfitView, for the save button.
   */
  private View saveView;

  public AutomaticBiddingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAutomaticBiddingSwitch = Utils.findRequiredViewAsType(source, R.id.automatic_bidding_switch, "field 'mAutomaticBiddingSwitch'", SwitchView.class);
    target.mSingleMoney = Utils.findRequiredViewAsType(source, R.id.et_single_money, "field 'mSingleMoney'", EditText.class);
    // Looked up as a plain View first because it serves both as a field value and as a click
    // source; castView then checks its type before the field is set.
    View tvAnnualProfit = Utils.findRequiredView(source, R.id.tv_annual_profit, "field 'mAnnualProfit' and method 'onClick'");
    target.mAnnualProfit = Utils.castView(tvAnnualProfit, R.id.tv_annual_profit, "field 'mAnnualProfit'", TextView.class);
    annualProfitView = tvAnnualProfit;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // onClick once; the activity tells the two sources apart by the view it receives.
    annualProfitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onClick(view);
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
    View btnSave = Utils.findRequiredView(source, R.id.btn_save, "field 'mSaveAutoBid' and method 'onClick'");
    target.mSaveAutoBid = Utils.castView(btnSave, R.id.btn_save, "field 'mSaveAutoBid'", Button.class);
    saveView = btnSave;
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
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

    // Listeners are detached before the references are dropped, so neither view calls back into an
    // activity whose fields are cleared.
    annualProfitView.setOnClickListener(null);
    annualProfitView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
