/*
 * Shows a help-center article in a web view, building its address from the "artId" extra of the
 * launching Intent. The system back key and the cancel view both step back through the web view's
 * page history first, and leave the activity only when there is no earlier page.
 */
package com.renrovik.p2p.etongdai.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.custom.MyWebView;
import com.renrovik.p2p.etongdai.util.ClickUtil;

public class HomeNoticeActivity extends Activity {
	private MyWebView webView;
	private TextView cancelView;

	private String artId;
	public String url;

	/**
	 * Back goes to the previous web page while one exists; only from the first page does it close
	 * the activity as usual.
	 */
	@Override
	public void onBackPressed() {
		if (!webView.canGoBack()) {
			super.onBackPressed();
		} else {
			webView.goBack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		{ // 强制显示系统状态栏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}

		setContentView(R.layout.activity_more_notice);

		Intent intent = getIntent();
		artId = intent.getStringExtra("artId");

		// Uri.encode escapes the article id, so characters such as '/' or '?' stay inside the
		// single path segment instead of changing the address.
		url = "http://m.lender.example/helpCenter/help_context_detail/" + Uri.encode(artId) + "?u=1";

		webView = (MyWebView) findViewById(R.id.wv_more_notice);
		cancelView = (TextView) findViewById(R.id.w_goCancel);

		webView.loadUrl(url);
		ClickUtil.setClickListener(cancelClickListener, cancelView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * The switch on the view id means only the cancel view reacts; any other view given this
	 * listener does nothing.
	 */
	private OnClickListener cancelClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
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

}
