/*
 * Gathers the fields for several activity views in one bean, grouped by the Chinese section
 * comments: a personal win, a shared order, a win record and a user bet, plus plan, draw and share
 * details. Every accessor only stores or returns its field. No getter derives, formats or
 * validates a value, so callers fill only the fields their view reads and the rest stay null. Some
 * fields are declared after the accessors that use them, which Java allows for instance fields.
 */
package com.torvefen.qiqicai.model.vo;

import java.util.Date;

public class ActivityOrderVo {

	// 个人中奖
	private Long id;
	private Date receiveTime;
	private String enterpriseNo;
	private String headImgUrl;
	private String mobile;
	
	// 晒单
	private String orderNo;
	private String userId;
	
	// 中奖纪录
	private String nickName;

	// 用户投注
	private Date createTime;
	/**
	 * money is a String here while bonusMoney, winMoney and initMoney are Integers, so sums across
	 * them need parsing first.
	 */
	private String money;
	private String investWay;
	private String investProduct;
	private String scheduleType;
	/**
	 * These boxed Integers stay null until set, and unboxing one in arithmetic before then throws
	 * NullPointerException.
	 */
	private Integer bonusMoney;
	private Integer winMoney;
	/**
	 * gameId is an Integer in this class but a String in AccountLog, so copying an id between them
	 * needs a conversion.
	 */
	private Integer gameId;
	//玩法中文
	private String codeText;

	private String winCode;
	/**
	 * budgetCount and residueCount are two separate counts with no link kept between them;
	 * changing one does not adjust the other.
	 */
	private Integer budgetCount;
	private Integer residueCount;
	
	//期号
	private String drawWeek;
	
	private Integer initMoney;
	
	//购买倍数
	private String multiple;
    
	/**
	 * Holds a preformatted time beside createTime, and nothing here keeps the two in step.
	 */
	private String createTimeStr;
	
    //状态
    private String state;
    
    // 订单号
    private String sid;
	private String title;
    private String investType;
    private String remark;
    /**
     * drawCount is an Integer while drawRate is a String, so no rate is computed from the counts
     * here.
     */
    private Integer drawCount;
    private String drawRate;
    
    //截止时间
    private String drawTime;
    
    private Integer shareCount;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * Returns money unchanged as text; no currency formatting is applied here.
	 */
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public Integer getBudgetCount() {
		return budgetCount;
	}

	public void setBudgetCount(Integer budgetCount) {
		this.budgetCount = budgetCount;
	}

	public Integer getResidueCount() {
		return residueCount;
	}

	public void setResidueCount(Integer residueCount) {
		this.residueCount = residueCount;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public Date getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public String getBetCode() {
		
		return betCode;
	}

	public void setBetCode(String betCode) {
		this.betCode = betCode;
	}

	public String getDrawWeek() {
		return drawWeek;
	}

	public void setDrawWeek(String drawWeek) {
		this.drawWeek = drawWeek;
	}

	private String betCode;
	

	public String getInvestWay() {
		return investWay;
	}

	public void setInvestWay(String investWay) {
		this.investWay = investWay;
	}

	public String getInvestProduct() {
		return investProduct;
	}

	public void setInvestProduct(String investProduct) {
		this.investProduct = investProduct;
	}

	public String getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}

	public Integer getBonusMoney() {
		return bonusMoney;
	}

	public void setBonusMoney(Integer bonusMoney) {
		this.bonusMoney = bonusMoney;
	}
	

	public String getWinCode() {
		return winCode;
	}

	public void setWinCode(String winCode) {
		this.winCode = winCode;
	}

	public Integer getWinMoney() {
		return winMoney;
	}

	public void setWinMoney(Integer winMoney) {
		this.winMoney = winMoney;
	}

	public String getCodeText() {
		return codeText;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	/**
	 * Returns the BoolValue as stored, which is null until setIsWin is called.
	 */
	public BoolValue getIsWin() {
		return isWin;
	}

	public void setIsWin(BoolValue isWin) {
		this.isWin = isWin;
	}

	public Integer getInitMoney() {
		return initMoney;
	}

	public void setInitMoney(Integer initMoney) {
		this.initMoney = initMoney;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	/**
	 * isGrandPrize is a String, not a boolean, and is returned as stored without interpretation.
	 */
	public String getIsGrandPrize() {
		return isGrandPrize;
	}

	public void setIsGrandPrize(String isGrandPrize) {
		this.isGrandPrize = isGrandPrize;
	}
	
	public String getMultiple() {
		return multiple;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	/**
	 * sid is stored independently of orderNo, so setting one leaves the other unchanged.
	 */
	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInvestType() {
		return investType;
	}

	public void setInvestType(String investType) {
		this.investType = investType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIssueName() {
		return issueName;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	/**
	 * planId is a Long, the same type as planId in AnteOrderFixtureBase and AnteOrderFixtureVo.
	 */
	public Long getPlanId() {
		return planId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public String getDrawTime() {
		return drawTime;
	}

	public void setDrawTime(String drawTime) {
		this.drawTime = drawTime;
	}

	public Integer getDrawCount() {
		return drawCount;
	}

	public void setDrawCount(Integer drawCount) {
		this.drawCount = drawCount;
	}

	public String getDrawRate() {
		return drawRate;
	}

	public void setDrawRate(String drawRate) {
		this.drawRate = drawRate;
	}

	/**
	 * mobile is returned as stored, with no masking or format check.
	 */
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getShareCount() {
		return shareCount;
	}

	public void setShareCount(Integer shareCount) {
		this.shareCount = shareCount;
	}

	/**
	 * Fields from here on are declared after all the accessors, and Java resolves them the same
	 * way as fields at the top.
	 */
	private BoolValue isWin;
    
    private String issueName;
    
    private Long planId;
    
    private String photo;
    
    private String isGrandPrize;

}
