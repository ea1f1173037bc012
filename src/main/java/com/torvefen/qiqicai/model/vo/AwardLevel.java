/*
 * Describes one prize tier of a game: its level number, how many winners it had, its money and a
 * display name, plus a separate append count and append money. An instance is either built empty
 * and filled through setters, or given the four core values through the constructor.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;

public class AwardLevel implements Serializable {
	private static final long serialVersionUID = 8358655717821578984L;

	private int level;
	private int levelCount;
	private long levelMoney;
	private int appendLevelCount;
	/**
	 * Unlike levelMoney, appendLevelMoney is boxed, so it is null until set, while
	 * appendLevelCount defaults to 0.
	 */
	private Long appendLevelMoney;
	private String levelName;
	
	public AwardLevel() {}
	/**
	 * Sets only the four core fields. appendLevelCount stays 0 and appendLevelMoney stays null
	 * until their setters are called.
	 */
	public AwardLevel(int level, int levelCount, long levelMoney, String levelName) {
		this.level = level;
		this.levelCount = levelCount;
		this.levelMoney = levelMoney;
		this.levelName = levelName;
	}
	
	public int getAppendLevelCount() {
		return appendLevelCount;
	}
	/**
	 * Returns null when never set, so unboxing the result straight into a long throws
	 * NullPointerException.
	 */
	public Long getAppendLevelMoney() {
		return appendLevelMoney;
	}
	public int getLevel() {
		return level;
	}
	public int getLevelCount() {
		return levelCount;
	}
	public long getLevelMoney() {
		return levelMoney;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setAppendLevelCount(int appendLevelCount) {
		this.appendLevelCount = appendLevelCount;
	}
	public void setAppendLevelMoney(Long appendLevelMoney) {
		this.appendLevelMoney = appendLevelMoney;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setLevelCount(int levelCount) {
		this.levelCount = levelCount;
	}
	public void setLevelMoney(long levelMoney) {
		this.levelMoney = levelMoney;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	
}
