/*
 * Static helpers for dp-to-px conversion, hiding the soft keyboard, sizing dialog-style
 * activities, reading the app's version code, counting calendar days between dates, and storing
 * strings in the private SharedPreferences file PREFERENCE_NAME. The version and preference
 * helpers get their context from QiQiApp.getContext(), so that context must already be available.
 */
package com.torvefen.qiqicai.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.torvefen.qiqicai.QiQiApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统工具：尺寸换算、输入法、本地存储、版本
 */
public class SystemUtil {

	/**
	 * 本地存储文件名，与BasicActivity.getSharedPreferences()相同
	 */
	private static final String PREFERENCE_NAME = "com.torvefen.msclient";

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
		// which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 收起view所在窗口的输入法
	 */
	public static void hideInputWindow(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 对话框样式的Activity宽度设为屏幕宽度的85%
	 */
	public static void setDialogActiviWidthPercent(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.width = (int) (dm.widthPixels * 0.85);
		// The attributes must be set back on the window for the new width to take effect; nothing
		// but the width changes.
		activity.getWindow().setAttributes(lp);
	}

	public static int getAppVersionCode() {
		Context context = QiQiApp.getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// Any failure to look up the package gives 0.
			return 0;
		}
	}

	/**
	 * 两个日期相差的天数（按日历日计）
	 */
	public static int daysBetween(Date start, Date end) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Formatting with yyyyMMdd and parsing back drops the time of day, so only calendar dates
		// count.
		long s = sdf.parse(sdf.format(start)).getTime();
		long e = sdf.parse(sdf.format(end)).getTime();
		// Rounding instead of truncating absorbs days of 23 or 25 hours around daylight-saving
		// changes; a start after the end gives a negative count.
		return (int) Math.round((e - s) / (1000d * 3600 * 24));
	}

	private static SharedPreferences getPreferences() {
		return QiQiApp.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static void savePreference(String key, String value) {
		// commit() writes synchronously; removePreference does the same.
		getPreferences().edit().putString(key, value).commit();
	}

	public static String loadPreference(String key) {
		// A missing key gives null.
		return getPreferences().getString(key, null);
	}

	public static void removePreference(String key) {
		getPreferences().edit().remove(key).commit();
	}
}
