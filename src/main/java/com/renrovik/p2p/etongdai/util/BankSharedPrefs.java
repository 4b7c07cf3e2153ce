/*
 * Stores and reads one URL string under the key LoadPageUrl in the private preferences file
 * bank_prefs. The setter writes synchronously with commit, and the getter returns an empty string
 * when nothing has been stored.
 */
package com.renrovik.p2p.etongdai.util;

import android.content.Context;
import android.content.SharedPreferences;

public class BankSharedPrefs {
	
	public static final String PREFS_NAME = "bank_prefs";
	
	public static void setLoadPageUrl(Context context, String LoadPageUrl) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				0);
		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putString("LoadPageUrl", LoadPageUrl);
		prefsEditor.commit();
	}

	/**
	 * 获得加载网页的url
	 */
	public static String getLoadPageUrl(Context context) {

		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		String siteType = settings.getString("LoadPageUrl",
				"");
		return siteType;
	}

}
