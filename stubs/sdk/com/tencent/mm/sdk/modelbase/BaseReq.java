/*
 * Stand-in for com.tencent.mm.sdk.modelbase.BaseReq of the WeChat SDK (libammsdk), which no registry
 * serves under this package. Only the members the app uses.
 */
package com.tencent.mm.sdk.modelbase;

/** 发给微信的请求 */
public abstract class BaseReq {

	/** 请求的唯一标识，随答复带回 */
	public String transaction;
}
