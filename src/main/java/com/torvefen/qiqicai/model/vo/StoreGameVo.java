/*
 * Serializable pair linking one lottery game id to its live stream address; both are plain strings
 * that are not checked.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;

/**
 * 彩种直播地址
 */
public class StoreGameVo implements Serializable {

	private static final long serialVersionUID = 7930400439295808006L;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** 彩种 */
	private String gameId;

	/** 直播地址 */
	private String url;
}
