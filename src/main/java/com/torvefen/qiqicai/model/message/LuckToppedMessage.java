/*
 * Luck ranking message whose array of order entries is stored and returned as-is and stays null
 * until set.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.ActivityOrderVo;

/**
 * 好运排行榜报文
 */
public class LuckToppedMessage extends TransMessage {

	private static final long serialVersionUID = -4327168752733653503L;

	public ActivityOrderVo[] getLucktoppedlists() {
		return lucktoppedlists;
	}

	public void setLucktoppedlists(ActivityOrderVo[] lucktoppedlists) {
		this.lucktoppedlists = lucktoppedlists;
	}

	/** 中奖最多的用户 */
	private ActivityOrderVo[] lucktoppedlists;
}
