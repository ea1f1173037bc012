/*
 * Serializable description of one displayed ball: its code text plus Android resource ids for its
 * background and text colour.
 */
package com.torvefen.qiqicai.model;

import java.io.Serializable;

public class BallInfo implements Serializable {
	private static final long serialVersionUID = -6818999715433260167L;
	private String code;
	private int backResId; // 背景图片资源id
	private int textColorResId;
	
	/**
	 * This constructor leaves textColorResId at the int default of 0. Callers therefore read 0
	 * when no text colour was given.
	 */
	public BallInfo(String code, int backResId) {
		this.code = code;
		this.backResId = backResId;
	}

	public BallInfo(String code, int backResId, int textColorResId) {
		this.code = code;
		this.backResId = backResId;
		this.textColorResId = textColorResId;
	}
		
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getBackResId() {
		return backResId;
	}

	public void setBackResId(int backResId) {
		this.backResId = backResId;
	}

	public int getTextColorResId() {
		return textColorResId;
	}

	public void setTextColorResId(int textColorResId) {
		this.textColorResId = textColorResId;
	}
}
