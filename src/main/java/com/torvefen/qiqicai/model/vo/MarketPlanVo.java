/*
 * Carries one marketing plan's fields for display or transfer: title, enterprise number, schedule,
 * budget and remaining amounts and counts, investment settings, refund data and bookkeeping times.
 * The investment way and schedule type are enums nested in MarketPlan from the message package.
 * Status, state, investType and the count and number types are plain strings. Each getter and
 * setter touches only its own field, so no budget arithmetic, status mapping or date formatting
 * happens here. Whoever fills the object decides how these values relate.
 */
package com.torvefen.qiqicai.model.vo;

import com.torvefen.qiqicai.model.message.MarketPlan;

import java.util.Date;

public class MarketPlanVo {

	private String title;

	private Long enterpriseNo;

	private Date startTime;

	private Date endTime;

	/**
	 * budgetMoney and residueMoney are separate Integer fields, and nothing here subtracts
	 * spending from the budget. residueMoney is whatever the caller last set, and both are null
	 * until set.
	 */
	private Integer budgetMoney;

	private Integer residueMoney;

	/**
	 * Stored apart from budgetMoney; the flag neither clears nor overrides the budget amount, so
	 * readers must check it themselves before treating the budget as a limit.
	 */
	private BoolValue isUnlimitedBudget;

	/**
	 * The class keeps two independent strings, status and state, each with its own accessors;
	 * setting one leaves the other unchanged.
	 */
	private String status;

	private String investType;

	private MarketPlan.InvestWay investWay;

	private String getCountType;

	private Integer getCount;

	private String getNumType;

	private Integer getNum;

	private Integer totalCount;

	private Integer refundMoney;

	private Date refundTime;

	private Date createTime;

	private Long id;

	private String state;

	/**
	 * The only money field held as Double; the other amounts are Integer, so combining them needs
	 * an explicit conversion.
	 */
	private Double bonusMoney;

	private Integer budgetCount;

	private Integer residueCount;

	private Date lastupdatedate;

	private MarketPlan.EnumScheduleType scheduleType;

	private String investProduct;

	/**
	 * Not derived from createTime: changing createTime leaves this text as it was, so a caller
	 * updating one must set both.
	 */
	private String createTimeStr;
	
	private String remark;
	
	/**
	 * A String rather than a BoolValue like isUnlimitedBudget, so its accepted values are whatever
	 * the setting code chooses.
	 */
	private String isCommand;
	
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Double getBonusMoney() {
		return bonusMoney;
	}

	public void setBonusMoney(Double bonusMoney) {
		this.bonusMoney = bonusMoney;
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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(Long enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endtime) {
		this.endTime = endtime;
	}

	public Integer getBudgetMoney() {
		return budgetMoney;
	}

	public void setBudgetMoney(Integer budgetMoney) {
		this.budgetMoney = budgetMoney;
	}

	public Integer getResidueMoney() {
		return residueMoney;
	}

	public void setResidueMoney(Integer residueMoney) {
		this.residueMoney = residueMoney;
	}

	public BoolValue getIsUnlimitedBudget() {
		return isUnlimitedBudget;
	}

	public void setIsUnlimitedBudget(BoolValue isUnlimitedBudget) {
		this.isUnlimitedBudget = isUnlimitedBudget;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInvestType() {
		return investType;
	}

	public void setInvestType(String investType) {
		this.investType = investType;
	}

	public MarketPlan.InvestWay getInvestWay() {
		return investWay;
	}

	public void setInvestWay(MarketPlan.InvestWay investWay) {
		this.investWay = investWay;
	}

	public String getGetCountType() {
		return getCountType;
	}

	public void setGetCountType(String getCountType) {
		this.getCountType = getCountType;
	}

	public Integer getGetCount() {
		return getCount;
	}

	public void setGetCount(Integer getCount) {
		this.getCount = getCount;
	}

	public String getGetNumType() {
		return getNumType;
	}

	public void setGetNumType(String getNumType) {
		this.getNumType = getNumType;
	}

	public Integer getGetNum() {
		return getNum;
	}

	public void setGetNum(Integer getNum) {
		this.getNum = getNum;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public Integer getRefundMoney() {
		return refundMoney;
	}

	public void setRefundMoney(Integer refundMoney) {
		this.refundMoney = refundMoney;
	}

	public Date getRefundTime() {
		return refundTime;
	}

	public void setRefundTime(Date refundTime) {
		this.refundTime = refundTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getLastupdatedate() {
		return lastupdatedate;
	}

	public void setLastupdatedate(Date lastupdatedate) {
		this.lastupdatedate = lastupdatedate;
	}

	public MarketPlan.EnumScheduleType getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(MarketPlan.EnumScheduleType scheduleType) {
		this.scheduleType = scheduleType;
	}

	public String getInvestProduct() {
		return investProduct;
	}

	public void setInvestProduct(String investProduct) {
		this.investProduct = investProduct;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIsCommand() {
		return isCommand;
	}

	public void setIsCommand(String isCommand) {
		this.isCommand = isCommand;
	}

}
