/*
 * Renders an HTML fragment from the "borrowing_detail" argument in a WebView. onViewCreated reads
 * the string before initView runs. initView then wraps it in a full-width div that breaks long
 * words and loads it as UTF-8 text/html with JavaScript enabled. TCAgent is told of each resume
 * and pause.
 */
package com.renrovik.p2p.etongdai.fragment.home.investment_page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.fragment.BaseBackFragment;
import com.tendcloud.tenddata.TCAgent;

public class BorrowAmountDetailFragment extends BaseBackFragment {
    private WebView webView;
    private View mContent_view;
    private String urlString="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContent_view = inflater.inflate(R.layout.activity_brrowing_detail_view, null);
        return mContent_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        urlString = getArguments().getString("borrowing_detail");
        initView();
    }

    private void initView() {
        webView= (WebView) mContent_view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8") ;
        // The doubled %% emits a literal percent sign, so "<p>a</p>" becomes <div
        // style="word-wrap:break-word; width:100%;"><p>a</p></div>. A null argument is formatted
        // as the text null.
        urlString = String.format("<div style=\"word-wrap:break-word; width:100%%;\">%s</div>", urlString);
        webView.loadDataWithBaseURL("about:blank", urlString, "text/html", "utf-8", null);
    }



    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPause(getActivity());
    }

}
