/*
 * Shows toasts with the custom toast layout. Every public method ends in show(), which inflates
 * the layout, puts the text into toast_txt and uses that view in place of the standard one before
 * showing it.
 */
package com.torvefen.qiqicai.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvefen.qiqicai.R;

/**
 * 自定义样式（布局toast）的提示
 */
public class ToastUtil {

	public static void showShortText(Context context, int resId) {
		show(context, context.getText(resId), Toast.LENGTH_SHORT);
	}

	public static void showShortText(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void showLongText(Context context, int resId) {
		show(context, context.getText(resId), Toast.LENGTH_LONG);
	}

	private static void show(Context context, CharSequence text, int duration) {
		View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
		((TextView) view.findViewById(R.id.toast_txt)).setText(text);
		// makeText sets the duration, and its default view is then replaced by the inflated one.
		Toast toast = Toast.makeText(context, text, duration);
		toast.setView(view);
		toast.show();
	}
}
