/*
 * Payment request message holding the trade number, amount, notify URL, target bet card number and
 * provider id, all as plain Strings with no checks.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 支付请求报文
 */
public class PayRequest extends PrivateMessage {

	private static final long serialVersionUID = -8475638792633370523L;
	
	private String outTradeNo;
	/**
	 * The amount is text, so it is not parsed or validated here, and this class does not fix its
	 * unit.
	 */
	private String money;
	private String notifyUrl;
	private String toBetCardNo;
	private String providerId;
	
	public String getMoney() {
		return money;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public String getProviderId() {
		return providerId;
	}
	public String getToBetCardNo() {
		return toBetCardNo;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}
	public void setToBetCardNo(String toBetCardNo) {
		this.toBetCardNo = toBetCardNo;
	}
}
