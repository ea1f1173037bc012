/*
 * Holds one saved bet as public fields, which the Entity annotation maps to the bet_table table.
 */
package com.torvefen.qiqicai.model.game;

import com.torvefen.qiqicai.db.ann.Entity;

@Entity(table = "bet_table")
public class SaveBetInfo {

	public int betAmount;// 注数
	public int gameId;// 游戏Id
	public String sendCode;
	public String showCode;
	public int ClientPlayTypeConstantsId;
	public int betMoney;
	public String tag;

}
