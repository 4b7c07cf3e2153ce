/*
 * Runs a one-screen sign-up. The user loads an image captcha, uses it to request an SMS code, then
 * submits the account name, phone number, SMS code and a password from the PIN pad widget. Every
 * server call goes through RequestCommand, and each reply returns to one of two inner handlers.
 * RequestHandler handles the captcha reply and stores its uuid on the application object.
 * requestHandlerr handles the SMS reply and the registration reply. sendSMSCode and confirm both
 * refuse to go on while that uuid is null. After a successful registration the activity logs in
 * through GesturePasswordUtils, opens SetPasswordActivity, and onActivityResult then moves on to
 * RegistSuccessActivity.
 */
package com.renrovik.p2p.etongdai.activity.regist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pass.GesturePasswordUtils;
import com.example.pass.SetPasswordActivity;
import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlue;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.data.vo.ImageAuthBodyVO;
import com.renrovik.p2p.etongdai.data.vo.ImageAuthVo;
import com.renrovik.p2p.etongdai.util.CheckUtils;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.TimeCount;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseFragmentActivity implements ETongDaiDialogs.ETongDaiDialogListeners {
	private EditText registAccountEt;
	private EditText registPhoneNumEt;
	private EditText registAuthCodeEt;
	private EditText auth_code_et;
	private TextView registAuthCodeBtn;
	private SWPINPadEdit registPsdEt;
	private Button Submit;
	/**
	 * Holds the number captured when an SMS code is requested, so the SMS reply handler can show
	 * it masked.
	 */
	private String phoneNumberString;
	/**
	 * Built in initView with the arguments 120000 and 1000. It is bound to the SMS button and
	 * started only after an SMS send succeeds.
	 */
	private TimeCount timeCount = null;
	private ImageView authCodeImage;
	private ETongDaiDialog dialog;
	private ProgressBar wait_progerss;

	/**
	 * These keys are read by RegistNextActivity from its launching intent's extras, and two of
	 * them are reused there as request parameter names.
	 */
	public static final String USEPHONENUM = "usePhoneNum";
	public static final String SECLOGINPASSW = "secLoginPswd";
	public static final String LOGINPASW = "useLoginPswd";
	public static final String LOGINNAME = "useLoginName";

	YiTongDaiApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_view);
		initView();

	}

	private void initView() {
		application = (YiTongDaiApplication) getApplication();
		registAccountEt = (EditText) findViewById(R.id.regist_account_et);
		registPhoneNumEt = (EditText) findViewById(R.id.regist_phonenum_et);
		registAuthCodeEt = (EditText) findViewById(R.id.regist_authcode_et);
		registAuthCodeBtn = (TextView) findViewById(R.id.gain_authcode);
		registPsdEt = (SWPINPadEdit) findViewById(R.id.regist_psd_et);
		Submit = (Button) findViewById(R.id.submit_btn);
		navigationViewBlue = (NavigationViewBlue) findViewById(R.id.navigationViewBlue);
		wait_progerss = (ProgressBar) findViewById(R.id.wait_progerss);

		auth_code_et = (EditText) findViewById(R.id.auth_code_et);

		registPsdEt.setShowHighlighted(true);
		registPsdEt.setKeyboardType(0);
		// The maximum of 16 matches the 6-16 range given in the password error message in confirm.
		registPsdEt.setMaxLength(16);
		// Any value sent to the server comes from getPassword on this widget, while getText is
		// only used for its length.
		registPsdEt
				.setCipherKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB");

		// 初始化TimeCount
		timeCount = new TimeCount(120000, 1000);
		authCodeImage = (ImageView) findViewById(R.id.auth_code_image);
		addClick();

		// A captcha is fetched at once so a uuid can exist before the user asks for an SMS code.
		getImageCode();
	}

	/**
	 * Checks run in a fixed order, and only the first failure is shown. For example, a 3-character
	 * account stops at error_012 before the phone is looked at. Only when every check passes,
	 * including a non-null captcha uuid, is the register request sent, and its reply arrives in
	 * requestHandlerr as Constants.REGIST.
	 */
	private void confirm() {
		String registAccountStr = registAccountEt.getText().toString();
		int registAccountLength = registAccountEt.getText().length();
		String registPhoneNumStr = registPhoneNumEt.getText().toString();
		int registPhoneNumLength = registPhoneNumEt.getText().length();
		String registAuthcodeStr = registAuthCodeEt.getText().toString();
		int registAuthCodeLength = registAuthCodeEt.getText().length();
		String registpsdStr = registPsdEt.getPassword();
		// The length is taken from the visible text, but the value sent later is getPassword().
		int registPsdLength = registPsdEt.getText().length();

		// For the image captcha field, only emptiness is checked in this method.
		int authcode = auth_code_et.getText().length();

		if (registAccountLength == 0) {
			showError(R.string.error_001);
		} else if (registAccountLength < 4) {
			showError(R.string.error_012);
		} else if (!CheckUtils.isPassword(registAccountStr)) {
			System.out.println("用户名：                           "+registAccountStr);
			showError("账号为4-30位字母和数字，请重试");

		} else if (registPhoneNumLength == 0) {
			showError(R.string.error_008);
		} else if (registPhoneNumLength != 11) {
			showError(R.string.error_009);

		} else if (authcode == 0) {
			showError("请输入验证码");
		}

		else if (registAuthCodeLength == 0) {
			showError("请输入短信验证码");
		} else if (registAuthCodeLength < 6) {
			showError("验证码输入格式有误");
		} else if (registPsdLength == 0) {
			showError(R.string.error_003);

		} else if (registPsdLength < 6) {
			showError(R.string.error_007);

		} else if (registPsdEt.getPasswdLevel() < 2) {
			showError("密码为6-16位，必须含有字母和数字，不含空格");

		} else if (application.getUuid() == null) {
			showError("请重新获取验证码");
		} else {
			// The same PIN pad result is sent as both useLoginPswd and secLoginPswd, and useEmail
			// is always empty.
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("useLoginName", registAccountStr);
			paramMap.put("useMobile", registPhoneNumStr);
			paramMap.put("useEmail", "");
			paramMap.put("identify", registAuthcodeStr);
			paramMap.put("useLoginPswd", registpsdStr);
			paramMap.put("secLoginPswd", registpsdStr);
			paramMap.put("friendId", "MjEyMDAyNQ==");
			RequestCommand command = new RequestCommand();
			command.requestRegister(new requestHandlerr(this), this, paramMap);
		}
	}

	private void addClick() {
		navigationViewBlue.getGoCancel().setOnClickListener(backListener);
		registAuthCodeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendSMSCode();
			}
		});
		Submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				confirm();

			}
		});

		// Tapping the image requests a new captcha, and getImageCode makes it unclickable until
		// RequestHandler gets the reply.
		authCodeImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getImageCode();
			}
		});

	}

	/**
	 * The uuid is checked first, then the phone, then the captcha text. On success the typed
	 * captcha and the stored uuid go with the request, and the reply comes back as
	 * Constants.SEND_SMS_CODE.
	 */
	private void sendSMSCode() {
		String registPhoneNumStr = registPhoneNumEt.getText().toString();
		int registPhoneNumLength = registPhoneNumEt.getText().length();

		int authcode = auth_code_et.getText().length();
		String codestr = auth_code_et.getText().toString();
		if (application.getUuid() == null) {
			showError("请重新获取验证码");
		} else if (registPhoneNumLength == 0) {
			showError(R.string.error_008);
		} else if (registPhoneNumLength < 11) {
			showError(R.string.error_009);

		} else if (authcode == 0) {
			showError("请输入验证码");
		} else {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("messageType", "0");
			// The number is saved before the request goes out, so the reply handler can build its
			// confirmation text from it.
			phoneNumberString = registPhoneNumStr;

			paramHashMap.put("useMobile", registPhoneNumStr);
			paramHashMap.put("uuid", application.getUuid());
			paramHashMap.put("identify", codestr);
			RequestCommand command = new RequestCommand();
			command.requestSendSMSCode(new requestHandlerr(this), this, paramHashMap);
		}

	}

	/**
	 * 获取验证码
	 */
	private void getImageCode() {
		// The captcha request carries no parameters.
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		RequestCommand command = new RequestCommand();
		command.requestImageCode(new RequestHandler(this), this, paramHashMap);
		// The spinner takes the image's place and clicks are disabled, so no second refresh can
		// start while one is pending.
		wait_progerss.setVisibility(View.VISIBLE);
		authCodeImage.setVisibility(View.GONE);
		authCodeImage.setClickable(false);
	}

	/**
	 * This handler updates the outer activity's fields directly. The activity it gets from
	 * mActivity is only used for the success dialog and the login call.
	 */
	private class requestHandlerr extends BaseHandler {

		public requestHandlerr(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RegistActivity activity = (RegistActivity) mActivity.get();

			if (msg.what == Constants.SEND_SMS_CODE) {
				if (command.isSuccess) {
					timeCount.setTextView(registAuthCodeBtn);
					timeCount.start();
					registAuthCodeBtn.setBackgroundResource(R.drawable.button_gray_unselect);
					registAuthCodeEt.requestFocus();

					// Masking keeps the first 3 and last 4 characters, so 13812345678 becomes
					// 138****5678. Numbers shorter than 6 characters get no dialog at all.
					if (phoneNumberString.length() >= 6) {
						String startString = phoneNumberString.substring(0, 3);
						String endString = phoneNumberString.substring(phoneNumberString.length() - 4,
								phoneNumberString.length());
						String errString = "短信验证码已发送至" + startString + "****" + endString;
						ErrorDialogUtil.showSuccesDialog(activity, errString, activity);
					}
				} else {
					// A failed send fetches a new captcha, which replaces the stored uuid, before
					// the server's error text is shown.
					getImageCode();
					showError((String) command.resData);
				}

			} else if (msg.what == Constants.REGIST) {
				if (command.isSuccess) {
					// The same PIN pad password and the trimmed account name log the new user in.
					// Only if that login succeeds does SetPasswordActivity open with
					// REQUESTCODE_SETPASSWORD; otherwise the failure data is shown as a toast.
					GesturePasswordUtils.login(activity, registPsdEt.getPassword(), registAccountEt.getText().toString().trim(),new GesturePasswordUtils.Callback(){

						@Override
						public void success(Object data) {
							Intent intent = new Intent(RegistActivity.this,SetPasswordActivity.class);
							startActivityForResult(intent, REQUESTCODE_SETPASSWORD);
						}

						@Override
						public void failure(Object data) {
							Toast.makeText(RegistActivity.this, (String)data, Toast.LENGTH_SHORT).show();
						}
						
					});
	
				} else {
					System.out.println("注册失败");
					// A failed registration also refreshes the captcha before showing the error.
					getImageCode();
					showError((String) command.resData);
				}
			}
		}
	}

	/**
	 * This request code is matched in onActivityResult to handle SetPasswordActivity's result.
	 */
	public static final int REQUESTCODE_SETPASSWORD=101;
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the 37122/37123 pair matches, 37123 is passed back to the caller, an analytics
		// event is logged through TCAgent, and the screen closes.
		if (requestCode == 37122 && resultCode == 37123) {
			setResult(37123);

			Map<String, Object> kv = new HashMap<String, Object>();
			kv.put("用户类型", "新用户");
			TCAgent.onEvent(this, "渠道24注册", "推广", kv);

			finish();
		}
		
		// Any result from SetPasswordActivity leads to RegistSuccessActivity. Only code 200 saves
		// the user id, session id and login name for gesture login; any other code removes the
		// gesture password.
		if(requestCode==REQUESTCODE_SETPASSWORD){
			System.out.println("resultCode : " + resultCode);
			if(resultCode==200){
				GesturePasswordUtils.setUsername(this, YiTongDaiApplication.sApplication.getUserLoginInfo().getUserId());
				GesturePasswordUtils.setTextPassword(this, YiTongDaiApplication.sApplication.getSessionId());	
				GesturePasswordUtils.setRealUsername(this,YiTongDaiApplication.sApplication.getUserLoginInfo().getUseLoginName());
				
			}else{
				GesturePasswordUtils.removePassword(this);
			}
			
			Intent intent = new Intent(this, RegistSuccessActivity.class);
			startActivity(intent);
			
			finish();
			
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The TCAgent calls here and in onPause are paired per lifecycle so analytics can track
		// time on this screen.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		TCAgent.onPause(this);
	}

	@Override
	public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
		if ("SEND_SMS_CODE".equals(dialog.getTag())) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} else {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Handles only the captcha reply. It returns early when the activity is gone or finishing, so
	 * views are never touched after close.
	 */
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			RegistActivity activity = (RegistActivity) mActivity.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}

			if (msg.what == Constants.IMAGE_CODE) {
				// Clicks are re-enabled whether the request succeeds or fails, so the image can
				// always be tapped to retry.
				activity.authCodeImage.setClickable(true);
				if (command.isSuccess) {
					// If a success reply carries null data, the spinner stays visible and the
					// image stays hidden.
					if (command.resData != null) {
						ImageAuthBodyVO bodyvo = (ImageAuthBodyVO) command.resData;
						ImageAuthVo vo = bodyvo.getBody();

						activity.mApplication = (YiTongDaiApplication) activity.getApplication();

						// This uuid is what sendSMSCode and confirm later read through
						// application.getUuid().
						activity.mApplication.setUuid(vo.getUuid());

						// The identify field holds Base64 image bytes, which are decoded here into
						// the captcha bitmap.
						byte[] imageString = Base64.decode(vo.getIdentify(), Base64.DEFAULT);

						BitmapFactory.Options options = new BitmapFactory.Options();
						// RGB_565 stores 2 bytes per pixel with no alpha, which is enough for an
						// opaque captcha.
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						options.inPurgeable = true;
						options.inInputShareable = true;
						Bitmap decodeByte = BitmapFactory.decodeByteArray(imageString, 0, imageString.length, options);
						activity.wait_progerss.setVisibility(View.GONE);
						activity.authCodeImage.setVisibility(View.VISIBLE);
						activity.authCodeImage.setImageBitmap(decodeByte);
					}
				} else {
					activity.wait_progerss.setVisibility(View.GONE);
					activity.authCodeImage.setVisibility(View.VISIBLE);
					// On failure a retry drawable takes the image's place, and tapping it calls
					// getImageCode again.
					activity.authCodeImage.setImageResource(R.drawable.retry);
					activity.showError((String) command.resData);

				}
			}

		}
	}
}
