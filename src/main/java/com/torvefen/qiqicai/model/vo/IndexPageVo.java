/*
 * Gathers what one index page shows about a plan: its id, theme and schedule type, three counts, a
 * nickname, a photo, notice text, a company URL and a scanned count. getOver is the only primitive
 * field, so it reads false until set, while every other field reads null.
 */
package com.torvefen.qiqicai.model.vo;

public class IndexPageVo {
	private String ename;
	private String planTheme;
	/**
	 * The counts are boxed and may be null, and nothing here keeps residueCount consistent with
	 * budgetCount and getCount.
	 */
	private Integer budgetCount;
	private Integer residueCount;
	/**
	 * Because the field itself is named getCount, its accessors become getGetCount and
	 * setGetCount, and tools that bind by bean property see a property called getCount.
	 */
	private Integer getCount;
	private String nickname;
	private String photo;
	private String noticeContent;
	private Long planId;
	private String scheduleType;
	private String	companyUrl;
	private Long scannedCount;
	/**
	 * A primitive boolean with an is-prefixed getter, so its bean property is named getOver and
	 * defaults to false.
	 */
	private boolean getOver;
	
	public String getCompanyUrl() {
		return companyUrl;
	}

	public void setCompanyUrl(String companyUrl) {
		this.companyUrl = companyUrl;
	}

	public Long getScannedCount() {
		return scannedCount;
	}

	public void setScannedCount(Long scannedCount) {
		this.scannedCount = scannedCount;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public String getPlanTheme() {
		return planTheme;
	}

	public void setPlanTheme(String planTheme) {
		this.planTheme = planTheme;
	}

	public Integer getBudgetCount() {
		return budgetCount;
	}

	public void setBudgetCount(Integer budgetCount) {
		this.budgetCount = budgetCount;
	}

	public Integer getResidueCount() {
		return residueCount;
	}

	public void setResidueCount(Integer residueCount) {
		this.residueCount = residueCount;
	}

	public Integer getGetCount() {
		return getCount;
	}

	public void setGetCount(Integer getCount) {
		this.getCount = getCount;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public Long getPlanId() {
		return planId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public String getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}

	public boolean isGetOver() {
		return getOver;
	}

	public void setGetOver(boolean getOver) {
		this.getOver = getOver;
	}
	
}
