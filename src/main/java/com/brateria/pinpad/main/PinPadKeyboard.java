/*
 * A vertical keypad container for PIN entry. It stacks a PinDisplay bound to the SWPINPadEdit, a
 * bar holding either a system-keyboard switch or a title, and a radio group whose buttons 1 to 3
 * select the number, letter and symbol pads through PadSwitchListener. Key presses arrive in
 * onKeyClick, which maps a key's view id through keyLayouts for the current pad. Each typed
 * character is shown as "*" in the display, and the real value goes to a MaskReplaceTask posted on
 * a Handler, while a deletion clears the matching slot in pinEdit.passwordChars. currentPad is
 * shared with PadSwitchListener.
 */
package com.brateria.pinpad.main;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brateria.pinpad.interfaces.OnKeyClickListener;
import com.brateria.pinpad.util.DisplayUtil;
import com.brateria.pinpad.widget.button.PadTypeButton;
import com.brateria.pinpad.widget.button.SwitchKeyboardButton;
import com.brateria.pinpad.widget.display.PinDisplay;
import com.brateria.pinpad.widget.keypad.LetterPad;
import com.brateria.pinpad.widget.keypad.NumberPad;
import com.brateria.pinpad.widget.keypad.SymbolPad;

import java.security.SecureRandom;

/**
 * 密码键盘，承载所有键盘元素的一个容器布局，在此布局内进行添加，删除，替换字符等操作
 * 
 * 
 * 
 */
