/*
 * Public-field record of a head image URL, total pay amount and nick name; the Integer amount may
 * be null.
 */
package com.torvefen.qiqicai.model;

public class PaiHInfo {
	public String headImgUrl;
	public Integer totalPayMoney;
	public String nickName;
}
