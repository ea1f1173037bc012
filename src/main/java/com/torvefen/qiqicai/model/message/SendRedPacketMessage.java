/*
 * Carries a red packet send request or listing. It holds the money and count to send, an
 * enterprise number and openId, paging values, and an array of MarketPlanVo entries for the page.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.MarketPlanVo;

public class SendRedPacketMessage extends PrivateMessage {
	

	private static final long serialVersionUID = 1L;
	private Double sendMoney;
	
	/**
	 * The count is kept as text while the amount is a Double, so code that needs the count as a
	 * number must parse it and handle non-numeric text.
	 */
	private String sendCount;
	
	private Integer pageSize;
	
	private Integer pageIndex;
	/** -- 企业编号 -- */
	private Long enterpriseNo;
	/** -- 微信唯一标识openId -- */
	private String openId;
	
	/**
	 * Stored by reference, so the getter returns the same array the setter received.
	 */
	private MarketPlanVo[] marketPlanList;
	
	

	public String getSendCount() {
		return sendCount;
	}

	public Double getSendMoney() {
		return sendMoney;
	}

	public Long getEnterpriseNo() {
		return enterpriseNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public MarketPlanVo[] getMarketPlanList() {
		return marketPlanList;
	}

	public void setSendCount(String sendCount) {
		this.sendCount = sendCount;
	}

	public void setSendMoney(Double sendMoney) {
		this.sendMoney = sendMoney;
	}


	public void setEnterpriseNo(Long enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setMarketPlanList(MarketPlanVo[] marketPlanList) {
		this.marketPlanList = marketPlanList;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
	
	
	
}
