/*
 * Bet detail request that adds only a serialization id to PrivateMessage.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 投注详情请求报文
 */
public class LotteryDetailMessage extends PrivateMessage {

	private static final long serialVersionUID = -6571003293437952072L;
}
