/*
 * Runs a subclass's execute(cmd) on a background thread and sends the returned Message to
 * cmd.handler on the UI thread. A progress dialog, configured from the command's fields, is
 * created in the constructor, shown in onPreExecute and dismissed in onPostExecute only when
 * hidenDialog is set. When cancellation is allowed, cancelling the dialog sends the cancel
 * identifier to the handler and cancels the task.
 */
package com.brateria.android.toolkit.base.controller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Message;

import com.brateria.android.toolkit.base.config.SWCommand;

/**
 * 执行SWCommand并把结果发送给其handler的异步任务，可显示等待框
 */
public abstract class SWPostAsynTask extends AsyncTask<Void, Integer, Message> {

	/**
	 * 取消异步操作的标识符，当异步操作被取消后，需要处理该what值，然后禁用该操作实例
	 */
	public static final int POST_ASYN_TASK_CANCEL_POST_IDENTIFIER = 614697;

	private ProgressDialog dialog;
	private SWCommand cmd;

	/**
	 * 是否显示等待框等，都是在SWCommand中注入
	 */
	public SWPostAsynTask(Context context, SWCommand cmd) {
		this.cmd = cmd;
		if( cmd.showDialog ) {
			createProgressDialog(context,cmd.waitingTitle);
		}
	}

	protected void createProgressDialog(Context context,String title) {
		dialog = new ProgressDialog(context);
		if (title != null && title.length() > 0) {
			dialog.setTitle(title);
		}
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(cmd.canCancelRequest);
		if (cmd.canCancelRequest) {
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					Message msg = Message.obtain();
					msg.what = POST_ASYN_TASK_CANCEL_POST_IDENTIFIER;
					cmd.handler.sendMessage(msg);
					// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the
					// handler receives only the cancel message.
					cancel(true);
				}
			});
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (cmd.showDialog) {
			if (cmd.waitingMsg != null && !"".equals(cmd.waitingMsg)) {
				dialog.setMessage(cmd.waitingMsg);
			} else {
				dialog.setMessage("加载中...");
			}
			dialog.show();
		}
	}

	@Override
	protected Message doInBackground(Void... params) {
		Message msg = this.execute(cmd);
		// A result that finishes after cancellation is dropped.
		if (isCancelled()) {
			msg = null;
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Message result) {
		// With hidenDialog false the dialog stays on screen after the result is delivered.
		if (cmd.hidenDialog && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		cmd.handler.sendMessage(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * 请求服务器，获取数据，并对返回结果处理
	 */
	protected abstract Message execute(SWCommand cmd);
}
