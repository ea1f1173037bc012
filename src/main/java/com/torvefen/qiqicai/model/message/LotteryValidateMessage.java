package com.torvefen.qiqicai.model.message;

/**
 * 校验赠券和红包有效性请求报文
 */
public class LotteryValidateMessage extends PrivateMessage {

	private static final long serialVersionUID = -8475638792633370523L;
	
	private Long enterpriseNo;
	private Long planId;
	private String scheduleType; // 订单类型 PCS为个人投注，PCH为追号，PCY为合买
	private String isCommand; // 下单成功与否
	private String headImgUrl; // 头像
	private String nickName; // 脸谱昵称
	private String remark;
	private String martetcode; // 订单编号

	private String codeText;
	private String issueName;
	private String drawTime;
	
	private Long luckActivityId;
	
	private Long orderId;
	private Integer totalCount;
	private Integer drawCount;
	private Long activityId;

	public String getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}

	public String getIsCommand() {
		return isCommand;
	}

	public void setIsCommand(String isCommand) {
		this.isCommand = isCommand;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMartetcode() {
		return martetcode;
	}

	public void setMartetcode(String martetcode) {
		this.martetcode = martetcode;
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

	public String getCodeText() {
		return codeText;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public String getIssueName() {
		return issueName;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public String getDrawTime() {
		return drawTime;
	}

	public void setDrawTime(String drawTime) {
		this.drawTime = drawTime;
	}

	public Long getLuckActivityId() {
		return luckActivityId;
	}

	public void setLuckActivityId(Long luckActivityId) {
		this.luckActivityId = luckActivityId;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public Integer getDrawCount() {
		return drawCount;
	}

	public void setDrawCount(Integer drawCount) {
		this.drawCount = drawCount;
	}

	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}
	
}