public final class PinPadKeyboard extends LinearLayout implements
		OnKeyClickListener {

	/**
	 * 按键点击监听器
	 */
	private OnClickListener clickListener = new SwitchKeyboardClickListener(this);
	/**
	 * 切换键盘种类监听器
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new PadSwitchListener(
			this);
	/**
	 * 密码键盘输入的普通编辑框
	 */
	SWPINPadEdit pinEdit;

	LetterPad letterPad;
	NumberPad numberPad;
	SymbolPad symbolPad;

	/**
	 * 数字，字母与字符的键值数组
	 */
	String[][] keyLayouts = {
			// key1
			{ "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" },
			// key2
			{ "q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "a", "s", "d",
					"f", "g", "h", "j", "k", "l", "z", "x", "c", "v", "b",
					"n", "m", " " },
			// key3
			{ "~", "`", "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_",
					"-", "+", "=", "{", "}", "[", "]", "|", "\\", ":", ";",
					"\"", "'", "<", ">", ",", ".", "?", "/", } };

	/**
	 * Stays -1 until the radio group's first check; the values 1 to 3 equal the button ids and
	 * select the keyLayouts row currentPad - 1.
	 */
	int currentPad = -1;
	/**
	 * 密码键盘显示密码框，以输入的密码自动填充的内容将显示在其中，真正的密码在SWPINPadEdit的数组中
	 */
	protected PinDisplay passwordDisplay;

	public PinPadKeyboard(Context ctx, SWPINPadEdit pinEdit) {
		super(ctx);
		this.pinEdit = pinEdit;
		// 初始化布局
		buildLayout();
	}

	/**
	 * 初始化布局
	 */
	private void buildLayout() {

		this.setOrientation(VERTICAL);
		// 键盘新布局
		this.setLayoutParams(new LayoutParams(-1, -2));
		if (Build.VERSION.SDK_INT >= 11) {
			// With splitting off, a second finger's touch is not sent to another child, so two
			// keys cannot be pressed at once; the method exists only from API 11.
			this.setMotionEventSplittingEnabled(false);
		}
		int padding = DisplayUtil.dp(getContext(), 7);
		// 整个键盘的边距
		this.setPadding(padding, padding, padding, padding);
		// 加密显示框
		passwordDisplay = new PinDisplay(getContext());
		// 监听editText
		passwordDisplay.bindEdit(pinEdit);
		// 接管键盘
		passwordDisplay.bindKeyboard(this);
		addView(passwordDisplay);

		// 水平布局，把系统键盘按钮、标题、类型切换按钮水平显示
		LinearLayout keyboardBar = new LinearLayout(getContext());
		keyboardBar.setOrientation(HORIZONTAL);
		keyboardBar.setGravity(Gravity.CENTER_VERTICAL);
		// 水平布局放到整个键盘中
		LayoutParams lp = new LayoutParams(-1, -2);
		lp.setMargins(0, DisplayUtil.dp(getContext(), 7),
				DisplayUtil.dp(getContext(), 7), 0);
		keyboardBar.setLayoutParams(lp);

		if (Build.VERSION.SDK_INT >= 11) {
			keyboardBar.setMotionEventSplittingEnabled(false);
		}

		if (pinEdit.isSwitchSysKeyboardEnabled()) {
			SwitchKeyboardButton switchKBBtn = new SwitchKeyboardButton(
					getContext());
			switchKBBtn.setTag("switchSysKeyboard");
			switchKBBtn.setOnClickListener(clickListener);
			keyboardBar.addView(switchKBBtn);
		} else {
			TextView tv = new TextView(getContext());
			tv.setLayoutParams(new LayoutParams(DisplayUtil.dp(getContext(),
					111), DisplayUtil.dp(getContext(), 31)));
			tv.setTextColor(0xFFFFFFFF);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(16);
			tv.setText("密码键盘 V1.0");
			keyboardBar.addView(tv);
		}

		// 键盘类型切换按钮RadioGroup
		final RadioGroup rg = new RadioGroup(getContext());
		LayoutParams layoutParams = new LayoutParams(-1, -2);
		layoutParams.setMargins(DisplayUtil.dp(getContext(), 7), 0, 0, 0);
		rg.setLayoutParams(layoutParams);
		rg.setOrientation(HORIZONTAL);
		// The listener has to be set before any button is checked below, or the first pad would
		// never be added.
		rg.setOnCheckedChangeListener(checkedListener);
		rg.setGravity(Gravity.CENTER_VERTICAL);
		// 三个切换子键盘类型(数字、字母与字符)的按钮
		PadTypeButton numBtn = new PadTypeButton(getContext(), 0);
		numBtn.setId(1);
		rg.addView(numBtn);
		PadTypeButton lettBtn = new PadTypeButton(getContext(), 1);
		lettBtn.setId(2);
		rg.addView(lettBtn);
		PadTypeButton sysmBtn = new PadTypeButton(getContext(), 2);
		sysmBtn.setId(3);
		rg.addView(sysmBtn);

		keyboardBar.addView(rg);
		// 把水平布局添加到整个键盘中
		addView(keyboardBar);
		// 如果键盘类型是数字键盘，则禁用另外两个键盘选项按钮
		if (1 == pinEdit.getKeyboardType()) {
			// Checking numBtn fires PadSwitchListener, which builds, shuffles and adds the number
			// pad, so the keyboard always opens on digits.
			numBtn.setChecked(true);
			lettBtn.setEnabled(false);
			sysmBtn.setEnabled(false);
			// 如果键盘类型是数字与字母键盘，则禁用字符键盘选项按钮
		} else {
			numBtn.setChecked(true);
			if (2 == pinEdit.getKeyboardType()) {
				sysmBtn.setEnabled(false);
			}
		}

	}

	/**
	 * 运用特殊字符来替换输入的真实字符
	 * 
	 * @param mask
	 *            替换的特殊字符
	 * @param index
	 *            替换字符在密码框编辑处的位置（索引）
	 */
	private void replaceMask(final String mask, final int index) {
		// The Handler uses the calling thread's Looper, so the mask replacement runs after the
		// current click has finished.
		Handler handler = new Handler();
		handler.post(new MaskReplaceTask(
				this, index, mask));
	}

	/**
	 * Swaps each position with a random position anywhere in the array, using SecureRandom; the
	 * array is changed in place and also returned.
	 */
	String[] shuffleKeys(String[] keys) {
		int length = keys.length;
		SecureRandom r = new SecureRandom();
		for (int i = 0; i < length; i++) {
			int num = r.nextInt(length);
			String temp = keys[i];
			keys[i] = keys[num];
			keys[num] = temp;
		}
		return keys;
	}

	@Override
	public void onKeyClick(View v) {
		// The view id doubles as the key index: below the layout size it indexes keyLayouts, and
		// above it marks special keys, for example 10 for done and 11 for delete on the number
		// pad.
		int tag = v.getId();
		// 完成键
		if ((1 == currentPad && 10 == tag)
				|| (2 == currentPad && 29 == tag)
				|| (3 == currentPad && 33 == tag)) {
			pinEdit.closeKeyboard();
		// 删除键
		} else if ((1 == currentPad && 11 == tag)
				|| (2 == currentPad && 27 == tag)
				|| (3 == currentPad && 32 == tag)) {
			int length = passwordDisplay.getText().length();
			if (length > 0) {
				// Only the last character can be removed, and its slot in passwordChars has the
				// same index, so the array stays in step with the display length.
				passwordDisplay.getText().delete(length - 1, length);
				pinEdit.passwordChars[length - 1] = null;
			}

		// 清空
		} else if (9777 == tag) {
			// The loop stops at the first empty slot, because input only appends at the end and
			// deletes from the end, which keeps the filled slots contiguous from index 0.
			for (int i = 0; i < pinEdit.passwordChars.length; i++) {
				if (pinEdit.passwordChars[i] != null) {
					pinEdit.passwordChars[i] = null;
				} else {
					break;
				}
			}
		} else {
			// On the letter pad, for example, id 26 gives keyLayouts[1][26], the space key.
			if (passwordDisplay.getText().length() < pinEdit.getMaxLength()) {
				String temp = keyLayouts[currentPad - 1][tag];
				passwordDisplay.getText().append("*");
				// The index passed is that of the "*" just appended, so MaskReplaceTask knows
				// which position the real character belongs to.
				replaceMask(temp, passwordDisplay.getText().length() - 1);
			}
		}

	}
}
