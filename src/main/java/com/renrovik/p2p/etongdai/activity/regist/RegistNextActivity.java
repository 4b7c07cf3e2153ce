/*
 * Runs a second registration step. Account name, passwords and a value stored under the
 * USEPHONENUM key are read from the launching intent, and the user then enters a phone number and
 * SMS code. Tapping auth_code_image requests an SMS code, and confirm_btn sends the registration.
 * Both replies go to requestHandler, which shows dialogs with this activity as their listener.
 * OnPreviousButtonClicked dismisses a dialog tagged SEND_SMS_CODE; for any other dialog it also
 * sets result 37123, the code RegistActivity.onActivityResult looks for, and finishes.
 */
package com.renrovik.p2p.etongdai.activity.regist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.TimeCount;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

/**
 * 注册的第二个界面
 */

@SuppressLint("HandlerLeak")
public class RegistNextActivity extends BaseFragmentActivity implements ETongDaiDialogs.ETongDaiDialogListeners,
		ETongDaiDialog.ETongDaiDialogListener {

	private String loginNameString;
	private String passWordString;
	private String confirmPasswString;
	private String emailString;
	/**
	 * Set in sendSMSCode and read by the SMS reply handler to build the masked number.
	 */
	private String phoneNumberString;
	/**
	 * This TextView works as the send-SMS button and is also the text target of the countdown.
	 */
	private TextView authCodeImage;
	private TextView auth_success_hint_tv;
	private LinearLayout phone_layout;
	private EditText phoneEt, authCodeEt;
	private Button confirmBtn;

	/* 如果验证码发送成功，则替换掉发送验证码的图片 */
	private ImageView gray_iv;
	

	// 声明一个倒计时对象
	private TimeCount timeCount;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_next_view);

		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Missing extras leave these fields null, and they go into the register request as
				// they are.
				loginNameString = bundle.getString(RegistActivity.LOGINNAME);

				passWordString = bundle.getString(RegistActivity.LOGINPASW);

				confirmPasswString = bundle.getString(RegistActivity.SECLOGINPASSW);

				// The value stored under USEPHONENUM is kept as emailString and later sent as
				// useEmail.
				emailString = bundle.getString(RegistActivity.USEPHONENUM);
			}
		}
		initView();

	}

	private void initView() {
		phoneEt = (EditText) findViewById(R.id.phone_et);
		authCodeEt = (EditText) findViewById(R.id.auth_code_et);
		authCodeImage = (TextView) findViewById(R.id.auth_code_image);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		auth_success_hint_tv = (TextView) findViewById(R.id.auth_success_hint_tv);
		phone_layout = (LinearLayout) findViewById(R.id.phone_layout);

		// 替换图片
		gray_iv = (ImageView) findViewById(R.id.gray_iv);

		// 初始化TimeCount

		timeCount = new TimeCount(120000, 1000);
		addClick();
	}

	private void addClick() {
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		// One shared listener serves both views and chooses its action by view id.
		ClickUtil.setClickListener(listener, authCodeImage, confirmBtn);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.confirm_btn:
				confirm();
				break;

			case R.id.auth_code_image:
				sendSMSCode();
				break;
			default:

				break;
			}
		}
	};

	/**
	 * The phone must be exactly 11 characters, and the SMS code only has to be non-empty. No
	 * captcha or uuid is checked on this screen.
	 */
	private void confirm() {
		String phoneStr = phoneEt.getText().toString();
		String authCodeStr = authCodeEt.getText().toString();
		int phoneLength = phoneEt.getText().length();
		int authCodeLength = authCodeEt.getText().length();

		if (phoneLength == 0) {
			showError(R.string.error_008);
		} else if (phoneLength != 11) {
			showError(R.string.error_009);

		} else if (authCodeLength == 0) {
			showError(R.string.error_004);
		} else {

			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put(RegistActivity.LOGINNAME, loginNameString);
			paramHashMap.put(RegistActivity.LOGINPASW, passWordString);
			paramHashMap.put("useEmail", emailString);
			paramHashMap.put(RegistActivity.SECLOGINPASSW, confirmPasswString);
			paramHashMap.put("useMobile", phoneStr);
			paramHashMap.put("identify", authCodeStr);
			paramHashMap.put("friendId", "NDM4OTQ=");
			RequestCommand command = new RequestCommand();
			command.requestRegister(new requestHandler(this), this, paramHashMap);
		}
	}

	/**
	 * Handles the SMS-send and register replies for this screen, told apart by msg.what.
	 */
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RegistNextActivity activity = (RegistNextActivity) mActivity.get();

			if (msg.what == Constants.SEND_SMS_CODE) {
				if (command.isSuccess) {
					timeCount.setTextView(authCodeImage);
					timeCount.start();
					authCodeImage.setBackgroundResource(R.drawable.button_gray_unselect);
					authCodeEt.requestFocus();
					// After a successful send, the hint replaces the phone row and the gray image
					// is hidden.
					auth_success_hint_tv.setVisibility(View.VISIBLE);
					phone_layout.setVisibility(View.GONE);
					gray_iv.setVisibility(View.GONE);

					// This uses the same masking as RegistActivity, so 13812345678 shows as
					// 138****5678, and numbers shorter than 6 characters get no dialog.
					if (phoneNumberString.length() >= 6) {
						String startString = phoneNumberString.substring(0, 3);
						String endString = phoneNumberString.substring(phoneNumberString.length() - 4,
								phoneNumberString.length());
						String errString = "短信验证码已发送至" + startString + "****" + endString + "号码的手机上，请注意查收。";
						dialog = new ETongDaiDialog(context, activity);
						dialog.show();
						// The SEND_SMS_CODE tag makes OnPreviousButtonClicked only dismiss this
						// dialog instead of finishing the screen.
						dialog.setTag("SEND_SMS_CODE");
						dialog.getDialogContentTxt().setText(errString);
						dialog.getPreviousBtn().setText("确定");
						dialog.getDialogImage().setBackgroundResource(R.drawable.success_dialogh_icon);

					}

				} else {
					showError((String) command.resData);
				}

			} else if (msg.what == Constants.REGIST) {
				if (command.isSuccess) {
					// The activity is passed as the dialog's listener for the success message.
					ErrorDialogUtil.showSuccesDialog(activity, "注册成功！", activity);

				} else {
					showError((String) command.resData);
				}
			}
		}
	}

	/**
	 * Only the phone length is checked before sending. The number is stored first so the reply
	 * handler can mask it.
	 */
	private void sendSMSCode() {
		String phoneStr = phoneEt.getText().toString();
		int phoneLength = phoneEt.getText().length();
		if (phoneLength == 0) {
			showError(R.string.error_008);
		} else if (phoneLength < 11) {
			showError(R.string.error_009);
		} else {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("messageType", "0");
			phoneNumberString = phoneStr;
			paramHashMap.put("useMobile", phoneStr);
			RequestCommand command = new RequestCommand();
			command.requestSendSMSCode(new requestHandler(this), this, paramHashMap);
		}
	}

	/**
	 * This field holds the dialog built by the SMS reply handler.
	 */
	private ETongDaiDialog dialog;

	/**
	 * 第一个按钮被点击的时候被回调
	 * 
	 * @param dialog
	 */
	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
		if ("SEND_SMS_CODE".equals(dialog.getTag())) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} else {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			Logger.LogE("注册成功---");
			// The result 37123 tells the calling screen that registration finished.
			setResult(37123);
			finish();
		}
	}

	/**
	 * 第二个按钮被点击的时候被回调
	 * 
	 * @param dialog
	 */
	@Override
	public void OnNextButtonClicked(ETongDaiDialog dialog) {

	}

	/**
	 * 中间按钮被点击的时候被回调
	 * 
	 * @param dialog
	 */
	@Override
	public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

	}

	/**
	 * TCAgent resume and pause are paired with the activity lifecycle for analytics.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		TCAgent.onPause(this);
	}

	/**
	 * This screen takes no action when a hint-dialog confirm button is clicked.
	 */
	@Override
	public void OnHintConfirmClicked(ETongDaiDialogs dialog) {

	}
}
