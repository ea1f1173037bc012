/*
 * Carries the details of one red packet. These are the plan and order it belongs to, a nickname,
 * photo and openId, and flags for whether this user sent it and whether it has expired. It also
 * holds paging values, the enterprise number, an end time, a remark, two counts, a type, and an
 * array of ActivityOrderVo entries.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.ActivityOrderVo;

import java.util.Date;

public class SendRedPacketDetailMessage extends PrivateMessage {
	

	private static final long serialVersionUID = 1L;
	private Long planId;
	
	private Long orderId;


	private String nickName;
	
	private String photo;
	
	private String openId;
	
	/**
	 * Under JavaBeans naming, isSender and setSender expose this as a property called sender, and
	 * isExpire likewise as expire. This matters to any tool that maps properties by name.
	 */
	private boolean isSender;

	private boolean isExpire;
	
	/**
	 * Boxed paging values are null until set, unlike the int counts below, which start at 0.
	 */
	private Integer pageSize;
	
	private Integer pageIndex;
	/** -- 企业编号 -- */
	private Long enterpriseNo;
	
	private Date endtime;
	
	/**
	 * The setter and getter pass the array reference through unchanged, so the caller and this
	 * message share one array.
	 */
	private  ActivityOrderVo[] activityOrderVo;
	
	private String remark;
	
	/**
	 * Both int counts default to 0, so an unset count cannot be told apart from a real zero.
	 */
	private int residueCount; 
	
	private int bungetCount; 
	
	private String redType;

	public String getRedType() {
		return redType;
	}

	public void setRedType(String redType) {
		this.redType = redType;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getResidueCount() {
		return residueCount;
	}

	public void setResidueCount(int residueCount) {
		this.residueCount = residueCount;
	}

	public int getBungetCount() {
		return bungetCount;
	}

	public void setBungetCount(int bungetCount) {
		this.bungetCount = bungetCount;
	}

	public String getPhoto() {
		return photo;
	}

	public String getNickName() {
		return nickName;
	}

	public String getOpenId() {
		return openId;
	}

	public Long getPlanId() {
		return planId;
	}

	public boolean isSender() {
		return isSender;
	}

	public boolean isExpire() {
		return isExpire;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public void setSender(boolean isSender) {
		this.isSender = isSender;
	}

	public void setExpire(boolean isExpire) {
		this.isExpire = isExpire;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}


	public Long getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(Long enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}


	public Date getEndtime() {
		return endtime;
	}

	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}

	public ActivityOrderVo[] getActivityOrderVo() {
		return activityOrderVo;
	}

	public void setActivityOrderVo(ActivityOrderVo[] activityOrderVo) {
		this.activityOrderVo = activityOrderVo;
	}
	
	
}
