/*
 * Personal-info request message carrying mobile, enterprise number, verification code, card
 * number, real name, order id and two flags. It only stores values; no format check on mobile or
 * card number happens here.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 个人信息请求报文
 */
public class PersonInfoMessage extends PrivateMessage {

	private static final long serialVersionUID = 8907355745086107616L;
	
	private String mobile;
	private Long enterpriseNo;
	/**
	 * Starts as true, so a new message reports success until setIsSuccess is called with false.
	 */
	private Boolean isSuccess = true;
	private String verifyCode;
	private String cardNumber;
	private String realName;
	private String orderId;
	/**
	 * Starts null, unlike isSuccess, so unboxing getIsFill() into a boolean before it is set
	 * throws NullPointerException.
	 */
	private Boolean isFill;

	public Long getEnterpriseNo() {
		return enterpriseNo;
	}

	public String getMobile() {
		return mobile;
	}
	
	public Boolean getIsSuccess() {
		return isSuccess;
	}

	public String getVerifyCode() {
		return verifyCode;
	}
	
	public String getCardNumber() {
		return cardNumber;
	}

	public void setEnterpriseNo(Long enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public void setIsSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Boolean getIsFill() {
		return isFill;
	}

	public void setIsFill(Boolean isFill) {
		this.isFill = isFill;
	}
}
