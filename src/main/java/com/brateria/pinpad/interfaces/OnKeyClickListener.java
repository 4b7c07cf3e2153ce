/*
 * Callback through which a keypad reports a key press, handing over the pressed key view.
 */
package com.brateria.pinpad.interfaces;

import android.view.View;

/**
 * 键盘按键点击监听器，按键的id即其在键值数组中的索引
 */
public interface OnKeyClickListener {

	void onKeyClick(View v);
}
