/*
 * Final screen of the password-reset flow: its one button opens LoginActivity with requestType
 * "textLogin" and then closes this screen.
 */
package com.renrovik.p2p.etongdai.activity.forget_passw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;

/**
 * 重置登录密码成功
 */
public class ForgetPassWordSuccessActivity extends BaseFragmentActivity {

	private Button finish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password_success);
		initView();
	}

	private void initView() {
		finish = (Button) findViewById(R.id.new_psd_finish);
		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 回到登录页，用新密码登录；重置流程的页面一并关闭
				Intent intent = new Intent(ForgetPassWordSuccessActivity.this, LoginActivity.class);
				intent.putExtra("requestType", "textLogin");
				// If a LoginActivity is already in the task, CLEAR_TOP removes the screens above
				// it and SINGLE_TOP reuses that instance rather than creating a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				// Needed when no LoginActivity was below, since CLEAR_TOP then leaves this screen
				// in place under the new login screen.
				finish();
			}
		});
	}
}
