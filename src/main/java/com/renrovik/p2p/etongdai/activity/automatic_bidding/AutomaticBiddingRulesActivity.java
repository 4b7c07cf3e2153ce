/*
 * Shows the automatic-bidding rules page in a web view and lets the user step back through its
 * history before leaving. The system back key and the title view both go back one page while the
 * web view has history, and close the screen otherwise. The back button always closes the screen
 * at once.
 */
package com.renrovik.p2p.etongdai.activity.automatic_bidding;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.BaseActivity;
import com.renrovik.p2p.etongdai.custom.MyWebView;
import com.renrovik.p2p.etongdai.util.ClickUtil;

public class AutomaticBiddingRulesActivity extends BaseActivity {
    private Button goBackButton;
    private MyWebView webView;
    private TextView titleView;

    /**
     * Closes the screen without consulting web history, unlike the title view and the back key.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // In onCreate only the title view is passed with this listener, so other IDs fall to
            // the no-op default.
            switch (v.getId()) {
                case R.id.w_goCancel:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Each back-key press pops one web page; the activity closes only when no history remains.
        if (!webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_bidding_rules);

        titleView = (TextView) findViewById(R.id.w_goCancel);
        webView = (MyWebView) findViewById(R.id.wv_automatic_bidding_rules);

        goBackButton = (Button) findViewById(R.id.goBackBtn);
        goBackButton.setOnClickListener(this.backClickListener);

        webView.loadUrl("http://www.p2pplatform.example/p2p/help/rule/20170117/9292.html?u=1");

        ClickUtil.setClickListener(clickListener, titleView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

}
