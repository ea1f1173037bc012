/*
 * Stand-in for com.tencent.tauth.IUiListener of the QQ open SDK, which no registry serves.
 * Exactly the three callbacks the app implements.
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
