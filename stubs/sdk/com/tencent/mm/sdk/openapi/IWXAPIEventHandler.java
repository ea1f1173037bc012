/*
 * Stand-in for com.tencent.mm.sdk.openapi.IWXAPIEventHandler of the WeChat SDK (libammsdk), which no
 * registry serves under this package. Implemented by the app's wxapi activities.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

	/** 微信发给本应用的请求 */
	void onReq(BaseReq req);

	/** 本应用请求的答复 */
	void onResp(BaseResp resp);
}
