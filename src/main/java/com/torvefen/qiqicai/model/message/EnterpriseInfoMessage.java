/*
 * Private request to change member details or bind a phone, carrying member number, profile
 * fields, mobile with SMS code, a verification code, and a base64 head image with its file name.
 * Fields are plain get/set pairs and stay null until set.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 修改会员信息、绑定手机请求报文
 */
public class EnterpriseInfoMessage extends PrivateMessage {

	private static final long serialVersionUID = -542227464283086370L;

	public Long getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(Long enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	/**
	 * String overload parses with Long.valueOf, so "10086" stores 10086L. Null, blank or
	 * non-numeric text throws NumberFormatException and leaves the old value in place.
	 */
	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = Long.valueOf(enterpriseNo);
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getMobileCode() {
		return mobileCode;
	}

	public void setMobileCode(String mobileCode) {
		this.mobileCode = mobileCode;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getImgData() {
		return imgData;
	}

	/**
	 * imgData holds the whole image as base64 text, about four characters for every three image
	 * bytes.
	 */
	public void setImgData(String imgData) {
		this.imgData = imgData;
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	/** 会员编号 */
	private Long enterpriseNo;

	/** 昵称 */
	private String nickName;

	/** MAN / WOMAN */
	private String sex;

	/** 邮箱 */
	private String email;

	/** 手机号码 */
	private String mobileNo;

	/** 短信验证码 */
	private String mobileCode;

	/** 验证码 */
	private String verifyCode;

	/** 头像图片（base64） */
	private String imgData;

	/** 头像文件名 */
	private String imgName;
}
