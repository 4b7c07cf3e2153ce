/*
 * Click handler that acts only on views tagged "switchSysKeyboard": it dismisses the PIN popup,
 * gives the field a text-password input type and focus, then asks the input method service to show
 * the system keyboard.
 */
package com.brateria.pinpad.main;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 密码键盘上的按钮点击监听器："switchSysKeyboard"按钮关闭密码键盘，改用系统键盘输入
 */
class SwitchKeyboardClickListener implements View.OnClickListener {

	private final PinPadKeyboard keyboard;

	SwitchKeyboardClickListener(PinPadKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if ("switchSysKeyboard".equals(v.getTag())) {
			SWPINPadEdit pinEdit = keyboard.pinEdit;
			pinEdit.closeKeyboard();
			// Leaving TYPE_NULL is what stops SWPINPadEdit.onTouchEvent from reopening the PIN
			// popup on later taps.
			pinEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pinEdit.requestFocus();
			InputMethodManager imm = (InputMethodManager) pinEdit.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(pinEdit, 0);
		}
	}
}
