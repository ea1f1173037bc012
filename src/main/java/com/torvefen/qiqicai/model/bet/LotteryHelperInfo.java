/*
 * Serializable pairing of a helper type code with its display text.
 */
package com.torvefen.qiqicai.model.bet;

import java.io.Serializable;

public class LotteryHelperInfo implements Serializable {
	/**
	 * These are the type codes 0 to 4 used for the type field. The constructor and setType accept
	 * any int without checking it against them.
	 */
	public static final int TYPE_YI_LOU = 0;
	public static final int TYPE_AWARDS = 1;
	public static final int TYPE_PLAY_INFO = 2;
	public static final int TYPE_TV = 3;
	public static final int TYPE_CHART = 4;
	
	private static final long serialVersionUID = 2043768462067618934L;

	private int type;
	private String showString;

	public LotteryHelperInfo(int type, String showString) {
		this.type = type;
		this.showString = showString;
	}

	public String getShowString() {
		return showString;
	}

	public void setShowString(String showString) {
		this.showString = showString;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
