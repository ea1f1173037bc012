/*
 * Serializable holder for one draw result: the game type, the issue string, the drawn balls and
 * the draw date, plus two sport code strings and a separately stored date string. Apart from plain
 * accessors, only getDateStr derives a value, formatting the stored Date each time it is called.
 */
package com.torvefen.qiqicai.model;

import android.annotation.SuppressLint;

import com.torvefen.qiqicai.model.game.GameType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AwardsInfo implements Serializable {
	private static final long serialVersionUID = -3266780884516432387L;
	private GameType gameType;
	private String issue;
	private List<BallInfo> ballList;
	private Date date;
	/**
	 * This field is read and written only through its own accessors. getDateStr does not consult
	 * it, so the two date forms can differ.
	 */
	private String dateFormate;
	private String sportFootballCode;
	private String sportBasketballCode;
	
	public AwardsInfo() {
	}

	public AwardsInfo(GameType gameType) {
		this.gameType = gameType;
	}
	
	public String getDateFormate() {
		return dateFormate;
	}

	public void setDateFormate(String dateFormate) {
		this.dateFormate = dateFormate;
	}

	

	public GameType getGameType() {
		return gameType;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public Date getDate() {
		return date;
	}

	@SuppressLint("SimpleDateFormat")
	public String getDateStr() {
		// Returns an empty string rather than null when no date is set. A new formatter is built
		// on each call; the pattern pads month and day to two digits, so month 3, day 5 prints as
		// "-03-05".
		String dateStr = "";
		if (date != null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

			dateStr = dateFormat.format(date);
		}

		return dateStr;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public List<BallInfo> getBallList() {
		return ballList;
	}

	public void setBallList(List<BallInfo> ballList) {
		this.ballList = ballList;
	}

	public String getSportFootballCode() {
		return sportFootballCode;
	}

	public void setSportFootballCode(String sportFootballCode) {
		this.sportFootballCode = sportFootballCode;
	}

	public String getSportBasketballCode() {
		return sportBasketballCode;
	}

	public void setSportBasketballCode(String sportBasketballCode) {
		this.sportBasketballCode = sportBasketballCode;
	}
}
