/*
 * Shows the account-settings screen: it hides the host activity's footer bar while it is alive,
 * fills the user name and two certification labels from the application's login info, and sends
 * taps on each settings row to the matching activity. Views are bound and labels filled in
 * onActivityCreated, then the labels are filled again in each onResume, so returning from a
 * verification or password screen refreshes them. When the application holds no login info, both
 * paths blank the labels and move the host back to the home page.
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlues;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.BaseImageFragment;
import com.renrovik.p2p.etongdai.fragment.more.ModifyPassFragment;
import com.renrovik.p2p.etongdai.util.ClickUtil;

/**
 * 账户设置
 * 
 */
public class Accountmanage extends BaseImageFragment {

	Button goBackBtn;
	private RelativeLayout phone_approve, name_approve,amend_login_psw, amend_deal_psw, amend_hand_psw;
	private TextView name, aproname, aprophone; // 用户名
	private String username, userphone, user;
	LinearLayout liaLayout;
	private YiTongDaiApplication application;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root layout parameters from the XML are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.fragment_accountmanage, null);

		// The footer belongs to the host activity, so it is looked up on getActivity() rather than
		// on this fragment's view; it stays hidden until onDestroy.
		liaLayout = (LinearLayout) getActivity().findViewById(R.id.id_fot_id);
		liaLayout.setVisibility(View.GONE);
		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the hide done in onCreateView; liaLayout is only assigned there.
		liaLayout.setVisibility(View.VISIBLE);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		navigationViewBlues = (NavigationViewBlues) getView().findViewById(R.id.navigationViewBlue);
		phone_approve = (RelativeLayout) getView().findViewById(R.id.phone_approve_layout);
		name_approve = (RelativeLayout) getView().findViewById(R.id.name_approve_layout);
		amend_login_psw = (RelativeLayout) getView().findViewById(R.id.amend_login_psw);
		amend_deal_psw = (RelativeLayout) getView().findViewById(R.id.amend_deal_psw);
		amend_hand_psw = (RelativeLayout) getView().findViewById(R.id.amend_hand_psw);

		application = (YiTongDaiApplication) getActivity().getApplication();

		name = (TextView) getView().findViewById(R.id.name);
		aproname = (TextView) getView().findViewById(R.id.approve_name);
		aprophone = (TextView) getView().findViewById(R.id.approve_phone);
		goBackBtn = (Button) getView().findViewById(R.id.goBackBtn);
		// Without stored login info the labels are blanked and the home tab is clicked, which
		// navigates away from this screen.
		if (application.getUserLoginInfo() != null) {
			username = application.getUserLoginInfo().getUseLoginName();
			userphone = application.getUserLoginInfo().getUseMobilePhones();
			name.setText(username);
			application.getUserLoginInfo().getUseIdentityNum();
			mApplication = (YiTongDaiApplication) getActivity().getApplication();
				// Identity counts as certified only when the identity number is non-null and
				// non-empty; for example "" shows 未认证, "110..." shows 已认证.
				if (mApplication.getUserLoginInfo().getUseIdentityNum() != null&&!mApplication.getUserLoginInfo().getUseIdentityNum().equals("")) {
					aproname.setText("已认证");
				} else {
						aproname.setText("未认证");
				}
				// The phone label follows the same rule, applied to the mobile number.
				if (mApplication.getUserLoginInfo().getUseMobilePhones() != null&&!mApplication.getUserLoginInfo().getUseMobilePhones().equals("")) {
					aprophone.setText("已认证");
				} else {
						aprophone.setText("未认证");
					}
		} else {
			name.setText("");
			aproname.setText("未认证");
			aprophone.setText("未认证");
				// The cast requires the host to be HomeActivity; mHomeBt is clicked
				// programmatically to reuse its tab-switch handling.
				HomeActivity activity = (HomeActivity) getActivity();
				activity.mHomeBt.performClick();
		}
		initClick();
	}

	@Override
	public void onResume() {
		 // application is assigned in onActivityCreated, so this check skips the refresh if that
		 // step has not run.
		 if (application != null) {
			 UserLoginVo userLoginInfo = application.getUserLoginInfo();
			 			if (userLoginInfo != null) {
							username = userLoginInfo.getUseLoginName();
							userphone = userLoginInfo.getUseMobilePhones();
							name.setText(username);
								mApplication = (YiTongDaiApplication) getActivity().getApplication();
								if (userLoginInfo.getUseIdentityNum() != null&&!userLoginInfo.getUseIdentityNum().equals("")) {
									aproname.setText("已认证");
								} else {
										aproname.setText("未认证");
									}
								if (userLoginInfo.getUseMobilePhones() != null&&!userLoginInfo.getUseMobilePhones().equals("")) {
									aprophone.setText("已认证");
								} else {
										aprophone.setText("未认证");
									}
					} else {
						// Same fallback as onActivityCreated, except it calls switchFragment with
						// the home tab id instead of clicking the button.
						name.setText("");
						aproname.setText("未认证");
						aprophone.setText("未认证");
								((HomeActivity) getActivity()).switchFragment(R.id.home_page_bt);
					}
		}
			super.onResume();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * One listener serves every row; it picks the action by view id, and the shared intent field
	 * is overwritten on each click.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		Intent intent = null;

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.navigationViewBlue:
				getActivity().getSupportFragmentManager().popBackStack();
				break;
			case R.id.phone_approve_layout:
					intent = new Intent(getActivity(), RealPhone.class);
					// Started for a result with code 37120, but this fragment reads no result; the
					// phone label is refreshed by onResume when the user returns.
					startActivityForResult(intent, 37120);
				break;
			case R.id.name_approve_layout:
					// Opens UseRealName when both the name and the identity number are present,
					// and RealName otherwise.
					if (application.getUserLoginInfo().getUseName() != null
							&& application.getUserLoginInfo().getUseIdentityNum() != null) {
						intent = new Intent(getActivity(), UseRealName.class);
						startActivity(intent);
	
					} else {
						intent = new Intent(getActivity(), RealName.class);
						startActivity(intent);
					}
				break;
			case R.id.amend_login_psw:
				// Launched through an Intent, so ModifyPassFragment has to be an Activity declared
				// in the manifest.
				intent = new Intent(getActivity(), ModifyPassFragment.class);
				startActivity(intent);
				break;
			case R.id.amend_deal_psw:
				intent = new Intent(getActivity(), AmendDealPsw.class);
				startActivity(intent);
				break;
			case R.id.amend_hand_psw:
                intent = new Intent(getActivity(), AlterHandPswLog.class);
                startActivity(intent);
				
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Attaches the shared listener to the five rows, the navigation bar and the back button; each
	 * view's id selects its case in onClick.
	 */
	public void initClick() {
		ClickUtil.setClickListener(listener, phone_approve, name_approve, amend_login_psw, amend_deal_psw, amend_hand_psw,
				navigationViewBlues, goBackBtn);
	}

	@Override
	protected void queryItems() {

	}

}
