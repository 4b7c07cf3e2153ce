/*
 * Hosts a web page inside a native screen. onCreate wires the navigation bar, WebView settings, a
 * JavaScript bridge, a title listener and a link-routing client, then builds the page address from
 * the intent extra and loads it. The address carries app markers and, when a user is logged in,
 * the user id. The loggedIn field remembers which form was loaded, so onResume can reload the page
 * when the login state has changed. Back presses step through page history before leaving the
 * screen.
 */
package com.renrovik.p2p.etongdai.web;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.MyWebView;
import com.renrovik.p2p.etongdai.custom.NavigationViewWhites;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ClickTracker;
import com.renrovik.p2p.etongdai.util.UrlBuilder;

import java.util.Map;

public class WebActivity extends BaseActivity {

    NavigationViewWhites navigationView;
    MyWebView webView;
    String url;
    /**
     * True when the last load appended userId, and compared with the application's current login
     * user in onResume.
     */
    boolean loggedIn = false;

    /**
     * Rebuilds the address from the original intent extra on every call, so repeated reloads never
     * stack parameters onto an already extended address.
     */
    private void loadUrlWithParams() {
        url = getIntent().getStringExtra("STRING_EXTRA_URL");
        Log.e("STRING_EXTRA_URL原始", url);
        UrlBuilder urlBuilder = new UrlBuilder(url);
        urlBuilder.addParam("isapp", "1");
        urlBuilder.addParam("u", "1");
        UserLoginVo user = YiTongDaiApplication.instance.loginUser;
        // A login user without an id counts as logged out, matching the checks in onResume.
        if (user != null && user.getUserId() != null) {
            urlBuilder.addParam("userId", user.getUserId());
            loggedIn = true;
        } else {
            loggedIn = false;
        }
        // 拼接参数：第一个参数前加"?"，其余参数前加"&"
        String fullUrl = urlBuilder.url;
        // Parameters follow the iteration order of urlBuilder.params. For example, a base of
        // /notice with isapp=1 and u=1 becomes /notice?isapp=1&u=1.
        boolean first = true;
        for (Map.Entry<String, String> entry : urlBuilder.params.entrySet()) {
            String prefix;
            if (first) {
                prefix = fullUrl + "?";
                first = false;
            } else {
                prefix = fullUrl + "&";
            }
            fullUrl = prefix + entry.getKey() + "=" + entry.getValue();
        }
        url = fullUrl;
        Log.e("STRING_EXTRA_URL加参", url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Hardware back walks the page history first and leaves the activity only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the status bar visible for this screen even if the theme asks for full screen.
        getWindow().setFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.activity_more_notice);
        navigationView = (NavigationViewWhites) findViewById(R.id.navigationViewBlue);
        // The title starts empty and is filled in by WebActivityTitleListener once the page
        // reports its title.
        navigationView.getNavigationTitleTxt().setText("");
        navigationView.getGoBack().setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        webView = (MyWebView) findViewById(R.id.wv_more_notice);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Page scripts reach JsBridge methods under the name AndroidJS, for example
        // AndroidJS.startInvestment().
        webView.addJavascriptInterface(new JsBridge(), "AndroidJS");
        webView.setOnReceivedTitleListener(new WebActivityTitleListener(this));
        // Link clicks go through WebActivityViewClient, which opens some addresses as native
        // screens.
        webView.setWebViewClient(new WebActivityViewClient(this));
        CookieManager.getInstance().setAcceptCookie(true);
        // Loading comes last because it needs webView with its settings, bridge and client already
        // in place.
        loadUrlWithParams();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserLoginVo user = YiTongDaiApplication.instance.loginUser;
        // The user has logged in since the last load, so reload to add the userId parameter.
        if (!loggedIn && user != null && user.getUserId() != null) {
            loadUrlWithParams();
        }
        // The opposite case: the page was loaded with a userId but the user is now gone or has no
        // id, so reload without it.
        if (loggedIn && (user == null || user.getUserId() == null)) {
            loadUrlWithParams();
        }
    }

    /**
     * Methods exposed to page JavaScript. Each opens HomeActivity with a tab id extra and closes
     * this screen. WebActivityViewClient also calls startInvestment directly.
     */
    final class JsBridge {

        @JavascriptInterface
        public final void startInvestment() {
            Intent intent = new Intent(WebActivity.this, HomeActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_ID", R.id.center_bt);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public final void inviteFriends() {
            ClickTracker.track("inviteFriends");
            Intent intent = new Intent(WebActivity.this, HomeActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_ID", R.id.my_more);
            // Adds the IS_INVITE_FRIENDS flag on top of the tab id, and unlike startInvestment
            // this action is also recorded with ClickTracker.
            intent.putExtra("IS_INVITE_FRIENDS", true);
            startActivity(intent);
            finish();
        }
    }

}
