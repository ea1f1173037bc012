/*
 * Stand-in for com.tencent.mm.sdk.modelmsg.SendMessageToWX of the WeChat SDK (libammsdk), which no
 * registry serves under this package. Only the members the app uses.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** 分享到微信 */
public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		/** 朋友圈；默认 0 为好友会话 */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}

	public static class Resp extends BaseResp {

		private static final long serialVersionUID = 1L;
	}
}
