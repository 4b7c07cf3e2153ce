/*
 * Radio button that picks a sub-keypad. The type index chooses the label from TITLES, so only 0, 1
 * and 2 are valid, and other values throw ArrayIndexOutOfBoundsException.
 */
package com.brateria.pinpad.widget.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brateria.pinpad.util.DisplayUtil;

/**
 * 切换子键盘种类的按钮，type 0/1/2 分别为数字、字母、符号键盘
 */
public class PadTypeButton extends RadioButton {

	private static final String[] TITLES = { "数字", "字母", "符号" };

	public PadTypeButton(Context ctx, int type) {
		super(ctx);
		setText(TITLES[type]);
		setTextSize(15);
		setTextColor(0xFFFFFFFF);
		setGravity(Gravity.CENTER);
		// 不显示单选圆点，选中的按钮以背景色区分
		setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		StateListDrawable bg = new StateListDrawable();
		// StateListDrawable uses the first entry that matches, so the checked entry must come
		// before the empty catch-all set or a checked button would stay transparent.
		bg.addState(new int[] { android.R.attr.state_checked },
				new ColorDrawable(0xFF666666));
		bg.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
		setBackgroundDrawable(bg);
		// RadioGroup params with a fixed 56 by 31 dp size, for placement in a RadioGroup.
		setLayoutParams(new RadioGroup.LayoutParams(
				DisplayUtil.dp(ctx, 56), DisplayUtil.dp(ctx, 31)));
	}
}
