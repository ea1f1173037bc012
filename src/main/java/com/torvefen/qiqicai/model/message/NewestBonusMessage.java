/*
 * Latest winnings message. count sets how many entries are requested and stays null until set.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 最新中奖信息报文
 */
public class NewestBonusMessage extends TransMessage {

	private static final long serialVersionUID = -7061704753605221503L;

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	/** 条数 */
	private Integer count;
}
