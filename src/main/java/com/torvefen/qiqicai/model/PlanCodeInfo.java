/*
 * Serializable bean describing one bet plan. It holds the game and phone play type, the UI play
 * type, the code as plain text and as an HTML string, the bet count as text and the bet amount as
 * an int. It has no logic: every method is a getter or setter over one private field.
 */
package com.torvefen.qiqicai.model;

import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.game.TelPhonePlayType;
import com.torvefen.qiqicai.model.vo.UiPlayType;

import java.io.Serializable;

public class PlanCodeInfo implements Serializable {
	private static final long serialVersionUID = 1442129087201592606L;

	private GameType gameType;
	private TelPhonePlayType playType;
	private String codeStr;
	private String codeHmtlStr;
	/**
	 * The bet count is held as a String while betMoney is an int, so callers convert between them.
	 */
	private String betNum;
	private UiPlayType uiPlayType;
	private int betMoney;
	
	public TelPhonePlayType getPlayType() {
		return playType;
	}
	public void setPlayType(TelPhonePlayType playType) {
		this.playType = playType;
	}
	public GameType getGameType() {
		return gameType;
	}
	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}
	public String getCodeStr() {
		return codeStr;
	}
	public void setCodeStr(String codeStr) {
		this.codeStr = codeStr;
	}
	public String getCodeHmtlStr() {
		return codeHmtlStr;
	}
	public void setCodeHmtlStr(String codeHmtlStr) {
		this.codeHmtlStr = codeHmtlStr;
	}
	public String getBetNum() {
		return betNum;
	}
	public void setBetNum(String betNum) {
		this.betNum = betNum;
	}
	public UiPlayType getUiPlayType() {
		return uiPlayType;
	}
	public void setUiPlayType(UiPlayType uiPlayType) {
		this.uiPlayType = uiPlayType;
	}
	public int getBetMoney() {
		return betMoney;
	}
	public void setBetMoney(int betMoney) {
		this.betMoney = betMoney;
	}
}
