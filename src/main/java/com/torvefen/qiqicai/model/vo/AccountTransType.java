/*
 * Lists the account transaction kinds, each with a Chinese display text. Several constants share a
 * text, such as AUTOBUY and AUTOBUY306, so the text cannot identify a constant.
 */
package com.torvefen.qiqicai.model.vo;

public enum AccountTransType {
	SUBSCRIBE("合买"),
	PLANENSURE("保底"),
	AGENCYBUY("代购"),
	FOLLOWBUY("追号"),
	AUTOBUY("306定投"),
	AUTOBUY306("306定投"),
	DEDUCT("扣款"),
	RETREAT("退款"),
	IMPREST("充值"),
	MANUACHARG("冲正"),
	CORRACC("平账"),
	DRAWING("提款"),
	DISPATCH("返奖"),
	PRESENT("赠金"),
	OVERDUE("冲正"),
	GIFTCARD("赠金"),
	POINTEXCHANGE("赠金"),
	LOCALTRANSFER("转账");
	private String text;

	private AccountTransType(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
