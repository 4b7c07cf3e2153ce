/*
 * Shows the login screen, which either hands off to gesture unlocking or builds a
 * username/password form whose password field is a PIN-pad widget. A successful login stores the
 * session data in the application, sets LOGIN_SUCCESS as the result, clears the saved gesture
 * password and opens SetPasswordActivity. When that returns 200, the session id, user id and login
 * name are saved through GesturePasswordUtils for later gesture logins, and the screen closes. Any
 * other result clears the session and the fields and sets result 404.
 */
package com.renrovik.p2p.etongdai.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.pass.GesturePasswordUtils;
import com.example.pass.SetPasswordActivity;
import com.example.pass.VerifyPswLogin;
import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.forget_passw.ForgetPassWordActivity;
import com.renrovik.p2p.etongdai.activity.regist.RegistActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlue;
import com.renrovik.p2p.etongdai.data.vo.SftUserMdlVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginBodyVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.tendcloud.tenddata.TCAgent;
import com.way.util.StringUtil;

import java.util.HashMap;

public class LoginActivity extends BaseFragmentActivity {

	public static final int LOGIN_SUCCESS = 1000;
	public static final int GESTUREPASSWORD_CODE = 101; // 验证手势密码
	public final static int SET_GESTUREPASSWORD_CODE = 102;// 设置手势密码
	private EditText accountEditText; // 用户名
	private SWPINPadEdit passWordEditText; // 密码
	private TextView forgetPasswBtn; // 忘记密码
	private TextView registerBtn; // 注册
	private Button submitBtn; // 提交登录信息

	private String textPassword;// 密码
	private String username; // 用户名

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dispatches the three clickable views by id; ClickUtil attaches this single listener
			// to all three in addClick.
			switch (v.getId()) {
			case R.id.submit_bt:
				confirm();
				break;
			case R.id.forget_passw_btn:
				startActivity(new Intent(LoginActivity.this, ForgetPassWordActivity.class));
				break;
			case R.id.register_btn:
				Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
				startActivityForResult(intent, 37122);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_view);
		String requestType = getIntent().getStringExtra("requestType");

