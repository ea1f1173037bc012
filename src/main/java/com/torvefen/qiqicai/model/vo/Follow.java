/*
 * Records one follow-bet entry: the user and plan it belongs to, its store and bet card, and the
 * issue, game, money and play times. It also holds two timestamps, the ticket and payout state,
 * and the win result. Two BoolValue flags mark whether the entry has been counted in success
 * statistics and in bonus statistics. All state is set through setters, with no checks between
 * fields.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Date;

public class Follow implements Serializable {
	private static final long serialVersionUID = -5365124371597231095L;

	/**
	 * Has the same five states and labels as the package-level BetState, but in a different order.
	 * ordinal() and compareTo therefore differ for matching constants, and only name() lines them
	 * up.
	 */
	public enum FollowState {
		CANCLE("已退单"),
		FAILED("出票失败"),
		NOTSTART("未开期"),
		PROCESS("出票中"), 
		SUCCESS("出票成功");
		
		private String text;
		private FollowState(String str) {
			this.text = str;
		}
		public String getText() {
			return text;
		}
		/**
		 * As with the other label enums, this changes the constant's text everywhere in the JVM,
		 * not only for this record.
		 */
		public void setText(String text) {
			this.text = text;
		}
	}
	
	// 当前跟单记录所属用户
	private String userName; 
	
	// 方案编号
	private Long planId;
	private String storeId;
	
	private Long id;
	private String betCardNo;
	
	/**
	 * time and successTime are separate fields; nothing here fills either one or keeps them in
	 * order.
	 */
	private Date time;
	
	private Date successTime;
	
	private String issueName;
	private Integer money;
	private Integer gameId;
	private Integer playTimes;
	private String winningCode;
	
	/**
	 * Boxed flags, so each stays null until set rather than reading as false.
	 */
	private BoolValue isSuccessStatistics;
	private BoolValue isBonusStatistics;
	
	/**
	 * With no import of AutoBetVo's nested enum, this PlanBonusState resolves to the package-level
	 * type, so the two are not interchangeable.
	 */
	private PlanBonusState bonusState;
	/**
	 * An Integer here, while AutoBetVo keeps prize money as a Long.
	 */
	private Integer prizeMoney;
	
	private String description;
	private BoolValue isWin;
	
	/**
	 * Ticket state of this entry, one of the five FollowState constants above.
	 */
	private FollowState status;
	
	public String getBetCardNo() {
		return betCardNo;
	}

	public PlanBonusState getBonusState() {
		return bonusState;
	}

	public String getDescription() {
		return description;
	}

	public Integer getGameId() {
		return gameId;
	}

	public Long getId() {
		return id;
	}

	public BoolValue getIsBonusStatistics() {
		return isBonusStatistics;
	}

	public BoolValue getIsSuccessStatistics() {
		return isSuccessStatistics;
	}

	public String getIssueName() {
		return issueName;
	}

	public BoolValue getIsWin() {
		return isWin;
	}

	public Integer getMoney() {
		return money;
	}

	public Long getPlanId() {
		return planId;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public Integer getPrizeMoney() {
		return prizeMoney;
	}

	public FollowState getStatus() {
		return status;
	}

	public String getStoreId() {
		return storeId;
	}

	public Date getSuccessTime() {
		return successTime;
	}

	public Date getTime() {
		return time;
	}

	public String getUserName() {
		return userName;
	}

	public String getWinningCode() {
		return winningCode;
	}

	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}

	public void setBonusState(PlanBonusState bonusState) {
		this.bonusState = bonusState;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsBonusStatistics(BoolValue isBonusStatistics) {
		this.isBonusStatistics = isBonusStatistics;
	}

	public void setIsSuccessStatistics(BoolValue isSuccessStatistics) {
		this.isSuccessStatistics = isSuccessStatistics;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public void setIsWin(BoolValue isWin) {
		this.isWin = isWin;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public void setPrizeMoney(Integer prizeMoney) {
		this.prizeMoney = prizeMoney;
	}

	public void setStatus(FollowState status) {
		this.status = status;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setSuccessTime(Date successTime) {
		this.successTime = successTime;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setWinningCode(String winningCode) {
		this.winningCode = winningCode;
	}
}
