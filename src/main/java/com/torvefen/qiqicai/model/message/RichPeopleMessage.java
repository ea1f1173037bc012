/*
 * Serializable message that carries the leaderboard of users who have sent the most red packets,
 * as an array of send-info value objects.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.WXSendLotteryInfoVo;

/**
 * 土豪排行榜报文
 */
public class RichPeopleMessage extends TransMessage {

	private static final long serialVersionUID = 6366921299550267556L;

	public WXSendLotteryInfoVo[] getRichpeoplelists() {
		return richpeoplelists;
	}

	/**
	 * The array is kept as the same reference the caller passes, so later changes to that array
	 * show through this message.
	 */
	public void setRichpeoplelists(WXSendLotteryInfoVo[] richpeoplelists) {
		this.richpeoplelists = richpeoplelists;
	}

	/** 发红包最多的用户 */
	private WXSendLotteryInfoVo[] richpeoplelists;
}
