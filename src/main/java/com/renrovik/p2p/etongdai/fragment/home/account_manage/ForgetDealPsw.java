/*
 * First step of the forgotten-trading-password flow: it shows the user's bound phone number
 * masked, sends an SMS code on request, and checks the entered code with the server. If no phone
 * number is stored, a dialog sends the user to RealPhone and closes this screen. Both network
 * calls report to requestHandler, which tells them apart by msg.what. After a successful send, it
 * starts a countdown on the request button and shows a confirmation dialog. After a successful
 * check, it opens ForgetDealNextPsw with the submitted code.
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.TimeCount;

import java.util.HashMap;

/**
 * 忘记交易密码  第一步
 */
public class ForgetDealPsw extends BaseFragmentActivity implements
		ETongDaiDialogs.ETongDaiDialogListeners {

	private Button confirm_btn; // 下一步按钮
	private TextView phoneEt; // 手机号码
	private EditText authCodeEt; // 验证码
	private TextView authCodeImage; // 获取验证码按钮
	private String phoneNumberString; // 手机号码
	private YiTongDaiApplication application; // 系统数据
	private ETongDaiDialogs dialog;

	/**
	 * Created once in initview, bound to the request button and started after each successful code
	 * send.
	 */
	private TimeCount timeCount; // 计时器，获取验证码倒计时

	private TextView goBackBtn; // 返回按钮

	private TextView auth_success_hint_tv;

	/**
	 * Saved when the code is submitted, so the code passed to the next step is the one the server
	 * checked, even if the field is edited while the request is pending.
	 */
	private String submittedCode; // 已提交验证的验证码

	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.goBackBtn: // 返回按钮
				finish();
				break;
			case R.id.confirm_btn: // 下一步按钮
				confirm();
				break;

			case R.id.auth_code_image: // 获取验证码按钮
				// 获取验证码接口 重发验证码
				sendSMSCode();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetdealpsw);
		initview();
		initClick();
	}

	@SuppressWarnings("deprecation")
	public void initview() {

		timeCount = new TimeCount(120000L, 1000L);
		goBackBtn = (TextView) findViewById(R.id.goBackBtn);
		confirm_btn = (Button) findViewById(R.id.confirm_btn);
		phoneEt = (TextView) findViewById(R.id.phoneet);

		authCodeImage = (TextView) findViewById(R.id.auth_code_image);
		authCodeEt = (EditText) findViewById(R.id.auth_code_et);
		auth_success_hint_tv = (TextView) findViewById(R.id.auth_success_hint_tv);
		application = (YiTongDaiApplication) getApplication(); // 获取系统数据

		// With no stored phone number, the alert's confirm button opens RealPhone and finishes
		// this activity.
		if (application.getUserLoginInfo().getUseMobilePhones() == null) {
			ErrorDialogUtil.showAlertDialog(ForgetDealPsw.this, "请先认证您的手机号码",
					"立即认证", new ETongDaiDialogs.ETongDaiDialogListeners() {

						@Override
						public void OnHintConfirmClicked(
								ETongDaiDialogs errorDialog) {
							errorDialog.dismiss();
							startActivity(new Intent(ForgetDealPsw.this,
									RealPhone.class));

							ForgetDealPsw.this.finish();
						}
					});
		} else {
			String phonestr = application.getUserLoginInfo().getUseMobilePhones();
			// Masking keeps the first 3 and last 4 characters, so "13812345678" shows as
			// "138****5678". A 6-character value such as "123456" shows as "123****3456" because
			// the two parts overlap. Values shorter than 6 leave the layout text in place.
			if (phonestr.length()>=6) {
				String startString = phonestr.substring(0, 3);
				String endString = phonestr.substring(phonestr.length() - 4,
						phonestr.length());
				String errString = startString + "****" + endString;
				phoneEt.setText(errString);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the masking on every resume, so a number that is present on return, for example
		// from RealPhone, is displayed.
		if (application.getUserLoginInfo().getUseMobilePhones() != null) {
			String phonestr = application.getUserLoginInfo()
					.getUseMobilePhones();
			if (phonestr.length() >= 6) {
				String startString = phonestr.substring(0, 3);
				String endString = phonestr.substring(phonestr.length() - 4,
						phonestr.length());
				String errString = startString + "****" + endString;
				phoneEt.setText(errString);
			}
		}
	}

	public void initClick() {
		ClickUtil.setClickListener(listener, goBackBtn, confirm_btn,
				authCodeImage);
	}


	/**
	 * An empty code shows error_004 and sends nothing; any non-empty code is sent with the user id
	 * and phone number.
	 */
	private void confirm() {
		String identistr = authCodeEt.getText().toString();

		int identisLength = identistr.length();
		if (identisLength == 0) {
			showError(R.string.error_004);
		} else {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("useId", application.getUserLoginInfo()
					.getUserId());
			paramHashMap.put("mobileNo", application.getUserLoginInfo()
					.getUseMobilePhones());
			paramHashMap.put("identify", authCodeEt.getText().toString());
			submittedCode = identistr;

			new RequestCommand().requestYzphone(new requestHandler(this),
					ForgetDealPsw.this, paramHashMap);
		}

	}

	/**
	 * 发送短信验证码
	 */
	private void sendSMSCode() {
		phoneEt.getText().toString();
		phoneEt.getText().length();
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("messageType", "1");

		paramHashMap.put("useMobile", application.getUserLoginInfo()
				.getUseMobilePhones());
		paramHashMap.put("useLoginName", application.getUserLoginInfo()
				.getUseLoginName());
		paramHashMap.put("useId", application.getUserLoginInfo().getUserId());

		// Kept for the confirmation message that requestHandler builds after a successful send.
		phoneNumberString = application.getUserLoginInfo().getUseMobilePhones();
		new RequestCommand().requestSendSMSCode(new requestHandler(this),
				ForgetDealPsw.this, paramHashMap);

	}

	/************************************************* 网络请求 **************************************************/

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity implements ETongDaiDialogListeners and is passed to the dialog below,
			// so the dialog's confirm button reaches OnHintConfirmClicked.
			ForgetDealPsw activity = (ForgetDealPsw) mActivity.get();
			if (msg.what == Constants.SEND_SMS_CODE) { // 发送短信验证码
				if (command.isSuccess) {
					timeCount.setTextView(authCodeImage);
					timeCount.start();
					// The button turns gray while the countdown runs.
					authCodeImage
							.setBackgroundResource(R.drawable.button_gray_unselect);

					authCodeEt.requestFocus();
					// The confirmation dialog is built only for numbers of at least 6 characters,
					// using the same 3 + 4 masking as the screen.
					if (phoneNumberString.length()>=6) {
						String startString = phoneNumberString.substring(0, 3);
						String endString = phoneNumberString.substring(
								phoneNumberString.length() - 4,
								phoneNumberString.length());
						String errString = "短信验证码已发送至" + startString + "****"
								+ endString + "号码的手机上，请注意查收。";
						dialog = new ETongDaiDialogs(context, activity);
						dialog.show();
						// This tag lets OnHintConfirmClicked close this dialog without finishing
						// the activity.
						dialog.setTag("SEND_SMS_CODE");
						dialog.getHint_text().setText(errString);
						dialog.getHint_confirm().setText("确定");
					}

				} else {
					showError((String) command.resData);
				}
			} else if (msg.what == Constants.YZPHONEIDENT) { // 身份验证 验证码是否正确
				if (command.isSuccess) {
					Intent intent = new Intent(ForgetDealPsw.this,
							ForgetDealNextPsw.class);
					// The code passed on is the one that was submitted for verification.
					intent.putExtra("code", submittedCode);
					// This screen is not finished here, so going back from ForgetDealNextPsw
					// returns to it.
					startActivity(intent);
				} else {
					showError((String) command.resData);
				}
			}
		}
	}

	/***************************************************** 监听器 **************************************************************/

	@Override
	public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
		// A dialog tagged "SEND_SMS_CODE" is only dismissed; a dialog with any other tag is
		// dismissed and the activity is finished.
		if ("SEND_SMS_CODE".equals(dialog.getTag())) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} else {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			Logger.LogE("验证成功---");
			finish();
		}

	}
}
