/*
 * Carries one transaction row prepared for display. Most values, amounts and times among them, are
 * already Strings, and the enum type and mode are kept beside their text forms. Every accessor
 * except getType stores or returns its field unchanged. getType turns the raw code given to
 * setType into a Chinese label by comparing it against a fixed list of codes, and falls back to
 * the label for other.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 交易流水VO
 */
public class AccountLogVo implements Serializable {
	private static final long serialVersionUID = -3658429760070698416L;

	// 交易方式
	private String transMode;
	// 交易时间
	private String transTime;
	// 流水号
	private String referenceId;
	// 交易金额
	private Integer transcountMoney;
	// 交易现红金额
	private String transRedMoney;
	// 交易类型
	private AccountTransType transType;
	// 交易类型文本
	private String transTypeText;
	/**
	 * This is the enum form of the trade mode. tradeModeText is a separate field and is not
	 * derived from it, so setting one leaves the other as it was.
	 */
	private TradeMode tradeMode;
	// 交易模式文本
	private String tradeModeText;
	// 交易时间
	private String transTimeText;
	// 游戏
	private String gameName;
	// 交易金额
	private String transMoney;
	// 账户余额
	private String remnantMoney;
	/**
	 * A BigInteger amount kept apart from the String amount fields; nothing in this class converts
	 * between them.
	 */
	private BigInteger money;
	private String requestTimeStr;
	/**
	 * The raw type code can only be read back through getType, which returns a label rather than
	 * this value.
	 */
	private String type;
	// 企业名称
	private String enterpriseName;
	// 备注
	private String note;
	// 发票类型
	private String invoiceType;
	// 发票状态
	private String invoiceStatus;

	public String getTransMode() {
		return transMode;
	}

	public void setTransMode(String transMode) {
		this.transMode = transMode;
	}

	public String getTransRedMoney() {
		return transRedMoney;
	}

	public void setTransRedMoney(String transRedMoney) {
		this.transRedMoney = transRedMoney;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getRemnantMoney() {
		return remnantMoney;
	}

	public void setRemnantMoney(String remnantMoney) {
		this.remnantMoney = remnantMoney;
	}

	public String getTransMoney() {
		return transMoney;
	}

	public void setTransMoney(String transMoney) {
		this.transMoney = transMoney;
	}

	public String getTransTimeText() {
		return transTimeText;
	}

	public void setTransTimeText(String transTimeText) {
		this.transTimeText = transTimeText;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getTransTypeText() {
		return transTypeText;
	}

	public void setTransTypeText(String transTypeText) {
		this.transTypeText = transTypeText;
	}

	public TradeMode getTradeMode() {
		return tradeMode;
	}

	public void setTradeMode(TradeMode tradeMode) {
		this.tradeMode = tradeMode;
	}

	public String getTradeModeText() {
		return tradeModeText;
	}

	public void setTradeModeText(String tradeModeText) {
		this.tradeModeText = tradeModeText;
	}

	public BigInteger getMoney() {
		return money;
	}

	public void setMoney(BigInteger money) {
		this.money = money;
	}

	public String getRequestTimeStr() {
		return requestTimeStr;
	}

	public void setRequestTimeStr(String requestTimeStr) {
		this.requestTimeStr = requestTimeStr;
	}

	/**
	 * Matches the code exactly and case-sensitively: IMPREST gives 充值, while imprest, an unknown
	 * code or null gives 其他. A null field is first replaced with an empty string, and it stays
	 * that way after the call, which lets the equals chain run without a NullPointerException. The
	 * explicit OTHER branch yields the same label as the default.
	 */
	public String getType() {
		String typeText = "其他";
		if (type == null) {
			type = "";
		}
		if (type.equals("AGENCYBUY")) {
			typeText = "普通代购";
		} else if (type.equals("IMPREST")) {
			typeText = "充值";
		} else if (type.equals("DEDUCT")) {
			typeText = "扣款";
		} else if (type.equals("RETREAT")) {
			typeText = "退款";
		} else if (type.equals("MANUACHARG")) {
			typeText = "人工冲正";
		} else if (type.equals("CORRACC")) {
			typeText = "平账";
		} else if (type.equals("DISPATCH")) {
			typeText = "返奖";
		} else if (type.equals("PRESENT")) {
			typeText = "活动赠金";
		} else if (type.equals("OVERDUE")) {
			typeText = "扣除过期赠金";
		} else if (type.equals("TRANSFER")) {
			typeText = "转账";
		} else if (type.equals("SERVICEFEE")) {
			typeText = "服务费用";
		} else if (type.equals("DRAWING")) {
			typeText = "提现";
		} else if (type.equals("CASH")) {
			typeText = "现金红包";
		} else if (type.equals("OTHER")) {
			typeText = "其他";
		}
		return typeText;
	}

	/**
	 * Stores the code as given. getType reads it again on each call, so the label follows any
	 * later change.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	/**
	 * This typed transaction kind is separate from the String code read by getType, and the two
	 * are not kept in step.
	 */
	public AccountTransType getTransType() {
		return transType;
	}

	public void setTransType(AccountTransType transType) {
		this.transType = transType;
	}

	public Integer getTranscountMoney() {
		return transcountMoney;
	}

	public void setTranscountMoney(Integer transcountMoney) {
		this.transcountMoney = transcountMoney;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getInvoiceStatus() {
		return invoiceStatus;
	}

	public void setInvoiceStatus(String invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

}
