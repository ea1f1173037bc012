/*
 * Maps each lottery play style shown in the interface to an integer code and a display name, and
 * turns a code back into its constant. Codes are grouped by game in blocks, such as 101 to 106 for
 * one game and 200 to 219 for the next, and no code is declared twice, so the lookup finds at most
 * one match.
 */
package com.torvefen.qiqicai.model.vo;

import com.torvefen.qiqicai.model.game.common.exception.SystemException;

/**彩种界面玩法类型
 *
 */
public enum UiPlayType {
	/**<b>大乐透 {@link GameType#DLT}</b>*/
	UI_DLT_SIMPLE(101,"单式"),
	UI_DLT_DOUBLE(102,"复式"),
	UI_DLT_DANTUO(103,"胆拖"),
	/**
	 * Code 106 is declared before 104 and 105; declaration order does not matter to valueOf, which
	 * compares codes rather than positions.
	 */
	UI_DLT_FOLLOW_DANTUO(106,"胆拖-追加"),
	UI_DLT_FOLLOW_SINGLE(104,"单式-追加"),
	UI_DLT_FOLLOW_DOUBLE(105,"复式-追加"),

	
	/**<b>11×5 {@link GameType#EL5}</b> */
	//任选
	UI_11X5_ALL_TWO(200,"任选二"),
	UI_11X5_ALL_THREE(201,"任选三"),
	UI_11X5_ALL_FOUR(202,"任选四"),
	UI_11X5_ALL_FIVE(203,"任选五"),
	UI_11X5_ALL_SIX(204,"任选六"),
	UI_11X5_ALL_SEVEN(205,"任选七"),
	UI_11X5_ALL_EIGHT(206,"任选八"),
	//前一
	UI_11X5_FRONT_ONE(207,"前一"),
	//前二
	UI_11X5_FRONT_TWO_DIRECT(208,"前二直选"),
	UI_11X5_FRONT_TWO_GROUP(209,"前二组选"),
	//前三
	UI_11X5_FRONT_THREE_DIRECT(210,"前三直选"),
	UI_11X5_FRONT_THREE_GROUP(211,"前三组选"),
	
	UI_11X5_ALL_TWO_DANTUO(212,"任选二胆拖"),
	UI_11X5_ALL_THREE_DANTUO(213,"任选三胆拖"),
	UI_11X5_ALL_FOUR_DANTUO(214,"任选四胆拖"),
	UI_11X5_ALL_FIVE_DANTUO(215,"任选五胆拖"),
	UI_11X5_ALL_SIX_DANTUO(216,"任选六胆拖"),
	UI_11X5_ALL_SEVEN_DANTUO(217,"任选七胆拖"),
	UI_11X5_FRONT_TWO_GROUP_DANTUO(218,"前二组选胆拖"),
	UI_11X5_FRONT_THREE_GROUP_DANTUO(219,"前三组选胆拖"),
	
	/**<b>排列三 {@link GameType#PL3}</b>*/
	UI_PL3_SIMPLE_DOUBLE(300,"单复式"),
	UI_PL3_GROUP3(301,"组三"),
	UI_PL3_GROUP6(302,"组六"),
	
	/**<b>排列五 {@link GameType#PL5}</b>*/
	UI_PL5_SIMPLE_DOUBLE(400,"单复式"),

	
	/**<b>乐赢三分彩 {@link GameType#LOTTO_FEN}</b>*/
	UI_FY_DIRECT_ONE(500,"直选一单式"),
	UI_FY_DIRECT_TWO(501,"直选二单式"),
	UI_FY_DIRECT_THREE(502,"直选三单式"),
	
	UI_FY_ALL_ONE(503,"任选一单式"),
	UI_FY_ALL_TWO(504,"任选二单式"),
	UI_FY_ALL_THREE(505,"任选三单式"),
	
	UI_FY_DIRECT_ONE_COMPLEX(506,"直选一复式"),
	UI_FY_DIRECT_TWO_COMPLEX(507,"直选二复式"),
	UI_FY_DIRECT_THREE_COMPLEX(508,"直选三复式"),
	
	UI_FY_ALL_ONE_COMPLEX(509,"任选一复式"),
	UI_FY_ALL_TWO_COMPLEX(510,"任选二复式"),
	UI_FY_ALL_THREE_COMPLEX(511,"任选三复式"),
	
	UI_FY_ALL_TWO_DANTUO(512,"任选二胆拖"),
	UI_FY_ALL_THREE_DANTUO(513,"任选三胆拖"),
	
	/**
	 * <b> 双色球 {@link GameType#SSQ}</b>
	 */
	UI_SSQ_SIMPLE_SINGLE(801,"单式"),
	UI_SSQ_SIMPLE_DOUBLE(802,"复式"),
	UI_SSQ_DANTUO(803,"胆拖"),
	UI_SSQ_FIXED_BUY(804,"306定投"),

	/**
	 * <b>胜负14场任九玩法{@link GameType#C730}</b>
	 */
	UI_C730_SIMPLE_DOUBLE(900,"单复式"),
	UI_C730_DANTUO(901,"胆拖"),

	/**
	 * <b>福彩3D玩法{@link GameType#D3}</b>
	 */
	UI_D3_SIMPLE_DOUBLE(1000,"单复式"), // 福彩3D单复式
	UI_D3_GROUP3(1001,"组三"),   // 福彩3D 组三
	UI_D3_GROUP6(1002,"组六"),
	
	/**
	 * 上海15选5玩法（单复式）{@link GameType#SH_15X5}
	 */
	UI_SH_15X5_SIMPLE_DOUBLE(1100,"单复式"); // 上海15选5 单复式
	
	
	private int type;
	private String name;
	
	/**
	 * Scans values() in declaration order and returns the first constant whose current code equals
	 * the argument, so valueOf(302) yields UI_PL3_GROUP6. This overload takes an int and sits
	 * beside the built-in valueOf(String), which still looks up by constant name.
	 */
	public final static UiPlayType valueOf(int type){
		UiPlayType[] values = values();
		for (UiPlayType uipType : values) {
			if (uipType.getType() == type) {
				return uipType;
			}
		}
		// Any code with no constant, such as 107 or 0, ends in a SystemException instead of a null
		// return.
		throw new SystemException("不存在的投注方式");
	}
	UiPlayType(int type,String name){
		this.type = type;
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public int getType() {
		return type;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Because valueOf calls getType on every lookup, changing a code here changes which number
	 * finds this constant for every caller.
	 */
	public void setType(int type) {
		this.type = type;
	}
}
