/*
 * Bet record message that adds only a serialization id to PrivateMessage.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 投注记录报文
 */
public class LotteryRecordListMessage extends PrivateMessage {

	private static final long serialVersionUID = -7373345221199312641L;
}
