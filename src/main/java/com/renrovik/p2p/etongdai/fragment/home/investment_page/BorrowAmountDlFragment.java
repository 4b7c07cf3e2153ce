/*
 * Displays the HTML string passed under "borrowing_detail" inside a WebView. The argument is read
 * in onViewCreated after the base call and before initView uses it. initView enables JavaScript,
 * sets UTF-8 as the default encoding, wraps the markup in a full-width div that breaks long words
 * and loads it with about:blank as the base URL. onResume and onPause report to TCAgent.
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

public class BorrowAmountDlFragment extends BaseBackFragment {
    private WebView webView;
    private View m_conView;
    private String urlString="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m_conView = inflater.inflate(R.layout.activity_brrowing_detail_view, null);
        return m_conView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        urlString = getArguments().getString("borrowing_detail");
        initView();
    }

    private void initView() {
        webView= (WebView) m_conView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // With %%, the format yields width:100%, so long unbroken text such as a long number wraps
        // instead of widening the page.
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
