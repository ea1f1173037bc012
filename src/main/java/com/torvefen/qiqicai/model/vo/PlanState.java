/*
 * Enumerates a plan's logical states, each with a display label. The constants are declared
 * alphabetically, so ordinal() and compareTo follow name order.
 */
package com.torvefen.qiqicai.model.vo;

/**
 * 方案逻辑状态定义
 */
public enum PlanState {
	/**
	 * 已退单
	 */
	CANCEL("已退单"),
	/**
	 * 出票失败
	 */
	FAIL("出票失败"),
	/**
	 * 出票中
	 */
	PROCESS("出票中"),
	/**
	 * 已发起
	 */
	START("已发起"),
	/**
	 * 出票成功
	 */
	SUCCESS("出票成功"),
	/**
	 * 等待付款
	 */
	WAITPAY("等待付款");
	private String text;

	private PlanState(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * Rewrites the label on the shared constant globally.
	 */
	public void setText(String text) {
		this.text = text;
	}
}
