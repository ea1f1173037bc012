/*
 * Enumerates the betting methods known for each lottery game, with each constant pairing a game
 * number with a numeric bet-type code and a display name. Type codes repeat across games (1 is the
 * single bet for most), so getTelPhonePlayTypeWithType resolves a constant only from the
 * game-and-type pair. isSupportPlayType rejects four D3 group and sum codes by type alone.
 */
package com.torvefen.qiqicai.model.game;

import com.torvefen.qiqicai.model.game.common.exception.SystemException;

public enum TelPhonePlayType {
	/**
	 * Arguments are game number, display name and bet-type code, in that order. The same code can
	 * mean different methods in different games: 8 is D3 direct here but STAR7 compound below.
	 */
	D3_DirectCombo(51, "直选", 8), // D3(51)
	D3_SINGLE(51, "直选单式", 1), // D3的直选单式(1)
	D3_MACHINE(51, "直选机选", 2), // D3的直选机选(2)
	D3_GROUP_SINGLE(51, "组选单式", 6),// 组选单式
	D3_GROUP_MACHINE(51, "组选机选", 7),// 组选机选
	D3_GROUP3_SINGLE(51, "组3单式", 25),// 组3单式
	D3_GROUP6_SINGLE(51, "组6单式", 26),// 组6单式
	D3_GROUP3_DOUBLE(51, "组3复式", 12),// 组3复式
	D3_GROUP6_DOUBLE(51, "组6复式", 13),// 组6复式
	D3_SUM(51, "直选和值", 10),// 直选和值
	D3_GROUP3_SUM(51, "组3和值", 27),// 组3和值
	D3_GROUP6_SUM(51, "组6和值", 28),// 组6和值
	D3_SINGLE_AND_COMPLEX(51, "单复式", 99), // D3的单复式(99)
	SSQ_SINGLE_AND_COMPLEX(11, "单复式", 99), // 双色球的单复式(99)
	SSQ_DANTUO(11, "胆拖", 5), // 双色球的胆拖(5)
	SSQ_SINGLE(11, "单式", 1),// 双色球的单式(1)
	SSQ_DOUBLE(11, "复式", 3),// 双色球的复式(3)
	C730_SINGLE_AND_COMPLEX(24, "单复式", 99), // 三七票的单复式(99)
	C730_DANTUO(24, "胆拖", 5), // 三七票的胆拖(5)
	C730_SINGLE(24, "单式", 1),// 三七票的单式(1)
	C730_DOUBLE(24, "复式", 3),// 三七票的复式(3)
	STAR7_SINGLE_AND_COMPLEX(65, "单复式", 99), // 七星彩的单复式(99)
	STAR7_SINGLE(65, "单式", 1),// 七星彩的单式(1)
	STAR7_DOUBLE(65, "复式", 8),// 七星彩的复式(8)
	EAST61_SINGLE_AND_COMPLEX(61, "单复式", 99), // 东方6加1的单复式(99)
	EAST61_SINGLE(61, "单式", 1),// 东方6加1的单式(1)
	EAST61_DOUBLE(61, "复式", 3),// 东方6加1的复式(3)
	SH15X5_DANTUO(23, "胆拖", 5), // 上海15选5的胆拖(5)
	SH15X5_SINGLE(23, "单式", 1),// 上海15选5的单式(1)
	SH15X5_DOUBLE(23, "复式", 3),// 上海15选5的复式(3)
	SH15X5_COMPLEX(23, "单复式", 99), // 上海15选5的单复式
	PICK3_DirectCombo_SINGLE(63, "直选单式", 1),
	PICK3_COMPLEX(63, "直选", 99),
	PICK3_GROUP3_SINGLE(63, "组3单式", 25),
	PICK3_GROUP3_DOUBLE(63, "组3复式", 12),
	PICK3_GROUP6_SINGLE(63, "组6单式", 26),
	PICK3_GROUP6_DOUBLE(63, "组6复式", 13),
	PICK3_BAO(63, "直选包号", 8),
	PICK5_DirectCombo_SINGLE(64, "单式", 1),
	PICK5_DirectCombo_DOUBLE(64, "复式", 8),
	PICK5_COMPLEX(64, "单复式", 99),
	SPORT_C355C122_SINGLE(68, "单式", 1), // 单式1
	SPORT_C355C122_DOUBLE(68, "复式", 3), // 复式3
	SPORT_C355C122_COMPLEX(68, "单复式", 99), // 单复式99
	SPORT_C355C122_DANTUO(68, "胆拖", 5), // 胆拖5
	SPORT_C355C122_ADD_SINGLE(68, "追加单式", 70),
	SPORT_C355C122_ADD_DOUBLE(68, "追加复式", 71),
	SPORT_C355C122_ADD_DOUBLE_SINGLE_DANTUO(68, "追加单复式", 76),
	SPORT_C355C122_ADD_DANTUO(68, "追加胆拖", 75),
	// 前一、任选二、任选三、任选四、任选五、任选六、任选七、任选八、前二直选、前三直选、前二组选、前三组选
	SPORT_SD11_FRONT_ONE(62, "前一", 1),
	SPORT_SD11_ALL_TWO(62, "任选二", 2),
	SPORT_SD11_ALL_THREE(62, "任选三", 3),
	SPORT_SD11_ALL_FOUR(62, "任选四", 4),
	SPORT_SD11_ALL_FIVE(62, "任选五", 5),
	SPORT_SD11_ALL_SIX(62, "任选六", 6),
	SPORT_SD11_ALL_SEVEN(62, "任选七", 7),
	SPORT_SD11_ALL_EIGHT(62, "任选八", 8),
	SPORT_SD11_FRONT_TWO_DIRECT(62, "前二直选", 9),
	SPORT_SD11_FRONT_THREE_DIRECT(62, "前三直选", 10),
	SPORT_SD11_FRONT_TWO_GROUP(62, "前二组选", 11),
	SPORT_SD11_FRONT_THREE_GROUP(62, "前三组选", 12),
	/**
	 * K3_SUM and K3_SUMS share a display name but have distinct codes 31 and 312, so the name
	 * cannot serve as a lookup key.
	 */
	K3_SUM(16, "和值", 31),
	K3_SUMS(16, "和值", 312),
	K3_NUM3_SINGLE(16, "三同号单选", 33),
	K3_NUM3_ALL(16, "三同号通选", 32),
	K3_NUM2_SINGLE(16, "二同号单选", 37),
	K3_NUM2_DOUBLE(16, "二同号复选", 36),
	K3_NUM2_DOUBLES(16, "二同号复选", 314),
	K3_NUM3_NO(16, "三不同号", 34),
	K3_NUM3_NO_ALL(16, "三连号通选", 35),
	K3_NUM2_NO(16, "二不同号", 313),
	SSC_SINGLE(33,"单式",1),
	SSC_THREE_START_GROUP(33,"三星组选",6),
	SSC_THREE_START_GROUP_SUM(33,"三星组选和值",11),
	SSC_THREE_START_GROUP_THREE_DOUBLE(33,"三星组3复式",12),
	SSC_THREE_START_GROUP_SIX_DOUBLE(33,"三星组6复式",13),
	SSC_TWO_START_DIRECTLY_SUM(33,"二星直选和值",14),
	SSC_THREE_START_DIRECTLY_SUM(33,"三星直选和值",15),
	SSC_SIZE_DANSHUANG_SINGLE(33,"大小单双",17),
	SSC_FIVE_START_TONG_SINGLE(33,"五星通选单式",18),
	SSC_TWO_START_GROUP_SINGLE(33,"二星组选单式",20),
	SSC_TWO_START_GROUP_DOUBLE(33,"二星组选复式",21),
	SSC_TWO_START_GROUP_SUM(33,"二星组选和值",23),
	SSC_THREE_START_GROUP_THREE_SINGLE(33,"三星组三单式",25),
	SSC_THREE_START_GROUP_SIX_SINGLE(33,"三星组六单式",26),
;
	/**
	 * The fields are not final and have setters. Each constant is one shared instance, so a setter
	 * changes the value that every user of that constant sees.
	 */
	private String name;
	private int type;
	private int number; // 彩种编号

