/*
 * Runs one network Command off the UI thread and posts the resulting Message to the command's
 * handler. The constructor adds the application's session id to the command's parameter map and,
 * when the command asks for it, builds a loading dialog that onPreExecute shows. If that dialog is
 * cancelable, cancelling it sends a cancel-identifier message to the same handler and cancels the
 * task. doInBackground routes the command by its commandID to a fresh Operation. onPostExecute
 * optionally dismisses the dialog and hands the result to the handler.
 */
package com.renrovik.p2p.etongdai.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Command;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.net.Operation;
import com.renrovik.p2p.etongdai.util.Logger;

import java.util.HashMap;

public class PostAsynTask extends AsyncTask<Command, Integer, Message> {
	private Dialog dialog;
	private Command cmd;

	/**
	 * Replaces the command that doInBackground will run. The session id was only added to the map
	 * of the command passed to the constructor, so a command set here carries no sessionId unless
	 * it already has one.
	 */
	public void setCmd(Command cmd) {
		this.cmd = cmd;
	}

	/**
	 * The context must be an Activity whose application is a YiTongDaiApplication, and cmd.param
	 * must be a HashMap, or the casts throw.
	 */
	public PostAsynTask(Context context, Command cmd) {
		YiTongDaiApplication application = (YiTongDaiApplication) ((Activity) context)
				.getApplication();

		HashMap<String, String> paramHashMap = (HashMap<String, String>) cmd.param;
		// With no session id the map is left as it is; otherwise any existing sessionId entry is
		// overwritten.
		if (application.getSessionId() != null) {
			paramHashMap.put("sessionId", application.getSessionId());
		}
		cmd.param = paramHashMap;

		this.cmd = cmd;
		// The dialog exists only when showDialog is true, which is why onPreExecute checks
		// showDialog and onPostExecute checks for null.
		if (this.cmd.showDialog) {
			dialog = createLoadingDialog(context, this.cmd.waitingMsg);
			dialog.setCanceledOnTouchOutside(false);
			// The back key can dismiss the dialog only when the command allows cancelling; touches
			// outside never do.
			dialog.setCancelable(this.cmd.canCancelRequest);
			if (this.cmd.canCancelRequest) {
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface arg0) {
						// The handler learns about the cancellation through this message, because
						// once cancel is called Android skips onPostExecute.
						Message msg = Message.obtain();
						msg.what = Constants.CANCEL_POST_IDENTIFIER;
						PostAsynTask.this.cmd.handler.sendMessage(msg);
						PostAsynTask.this.cancel(true);
					}
				});
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (cmd.showDialog) {
			dialog.show();
		}
	}

	/**
	 * Text choice: a non-empty waitingMsg on the command always wins. Otherwise an empty msg gets
	 * a fixed loading text, and any other msg, including null, is set as given.
	 */
	public Dialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.wait_progress_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		TextView tipTextView = (TextView) v.findViewById(R.id.waiting_text);
		if(this.cmd.waitingMsg != null && !"".equals(this.cmd.waitingMsg)){
			tipTextView.setText(this.cmd.waitingMsg);
		}else{
			if("".equals(msg)){
				tipTextView.setText("加载中..." );
			}else{
				tipTextView.setText(msg);
			}
		}


		// Only the dialog_view subtree of the inflated layout becomes the content, sized to wrap
		// its content.
		Dialog loadingDialog = new Dialog(context, R.style.customDialogTheme);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return loadingDialog;

	}

	@Override
	protected Message doInBackground(Command... params) {
		// The varargs are ignored; the command comes from the field set by the constructor or
		// setCmd.
		Message msg = execute(cmd);
		// A cancel from the dialog does not stop a request already running inside execute, so its
		// result is dropped here instead.
		if (this.isCancelled()) {
			Logger.LogI("doInbackground iscanceled");
			msg = null;
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Message result) {
		// When hidenDialog is false, the dialog stays showing after the request finishes.
		if (cmd.hidenDialog && dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}
		// The result is null when execute matched no commandID.
		cmd.handler.sendMessage(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.LogI("cancelled");
	}

	/**
	 * Compares commandID against each constant in turn, and the first match decides. Several ids
	 * share one method: CHECK_LOGIN_PW, MODIFY_LOGIN_PW, FEEDBACK and others use executeGeneral.
	 * DATE_CHECK reuses executeInvestRecord, and MYACCOUNTT_INVESTMENT reuses
	 * executeMyInvestMentBodyVo.
	 */
	private Message execute(Command cmd) {
		Operation operation = new Operation();
		if (Constants.SEND_SMS_CODE == cmd.commandID) {
			return operation.executeSendSMSCode(cmd);
		} else if (Constants.REGIST == cmd.commandID) {
			return operation.executeRegist(cmd);
		} else if (Constants.IMAGE_CODE == cmd.commandID) {
			return operation.executeImageAuth(cmd);
		} else if (Constants.LOGIN == cmd.commandID) {
			return operation.executeLogin(cmd);
		} else if (Constants.UPDATE_PASSW == cmd.commandID) {
			return operation.executeUpdatePassw(cmd);
		} else if (Constants.INVESTMENTS_LIST == cmd.commandID) {
			return operation.executeInvestmentsList(cmd);
		} else if (Constants.INVESTMENTS_DETAIL == cmd.commandID) {
			return operation.executeInvestmentsDetail(cmd);
		} else if (Constants.MYACCOUNT == cmd.commandID) {
			return operation.executeMyAccount(cmd);
		} else if (Constants.MYACCOUNT_INVESTMENT == cmd.commandID) {
			return operation.executeMyInvestMentBodyVo(cmd);
		} else if (Constants.INVESTMENTS_RECORD == cmd.commandID) {
			return operation.executeInvestRecord(cmd);
		} else if (Constants.INVESTMENTS_PLAN == cmd.commandID) {
			return operation.executeInvestPlan(cmd);
		} else if (Constants.MYACCOUNT_INVESTMENT_DETAIL == cmd.commandID) {
			return operation.executeMyInvestMentDetailBodyVo(cmd);
		} else if (Constants.MYACCOUNT_FUN_DETAIL == cmd.commandID) {
			return operation.executeCapitalItemBodyVo(cmd);
		} else if (Constants.MYACCOUNT_MYMESSAGE == cmd.commandID) {
			return operation.executeMyNewsItemBodyVo(cmd);
		} else if (Constants.MYACCOUNT_MYMESSAGE_DETAIL == cmd.commandID) {
			return operation.executeMyNewsDetail(cmd);
		} else if (Constants.DATE_CHECK == cmd.commandID) {
			return operation.executeInvestRecord(cmd);
		} else if (Constants.DYW_INFO == cmd.commandID) {
			return operation.executeDywInfoQuery(cmd);
		} else if (Constants.BID == cmd.commandID) {
			return operation.executeBid(cmd);
		} else if (Constants.CHECK_LOGIN_PW == cmd.commandID) {
			return operation.executeGeneral(cmd);
		} else if (Constants.MODIFY_LOGIN_PW == cmd.commandID) {
			return operation.executeGeneral(cmd);
		} else if (Constants.FEEDBACK == cmd.commandID) {
			return operation.executeGeneral(cmd);
		} else if (Constants.CHECK_VERSION_IDENTIFIER == cmd.commandID) {
			return operation.executeCheckVersion(cmd);
		} else if (Constants.LODINGLOGO == cmd.commandID) {
			return operation.executeHomePicListItemBodyVo(cmd);
		} else if (Constants.HOME_INFO == cmd.commandID) {
			return operation.executeHomeInfo(cmd);
		} else if (Constants.MD5_CHECK == cmd.commandID) {
			return operation.executeMD5CheckBodyVo(cmd);
		} else if (Constants.USER_INFO_CHECK == cmd.commandID) {
			return operation.executeUserInfo(cmd);
		} else if (Constants.POUNDAGE == cmd.commandID) {
			return operation.executePoundage(cmd);
		} else if (Constants.TOP_UP == cmd.commandID) {
			return operation.executeTopUp(cmd);
		} else if (Constants.MYREDPAGE == cmd.commandID) {
			return operation.executeMyRedPage(cmd);
		}else if (Constants.SELECT_MYREDPAGE == cmd.commandID) {
			return operation.executeSelectRedPage(cmd);
		}else if (Constants.REALPHONE == cmd.commandID) {
			return operation.executeRealPhone(cmd);
		}else if (Constants.SITESTATION == cmd.commandID) {
			return operation.executeSiteStation(cmd);
		}else if (Constants.DEALNEXT == cmd.commandID) {
			return operation.executeGeneral(cmd);
		}else if (Constants.REALNAME == cmd.commandID) {
			return operation.executeGenerall(cmd);
		}else if (Constants.VERIFYPHONE == cmd.commandID) {
			return operation.executeGeneral(cmd);
		}else if (Constants.DEALPSW == cmd.commandID) {
			return operation.executeGeneral(cmd);
		}else if (Constants.TOPLIST == cmd.commandID) {
			return operation.exeToplist(cmd);
		}else if(Constants.INDENTNO == cmd.commandID){
			return operation.exeIndentno(cmd);
		}else if(Constants.FFSMCODE == cmd.commandID){
			return operation.executeFengfucode(cmd);
		}else if(Constants.FFTOP_UP == cmd.commandID){
			return operation.exefengfutop(cmd);
		}else if(Constants.YZPHONEIDENT == cmd.commandID){
			return operation.executeGeneral(cmd);
		}else if(Constants.MYACCOUNTT_INVESTMENT == cmd.commandID){
			return operation.executeMyInvestMentBodyVo(cmd);
		}
		// An unknown commandID yields null, which onPostExecute still sends to the handler.
		return null;
	}

}
