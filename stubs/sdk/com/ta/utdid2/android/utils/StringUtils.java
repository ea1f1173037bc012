/*
 * Stand-in for com.ta.utdid2.android.utils.StringUtils of Alibaba's utdid SDK (the served
 * com.umeng.umsdk:utdid is obfuscated and has no such class). The one method the app calls.
 */
package com.ta.utdid2.android.utils;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() <= 0;
	}
}
