/*
 * Password format check: 4 to 30 ASCII letters or digits; null fails.
 */
package com.renrovik.p2p.etongdai.util;

/**
 * 输入格式校验
 */
public class CheckUtils {

	/**
	 * 是否为4-30位字母和数字
	 */
	public static boolean isPassword(String str) {
		return str != null && str.matches("[A-Za-z0-9]{4,30}");
	}
}
