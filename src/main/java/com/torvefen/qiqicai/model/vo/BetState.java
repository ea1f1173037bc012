/*
 * Ticket-issuing states with Chinese display labels; unlike AutoBetVo's nested copy, this one
 * includes NOTSTART.
 */
package com.torvefen.qiqicai.model.vo;

public enum BetState{
	NOTSTART("未开期"),
	PROCESS("出票中"),
	SUCCESS("出票成功"),
	FAILED("出票失败"),
	CANCLE("已退单");
	
	private String text;
	private BetState(String str){this.text=str;}
	public String getText() {return text;}
	public void setText(String text) {this.text = text;}
}
