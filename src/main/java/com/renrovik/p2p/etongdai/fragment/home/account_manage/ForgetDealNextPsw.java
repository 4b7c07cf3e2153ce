/*
 * Second step of resetting the trading password. It takes the SMS code verified on the previous
 * screen from the "code" extra, reads the new password twice from two PIN-pad fields, checks them
 * locally and submits them with the user's id and phone number. The server reply comes back on
 * requestHandler. On success it opens ApproveWin in mode 7 and closes itself; otherwise it shows
 * the server's message.
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;

import java.util.HashMap;

public class ForgetDealNextPsw extends BaseFragmentActivity {

	private SWPINPadEdit Pw;// 新密码
	private SWPINPadEdit confirmPw;// 确认密码
	private NavigationView mNavigationView;// 返回
	private Button Butnext;
	/**
	 * Holds the "code" extra verified by ForgetDealPsw and is sent as "identify"; it stays null
	 * when there is no intent.
	 */
	private String codestr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealnext);
		if (getIntent() != null) {
			codestr = getIntent().getStringExtra("code");
		}
		initview();

	}

	public void initview() {
		Pw = (SWPINPadEdit) findViewById(R.id.passw_et);
		confirmPw = (SWPINPadEdit) findViewById(R.id.confirm_passw_et);

		// Both PIN-pad fields get the same highlighting, keyboard type, 16-character limit and
		// cipher key, so their lengths and outputs are handled the same way.
		Pw.setShowHighlighted(true);
		Pw.setKeyboardType(0);
		Pw.setMaxLength(16);
		Pw.setCipherKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB");
		mNavigationView = (NavigationView) findViewById(R.id.navigationViewBlue);
		mNavigationView.getGoBackBtn().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});

		confirmPw.setShowHighlighted(true);
		confirmPw.setKeyboardType(0);
		confirmPw.setMaxLength(16);
		confirmPw.setCipherKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB");
		Butnext = (Button) findViewById(R.id.next_step_bt);
		Butnext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击下一步，提交新密码
				confirm();

			}
		});

	}

	/**
	 * Runs the checks in order and shows only the first failure: empty new password, empty
	 * confirmation, new password shorter than 6, confirmation shorter than 6, then mismatch. For
	 * example, "abc123" and "abc124" pass both length checks and stop at the equality test with
	 * error_080. Only input that passes every check reaches the strength test and the request.
	 */
	public void confirm() {
		String Pwstr = Pw.getText().toString();
		String confirmStr = confirmPw.getText().toString();
		int PwLength = Pwstr.length();
		int confirmLength = confirmStr.length();
		if (PwLength == 0) {
			showError(R.string.login_edit_hint2);
		} else if (confirmLength == 0) {
			showError("请再次输入密码");
		}else if (PwLength < 6) {
			showError(R.string.error_007);
		} else if (confirmLength < 6) {
			showError(R.string.error_007);
		} else if (!confirmStr.equals(Pwstr)) {
			showError(R.string.error_080);
		} else {
			int newpsdLevel = Pw.getPasswdLevel();
			int confirmpsdLevel = confirmPw.getPasswdLevel();
			// Submission stops here only when both fields report a level below 2; levels 1 and 1
			// stop, while levels 1 and 2 go on to the request.
			if (newpsdLevel < 2 && confirmpsdLevel < 2) {
				showError("6-16位，必须含有字母和数字，不含空格");
				return;
			}
			// Sets the inherited mApplication field, which supplies the logged-in user's id and
			// phone number for the request.
			mApplication = (YiTongDaiApplication) getApplication();
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("useId", mApplication.getUserLoginInfo()
					.getUserId());
			paramHashMap.put("mobileNo", mApplication.getUserLoginInfo()
					.getUseMobilePhones());
			paramHashMap.put("identify", codestr);
			// The request carries getPassword() from each field, while getText() above is used
			// only for the local length and equality checks.
			paramHashMap.put("newDealPwd", Pw.getPassword());
			paramHashMap.put("secDealPwd", confirmPw.getPassword());
			new RequestCommand().requestDealNext(new requestHandler(this),
					ForgetDealNextPsw.this, paramHashMap);
		}

	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The superclass call runs first because the command field read below comes from
			// BaseHandler.
			super.handleMessage(msg);
			if (msg.what == Constants.DEALNEXT) {
				if (command.isSuccess) {
					Intent intent = new Intent(ForgetDealNextPsw.this,
							ApproveWin.class);
					// "7" selects ApproveWin's branch for a newly set trading password.
					intent.putExtra("win", "7");
					startActivity(intent);
					finish();
				} else {
					showError((String) command.resData);
				}
			}
		}
	}
}
