/*
 * Letter keypad built from keys[0..25] in rows of 10, 9 and 7, each key's id equal to its array
 * index, so keys needs at least 26 entries.
 */
package com.brateria.pinpad.widget.keypad;

import android.content.Context;
import android.widget.LinearLayout;

import com.brateria.pinpad.interfaces.OnKeyClickListener;

/**
 * 字母键盘：id 0-25为字母键，26为空格，27为删除键，29为完成键
 */
public class LetterPad extends KeyPad {

	public LetterPad(Context ctx, int padStyle, OnKeyClickListener listener,
			String[] keys) {
		super(ctx, padStyle, listener);
		// 每行的字母个数：q-p, a-l, z-m
		int[] rowSizes = { 10, 9, 7 };
		int id = 0;
		LinearLayout row = null;
		for (int r = 0; r < rowSizes.length; r++) {
			row = addRow();
			for (int i = 0; i < rowSizes[r]; i++) {
				addKey(row, id, keys[id], 1);
				id++;
			}
		}
		// row still points at the third letter row, so delete, with weight 2, sits after the seven
		// letters, and the last row holds space (weight 3) and done.
		addKey(row, 27, "删除", 2);
		row = addRow();
		addKey(row, 26, "空格", 3);
		addKey(row, 29, "完成", 1);
	}
}
