/*
 * Loads the payment page given as FULLURL in a JavaScript-enabled WebView and checks each
 * navigation for the RETURNURL prefix. A navigation starting with that prefix marks the top-up as
 * done. After that, the back arrow closes the screen instead of stepping back through web history.
 * Every exit sets 37128, so TopUpNextActivity and TopUpOptionsActivity finish in turn.
 */
package com.renrovik.p2p.etongdai.activity.top_up;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.util.Logger;

@SuppressLint("SetJavaScriptEnabled")
public class TopUpWebViewActivity extends BaseFragmentActivity {

	private NavigationView navigationView;
	private WebView mWebView;

	private String urlString = "";
	/**
	 * Stays empty when no RETURNURL extra is passed.
	 */
	private String returnUrlString = "";

	/**
	 * Reflects only the most recent navigation: it is set on a return-URL match and cleared on any
	 * other URL.
	 */
	private boolean topUpSucces = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_up_webview);

		initView();

	}

	@Override
	public void onBackPressed() {
		this.setResult(37128);
		this.finish();
	}

	private void initView() {

		if (getIntent() != null) {
			urlString = getIntent().getStringExtra("FULLURL");
			if (getIntent().getStringExtra("RETURNURL") != null)
				returnUrlString = getIntent().getStringExtra("RETURNURL");
		}

		navigationView = (NavigationView) findViewById(R.id.navigationView);
		mWebView = (WebView) findViewById(R.id.mWebView);
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		// Before success, the back arrow walks the web history and finishes only when there is no
		// page left to go back to.
		navigationView.getGoBackBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(topUpSucces){
					setResult(37128);
					finish();
				}else{
					if(mWebView.canGoBack()){
						mWebView.goBack();
					}else{
						setResult(37128);
						finish();
					}
				}
			}
		});

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		// Opens the page at 70 percent scale, with zoom enabled so the user can enlarge it.
		mWebView.setInitialScale(70);
		mWebView.setHorizontalScrollbarOverlay(true);
		mWebView.loadUrl(urlString);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// indexOf returning 0 is a prefix test, so a redirect to the return URL with query
				// parameters appended still counts.
				if (url.indexOf(returnUrlString) == 0) {
					Logger.LogE("充值成功了！");
					topUpSucces = true;
				}else{
					topUpSucces = false;
				}
				
				// Loading the URL in this WebView and returning true keeps every redirect inside
				// the screen instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
		});
	}

}
