/*
 * Numeric keypad with three rows of three keys (ids 0-8) and a bottom row of delete, key 9 and
 * done. Digit labels stay empty until setKeys fills them, so the caller decides which value shows
 * at each position.
 */
package com.brateria.pinpad.widget.keypad;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.pinpad.interfaces.OnKeyClickListener;

/**
 * 数字键盘：id 0-9为数字键（键值由setKeys给出），10为完成键，11为删除键
 */
public class NumberPad extends KeyPad {

	private final TextView[] numberKeys = new TextView[10];

	public NumberPad(Context ctx, int padStyle, OnKeyClickListener listener) {
		super(ctx, padStyle, listener);
		LinearLayout row = null;
		for (int i = 0; i < 9; i++) {
			if (i % 3 == 0) {
				row = addRow();
			}
			numberKeys[i] = addKey(row, i, "", 1);
		}
		row = addRow();
		addKey(row, 11, "删除", 1);
		// numberKeys is indexed by id, so the bottom-middle key goes to slot 9 even though delete
		// was added before it.
		numberKeys[9] = addKey(row, 9, "", 1);
		addKey(row, 10, "完成", 1);
	}

	/**
	 * 设置数字键的键值，keys[i]显示在id为i的按键上
	 */
	public void setKeys(String[] keys) {
		// A keys array with fewer than ten entries throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < numberKeys.length; i++) {
			numberKeys[i].setText(keys[i]);
		}
	}
}
