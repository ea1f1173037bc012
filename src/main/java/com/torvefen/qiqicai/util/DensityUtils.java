/*
 * Reads the screen's pixel width and height from the context's display metrics.
 */
package com.torvefen.qiqicai.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class DensityUtils {

	/**
	 * @return {宽, 高}，单位px
	 */
	public static int[] getDisplaySize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
