/*
 * Displays an HTML fragment in a WebView row. Each row is inflated from activity_webview once and
 * keeps its WebView in a ViewHolder. On every bind the WebView gets JavaScript enabled, a
 * transparent background and UTF-8 encoding, then loads the list's first string wrapped in a div.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;

import com.renrovik.p2p.etongdai.R;

import java.util.List;

public class WebviewAdpter extends BaseAdapter {
	private Context activity;
	private List<String> list;

	public WebviewAdpter(Context activity, List<String> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.activity_webview, null);
			mHolder.wv = (WebView) convertView.findViewById(R.id.webview);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		if (list != null && list.size() > 0) {
			mHolder.wv.getSettings().setJavaScriptEnabled(true);
			mHolder.wv.setBackgroundColor(0);
			mHolder.wv.getSettings().setDefaultTextEncodingName("utf-8");
			// Every position renders list.get(0). The doubled %% gives a literal %, so "abc"
			// becomes <div style="word-wrap:break-word; width:100%;">abc</div>, which lets long
			// words wrap within the full width.
			String urlString = String.format("<div style=\"word-wrap:break-word; width:100%%;\">%s</div>",list.get(0));
			// Loading with an about:blank base URL treats the string as page content rather than
			// as an address to fetch.
			mHolder.wv.loadDataWithBaseURL("about:blank", urlString,"text/html", "utf-8", null);
		}
		return convertView;
	}

	private class ViewHolder {
		private WebView wv;
	}
}
