/*
 * Real-name verification request that adds only a serialization id to PersonInfoMessage.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 实名认证请求报文
 */
public class MemberInfoMessage extends PersonInfoMessage {

	private static final long serialVersionUID = 5534388282800653724L;
}
