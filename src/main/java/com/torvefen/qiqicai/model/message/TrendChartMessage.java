/*
 * Carries trend chart data for one game: the issue name, end time and a countdown value, a count,
 * and the gameOmit and prizeBulletin string arrays.
 */
package com.torvefen.qiqicai.model.message;

import java.util.Date;

public class TrendChartMessage extends PrivateMessage {
	private Date issueEndTime;
	
	/**
	 * This is a primitive long, so it reads 0 until set, and its unit is set by whoever fills it.
	 */
	private long issueEndDownTime;
	
	private String issueName;
	
	private Integer count;
	
	private Integer gameId;
	
	/**
	 * Both arrays are stored and returned by reference, with no copy and no null check.
	 */
	private String[] gameOmit;
	
	private String[] prizeBulletin;

	public Date getIssueEndTime() {
		return issueEndTime;
	}

	public void setIssueEndTime(Date issueEndTime) {
		this.issueEndTime = issueEndTime;
	}

	public long getIssueEndDownTime() {
		return issueEndDownTime;
	}

	public void setIssueEndDownTime(long issueEndDownTime) {
		this.issueEndDownTime = issueEndDownTime;
	}

	public String getIssueName() {
		return issueName;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public String[] getGameOmit() {
		return gameOmit;
	}

	public void setGameOmit(String[] gameOmit) {
		this.gameOmit = gameOmit;
	}

	public String[] getPrizeBulletin() {
		return prizeBulletin;
	}

	public void setPrizeBulletin(String[] prizeBulletin) {
		this.prizeBulletin = prizeBulletin;
	}
	
}
