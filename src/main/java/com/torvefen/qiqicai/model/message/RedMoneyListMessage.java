/*
 * Private request for a page of red packets filtered by couponState and sorted by sortName in the
 * orderType direction. All fields are plain get/set pairs and stay null until set.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 红包列表请求报文
 */
public class RedMoneyListMessage extends PrivateMessage {

	private static final long serialVersionUID = -3966765818264401871L;

	public String getCouponState() {
		return couponState;
	}

	public void setCouponState(String couponState) {
		this.couponState = couponState;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	/**
	 * orderType is free text, and values other than ASC or DESC are not rejected in this class.
	 */
	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	/**
	 * pageIndex with count selects the page. As Integer objects, both stay null rather than zero
	 * when unset.
	 */
	public Integer getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	/** 红包状态 */
	private String couponState;

	/** 排序字段 */
	private String sortName;

	/** 排序方式 ASC / DESC */
	private String orderType;

	/** 页码 */
	private Integer pageIndex;

	/** 每页条数 */
	private Integer count;
}
