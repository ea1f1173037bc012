/*
 * Serializable holder for the logged-in user's identity and account figures, filled and read only
 * through plain getters and setters. All money fields are Long amounts in fen (hundredths of a
 * yuan), and the counts are Integers, so any of them can be null if the source left them unset.
 * Screens treat a null passport from QiQiApp.getPassport() as "not logged in" and read the
 * enterprise number from it when they build validation requests.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;

/**
 * 登录用户的凭证及账户信息，金额单位为分
 */
public class Passport implements Serializable {

	private static final long serialVersionUID = -3406268437126426853L;

	/**
	 * MainActivity copies this into LotteryValidateMessage when asking whether a company red
	 * packet can be claimed.
	 */
	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * The value is in fen, so 12345 means 123.45 yuan; divide by 100 for display.
	 */
	public Long getBalanceMoney() {
		return balanceMoney;
	}

	public void setBalanceMoney(Long balanceMoney) {
		this.balanceMoney = balanceMoney;
	}

	/**
	 * Also in fen; it is kept apart from balanceMoney, which holds the whole account balance.
	 */
	public Long getBonusMoney() {
		return bonusMoney;
	}

	public void setBonusMoney(Long bonusMoney) {
		this.bonusMoney = bonusMoney;
	}

	/**
	 * The amount won in the previous draw issue, in fen.
	 */
	public Long getPreIssueBonusMoney() {
		return preIssueBonusMoney;
	}

	public void setPreIssueBonusMoney(Long preIssueBonusMoney) {
		this.preIssueBonusMoney = preIssueBonusMoney;
	}

	/**
	 * The Integer counts are boxed, so unboxing them while null throws a NullPointerException.
	 */
	public Integer getCurrentDayCount() {
		return currentDayCount;
	}

	public void setCurrentDayCount(Integer currentDayCount) {
		this.currentDayCount = currentDayCount;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * The rate is text holding a percentage number, not a fraction, so it has to be parsed before
	 * any arithmetic.
	 */
	public String getAppDefaultServiceFeeRate() {
		return appDefaultServiceFeeRate;
	}

	public void setAppDefaultServiceFeeRate(String appDefaultServiceFeeRate) {
		this.appDefaultServiceFeeRate = appDefaultServiceFeeRate;
	}

	/**
	 * 会员编号
	 */
	private String enterpriseNo;

	private String loginName;

	private String nickName;

	private String mobileNo;

	private String headImgUrl;

	/**
	 * MAN / WOMAN
	 */
	private String sex;

	private String email;

	/**
	 * 账户余额（分）
	 */
	private Long balanceMoney;

	/**
	 * 可提现奖金（分）
	 */
	private Long bonusMoney;

	/**
	 * 上期中奖金额（分）
	 */
	private Long preIssueBonusMoney;

	/**
	 * 今日获得红包数
	 */
	private Integer currentDayCount;

	/**
	 * 获得红包总数
	 */
	private Integer totalCount;

	/**
	 * 服务费率（百分数）
	 */
	private String appDefaultServiceFeeRate;
}
