/*
 * Private request shared by login, registration, SMS verification, third-party sign-in and
 * password change. Each action's fields sit side by side in one message. All fields are plain
 * get/set pairs, so any field not set stays null. The nested VerifyType enum says what an SMS code
 * is being checked for.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.LoginType;

/**
 * 登录、注册、短信验证码等用户请求报文
 */
public class LoginMessage extends PrivateMessage {

	private static final long serialVersionUID = 995452399198161014L;

	public LoginType getLoginType() {
		return loginType;
	}

	public void setLoginType(LoginType loginType) {
		this.loginType = loginType;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobileCode() {
		return mobileCode;
	}

	public void setMobileCode(String mobileCode) {
		this.mobileCode = mobileCode;
	}

	/**
	 * Paired with mobile and mobileCode, verifyType tells which SMS check is meant, such as
	 * REGISTER for binding during sign-up.
	 */
	public VerifyType getVerifyType() {
		return verifyType;
	}

	public void setVerifyType(VerifyType verifyType) {
		this.verifyType = verifyType;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * The password and new password are held exactly as given. No hashing or encryption happens in
	 * this class.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}

	public String getBaiduChannelId() {
		return baiduChannelId;
	}

	public void setBaiduChannelId(String baiduChannelId) {
		this.baiduChannelId = baiduChannelId;
	}

	public String getBaiduUserId() {
		return baiduUserId;
	}

	public void setBaiduUserId(String baiduUserId) {
		this.baiduUserId = baiduUserId;
	}

	/**
	 * This is a YES/NO string rather than a boolean, so compare it with "YES".equals(...) to stay
	 * null-safe.
	 */
	public String getIsWechatRegister() {
		return isWechatRegister;
	}

	public void setIsWechatRegister(String isWechatRegister) {
		this.isWechatRegister = isWechatRegister;
	}

	/**
	 * Here the member number is a String, while EnterpriseInfoMessage stores it as Long.
	 */
	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	/**
	 * 短信验证码类型
	 */
	public enum VerifyType {
		/** 手机验证 */
		VALIDMOBILE,
		/** 找回登录密码 */
		FOUNDLOGINPWD,
		/** 注册绑定 */
		REGISTER
	}

	/** 登录方式 */
	private LoginType loginType;

	/** 登录名 */
	private String loginName;

	/** 手机号码 */
	private String mobile;

	/** 短信验证码 */
	private String mobileCode;

	/** 验证类型 */
	private VerifyType verifyType;

	/** 验证码 */
	private String verifyCode;

	/** 第三方用户标识（微信openid） */
	private String userId;

	/** 第三方unionid */
	private String unionId;

	/** 姓名或昵称 */
	private String realName;

	/** 头像 */
	private String headImgUrl;

	/** MAN / WOMAN */
	private String sex;

	/** 身份证号 */
	private String cardNumber;

	/** 密码 */
	private String password;

	/** 新密码 */
	private String newpassword;

	/** 推送channelId */
	private String baiduChannelId;

	/** 推送userId */
	private String baiduUserId;

	/** 是否已通过微信注册 YES / NO */
	private String isWechatRegister;

	/** 会员编号 */
	private String enterpriseNo;
}
