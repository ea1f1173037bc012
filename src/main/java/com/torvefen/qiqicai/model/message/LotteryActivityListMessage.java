/*
 * Groups an activity id, enterprise number, plan id, order id and draw time with an array of
 * ActivityOrderVo entries, as a plain bean over PrivateMessage.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.ActivityOrderVo;

public class LotteryActivityListMessage extends PrivateMessage {
    private static final long serialVersionUID = -1897259505033188318L;
    /**
     * The four ids are Long wrappers that stay null until set; unboxing an unset one throws
     * NullPointerException.
     */
    private Long activityId;
	private Long enterpriseNo;
	private Long planId;
	private Long orderId;
    private String drawTime;
    /**
     * Stored and returned by reference, so the caller and this message share the same array.
     */
    private ActivityOrderVo[] activityOrderVos;
	
	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public String getDrawTime() {
		return drawTime;
	}

	public void setDrawTime(String drawTime) {
		this.drawTime = drawTime;
	}

	public Long getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(Long enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public Long getPlanId() {
		return planId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public ActivityOrderVo[] getActivityOrderVos() {
		return activityOrderVos;
	}

	public void setActivityOrderVos(ActivityOrderVo[] activityOrderVos) {
		this.activityOrderVos = activityOrderVos;
	}

}
