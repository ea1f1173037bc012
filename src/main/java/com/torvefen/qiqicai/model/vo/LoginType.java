package com.torvefen.qiqicai.model.vo;

public enum LoginType {
	/**
	 * 用户登录
	 */
	LOGIN, 
	/**
	 * 用户登录
	 */
	LOGIN306,
	/**
	 * 注册
	 */
	REGISTER,
	/**
	 * 支付宝登录
	 */
	ALIPAY_LOGIN,
	/**
	 * 支付宝注册
	 */
	ALIPAY_REGISTER,
	/**
	 * QQ登录
	 */
	QQ_LOGIN,
	/**
	 * QQ注册
	 */
	QQ_REGISTER,
	/**
	 * 微信登录
	 */
	WEIXIN_LOGIN,
	/**
	 * 测试登录
	 */
	TEST_LOGIN
}
