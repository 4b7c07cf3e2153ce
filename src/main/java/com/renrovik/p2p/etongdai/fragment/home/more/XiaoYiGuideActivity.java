/*
 * Shows the guide page at the static guideUrl in a MyWebView. Back handling matches
 * NoticeActivity: the on-screen button and the back key go back in web history when they can, and
 * otherwise close the activity.
 */
package com.renrovik.p2p.etongdai.fragment.home.more;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.BaseActivity;
import com.renrovik.p2p.etongdai.custom.MyWebView;
import com.renrovik.p2p.etongdai.util.ClickUtil;

public class XiaoYiGuideActivity extends BaseActivity {

	private MyWebView guideWebView;

	// 返回按钮
	private TextView backButton;

	// 指南 url
	public static String guideUrl = "http://m.p2p-app.example/helpCenter/eGuide?u=1";

	/**
	 * 按钮点击事件
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Only w_goCancel is handled; other ids fall through the switch.
			switch (view.getId()) {
			case R.id.w_goCancel:
				// 处理关闭事件
				if (guideWebView.canGoBack()) {
					guideWebView.goBack();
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
		// The back key goes back in web history first and falls to the default close only on the
		// first page.
		if (guideWebView.canGoBack() == false) {
			super.onBackPressed();
		} else {
			guideWebView.goBack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the window out of fullscreen regardless of the theme.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.activity_more_guide);

		guideWebView = (MyWebView) findViewById(R.id.wv_more_guide);

		// 设置返回按钮
		backButton = (TextView) findViewById(R.id.w_goCancel);

		// 加载 指南页面
		guideWebView.loadUrl(guideUrl);

		// 设置点击事件
		ClickUtil.setClickListener(backClickListener, backButton);
	}

}
