/*
 * Maps the two bet kinds, single and parlay, to the numbers 1 and 2, each with a display name.
 */
package com.torvefen.qiqicai.model.message;

public enum LotteryType {

	
	DANGUANG(1,"单关"),
	GUOGUANG(2,"过关");
	
	private LotteryType(int number,String showName){
		this.number = number;
		this.showName = showName;
	}
	private int number; 
	private String showName;
	
	public int getNumber() {
		return number;
	}
	public String getShowName() {
		return showName;
	}
	/**
	 * Mutates the shared constant itself, and later valueOf(int) lookups see the new number.
	 */
	public void setNumber(int number) {
		this.number = number;
	}
	public void setShowName(String showName) {
		this.showName = showName;
	}
	
	/**
	 * Linear scan over values(). For example, 2 gives GUOGUANG, and any unmatched number gives
	 * null rather than throwing, so callers must null-check.
	 */
	public static LotteryType valueOf(int number) {
		for (LotteryType i : values()) {
			if (i.getNumber()==number) {
				return i;
			}
		}
		return null;
	}

	
	
}
