/*
 * Shows a successful top-up: it reads the amount from the "money" extra and the serial number from
 * the "no" extra, formats them into two text views, then wires two buttons that both reopen
 * HomeActivity with a different target written to its static type field. The TCAgent calls in
 * onResume and onPause report when this screen is visible.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.top_up;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;

/**
 * 丰付交易成功
 */
public class FfuTopSuccesActivity extends BaseFragmentActivity {

    private TextView amountTv, serialNumberTv;
    private Button continueToInvestBt, myAcountBt;
    private String money;
    private String vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_succes_view);
         initView();
    }

    private void initView() {
        amountTv = (TextView) findViewById(R.id.amount_tv);
        serialNumberTv = (TextView) findViewById(R.id.serial_number_tv);
        continueToInvestBt = (Button) findViewById(R.id.continue_to_invest_bt);
        myAcountBt = (Button) findViewById(R.id.my_acount_bt);
        if (getIntent() != null) {
            vo = getIntent().getStringExtra("no");
            money = getIntent().getStringExtra("money");
            // The raw "money" string goes through Util.format2RMB for display rather than being
            // shown as it arrived.
            amountTv.setText(Util.format2RMB(money));
            serialNumberTv.setText("交易流水号：" + vo);
        }
        // Listeners are attached only after both buttons have been looked up above.
        addClick();
    }

    private void addClick() {
        ClickUtil.setClickListener(listener, continueToInvestBt, myAcountBt);
    }

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResult(37121);
            finish();
        }
    };
    private View.OnClickListener listener = new View.OnClickListener() {
        Intent intent;

        @Override
        public void onClick(View v) {
            // Each branch picks the screen by writing the static HomeActivity.type before
            // startActivity, not by an intent extra, then finishes so this page leaves the back
            // stack.
            switch (v.getId()) {
                case R.id.continue_to_invest_bt:
                    Intent lIntent = new Intent(FfuTopSuccesActivity.this, HomeActivity.class);
                    HomeActivity.type = "MyCapitalListFragment";
                    startActivity(lIntent);
                    finish();
                    break;
                case R.id.my_acount_bt:
                    Intent lIntentt = new Intent(FfuTopSuccesActivity.this, HomeActivity.class);
                    HomeActivity.type = "Accountmanage";
                    startActivity(lIntentt);
                    finish();
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with TCAgent.onPause below so the analytics session covers the time this activity
        // is in the foreground.
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}
