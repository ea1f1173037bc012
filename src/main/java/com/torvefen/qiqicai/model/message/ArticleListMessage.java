/*
 * Public request for one page of articles. groupId picks the group, and pageIndex with count picks
 * the page. All three stay null until set.
 */
package com.torvefen.qiqicai.model.message;

/**
 * 资讯列表请求报文
 */
public class ArticleListMessage extends PublicMessage {

	private static final long serialVersionUID = -6172496097374158104L;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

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

	/** 资讯分组，见 ArticleGroupConstants */
	private String groupId;

	/** 页码 */
	private Integer pageIndex;

	/** 每页条数 */
	private Integer count;
}
