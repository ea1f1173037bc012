/*
 * Red packet plan type that holds the packet kinds, each paired with display text returned by
 * getText. For example, SMALLBAGS gives 迷你福袋.
 */
package com.torvefen.qiqicai.model.message;

import java.io.Serializable;

/**
 * 红包方案
 */
public class MarketPlan implements Serializable {

	private static final long serialVersionUID = 2264563165924802518L;

	/**
	 * 红包类型
	 */
	public enum EnumScheduleType {
		/**
		 * Declaration order sets each constant's ordinal and the order values() returns.
		 */
		NORMAL("普通红包"),
		SMALLBAGS("迷你福袋"),
		BIGBAGS("小福袋"),
		SUPERBAGS("必中福袋"),
		CASH("现金红包");
		private String text;

		private EnumScheduleType(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	/**
	 * 投注方式
	 */
	public enum InvestWay {
	}
}
