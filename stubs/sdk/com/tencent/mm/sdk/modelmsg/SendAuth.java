/*
 * Stand-in for com.tencent.mm.sdk.modelmsg.SendAuth of the WeChat SDK (libammsdk), which no registry
 * serves under this package. Only the members the app uses.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** 微信授权登录 */
public final class SendAuth {

	private SendAuth() {
	}

	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {

		private static final long serialVersionUID = 1L;

		/** 授权码，用来换 access_token */
		public String code;
		public String state;
	}
}
