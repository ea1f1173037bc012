/*
 * Gathers the detail of one plan: its issue, the plan itself, the subscription record, and an
 * array of AnteOrderFixtureBase rows. It also carries display values such as match state, max
 * bonus, type name, course number, total bonus money and win level. Because it extends
 * PrivateMessage, it also carries the passport, client IP, code and message.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.AnteOrderFixtureBase;
import com.torvefen.qiqicai.model.vo.Issue;
import com.torvefen.qiqicai.model.vo.Plan;
import com.torvefen.qiqicai.model.vo.Subscribe;

public class UniteDetailResponse extends PrivateMessage {

	private static final long serialVersionUID = 6241889952157880428L;

	private Issue issue;

	private Plan plan;

	private Subscribe subscribe;

	private String matchReState;

	private AnteOrderFixtureBase[] aofList;

	/**
	 * Max bonus is held as text while totalBonusMoney is an Integer, so the two cannot be compared
	 * without parsing.
	 */
	private String maxbonus;

	private String sgtypename;
	
	private Integer courseNumber;
	
	// 奖金
	private Integer totalBonusMoney;
	
	//奖级
	private Integer winLevel;
	
	/**
	 * Starts at 0 rather than null. The capitalised field name differs from the setter's
	 * parameter, which is why setSubscribeType can assign it without using this.
	 */
	private Integer SubscribeType = 0;
	 
	
	public Integer getTotalBonusMoney() {
		return totalBonusMoney;
	}

	public void setTotalBonusMoney(Integer totalBonusMoney) {
		this.totalBonusMoney = totalBonusMoney;
	}

	public Integer getWinLevel() {
		return winLevel;
	}

	public void setWinLevel(Integer winLevel) {
		this.winLevel = winLevel;
	}

	public Integer getSubscribeType() {
		return SubscribeType;
	}

	public void setSubscribeType(Integer subscribeType) {
		SubscribeType = subscribeType;
	}

	public Issue getIssue() {
		return issue;
	}

	public void setIssue(Issue issue) {
		this.issue = issue;
	}

	public Plan getPlan() {
		return plan;
	}

	public void setPlan(Plan plan) {
		this.plan = plan;
	}

	public Subscribe getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(Subscribe subscribe) {
		this.subscribe = subscribe;
	}

	public String getMatchReState() {
		return matchReState;
	}

	public void setMatchReState(String matchReState) {
		this.matchReState = matchReState;
	}

	public AnteOrderFixtureBase[] getAofList() {
		return aofList;
	}

	public void setAofList(AnteOrderFixtureBase[] aofList) {
		this.aofList = aofList;
	}

	public String getMaxbonus() {
		return maxbonus;
	}

	public void setMaxbonus(String maxbonus) {
		this.maxbonus = maxbonus;
	}

	public String getSgtypename() {
		return sgtypename;
	}

	public void setSgtypename(String sgtypename) {
		this.sgtypename = sgtypename;
	}

	public Integer getCourseNumber() {
		return courseNumber;
	}

	public void setCourseNumber(Integer courseNumber) {
		this.courseNumber = courseNumber;
	}
}
