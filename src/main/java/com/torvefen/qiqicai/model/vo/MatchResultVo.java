/*
 * Mutable value object carrying one match's outcome: full-time and half-time scores, team names,
 * league, handicap figures, timing, lottery type, a cancel flag and seven bonus slots. It has only
 * the implicit no-argument constructor, so every field starts as null and is filled through its
 * setter. Getters hand back the stored field with no conversion or defaulting.
 */
package com.torvefen.qiqicai.model.vo;

import java.util.Date;

/**
 * Every field is a boxed type, so an unset value reads as null. Unboxing arithmetic such as
 * homeMark - awayMark throws NullPointerException until both scores are set.
 */
public class MatchResultVo {

	
	/**
	 * 主场进球
	 */
	private Integer homeMark;
	/**
	 * 客场进球
	 */
	private Integer awayMark;
	/**
	 * 主场名称
	 */
	private String homeName;
	/**
	 * 客场名称
	 */
	private String awayName;
	
	/**
	 * 联赛
	 */
	private String league;
	/**
	 * 让球数
	 */
	private Double letPoint;
	/**
	 * 基本盘
	 */
	private Double basePoint;

	
	/**
	 * 比赛结束时间
	 */
	private Date matchEndTime;
	
	/**
	 * 彩种 在定义的枚举LotteryType
	 */
	private Integer lotteryType;
	
	/**
	 * 取消标记 1:取消
	 */
	private Integer cancel;
	
	/**
	 * 比赛场次
	 */
	private String matchNumber;
	
	/**
	 * 比赛日期
	 */
	private String matchDate;
	
	/**
	 * weekId and teamId are free-form strings, and nothing here checks their format or relates
	 * them to matchNumber or matchDate.
	 */
	private String weekId;
	private String teamId;
	
	/**
	 * Kept separate from matchEndTime. Both are java.util.Date, and their getters return the
	 * stored instance, so mutating a returned Date changes this object.
	 */
	private Date checkAwardTime;// 开奖时间
	/**
	 * 半场 主队进球
	 */
	private Integer halfHomeMark;
	/**
	 * 半场 客队进球
	 */
	private Integer halfAwayMark;
	
	
	/**
	 * Seven independent nullable slots, with no constraint between them or against the score
	 * fields.
	 */
	private Integer bonus0;
	private Integer bonus1;
	private Integer bonus2;
	private Integer bonus3;
	private Integer bonus4;
	private Integer bonus5;
	private Integer bonus6;
	
	
	/**
	 * Comparing the result with the int 1 unboxes it, so a null flag throws NullPointerException.
	 * Integer.valueOf(1).equals(getCancel()) treats null as not cancelled.
	 */
	public Integer getCancel() {
		return cancel;
	}
	public void setCancel(Integer cancel) {
		this.cancel = cancel;
	}
	
	
	public Date getCheckAwardTime() {
		return checkAwardTime;
	}
	public void setCheckAwardTime(Date checkAwardTime) {
		this.checkAwardTime = checkAwardTime;
	}
	public Integer getHalfHomeMark() {
		return halfHomeMark;
	}
	public void setHalfHomeMark(Integer halfHomeMark) {
		this.halfHomeMark = halfHomeMark;
	}
	public Integer getHalfAwayMark() {
		return halfAwayMark;
	}
	public void setHalfAwayMark(Integer halfAwayMark) {
		this.halfAwayMark = halfAwayMark;
	}
	public Integer getHomeMark() {
		return homeMark;
	}
	public void setHomeMark(Integer homeMark) {
		this.homeMark = homeMark;
	}
	public Integer getAwayMark() {
		return awayMark;
	}
	public void setAwayMark(Integer awayMark) {
		this.awayMark = awayMark;
	}
	public String getHomeName() {
		return homeName;
	}
	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}
	public String getAwayName() {
		return awayName;
	}
	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}
	public String getLeague() {
		return league;
	}
	public void setLeague(String league) {
		this.league = league;
	}
	/**
	 * letPoint and basePoint are Double, so a zero handicap reads 0.0 while an unset one reads
	 * null.
	 */
	public Double getLetPoint() {
		return letPoint;
	}
	public void setLetPoint(Double letPoint) {
		this.letPoint = letPoint;
	}
	public Double getBasePoint() {
		return basePoint;
	}
	public void setBasePoint(Double basePoint) {
		this.basePoint = basePoint;
	}
	public Date getMatchEndTime() {
		return matchEndTime;
	}
	public void setMatchEndTime(Date matchEndTime) {
		this.matchEndTime = matchEndTime;
	}
	/**
	 * Holds the raw integer only; this class does no conversion to, or validation against,
	 * LotteryType.
	 */
	public Integer getLotteryType() {
		return lotteryType;
	}
	public void setLotteryType(Integer lotteryType) {
		this.lotteryType = lotteryType;
	}
	public String getMatchNumber() {
		return matchNumber;
	}
	public void setMatchNumber(String matchNumber) {
		this.matchNumber = matchNumber;
	}
	public String getMatchDate() {
		return matchDate;
	}
	public void setMatchDate(String matchDate) {
		this.matchDate = matchDate;
	}
	public String getWeekId() {
		return weekId;
	}
	public void setWeekId(String weekId) {
		this.weekId = weekId;
	}
	public String getTeamId() {
		return teamId;
	}
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	public Integer getBonus0() {
		return bonus0;
	}
	public void setBonus0(Integer bonus0) {
		this.bonus0 = bonus0;
	}
	public Integer getBonus1() {
		return bonus1;
	}
	public void setBonus1(Integer bonus1) {
		this.bonus1 = bonus1;
	}
	public Integer getBonus2() {
		return bonus2;
	}
	public void setBonus2(Integer bonus2) {
		this.bonus2 = bonus2;
	}
	public Integer getBonus3() {
		return bonus3;
	}
	public void setBonus3(Integer bonus3) {
		this.bonus3 = bonus3;
	}
	public Integer getBonus4() {
		return bonus4;
	}
	public void setBonus4(Integer bonus4) {
		this.bonus4 = bonus4;
	}
	public Integer getBonus5() {
		return bonus5;
	}
	public void setBonus5(Integer bonus5) {
		this.bonus5 = bonus5;
	}
	public Integer getBonus6() {
		return bonus6;
	}
	public void setBonus6(Integer bonus6) {
		this.bonus6 = bonus6;
	}
	
	
	
}
