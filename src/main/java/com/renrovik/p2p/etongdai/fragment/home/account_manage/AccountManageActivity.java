/*
 * Shows the logged-in user's account settings: login name, real-name and phone verification
 * labels, a push switch, and rows that open the verification and password screens. onCreate binds
 * the views and fills the labels from the application's userLogin, and finishes at once when no
 * user is logged in. onResume recomputes the same labels each time the screen returns to the
 * front. The gesture-password row runs a two-step chain through onActivityResult: request 101
 * verifies the current pattern, then request 1101 sets a new one, and success there sends the user
 * to HomeActivity with type "finish".
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.pass.SetPasswordActivity;
import com.example.pass.VerifyPsw;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlues;
import com.renrovik.p2p.etongdai.custom.SwitchView;
import com.renrovik.p2p.etongdai.listener.ClickListenerBase;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.more.ModifyPassFragment;
import com.renrovik.p2p.etongdai.util.ViewClickUtil;

import cn.jpush.android.b.f;

/**
 * 账户管理 页面
 *
 */
public class AccountManageActivity extends BaseActivity {

	/** 获取推送哟 */
	SharedPreferences prefs;
	/** 推送开关 */
	SwitchView getuiSwitch;

	NavigationViewBlues navigationBar;

	// 当前APP
	YiTongDaiApplication currentApp;
	// 实名认证
	private RelativeLayout nameApproveLayout;
	// 手机认证
	private RelativeLayout phoneApproveLayout;
	// 修改登录密码
	private RelativeLayout loginPswLayout;
	// 修改交易密码
	private RelativeLayout dealPswLayout;
	// 修改手势密码
	private RelativeLayout handPswLayout;
	// 应用
	private YiTongDaiApplication application;
	// 用户名
	private TextView userNameText;
	// 用户登录名
	private String loginName;
	private String mobilePhone;
	// 是否实名认证
	private TextView approveNameText;
	// 是否手机认证
	private TextView approvePhoneText;

