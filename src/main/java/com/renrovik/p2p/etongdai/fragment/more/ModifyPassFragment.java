/*
 * An activity where the user enters the current password, a new one and a confirmation in three
 * PIN-pad fields. submit checks that each field is filled and at least six characters long, and
 * checks the strength levels the PIN pads report. It then sends the three getPassword values with
 * the user's id in a login-password change request. RequestHandler receives the reply. On success
 * it stores the current session id with GesturePasswordUtils, opens ApproveWin with the extra
 * "win" set to "5", and finishes. On failure it shows the returned error text, except for the
 * session-timeout and crowd-out codes.
 */
package com.renrovik.p2p.etongdai.fragment.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.pass.GesturePasswordUtils;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.ApproveWin;

import java.util.HashMap;

public class ModifyPassFragment extends BaseFragmentActivity {
	/**
	 * PIN-pad inputs: the values sent to the server come from getPassword, while getText is read
	 * only for the length checks.
	 */
	private SWPINPadEdit currentPw, newPw, affirmPw;
	private TextView goback;

	private Button next_step_bt;
	/**
	 * Filled by the success listener that toNext attaches to ModifyPwSmFragment.
	 */
	String successStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_modify_login_passw_view);
		initView();
	}

	private void initView() {
		currentPw = (SWPINPadEdit) findViewById(R.id.old_psw);
		newPw = (SWPINPadEdit) findViewById(R.id.new_psw);
		affirmPw = (SWPINPadEdit) findViewById(R.id.affirm_psw);
		goback = (TextView) findViewById(R.id.goback);
		next_step_bt = (Button) findViewById(R.id.next_step_bt);

		// All three fields get identical settings: highlighting on, keyboard type 0, a
		// 16-character cap and the same cipher key string.
		currentPw.setShowHighlighted(true);
		currentPw.setKeyboardType(0);
		currentPw.setMaxLength(16);
		currentPw.setCipherKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB");
		newPw.setShowHighlighted(true);
		newPw.setKeyboardType(0);
		newPw.setMaxLength(16);
		newPw.setCipherKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB");
		affirmPw.setShowHighlighted(true);
		affirmPw.setKeyboardType(0);
		affirmPw.setMaxLength(16);
		affirmPw.setCipherKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB");
		goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back closes the activity without sending anything.
				finish();
			}
		});

		next_step_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});

	}

	// 提交密码修改
	private void submit() {
		String currentPwTx = currentPw.getText().toString();
		String newPwTx = newPw.getText().toString();
		String affirmTx = affirmPw.getText().toString();
		int passwEtLength = currentPwTx.length();
		int newPasswLength = newPwTx.length();
		int affirmLength = affirmPw.length();
		// Fields are checked in order, each first for emptiness and then for fewer than six
		// characters; the first failure shows its message and stops. For example, a 4-character
		// current password gets error_007 before the new password is looked at.
		if (passwEtLength == 0) {
			showError("请输入当前密码");
			return;
		}
		if (SWVerificationUtil.isEmptyOrLessThanMinLength(currentPwTx, 6)) {
			showError(R.string.error_007);
			return;
		}
		if (newPasswLength == 0) {
			showError("请输入新密码");
			return;
		}
		if (SWVerificationUtil.isEmptyOrLessThanMinLength(newPwTx, 6)) {
			showError(R.string.error_007);
			return;
		}
		if (affirmLength == 0) {
			showError("请再次输入新密码");
			return;
		}
		if (SWVerificationUtil.isEmptyOrLessThanMinLength(affirmTx, 6)) {
			showError(R.string.error_007);
			return;
		}

		int newpasswdLevel = newPw.getPasswdLevel();
		int confirmpasswdLevel = affirmPw.getPasswdLevel();
		System.out.println("密码等级       " + newpasswdLevel);
		if (newpasswdLevel < 2 && confirmpasswdLevel < 2) {
			showError("6-16位，必须含有字母和数字，不含空格");
			return;
		}
		// The application holds the login info whose user id goes into the request.
		YiTongDaiApplication application = (YiTongDaiApplication) getApplication();

		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("useId", application.getUserLoginInfo().getUserId());
		// The request carries each PIN pad's getPassword value, not the getText strings used in
		// the checks above.
		paramHashMap.put("oldLoginPwd", currentPw.getPassword());
		paramHashMap.put("newLoginPwd", newPw.getPassword());
		paramHashMap.put("secLoginPwd", affirmPw.getPassword());
		RequestCommand command = new RequestCommand();
		// The reply is delivered to RequestHandler, which acts on it as a MODIFY_LOGIN_PW message.
		command.requestModifyLoginPw(new RequestHandler(this), this, paramHashMap);
	}

	private void toNext() {
		// The new and current passwords go to ModifyPwSmFragment under "newPw" and "currrentPw",
		// the keys that fragment reads in nextStep. The transaction replaces content_layout and is
		// added to the back stack, so going back returns here.
		ModifyPwSmFragment mFragment = new ModifyPwSmFragment();
		mFragment.setSuccessLisnter(new ModifyPwSmFragment.OnSuccessLisnter() {

			@Override
			public void onSuccess(String successString) {
				successStr = successString;
			}
		});
		Bundle bundle = new Bundle();
		bundle.putString("newPw", newPw.getPassword());
		bundle.putString("currrentPw", currentPw.getPassword());
		mFragment.setArguments(bundle);
		mFragmentTransaction = mFragmentManager.beginTransaction();
		mFragmentTransaction.replace(R.id.content_layout, mFragment, ModifyPassFragment.class.getSimpleName());
		mFragmentTransaction.addToBackStack(ModifyPassFragment.class.getSimpleName());
		mFragmentTransaction.commit();
		// The two fields are cleared only after their values have been copied into the bundle; the
		// confirmation field keeps its content.
		currentPw.clear();
		newPw.clear();
	}

	public class RequestHandler extends BaseHandler {

		/**
		 * The activity is handed to the base handler, which exposes it as mActivity.
		 */
		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ModifyPassFragment fragment = (ModifyPassFragment) mActivity.get();
			if (msg.what == Constants.MODIFY_LOGIN_PW) {
				if (command.isSuccess) {
					// The gesture login sends "textpassword" as its sessionId: keep the current session there.
					GesturePasswordUtils.setTextPassword(ModifyPassFragment.this, mApplication.getSessionId());
					Intent intent = new Intent(ModifyPassFragment.this, ApproveWin.class);
					// ApproveWin learns which result to show from the "win" extra, here "5";
					// finishing afterwards removes this form so back does not return to it.
					intent.putExtra("win", "5");
					ModifyPassFragment.this.startActivity(intent);
					ModifyPassFragment.this.finish();

				} else {
					// A session-timeout or crowd-out code shows no error here; every other failure
					// shows the server's message text.
					if (command.stateCode != null && (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode.equals(LOGIN_CROWD_OUT_CODE))) {
					} else {
						ModifyPassFragment.this.showError((String) command.resData);
					}
				}

			}
		}
	}

}
