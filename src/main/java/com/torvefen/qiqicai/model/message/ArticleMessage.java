/*
 * Launch page ad message that adds only a serialization id to TransMessage.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 启动页广告报文
 */
public class ArticleMessage extends TransMessage {

	private static final long serialVersionUID = -7266084029934022131L;
}
