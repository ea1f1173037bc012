/*
 * Pairs a Match with its team names, handicap, odds map and point figures for one fixture; each
 * accessor only stores or returns its own field.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Map;

public class MatchBase implements Serializable {

	private static final long serialVersionUID = 6044683503442925360L;

	/**
	 * A primitive double, so an unset handicap reads as 0.0 and cannot be told apart from a real
	 * zero. The Integer fields below, by contrast, stay null until set.
	 */
	private double concedeGoals;

	private String gameSpJH;

	private String guestName;

	private String hostName;
	
	private String isSure;

	private Match match;
	
	/**
	 * Stored and returned by reference, so changes a caller makes to the map after setting it show
	 * up here.
	 */
	private Map<String, String> matchSpMap;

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

	public Match getMatch() {
		return match;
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

	public void setMatch(Match match) {
		this.match = match;
	}

	public void setMatchSpMap(Map<String, String> matchSpMap) {
		this.matchSpMap = matchSpMap;
	}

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
}
