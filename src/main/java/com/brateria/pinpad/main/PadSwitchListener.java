/*
 * Swaps the sub-keypad shown in a PinPadKeyboard when its radio group changes. It removes and
 * drops the keypad for the old currentPad, then creates one if needed and adds the keypad whose
 * button id (1, 2 or 3) was checked. It reads and writes the owner's package-private fields
 * directly.
 */
package com.brateria.pinpad.main;

import android.widget.RadioGroup;

import com.brateria.pinpad.widget.keypad.LetterPad;
import com.brateria.pinpad.widget.keypad.NumberPad;
import com.brateria.pinpad.widget.keypad.SymbolPad;

/**
 * 切换数字、字母与字符键盘
 */
class PadSwitchListener implements RadioGroup.OnCheckedChangeListener {

	final PinPadKeyboard owner;

	PadSwitchListener(PinPadKeyboard owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (owner.currentPad != checkedId) {
			switch (owner.currentPad) {
			case 1:
				owner.removeView(owner.numberPad);
				owner.numberPad = null;
				break;
			case 2:
				owner.removeView(owner.letterPad);
				owner.letterPad = null;
				break;
			case 3:
				owner.removeView(owner.symbolPad);
				owner.symbolPad = null;
				break;
			default:
				break;
			}
		}

		// currentPad must be updated before the new pad is added, because onKeyClick uses it to
		// choose the keyLayouts row and the ids of the special keys.
		owner.currentPad = checkedId;
		switch (checkedId) {
		case 1:
			if (owner.numberPad == null) {
				owner.numberPad = new NumberPad(owner.getContext(),
						owner.pinEdit.getPadStyle(), owner);
			}

			// 每次显示数字键盘时打乱数字键顺序
			owner.keyLayouts[0] = owner.shuffleKeys(owner.keyLayouts[0]);
			// keyLayouts[0] is shuffled in place, so onKeyClick later maps a key id to the same
			// shuffled digit shown on this pad.
			owner.numberPad.setKeys(owner.keyLayouts[0]);
			owner.addView(owner.numberPad);
			break;
		case 2:
			if (owner.letterPad == null) {
				// Letter and symbol pads receive their layout once, at construction, and are never
				// shuffled.
				owner.letterPad = new LetterPad(owner.getContext(),
						owner.pinEdit.getPadStyle(), owner,
						owner.keyLayouts[checkedId - 1]);
			}
			owner.addView(owner.letterPad);
			break;
		case 3:
			if (owner.symbolPad == null) {
				owner.symbolPad = new SymbolPad(owner.getContext(),
						owner.pinEdit.getPadStyle(), owner,
						owner.keyLayouts[checkedId - 1]);
			}
			owner.addView(owner.symbolPad);
			break;
		default:
			break;
		}

	}

}
