/*
 * Red packet list message that adds only a serialization id to TransMessage.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 土豪红包列表报文
 */
public class AppRedPacketsListMessage extends TransMessage {

	private static final long serialVersionUID = -3286039232670976340L;
}
