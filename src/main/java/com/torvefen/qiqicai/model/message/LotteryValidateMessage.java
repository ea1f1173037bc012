/*
 * Message for checking coupons and red packets. Besides the request fields, it holds a red
 * packet's command, amounts, the receive count and state, and the list of receive records. It is a
 * plain property holder on top of PrivateMessage; the only conversion is the String overload of
 * setEnterpriseNo, which parses text into the Long field. Two nested enums give the current user's
 * receive state and the prize type. Inside this class, the nested LotteryType takes precedence
 * over the package-level LotteryType of the same name.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 校验赠券和红包有效性请求报文
 */
public class LotteryValidateMessage extends PrivateMessage {

	private static final long serialVersionUID = -8475638792633370523L;
	
	/**
	 * Set either directly as a Long or from text through the String overload further down.
	 */
	private Long enterpriseNo;
	private Long planId;
	/**
	 * Stored as a plain String; nothing here restricts it to the three listed codes.
	 */
	private String scheduleType; // 订单类型 PCS为个人投注，PCH为追号，PCY为合买
	/**
	 * A String rather than a boolean; it is not parsed into a flag here.
	 */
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

	private String loginName;
	private String commandDesc; // 口令
	/**
	 * Both amounts are in fen, so a totalMoney of 1000 is 10 yuan and a cashMoney of 250 is 2.50
	 * yuan.
	 */
	private Long totalMoney; // 红包总金额（分）
	private Long cashMoney; // 领到的现金（分）
	private String planTheme; // 红包主题
	private Integer getCount; // 已领取个数
	private LotteryState state;
	/**
	 * Resolves to the nested LotteryValidateMessage.LotteryType, whose only constant is NORMAL,
	 * not to the package's single/parlay LotteryType.
	 */
	private LotteryType type;
	private String[] sendImgs; // 晒图
	/**
	 * The array is stored and returned by reference, so the getter gives callers the same array.
	 */
	private LotteryRecordMessage[] lotteryRecordMsg; // 领取记录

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

	/**
	 * Parses the text with Long.valueOf, so "1024" stores 1024L. A non-numeric or null argument
	 * throws NumberFormatException and leaves the field unchanged.
	 */
	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = Long.valueOf(enterpriseNo);
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getCommandDesc() {
		return commandDesc;
	}

	public void setCommandDesc(String commandDesc) {
		this.commandDesc = commandDesc;
	}

	public Long getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(Long totalMoney) {
		this.totalMoney = totalMoney;
	}

	public Long getCashMoney() {
		return cashMoney;
	}

	public void setCashMoney(Long cashMoney) {
		this.cashMoney = cashMoney;
	}

	public String getPlanTheme() {
		return planTheme;
	}

	public void setPlanTheme(String planTheme) {
		this.planTheme = planTheme;
	}

	public Integer getGetCount() {
		return getCount;
	}

	public void setGetCount(Integer getCount) {
		this.getCount = getCount;
	}

	public LotteryState getState() {
		return state;
	}

	public void setState(LotteryState state) {
		this.state = state;
	}

	public LotteryType getType() {
		return type;
	}

	public void setType(LotteryType type) {
		this.type = type;
	}

	public String[] getSendImgs() {
		return sendImgs;
	}

	public void setSendImgs(String[] sendImgs) {
		this.sendImgs = sendImgs;
	}

	public LotteryRecordMessage[] getLotteryRecordMsg() {
		return lotteryRecordMsg;
	}

	public void setLotteryRecordMsg(LotteryRecordMessage[] lotteryRecordMsg) {
		this.lotteryRecordMsg = lotteryRecordMsg;
	}

	/**
	 * 当前用户的领取状态
	 */
	public enum LotteryState {
		/**
		 * 已领取
		 */
		GET("已领取"),
		/**
		 * 已领完
		 */
		GETOVER("已领完");
		/**
		 * The display text is fixed per constant by the constructor, and there is no setter,
		 * unlike the package-level LotteryType.
		 */
		private String text;

		private LotteryState(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	/**
	 * 领到的奖品类型
	 */
	public enum LotteryType {
		/**
		 * 彩票
		 */
		NORMAL
	}

}
