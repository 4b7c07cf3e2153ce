/*
 * Symbol keypad that lays out every entry of keys in rows of eight, with ids equal to indexes,
 * then a final row for delete and done. Thirty-two symbols fill four rows; more would give ids
 * clashing with delete and done.
 */
package com.brateria.pinpad.widget.keypad;

import android.content.Context;
import android.widget.LinearLayout;

import com.brateria.pinpad.interfaces.OnKeyClickListener;

/**
 * 符号键盘：id 0-31为符号键，32为删除键，33为完成键
 */
public class SymbolPad extends KeyPad {

	public SymbolPad(Context ctx, int padStyle, OnKeyClickListener listener,
			String[] keys) {
		super(ctx, padStyle, listener);
		LinearLayout row = null;
		for (int i = 0; i < keys.length; i++) {
			if (i % 8 == 0) {
				row = addRow();
			}
			addKey(row, i, keys[i], 1);
		}
		row = addRow();
		addKey(row, 32, "删除", 1);
		addKey(row, 33, "完成", 1);
	}
}
