/*
 * Static string helpers: null-safe comparisons, regex checks for mobile numbers, email addresses
 * and ID card numbers, number and date formatting, weekday names, phone masking and lenient number
 * parsing.
 */
package com.torvefen.qiqicai.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	/**
	 * The local part allows word characters, dots, plus and minus; the domain needs at least one
	 * dot.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	public static boolean isNullOrEmpty(String str) {
		// A string of only whitespace also counts as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean equals(String a, String b) {
		// Two nulls are equal; null never equals a non-null string.
		return a == null ? b == null : a.equals(b);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	public static boolean isMobile(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	/**
	 * 身份证号：15位数字，或17位数字加校验位
	 */
	public static boolean isIdentificationCard(String str) {
		return str != null && ID_CARD.matcher(str).matches();
	}

	public static String formatDouble(String pattern, double value) {
		return new DecimalFormat(pattern).format(value);
	}

	public static String formatDate(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 星期几，如"周三"
	 */
	public static String getWeek(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEKS
		// starting from 周日.
		return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 隐藏手机号中间四位：138****8000
	 */
	public static String phoneToShiel(String phone) {
		// Null or shorter strings come back unchanged.
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		// Keeps the first three and last four characters; a string longer than 11 still gets only
		// four stars in the middle.
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	public static double strToDouble(String str) {
		try {
			// Null, blank or unparsable input falls into the catch and gives 0.
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
