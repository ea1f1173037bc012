/*
 * Request message for fetching match odds. It carries the game id, bet type, pass type, sales
 * state and a map from string keys to arrays of match data.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.MatchBaseVo;

import java.util.Map;

/**
 * 获取竞猜赔率
 */
public class MatchLossRatioMessage extends PrivateMessage {

	private static final long serialVersionUID = -2020201523013718907L;
	
	private String gameId;
	/**
	 * Boxed Integer; passing it to LotteryType.valueOf(int) unboxes it, so a null here throws
	 * NullPointerException.
	 */
	private Integer lotteryType;
	private Integer passType;
	/**
	 * Has no access modifier, so classes in this package can read and write the map directly as
	 * well as through its accessors.
	 */
	Map<String,MatchBaseVo[]> matchMap;
	private Integer salesState; // 预售盘 和 在售盘 （带过关，但无其他选项）
	public Map<String, MatchBaseVo[]> getMatchMap() {
		return matchMap;
	}
	public void setMatchMap(Map<String, MatchBaseVo[]> matchMap) {
		this.matchMap = matchMap;
	}
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public Integer getLotteryType() {
		return lotteryType;
	}
	public void setLotteryType(Integer lotteryType) {
		this.lotteryType = lotteryType;
	}
	public Integer getPassType() {
		return passType;
	}
	public void setPassType(Integer passType) {
		this.passType = passType;
	}
	public Integer getSalesState() {
		return salesState;
	}
	public void setSalesState(Integer salesState) {
		this.salesState = salesState;
	}
}
