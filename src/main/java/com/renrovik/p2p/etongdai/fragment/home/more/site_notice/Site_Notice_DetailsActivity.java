/*
 * Shows one notice from the intent's "title", "time" and "content" extras. The time string is
 * turned into a number and formatted as yyyy-MM-dd. The content is rendered as HTML in a WebView,
 * wrapped in a word-wrapping div.
 */
package com.renrovik.p2p.etongdai.fragment.home.more.site_notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.util.Util;

public class Site_Notice_DetailsActivity extends BaseFragmentActivity{
	
	private TextView back;
	private TextView notice_details_title;
	private TextView notice_details_date;
	private WebView notice_details_content;
	
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_notice_details);
		
		// initView must run first because getDatas writes to the views it looks up.
		initView();
		getDatas();

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void getDatas() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String time = intent.getStringExtra("time");
		String content = intent.getStringExtra("content");
		
		notice_details_title.setText(title);
		// Long.valueOf throws NumberFormatException if the "time" extra is missing or not numeric,
		// which stops onCreate.
		notice_details_date.setText(Util.formatDateStr("yyyy-MM-dd", Long.valueOf(time)));
		
		url = content;

		notice_details_content.getSettings().setJavaScriptEnabled(true);
		notice_details_content.getSettings().setDefaultTextEncodingName("utf-8");
		// In String.format, %% yields a literal %. For example, content "<p>Hi</p>" becomes <div
		// style="word-wrap:break-word; width:100%;"><p>Hi</p></div>, which wraps long words to the
		// view's width.
		url=String.format("<div style=\"word-wrap:break-word; width:100%%;\">%s</div>",url);
		notice_details_content.loadDataWithBaseURL("about:blank", url, "text/html", "utf-8", null );
		
	}
	
	private void initView(){
		back = (TextView) findViewById(R.id.site_notice_details_back);
		notice_details_title = (TextView) findViewById(R.id.notice_details_title);
		notice_details_date = (TextView) findViewById(R.id.notice_details_date);
		notice_details_content = (WebView) findViewById(R.id.notice_details_content);
	}
}
