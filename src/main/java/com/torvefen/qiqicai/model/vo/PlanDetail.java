/*
 * Serializable bean describing one detail row of a betting plan: stake, multiplier, codes, issue,
 * account, timestamps, winnings and two separate states. The logical state uses BetState, while
 * payout progress uses PlanBonusState, and the two are set independently. Getters come first, then
 * setters, and each reads or writes one field without checks.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Date;

public class PlanDetail implements Serializable {

	/**
	 * Fixed so that Java serialization does not derive a new identifier on recompile. Changing it
	 * makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 5383495926397695625L;

	/**
	 * 投注金额
	 */
	private Integer betMoney;

	/**
	 * 中奖状态
	 */
	private PlanBonusState bonusState;

	/**
	 * 代购号码
	 */
	private String codeDetail;

	/**
	 * 投注号码文件
	 */
	private String codeText;

	/**
	 * 方案生成时间
	 */
	private Date createTime;

	/**
	 * 期号
	 */
	private String issueName;

	/**
	 * 倍数
	 */
	private Integer playTimes;

	/**
	 * 中奖金额
	 */
	private Integer prizeMoney;

	/**
	 * 详情逻辑状态
	 */
	private BetState state;

	/**
	 * 出票成功时间
	 */
	private Date successTime;

	/**
	 * 代购户
	 */
	private String userName;

	/**
	 * 开奖号码
	 */
	private String winningCode;

	/**
	 * Money fields are Integer, so betMoney and prizeMoney read null until set. Any multiplication
	 * by playTimes must handle null first.
	 */
	public Integer getBetMoney() {
		return betMoney;
	}

	public PlanBonusState getBonusState() {
		return bonusState;
	}

	public String getCodeDetail() {
		return codeDetail;
	}

	public String getCodeText() {
		return codeText;
	}

	/**
	 * Returns the stored Date itself, as getSuccessTime does, so a caller that mutates it alters
	 * this detail.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public String getIssueName() {
		return issueName;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public Integer getPrizeMoney() {
		return prizeMoney;
	}

	/**
	 * The state here is a BetState, not a PlanState.
	 */
	public BetState getState() {
		return state;
	}

	public Date getSuccessTime() {
		return successTime;
	}

	public String getUserName() {
		return userName;
	}

	public String getWinningCode() {
		return winningCode;
	}

	public void setBetMoney(Integer betMoney) {
		this.betMoney = betMoney;
	}

	public void setBonusState(PlanBonusState bonusState) {
		this.bonusState = bonusState;
	}

	public void setCodeDetail(String codeDetail) {
		this.codeDetail = codeDetail;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public void setPrizeMoney(Integer prizeMoney) {
		this.prizeMoney = prizeMoney;
	}

	public void setState(BetState state) {
		this.state = state;
	}

	public void setSuccessTime(Date successTime) {
		this.successTime = successTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setWinningCode(String winningCode) {
		this.winningCode = winningCode;
	}
}
