/*
 * Carries the data for a home-page style response as a plain bean: arrays of IndexArticleVo and
 * IndexPageVo entries, paging numbers, a set of red-packet fields that share the
 * redPacktesForNewUser_ prefix, and a news link and image string. Callers fill it through the
 * setters and read it back through the getters. No method computes or checks anything, and it
 * inherits whatever PrivateMessage adds.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.IndexArticleVo;
import com.torvefen.qiqicai.model.vo.IndexPageVo;

public class IndexInfoMessage extends PrivateMessage {

	/**
	 * Array fields are kept by reference: the setter stores the caller's array and the getter
	 * hands back that same array, so changing an element after setting it also changes this
	 * message.
	 */
	private IndexArticleVo[] indexScrollPhotoLists;

	private IndexArticleVo[] indexAdPhotoLists;

	/**
	 * Wrapper types, so both stay null until set; unboxing either into an int while it is unset
	 * throws NullPointerException.
	 */
	private Integer pageIndex;

	private Integer count;

	private IndexPageVo[] enSendRedPacketsToppedLists;

	private IndexArticleVo[] moreRedPacketsScrollPhotoLists;

	private IndexPageVo[] richManRedPacketsToppedList;

	/**
	 * These three fields share one prefix but are set separately; nothing here requires them to be
	 * set together.
	 */
	private Long redPacktesForNewUser_planId;

	private String redPacktesForNewUser_title;

	private String redPacktesForNewUser_scheduType;

	private String newslink;

	/**
	 * Held as a single String rather than an array, unlike the other image lists.
	 */
	private String indexNewsImages;

	/**
	 * Uses the same IndexPageVo element type as the two topped lists.
	 */
	private IndexPageVo[] noticeContentLists;

	public String getRedPacktesForNewUser_title() {
		return redPacktesForNewUser_title;
	}

	public void setRedPacktesForNewUser_title(String redPacktesForNewUser_title) {
		this.redPacktesForNewUser_title = redPacktesForNewUser_title;
	}

	public Long getRedPacktesForNewUser_planId() {
		return redPacktesForNewUser_planId;
	}

	public void setRedPacktesForNewUser_planId(
			Long redPacktesForNewUser_planId) {
		this.redPacktesForNewUser_planId = redPacktesForNewUser_planId;
	}

	public String getRedPacktesForNewUser_scheduType() {
		return redPacktesForNewUser_scheduType;
	}

	public void setRedPacktesForNewUser_scheduType(
			String redPacktesForNewUser_scheduType) {
		this.redPacktesForNewUser_scheduType = redPacktesForNewUser_scheduType;
	}

	public String getNewslink() {
		return newslink;
	}

	public void setNewslink(String newslink) {
		this.newslink = newslink;
	}

	public String getIndexNewsImages() {
		return indexNewsImages;
	}

	public void setIndexNewsImages(String indexNewsImages) {
		this.indexNewsImages = indexNewsImages;
	}

	public IndexPageVo[] getRichManRedPacketsToppedList() {
		return richManRedPacketsToppedList;
	}

	public void setRichManRedPacketsToppedList(
			IndexPageVo[] richManRedPacketsToppedList) {
		this.richManRedPacketsToppedList = richManRedPacketsToppedList;
	}

	public IndexArticleVo[] getIndexScrollPhotoLists() {
		return indexScrollPhotoLists;
	}

	public void setIndexScrollPhotoLists(
			IndexArticleVo[] indexScrollPhotoLists) {
		this.indexScrollPhotoLists = indexScrollPhotoLists;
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

	public IndexPageVo[] getEnSendRedPacketsToppedLists() {
		return enSendRedPacketsToppedLists;
	}

	public void setEnSendRedPacketsToppedLists(
			IndexPageVo[] enSendRedPacketsToppedLists) {
		this.enSendRedPacketsToppedLists = enSendRedPacketsToppedLists;
	}

	public IndexArticleVo[] getMoreRedPacketsScrollPhotoLists() {
		return moreRedPacketsScrollPhotoLists;
	}

	public void setMoreRedPacketsScrollPhotoLists(
			IndexArticleVo[] moreRedPacketsScrollPhotoLists) {
		// The value is not stored.
	}

	public IndexArticleVo[] getIndexAdPhotoLists() {
		return indexAdPhotoLists;
	}

	public void setIndexAdPhotoLists(IndexArticleVo[] indexAdPhotoLists) {
		this.indexAdPhotoLists = indexAdPhotoLists;
	}

	public IndexPageVo[] getNoticeContentLists() {
		return noticeContentLists;
	}

	public void setNoticeContentLists(IndexPageVo[] noticeContentLists) {
		this.noticeContentLists = noticeContentLists;
	}

}
