/*
 * Base layout for the keypads: a vertical LinearLayout whose subclasses call addRow and then
 * addKey to build rows of keys with the same styling. Every key shares one click listener that
 * forwards the view to the OnKeyClickListener, so receivers tell keys apart by the view id that
 * subclasses set. Motion-event splitting is off on the pad and on each row, so a second finger is
 * not dispatched to a different key.
 */
package com.brateria.pinpad.widget.keypad;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.pinpad.interfaces.OnKeyClickListener;
import com.brateria.pinpad.util.DisplayUtil;

/**
 * 子键盘的公共部分：按行排列的按键，按键的id即键值索引，点击交给OnKeyClickListener
 */
abstract class KeyPad extends LinearLayout {

	/**
	 * padStyle为1时按下的按键高亮显示
	 */
	private final int padStyle;

	private final OnKeyClickListener listener;

	private final OnClickListener keyListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The listener is not null-checked, so a null listener fails on the first key press.
			listener.onKeyClick(v);
		}
	};

	KeyPad(Context ctx, int padStyle, OnKeyClickListener listener) {
		super(ctx);
		this.padStyle = padStyle;
		this.listener = listener;
		setOrientation(VERTICAL);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		setLayoutParams(new LayoutParams(-1, -2));
		setPadding(0, DisplayUtil.dp(ctx, 7), 0, 0);
		setMotionEventSplittingEnabled(false);
	}

	/**
	 * 新增一行按键
	 */
	LinearLayout addRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(HORIZONTAL);
		row.setLayoutParams(new LayoutParams(-1, -2));
		row.setMotionEventSplittingEnabled(false);
		addView(row);
		return row;
	}

	/**
	 * 在行中新增一个按键
	 * 
	 * @param weight
	 *            按键在行中所占的宽度比例
	 */
	TextView addKey(LinearLayout row, int id, String label, float weight) {
		TextView key = new TextView(getContext());
		key.setId(id);
		key.setText(label);
		key.setTextSize(18);
		key.setTextColor(0xFF333333);
		key.setGravity(Gravity.CENTER);
		StateListDrawable bg = new StateListDrawable();
		// With padStyle 1 a pressed-state entry goes ahead of the catch-all. Otherwise the
		// catch-all is the only entry and pressing shows no change.
		if (1 == padStyle) {
			bg.addState(new int[] { android.R.attr.state_pressed },
					new ColorDrawable(0xFFB0B0B0));
		}
		bg.addState(new int[0], new ColorDrawable(0xFFEEEEEE));
		key.setBackgroundDrawable(bg);
		int margin = DisplayUtil.dp(getContext(), 3);
		// Width 0 plus a weight splits the row's leftover width by weight; in a row with weights 3
		// and 1, the first key gets three quarters.
		LayoutParams lp = new LayoutParams(0, DisplayUtil.dp(getContext(), 42),
				weight);
		lp.setMargins(margin, margin, margin, margin);
		key.setLayoutParams(lp);
		key.setOnClickListener(keyListener);
		row.addView(key);
		return key;
	}
}
