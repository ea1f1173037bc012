/*
 * Stand-in for com.googlez.framework.net.http.HttpManager, a framework that is not served by any registry.
 * A small working replacement written from the app's callers: send(...) runs doHttp() off the main
 * thread and delivers onResult(action, sendData, result) on the main thread with the same map.
 */
package com.googlez.framework.net.http;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class HttpManager {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private int action;

	private HashMap<String, Object> sendData;

	/** Does the request of getAction() with getSendData(); runs off the main thread. */
	public abstract Object doHttp();

	protected int getAction() {
		return action;
	}

	protected HashMap<String, Object> getSendData() {
		return sendData;
	}

	/**
	 * Runs doHttp() on a worker thread; progress (when not null) gets onProgress(true) before and
	 * onProgress(false) after, then resultTarget gets onResult. A throw from doHttp() becomes a null result.
	 */
	public void send(final Activity resultTarget, final Activity progress, final int action,
			final HashMap<String, Object> sendData) {
		this.action = action;
		this.sendData = sendData;
		final Handler main = new Handler(Looper.getMainLooper());
		if (progress != null) {
			main.post(new Runnable() {
				public void run() {
					progress.onProgress(true);
				}
			});
		}
		EXECUTOR.execute(new Runnable() {
			public void run() {
				Object result;
				try {
					result = doHttp();
				} catch (Throwable e) {
					result = null;
				}
				final Object answer = result;
				main.post(new Runnable() {
					public void run() {
						if (progress != null) {
							progress.onProgress(false);
						}
						resultTarget.onResult(action, sendData, answer);
					}
				});
			}
		});
	}
}
