/*
 * Hosts the payment page in a WebView. It loads FULLURL and keeps every link inside the view,
 * checking each one against the RETURNURL prefix to decide whether the payment finished. The back
 * button uses that flag: after success, or with no web history left, it pops the back stack
 * through TopUpOptionsFragment. Otherwise it steps back one page.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.top_up;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.fragment.BaseFragment;
import com.renrovik.p2p.etongdai.util.Logger;

@SuppressLint("SetJavaScriptEnabled")
public class TopUpWebViewFragment extends BaseFragment {
	
		private WebView mWebView;
		private NavigationView navigationView;
		
		private String urlString = "";
		private String returnUrlString = "";
		
		/**
		 * Recomputed on every link followed, so a later link that does not match resets it to
		 * false.
		 */
		private boolean topUpSucces = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.top_up_webview, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//告诉Activity 处于充值的网页界面
		BaseFragmentActivity.insideTopUpWebView = true;
		initView();
	}
    private void initView(){
    	if(getArguments() != null){
    		urlString = getArguments().getString("FULLURL");
    		if(getArguments().getString("RETURNURL") != null){
    			returnUrlString = getArguments().getString("RETURNURL");
    		}
    	}
    	navigationView = (NavigationView) getView().findViewById(R.id.navigationView);
		mWebView = (WebView) getView().findViewById(R.id.mWebView);
		navigationView.getGoBackBtn().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(topUpSucces){
					// Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the
					// TopUpOptionsFragment entry is removed as well, skipping any remaining web
					// history.
					getActivity().getSupportFragmentManager().popBackStack("TopUpOptionsFragment", 1);
				}else{
					if(mWebView.canGoBack()){
						mWebView.goBack();
					}else{
						getActivity().getSupportFragmentManager().popBackStack("TopUpOptionsFragment", 1);
					}
				}
			}
		});
		mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); // 滚动条风格
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setSupportZoom(true); // 支持缩放
		mWebView.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具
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
				// An indexOf of 0 means the link starts with the return URL. For example, the
				// return URL with ?id=1 appended still counts as success.
				if(url.indexOf(returnUrlString) == 0){
					Logger.LogE("充值成功了！");
					topUpSucces = true;
				}else{
					topUpSucces = false;
				}
				view.loadUrl(url);
				// Returning true after loading the URL here keeps every link inside this WebView
				// instead of handing it to another app.
				return true;
			}
		});
    }
}
