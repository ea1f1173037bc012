/*
 * Carries display and accounting fields for one red-packet record: order and plan ids, bonus
 * amounts and state, draw results, enterprise details and receive time. It is Serializable, and
 * clone() makes a shallow field-by-field copy, so a caller can reassign a copy's fields without
 * touching the source. Apart from issueName, every field starts null, and the accessors store and
 * return values unchanged.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class RedPacketsVo implements Cloneable, Serializable {
    
	/**
	 * This is the only field with a default: it starts as the empty string, so getIssueName()
	 * returns non-null until a caller sets null.
	 */
	private String issueName = "";
   
	/**
	 * Changing this value breaks deserialization of instances that were serialized under the
	 * current one.
	 */
	private static final long serialVersionUID = 2348164307902001216L;
	private Long planOrderId;
    private String planDtlId;
    private Long orderId;
    private String orderNo;
    private String isGrandPrize;
    private Integer bonusMoney;
    private Integer totalBonusMoney;
    private Long planId;
    private String planType;
    /**
     * bonusState is a typed value while state is free text. The two setters are independent, so
     * nothing keeps them consistent with each other.
     */
    private PlanBonusState bonusState;
    private String state;
    private String remark;
    private Integer gameId;
    private String martetcode;
    private Integer shareCount;
    private Integer drawCount;
    private BigDecimal bonusPool;
    /**
     * receiveTime and receiveTimeStr are set separately, and setting one does not update the
     * other. A caller that changes the time must also reset the string.
     */
    private Date receiveTime;
    private String receiveTimeStr;
    
    private String enterpriseNo;
    private String enterpriseName;
    private String photo;
    
    private Date drawTime;
    private String detailPrizes;
    private String codeText;
   
    private Integer initMoney;
    private String adUrl;
    private String investWay;
    private String winningCode;
    private String  drawRate;
    
    private String scheduleType;
    
    private  String   winFlag;
    private Integer  multiple;
	public String getDrawRate() {
		return drawRate;
	}
	public void setDrawRate(String drawRate) {
		this.drawRate = drawRate;
	}
	public String getEnterpriseNo() {
		return enterpriseNo;
	}
	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}
	public Long getPlanId() {
		return planId;
	}
	public void setPlanId(Long planId) {
		this.planId = planId;
	}
	public String getIssueName() {
		return issueName;
	}
	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}
	public Date getDrawTime() {
		return drawTime;
	}
	public void setDrawTime(Date drawTime) {
		this.drawTime = drawTime;
	}
	public String getCodeText() {
		return codeText;
	}
	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}
	public Integer getMultiple() {
		return multiple;
	}
	public void setMultiple(Integer multiple) {
		this.multiple = multiple;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getInvestWay() {
		return investWay;
	}
	public void setInvestWay(String investWay) {
		this.investWay = investWay;
	}
	public Date getReceiveTime() {
		return receiveTime;
	}
	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}
	/**
	 * bonusMoney and totalBonusMoney are stored independently: no accessor adds them or checks one
	 * against the other. Both are boxed, so either may be null.
	 */
	public Integer getBonusMoney() {
		return bonusMoney;
	}
	public void setBonusMoney(Integer bonusMoney) {
		this.bonusMoney = bonusMoney;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	public String getDetailPrizes() {
		return detailPrizes;
	}
	public void setDetailPrizes(String detailPrizes) {
		this.detailPrizes = detailPrizes;
	}
	public Integer getGameId() {
		return gameId;
	}
	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}
	
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public String getWinningCode() {
		return winningCode;
	}
	public void setWinningCode(String winningCode) {
		this.winningCode = winningCode;
	}
	public String getAdUrl() {
		return adUrl;
	}
	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
	public BigDecimal getBonusPool() {
		return bonusPool;
	}
	public void setBonusPool(BigDecimal bonusPool) {
		this.bonusPool = bonusPool;
	}
	public Integer getInitMoney() {
		return initMoney;
	}
	public void setInitMoney(Integer initMoney) {
		this.initMoney = initMoney;
	}
	public String getReceiveTimeStr() {
		return receiveTimeStr;
	}
	public void setReceiveTimeStr(String receiveTimeStr) {
		this.receiveTimeStr = receiveTimeStr;
	}
	public Integer getDrawCount() {
		return drawCount;
	}
	public void setDrawCount(Integer drawCount) {
		this.drawCount = drawCount;
	}
	
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getPlanType() {
		return planType;
	}
	public void setPlanType(String planType) {
		this.planType = planType;
	}
	public String getIsGrandPrize() {
		return isGrandPrize;
	}
	public void setIsGrandPrize(String isGrandPrize) {
		this.isGrandPrize = isGrandPrize;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getTotalBonusMoney() {
		return totalBonusMoney;
	}
	public void setTotalBonusMoney(Integer totalBonusMoney) {
		this.totalBonusMoney = totalBonusMoney;
	}
	public PlanBonusState getBonusState() {
		return bonusState;
	}
	public void setBonusState(PlanBonusState bonusState) {
		this.bonusState = bonusState;
	}
	public String getWinFlag() {
		return winFlag;
	}
	public void setWinFlag(String winFlag) {
		this.winFlag = winFlag;
	}
	public String getScheduleType() {
		return scheduleType;
	}
	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}
	public String getMartetcode() {
		return martetcode;
	}
	public void setMartetcode(String martetcode) {
		this.martetcode = martetcode;
	}
	public String getPlanDtlId() {
		return planDtlId;
	}
	public void setPlanDtlId(String planDtlId) {
		this.planDtlId = planDtlId;
	}
	public Long getPlanOrderId() {
		return planOrderId;
	}
	public void setPlanOrderId(Long planOrderId) {
		this.planOrderId = planOrderId;
	}
	public Integer getShareCount() {
		return shareCount;
	}
	public void setShareCount(Integer shareCount) {
		this.shareCount = shareCount;
	}
	/**
	 * Object.clone copies field references, so the clone shares the drawTime and receiveTime Date
	 * objects, and bonusState, with the source; mutating one copy's Date changes the other's.
	 * Strings, BigDecimal and boxed numbers are immutable, so sharing them has no such effect.
	 * Implementing Cloneable is what keeps super.clone() from throwing CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException{
		return super.clone();
    }
}
