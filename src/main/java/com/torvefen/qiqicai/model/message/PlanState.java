package com.torvefen.qiqicai.model.message;

/**
 * 方案状态
 */
public enum PlanState {
	/**
	 * 处理中
	 */
	Processing
}
