/*
 * Reports a sign-in flag and a money amount. It extends TransMessage directly, so it has no
 * passport or client IP.
 */
package com.torvefen.qiqicai.model.message;

public class SignInMessage extends TransMessage {

	private static final long serialVersionUID = -6116376929664518941L;

	public Boolean getIsSign() {
		return isSign;
	}

	public void setIsSign(Boolean isSign) {
		this.isSign = isSign;
	}

	private Boolean isSign;
	
	/**
	 * Starts at 0, not null, unlike isSign.
	 */
	private Integer money = 0;

	public Integer getMoney() {
		return money;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}
}
