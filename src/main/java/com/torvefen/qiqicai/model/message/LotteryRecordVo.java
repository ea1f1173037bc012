/*
 * Holds one record of a user's part in a lottery plan for display: bet and winning numbers,
 * several times, typed state values, group-buy share counts, money amounts and follow-bet
 * progress. It is a plain bean with no logic, and unlike the message classes around it, it neither
 * extends PrivateMessage nor implements Serializable. Money and count fields are boxed Integers,
 * so any left unset read back as null, and callers doing arithmetic on them must check first. The
 * share-related fields are stored independently, and nothing here keeps them consistent with each
 * other.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.BoolValue;
import com.torvefen.qiqicai.model.vo.Plan;
import com.torvefen.qiqicai.model.vo.Plan.PlanStatus;
import com.torvefen.qiqicai.model.vo.Plan.PlanType;
import com.torvefen.qiqicai.model.vo.PlayType;

import java.util.Date;

/**
 * 个人参与的单个彩票信息
 */
public class LotteryRecordVo {

	/**
	 * Free-text state, held alongside the typed state and status fields below; the class never
	 * derives one from another.
	 */
	private String recordState; //投注方案状态
	private String winCode;//中奖后开奖号码
	private String betCode;//投注号码
	private Date anteTime; //投注时间
	private Date winTime; //开奖时间
	/**
	 * Set independently of anteTime and winTime; no ordering among the dates is enforced.
	 */
	private Date bonusTime;
	private String weekStr; //周几
	/**
	 * Primitive, so it defaults to false. Both setWin and setIsWin write it and getIsWin reads it.
	 * Under JavaBeans naming the first setter appears as a property called win and the second as
	 * isWin, so a bean mapper can see two properties backed by one field.
	 */
	private boolean isWin; // 是否中奖
	private Plan.PlanBonusState bonusState;
	private Integer remainShareCount; // 剩余份数
	/** 彩票方案状态 */
	private Plan.PlanState state;
	private String storeId; // 投注单号
	/**
	 * Capitalised field; its accessors are get/setSubscribeType, and the setter assigns without
	 * this since the parameter name differs only in case.
	 */
	private Integer SubscribeType; // 订单类型（1：个人合买；2：发起人奖金提成；3：参与人奖金提成；4：保底）
	private Long planId;
	private Integer gameId; // 游戏Id
	private PlanType type; // 彩票类型
	private String issueName; //彩种期号
	private Date createTime; //创建时间
	private PlanStatus status; //注单状态
	/**
	 * Boxed Float, so an unset commission ratio is null; this class does not fix whether the ratio
	 * is a fraction or a percent.
	 */
	private Float percent; //提成比例
	/**
	 * Typed as BoolValue rather than boolean, so it cannot be tested directly in an if condition.
	 */
	private BoolValue isProtect; //是否保底
	/**
	 * Total, sold, dealt, remaining and protected share counts are set independently. For example,
	 * a total of 100 with 60 sold gives 40 remaining only if the caller also sets remainShareCount
	 * to 40.
	 */
	private Integer totalShareCount; // 总份数
	private Integer dealCount; // 已成交份数
	private Integer totalIssueCount;// 当前可认购期数
	private String userName;
	/**
	 * Stake, paid share, prize and bonus amounts are Integers whose unit is not stated here,
	 * unlike the fen amounts in LotteryValidateMessage.
	 */
	private Integer betMoney; // 投注金额
	private Integer subMoney; // 出资金额
	private Integer prizeMoney; // 中奖金额
	private Integer playTimes; // 倍数
	private PlayType playType; //玩法类型
	private Integer totalMemberCount; // 认购总人数
	private Integer hostWinLevel; // 投注号码中奖等级
	private Integer totalBonusMoney; // 投注中奖总金额
	private String betCardNo;
	private Integer betNum; // 投注注数
	private Integer partMoney; //可认购金额
	/**
	 * Read with totalIssueCount, this gives follow-bet progress, e.g. 3 of 10 issues.
	 */
	private Integer successCount; // 追号成功期数
	private Date successTime; // 成功时间
	private Integer sellShareCount; //已出售份数
	private Integer protectShareCount; // 保底份数
	
