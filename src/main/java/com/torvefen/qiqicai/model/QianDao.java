/*
 * Sign-in response that adds only a serialization id to SignInMessage.
 */
package com.torvefen.qiqicai.model;

import com.torvefen.qiqicai.model.message.SignInMessage;

/**
 * 签到返回报文
 */
public class QianDao extends SignInMessage {

	private static final long serialVersionUID = 8391572979353712412L;
}
