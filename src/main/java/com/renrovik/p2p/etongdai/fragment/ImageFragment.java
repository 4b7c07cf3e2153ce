package com.renrovik.p2p.etongdai.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;

/**
 * Root of the app's fragments: gives them the application, the input method manager and the error
 * dialog, like BaseFragmentActivity does for the activities.
 */
public class ImageFragment extends Fragment {

	/**
	 * 页面逻辑数据共享类!
	 */
	protected YiTongDaiApplication mApplication;

	/** 用于隐藏软键盘 */
	protected InputMethodManager inputmanger;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mApplication = (YiTongDaiApplication) context.getApplicationContext();
		inputmanger = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/*
	 * 错误信息显示
	 */
	protected void showError(int errResource) {
		ErrorDialogUtil.showErrorDialog(getActivity(), getString(errResource));
	}

	protected void showError(String errStr) {
		ErrorDialogUtil.showErrorDialog(getActivity(), errStr);
	}
}
