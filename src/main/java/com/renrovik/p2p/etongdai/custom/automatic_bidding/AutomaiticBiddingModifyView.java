/*
 * A compound view that inflates one layout into itself and keeps references to four text views and
 * a button from it. Every constructor calls initViews, so the references are looked up once, when
 * the view is built. The setters then write into those references, and the button is handed out
 * through its getter so the caller can attach a click handler. This view sets no listener of its
 * own.
 */
package com.renrovik.p2p.etongdai.custom.automatic_bidding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

public class AutomaiticBiddingModifyView extends LinearLayout {

	TextView singleMoney;
	TextView annualProfit;
	TextView holdMoney;
	TextView repayDate;
	Button btnModify;

	public AutomaiticBiddingModifyView(Context context) {
		super(context);
		initViews();
	}

	public AutomaiticBiddingModifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AutomaiticBiddingModifyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public AutomaiticBiddingModifyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	private void initViews() {
		// Passing this as the root attaches the inflated layout as a child of this view, so the
		// findViewById calls below search that subtree.
		LayoutInflater.from(getContext()).inflate(R.layout.activity_automatic_bidding_modify, this);
		singleMoney = (TextView) findViewById(R.id.tv_single_money);
		annualProfit = (TextView) findViewById(R.id.tv_annual_profit);
		holdMoney = (TextView) findViewById(R.id.tv_hold_money);
		repayDate = (TextView) findViewById(R.id.tv_repay_date);
		btnModify = (Button) findViewById(R.id.btn_Modify);
	}

	public Button getBtnModify() {
		return btnModify;
	}

	/**
	 * Each setter writes to its TextView straight away, so call the setters on the UI thread and
	 * only after construction.
	 */
	public void setAnnualProfit(String annualProfit) {
		this.annualProfit.setText(annualProfit);
	}

	public void setHoldMoney(String holdMoney) {
		this.holdMoney.setText(holdMoney);
	}

	public void setRepayDate(String repayDate) {
		this.repayDate.setText(repayDate);
	}

	public void setSingleMoney(String singleMoney) {
		this.singleMoney.setText(singleMoney);
	}

}
