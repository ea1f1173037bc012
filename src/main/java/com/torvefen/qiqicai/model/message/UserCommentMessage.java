/*
 * Private message type for a user's comment; it adds nothing to what PrivateMessage already holds.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 用户评论报文
 */
public class UserCommentMessage extends PrivateMessage {

	private static final long serialVersionUID = -693103274792580900L;
}
