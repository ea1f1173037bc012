/*
 * Envelope for one request or response: client id, message log id, digest, the message body as a
 * String, transaction time and type, plus a response code and text. It implements Serializable
 * directly rather than extending PrivateMessage. The response code and text start with defaults
 * that stay until their setters are called.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.TransType;

import java.io.Serializable;

/**
 * 请求打包
 */
public class MessagePackage implements Serializable{
	private static final long serialVersionUID = 5377908114733384634L;

	private String clientId;		// 终端号

	private String messageId;		// 请求日志ID
	
	/**
	 * Stored as given; no digest is computed or checked here.
	 */
	private String digest;			// 请求消息的数字摘要
	
	private String message;			// 报文

	private String transTime;		// 请求交易时间
	
	private TransType transType;			// 请求的交易类型
	
	private String responseCode = "0000"; // 响应的响应码
	
	private String responseMessage = "";	// 响应的消息
	
	public MessagePackage(){}
	/**
	 * The parameter order is clientId, messageId, transType, transTime, digest, message, which
	 * differs from the field order. Two adjacent Strings swapped in a call would still compile.
	 * This constructor leaves responseCode and responseMessage at their defaults.
	 */
	public MessagePackage(String clientId,String messageId,TransType transType,String transTime,String digest,String message){
		this.clientId = clientId;
		this.messageId = messageId;
		this.digest = digest;
		this.message = message;
		this.transTime = transTime;
		this.transType = transType;
	}
	
	public String getClientId() {
		return clientId;
	}

	public String getDigest() {
		return digest;
	}

	public String getMessage() {
		return message;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public String getTransTime() {
		return transTime;
	}

	public TransType getTransType() {
		return transType;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public void setTransType(TransType transType) {
		this.transType = transType;
	}
	
	
}
