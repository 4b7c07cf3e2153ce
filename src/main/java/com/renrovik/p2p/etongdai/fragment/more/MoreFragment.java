/*
 * Builds the "more" settings screen: onCreateView inflates the layout, then onActivityCreated
 * keeps the application object and calls initView, which finds each row, shows the version text
 * and the new-version dot, and attaches one shared click listener. That listener hides the soft
 * keyboard first, then branches on the clicked view's id to share an invite, start a version
 * check, open feedback, dial the service line, open password change, or ask to confirm logout. The
 * static checkingVersion flag is set when a check request is sent, blocks further checks while
 * true, and is cleared by ErrorDialogUtil's shared dialog listener. The logout dialog reports back
 * through the three button methods at the end.
 */
package com.renrovik.p2p.etongdai.fragment.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.CheckVersionHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.fragment.BaseFragment;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.invite.InviteFriendUtil;

import java.util.HashMap;

public class MoreFragment extends BaseFragment implements
		ETongDaiDialog.ETongDaiDialogListener {

	private TextView minviteFriendTv, versionUpdateTv, feedbackTv,
			servicePhoneTv, modifyPasswordTv, loginOutTv;
	private TextView versionNowTv;
	private RelativeLayout versionUpdateLayout;

	/**
	 * Assigned in initView and toggled by haveNewVersionHandler, so a message must not be handled
	 * before initView has run.
	 */
	private static ImageView versionUpdatePointIcon;

	/**
	 * True from the moment checkVersion sends its request; while it stays true, taps on the
	 * version text start no new check.
	 */
	public static boolean checkingVersion = false;

	private YiTongDaiApplication application;

	private ETongDaiDialog exitDaiDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the returned view is not attached here and the fragment host
		// adds it.
		View view = inflater.inflate(R.layout.fragment_more_fragment_view,
				null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		application = (YiTongDaiApplication) getActivity().getApplication();
		// initView relies on getView(), which only returns the layout after onCreateView has
		// finished, so it runs here rather than during inflation.
		initView();
	}

	private void initView() {
		minviteFriendTv = (TextView) getView().findViewById(
				R.id.more_invite_friend_tv);
		versionUpdateTv = (TextView) getView().findViewById(
				R.id.more_version_update_tv);
		feedbackTv = (TextView) getView().findViewById(R.id.more_feedback_tv);
		servicePhoneTv = (TextView) getView().findViewById(
				R.id.more_service_phone_tv);
		modifyPasswordTv = (TextView) getView().findViewById(
				R.id.more_modify_password_tv);
		loginOutTv = (TextView) getView().findViewById(R.id.more_login_out_tv);

		versionNowTv = (TextView) getView().findViewById(R.id.version_now);
		versionUpdateLayout = (RelativeLayout) getView().findViewById(
				R.id.more_version_update_layout);
		versionUpdatePointIcon = (ImageView) getView().findViewById(
				R.id.more_version_update_point_icon);

		// The label is the fixed prefix plus the build's version name, e.g. a VERSIONNAME of 2.1
		// shows 当前版本V2.1.
		versionNowTv.setText("当前版本V" + Constants.VERSIONNAME);

		// haveNewVersion is read once here; later changes reach the dot only through
		// haveNewVersionHandler.
		if (Constants.haveNewVersion) {
			versionUpdatePointIcon.setVisibility(View.VISIBLE);
		} else {
			versionUpdatePointIcon.setVisibility(View.GONE);
		}

		addClick();
	}

	private void addClick() {
		// The version row layout and versionNowTv are registered too, but their ids match no case
		// in the listener, so their clicks reach the default branch.
		ClickUtil.setClickListener(listener, minviteFriendTv, versionUpdateTv,
				feedbackTv, servicePhoneTv, modifyPasswordTv, loginOutTv,
				versionNowTv, versionUpdateLayout);
	}

	/**
	 * The message content is ignored: any message makes the dot follow the current value of
	 * Constants.haveNewVersion. The handler uses the Looper of the thread that builds the
	 * fragment.
	 */
	public Handler haveNewVersionHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Logger.LogE("MoreFragment----收到版本更新消息");
			if (Constants.haveNewVersion) {
				versionUpdatePointIcon.setVisibility(View.VISIBLE);
			} else {
				versionUpdatePointIcon.setVisibility(View.GONE);
			}
		}
	};

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// getCurrentFocus() returns null when nothing has focus, and the window token could
			// not be read from it then.
			if (getActivity().getCurrentFocus() != null) {
				inputmanger.hideSoftInputFromWindow(getActivity()
						.getCurrentFocus().getApplicationWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

			}

			switch (v.getId()) {
			case R.id.more_invite_friend_tv:
				// The sharing library is initialised on every invite tap, before the invite helper
				// is built and started.
				ShareSDK.initSDK(getActivity());
				InviteFriendUtil invite = new InviteFriendUtil(getActivity(), "");
				invite.initInviteFriend();
				break;
			case R.id.more_version_update_tv:
				if (!checkingVersion) {
					checkVersion();
				}
				break;
			case R.id.more_feedback_tv:

				FeedBackFragment fragment = new FeedBackFragment();
				// Replacing the content of content_layout and recording the step on the back stack
				// lets Back return to this screen.
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout, fragment,
						"FeedBackFragment");
				mFragmentTransaction.addToBackStack("FeedBackFragment");
				mFragmentTransaction.commit();

				break;
			case R.id.more_service_phone_tv:

				// ACTION_DIAL only opens the dialer with the number filled in and does not place
				// the call.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + "400-000-0000"));
				getActivity().startActivity(intent);
				break;
			case R.id.more_modify_password_tv:

				Intent intentt = new Intent(getActivity(),
						ModifyPassFragment.class);
				startActivity(intentt);
				// The hosting activity is finished right after starting the next screen, so Back
				// from there does not return to it.
				getActivity().finish();

				break;
			case R.id.more_login_out_tv:

				// Passing this fragment as the listener routes the dialog's buttons to the methods
				// below: the first button confirms logout, the second cancels.
				exitDaiDialog = new ETongDaiDialog(getActivity(),
						MoreFragment.this);
				exitDaiDialog.show();
				exitDaiDialog.getDialogImage().setBackgroundResource(
						R.drawable.dialog_error_icon);
				exitDaiDialog.getDialogContentTxt().setText("确定要退出登录？");
				exitDaiDialog.getPreviousBtn().setText("确定");
				exitDaiDialog.getNextBtn().setText("取消");
				break;

			default:
				break;
			}

		}
	};

	/**
	 * 检查新版本
	 */
	private void checkVersion() {

		// The request carries the running version name, a fixed flag of 1, and the system version
		// and operator, each as a string.
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("currentVersion", Constants.VERSIONNAME);
		paramHashMap.put("useClientVersion", "1");
		paramHashMap.put("sysVersion",
				String.valueOf(Constants.SYSTEM_VERSION));
		paramHashMap.put("phone", String.valueOf(Constants.OPERATOR));

		new RequestCommand().requestCheckVersion(new CheckVersionHandler(this),
				getActivity(), paramHashMap, true);
		// Set only after requestCheckVersion returns, so if that call throws, the flag stays false
		// and a later tap can retry.
		checkingVersion = true;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ----------------------------实现侦听器-----------------------------------
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog dialog) { // 确定退出登录按钮
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// 清除登录信息并返回首页
		application.setUserLoginInfo(null);
		application.setSessionId(null);
		HomeActivity.mHomeBt.performClick();
	}

	/**
	 * The logout dialog has no middle action.
	 */
	@Override
	public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

	}

	@Override
	public void OnNextButtonClicked(ETongDaiDialog dialog) { // 取消按钮

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

}
