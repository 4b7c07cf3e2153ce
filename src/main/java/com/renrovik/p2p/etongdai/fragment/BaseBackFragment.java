/*
 * Turns the back key into an exit prompt for as long as the fragment is resumed. onResume gives
 * the root view focus and installs a key listener, and onStop removes it again. A back release
 * opens an ETongDaiDialog. The previous button ends the whole process and the next button only
 * closes the dialog. queryItems and the scroll callback are empty, so paging inherited from
 * BaseImageFragment does nothing here.
 */
package com.renrovik.p2p.etongdai.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.util.Logger;

public class BaseBackFragment extends BaseImageFragment implements
		ETongDaiDialog.ETongDaiDialogListener {

	private ETongDaiDialog exitDaiDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void queryItems() {

	}

	/**
	 * 返回键处理
	 */
	private View.OnKeyListener backKeyListener =new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
			boolean backFlag = false;
			// Only the release is acted on and ACTION_DOWN is ignored, so one press opens one
			// dialog; returning true consumes the event.
			if(keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode ==KeyEvent.KEYCODE_BACK){
				backFlag = true;
				exit();
			}
			return backFlag;
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// A View.OnKeyListener receives keys only while its view has focus, so focus is claimed
		// before the listener is attached.
		getView().setFocusable(true);
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(backKeyListener);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Clearing focus and the listener stops a stopped fragment, for example one covered by
		// another, from still catching back presses.
		getView().setFocusable(false);
		getView().setFocusableInTouchMode(false);
		getView().setOnKeyListener(null);
	}

	private void exit() {
		// A new dialog is built on each press, and its texts are set after show().
		exitDaiDialog = new ETongDaiDialog(getActivity(), this);
		exitDaiDialog.show();
		exitDaiDialog.getDialogContentTxt().setText("确定要离开吗？");
		exitDaiDialog.getPreviousBtn().setText(getString(R.string.leave));
		exitDaiDialog.getNextBtn().setText(getString(R.string.no_leave));
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
		Logger.LogE("BackStackEntryCount is : " + mFragmentManager.getBackStackEntryCount());
		if(exitDaiDialog != null && exitDaiDialog.isShowing()){
			exitDaiDialog.dismiss();
			exitDaiDialog = null;
		}
		// System.exit(0) ends the process whatever the back stack holds; the log line above only
		// records its depth.
		System.exit(0);
	}

	@Override
	public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

	}

	@Override
	public void OnNextButtonClicked(ETongDaiDialog dialog) {
		if(exitDaiDialog != null && exitDaiDialog.isShowing()){
			exitDaiDialog.dismiss();
			exitDaiDialog = null;
		}
	}

}
