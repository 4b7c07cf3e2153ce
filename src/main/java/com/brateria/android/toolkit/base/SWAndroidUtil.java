/*
 * Converts dp to pixels by multiplying by the display density and rounding to the nearest int.
 */
package com.brateria.android.toolkit.base;

import android.content.Context;

/**
 * Android 常用工具
 */
public class SWAndroidUtil {

	/**
	 * dp 转为 px
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
}
