/*
 * Single-line box shown with the keypad and changed only by code, since focus, long-press and
 * cursor are turned off. bindEdit copies the field's current masked text, then after each change
 * to this box calls SWPINPadEdit.setMaskLength with the new length, so the field shows as many
 * asterisks as this box holds. bindKeyboard only stores the keyboard reference.
 */
package com.brateria.pinpad.widget.display;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brateria.pinpad.main.PinPadKeyboard;
import com.brateria.pinpad.main.SWPINPadEdit;
import com.brateria.pinpad.util.DisplayUtil;

/**
 * 密码键盘上方的密码显示框，每个已输入的字符显示为一个"*"，并保持与SWPINPadEdit的显示同步
 */
public class PinDisplay extends EditText {

	/**
	 * 所属的密码键盘
	 */
	private PinPadKeyboard keyboard;

	public PinDisplay(Context ctx) {
		super(ctx);
		// 只由密码键盘修改，不接收焦点与系统键盘输入
		setFocusable(false);
		setFocusableInTouchMode(false);
		setLongClickable(false);
		setCursorVisible(false);
		setSingleLine(true);
		setGravity(Gravity.CENTER_VERTICAL);
		setTextColor(0xFF333333);
		setBackgroundColor(0xFFFFFFFF);
		setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtil.dp(ctx,
				40)));
	}

	/**
	 * 监听editText：显示编辑框当前的掩码，此后每次增删都同步到编辑框
	 */
	public void bindEdit(final SWPINPadEdit edit) {
		// The initial copy happens before the watcher is added, so it does not call setMaskLength
		// back.
		setText(edit.getText());
		addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the length crosses over; the characters in this box never reach the field.
				edit.setMaskLength(s.length());
			}
		});
	}

	/**
	 * 接管键盘
	 */
	public void bindKeyboard(PinPadKeyboard keyboard) {
		this.keyboard = keyboard;
	}
}
