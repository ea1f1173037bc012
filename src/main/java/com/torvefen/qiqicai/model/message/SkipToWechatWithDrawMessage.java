/*
 * Holds a success description, enterprise number, phone, WeChat name and photo, and a bonus money
 * amount for a WeChat withdrawal, plus the inherited passport and client IP.
 */
package com.torvefen.qiqicai.model.message;

public class SkipToWechatWithDrawMessage extends PrivateMessage {

	private static final long serialVersionUID = 2500525037585851718L;

	private String drawSuccessDesc;

	public String getDrawSuccessDesc() {
		return drawSuccessDesc;
	}

	public void setDrawSuccessDesc(String drawSuccessDesc) {
		this.drawSuccessDesc = drawSuccessDesc;
	}

	/** -- 企业编号 -- */
	private Long enterpriseNo;

	public Long getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(Long enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	/** -- 手机号码 -- */
	private String phone;

	private String wechatName;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	private String wechatPhoto;
	 
	/**
	 * Money is held as a String, so its format is whatever the filling code writes, and any sum
	 * needs parsing first.
	 */
	private String bonusMoney;

	public String getBonusMoney() {
		return bonusMoney;
	}

	public void setBonusMoney(String bonusMoney) {
		this.bonusMoney = bonusMoney;
	}

	public String getWechatName() {
		return wechatName;
	}

	public void setWechatName(String wechatName) {
		this.wechatName = wechatName;
	}

	public String getWechatPhoto() {
		return wechatPhoto;
	}

	public void setWechatPhoto(String wechatPhoto) {
		this.wechatPhoto = wechatPhoto;
	}
}
