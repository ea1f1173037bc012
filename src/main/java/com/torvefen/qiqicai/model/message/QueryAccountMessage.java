/*
 * Holds an account summary for the inherited passport: total balance, cumulative bet spending,
 * bound phone, registration time and cash account number.
 */
package com.torvefen.qiqicai.model.message;

import java.util.Date;

public class QueryAccountMessage extends PrivateMessage {

	private static final long serialVersionUID = -8475638792633370523L;
	
	/**
	 * Primitive doubles default to 0.0, so an unset balance or spending total looks the same as a
	 * real zero.
	 */
	private double balance;				//总余额
	
	public double getBalance() {
		return balance;
	}
	private String bonusPhone;			//绑定用户手机号码
	/**
	 * The Date reference is stored and returned as is, so changing that object elsewhere also
	 * changes this message.
	 */
	private Date regTime;				//注册时间	
	private double sumBetMoney;			//累计消费金额

	public String getBonusPhone() {
		return bonusPhone;
	}

	public Date getRegTime() {
		return regTime;
	}

	public double getSumBetMoney() {
		return sumBetMoney;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setBonusPhone(String bonusPhone) {
		this.bonusPhone = bonusPhone;
	}

	public void setRegTime(Date regTime) {
		this.regTime = regTime;
	}

	public void setSumBetMoney(double sumBetMoney) {
		this.sumBetMoney = sumBetMoney;
	}
	/**
	 * 现金账户
	 */
	private String accountNo;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
}
