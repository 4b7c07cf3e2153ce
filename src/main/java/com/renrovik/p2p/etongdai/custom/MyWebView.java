/*
 * WebView with a thin horizontal progress bar placed as a child at its top. A chrome client hides
 * the bar at 100 and shows it again for any lower progress. The same client notifies an optional
 * listener when a page title arrives. onScrollChanged moves the bar by the scroll offset so it
 * stays at the visible top edge. The constructor clears cache and history and turns on JavaScript,
 * zoom and wide-viewport overview layout.
 */
package com.renrovik.p2p.etongdai.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.renrovik.p2p.etongdai.R;

public class MyWebView extends WebView {
	public final class ProgressChromeClient extends WebChromeClient {
		
		ProgressChromeClient() {
		}

		@Override
		public final void onProgressChanged(WebView webview, int i) {
			if (i == 100) {
				MyWebView.this.progressBar.setVisibility(View.GONE);
			} else {
				// A new load after a finished one brings the hidden bar back.
				if (MyWebView.this.progressBar.getVisibility() == View.GONE) {
					MyWebView.this.progressBar.setVisibility(View.VISIBLE);
				}
				MyWebView.this.progressBar.setProgress(i);
			}
			super.onProgressChanged(webview, i);
		}

		@Override
		public final void onReceivedTitle(WebView webview, String s) {
			// The title text is not passed on; the listener is only told that one arrived, and is
			// skipped while unset.
			if (MyWebView.this.titleListener != null) {
				MyWebView.this.titleListener.onTitleReceived();
			}

			super.onReceivedTitle(webview, s);
		}
	}
	
	public static interface OnTitleReceivedListener {
		void onTitleReceived();
	}
	
	OnTitleReceivedListener titleListener;
	private ProgressBar progressBar;
	
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// Full width, 10 pixels high, at position 0,0 within the WebView's absolute layout.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 10, 0, 0));
		Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
		progressBar.setProgressDrawable(drawable);
		addView(progressBar);
		clearCache(true);
		clearHistory();
		setWebChromeClient(new ProgressChromeClient());

		WebSettings webSettings = getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		setWebViewClient(new WebViewClient() {
			
		});
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		// Scrolled to t = 500, the bar's y becomes 500, the top of the visible area.
		params.x = l;
		params.y = t;
		progressBar.setLayoutParams(params);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	public void setOnReceivedTitleListener(OnTitleReceivedListener listener) {
		this.titleListener = listener;
	}
}
