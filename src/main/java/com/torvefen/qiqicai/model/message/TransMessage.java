/*
 * Base class for the message types. It holds the status code, display message, login domain,
 * clientId and storeId. Being Serializable, subclasses can be written as Java objects, and through
 * Cacheable it reports a fixed expiry.
 */
package com.torvefen.qiqicai.model.message;

import java.io.Serializable;

public class TransMessage implements Serializable,Cacheable{

	private static final long serialVersionUID = 581402907994182776L;

	public TransMessage(){}
	
	public String getClientId() {
		return clientId;
	}

	public String getCode() {
		return code;
	}

	public String getDomain() {
		return domain;
	}

	public String getMessage() {
		return message;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * 后台内部处理消息
	 */
	protected String clientId;

	/**
	 * 状态码
	 */
	private String code;

	/**
	 * 登录域
	 */
	private String domain;

	/**
	 * 展示信息
	 */
	private String message;
	
	/**
	 * 渠道
	 */
	protected String storeId = "100";
	
	/**
	 * Compare code against this with equals, not ==, because code is whatever String setCode
	 * received.
	 */
	public static final String SuccessCode = "0000";

	@Override
	public long getExpireInSecond() {
		// 60 * 5 gives 300 seconds, and this holds for every subclass unless one overrides it.
		return 60 * 5; // 5分钟
	}

}