	/**
	 * Routes clicks from the five rows by view id; any other id does nothing. The single intent
	 * field is overwritten by whichever branch runs.
	 */
	private View.OnClickListener clickListener = new ClickListenerBase() {
		Intent intent = null;

		@Override
		public final void processOnClick(View v) {

			// 手机认证
			if (R.id.phone_approve_layout == v.getId()) {
				intent = new Intent(AccountManageActivity.this,
						com.renrovik.p2p.etongdai.fragment.home.account_manage.RealPhone.class);
				// onActivityResult has no branch for 37120; the phone label is brought up to date
				// by onResume when this screen comes back.
				startActivityForResult(intent, 37120);
			}
			// 实名认证
			else if (R.id.name_approve_layout == v.getId()) {
				// A user missing either the name or the identity number goes to RealName to enter
				// them, and only when both are non-null does UseRealName open. An empty string
				// counts as present here, unlike the label check in onCreate.
				if ((application.userLogin.getUseName() == null || application.userLogin.getUseIdentityNum() == null)) {
					intent = new Intent(AccountManageActivity.this, RealName.class);
					startActivity(intent);
				} else {
					intent = new Intent(AccountManageActivity.this, UseRealName.class);
					startActivity(intent);
				}
			}
			// 登录密码
			else if (R.id.amend_login_psw == v.getId()) {
				intent = new Intent(AccountManageActivity.this, ModifyPassFragment.class);
				startActivity(intent);
			}
			// 交易密码
			else if (R.id.amend_deal_psw == v.getId()) {
				intent = new Intent(AccountManageActivity.this, AmendDealPsw.class);
				startActivity(intent);
			}
			// 修改手势密码
			else if (R.id.amend_hand_psw == v.getId()) {
				intent = new Intent(AccountManageActivity.this, VerifyPsw.class);
				// Request code 101 starts the gesture chain handled in onActivityResult.
				startActivityForResult(intent, 101);

			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result of the pattern check: RESULT_OK moves on to setting a new pattern under 1101.
		// Result code 2 clears the user and session, opens login and closes this screen. Any other
		// result leaves everything as it is.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(AccountManageActivity.this, SetPasswordActivity.class);
				startActivityForResult(intent, 1101);

			} else if (resultCode == 2) {
				// This local shadows the application field but holds the same Application object,
				// so clearing userLogin here logs the user out app-wide.
				YiTongDaiApplication application = (YiTongDaiApplication) getApplication();
				application.userLogin = null;
				application.session = null;
				LoginActivity.start(this);
				finish();
			}
		} else if (requestCode == 1101) {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(AccountManageActivity.this, HomeActivity.class);
				intent.putExtra("type", "finish");
				// The static field is written before startActivity, so it already holds "finish"
				// when HomeActivity is created.
				HomeActivity.type = "finish";
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_accountmanage);

		/** 推送开关 */
		getuiSwitch = (SwitchView) findViewById(R.id.my_getui_switch);

		// With no saved value the switch starts open, because the default passed here is true.
		prefs = getSharedPreferences("JPUSH", Context.MODE_PRIVATE);
		boolean isOpen = prefs.getBoolean("isOpen", true);
		getuiSwitch.animateSetOpened(isOpen);
		// Each state change calls into f, redraws the switch and commits the new flag
		// synchronously, so the next onCreate reads the same state.
		getuiSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

			@Override
			public void onOpened() {
				f.b(AccountManageActivity.this);
				getuiSwitch.animateSetOpened(true);
				prefs.edit().putBoolean("isOpen", true).commit();
			}

			@Override
			public void onClosed() {
				getuiSwitch.animateSetOpened(false);
				f.c(AccountManageActivity.this);
				prefs.edit().putBoolean("isOpen", false).commit();
			}
		});

		navigationBar = (NavigationViewBlues) findViewById(R.id.navigationViewBlue);
		navigationBar.getGoBack().setOnClickListener(goBackListener);

		nameApproveLayout = (RelativeLayout) findViewById(R.id.name_approve_layout);
		phoneApproveLayout = (RelativeLayout) findViewById(R.id.phone_approve_layout);
		loginPswLayout = (RelativeLayout) findViewById(R.id.amend_login_psw);
		dealPswLayout = (RelativeLayout) findViewById(R.id.amend_deal_psw);
		handPswLayout = (RelativeLayout) findViewById(R.id.amend_hand_psw);
		application = (YiTongDaiApplication) getApplication();
		userNameText = (TextView) findViewById(R.id.name);
		approveNameText = (TextView) findViewById(R.id.approve_name);
		approvePhoneText = (TextView) findViewById(R.id.approve_phone);
		// 获取登录名
		if (application.userLogin != null) {

			loginName = application.userLogin.getUseLoginName();
			mobilePhone = application.userLogin.getUseMobilePhones();
			userNameText.setText(loginName);
			application.userLogin.getUseIdentityNum();
			currentApp = (YiTongDaiApplication) getApplication();
			// The name label shows 未认证 when the identity number is null or empty or the real-name
			// flag equals "2", else 已认证. Because of short-circuiting, the flag is read only when
			// an identity number exists, and it must then be non-null.
			if (currentApp.userLogin.getUseIdentityNum() == null || currentApp.userLogin.getUseIdentityNum().equals("")
					|| currentApp.userLogin.getUseAuthRealName().equals("2")) {
				approveNameText.setText("未认证");
			} else {
				approveNameText.setText("已认证");
			}

			// Same rule for the phone: a null or empty number, or a phone flag of "2", shows 未认证.
			if (currentApp.userLogin.getUseMobilePhones() == null || currentApp.userLogin.getUseMobilePhones().equals("")
					|| currentApp.userLogin.getUseAuthMp().equals("2")) {
				approvePhoneText.setText("未认证");
			} else {
				approvePhoneText.setText("已认证");
			}
		} else {
			// finish() does not return from onCreate, so the listeners below are still attached.
			finish();
		}
		ViewClickUtil.setOnClickListeners(clickListener, phoneApproveLayout, nameApproveLayout, loginPswLayout, dealPswLayout, handPswLayout);
	}

	@Override
	public void onResume() {
		// Repeats onCreate's label rules on every return to the screen, so changes made in the
		// verification screens show up; with no user the screen finishes.
		if (application != null) {
			UserLoginVo user = application.userLogin;
			if (user != null) {
				loginName = user.getUseLoginName();
				mobilePhone = user.getUseMobilePhones();
				userNameText.setText(loginName);

				currentApp = (YiTongDaiApplication) getApplication();
				if (user.getUseIdentityNum() == null || user.getUseIdentityNum().equals("") || currentApp.userLogin.getUseAuthRealName().equals("2")) {
					approveNameText.setText("未认证");
				} else {
					approveNameText.setText("已认证");
				}

				if (user.getUseMobilePhones() == null || user.getUseMobilePhones().equals("") || currentApp.userLogin.getUseAuthMp().equals("2")) {
					approvePhoneText.setText("未认证");
				} else {
					approvePhoneText.setText("已认证");
				}
			} else {
				finish();
			}
		}
		super.onResume();
	}
}
