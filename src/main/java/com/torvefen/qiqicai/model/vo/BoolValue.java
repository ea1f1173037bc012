/*
 * Two-valued yes/no flag for fields where a plain boolean is not used.
 */
package com.torvefen.qiqicai.model.vo;

/**
 * 是/否
 */
public enum BoolValue {
	YES, NO
}