		// With no requestType, the stored gesture password decides the path. "textLogin" forces
		// the form. Any other non-empty value only sets the layout, without wiring the form.
		if (StringUtil.isEmpty(requestType)) {
			// 如果密码为空
			if (GesturePasswordUtils.isEmptyPassword(this)) {
				// 加载用户名和密码框
				TextLogin();
			} else {
				// 手势密码登录
				gestureLogin();
			}
		} else {
			// 用户名/密码点击登录
			if (requestType.equals("textLogin")) {
				TextLogin();
			}
		}
	}

	// 手势密码
	private void gestureLogin() {
		// 直接打开验证手势密码界面
		Intent intent = new Intent(this, VerifyPswLogin.class);
		// The unlock's result (1000) goes to the screen that asked for the login.
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(intent);
		// Finishing right after the launch keeps this screen off the back stack, while the
		// forwarded result still reaches the caller.
		finish();
	}

	// 加载用户名密码框
	private void TextLogin() {
		initView();
	}

	private void initView() {

		// navigationViewBlue is declared outside this class and is assigned here before addClick
		// uses it.
		accountEditText = (EditText) findViewById(R.id.account_et);
		passWordEditText = (SWPINPadEdit) findViewById(R.id.pass_word_et);
		forgetPasswBtn = (TextView) findViewById(R.id.forget_passw_btn);
		registerBtn = (TextView) findViewById(R.id.register_btn);
		navigationViewBlue = (NavigationViewBlue) findViewById(R.id.navigationViewBlue);
		submitBtn = (Button) findViewById(R.id.submit_bt);
		// Configures the PIN pad with keyboard type 0 and at most 16 characters.
		passWordEditText.setShowHighlighted(true);
		passWordEditText.setKeyboardType(0);
		passWordEditText.setMaxLength(16);
		passWordEditText
				.setCipherKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB");
		// Requests a graphic verification code. This activity's handler branches only on
		// Constants.LOGIN, so it does nothing with that reply itself.
		getImageCode();
		addClick();
	}

	/**
	 * 添加监听器
	 */
	private void addClick() {
		navigationViewBlue.getGoCancel().setOnClickListener(backListener);

		ClickUtil.setClickListener(listener, forgetPasswBtn, registerBtn, submitBtn);
	}

	/**
	 * 提交登录信息
	 */
	private void confirm() {
		// Checks run in order: empty account gives error_001, empty password gives error_003, and
		// fewer than 6 characters gives error_007. For example, a 5-character password gets
		// error_007 and no request is sent.
		username = accountEditText.getText().toString();
		int accountLength = accountEditText.getText().length();
		int passWLength = passWordEditText.getText().length();
		if (accountLength == 0) {
			showError(R.string.error_001);
		} else if (passWLength == 0) {
			showError(R.string.error_003);
		} else if (passWLength < 6) {
			showError(R.string.error_007);
		} else {
			mApplication = (YiTongDaiApplication) getApplication();
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("useLoginName", username); // 用户名

			// The value sent is the one the PIN pad returns from getPassword, not the text shown
			// in the field.
			textPassword = passWordEditText.getPassword();
			paramHashMap.put("useLoginPswd", textPassword); // 密码

			RequestCommand rc = new RequestCommand();
			rc.requestLogin(new requestHandler(this), this, paramHashMap);
		}
	}

	/**
	 * 获取图形验证码
	 */
	private void getImageCode() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();

		RequestCommand rc = new RequestCommand();
		rc.requestImageCode(new requestHandler(this), this, paramHashMap);
	}

	/**
	 * Declared static, so it works only through the activity fetched from mActivity and returns if
	 * that activity is gone or closing.
	 */
	private static class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoginActivity activity = (LoginActivity) mActivity.get();

			Logger.LogE("activity = null ---" + (activity == null) + ";  activityIsFinishing? ---"
					+ (activity != null && activity.isFinishing()));
			if (activity == null || activity.isFinishing()) {
				return;
			}

			System.out.println("msg.what == Constants.LOGIN : " + (msg.what == Constants.LOGIN));
			System.out.println("msg.what : " + (msg.what));
			System.out.println("Constants.LOGIN : " + (Constants.LOGIN));
			if (msg.what == Constants.LOGIN) {
				if (command.isSuccess) {
					if (command.resData != null) {

						// Clears the application-wide flag for timeout or login displacement once
						// a fresh login succeeds.
						YiTongDaiApplication.timeOutOrLoginCrowdOut = false;

						UserLoginBodyVo userLoginBodyVo = (UserLoginBodyVo) command.resData;
						SftUserMdlVo sfVo = userLoginBodyVo.getBody();
						UserLoginVo userLoginVo = sfVo.getUserinfo();
						// If the reply has no userinfo, nothing is stored and the user stays on
						// the form.
						if (userLoginVo != null) {
							activity.mApplication = (YiTongDaiApplication) activity.getApplication();
							activity.mApplication.setNotReadMsg(sfVo.getNotReadMsg());
							Logger.LogE("登录成功");
							activity.mApplication.setSessionId(sfVo.getSessionId());
							activity.mApplication.setClosetime(sfVo.getUsecolsetime());
							activity.mApplication.setUserLoginInfo(userLoginVo);
							// The result is set before gesture setup starts; a later setup result
							// other than 200 replaces it with 404.
							activity.setResult(LOGIN_SUCCESS);

							// Removes the old gesture password so that only the one set next
							// belongs to this account.
							GesturePasswordUtils.removePassword(activity);
							// 跳转到设置手势密码
							Intent intent = new Intent(activity, SetPasswordActivity.class);
							activity.startActivityForResult(intent, SET_GESTUREPASSWORD_CODE);

						}
					}

				} else {
					// On failure, resData is cast to String as the error text, and the
					// verification code is requested again.
					activity.showError((String) command.resData);
					activity.getImageCode();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(LoginActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(LoginActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GESTUREPASSWORD_CODE) {// 界面重新加载手势登录
			if (resultCode == 200) {
				// 隐藏窗口
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.0f;
				getWindow().setAttributes(lp);
				// 调用登录接口
				GesturePasswordUtils.login(LoginActivity.this, GesturePasswordUtils.getTextPassword(this),
						GesturePasswordUtils.getUsername(this), new GesturePasswordUtils.Callback() {

							@Override
							public void success(Object args) {
								if (!isFinishing()) {
									finish();
								}
							}

							@Override
							public void failure(Object object) {
								showError((String) object);
								getImageCode();
							}
						});
			} else {
				// If gesture verification did not return 200, the screen falls back to the
				// username/password form.
				TextLogin();
			}
		} else if (requestCode == SET_GESTUREPASSWORD_CODE) {
			if (resultCode == 200) {
				System.out.println("设置手势密码成功");
				// Saves the session id as the stored password and saves both user id and login
				// name, which the gesture login path reads back.
				GesturePasswordUtils.setTextPassword(this, YiTongDaiApplication.sApplication.getSessionId());
				GesturePasswordUtils.setUsername(this, YiTongDaiApplication.sApplication.getUserLoginInfo().getUserId());
				GesturePasswordUtils.setRealUsername(this, YiTongDaiApplication.sApplication.getUserLoginInfo()
						.getUseLoginName());
				finish();
			} else {
				// When gesture setup is abandoned, the login is undone: fields and session are
				// cleared and the result becomes 404, but the screen stays open.
				accountEditText.setText("");
				passWordEditText.setText("");
				YiTongDaiApplication application = (YiTongDaiApplication) getApplication();
				application.setUserLoginInfo(null);
				application.setSessionId(null);
				setResult(404);
			}

		}
	}
}
