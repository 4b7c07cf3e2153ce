/*
 * Static checks on user-entered strings: emptiness, minimum length, and whole-string
 * regular-expression matches for amounts, email addresses and mobile numbers, where each validate
 * method returns false for null.
 */
package com.brateria.android.java.toolkit;

/**
 * 输入校验工具
 */
public class SWVerificationUtil {

	/**
	 * null 或空串
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 为空或长度小于 minLength
	 */
	public static boolean isEmptyOrLessThanMinLength(String str, int minLength) {
		return isEmpty(str) || str.length() < minLength;
	}

	/**
	 * 是否为金额：数字，可带小数部分，如 100、100.5
	 */
	public static boolean validateIsAmount(String str) {
		// String.matches must match the whole string, so "100." and ".5" are rejected while
		// "100.5" passes.
		return str != null && str.matches("[0-9]+(\\.[0-9]+)?");
	}

	/**
	 * 是否为邮箱地址
	 */
	public static boolean validateIsEmail(String str) {
		return str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/**
	 * 是否为11位手机号码
	 */
	public static boolean validateIsMobile(String str) {
		return str != null && str.matches("1[0-9]{10}");
	}
}
