/*
 * Carries a WeChat withdrawal request. It holds the enterprise number, money, a withdrawal union
 * id, a phone with a verify code and its LoginMessage.VerifyType, and a provider id, plus the
 * inherited passport and client IP.
 */
package com.torvefen.qiqicai.model.message;

public class WechatWithDrawMessage extends PrivateMessage {

	private static final long serialVersionUID = 954223401680895260L;
	/** -- 企业编号 -- */
	private Long enterpriseNo;

	/**
	 * Held as a String, so any amount arithmetic needs parsing first.
	 */
	private String money;

	public Long getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(Long enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	/**
	 * Parses the text with Long.valueOf, so "42" becomes 42L. Null or non-numeric text throws
	 * NumberFormatException and leaves the field unchanged.
	 */
	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = Long.valueOf(enterpriseNo);
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getWithDrawUnionId() {
		return withDrawUnionId;
	}

	public void setWithDrawUnionId(String withDrawUnionId) {
		this.withDrawUnionId = withDrawUnionId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public LoginMessage.VerifyType getVerifyType() {
		return verifyType;
	}

	public void setVerifyType(LoginMessage.VerifyType verifyType) {
		this.verifyType = verifyType;
	}

	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	private String withDrawUnionId;
	
	/** -- 手机号码 -- */
	private String phone;

	/** -- 验证码 -- */
	private String verifyCode;

	/** -- 验证类型 -- */
	private LoginMessage.VerifyType verifyType;
	/** -- 支付方式 -- */
	private String providerId;
}
