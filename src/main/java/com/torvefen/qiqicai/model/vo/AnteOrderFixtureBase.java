/*
 * Holds one fixture selection within a betting plan: the fixture and issue ids, a bet type, a sure
 * flag, the match object and two option strings, all set and read without checks.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;

public class AnteOrderFixtureBase implements Serializable {
	
	private static final long serialVersionUID = 955175047680125359L;
	

	
	/**
	 * This is public, static and not final, so any assignment changes it for every user of the
	 * class. Nothing in this class applies this separator to the option strings.
	 */
	public static String OPTION_VALUE_SIGN = "/";
	
	public static Short IS_SURE_YES = 1;
	
	public static Short IS_SURE_NO = 0;

	private String anteType;

	private Long fixtureId;

	private String fixtureNote;

	private String issueId;

	/**
	 * Compare isSure with IS_SURE_YES using equals. Autoboxed Shorts from -128 to 127 are cached,
	 * but a Short built with new fails an == test.
	 */
	private Short isSure;

	private MatchBase matchBase;

	private String optionVal;
	
	private String optionValue;
	
	private Long planId;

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

	public MatchBase getMatchBase() {
		return matchBase;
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
	
	public void setMatchBase(MatchBase matchBase) {
		this.matchBase = matchBase;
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
