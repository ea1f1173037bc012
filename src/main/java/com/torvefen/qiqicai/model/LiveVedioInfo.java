/*
 * Wraps an array of StoreGameVo entries and finds the video URL for a game id by scanning them in
 * order.
 */
package com.torvefen.qiqicai.model;

import com.torvefen.qiqicai.model.vo.StoreGameVo;
import com.torvefen.qiqicai.util.StringUtil;

import java.io.Serializable;

public class LiveVedioInfo implements Serializable {
	/**
	 * These two quality labels are constants only; no method here reads them.
	 */
	public static final String TYPE_NORMAL = "QCIF";
	public static final String TYPE_HIGH = "QVGA";
	private static final long serialVersionUID = -5713359397152166541L;
	private StoreGameVo[] storeGameVoArray;

	public LiveVedioInfo(StoreGameVo[] storeGameVoArray) {
		this.storeGameVoArray = storeGameVoArray;
	}

	public String getVedioUrl(String gameId) {
		String vedioUrl = "";
		// The first entry whose game id matches under StringUtil.equals wins. With no match the
		// result stays an empty string. The array must be non-null, since the loop dereferences
		// it.
		for (StoreGameVo storeGameVo : storeGameVoArray) {
			if (StringUtil.equals(gameId, storeGameVo.getGameId())) {
				vedioUrl = storeGameVo.getUrl();
				break;
			}
		}
		return vedioUrl;
	}

	public StoreGameVo[] getStoreGameVo() {
		return storeGameVoArray;
	}

	public void setStoreGameVo(StoreGameVo[] storeGameVoArray) {
		this.storeGameVoArray = storeGameVoArray;
	}
}
