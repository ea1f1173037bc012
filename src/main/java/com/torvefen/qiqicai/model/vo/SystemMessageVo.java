/*
 * Serializable holder for one system notice: numeric id, title, body and publish time, filled
 * through setters and read back unchanged.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;

/**
 * 系统消息
 */
public class SystemMessageVo implements Serializable {

	private static final long serialVersionUID = -54165880673483346L;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The time is kept as ready-made text, so callers display it as is instead of parsing or
	 * formatting a date.
	 */
	public String getPublishTimeStr() {
		return publishTimeStr;
	}

	public void setPublishTimeStr(String publishTimeStr) {
		this.publishTimeStr = publishTimeStr;
	}

	/** 消息编号 */
	private Long id;

	/** 标题 */
	private String title;

	/** 内容 */
	private String content;

	/** 发布时间 */
	private String publishTimeStr;
}
