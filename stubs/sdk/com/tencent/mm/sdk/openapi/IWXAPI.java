/*
 * Stand-in for com.tencent.mm.sdk.openapi.IWXAPI of the WeChat SDK (libammsdk), which no registry
 * serves under this package. Only the members the app uses; made by WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	/** 发请求给微信；答复由微信启动本应用的 wxapi 页面带回 */
	boolean sendReq(BaseReq req);

	/** 从启动 wxapi 页面的 Intent 中取出答复交给 handler，没有答复时返回 false */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
