/*
 * Stand-in for com.tencent.mm.sdk.modelmsg.WXWebpageObject of the WeChat SDK (libammsdk), which no
 * registry serves under this package. Only the members the app uses.
 */
package com.tencent.mm.sdk.modelmsg;

/** 分享的网页 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;
}
