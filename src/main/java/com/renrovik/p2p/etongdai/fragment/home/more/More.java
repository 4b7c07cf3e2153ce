/*
 * Settings-style "more" page: its rows open the two-dimension code screen, share an invite, check
 * the version, open feedback, dial the service line, log out or register. The rows that need a
 * logged-in user are hidden or shown from the application's login info, first in initView and
 * again on each onResume. The fragment is the listener for two of its own dialogs, a logout dialog
 * and a leave dialog, so the three button callbacks serve both. Confirming logout clears stored
 * login and gesture-password data and switches to the home tab, while confirming leave ends the
 * process. The version label comes from the package manager, and the version check is sent through
 * RequestCommand.
 */
package com.renrovik.p2p.etongdai.fragment.home.more;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.example.pass.GesturePasswordUtils;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.regist.RegistActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.CheckVersionHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.fragment.BaseBackFragment;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.invite.InviteFriendUtil;

import java.util.HashMap;

public class More extends BaseBackFragment{
	/*
	 * 注册
	 */
	public static final int INT_REQUESTCODE_REGISTER = 0x01;
	
	/**
	 * Root view inflated in onCreateView; initView looks up every row inside it, so it must be set
	 * first.
	 */
	private View view;
	private YiTongDaiApplication mApplication;
	
	private RelativeLayout service_phone;      // 服务热线
	private RelativeLayout version_information;// 版本信息
	private RelativeLayout invite_friends;     // 邀请好友
	private RelativeLayout my_two_dimension_code; // 我的二维码
	private RelativeLayout feedback;           // 意见反馈
	private Button out_login;        // 退出登录
	private Button regist;
	
	private ETongDaiDialog exitDaiDialog;
	/**
	 * Shared by several click branches, each of which overwrites it before use.
	 */
	private Intent intent = null;
	/**
	 * 提示合格性
	 */
	private PopupWindow pop;
	
	private TextView tvv;
	private TextView line;
	
	/**
	 * 设备version的TextView
	 */
	private TextView mTextViewVersionNmae;
	/**
	 * Static, so the value is shared by every instance; here it is only read and printed before a
	 * version check.
	 */
	public static boolean checkingVersion = false;

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_two_dimension_code:
					// 把用户名传过去
					String userLoginName = mApplication.getUserLoginInfo().getUseLoginName();
					// The login name goes as the extra "userLoginName"; this row is shown only
					// when login info is non-null.
					intent = new Intent(getActivity(),MyTwoDimensionCode.class);
					intent.putExtra("userLoginName", userLoginName);
					startActivity(intent);
				break;
			case R.id.invite_friends:
				    // 拿到用户ID
					String str = mApplication.getUserLoginInfo().getUserId();		
					// Base64.DEFAULT adds a trailing newline, so for example the id "123" becomes
					// "MTIz" followed by a newline.
					String enToStr = Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
					invite_friends(v,enToStr);
				break;
			case R.id.version_information:
				String str1 = checkingVersion+"";
				System.out.println("sdasd===="+str1);
				checkVersion();
				break;
			case R.id.feedback: // 意见反馈
				startActivity(new Intent(getActivity(), FeedBackActivity.class));
				break;
			case R.id.service_phone:
					// The dialog shows the hotline; the next button opens the dialer with
					// ACTION_DIAL, which does not place the call, and the previous button only
					// closes the dialog.
					ErrorDialogUtil.showSuccesDialoggg(getActivity(),"400-000-0000", new ETongDaiDialog.ETongDaiDialogListener() {
						
						@Override
						public void OnPreviousButtonClicked(ETongDaiDialog dialog) { // 取消的监听
							dialog.dismiss();
							
						}
						
						@Override
						public void OnNextButtonClicked(ETongDaiDialog dialog) { // 前往的监听
							intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));	
							getActivity().startActivity(intent);
							dialog.dismiss();
						}
						
