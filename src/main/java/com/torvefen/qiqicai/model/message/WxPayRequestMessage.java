/*
 * Carries the amount out to the server and the prepay parameters back. PayChoiceActivity copies
 * the seven fields, appId through sign, one to one into the WeChat SDK PayReq. None of them is
 * checked or changed on the client.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 微信支付请求报文
 */
public class WxPayRequestMessage extends PayRequestMessage {

	private static final long serialVersionUID = -1600072945193556823L;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * 微信预支付参数，发起微信支付用
	 */
	private String appId;
	private String partnerId;
	private String prepayId;
	private String nonceStr;
	private String timeStamp;
	private String packageValue;
	/**
	 * Passed through unchanged; the client never computes or verifies it.
	 */
	private String sign;
}
