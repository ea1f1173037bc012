/*
 * Lists the channels an action can come from, such as TV, mobile apps, web and phone, each with a
 * Chinese display label.
 */
package com.torvefen.qiqicai.model.vo;

public enum ClientType {
	TV("电视平台"),
	OTT("OTT平台"),
	HTML5("Html5平台"),
	
	ANDROID("安卓客户端"),
	IPHONE("苹果客户端"),
	
	BANKSTORE("银行网银"), 
	BUY306("306订单"), 
	MALL("网店"), 
	MESSAGE("电话短信"), 
	PHONE("电话"), 
	QQC("期期彩"),
	WAP("WAP客户端"),
	WEB("网页客户端"),
	WEB_LUCK("网页幸运选号"),
	WEB_TB("网页图表");
	
	private String text;
	private ClientType(String str){this.text=str;}
	public String getText() {return text;}
	public void setText(String text) {this.text = text;}
}
