/*
 * Deferred write of one real character into the field's passwordChars; run() does the store, and
 * index must lie inside that array or an ArrayIndexOutOfBoundsException is thrown.
 */
package com.brateria.pinpad.main;

/**
 * 键盘已在显示框中追加了"*"，此任务把真实字符存入SWPINPadEdit的密码数组的对应位置
 */
class MaskReplaceTask implements Runnable {

	private final PinPadKeyboard keyboard;
	private final int index;
	private final String ch;

	MaskReplaceTask(PinPadKeyboard keyboard, int index, String ch) {
		this.keyboard = keyboard;
		this.index = index;
		this.ch = ch;
	}

	@Override
	public void run() {
		keyboard.pinEdit.passwordChars[index] = ch;
	}
}
