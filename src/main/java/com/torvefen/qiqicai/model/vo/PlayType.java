/*
 * Enumerates bet play types, each pairing an integer code with a display name, and turns a code
 * back into a constant through valueOf(int). Codes are not unique, so a lookup by code cannot
 * always recover the constant that produced it.
 */
package com.torvefen.qiqicai.model.vo;

import com.torvefen.qiqicai.model.game.common.exception.SystemException;

public enum PlayType {
	MIX_BET(98,"混投"),
	DirectCombo(99,"直选"),
	Group3Combo(25,"组三"),
	Group6Combo(26,"组六"),
	SimpleCombo(99,"单复式"),
	RENXUAN_TWO(2,"任选二"),
	RENXUAN_THREE(3,"任选三"),
	RENXUAN_FOUR(4,"任选四"),
	RENXUAN_FIVE(5,"任选五"),
	RENXUAN_SIX(6,"任选六"),
	RENXUAN_SERVEN(7,"任选七"),
	RENXUAN_EIGHT(8,"任选八"),
	ZUXUAN_QIANER(11,"前二组选"),
	ZUXUAN_QIANSAN(12,"前三组选"),
	ZHIXUAN_QIANYI(1,"直选前一"),
	ZHIXUAN_QIANER(9,"直选前二"),
	ZHIXUAN_QIANSAN(10,"直选前三"),
	DLT_DANTUO(5,"胆拖"),
	SSQ_DANTUO(5,"胆拖"),
	C730_DANTUO(5,"胆拖"),
	DLT_DANSHIZHUIJIA(70,"大乐透单式追加"),
	DLT_FUSHIZHUIJIA(71,"大乐透复式追加"),
	DLT_DANTUOZHUIJIA(75,"胆拖追加"),
	DLT_SINGLEANDCOMPLEX_DANTUOZHUIJIA(76,"大乐透追加单复式"),
	PLAY_TYPE_DIRECT_ONE(101, "直选一单式"),
	PLAY_TYPE_DIRECT_TWO(102, "直选二单式"),
	PLAY_TYPE_DIRECT_THREE(103, "直选三单式"),
	PLAY_TYPE_ALL_ONE(104, "任选一单式"),
	PLAY_TYPE_ALL_TWO(105, "任选二单式"),
	PLAY_TYPE_ALL_THREE(106, "任选三单式"),
	PLAY_TYPE_COMPLEX_ONE(107, "任选一复式"),
	PLAY_TYPE_COMPLEX_TWO(108, "任选二复式"),
	PLAY_TYPE_COMPLEX_THREE(109, "任选三复式"),
	PLAY_TYPE_DIRECT_COMPLEX_ONE(110, "直选一复式"),
	PLAY_TYPE_DIRECT_COMPLEX_TWO(111, "直选二复式"),
	PLAY_TYPE_DIRECT_COMPLEX_THREE(112, "直选三复式"),
	PLAY_TYPE_BANKER_SECOND(113, "任选二胆拖"),
	PLAY_TYPE_BANKER_THREE(114, "任选三胆拖");
	
	private int type;
	private String name;
	
	
	/**
	 * Scans values() in declaration order and returns the first match, so a shared code resolves
	 * to the earliest constant: 99 gives DirectCombo rather than SimpleCombo, and 5 gives
	 * RENXUAN_FIVE rather than any of the three DANTUO constants. A code with no match throws
	 * SystemException instead of returning null.
	 */
	public static final PlayType valueOf(int type){
		for (PlayType pt : PlayType.values()) {
			if(pt.getType() == type) return pt;
		}
		throw new SystemException("不存在的投注方式");
	}
	

	private PlayType(int type,String name){
		this.type = type;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
	
	/**
	 * Each enum constant is a single shared instance, so these setters change the name or code for
	 * every holder of that constant. A changed code also changes what valueOf(int) finds.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}
}
