/*
 * Fixed-size button labelled for switching to the system keyboard; no click handling is set here.
 */
package com.brateria.pinpad.widget.button;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brateria.pinpad.util.DisplayUtil;

/**
 * 切换到系统键盘的按钮
 */
public class SwitchKeyboardButton extends Button {

	public SwitchKeyboardButton(Context ctx) {
		super(ctx);
		setText("系统键盘");
		setTextSize(14);
		setGravity(Gravity.CENTER);
		// LinearLayout params with a size of 111 by 31 dp, so the parent is a LinearLayout.
		setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dp(ctx,
				111), DisplayUtil.dp(ctx, 31)));
	}
}
