/*
 * The three getters read fields inherited from the parent. This class adds no setters, so it only
 * exposes values that were filled elsewhere.
 */
package com.torvefen.qiqicai.model.vo;

import com.torvefen.qiqicai.model.PaiHInfo;

import java.io.Serializable;

/**
 * 土豪排行榜用户：头像、昵称、发出的红包金额（分）
 */
public class WXSendLotteryInfoVo extends PaiHInfo implements Serializable {

	private static final long serialVersionUID = -1956306251583724839L;

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public Integer getTotalPayMoney() {
		return totalPayMoney;
	}
}
