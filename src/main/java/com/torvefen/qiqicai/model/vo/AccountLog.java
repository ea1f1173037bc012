/*
 * Holds one account transaction record as plain fields: a reference id, a bet id, the time, the
 * transaction type and trade mode, the amount, the balance left and a cash red-packet amount. Its
 * accessors read and write each field with no checks and no derived values.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Date;

public class AccountLog implements Serializable {
	private static final long serialVersionUID = 3864938178181436574L;
	//流水号
	private String referenceId;
	
	//投注流水号
	private String gameId;
	
	private Date transTime;
	private AccountTransType transType;
	/**
	 * Amounts here are boxed Integers and stay null until set, so unboxing one in arithmetic
	 * before then throws NullPointerException. AccountLogVo carries the same amounts as Strings,
	 * so copying between the two classes needs a conversion.
	 */
	private Integer remnantMoney;
	private TradeMode tradeMode;
	//交易金额
	private Integer transMoney;
	
	//现金红包金额
	private Integer transRedMoney;
	
	public String getReferenceId() {
		return referenceId;
	}
	
	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}
	
	public String getGameId() {
		return gameId;
	}
	
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	

	public Integer getRemnantMoney() {
		return remnantMoney;
	}
	public TradeMode getTradeMode() {
		return tradeMode;
	}
	public Integer getTransMoney() {
		return transMoney;
	}
	
	public Date getTransTime() {
		return transTime;
	}
	public AccountTransType getTransType() {
		return transType;
	}
	public void setRemnantMoney(Integer remnantMoney) {
		this.remnantMoney = remnantMoney;
	}
	public void setTradeMode(TradeMode tradeMode) {
		this.tradeMode = tradeMode;
	}
	public void setTransMoney(Integer transMoney) {
		this.transMoney = transMoney;
	}
	
	public void setTransTime(Date transTime) {
		this.transTime = transTime;
	}
	public void setTransType(AccountTransType transType) {
		this.transType = transType;
	}

	public Integer getTransRedMoney() {
		return transRedMoney;
	}

	public void setTransRedMoney(Integer transRedMoney) {
		this.transRedMoney = transRedMoney;
	}
	

}
