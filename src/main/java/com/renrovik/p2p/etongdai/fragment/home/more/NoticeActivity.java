/*
 * Shows the announcement page at the static noticeUrl in a MyWebView. Both the on-screen back
 * button and the system back key step back through the web view's history first and close the
 * activity only when there is no earlier page. Because noticeUrl is public and static, a value
 * assigned elsewhere before onCreate is the page that loads.
 */
package com.renrovik.p2p.etongdai.fragment.home.more;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.BaseActivity;
import com.renrovik.p2p.etongdai.custom.MyWebView;
import com.renrovik.p2p.etongdai.util.ClickUtil;

/**
 * 公告
 * 
 */
public class NoticeActivity extends BaseActivity {

	private MyWebView webView;

	// 返回按钮
	private TextView backButton;

	// 公告 url
	public static String noticeUrl = "http://m.p2p-app.example/helpCenter/help_context/9?u=1";

	/**
	 * 按钮点击事件
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Only w_goCancel is handled; any other id falls through the switch without effect.
			switch (view.getId()) {
			case R.id.w_goCancel:
				// 处理关闭事件
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				break;
			}
		}
	};

	/**
	 * 这个方法是返回键的回调
	 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack() == false) {
			super.onBackPressed();
		} else {
			webView.goBack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the window out of fullscreen even if the theme asks for it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.activity_more_notice);

		// The web view must be found before loadUrl below and before any back press, since both
		// handlers call it.
		webView = (MyWebView) findViewById(R.id.wv_more_notice);

		// 设置返回按钮
		backButton = (TextView) findViewById(R.id.w_goCancel);

		// 加载 公告页面
		webView.loadUrl(noticeUrl);

		// 设置点击事件
		ClickUtil.setClickListener(backClickListener, backButton);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated main menu be shown.
		return true;
	}

}
