/*
 * Three values telling which edge a refresh drag may start from.
 */
package com.torvefen.qiqicai.ui.view.swipyrefreshlayout;

/**
 * 可拉动刷新的方向：顶部下拉、底部上拉、两者
 */
public enum SwipyRefreshLayoutDirection {
	TOP, BOTTOM, BOTH
}
