/*
 * Gathers what a bet-details view shows about one plan: the plan object with its id and type, the
 * bettor, the bet codes, the winning code, amounts, key times and the game id. Every method only
 * reads or writes its own field, and nothing is computed, checked or copied. Unlike Issue, this
 * class is not Serializable.
 */
package com.torvefen.qiqicai.model.vo;

import com.torvefen.qiqicai.model.vo.Plan.PlanType;

import java.util.Date;

public class LotteryDetailsVo {

	/**
	 * Kept apart from planId and planType: setPlan does not update them, so a caller filling this
	 * object must set all three to match.
	 */
	private Plan plan;

	private Long planId; // 方案id

	private PlanType planType;

	/**
	 * Yes/no flags here use the BoolValue type rather than boolean, as do isWin and isOpen, so an
	 * unset flag reads as null.
	 */
	private BoolValue autoIsServerRandom; // 是否机选

	private String betCardNo; // 投注卡号

	private String userName; // 用户名

	private String codeDetail; // 投注详情

	private String codeText; // 投注编码文本

	private String winningCode; // 中奖号码

	private BoolValue isWin; // 是否中奖

	/**
	 * Amounts are whole Integer values, and every boxed field starts as null. Callers that unbox
	 * money, prizeMoney, playTimes or percent must handle the unset case first.
	 */
	private Integer money; // 投注金额

	private Integer prizeMoney;// 奖金

	private Integer playTimes; // 投的倍数

	private Date startTime; // 开始时间

	private Date middleTime; // 满员时间

	private Date endTime; // 截止时间

	private Date dispatchTime; // 派奖时间

	/**
	 * Stored as given with no range check, and nothing derives it from the time fields or the
	 * plan.
	 */
	private Integer percent; // 完成百分比

	private BoolValue isOpen; // 是否开奖

	/**
	 * Issue
	 */

	private Integer gameId;

	public Plan getPlan() {
		return plan;
	}

	public void setPlan(Plan plan) {
		this.plan = plan;
	}

	/**
	 * The game id has no link to the plan object; setPlan leaves it untouched, so it must be set
	 * on its own.
	 */
	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public Long getPlanId() {
		return planId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public PlanType getPlanType() {
		return planType;
	}

	public void setPlanType(PlanType planType) {
		this.planType = planType;
	}

	public BoolValue getAutoIsServerRandom() {
		return autoIsServerRandom;
	}

	public void setAutoIsServerRandom(BoolValue autoIsServerRandom) {
		this.autoIsServerRandom = autoIsServerRandom;
	}

	public String getBetCardNo() {
		return betCardNo;
	}

	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCodeDetail() {
		return codeDetail;
	}

	public void setCodeDetail(String codeDetail) {
		this.codeDetail = codeDetail;
	}

	public String getCodeText() {
		return codeText;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public String getWinningCode() {
		return winningCode;
	}

	public void setWinningCode(String winningCode) {
		this.winningCode = winningCode;
	}

	public BoolValue getIsWin() {
		return isWin;
	}

	public void setIsWin(BoolValue isWin) {
		this.isWin = isWin;
	}

	public Integer getMoney() {
		return money;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public Integer getPrizeMoney() {
		return prizeMoney;
	}

	public void setPrizeMoney(Integer prizeMoney) {
		this.prizeMoney = prizeMoney;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getMiddleTime() {
		return middleTime;
	}

	public void setMiddleTime(Date middleTime) {
		this.middleTime = middleTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Date getDispatchTime() {
		return dispatchTime;
	}

	public void setDispatchTime(Date dispatchTime) {
		this.dispatchTime = dispatchTime;
	}

	public Integer getPercent() {
		return percent;
	}

	public void setPercent(Integer percent) {
		this.percent = percent;
	}

	public BoolValue getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(BoolValue isOpen) {
		this.isOpen = isOpen;
	}

}
