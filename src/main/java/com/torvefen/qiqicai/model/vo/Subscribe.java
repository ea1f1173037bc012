/*
 * Holds one subscription record for a plan as a serializable bean: identifiers for the store,
 * user, plan and game, the amount and share count, timestamps, win and bonus figures, and three
 * nested enums that give type, status and bonus-payout state a display text. Every field is a
 * plain private value read and written through its own getter and setter, with no validation or
 * derived state, so any field may be null until it is set.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Date;

public class Subscribe implements Serializable{
	
	/**
	 * Fixing the serial version keeps earlier serialized instances readable after compatible
	 * changes to the fields; changing the number makes those instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8952166561805726675L;
	
	
	private Long id;
	private String storeId;//公司id
	private String userName;//用户帐号
	private Long planId;//方案id
	private SubscribeType type;//认购类型：跟单认购、保底中认购、发起人初始认购
	private Integer gameId;//彩种编号
	/**
	 * Amounts, counts and ids use boxed types, so a record that was never filled in returns null
	 * from these getters rather than zero; callers that unbox them must check first.
	 */
	private Integer money;//认购金额
	private Integer count;//认购份数
	private Date time;//认购时间
	private String betCardNo; //投注卡编号
	private Date successTime;//认购成功时间
	/**
	 * CANCLED is declared first in SubscribeStatus, so its ordinal is 0 and SUCCESS is 1, which
	 * lines up with the numbering in this field's comment.
	 */
	private SubscribeStatus status;//认购状态 0：已撤销1：认购成功
	private Plan.BetType betSource;//认购来源 0: 用户网站 1:出票商出票时认购（保存第三方出票商标志） 
	private BoolValue isWin;//是否中奖：0否，1是
	private Integer bonusMoney;//奖金金额
	private String description;//描述
	private SubscribeBonusState bonusState;//认购派奖状态：已派奖、派奖中、未派奖

	
	public String getBetCardNo() {
		return betCardNo;
	}
	public Plan.BetType getBetSource() {
		return betSource;
	}
	
	public Integer getBonusMoney() {
		return bonusMoney;
	}
	public SubscribeBonusState getBonusState() {
		return bonusState;
	}
	public Integer getCount() {
		return count;
	}
	public String getDescription() {
		return description;
	}
	public Integer getGameId() {
		return gameId;
	}
	public Long getId() {
		return id;
	}
	public BoolValue getIsWin() {
		return isWin;
	}
	public Integer getMoney() {
		return money;
	}
	public Long getPlanId() {
		return planId;
	}
	public SubscribeStatus getStatus() {
		return status;
	}
	public String getStoreId() {
		return storeId;
	}
	public Date getSuccessTime() {
		return successTime;
	}
	public Date getTime() {
		return time;
	}
	public SubscribeType getType() {
		return type;
	}
	public String getUserName() {
		return userName;
	}
	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}
	public void setBetSource(Plan.BetType betSource) {
		this.betSource = betSource;
	}
	
	public void setBonusMoney(Integer bonusMoney) {
		this.bonusMoney = bonusMoney;
	}
	public void setBonusState(SubscribeBonusState bonusState) {
		this.bonusState = bonusState;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIsWin(BoolValue isWin) {
		this.isWin = isWin;
	}
	public void setMoney(Integer money) {
		this.money = money;
	}
	public void setPlanId(Long planId) {
		this.planId = planId;
	}
	public void setStatus(SubscribeStatus status) {
		this.status = status;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public void setSuccessTime(Date successTime) {
		this.successTime = successTime;
	}
	public void setTime(Date time) {
		this.time = time;
	}
	public void setType(SubscribeType type) {
		this.type = type;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public enum SubscribeType{
		BONUSING("跟单认购"),
		ENSURE("保底中认购"),
		INITIAL("发起人初始认购");
		private String text;
		public String getText() {
			return text;
		}
		/**
		 * Each constant keeps its text in a mutable field, and an enum constant is one shared
		 * instance, so setText changes the text seen everywhere that constant is used; the same
		 * holds for the other two nested enums.
		 */
		public void setText(String text) {
			this.text = text;
		}
	SubscribeType(String text){
		this.text = text;
	}
	}
	public enum SubscribeStatus{
		CANCLED("已撤销"),
		SUCCESS("认购成功");
		private String text;
		public String getText() {
			return text;
		}
		public void setText(String text) {
			this.text = text;
		}
		SubscribeStatus(String text){
			this.text = text;
		}
	}
	public enum SubscribeBonusState{
		BONUSED("已派奖"),
		BONUSNING("派奖中"),
		UNCHECKED("未派奖");
		private String text;

		public String getText() {
			return text;
		}
		public void setText(String text) {
			this.text = text;
		}
		SubscribeBonusState(String text){
			this.text = text;
		}
	}
	
}
