/*
 * Carries a joint purchase for one game and issue. It holds the play type, bet details and
 * numbers, the bet amount and play times, and the title, remark and open level shown to others. It
 * also holds the commission rate, total shares, shares bought and guaranteed, and the amounts paid
 * for buying and for the guarantee.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.PlayType;

public class UniteLotteryMessage extends PrivateMessage {

	private static final long serialVersionUID = 6880102027253793626L;

	public PlayType getPlayType() {
		return playType;
	}

	public void setPlayType(PlayType playType) {
		this.playType = playType;
	}

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public String getIssueName() {
		return issueName;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public Double getBetMoney() {
		return betMoney;
	}

	public void setBetMoney(Double betMoney) {
		this.betMoney = betMoney;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(Integer openLevel) {
		this.openLevel = openLevel;
	}

	/**
	 * The setter accepts any Integer as given, and nothing here ties it to the share counts or
	 * amounts.
	 */
	public Integer getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(Integer commissionRate) {
		this.commissionRate = commissionRate;
	}

	public Integer getTotalShareCount() {
		return totalShareCount;
	}

	public void setTotalShareCount(Integer totalShareCount) {
		this.totalShareCount = totalShareCount;
	}

	public Integer getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(Integer buyCount) {
		this.buyCount = buyCount;
	}

	/**
	 * No setter here checks buyCount or protectedCount against totalShareCount, nor lotPay or
	 * protectPay against those counts.
	 */
	public Integer getProtectedCount() {
		return protectedCount;
	}

	public void setProtectedCount(Integer protectedCount) {
		this.protectedCount = protectedCount;
	}

	public Double getLotPay() {
		return lotPay;
	}

	public void setLotPay(Double lotPay) {
		this.lotPay = lotPay;
	}

	public Double getProtectPay() {
		return protectPay;
	}

	public void setProtectPay(Double protectPay) {
		this.protectPay = protectPay;
	}

	public String getCodeDetail() {
		return codeDetail;
	}

	public void setCodeDetail(String codeDetail) {
		this.codeDetail = codeDetail;
	}

	public String[] getCodeTexts() {
		return codeTexts;
	}

	/**
	 * Stores the caller's array reference, so codeTexts and the caller share one array. codeDetail
	 * is a separate String and is not derived from it.
	 */
	public void setCodeTexts(String[] codeTexts) {
		this.codeTexts = codeTexts;
	}

	/**
	 * Every field here is boxed or a reference, so each reads null until its setter runs. Code
	 * doing arithmetic on counts or amounts must check for null first.
	 */
	private PlayType playType;

	private Integer gameId;

	private String issueName;

	/**
	 * 用户投注金额
	 */
	private Double betMoney;

	/**
	 * 用户方案游戏次数
	 */
	private Integer playTimes;

	/**
	 * 合买标题
	 */
	private String title;

	/**
	 * 合买宣传语
	 */
	private String remark;

	/**
	 * 合买公开级别
	 */
	private Integer openLevel;

	/**
	 * 合买佣金比例
	 */
	private Integer commissionRate;

	/**
	 * 合买份数
	 */
	private Integer totalShareCount;

	/**
	 * 方案购买份数
	 */
	private Integer buyCount;

	/**
	 * 方案保底分数
	 */
	private Integer protectedCount;

	/**
	 * 购买金额
	 */
	private Double lotPay;

	/**
	 * 保底金额
	 */
	private Double protectPay;

	/**
	 * 投注详情
	 */
	private String codeDetail;

	/**
	 * 投注号码
	 */
	private String[] codeTexts;
}
