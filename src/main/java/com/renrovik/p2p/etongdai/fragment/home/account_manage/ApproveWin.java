/*
 * Shows a result screen after an account operation, choosing the title, hint texts, icon and
 * visible buttons from the number passed as the "win" string extra. onCreate binds the views,
 * attaches the shared click listener, parses the mode and then calls judge, which needs the views
 * already bound. Each handled button starts the next screen and closes this one: confirm_btn and
 * confirm_pw_btn open HomeActivity, and re_confirm_btn opens RealName.
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.util.ClickUtil;

public class ApproveWin extends BaseFragmentActivity {

	private Button Oksubmit, resubmit, submitPw;
	private Button realname;
	private TextView tv_hint, tv_hint1;
	private YiTongDaiApplication application;
	private ImageView img;
	private Intent intent;
	private TextView tv_title;
	/**
	 * Parsed from the "win" extra with Integer.parseInt, which throws NumberFormatException when
	 * the extra is absent or not numeric; for example, ForgetDealNextPsw passes "7".
	 */
	private int winMode;

	private View.OnClickListener listener = new View.OnClickListener() {

		Intent intent = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.confirm_btn:

				Intent lIntent = new Intent(ApproveWin.this, HomeActivity.class);
				// Writes a marker string into HomeActivity's static type field before the launch,
				// so the value is already set when HomeActivity starts.
				HomeActivity.type = "R.id.my_bt";
				
				startActivity(lIntent);
				finish();
				break;
			case R.id.re_confirm_btn:
				intent = new Intent(ApproveWin.this, RealName.class);
				startActivity(intent);
				finish();
				break;
			case R.id.confirm_pw_btn:
				intent = new Intent(ApproveWin.this, HomeActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approve);
		initview();
		initClick();
		String winStr = getIntent().getStringExtra("win");
		winMode = Integer.parseInt(winStr);
		application = (YiTongDaiApplication) getApplication();
		judge(winMode);
	}

	public void initview() {
		tv_hint = (TextView) findViewById(R.id.textView1);
		tv_hint1 = (TextView) findViewById(R.id.textView2);
		img = (ImageView) findViewById(R.id.ico_win);
		Oksubmit = (Button) findViewById(R.id.confirm_btn);
		resubmit = (Button) findViewById(R.id.re_confirm_btn);
		submitPw = (Button) findViewById(R.id.confirm_pw_btn);
		realname = (Button) findViewById(R.id.re_realname_btn);
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	/**
	 * Each mode changes only what the layout shows by default, so a mode with no branch here (such
	 * as 2, 6 or 8) leaves the layout unchanged. Modes 1 and 5 set the same title and hint, but
	 * mode 1 also hides confirm_btn and shows confirm_pw_btn. Mode 4 shows the "name" extra as the
	 * message with the error icon and leaves re_confirm_btn as its only visible button.
	 */
	private void judge(int mode) {
		if (mode == 1) {
			tv_title.setText("修改登录密码");
			tv_hint1.setVisibility(View.GONE);
			tv_hint.setText("恭喜您,修改登录密码成功");
			submitPw.setVisibility(View.VISIBLE);
			Oksubmit.setVisibility(View.GONE);
		}
		if (mode == 3) {
			tv_hint1.setVisibility(View.GONE);
			realname.setVisibility(View.GONE);
			submitPw.setVisibility(View.GONE);
		}
		if (mode == 4) {
			String name = getIntent().getStringExtra("name");

			tv_hint.setText(name);
			img.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ico_error));
			realname.setVisibility(View.GONE);
			submitPw.setVisibility(View.GONE);
			Oksubmit.setVisibility(View.GONE);
			resubmit.setVisibility(View.VISIBLE);
		}
		if (mode == 5) {
			tv_title.setText("修改登录密码");
			tv_hint.setText("恭喜您,修改登录密码成功");
			tv_hint1.setVisibility(View.GONE);
		}
		if (mode == 7) {
			tv_title.setText("设置新交易密码");
			tv_hint.setText("恭喜您,设置新交易密码成功");
			tv_hint1.setText("为保障账户安全,请牢记您的新密码");
		}
		if(mode==9){
			tv_title.setText("手机认证");
			tv_hint.setText("恭喜您,手机认证成功");
			tv_hint1.setVisibility(View.GONE);
		}
	}

	public void initClick() {
		// The listener dispatches by view id, so it only reacts to the buttons registered here.
		ClickUtil.setClickListener(listener, Oksubmit, resubmit, submitPw);
	}

}
