/*
 * Routes every link the page tries to open. Each address is first sent to ClickTracker, known
 * paths launch native screens, and anything else loads in the same WebView.
 */
package com.renrovik.p2p.etongdai.web;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.activity.regist.RegistActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.RealName;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_redpackage.MyRedPackageActivity;
import com.renrovik.p2p.etongdai.util.ClickTracker;

final class WebActivityViewClient extends WebViewClient {
	private WebActivity webActivity;
	WebActivityViewClient(WebActivity webActivity) {
		this.webActivity = webActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String Url) {
		ClickTracker.track(Url);
		if (Url.contains("/register/H5Register")) {  //注册页
			Intent intent = new Intent(webActivity,RegistActivity.class);
			webActivity.startActivity(intent);
		} else if (Url.contains("/redPacket/index")){ //红包页
			// The red-packet screen needs a login user; without one, the login screen opens
			// instead.
			if (YiTongDaiApplication.instance.loginUser == null) {
				webActivity.startActivity(new Intent(webActivity, LoginActivity.class));
			} else {
			    Intent intent = new Intent(webActivity, MyRedPackageActivity.class);
                webActivity.startActivity(intent);
            }
		} else if (Url.contains("/certification/realName")){ //实名认证
			Intent intent = new Intent(webActivity, RealName.class);
            webActivity.startActivity(intent);
		} else if (Url.contains("/invest/investlist")) { // 我要投资
            // Reuses the bridge's investment action, which opens HomeActivity and finishes
            // WebActivity.
            WebActivity.JsBridge jsBridge = webActivity.new JsBridge();
		    jsBridge.startInvestment();
        } else {
			webActivity.webView.loadUrl(Url);
		}
		return true;
	}
}
