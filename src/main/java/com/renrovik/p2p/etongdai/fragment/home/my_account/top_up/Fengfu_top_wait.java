/*
 * Shows a pending top-up screen with the amount and transaction serial number taken from the
 * "money" and "no" extras, offering a button that opens TopUpHistory and closes this screen. The
 * inherited on-screen back button is disabled, and TCAgent is told of each pause and resume.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.top_up;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.util.MoneyFormatUtil;
import com.renrovik.p2p.etongdai.util.ViewClickUtil;
import com.tendcloud.tenddata.TCAgent;

public class Fengfu_top_wait extends BaseActivity {


    private TextView amountText,serialNumberText;
    private Button myAccountButton;

    private String amount, serialNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_wait);
        backButton.setEnabled(false);
        amountText = (TextView) findViewById(R.id.amount_tv);
        serialNumberText = (TextView) findViewById(R.id.serial_number_tv);
        myAccountButton = (Button) findViewById(R.id.my_acount_bt);
        if (getIntent() != null) {
            serialNumber = getIntent().getStringExtra("no");
            amount = getIntent().getStringExtra("money");
            // The raw "money" string is formatted by MoneyFormatUtil.formatAmount before display.
            amountText.setText(MoneyFormatUtil.formatAmount(amount));
            serialNumberText.setText("交易流水号：" + serialNumber);

        }

        ViewClickUtil.setClickListeners(clickListener, myAccountButton);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.my_acount_bt:

                    // finish() after starting TopUpHistory removes this screen from the back
                    // stack, so going back from the history does not return here.
                    intent = new Intent(Fengfu_top_wait.this, TopUpHistory.class);
                    startActivity(intent);
                    Fengfu_top_wait.this.finish();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // TCAgent.onPause and TCAgent.onResume are paired with the activity's own lifecycle calls.
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);

    }
}
