/*
 * Stand-in for com.tencent.mm.sdk.modelbase.BaseResp of the WeChat SDK (libammsdk), which no registry
 * serves under this package. Only the members the app uses; Serializable so that the answer travels in
 * the Intent that starts the app's wxapi activity.
 */
package com.tencent.mm.sdk.modelbase;

import java.io.Serializable;

/** 微信的答复 */
public abstract class BaseResp implements Serializable {

	private static final long serialVersionUID = 1L;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;

	public String errStr;

	/** 对应请求的 transaction */
	public String transaction;
}
