/*
 * Serializable value object for one carousel picture on the home page: its title, image address
 * and link target.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;

/**
 * 首页轮播图文
 */
public class IndexArticleVo implements Serializable {

	private static final long serialVersionUID = 4373282743871571689L;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImagesUrl() {
		return imagesUrl;
	}

	public void setImagesUrl(String imagesUrl) {
		this.imagesUrl = imagesUrl;
	}

	/**
	 * MainActivity copies this into FlashInfo.action and opens it in ShowHtmlActivity when the
	 * picture is tapped.
	 */
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/** 标题 */
	private String title;

	/** 图片地址 */
	private String imagesUrl;

	/** 链接 */
	private String link;
}
