/*
 * Base Handler for request results, bound to either an Activity or a Fragment through a weak
 * reference. handleMessage takes the Command from the message. A cancel ID closes the screen: it
 * finishes the activity, or pops the fragment back stack. When the owner is gone or finishing, it
 * marks the message as intercepted and stops. A failed command whose state code means session
 * timeout or being logged in elsewhere goes to whenSessionTimeout. That method clears the login
 * info, session and gesture password, then shows a dialog leading back to HomeActivity.
 */
package com.renrovik.p2p.etongdai.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.example.pass.GesturePasswordUtils;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Command;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;

import java.lang.ref.WeakReference;

public class BaseHandler extends Handler {

	/**
	 * Only one of mActivity and mFragment is set, depending on the constructor used; the other
	 * stays null, and the checks below rely on that.
	 */
	protected WeakReference<Activity> mActivity;
	protected WeakReference<Fragment> mFragment;
	/**
	 * Overwritten by every handled message, so it always refers to the latest one.
	 */
	protected Command command;
	/** 是否拦截信息 */
	protected boolean isIntercepted = false;
	/**
	 * Taken once at construction; for a fragment it is getActivity() at that moment and may be
	 * null.
	 */
	protected Context context;
	/**
	 * String form compared against Command.stateCode; the int twin below has the same numeric
	 * value.
	 */
	protected static final String LOGIN_CROWD_OUT_CODE = "800001";//被踢出登录
	public static final int LOGIN_CROWD_OUT_RESULT_CODE = 800001;
	public static final String SESSION_TIMEOUT_CODE = "800000";//会话超时
	public static final int SESSION_TIMEOUT_RESULT_CODE = 800000;
	public BaseHandler(Activity activity){
		mActivity = new WeakReference<Activity>(activity);
		context = (Context) activity;
	}
	public BaseHandler(Fragment fragment){
		mFragment = new WeakReference<Fragment>(fragment);
		context = fragment.getActivity();
	}


	/**
	 * Checks run in order: cancel, owner gone, activity finishing, session expired. Each of the
	 * first three returns early, so the session check runs only with a live owner. msg.obj must be
	 * a Command or null, since it is cast before msg.what is examined.
	 */
	public void handleMessage(Message msg) {
		command = (Command) msg.obj;
		
		//退出当前界面
		if(Constants.CANCEL_POST_IDENTIFIER == msg.what){
			if(mActivity!=null && mActivity.get()!=null){
				mActivity.get().finish();
			}else if (mFragment!=null){
				Fragment fragment = mFragment.get();
				if(fragment != null && fragment.getFragmentManager() != null){
					int count = fragment.getFragmentManager().getBackStackEntryCount();
					// The bottom back-stack entry is never popped: with one entry nothing happens,
					// with three one is popped, leaving two.
					if(count > 1){
						fragment.getFragmentManager().popBackStack();
					}
				}
			}
			return;
		}
		System.out.println("00000000000000000");
		// Handler built from an Activity: stop if the activity has been collected or the context
		// is null.
		if (mActivity != null && (mActivity.get() == null || context == null)){
			Logger.LogE("都是NULL");
			isIntercepted = true;
			return;
		}
		System.out.println("111111111111111");
		// Same check for a fragment-backed handler.
		if (mFragment != null && (mFragment.get() == null || context == null)){
			Logger.LogE("都是NULL");
			isIntercepted = true;
			return;
		}
		System.out.println("2222222222222222");
		if (mActivity != null && mActivity.get() != null && mActivity.get().isFinishing()){
			Logger.LogE("=============activity不是最顶层都是NULL");
			isIntercepted = true;
			return;
		}
		System.out.println("33333333333333333");
		// Only failed commands qualify, and only with code "800000" or "800001"; a null stateCode
		// is excluded before equals is called.
		if (command != null && ! command.isSuccess && command.stateCode != null
				&& (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode.equals(LOGIN_CROWD_OUT_CODE))){
		    //如果是登录超时或者被踢出，则告知
			Logger.LogE("如果是登录超时或者被踢出，则告知");
			// The flag is true only while whenSessionTimeout runs, since that method sets it back
			// to false before returning on this path.
			YiTongDaiApplication.timeOutOrLoginCrowdOut = true;
			System.out.println("4444444444444444");
			whenSessionTimeout(command);
		}

	}

	/**
	 * 请求超时或被踢
	 * */
	protected void whenSessionTimeout(final Command command) {

		// Callers must pass a non-null command, and a failed one must carry a non-null stateCode,
		// or equals throws. Any failed command, whatever its code, ends with isIntercepted set.
		if (! command.isSuccess){
			//如果是登录超时或者被踢出，则清除登录状态
			if(command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode.equals(LOGIN_CROWD_OUT_CODE)){
				System.out.println("+++++++++++++++++"+(mFragment == null));
				System.out.println("55555555555555");
				//退出时清空一些本地缓存
				YiTongDaiApplication app = YiTongDaiApplication.sApplication;
				// Login info and session ID are cleared before the dialog is shown, so local state
				// is logged out even if the user never confirms.
				app.setUserLoginInfo(null);
				//清session
				app.setSessionId(null);
				GesturePasswordUtils.removePassword(app);

				if(mFragment != null){
				    System.out.println("6666666666666666");
					Logger.LogD("会话超时了----fragment不为空");
					System.out.println("7777777777777777777");
					//回到首页。重新登陆
					System.out.println("弹出返回首页前" + mFragment.get());
					if(mFragment.get() != null && mFragment.get().getActivity() != null) {
						// The dialog's activity is kept: the fragment may be replaced, and lose
						// its activity, before the dialog is confirmed.
						final Activity activity = mFragment.get().getActivity();
						// resData is shown as the dialog message, so here it must be a String (or
						// null) for the cast to succeed.
						ErrorDialogUtil.showAlertDialog(activity, (String) command.resData, "返回首页", new ETongDaiDialogs.ETongDaiDialogListeners() {
							@Override
							public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
								Intent intent = new Intent(activity, HomeActivity.class);
								HomeActivity.type = "finish";
								activity.startActivity(intent);
								dialog.dismiss();
							}
						});
					}
				}
				// Checked separately from mFragment; since a constructor sets only one reference,
				// at most one dialog is shown.
				if(mActivity != null){
					//回到首页。重新登陆
					if(mActivity != null&&mActivity.get()!=null){

							// Unlike the fragment branch, the confirm handler looks up the
							// activity again from the weak reference when clicked.
							ErrorDialogUtil.showAlertDialog(mActivity.get(), (String) command.resData, "返回首页", new ETongDaiDialogs.ETongDaiDialogListeners() {
								@Override
								public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
									Intent intent = new Intent(mActivity.get(), HomeActivity.class);
									HomeActivity.type = "finish";
									mActivity.get().startActivity(intent);
									dialog.dismiss();
									System.out.println("++++++++++++++++");
								}
							});

					}
				}

			}
			// Marks the message as handled here so later processing can tell; this class never
			// resets it to false.
			isIntercepted = true;
			YiTongDaiApplication.timeOutOrLoginCrowdOut = false;
		}
	}


	
}
