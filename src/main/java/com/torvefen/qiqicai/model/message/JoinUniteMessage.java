/*
 * Holds a plan id, game id, count, payment amount and bet card number as a plain bean over
 * PrivateMessage, with no logic of its own.
 */
package com.torvefen.qiqicai.model.message;

public class JoinUniteMessage extends PrivateMessage {

	private static final long serialVersionUID = 5378622288996470605L;

	/**
	 * All fields are wrapper or String types and stay null until set.
	 */
	private String betCardNo;
	private Integer count;
	private Integer gameId;
	private Integer lotPay;
	private Long planId;

	public String getBetCardNo() {
		return betCardNo;
	}

	public Integer getCount() {
		return count;
	}

	public Integer getGameId() {
		return gameId;
	}

	public Integer getLotPay() {
		return lotPay;
	}

	public Long getPlanId() {
		return planId;
	}

	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public void setLotPay(Integer lotPay) {
		this.lotPay = lotPay;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

}
