/*
 * Draw issue value that adds a weekday label for the draw to the fields inherited from Issue.
 */
package com.torvefen.qiqicai.model.vo;

/**
 * 开奖期次
 */
public class IssueVo extends Issue {

	private static final long serialVersionUID = -4723989982364259590L;

	public String getDrawTimeOfWeek() {
		return drawTimeOfWeek;
	}

	public void setDrawTimeOfWeek(String drawTimeOfWeek) {
		this.drawTimeOfWeek = drawTimeOfWeek;
	}

	/** 开奖日（星期几） */
	private String drawTimeOfWeek;
}
