/*
 * Flattened display form of a fixture selection. It has the same ids, bet type, sure flag and
 * option strings as AnteOrderFixtureBase, but team names, a week name and a gameSpJH string take
 * the place of a match object. Accessors only store and return fields.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;

public class AnteOrderFixtureVo implements Serializable {

	private static final long serialVersionUID = -1687451564432241258L;

	/**
	 * These statics are separate from the same-named ones in AnteOrderFixtureBase. They are not
	 * final, and reassigning one here does not change the other class's value.
	 */
	public static String OPTION_VALUE_SIGN = "/";

	public static Short IS_SURE_YES = 1;

	public static Short IS_SURE_NO = 0;

	/**
	 * fixtureId is a Long while teamId is a String, so matching teamId against numeric ids needs a
	 * conversion.
	 */
	private Long fixtureId;

	private String anteType;

	private String fixtureNote;

	private String issueId;

	private Short isSure;

	/**
	 * optionVal and optionValue are distinct fields with no link between them; setting one leaves
	 * the other unchanged.
	 */
	private String optionVal;

	private String optionValue;

	private Long planId;
	
	private String teamId;
	
    private String homeTeamName; 
    
    private String guestTeamName;  
    
    /**
     * gameSpJH is kept and returned as given, and no parsing happens here.
     */
    private String gameSpJH;
    
    private String weekName;
    

	public String getWeekName() {
		return weekName;
	}

	public void setWeekName(String weekName) {
		this.weekName = weekName;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getHomeTeamName() {
		return homeTeamName;
	}

	public void setHomeTeamName(String homeTeamName) {
		this.homeTeamName = homeTeamName;
	}

	public String getGuestTeamName() {
		return guestTeamName;
	}

	public void setGuestTeamName(String guestTeamName) {
		this.guestTeamName = guestTeamName;
	}

	public String getGameSpJH() {
		return gameSpJH;
	}

	public void setGameSpJH(String gameSpJH) {
		this.gameSpJH = gameSpJH;
	}

	public String getAnteType() {
		return anteType;
	}

	public Long getFixtureId() {
		return fixtureId;
	}

	public String getFixtureNote() {
		return fixtureNote;
	}

	public String getIssueId() {
		return issueId;
	}

	public Short getIsSure() {
		return isSure;
	}

	public String getOptionVal() {
		return optionVal;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public Long getPlanId() {
		return planId;
	}

	public void setAnteType(String anteType) {
		this.anteType = anteType;
	}

	public void setFixtureId(Long fixtureId) {
		this.fixtureId = fixtureId;
	}

	public void setFixtureNote(String fixtureNote) {
		this.fixtureNote = fixtureNote;
	}

	public void setIssueId(String issueId) {
		this.issueId = issueId;
	}

	public void setIsSure(Short isSure) {
		this.isSure = isSure;
	}

	public void setOptionVal(String optionVal) {
		this.optionVal = optionVal;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

}
