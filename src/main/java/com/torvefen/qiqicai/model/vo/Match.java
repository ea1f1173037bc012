/*
 * Holds one sports match's schedule, identifiers, team and league text, state and lottery type,
 * with plain accessors plus one derived key. getMatchTeamId joins matchDate, weekId and teamId
 * with CODE_SPLIT_STRING each time it is called. So the key always reflects the current field
 * values and is never stored.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Date;

public class Match implements Serializable {
	/**
	 * Separator used by getMatchTeamId; changing it changes every key that method builds.
	 */
	public static final String CODE_SPLIT_STRING = "*";

	private static final long serialVersionUID = 3811891684224637547L;

	private String champion;

	private Date endTime;

	private String league;

	private Integer lotteryType;

	private String matchDate;

	private String matchNumber;

	private String matchTeam;

	private Date matchTime;

	private Date startTime;

	private Integer state;

	private String teamId;

	private String unsupport;

	private String weekId;

	public String getChampion() {
		return champion;
	}

	public Date getEndTime() {
		return endTime;
	}

	public String getLeague() {
		return league;
	}

	public Integer getLotteryType() {
		return lotteryType;
	}

	public String getMatchDate() {
		return matchDate;
	}

	public String getMatchNumber() {
		return matchNumber;
	}

	public String getMatchTeam() {
		return matchTeam;
	}

	/**
	 * Joins date, week id and team id with the separator, so matchDate "A", weekId "B" and teamId
	 * "C" give "A*B*C". StringBuilder appends a null String as the text null, so an unset weekId
	 * yields "A*null*C" rather than an error. A part that itself contains * makes the pieces
	 * impossible to tell apart by splitting.
	 */
	public String getMatchTeamId() {
		StringBuilder sb = new StringBuilder();
		sb.append(matchDate);
		sb.append(CODE_SPLIT_STRING);
		sb.append(weekId);
		sb.append(CODE_SPLIT_STRING);
		sb.append(teamId);

		return sb.toString();
	}

	public Date getMatchTime() {
		return matchTime;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Integer getState() {
		return state;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getUnsupport() {
		return unsupport;
	}

	public String getWeekId() {
		return weekId;
	}

	public void setChampion(String champion) {
		this.champion = champion;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setLeague(String league) {
		this.league = league;
	}

	public void setLotteryType(Integer lotteryType) {
		this.lotteryType = lotteryType;
	}

	public void setMatchDate(String matchDate) {
		this.matchDate = matchDate;
	}

	public void setMatchNumber(String matchNumber) {
		this.matchNumber = matchNumber;
	}

	public void setMatchTeam(String matchTeam) {
		this.matchTeam = matchTeam;
	}

	public void setMatchTime(Date matchTime) {
		this.matchTime = matchTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setUnsupport(String unsupport) {
		this.unsupport = unsupport;
	}

	public void setWeekId(String weekId) {
		this.weekId = weekId;
	}
}
