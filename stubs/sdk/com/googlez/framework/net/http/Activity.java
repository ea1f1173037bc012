/*
 * Stand-in for com.googlez.framework.net.http.Activity, a framework that is not served by any registry.
 * A small working replacement written from the app's callers: the base of every screen, which
 * HttpManager.send(...) reports to.
 */
package com.googlez.framework.net.http;

import java.util.HashMap;

public abstract class Activity extends android.app.Activity {

	/** Called on the main thread before (true) and after (false) a request that names this screen as its progress target. */
	public abstract void onProgress(boolean isInProgress);

	/** Called on the main thread with the answer of a request; a null result means it failed. */
	public boolean onResult(int action, HashMap<String, Object> sendData, Object result) {
		return true;
	}
}
