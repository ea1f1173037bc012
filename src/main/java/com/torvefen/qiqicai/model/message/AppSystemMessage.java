/*
 * Paged system message exchange. pageIndex and count select a page, systemMessagelists holds the
 * messages, and content holds a prefix for detail addresses. Accessors pass values through
 * unchanged, so unset Integer fields stay null rather than zero.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.SystemMessageVo;

/**
 * 系统消息列表报文
 */
public class AppSystemMessage extends PrivateMessage {

	private static final long serialVersionUID = 5757348702847595670L;

	public Integer getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the held array itself, so a caller's changes to it show in this message.
	 */
	public SystemMessageVo[] getSystemMessagelists() {
		return systemMessagelists;
	}

	public void setSystemMessagelists(SystemMessageVo[] systemMessagelists) {
		this.systemMessagelists = systemMessagelists;
	}

	/** 页码 */
	private Integer pageIndex;

	/** 每页条数 */
	private Integer count;

	/** 消息详情地址前缀 */
	private String content;

	/** 消息列表 */
	private SystemMessageVo[] systemMessagelists;
}
