/*
 * Unlock screen that greets the stored username and checks a drawn pattern with LocusPassWordView.
 * A correct pattern opens HomeActivity and closes this screen. A wrong one clears the pattern,
 * shakes the layout, vibrates and shows a mismatch message. Each time the screen starts, it shows
 * either the pattern view or button1, depending on whether a password is saved.
 */
package com.example.pass;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.application.BaseActivity;
import com.way.locus.LocusPassWordView;

/*
 * 自定义手势密码界面
 */
public class MainActivity extends BaseActivity {

	private TextView mTextViewDesc;
	private TextView mTextViewUsername;
	private final int END_REQUEST_CODE = 3;

	private LocusPassWordView lpwv;
	private FrameLayout main;
	private Vibrator vibrator;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mains);
		mTextViewDesc = (TextView) findViewById(R.id.tv_desc);
		mTextViewUsername = (TextView) findViewById(R.id.tv_username);
		// When no username is stored, string concatenation appends the text "null".
		mTextViewUsername.setText("欢迎您，" + GesturePasswordUtils.getUsername(this));

		main = (FrameLayout) findViewById(R.id.main);
		lpwv = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		lpwv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
			@Override
			public void onComplete(String mPassword) {
				if (lpwv.verifyPassword(mPassword)) {

					Intent i = new Intent(MainActivity.this, HomeActivity.class);
					// The home screen is started before finish(), so this screen leaves the back
					// stack.
					startActivityForResult(i, 1);
					MainActivity.this.finish();

				} else {
					lpwv.clearPassword();

					Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.myanim);
					main.startAnimation(anim);

					vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					// The first value is a delay and the rest alternate on and off: wait 100 ms,
					// vibrate 400, pause 100, vibrate 400; -1 means play once.
					long[] pattern = {100, 400, 100, 400};
					vibrator.vibrate(pattern, -1);

					mTextViewDesc.setText("俩次密码不一致");
					mTextViewDesc.setTextColor(Color.RED);
				}
			}

			@Override
			public void onStart() {
				mTextViewDesc.setText("请绘制手势密码解锁");
				mTextViewDesc.setTextColor(Color.WHITE);
			}

			@Override
			public void onTooShort(int min) {
				mTextViewDesc.setText("手势密码至少绘制" + min + "个点,请重新绘制");
				mTextViewDesc.setTextColor(Color.RED);

			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();

		View noSetPassword = findViewById(R.id.button1);
		TextView toastTv = (TextView) findViewById(R.id.login_toast);
		// This runs on every start, so a password saved while the screen was hidden is picked up
		// on return.
		if (lpwv.isPasswordEmpty()) {
			lpwv.setVisibility(View.GONE);
			noSetPassword.setVisibility(View.VISIBLE);
			toastTv.setText("再次绘制手势密码");
		} else {
			toastTv.setText("请输入手势密码");
			lpwv.setVisibility(View.VISIBLE);
			noSetPassword.setVisibility(View.GONE);
		}
	}

}
