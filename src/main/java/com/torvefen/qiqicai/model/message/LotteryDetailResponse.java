/*
 * Response message carrying the detail of one bet plan. It holds the game id and type, the plan
 * state, a details object, the maximum bonus as text, the array of matches bet on, the total
 * stake, the multiplier, the pass-type name and a flag for whether matches were marked. Every
 * field is a plain property with no logic, so no call order matters. Unset object fields stay null
 * and matchReState stays false.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.vo.AnteOrderFixtureVo;
import com.torvefen.qiqicai.model.vo.LotteryDetailsVo;

/**
 * 投注详情返回报文
 */
public class LotteryDetailResponse extends PrivateMessage {

	private static final long serialVersionUID = 385233560286242909L;
	
	private Integer gameId; // 游戏Id
	private PlanState state; // 状态
	private LotteryDetailsVo lotteryDetailsVo;
	private String maxbonus; //最大奖金
	
	/**
	 * The getter returns this same array, not a copy, so changes a caller makes to it show up in
	 * the response.
	 */
	private AnteOrderFixtureVo[] aofList;
	
	private Integer totalMoney; //投注总金额
	
	/**
	 * Capitalised field; setPlayTimes assigns it without this because the parameter name differs
	 * only in case.
	 */
	private Integer PlayTimes; // 倍数
	
	private String sgtypename; //玩法：混合过关、连串过
	
	private boolean matchReState; //竟彩比赛是否打过标记
	
	private GameType gameType;
	
	/**
	 * Plan id is a String here, while LotteryRecordVo stores its planId as a Long, so copying
	 * between the two needs a conversion.
	 */
	private String planId;
	
	public AnteOrderFixtureVo[] getAofList() {
		return aofList;
	}
	public void setAofList(AnteOrderFixtureVo[] aofList) {
		this.aofList = aofList;
	}
	public Integer getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(Integer totalMoney) {
		this.totalMoney = totalMoney;
	}
	public Integer getPlayTimes() {
		return PlayTimes;
	}
	public void setPlayTimes(Integer playTimes) {
		PlayTimes = playTimes;
	}
	public String getSgtypename() {
		return sgtypename;
	}
	public void setSgtypename(String sgtypename) {
		this.sgtypename = sgtypename;
	}
	public Integer getGameId() {
		return gameId;
	}
	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}
	public PlanState getState() {
		return state;
	}
	public void setState(PlanState state) {
		this.state = state;
	}
	public String getMaxbonus() {
		return maxbonus;
	}
	public void setMaxbonus(String maxbonus) {
		this.maxbonus = maxbonus;
	}
	public LotteryDetailsVo getLotteryDetailsVo() {
		return lotteryDetailsVo;
	}
	public void setLotteryDetailsVo(LotteryDetailsVo lotteryDetailsVo) {
		this.lotteryDetailsVo = lotteryDetailsVo;
	}
	public boolean isMatchReState() {
		return matchReState;
	}
	public void setMatchReState(boolean matchReState) {
		this.matchReState = matchReState;
	}
	public GameType getGameType() {
		return gameType;
	}
	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
}
