/*
 * Static helpers that build and show the app's two dialog kinds: ETongDaiDialogs, which has a hint
 * text, a confirm button and sometimes a title, and ETongDaiDialog, which has a content text, an
 * icon and previous and next buttons. Each helper creates a new dialog, calls show() and only then
 * fills in texts and images through the dialog's getters. When the caller passes no listener, one
 * of two shared static listeners is used: listeners only dismisses, while listener, used by
 * showokDialog, also clears MoreFragment.checkingVersion so that another version check can start.
 */
package com.renrovik.p2p.etongdai.util;

import android.content.Context;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.fragment.more.MoreFragment;

public class ErrorDialogUtil {

	/**
	 * Only the first button does anything: it resets the version-check flag and then dismisses;
	 * the middle and next buttons do nothing.
	 */
	private static ETongDaiDialog.ETongDaiDialogListener listener = new ETongDaiDialog.ETongDaiDialogListener() {

		@Override
		public void OnPreviousButtonClicked(ETongDaiDialog dialog) {

			MoreFragment.checkingVersion = false;

			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		@Override
		public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

		}

		@Override
		public void OnNextButtonClicked(ETongDaiDialog dialog) {

		}

	};

	// 确定对话框
	private static ETongDaiDialogs.ETongDaiDialogListeners listeners = new ETongDaiDialogs.ETongDaiDialogListeners() {
		@Override
		public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

	};

	/**
	 * 显示自定义的dialog，账号在别处登录的提示不在此显示
	 */
	public static void showErrorDialog(Context context, String errString) {

		// The exact logged-in-elsewhere message is filtered out, so no dialog appears for it; any
		// other text is shown. A null errString throws here.
		if (!errString.equals("您的账号已在别处登录，若非您本人操作，请及时修改登录密码。")) {
			ETongDaiDialogs dialogs = new ETongDaiDialogs(context, listeners);
			dialogs.show();
			dialogs.getHint_text().setText(errString);
			dialogs.getHint_confirm().setText("确定");
		}

	}
	
	
	/**
	 * 显示微信分享异常的dialog
	 */
	public static void showErrorDialogWeiXin(Context context, String errString) {

	
			ETongDaiDialogs dialogs = new ETongDaiDialogs(context, listeners);
			dialogs.show();
			// This is the only helper that sets a title, and it skips the logged-in-elsewhere
			// filter.
			dialogs.getDialog_title().setText("分享失败");
			dialogs.getHint_text().setText(errString);
			dialogs.getHint_confirm().setText("确定");
		

	}

	// 确定对话框(默认按钮颜色)
	public static void showAlertDialog(Context context, String errString,
			String buttonString, ETongDaiDialogs.ETongDaiDialogListeners listener) {

		// Unlike showErrorDialog, the caller's listener handles the confirm click here instead of
		// the shared dismiss-only one.
		ETongDaiDialogs dialog = new ETongDaiDialogs(context, listener);
		dialog.show();

		dialog.getHint_text().setText(errString);
		dialog.getHint_confirm().setText(buttonString);

	}

	// 两个按钮的dialog
	public static void showAlertDialog2Btn(Context context, String errString,
			String buttonStringLeft, String buttonStringRight,
			ETongDaiDialog.ETongDaiDialogListener listener) {

		ETongDaiDialog dialog = new ETongDaiDialog(context, listener);
		dialog.show();

		dialog.getDialogContentTxt().setText(errString);
		// The left label goes on the previous button and the right label on the next button,
		// matching OnPreviousButtonClicked and OnNextButtonClicked.
		dialog.getPreviousBtn().setText(buttonStringLeft);

		dialog.getNextBtn().setText(buttonStringRight);

	}

	public static void showErrorDialog(Context context, String errString,
			ETongDaiDialog.ETongDaiDialogListener listener) {

		// Uses the same filter as the two-argument overload, but the caller's listener receives
		// the clicks and an error icon is shown.
		if (!errString.equals("您的账号已在别处登录，若非您本人操作，请及时修改登录密码。")) {
			ETongDaiDialog dialog = new ETongDaiDialog(context, listener);
			dialog.show();

			dialog.getDialogContentTxt().setText(errString);
			dialog.getPreviousBtn().setText("确定");
			dialog.getDialogImage().setBackgroundResource(
					R.drawable.dialog_error_icon);
		}
	}
	
	public static void showokDialog(Context context, String errString) {

		// The shared listener is used here, so confirming this dialog also resets
		// MoreFragment.checkingVersion.
		ETongDaiDialog dialog = new ETongDaiDialog(context, listener);
		dialog.show();

		dialog.getDialogContentTxt().setText(errString);
		dialog.getPreviousBtn().setText("确定");
		dialog.getDialogImage().setBackgroundResource(
				R.drawable.success_dialogh_icon);
	
}

	public static void showSuccesDialog(Context context, String errString,
			ETongDaiDialogs.ETongDaiDialogListeners listener2) {

		ETongDaiDialogs dialogs = new ETongDaiDialogs(context, listener2);
		dialogs.show();

		// No button text is set, so the confirm button keeps the label the dialog gives it.
		dialogs.getHint_text().setText(errString);

	}
	public static void showSuccesDialogg(Context context, String errString,
			ETongDaiDialog.ETongDaiDialogListener listener2) {

		ETongDaiDialog dialogs = new ETongDaiDialog(context, listener2);
		dialogs.show();
       dialogs.getDialogContentTxt().setText(errString);
       dialogs.getPreviousBtn().setText("前往认证");
       dialogs.getNextBtn().setText("取消");
	}
	public static void showSuccesDialoggMaster(Context context, String errString,
			ETongDaiDialog.ETongDaiDialogListener listener2) {

		ETongDaiDialog dialogs = new ETongDaiDialog(context, listener2);
		dialogs.show();
		dialogs.getDialogContentTxt().setText(errString);
		dialogs.getPreviousBtn().setText("确定");
		dialogs.getDialogImage().setBackgroundResource(
				R.drawable.success_dialogh_icon);
	}
	public static void showSuccesDialoggg(Context context, String errString,
			ETongDaiDialog.ETongDaiDialogListener listener2) {

		  ETongDaiDialog dialogs = new ETongDaiDialog(context, listener2);
		  dialogs.show();
	       dialogs.getDialogContentTxt().setText(errString);
	       // The labels are in the reverse order of showSuccesDialogg: here the previous button
	       // reads cancel and the next button reads call.
	       dialogs.getPreviousBtn().setText("取消");
	       dialogs.getNextBtn().setText("呼叫");
	}
	public static void showSuccesDialoggs(Context context, String errString,
			ETongDaiDialogs.ETongDaiDialogListeners listener2) {

		  ETongDaiDialogs dialogs = new ETongDaiDialogs(context, listener2);
		  dialogs.show();
	       dialogs.getHint_text().setText(errString);
	       dialogs.getHint_confirm().setText("确认");
	}
}
