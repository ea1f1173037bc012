/*
 * Carries a money record's original, remaining and recovered amounts alongside state text, dates
 * and linking ids. It is a Serializable bean whose plain accessors store and return values without
 * validating or deriving anything.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Date;

public class RedMoneyVo implements Serializable {

	/**
	 * Fixed serial version: changing it makes previously serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 7878334875606442372L;
	/**
	 * Amounts are boxed Integer, so an unset amount is null and unboxing it in arithmetic throws
	 * NullPointerException. Nothing here keeps remainderMoney at or below originalMoney.
	 */
	private Integer originalMoney;
	private Integer remainderMoney;
	private String couponState;
	private String limitGameId;
	private  Date createTime;
	private  Date effectiveDate;
	private  String remark;
	private Integer recoveryMoney;
	private String storeId;
	private Long spschemeId;
	private String betCardNo;

	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	
	
	public Long getSpschemeId() {
		return spschemeId;
	}
	public void setSpschemeId(Long spschemeId) {
		this.spschemeId = spschemeId;
	}
	public String getBetCardNo() {
		return betCardNo;
	}
	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}
	public Integer getOriginalMoney() {
		return originalMoney;
	}
	public void setOriginalMoney(Integer originalMoney) {
		this.originalMoney = originalMoney;
	}
	public Integer getRemainderMoney() {
		return remainderMoney;
	}
	public void setRemainderMoney(Integer remainderMoney) {
		this.remainderMoney = remainderMoney;
	}
	public String getCouponState() {
		return couponState;
	}
	public void setCouponState(String couponState) {
		this.couponState = couponState;
	}
	public String getLimitGameId() {
		return limitGameId;
	}
	public void setLimitGameId(String limitGameId) {
		this.limitGameId = limitGameId;
	}
	/**
	 * The Date accessors pass the same mutable Date reference through, so changing a returned Date
	 * also changes this object.
	 */
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Date getEffectiveDate() {
		return effectiveDate;
	}
	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getRecoveryMoney() {
		return recoveryMoney;
	}
	public void setRecoveryMoney(Integer recoveryMoney) {
		this.recoveryMoney = recoveryMoney;
	}
	
}
