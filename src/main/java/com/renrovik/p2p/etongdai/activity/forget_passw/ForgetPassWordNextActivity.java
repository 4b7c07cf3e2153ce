/*
 * Second step of the forgotten-login-password flow. It takes the phone number and user name from
 * the launching Intent, lets the user request an SMS code and type it in, then passes all three on
 * to ForgetPassWordLastActivity. A code request goes out through RequestCommand, and the reply
 * comes back to RequestHandler. On success the handler starts a 120-second countdown on the
 * request button and shows where the code was sent. When the next screen reports result 37126,
 * this screen returns the same code to its own caller and closes, so the whole chain unwinds
 * together.
 */
package com.renrovik.p2p.etongdai.activity.forget_passw;

import android.annotation.SuppressLint;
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
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlues;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.TimeCount;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

/**
 * 
 * 忘记登录密码第二页
 * 
 */
@SuppressLint({ "HandlerLeak", "ResourceAsColor" })
public class ForgetPassWordNextActivity extends BaseFragmentActivity implements ETongDaiDialogs.ETongDaiDialogListeners{
	// Extra key for the SMS code; nextStep writes the same key as a literal string.
	public static final String AUTHCODE = "authCode"; //短信验证码
	/**
	 * 短信验证码
	 */
	private EditText authCodeEt;
	/**
	 * 下一步
	 */
	private Button nextStepBt;
	/**
	 * 获取验证码按钮
	 */
	private TextView authCodeImage;
	/**
	 * 用户名
	 */
	private String userNameString;
	/**
	 * 手机号
	 */
	private String phoneString;

	/**
	 * 提示验证码发送成功
	 */
	private TextView authSuccessHintTv;
	/**
	 * 验证码倒计时定时器
	 */
	private TimeCount timeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_passw_next_view);
		initView();
		// Both values are read after initView and are used later by nextStep, sendSMSCode and the
		// success branch of RequestHandler; they stay null if the extras are missing.
		if(getIntent()!=null){
			phoneString = getIntent().getStringExtra("phone");
			userNameString = getIntent().getStringExtra("userName");
		}
	}

	private void initView() {
		authCodeEt = (EditText) findViewById(R.id.auth_code_et);
		nextStepBt = (Button) findViewById(R.id.next_step_bt);
		navigationViewBlues = (NavigationViewBlues) findViewById(R.id.navigationViewBlue);
		authCodeImage = (TextView) findViewById(R.id.auth_code_image);
		// 倒计时120秒，每秒刷新一次
		timeCount = new TimeCount(120000L, 1000L);
		authSuccessHintTv = (TextView) findViewById(R.id.auth_success_hint_tv);
		addClick();
	}
	/**
	 * 校验短信验证和 进入下一步
	 */
	private void nextStep(){
		String authCodeStr = authCodeEt.getText().toString();
		// Only the length is checked. Empty input shows error_004, 1 to 5 characters show
		// error_002, and 6 or more are accepted without any digit or upper-bound check. For
		// example, "12345" gives error_002 and "123456" goes through.
		int authCodeLength = authCodeEt.getText().length();
		if(authCodeLength == 0){
			showError(R.string.error_004);
		} else if(authCodeLength < 6){
			showError(R.string.error_002);
		} else{
			Intent intent = new Intent(ForgetPassWordNextActivity.this,ForgetPassWordLastActivity.class);
			intent.putExtra("userName", userNameString);
			intent.putExtra("phone", phoneString);
			intent.putExtra("authCode", authCodeStr);
			// Request code 37125 is the value onActivityResult matches.
			startActivityForResult(intent, 37125);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the pair 37125/37126 closes this screen. Any other result, such as the user backing
		// out of the last step, keeps it open so they can try again.
		if (requestCode==37125 && resultCode==37126) {	//重置密码成功就关闭此界面
			// Passes the same success code up so the earlier forget-password screen can close as
			// well.
			setResult(37126);
			finish();
		}
	}
	/**
	 * 重新发受短信验证码
	 */
	private void sendSMSCode() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("messageType", "1");
		paramHashMap.put("useMobile", phoneString);
		paramHashMap.put("useLoginName", userNameString);
		// The reply is delivered to a new RequestHandler bound to this activity, with msg.what set
		// to Constants.SEND_SMS_CODE.
		new RequestCommand().requestSendSMSCode(new RequestHandler(this), this, paramHashMap);
	}

	private void addClick() {
		navigationViewBlues.getGoBack().setOnClickListener(backListener);
		nextStepBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextStep();
			}
		});
		authCodeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sendSMSCode();
			}
		});
	}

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

	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity is used as both the owner and the listener of the success dialog; the
			// views and timer are reached through the outer instance's fields.
			ForgetPassWordNextActivity activity = (ForgetPassWordNextActivity) mActivity.get();
			
			//点击get按钮后获取验证码
			if (msg.what == Constants.SEND_SMS_CODE) {
				if (command.isSuccess) {
					// The button is bound before start so that each one-second tick updates its
					// text.
					timeCount.setTextView(authCodeImage);
					// 启动定时器
					timeCount.start();
					authCodeImage.setBackgroundResource(R.drawable.button_gray_unselect);
					authCodeEt.requestFocus();
					// The dialog keeps the first 3 and last 4 characters, so "13812345678" becomes
					// "138****5678". Numbers shorter than 6 characters get no dialog, though the
					// countdown still runs.
					if(phoneString.length()>=6){
						String startString = phoneString.substring(0, 3);
						String endString = phoneString.substring(phoneString.length()-4, phoneString.length());
				        String errString = "验证短信已发送至手机" + startString + "****" + endString;
				        ErrorDialogUtil.showSuccesDialog(activity, errString, activity);
					}
				} else {
					// On failure, resData is treated as the server's error text.
					showError((String) command.resData);
				}
			}
			
		}
	}

	@Override
	public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
		// The confirm button only dismisses the dialog, and only if it is still showing.
		if (dialog!=null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
