/*
 * Holds one automatic-bet record as plain mutable state. It records which merchant, game, order
 * and plan the bet belongs to, the bettor's ID card and contact details, and what was bet (play
 * type, issue, code detail, multiple, draws, money). It also records how far the ticket and its
 * payout have got. Two nested enums supply the ticket state and the payout state, and each
 * constant carries a Chinese label for display. Every field starts null and changes only through
 * its setter, so nothing here checks that fields agree or that state changes follow any order.
 */
package com.torvefen.qiqicai.model.vo;

import java.util.Date;

public class AutoBetVo{
	/**
	 * Inside this class the simple name BetState means this nested enum, not the package-level
	 * BetState. This one has four constants and no NOTSTART, and a value of one type cannot be
	 * assigned to a field of the other.
	 */
	public enum BetState{
		PROCESS("出票中"),
		SUCCESS("出票成功"),
		FAILED("出票失败"),
		CANCLE("已退单");

		private String text;
		/**
		 * Each constant is built once when the enum loads, and stores its display label in text.
		 */
		private BetState(String str){this.text=str;	}
		public String getText() {return text;}
		/**
		 * Enum constants are singletons, so changing the label here changes it for every holder of
		 * that constant for the rest of the JVM's life, not only for this record.
		 */
		public void setText(String text) {this.text = text;}
	}
	/**
	 * Tracks the payout: waiting for the draw, drawn, paying out and paid, plus a separate
	 * constant for manual payout. setText here has the same JVM-wide effect as on BetState.
	 */
	public enum PlanBonusState {
		UNCHECKED("等待开奖"),
		CHECKED("已开奖"), 
		BONUSNING("派奖中"), 
		BONUSED("已派奖"), 
		MANUAL("人工派奖");
		private String text;
		private PlanBonusState(String str){this.text=str;}
		public String getText() {return text;}
		public void setText(String text) {this.text = text;}
	}

	private static final long serialVersionUID = 1L;
	private Long id; 
	private String merchantId;  		
	private Integer gameId; 
	private String orderId; 
	private Long planId;
	private String userNo; 
	private String cardNumber;
	/**
	 * The ID card type is OrderVo's nested enum, so it is shared with the order model rather than
	 * defined here.
	 */
	private OrderVo.IdCardType cardType;
	private Integer playType;
	private String issueName;
	private String codeDetail;
	private Integer multiple; 
	private Integer totalDraws; 
	/**
	 * money is an Integer while prizeMoney is a Long, so moving an amount between them needs an
	 * explicit conversion.
	 */
	private Integer money;
	/**
	 * Ticket state, typed as the nested BetState above.
	 */
	private BetState state; 
	private PlanBonusState bonusState; 
	private String winningCode;
	/**
	 * isWin and isGrandPrize are BoolValue objects rather than booleans, so an unset one is null,
	 * not false.
	 */
	private BoolValue isWin;
	private Long prizeMoney; 
	private Date requestTime;
	private Date successTime; 
	private String description;
	private String mobile;
	private String realName;
	private BoolValue isGrandPrize;
	/**
	 * Boxed Long, so it reads null until set rather than 0.
	 */
	private Long checkCount;
	private Date prizeDate;
	private Date endDate;
	 
	/**
	 * The accessors below only read and write fields, with no validation, defaults or copying.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public Integer getGameId() {
		return gameId;
	}
	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public Long getPlanId() {
		return planId;
	}
	public void setPlanId(Long planId) {
		this.planId = planId;
	}
	public String getUserNo() {
		return userNo;
	}
	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public OrderVo.IdCardType getCardType() {
		return cardType;
	}
	public void setCardType(OrderVo.IdCardType cardType) {
		this.cardType = cardType;
	}
	public Integer getPlayType() {
		return playType;
	}
	public void setPlayType(Integer playType) {
		this.playType = playType;
	}
	public String getIssueName() {
		return issueName;
	}
	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}
	public String getCodeDetail() {
		return codeDetail;
	}
	public void setCodeDetail(String codeDetail) {
		this.codeDetail = codeDetail;
	}
	public Integer getMultiple() {
		return multiple;
	}
	public void setMultiple(Integer multiple) {
		this.multiple = multiple;
	}
	public Integer getTotalDraws() {
		return totalDraws;
	}
	public void setTotalDraws(Integer totalDraws) {
		this.totalDraws = totalDraws;
	}
	public Integer getMoney() {
		return money;
	}
	public void setMoney(Integer money) {
		this.money = money;
	}
	public BetState getState() {
		return state;
	}
	public void setState(BetState state) {
		this.state = state;
	}
	public PlanBonusState getBonusState() {
		return bonusState;
	}
	public void setBonusState(PlanBonusState bonusState) {
		this.bonusState = bonusState;
	}
	public String getWinningCode() {
		return winningCode;
	}
	public void setWinningCode(String winningCode) {
		this.winningCode = winningCode;
	}
	public BoolValue getIsWin() {
		return isWin;
	}
	public void setIsWin(BoolValue isWin) {
		this.isWin = isWin;
	}
	public Long getPrizeMoney() {
		return prizeMoney;
	}
	public void setPrizeMoney(Long prizeMoney) {
		this.prizeMoney = prizeMoney;
	}
	/**
	 * The Date accessors pass the same Date instance in and out, so mutating a returned or
	 * passed-in Date also changes this record.
	 */
	public Date getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}
	public Date getSuccessTime() {
		return successTime;
	}
	public void setSuccessTime(Date successTime) {
		this.successTime = successTime;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public Long getCheckCount() {
		return checkCount;
	}
	public void setCheckCount(Long checkCount) {
		this.checkCount = checkCount;
	}
	public Date getPrizeDate() {
		return prizeDate;
	}
	public void setPrizeDate(Date prizeDate) {
		this.prizeDate = prizeDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public BoolValue getIsGrandPrize() {
		return isGrandPrize;
	}
	public void setIsGrandPrize(BoolValue isGrandPrize) {
		this.isGrandPrize = isGrandPrize;
	}
	
}
