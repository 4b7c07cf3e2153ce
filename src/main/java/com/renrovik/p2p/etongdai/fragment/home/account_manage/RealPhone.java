/*
 * Binds a mobile number for a user who has none; a user who already has one is sent straight to
 * AmentPhone, and this screen finishes before any layout is set. The user first requests an SMS
 * code, and a successful reply starts a 120-second TimeCount on the code button. The user then
 * submits the number and the code. Both requests share requestHandler, which branches on msg.what.
 * When binding succeeds, the number is written into the shared UserLoginVo and ApproveWin opens
 * with "win" set to "9".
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
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.TimeCount;

import java.util.HashMap;

/*
 * 手机认证：未绑定手机的用户绑定手机；已绑定的转到修改手机号码（AmentPhone）
 */
public class RealPhone extends BaseFragmentActivity {

	private TextView goback;
	private Button goBackBtn;
	private EditText phoneEt;
	private EditText authCodeEt;
	private Button confirm;
	private TextView authCodeImage;
	private TimeCount timeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String phone = mApplication.getUserLoginInfo().getUseMobilePhones();
		// The return right after finish stops the rest of onCreate, which expects the layout and
		// its views, from running.
		if (phone != null && phone.length() > 0) {
			startActivity(new Intent(this, AmentPhone.class));
			finish();
			return;
		}
		setContentView(R.layout.activity_realphone);
		goback = (TextView) findViewById(R.id.goback);
		goBackBtn = (Button) findViewById(R.id.goBackBtn);
		phoneEt = (EditText) findViewById(R.id.phoneet);
		authCodeEt = (EditText) findViewById(R.id.auth_code_et);
		confirm = (Button) findViewById(R.id.confirm_btn);
		authCodeImage = (TextView) findViewById(R.id.auth_code_image);
		((TextView) findViewById(R.id.tv_title)).setText("手机认证");
		// 120000 ms in total with 1000 ms ticks, a two-minute countdown; it is created here but
		// started only after the SMS request succeeds.
		timeCount = new TimeCount(120000, 1000);
		ClickUtil.setClickListener(listener, goback, goBackBtn, confirm, authCodeImage);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.goback:
			case R.id.goBackBtn:
				finish();
				break;
			case R.id.auth_code_image:
				sendSMSCode();
				break;
			case R.id.confirm_btn:
				confirm();
				break;
			default:
				break;
			}
		}
	};

	/*
	 * 发送短信验证码到新手机
	 */
	private void sendSMSCode() {
		int phoneLength = phoneEt.getText().length();
		// Only the length is checked: empty gives error_008, fewer than 11 characters gives
		// error_009, and 11 or more sends the request.
		if (phoneLength == 0) {
			showError(R.string.error_008);
		} else if (phoneLength < 11) {
			showError(R.string.error_009);
		} else {
			UserLoginVo user = mApplication.getUserLoginInfo();
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("messageType", "3");
			paramHashMap.put("useMobile", phoneEt.getText().toString());
			paramHashMap.put("useLoginName", user.getUseLoginName());
			paramHashMap.put("useId", user.getUserId());
			new RequestCommand().requestSendSMSCode(new requestHandler(this), this, paramHashMap);
		}
	}

	/*
	 * 提交手机认证
	 */
	private void confirm() {
		int phoneLength = phoneEt.getText().length();
		// Applies the same phone checks as sendSMSCode, then requires a non-empty code; the code's
		// content is not checked here.
		String authCode = authCodeEt.getText().toString();
		if (phoneLength == 0) {
			showError(R.string.error_008);
		} else if (phoneLength < 11) {
			showError(R.string.error_009);
		} else if (authCode.length() == 0) {
			showError(R.string.login_edit_hint3);
		} else {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
			paramHashMap.put("useMobile", phoneEt.getText().toString());
			paramHashMap.put("identify", authCode);
			paramHashMap.put("authType", "1");
			new RequestCommand().requestRealPhone(new requestHandler(this), this, paramHashMap);
		}
	}

	private static class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RealPhone activity = (RealPhone) mActivity.get();
			if (activity == null || activity.isFinishing() || isIntercepted) {
				return;
			}
			if (msg.what == Constants.SEND_SMS_CODE) {
				if (command.isSuccess) {
					// Hands the code button to timeCount before starting it, then greys the button
					// and moves focus to the code input.
					activity.timeCount.setTextView(activity.authCodeImage);
					activity.timeCount.start();
					activity.authCodeImage.setBackgroundResource(R.drawable.button_gray_unselect);
					activity.authCodeEt.requestFocus();
					String phone = activity.phoneEt.getText().toString();
					// Masks the middle of the number: an input of 12345678901 shows as
					// 123****8901.
					activity.showErrorok("短信验证码已发送至" + phone.substring(0, 3) + "****"
							+ phone.substring(phone.length() - 4) + "号码的手机上，请注意查收。");
				} else {
					activity.showError((String) command.resData);
				}
			} else if (msg.what == Constants.REALPHONE) {
				// On success, the number is read again from the input at reply time and stored in
				// the shared user object before ApproveWin opens and this screen finishes.
				if (command.isSuccess) {
					// 认证成功后保存手机号
					activity.mApplication.getUserLoginInfo().setUseMobilePhones(activity.phoneEt.getText().toString());
					Intent intent = new Intent(activity, ApproveWin.class);
					intent.putExtra("win", "9");
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.showError((String) command.resData);
				}
			}
		}
	}
}
