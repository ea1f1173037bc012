/*
 * Enumerates the payout stages of a plan, each constant carrying a display label returned by
 * getText.
 */
package com.torvefen.qiqicai.model.vo;

/**
 * 中奖状态
 */
public enum PlanBonusState {
	/**
	 * 等待开奖
	 */
	UNCHECKED("等待开奖"),
	/**
	 * 已开奖
	 */
	CHECKED("已开奖"),
	/**
	 * 派奖中
	 */
	BONUSNING("派奖中"),
	/**
	 * 人工派奖
	 */
	MANUAL("人工派奖"),
	/**
	 * 已派奖
	 */
	BONUSED("已派奖");
	private String text;

	private PlanBonusState(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * Changes the label on the shared constant for every user of it.
	 */
	public void setText(String text) {
		this.text = text;
	}
}
