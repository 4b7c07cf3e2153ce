package com.renrovik.p2p.etongdai.activity.cash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.util.MoneyFormatUtil;
import com.renrovik.p2p.etongdai.util.ViewClickUtil;

/**
 * 提现成功界面
 */
public class CashSuccessActivity extends BaseActivity {
	private Button completeButton;
	private TextView actualMoneyText,cashMoneyText,bankNameText,bankNumberText;//实际到账，提现金额，银行名称，银行尾号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_cash_success_view);
		
		// Disables the inherited title bar.
		titleBar.setEnbale(false);
		
		actualMoneyText = (TextView) findViewById(R.id.tv_actualmoney);
		cashMoneyText = (TextView) findViewById(R.id.tv_cashmoney);
		bankNameText = (TextView) findViewById(R.id.tv_bankname);
		bankNumberText = (TextView) findViewById(R.id.tv_banknumber);
		completeButton = (Button) findViewById(R.id.bt_cash_complete);
		
		Intent intent = getIntent();
		String actualWithdrawalAmount = intent.getStringExtra("actualWithdrawalAmount");
		String withdrawalAmount = intent.getStringExtra("withdrawalAmount");
		String bankName = intent.getStringExtra("bankName");
		String bankNo = intent.getStringExtra("bankNo");
		actualMoneyText.setText(MoneyFormatUtil.formatMoney(actualWithdrawalAmount));
		cashMoneyText.setText(MoneyFormatUtil.formatMoney(withdrawalAmount));
		bankNameText.setText(bankName);
		// bankNo comes already built by the sender as "尾号" followed by the card's last four
		// digits.
		bankNumberText.setText(bankNo);
		
		ViewClickUtil.setClickListener(successClickListener, completeButton);
	}
	
	public View.OnClickListener successClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_cash_complete:
				Intent intent = new Intent(CashSuccessActivity.this, HomeActivity.class);
				// HomeActivity.currentTab is a static field, and it is set before startActivity so
				// the value is in place when HomeActivity starts.
				HomeActivity.currentTab = "Accountmanage";
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onBackPressed() {
		// After the default back handling, this still sends the user to the account tab of
		// HomeActivity, matching the complete button.
		super.onBackPressed();
		Intent intent = new Intent(CashSuccessActivity.this, HomeActivity.class);
		HomeActivity.currentTab = "Accountmanage";
		startActivity(intent);
		finish();
	}
}
