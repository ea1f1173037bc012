/*
 * Stand-in for com.tencent.open.utils.ThreadManager of the QQ open SDK, which no registry serves.
 */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadManager {

	private ThreadManager() {
	}

	/** 主线程的 Handler */
	public static Handler getMainHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
