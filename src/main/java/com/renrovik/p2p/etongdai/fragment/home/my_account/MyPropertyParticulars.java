/*
 * Shows a breakdown of the user's money, all taken from string extras of the starting intent:
 * total assets, available balance, frozen money, the total due to be received with its principal
 * and interest, usable vouchers and net earnings. Nothing is fetched here, so the caller must put
 * each value under the exact key read in onCreate. Total assets, vouchers and earnings go through
 * formatAmount and the other five through formatMoney.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlues;
import com.renrovik.p2p.etongdai.util.MoneyFormatUtil;

/**
 * 查看余额明细
 * 
 */

public class MyPropertyParticulars extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_property_particulars);

		Intent intent = this.getIntent();

		navigationBar = (NavigationViewBlues) findViewById(R.id.navigationViewBlue);
		navigationBar.getGoBack().setOnClickListener(goBackListener);
		// 赚酬利
		earnText = (TextView) findViewById(R.id.mx_earn);
		// 可用余额
		availableBalanceText = (TextView) findViewById(R.id.mx_available_balance);
		// 冻结金额
		freezeMoneyText = (TextView) findViewById(R.id.mx_freeze_money);
		// 总资产
		generalAssetsText = (TextView) findViewById(R.id.mx_general_assets);
		// 待收利息
		stayAccrualText = (TextView) findViewById(R.id.mx_stay_accrual);
		// 待收本金
		stayCapitalText = (TextView) findViewById(R.id.mx_stay_capital);
		// 待收金额
		stayMoneyText = (TextView) findViewById(R.id.mx_stay_money);
		// 可用代金券
		usableRedPacketText = (TextView) findViewById(R.id.mx_usable_redpacket);

		// getStringExtra returns null for a missing key, and what is then shown depends on
		// MoneyFormatUtil. Keys and labels differ in name: "vaildMoney" fills the available
		// balance, "dueInMoney" the due total, "rescPlanPrin" and "rescPlanInte" its principal and
		// interest, "netIncome" the earnings text.
		generalAssetsText.setText(MoneyFormatUtil.formatAmount(intent.getStringExtra("accountMoney")));
		availableBalanceText.setText(MoneyFormatUtil.formatMoney(intent.getStringExtra("vaildMoney")));
		freezeMoneyText.setText(MoneyFormatUtil.formatMoney(intent.getStringExtra("freezeMoney")));
		stayMoneyText.setText(MoneyFormatUtil.formatMoney(intent.getStringExtra("dueInMoney")));
		stayCapitalText.setText(MoneyFormatUtil.formatMoney(intent.getStringExtra("rescPlanPrin")));
		stayAccrualText.setText(MoneyFormatUtil.formatMoney(intent.getStringExtra("rescPlanInte")));
		usableRedPacketText.setText(MoneyFormatUtil.formatAmount(intent.getStringExtra("redPacketSum")));
		earnText.setText(MoneyFormatUtil.formatAmount(intent.getStringExtra("netIncome")));

	}

	/**
	 * These fields are declared after onCreate but are all assigned there before they are used.
	 */
	private NavigationViewBlues navigationBar;

	private TextView earnText;
	private TextView availableBalanceText;
	private TextView freezeMoneyText;
	private TextView generalAssetsText;
	private TextView stayAccrualText;
	private TextView stayCapitalText;
	private TextView stayMoneyText;
	private TextView usableRedPacketText;
}