	public String getRecordState() {
		return recordState;
	}
	public void setRecordState(String recordState) {
		this.recordState = recordState;
	}
	public String getWinCode() {
		return winCode;
	}
	public void setWinCode(String winCode) {
		this.winCode = winCode;
	}
	public String getBetCode() {
		return betCode;
	}
	public void setBetCode(String betCode) {
		this.betCode = betCode;
	}
	public Date getAnteTime() {
		return anteTime;
	}
	public void setAnteTime(Date anteTime) {
		this.anteTime = anteTime;
	}
	public Date getWinTime() {
		return winTime;
	}
	public void setWinTime(Date winTime) {
		this.winTime = winTime;
	}
	public Date getBonusTime() {
		return bonusTime;
	}
	public void setBonusTime(Date bonusTime) {
		this.bonusTime = bonusTime;
	}
	public String getWeekStr() {
		return weekStr;
	}
	public void setWeekStr(String weekStr) {
		this.weekStr = weekStr;
	}
	/**
	 * Second setter for isWin; setting through either this one or setIsWin gives the same result
	 * from getIsWin.
	 */
	public void setWin(boolean isWin) {
		this.isWin = isWin;
	}
	public Integer getRemainShareCount() {
		return remainShareCount;
	}
	public void setRemainShareCount(Integer remainShareCount) {
		this.remainShareCount = remainShareCount;
	}
	public Plan.PlanBonusState getBonusState() {
		return bonusState;
	}
	public void setBonusState(Plan.PlanBonusState bonusState) {
		this.bonusState = bonusState;
	}
	/**
	 * Uses get rather than is for a primitive boolean, so the bean property it exposes is named
	 * isWin.
	 */
	public boolean getIsWin() {
		return isWin;
	}
	public void setIsWin(boolean isWin) {
		this.isWin = isWin;
	}
	public Plan.PlanState getState() {
		return state;
	}
	public void setState(Plan.PlanState state) {
		this.state = state;
	}
	public Integer getSubscribeType() {
		return SubscribeType;
	}
	public void setSubscribeType(Integer subscribeType) {
		SubscribeType = subscribeType;
	}
	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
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
	public PlanType getType() {
		return type;
	}
	public void setType(PlanType type) {
		this.type = type;
	}
	public String getIssueName() {
		return issueName;
	}
	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public PlanStatus getStatus() {
		return status;
	}
	public void setStatus(PlanStatus status) {
		this.status = status;
	}
	public Float getPercent() {
		return percent;
	}
	public void setPercent(Float percent) {
		this.percent = percent;
	}
	public BoolValue getIsProtect() {
		return isProtect;
	}
	public void setIsProtect(BoolValue isProtect) {
		this.isProtect = isProtect;
	}
	public Integer getProtectShareCount() {
		return protectShareCount;
	}
	public void setProtectShareCount(Integer protectShareCount) {
		this.protectShareCount = protectShareCount;
	}
	public Integer getTotalShareCount() {
		return totalShareCount;
	}
	public void setTotalShareCount(Integer totalShareCount) {
		this.totalShareCount = totalShareCount;
	}
	public Integer getDealCount() {
		return dealCount;
	}
	public void setDealCount(Integer dealCount) {
		this.dealCount = dealCount;
	}
	public Integer getTotalIssueCount() {
		return totalIssueCount;
	}
	public void setTotalIssueCount(Integer totalIssueCount) {
		this.totalIssueCount = totalIssueCount;
	}
	public Integer getBetMoney() {
		return betMoney;
	}
	public void setBetMoney(Integer betMoney) {
		this.betMoney = betMoney;
	}
	public Integer getSubMoney() {
		return subMoney;
	}
	public void setSubMoney(Integer subMoney) {
		this.subMoney = subMoney;
	}
	public Integer getPrizeMoney() {
		return prizeMoney;
	}
	public void setPrizeMoney(Integer prizeMoney) {
		this.prizeMoney = prizeMoney;
	}
	public PlayType getPlayType() {
		return playType;
	}
	public void setPlayType(PlayType playType) {
		this.playType = playType;
	}
	public Integer getTotalMemberCount() {
		return totalMemberCount;
	}
	public void setTotalMemberCount(Integer totalMemberCount) {
		this.totalMemberCount = totalMemberCount;
	}
	public Integer getHostWinLevel() {
		return hostWinLevel;
	}
	public void setHostWinLevel(Integer hostWinLevel) {
		this.hostWinLevel = hostWinLevel;
	}
	public Integer getTotalBonusMoney() {
		return totalBonusMoney;
	}
	public void setTotalBonusMoney(Integer totalBonusMoney) {
		this.totalBonusMoney = totalBonusMoney;
	}
	public String getBetCardNo() {
		return betCardNo;
	}
	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}
	public Integer getBetNum() {
		return betNum;
	}
	public void setBetNum(Integer betNum) {
		this.betNum = betNum;
	}
	public Integer getPartMoney() {
		return partMoney;
	}
	public void setPartMoney(Integer partMoney) {
		this.partMoney = partMoney;
	}
	public Integer getPlayTimes() {
		return playTimes;
	}
	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}
	public Integer getSellShareCount() {
		return sellShareCount;
	}
	public void setSellShareCount(Integer sellShareCount) {
		this.sellShareCount = sellShareCount;
	}
	public Integer getSuccessCount() {
		return successCount;
	}
	public void setSuccessCount(Integer successCount) {
		this.successCount = successCount;
	}
	public Date getSuccessTime() {
		return successTime;
	}
	public void setSuccessTime(Date successTime) {
		this.successTime = successTime;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
