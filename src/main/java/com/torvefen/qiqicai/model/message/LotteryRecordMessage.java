/*
 * Serializable record of one red packet pickup: nickname, head image, amount, description and
 * pickup time as text. Unlike the message classes around it, it extends nothing.
 */
package com.torvefen.qiqicai.model.message;

import java.io.Serializable;

/**
 * 个人红包领取记录
 */
public class LotteryRecordMessage implements Serializable {

	private static final long serialVersionUID = -505234005111742700L;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	/**
	 * The amount is in fen, so 150 means 1.50 yuan. Null means no amount was set.
	 */
	public Long getBonusMoney() {
		return bonusMoney;
	}

	public void setBonusMoney(Long bonusMoney) {
		this.bonusMoney = bonusMoney;
	}

	public String getDescMsg() {
		return descMsg;
	}

	public void setDescMsg(String descMsg) {
		this.descMsg = descMsg;
	}

	/**
	 * Bean naming turns getGetTime into a property called "getTime", matching the field name.
	 */
	public String getGetTime() {
		return getTime;
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	/** 昵称 */
	private String nickName;

	/** 头像 */
	private String headImgUrl;

	/** 领取金额（分） */
	private Long bonusMoney;

	/** 描述 */
	private String descMsg;

	/** 领取时间 */
	private String getTime;
}
