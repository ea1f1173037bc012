/*
 * Grab-order request message pairing a plan id with an array of time entries, as plain properties
 * only.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 抢单
 */
public class MarketPlanGrapMessage extends PrivateMessage {

	private static final long serialVersionUID = 5120391458619667175L;
	
	private Long planId;
	/**
	 * Kept by reference, so getTimes returns the caller's same array.
	 */
	private MarketPlanGrapTimeMessage[] times;
	
	public Long getPlanId() {
		return planId;
	}
	public void setPlanId(Long planId) {
		this.planId = planId;
	}
	public MarketPlanGrapTimeMessage[] getTimes() {
		return times;
	}
	public void setTimes(MarketPlanGrapTimeMessage[] times) {
		this.times = times;
	}
}
