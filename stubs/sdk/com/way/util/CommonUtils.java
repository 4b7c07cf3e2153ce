/*
 * Stand-in for the helper class of the com.way library: only the member this app calls.
 */
package com.way.util;

import android.content.Context;

public class CommonUtils {

	/** dp to pixels for the screen density, rounded. */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
