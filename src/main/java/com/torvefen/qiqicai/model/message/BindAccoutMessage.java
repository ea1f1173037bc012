/*
 * Private request to bind a bank card, carrying bank type, region, subbranch, card number and
 * holder name. Every field is a plain get/set pair, and no validation is done in this class.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.BankType;

/**
 * 绑定银行卡请求报文
 */
public class BindAccoutMessage extends PrivateMessage {

	private static final long serialVersionUID = -6507450344745903774L;

	public BankType getBank() {
		return bank;
	}

	public void setBank(BankType bank) {
		this.bank = bank;
	}

	/**
	 * The province is sent as a numeric id, while the city is free text.
	 */
	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSubbranch() {
		return subbranch;
	}

	public void setSubbranch(String subbranch) {
		this.subbranch = subbranch;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	/** 银行 */
	private BankType bank;

	/** 省份 */
	private Long provinceId;

	/** 城市 */
	private String city;

	/** 支行 */
	private String subbranch;

	/** 卡号 */
	private String accountNo;

	/** 开户人 */
	private String realName;
}
