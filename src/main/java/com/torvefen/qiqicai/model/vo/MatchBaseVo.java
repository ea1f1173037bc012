/*
 * Bundles a football match's base data for display: team names, handicap, several odds maps, host
 * win, draw and loss numbers, point difference, total, and the Match it belongs to under matchVo.
 * Every method reads or writes one field. No odds are parsed, and nothing keeps the maps or counts
 * consistent with each other.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * 足彩赛事基础信息
 */
public class MatchBaseVo implements Serializable {

	/**
	 * Changing this makes previously serialized MatchBaseVo objects fail to deserialize.
	 */
	private static final long serialVersionUID = 6044683503442925360L;

	/**
	 * Primitive, so an unset handicap reads 0.0, while the Integer and Map fields read null until
	 * set.
	 */
	private double concedeGoals; // 让球

	private String gameSpJH;

	private String guestName; // 队名1

	private String hostName; // 队名2

	private String isSure;

	/**
	 * All four odds maps are kept by reference without copying, so a caller's later edits to a map
	 * it passed in are visible through the getter.
	 */
	private Map<String, String> matchSpMap; // 胜平负的玩法赔率

	private Map<String, String> oddsSpMap;

	private Map<String, String> OddsAnSpMap; // 亚盘赔率

	private Map<String, String> OverOrunderSpMap; // 大小赔率

	/**
	 * Three independent Integer fields; nothing here checks that they add up to anything or stay
	 * non-negative.
	 */
	private Integer hostWin; // 胜负平
	private Integer hostDraw;
	private Integer hostLost;

	public Map<String, String> getOddsAnSpMap() {
		return OddsAnSpMap;
	}

	public void setOddsAnSpMap(Map<String, String> oddsAnSpMap) {
		OddsAnSpMap = oddsAnSpMap;
	}

	public Map<String, String> getOverOrunderSpMap() {
		return OverOrunderSpMap;
	}

	public void setOverOrunderSpMap(Map<String, String> overOrunderSpMap) {
		OverOrunderSpMap = overOrunderSpMap;
	}

	public Map<String, String> getOddsSpMap() {
		return oddsSpMap;
	}

	public void setOddsSpMap(Map<String, String> oddsSpMap) {
		this.oddsSpMap = oddsSpMap;
	}

	/**
	 * Declared mid-class but an ordinary field; its accessors are getMatchVo and setMatchVo, not
	 * getMatch as in MatchBase.
	 */
	private Match matchVo;

	private Integer PointsDifference;

	private Integer Total;

	public Integer getPointsDifference() {
		return PointsDifference;
	}

	public void setPointsDifference(Integer pointsDifference) {
		PointsDifference = pointsDifference;
	}

	public Integer getTotal() {
		return Total;
	}

	public void setTotal(Integer total) {
		Total = total;
	}

	public double getConcedeGoals() {
		return concedeGoals;
	}

	public String getGameSpJH() {
		return gameSpJH;
	}

	public String getGuestName() {
		return guestName;
	}

	public String getHostName() {
		return hostName;
	}

	public String getIsSure() {
		return isSure;
	}

	public Match getMatchVo() {
		return matchVo;
	}

	public void setMatchVo(Match matchVo) {
		this.matchVo = matchVo;
	}

	public Map<String, String> getMatchSpMap() {
		return matchSpMap;
	}

	public void setConcedeGoals(double concedeGoals) {
		this.concedeGoals = concedeGoals;
	}

	public void setGameSpJH(String gameSpJH) {
		this.gameSpJH = gameSpJH;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setIsSure(String isSure) {
		this.isSure = isSure;
	}

	public void setMatchSpMap(Map<String, String> matchSpMap) {
		this.matchSpMap = matchSpMap;
	}

	public Integer getHostWin() {
		return hostWin;
	}

	public void setHostWin(Integer hostWin) {
		this.hostWin = hostWin;
	}

	public Integer getHostDraw() {
		return hostDraw;
	}

	public void setHostDraw(Integer hostDraw) {
		this.hostDraw = hostDraw;
	}

	public Integer getHostLost() {
		return hostLost;
	}

	public void setHostLost(Integer hostLost) {
		this.hostLost = hostLost;
	}

}