	/**
	 * The first argument is stored in number, which getNumber and the lookup treat as the game
	 * number.
	 */
	TelPhonePlayType(int GameId, String name, int type) {
		this.type = type;
		this.name = name;
		this.number = GameId;
	}

	public final static TelPhonePlayType getTelPhonePlayTypeWithType(int GameId,
			int type) {
		// Scans values() in declaration order and returns the first constant that matches both
		// game number and type; no match throws SystemException instead of returning null. For
		// example, (11, 5) gives SSQ_DANTUO, while (63, 5) throws because no game-63 constant uses
		// code 5.
		for (TelPhonePlayType iterable_element : TelPhonePlayType.values()) {
			if (iterable_element.getNumber() == GameId
					&& iterable_element.getType() == type) {
				return iterable_element;
			}
		}
		throw new SystemException("不存在的投注方式");
	}
	
	/**
	 * 判断该投注方式是否受支持，D3的组选单式、组选机选、组3和值、组6和值的投注方式不受支持
	 */
	public static boolean isSupportPlayType(int type){
		boolean result = true;
		// The rejected codes come from these constants: 6, 7, 27 and 28. Only type is compared,
		// not game number, so any game's method with one of these codes also reports unsupported,
		// such as SSC_THREE_START_GROUP with code 6.
		TelPhonePlayType[] d3 = {D3_GROUP_SINGLE,
						D3_GROUP_MACHINE,
						D3_GROUP3_SUM,
						D3_GROUP6_SUM};
		for(int i = 0 ; i < d3.length ; i++){
			if(d3[i].type == type)
				result = false;
		}
		return result;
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

	public void setType(int type) {
		this.type = type;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

}
