/*
 * Rounds dp to pixels: dp times display density plus 0.5, truncated, so 3dp at density 1.5 gives
 * 5.
 */
package com.brateria.pinpad.util;

import android.content.Context;

/**
 * 尺寸换算工具
 */
public final class DisplayUtil {

	private DisplayUtil() {
	}

	/**
	 * dp转换为px
	 */
	public static int dp(Context ctx, int dp) {
		return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}
}
