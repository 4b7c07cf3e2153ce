/*
 * Stand-in for the string helper of the com.way library: only the member this app calls.
 */
package com.way.util;

public class StringUtil {

	/** True for null or "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
