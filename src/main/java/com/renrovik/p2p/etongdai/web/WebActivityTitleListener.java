/*
 * Copies the WebView's current title into WebActivity's navigation bar whenever MyWebView reports
 * a received title, reaching both views through the activity's fields.
 */
package com.renrovik.p2p.etongdai.web;

import com.renrovik.p2p.etongdai.custom.MyWebView;

final class WebActivityTitleListener implements MyWebView.OnTitleReceivedListener {
	private WebActivity webActivity;
	WebActivityTitleListener(WebActivity webActivity) {
		this.webActivity = webActivity;
	}

	@Override
	public final void onTitleReceived() {
		webActivity.navigationView.getNavigationTitleTxt().setText(webActivity.webView.getTitle());
	}
		
}
