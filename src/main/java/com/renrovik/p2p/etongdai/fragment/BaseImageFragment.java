/*
 * Abstract base for list screens that page through results with a load-more footer.
 * onActivityCreated inflates that footer and caches its text, progress bar and progress layout.
 * moreClicked hides the text, shows the progress layout, advances the page counter start and calls
 * queryItems, which each subclass implements to fetch the next page. onScroll records the last
 * visible row while the list has a footer. The class also builds an exit dialog whose confirm
 * button ends the process.
 */
package com.renrovik.p2p.etongdai.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.custom.DefineDialog;
import com.renrovik.p2p.etongdai.util.Logger;

public abstract class BaseImageFragment extends BaseFragment implements
		AbsListView.OnScrollListener {
	/**
	 * onScroll dereferences this without a null check, so a subclass must assign it before
	 * registering this fragment as the list's scroll listener.
	 */
	protected ListView imageListView;
	/**
	 * Set as firstVisibleItem + visibleItemCount - 1; with first row 5 and 4 rows visible it
	 * becomes 8.
	 */
	protected int lastVisibleIndex;
	/**
	 * totalRecord and hasMore are not written in this class; subclasses set them and the getters
	 * expose them.
	 */
	protected int totalRecord = 0;
	/**
	 * Page number, starting at 1; moreClicked increases it.
	 */
	protected int start = 1;
	protected boolean hasMore = false;
	protected BaseAdapter mAdapter;
	protected LinearLayout moreItemView;
	protected RelativeLayout progressBarLayout;
	protected TextView loadMoreTxt;
	protected ProgressBar progressBar;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Inflating with a null parent means the footer root's XML layout parameters are not
		// applied until the list adds it.
		moreItemView = (LinearLayout) getActivity()
				.getLayoutInflater().inflate(R.layout.more_item_view, null);
		loadMoreTxt = (TextView) moreItemView
				.findViewById(R.id.load_more_txt);
		progressBar = (ProgressBar) moreItemView
				.findViewById(R.id.progress);
		progressBarLayout = (RelativeLayout) moreItemView
				.findViewById(R.id.progress_layout);
	}

	/**
	 * 返回键处理
	 */
	private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
			boolean backFlag = false;
			if (keyEvent.getAction() == KeyEvent.ACTION_UP
					&& keyCode == KeyEvent.KEYCODE_BACK) {
				backFlag = true;
				exit();
			}
			return backFlag;
		}
	};

	private void exit() {
		// Declared final so the two button listeners below can close the same dialog instance.
		final DefineDialog exitDaiDialog = new DefineDialog(getActivity());
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View layout = inflater.inflate(R.layout.cancel_dialog_view, null);
		TextView msg = (TextView) layout.findViewById(R.id.context_tv);
		Button okBt = (Button) layout.findViewById(R.id.ok_bt);
		Button cancelBt = (Button) layout.findViewById(R.id.cancel_bt);
		msg.setText("确定要离开吗？");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		exitDaiDialog.setView(layout);
		exitDaiDialog.show();
		okBt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (exitDaiDialog != null && exitDaiDialog.isShowing()) {
					exitDaiDialog.dismiss();
				}
				System.exit(0);
			}
		});
		cancelBt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (exitDaiDialog != null && exitDaiDialog.isShowing()) {
					exitDaiDialog.dismiss();
				}
			}
		});
	}

	public int getTotalRecord() {
		return totalRecord;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (imageListView.getFooterViewsCount() != 0) {
			lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
		}
	}

	public void moreClicked(View view) {
		Logger.LogD("加载更多点击");
		// While a load runs the text is GONE, so further clicks are ignored until a subclass shows
		// the text again, which prevents two loads for one page.
		if (loadMoreTxt != null
				&& loadMoreTxt.getVisibility() == View.VISIBLE) {
			Logger.LogD("开始加载更多");
			loadMoreTxt.setVisibility(View.GONE);
			progressBarLayout.setVisibility(View.VISIBLE);
			// With an empty or absent adapter start stays put, so a first click on an empty list
			// asks for page 1 again. With start 1 and 10 rows loaded, start becomes 2.
			if (mAdapter != null && mAdapter.getCount() != 0) {
				start++;
			}
			queryItems();
		}
	}

	/**
	 * Called by moreClicked after start has been updated; implementations should load page start
	 * and then restore the footer text.
	 */
	protected abstract void queryItems();
}
