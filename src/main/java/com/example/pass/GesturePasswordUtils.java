/*
 * Static helpers around one private SharedPreferences file, "gesture_password", which stores the
 * gesture password, a "textpassword" value and two username entries under separate keys. The
 * readers return null and the writers do nothing when context is null. login sends the user and
 * session through RequestCommand.requestLogins with a requestHandler. On a LOGIN message, that
 * handler copies the session and user data from the response into the application object, saves
 * the session id as the text password and reports to the Callback.
 */
package com.example.pass;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.SftUserMdlVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginBodyVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.Logger;
import com.way.util.StringUtil;

import java.util.HashMap;

public class GesturePasswordUtils {
	public static UserLoginVo getUserNameFromApplication(Context context) {
		// The cast throws ClassCastException if the application context is not the app's own
		// Application subclass; the result comes from memory, not from preferences.
		YiTongDaiApplication mContext = (YiTongDaiApplication) context
				.getApplicationContext();
		UserLoginVo loginInfo = mContext.getUserLoginInfo();
		return loginInfo;
	}

	/*
	 * 获取解锁码
	 */
	public static String getPassword(Context context) {
		String password = null;
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					"gesture_password", Context.MODE_PRIVATE);
			// A null default means a password that was never set reads as null.
			password = sp.getString("password", null);
		}
		return password;
	}

	/**
	 * 设置解锁码
	 * 
	 * @param context
	 * @param password
	 */
	public static void setPassword(Context context, String password) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					"gesture_password", Context.MODE_PRIVATE);
			// commit() writes to storage synchronously on the calling thread.
			sp.edit().putString("password", password).commit();
		}
	}

	/**
	 * 移除解锁码
	 * 
	 * @param context
	 */
	public static void removePassword(Context context) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					"gesture_password", Context.MODE_PRIVATE);
			sp.edit().remove("password").commit();
		}
	}

	/**
	 * 判断当前解锁码是否为空
	 * 
	 * @param context
	 * @return true则为空
	 */
	public static boolean isEmptyPassword(Context context) {
		String password = GesturePasswordUtils.getPassword(context);
		// Emptiness is whatever StringUtil.isEmpty decides, including for the null returned when
		// nothing is saved or context is null.
		if (StringUtil.isEmpty(password)) {
			return true;
		} else {
			return false;
		}
	}

	public static void setTextPassword(Context context, String textpassword) {
		// A null value is skipped, so an existing entry is kept rather than overwritten.
		if (context != null && textpassword != null) {
			SharedPreferences sp = context.getSharedPreferences(
					"gesture_password", Context.MODE_PRIVATE);
			sp.edit().putString("textpassword", textpassword).commit();
		}
	}

	public static String getTextPassword(Context context) {
		String textpassword = null;
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					"gesture_password", Context.MODE_PRIVATE);
			textpassword = sp.getString("textpassword", null);
		}
		return textpassword;
	}

	/**
	 * Stored under "username"; MainActivity shows this value in its greeting.
	 */
	public static void setUsername(Context context, String username) {
		if (context != null && username != null) {
			SharedPreferences sp = context.getSharedPreferences(
					"gesture_password", Context.MODE_PRIVATE);
			sp.edit().putString("username", username).commit();
		}
	}

	public static void setRealUsername(Context context, String realUsername) {
		if (context != null && realUsername != null) {
			SharedPreferences sp = context.getSharedPreferences(
					"gesture_password", Context.MODE_PRIVATE);
			// Kept under a separate key, "RealUsername", apart from "username".
			sp.edit().putString("RealUsername", realUsername).commit();
		}

	}

	/**
	 * 获得真实用户名
	 * 
	 * @param context
	 * @return sp.getString("RealUsername", null);
	 */
	public static String getRealUsername(Context context) {
		String realUsername = null;
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					"gesture_password", Context.MODE_PRIVATE);
			realUsername = sp.getString("RealUsername", null);
		}
		return realUsername;
	}

	public static String getUsername(Context context) {
		String username = null;
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					"gesture_password", Context.MODE_PRIVATE);
			username = sp.getString("username", null);
		}
		return username;
	}

	/**
	 * Turns the login response into application state and Callback calls; callback may be null,
	 * and every call to it is guarded.
	 */
	private static class requestHandler extends BaseHandler {

		private GesturePasswordUtils.Callback callback;
		private Context context;

		public requestHandler(Activity activity, GesturePasswordUtils.Callback callback) {
			super(activity);
			this.callback = callback;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// mActivity may yield null; a gone or finishing Activity drops the message with no
			// callback.
			Activity activity = mActivity.get();
			Logger.LogE("activity = null ---" + (activity == null)
					+ ";  activityIsFinishing? ---" + (activity != null && activity.isFinishing()));
			// 验证Activity是否有效
			if (activity == null || activity.isFinishing()) {
				return;
			}

			// Only LOGIN messages are acted on, and the command checked here is a field inherited
			// from BaseHandler.
			if (msg.what == Constants.LOGIN) {
				if (command.isSuccess) {
					if (command.resData != null) {
						// Clears the global flag that LoginHandler sets on a session timeout or
						// crowd-out.
						YiTongDaiApplication.timeOutOrLoginCrowdOut = false;
						UserLoginBodyVo userLoginBodyVo = (UserLoginBodyVo) command.resData;
						SftUserMdlVo sfVo = userLoginBodyVo.getBody();
						// A missing body gives a null user, which falls through to the failure
						// branch.
						UserLoginVo userLoginVo = sfVo != null ? sfVo.getUserinfo() : null;

						// A successful response without user info is reported through failure, with its info text.
						if (userLoginVo != null) {
							YiTongDaiApplication application = (YiTongDaiApplication) activity
									.getApplication();
							Logger.LogE("登录成功");
							application.setSessionId(sfVo.getSessionId());
							application.setUserLoginInfo(userLoginVo);
							application.setClosetime(sfVo.getUsecolsetime());
							application.setNotReadMsg(sfVo.getNotReadMsg());
							// Result code 1000 goes back to whichever screen started this Activity
							// for a result.
							activity.setResult(1000);
							// The session id is written under the "textpassword" key.
							setTextPassword(activity, sfVo.getSessionId());

							if (null != callback) {
								callback.success(command.resData);
							}
						} else if (null != callback) {
							callback.failure(userLoginBodyVo.getInfo());
						}
					} else if (null != callback) {
						// In this branch resData is null, so failure receives null.
						callback.failure(command.resData);
					}

				} else {
					if (null != callback) {
						callback.failure(command.resData);
					}
				}
			}

		}
	}

	/**
	 * success receives the raw resData; failure receives either the body's info text or resData.
	 */
	public static abstract class Callback {
		public abstract void success(Object data);

		public abstract void failure(Object data);
	}

	/**
	 * 登录
	 * 
	 * @param activity
	 * @param sessionId
	 * @param userName
	 *            用户名
	 * @param callback
	 */
	public static void login(Activity activity, String sessionId,
			String userName, Callback callback) {
		HashMap<String, String> paramHashMap = new HashMap<>();
		// The "useId" key carries the userName argument.
		paramHashMap.put("useId", userName);
		paramHashMap.put("sessionId", sessionId);
		new RequestCommand().requestLogins(new requestHandler(activity,
				callback), activity, paramHashMap);
	}
}
