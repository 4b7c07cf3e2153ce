/*
 * Shows the result of a failed top-up: onCreate binds the views, then puts the "info" intent extra
 * in the error text and the "no" extra after a serial-number label, and the confirm button just
 * closes the screen.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.top_up;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.data.vo.BidItemBodyVo;

public class Fengfu_top_nosucces extends BaseFragmentActivity {

    BidItemBodyVo bvo;
    private TextView errTv;
    private String money;
    private TextView top_on;
    private String vo;
    private Button confirm_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_nosucces_view);
        // Must run before the setText calls below, since they write to the views it looks up.
        fillview();

        if (getIntent() != null) {
            if (getIntent() != null) {
                vo = getIntent().getStringExtra("no");
                // Despite the field name, this is the error message from the "info" extra, shown
                // in the error view.
                money = getIntent().getStringExtra("info");
                errTv.setText(money);
                top_on.setText("交易流水号:" + vo);
            }
        }
        confirm_btn.setOnClickListener(listner);
    }

    /**
     * 初始化界面
     */
    private void fillview() {
        errTv = (TextView) findViewById(R.id.err_info);
        top_on = (TextView) findViewById(R.id.top_no);
        confirm_btn = (Button) findViewById(R.id.confirm_btn);
    }

    //----------------------------回调事件(点击等事件)-----------------------------------//
    private View.OnClickListener listner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing is the only action here; no result code is set.
            Fengfu_top_nosucces.this.finish();
        }
    };
}
