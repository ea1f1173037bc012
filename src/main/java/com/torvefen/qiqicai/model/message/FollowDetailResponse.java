/*
 * Reuses the parent's detail fields unchanged under its own type and serial id.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 合买详情返回报文
 */
public class FollowDetailResponse extends UniteDetailResponse {

	private static final long serialVersionUID = -8879345005354339119L;
}
