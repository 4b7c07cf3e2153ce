package com.renrovik.p2p.etongdai.util;

import android.view.View;

/**
 * 批量设置点击监听
 */
public class ClickUtil {

	/**
	 * Views that are null (not in the layout or never bound) are skipped.
	 */
	public static void setClickListener(View.OnClickListener listener, View... views) {
		for (View view : views) {
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}
}
