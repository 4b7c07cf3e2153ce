/*
 * Runs at process start. onCreate stores the instance in sApplication, copies screen size, app
 * version and SDK level into static Constants fields, calls cn.shuzilm.core, loads the native du
 * library and maps the SIM operator to a code. The class also holds the session state that other
 * screens share. onScreenStop must be called before onScreenStart so that onScreenStart can
 * compare the time away with the close time and set isNeedReLogin.
 */
package com.renrovik.p2p.etongdai.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.shuzilm.core.Main;

import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.data.vo.MyAccountBodyVO;
import com.renrovik.p2p.etongdai.data.vo.Useclosetime;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.Logger;
import com.tencent.mm.sdk.platformtools.Log;

public class YiTongDaiApplication extends Application {
	/** 意同带投标申请通行码 */
	public static final int YITONGDAO_BID_APPLY_REQUEST_CODE = 0x9100;

	/**
	 * These request and result codes are all distinct values, so a handler can tell them apart.
	 */
	public static final int YITONGDAO_BID_SUCCES = 0x9101;

	/** 意同带注册-获取验证码-通行码 */
	public static final int YITONGDAI_REGIST_REQUEST_CODE = 0x9102;

	/** 意同带注册成功-通行码 */
	public static final int YITONGDAI_REGIST_SUCCESE = 0x9103;

	/** 投标成功到我的账户 */
	public static final int YITONGDAO_BID_SUCCES_TO_MYACOUNT = 0x9104;

	/** 余额不足（充值）返回原标页 */
	public static final int YITONGDAO_BID_BACK = 0x9108;

	public static final int FORGET_PASSW_REQUEST_CODE = 0x9105;

	public static final int FORGET_PASSW_REQUEST_SUCCESS = 0x9106;

	/** 充值成功-通行码-返回账户页，返回投标页 */
	public static final int TOP_UP_REQUEST_CODE = 0x9107;

	/** 充值成功-返回账户页，返回投标页 */
	public static final int TOP_UP_REQUEST_SUCCESS = 0x9109;

	public static final int TOP_RED_REQUEST_SUCCESS = 0x9111;

	public static final int MYINVESTLISTFRAGMENT = 0x9112;

	/**
	 * Set in onCreate, so it stays null until the Application has been created.
	 */
	public static YiTongDaiApplication sApplication;

	private UserLoginVo userLoginInfo;

	private String sessionId;

	private String uuid;

	private CrashHandler mCrashHandler;

	public MyAccountBodyVO myAccountBodyVO;

	private Useclosetime closetime;

	public boolean modifyPassWSuccess = false;
	/** 判定是否超时或被挤掉线 */
	public static boolean timeOutOrLoginCrowdOut = false;
	/**
	 * Set to true by onScreenStart once the close time has passed; nothing in this class clears
	 * it.
	 */
	public boolean isNeedReLogin;

	private String NotReadMsg;

	@Override
	public void onCreate() {
		super.onCreate();
		sApplication = this;
		DisplayMetrics metric = getApplicationContext().getResources()
				.getDisplayMetrics();
		mCrashHandler = CrashHandler.getInstence();
		Constants.SCREEN_WIDTH = metric.widthPixels;
		Constants.SCREEN_HEIGHT = metric.heightPixels;
		Logger.LogE("屏幕宽度为：" + Constants.SCREEN_WIDTH);
		PackageManager mPckManager = getPackageManager();
		try {
			// Looks up this app's own package. On NameNotFoundException the Constants version
			// fields keep their previous values.
			PackageInfo info = mPckManager.getPackageInfo(getPackageName(), 0);
			Constants.VERSIONCODE = info.versionCode;
			Constants.VERSIONNAME = info.versionName;
			Logger.LogE("版本号为：" + Constants.VERSIONNAME);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Constants.SYSTEM_VERSION = Build.VERSION.SDK_INT;
		Logger.LogE("系统版本号为：" + Constants.SYSTEM_VERSION);

		Main.go(getApplicationContext(), null, null);

		// A missing native library is only logged, and startup continues instead of crashing.
		try {
			System.loadLibrary("du");
		} catch (UnsatisfiedLinkError e) {
			Log.e("DU", "Failed to load lib: " + e.toString());
		}

		getSIMInfo();
	}

	private void getSIMInfo() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		if (operator != null) {

			// Only these codes set Constants.OPERATOR to 0, 1 or 2. Any other code leaves it
			// unchanged.
			if (operator.equals("46000") || operator.equals("46002")) {
				Constants.OPERATOR = 0;
			} else if (operator.equals("46001")) {
				Constants.OPERATOR = 1;
			} else if (operator.equals("46003")) {
				Constants.OPERATOR = 2;
			}

		}
	}

	/** 页面停止的时间 */
	private long stopTime;

	public void onScreenStop() {
		stopTime = SystemClock.elapsedRealtime();
	}

	/** 页面开始：登录后离开超过关闭时间（分钟）才回来，需要重新登录 */
	public void onScreenStart() {
		// closeTime is in minutes and is scaled by 60000 to ms. For example, closeTime "5" gives
		// 300000, so a gap of 301000 ms sets isNeedReLogin. Long.parseLong throws
		// NumberFormatException when closeTime is not a whole number. elapsedRealtime keeps
		// counting during sleep, so time with the screen off counts toward the gap.
		if (userLoginInfo != null && closetime != null
				&& SystemClock.elapsedRealtime() - stopTime > Long.parseLong(closetime.getCloseTime()) * 60000) {
			isNeedReLogin = true;
		}
	}

	public Useclosetime getClosetime() {
		return closetime;
	}

	public void setClosetime(Useclosetime closetime) {
		this.closetime = closetime;
	}

	public UserLoginVo getUserLoginInfo() {
		return userLoginInfo;
	}

	public void setUserLoginInfo(UserLoginVo userLoginInfo) {
		this.userLoginInfo = userLoginInfo;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getNotReadMsg() {
		return NotReadMsg;
	}

	public void setNotReadMsg(String notReadMsg) {
		NotReadMsg = notReadMsg;
	}

}
