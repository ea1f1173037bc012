/*
 * Holds the values for a user draw: bet card number, bound account id, money amount, password,
 * plan date and real name, on top of the passport and client IP inherited from PrivateMessage.
 */
package com.torvefen.qiqicai.model.message;

public class UserDrawMessage extends PrivateMessage {

	private static final long serialVersionUID = 6038205916679860965L;

	private String betCardNo;

	private Long bindAccountId;

	private Integer money;

	private String password;

	/**
	 * The plan date is a String, not a Date, so its format is whatever the filling code uses, and
	 * it is not parsed here.
	 */
	private String planDate;

	private String realName;

	public String getBetCardNo() {
		return betCardNo;
	}

	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}

	public Long getBindAccountId() {
		return bindAccountId;
	}

	public void setBindAccountId(Long bindAccountId) {
		this.bindAccountId = bindAccountId;
	}

	public Integer getMoney() {
		return money;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

}
