/*
 * An EditText for money amounts. On construction it switches the keyboard to decimal digits and
 * installs a single InputFilter. The filter refuses an edit that breaks the amount rules by
 * returning an empty string, and lets any other edit through. The filter reads decimalNum and
 * maxLength on every keystroke, so values changed through the setters apply from the next edit
 * without rebuilding the filter.
 */
package com.brateria.android.toolkit.widget.editText;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

public class SWMoneyEditText extends EditText {
	private int decimalNum = 2;//小数位
	private int maxLength = 10;//最多位数
	
	
	public SWMoneyEditText(Context context) {
		super(context);
		initView();
	}
	
	public SWMoneyEditText(Context context,AttributeSet attrs){
		super(context,attrs);
		initView();
	}
	
	private void initView() {
		this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		if (this.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
			InputFilter mFilter = new InputFilter() {
				/**
				 * @param source:将要输入的字符串
				 * @param start：输入字符的开始位置
				 * @param end：输入字符的结束位置
				 * @param dest:输入之前EditText中的内容
				 * @param dstart：输入之前光标在EditText中的开始位置
				 * @param dend：输入之前光标在EditText中的结束位置
				 */
				@Override
				public CharSequence filter(CharSequence source, int start,
						int end, Spanned dest, int dstart, int dend) {
					String srcText = dest.toString();
					int dianIndex = srcText.indexOf(".");// 返回指定字符在此字符串中第一次出现处的索引
					// The check uses the length before the edit, so with maxLength 10 the tenth
					// character is still accepted and an eleventh is refused; deleting still works
					// because its replacement is already empty.
					if (dest.length() >= maxLength) {
						return "";
					}
					if (dstart == 0 && source.equals( ".")) {
						return "";
					}
					if (dianIndex != -1) {
						/**
						 * dest为整个字符串，而source为追加的的字符串,当前小数位不够，但是dstart<=dianIndex则可以添加
						 */
						String tem = dest.toString().substring(dianIndex + 1);
						// With decimalNum 2 and text "3.14", a digit typed after the point is
						// refused, while a digit typed before it (dstart <= dianIndex) is still
						// allowed.
						if (tem.length() >= decimalNum && dstart > dianIndex) {
							return "";
						}
						/**
						 * dest为第一个输入的数字，source在光标之前插入"0"即 即027，或光标在"."之前，此时dstart==dianIndex
						 * 禁止输入：dest不能只是单个"0",如果有小数点,整数部分不能以"0"开头,也不能在开头的"0"之后插入"0"
						 */
						if (dest.toString().length() > 0
								&& source.equals("0") && dstart <= dianIndex
								&& (dstart == 0 || srcText.startsWith("0"))) {
							// A "0" is refused at the start of the integer part, or anywhere in it
							// once the text starts with "0", so "0.5" cannot become "00.5".
							return "";
						}
					} else {
						/**
						 * 禁止输入：dest无小数点，当前位数超过最大值，当前输入为".",光标未超过小数位的小数点位置
						 */
						if (dest.toString().length() > (decimalNum + 1)
								&& source.equals(".")
								&& dstart < (dest.length() - decimalNum)) {
							// A point is refused where it would leave more than decimalNum digits
							// after it: for "12345" with decimalNum 2, a point at position 2 would
							// give three decimals, while position 3 gives "123.45".
							return "";
						}
						/**
						 * 禁止输入：dest无小数点，当前输入的第一个数字不能是"0"，当前输入为"0"
						 */
						if (dest.toString().startsWith("0") && source.equals("0") && dstart<=1) {
							// Without a point, a "0" typed at position 0 or 1 of a text that
							// starts with "0" is refused, so "0" cannot become "00".
							return "";
						}
					}

					return null;
				}

			};
			// setFilters replaces any filters set earlier, including one from a maxLength
			// attribute.
			this.setFilters(new InputFilter[] { mFilter });
		}
	}

	public int getDecimalNum() {
		return decimalNum;
	}

	public void setDecimalNum(int decimalNum) {
		this.decimalNum = decimalNum;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	
	
}
