/*
 * Plain bean for a prize tied to a scheme by schemeId, holding a number, name, description, image
 * location and a red money amount. Unlike RedMoneyVo and RedPacketsVo, it is neither Serializable
 * nor Cloneable, and its accessors only store and return fields.
 */
package com.torvefen.qiqicai.model.vo;

/**
 * 晒单奖励实体
 */
public class SPSchemePrizeVo {
	
	//编号
	private String prizeNo;
	//奖励名称
	private String prizeName;
	//奖励描述
	private String describe;
	//晒单方案id
	private Long schemeId;
	//发放红包
	private Integer winRedMoney;
	// 奖励图片地址
	private String prizeImgUrl;

	

	public String getPrizeNo() {
		return prizeNo;
	}

	public void setPrizeNo(String prizeNo) {
		this.prizeNo = prizeNo;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public Long getSchemeId() {
		return schemeId;
	}

	public void setSchemeId(Long schemeId) {
		this.schemeId = schemeId;
	}

	/**
	 * winRedMoney is a boxed Integer that starts null, so callers summing or unboxing it must
	 * handle an unset amount.
	 */
	public Integer getWinRedMoney() {
		return winRedMoney;
	}

	public void setWinRedMoney(Integer winRedMoney) {
		this.winRedMoney = winRedMoney;
	}

	public String getPrizeImgUrl() {
		return prizeImgUrl;
	}

	public void setPrizeImgUrl(String prizeImgUrl) {
		this.prizeImgUrl = prizeImgUrl;
	}
	
	
}
