/*
 * Serializable order value object; it declares no fields and only nests the ID card type enum.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderVo implements Serializable {

	private static final long serialVersionUID = -8878427663947343153L;

	/**
	 * 证件类型
	 */
	public enum IdCardType {
	}
}