						@Override
						public void OnMiddleButtonClicked(ETongDaiDialog dialog) {
						}
					});
				break;
			case R.id.out_login:
				// The logout dialog labels only the middle button (confirm) and the next button
				// (cancel), so confirming lands in OnMiddleButtonClicked and cancelling in
				// OnNextButtonClicked.
				exitDaiDialog = new ETongDaiDialog(getActivity(), More.this);
				exitDaiDialog.show();
				exitDaiDialog.getDialogContentTxt().setText("确定要退出登录？");
				exitDaiDialog.getMiddleBtn().setText("确定");
				exitDaiDialog.getNextBtn().setText("取消");
				break;
			case R.id.register: // 注册
				startActivityForResult(new Intent(getActivity(), RegistActivity.class),INT_REQUESTCODE_REGISTER);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 点击事件的添加
	 */
	private void addClick() {
		// Every row must already be found by initView, because the listener is attached to those
		// references.
		ClickUtil.setClickListener(listener, invite_friends,version_information, service_phone,regist,out_login,my_two_dimension_code,feedback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mApplication must be set before initView, which reads login info from it.
		view = inflater.inflate(R.layout.fragment_more,null);
		mApplication = (YiTongDaiApplication) getActivity().getApplication();
		initView();
		System.out.println("onCreateView");
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Login state is checked again on every resume, so logging in or out elsewhere updates the
		// rows; unlike initView, this also swaps the logout and register buttons.
		mApplication = (YiTongDaiApplication) getActivity().getApplication();
		System.out.println(mApplication.getUserLoginInfo()+"56879855");
		if (mApplication.getUserLoginInfo() != null && !mApplication.getUserLoginInfo().equals("")) {
			out_login.setVisibility(View.VISIBLE);
			regist.setVisibility(View.GONE);
			invite_friends.setVisibility(View.VISIBLE);
			tvv.setVisibility(View.VISIBLE);
			my_two_dimension_code.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}else{
			invite_friends.setVisibility(View.GONE);
			tvv.setVisibility(View.GONE);
			out_login.setVisibility(View.GONE);
			regist.setVisibility(View.VISIBLE);
			my_two_dimension_code.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}
	
	private void initView(){
		mTextViewVersionNmae = (TextView)view.findViewById(R.id.tv_version_name);
		my_two_dimension_code = (RelativeLayout) view.findViewById(R.id.my_two_dimension_code);
		invite_friends = (RelativeLayout)view.findViewById(R.id.invite_friends);    // 邀请好友
		version_information = (RelativeLayout) view.findViewById(R.id.version_information); // 版本信息
	    service_phone = (RelativeLayout)view.findViewById(R.id.service_phone);           // 服务热线
	    feedback = (RelativeLayout)view.findViewById(R.id.feedback);                     // 意见反馈
	    regist = (Button)view.findViewById(R.id.register);
	    out_login = (Button)view.findViewById(R.id.out_login);
	    tvv = (TextView) view.findViewById(R.id.t2);
	    line = (TextView) view.findViewById(R.id.line);
	    // The label is the manifest versionName with a V prefix, so 2.1 becomes V2.1; if the
	    // lookup fails the label is just V.
	    String strVersionName = getVersion(getActivity());
	    strVersionName = "V"+strVersionName;
		mTextViewVersionNmae.setText(strVersionName);
	    addClick();
	    // Sets the first visibility of the logged-in-only rows; the logout and register buttons
	    // are left to onResume.
	    if (mApplication.getUserLoginInfo() != null && !mApplication.getUserLoginInfo().equals("")) {
			invite_friends.setVisibility(View.VISIBLE);
			tvv.setVisibility(View.VISIBLE);
			my_two_dimension_code.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}else{
			invite_friends.setVisibility(View.GONE);
			tvv.setVisibility(View.GONE);
			my_two_dimension_code.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}

	private void invite_friends(View v, String str){
	    // ShareSDK is initialised on every invite tap, before InviteFriendUtil builds the invite
	    // with the encoded id and the tapped view.
	    ShareSDK.initSDK(getActivity());
		InviteFriendUtil inviteFriendUtil = new InviteFriendUtil(getActivity(),str);
		inviteFriendUtil.initInviteNewFriend(v);// 传用户ID
		
	}

	
	private void checkVersion() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		// Sends the build's version name, client type 1, the system version and the operator; the
		// reply goes to a CheckVersionHandler that holds this fragment.
		paramHashMap.put("currentVersion", Constants.VERSIONNAME);
		paramHashMap.put("useClientVersion", "1"); // 客户端类型
		paramHashMap.put("sysVersion", String.valueOf(Constants.SYSTEM_VERSION));
		paramHashMap.put("phone", String.valueOf(Constants.OPERATOR));
		new RequestCommand().requestCheckVersion(new CheckVersionHandler(this),
				getActivity(), paramHashMap, true);
	}

	private void exit() {
		// The leave dialog labels the previous button (leave) and the next button (stay), so
		// leaving lands in OnPreviousButtonClicked and staying in OnNextButtonClicked.
		exitDaiDialog = new ETongDaiDialog(getActivity(), this);
		exitDaiDialog.show();
		exitDaiDialog.getDialogContentTxt().setText("确定要离开吗？");
		exitDaiDialog.getPreviousBtn().setText(getString(R.string.leave));
		exitDaiDialog.getNextBtn().setText(getString(R.string.no_leave));
		exitDaiDialog.getDialogImage().setBackgroundResource(R.drawable.dialog_error_icon);
		
	}
	
	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
		Toast.makeText(mApplication, "qwe", 0).show();
		// When leaving is confirmed, the dialog is closed and its reference dropped, then
		// System.exit ends the whole process, not only the activity.
		if(exitDaiDialog != null && exitDaiDialog.isShowing()){
			exitDaiDialog.dismiss();
			exitDaiDialog = null;
		}
		System.exit(0);
	}

	@Override
	public void OnMiddleButtonClicked(ETongDaiDialog dialog) {
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
		// 清空登录信息，首页默认是在理财首页
		mApplication.setUserLoginInfo(null);
		// Besides the login info, the session id and all stored gesture-password data are cleared,
		// so the next user starts without them.
		mApplication.setSessionId(null);
		GesturePasswordUtils.removePassword(getActivity());
		GesturePasswordUtils.setTextPassword(getActivity(), null);
		GesturePasswordUtils.setUsername(getActivity(), null);
		// A simulated tap on the home activity's static home button switches to the home tab, so
		// HomeActivity must already have set mHomeBt.
		HomeActivity.mHomeBt.performClick();
	}

	@Override
	public void OnNextButtonClicked(ETongDaiDialog dialog) {
		// The next button is cancel in both dialogs, so it only closes the dialog.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public String getVersion(Context context) {
		// Starts empty, so any failure in the lookup returns an empty string rather than null.
		String versionName = "";
		try {
			// getPackageManager of the context, you can get package information of some application
			PackageManager packageManager = context.getPackageManager();
			// getPackageName() returns the package name of the current application
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// versionName in the manifest file must fill the configuration correctly, showing the version number
			String version = packageInfo.versionName;
			
			versionName = version;
		} catch (Exception e) {
		}
		return versionName;
	}
	private View.OnKeyListener backKeyListener = new View.OnKeyListener() {

		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean isWorked = false;
			// Acts only on key-up of back, so the key-down event is not consumed; while pop is
			// showing, a toast is shown instead of the leave dialog.
			if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
				if(pop == null || !pop.isShowing()){
					exit();
				}else{ // 按返回键，这里的操作要看当前是哪个Activity
					Toast.makeText(mApplication, "不采取操作", Toast.LENGTH_SHORT).show();
				}
				// Returning true consumes the back release, so the default back handling does not
				// also run.
				isWorked = true;
			}
			
			return isWorked;
		}
	};

	
}
