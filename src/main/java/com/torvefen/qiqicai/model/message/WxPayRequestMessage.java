package com.torvefen.qiqicai.model.message;

/**
 * 微信支付请求报文
 */
public class WxPayRequestMessage extends PayRequestMessage {

	private static final long serialVersionUID = -1600072945193556823L;
}
