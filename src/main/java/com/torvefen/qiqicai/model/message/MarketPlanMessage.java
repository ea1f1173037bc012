/*
 * Request message for saving a group-buy plan. It bundles the play type, budget, status, free-text
 * lines, bet content, issue, draw time, owner type, command text and images. Every field except
 * channelId starts null. All methods are plain getters and setters with no checks.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.QiQiApp;

/**
 * 合买方案保存请求报文
 */
public class MarketPlanMessage extends PrivateMessage {

	private static final long serialVersionUID = 2008110034871491618L;
	
	private Long enterpriseNo;
	private Long planId;
	private String openId;
	private String type; // 合买方案的玩法
	/**
	 * Read from QiQiApp.channelId when each instance is created, so the message carries that
	 * default unless setChannelId overrides it. A later change to QiQiApp.channelId does not reach
	 * instances already built.
	 */
	private String channelId = QiQiApp.channelId;
	/**
	 * Kept as a String, so the amount is not parsed or range-checked here.
	 */
	private String budgetMoney; // 预算金额
	private String statue; // 方案状态
	private String[] soulSoupText; // 方案的随想语
	/**
	 * Boxed, so an unset value reads null. With three user lines plus the gift line, the content
	 * holds four comma-separated entries.
	 */
	private Integer sendNum; // 方案是否赠送（如赠送，则内容条数会加1，例：投放短信内容为多条，则用,分割短信内容，最后一条为系统赠送内容）
	private String codeText; //彩票投注内容
	private String issueName; //彩种期号
	private String drawTime; //开奖时间
	private String ownerType; // 玩家类型
	private String planTheme; // 口令、分享红包的留言
	private String commandDesc; // 口令
	/**
	 * Each element is a whole image as Base64 text, so the array can get large with several
	 * images.
	 */
	private String[] sendImgs; // 晒图（PNG的Base64）
	
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getDrawTime() {
		return drawTime;
	}
	public void setDrawTime(String drawTime) {
		this.drawTime = drawTime;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public String getIssueName() {
		return issueName;
	}
	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}
	public String getStatue() {
		return statue;
	}
	public void setStatue(String statue) {
		this.statue = statue;
	}
	public String[] getSoulSoupText() {
		return soulSoupText;
	}
	public void setSoulSoupText(String[] soulSoupText) {
		this.soulSoupText = soulSoupText;
	}
	public Long getEnterpriseNo() {
		return enterpriseNo;
	}
	public void setEnterpriseNo(Long enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getBudgetMoney() {
		return budgetMoney;
	}
	public void setBudgetMoney(String budgetMoney) {
		this.budgetMoney = budgetMoney;
	}
	public Integer getSendNum() {
		return sendNum;
	}
	public void setSendNum(Integer sendNum) {
		this.sendNum = sendNum;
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
	public String getOwnerType() {
		return ownerType;
	}
	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}
	public String getPlanTheme() {
		return planTheme;
	}
	public void setPlanTheme(String planTheme) {
		this.planTheme = planTheme;
	}
	public String getCommandDesc() {
		return commandDesc;
	}
	public void setCommandDesc(String commandDesc) {
		this.commandDesc = commandDesc;
	}
	public String[] getSendImgs() {
		return sendImgs;
	}
	public void setSendImgs(String[] sendImgs) {
		this.sendImgs = sendImgs;
	}
	
}
