/*
 * Tracks, for one code of one game, the number of draws it has gone without appearing, together
 * with when that count was last updated. Every field is an object type and reads null until its
 * setter is called.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Date;

public class GameOmit implements Serializable {
	private static final long serialVersionUID = -5450058093300856854L;

	private Long id;
	
	private Integer gameId; // 彩种ID
	
	private String code; // 单个号码 
	private Integer numberPart;
	/**
	 * Boxed, so an unset count is null, not 0, and arithmetic on the getter's result must check
	 * for null first.
	 */
	private Integer omitCount; // 遗漏期数
	
	private Date lastUpdateTime; // 最后更新时间 

	public String getCode() {
		return code;
	}

	public Integer getGameId() {
		return gameId;
	}

	public Long getId() {
		return id;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public Integer getNumberPart() {
		return numberPart;
	}

	public Integer getOmitCount() {
		return omitCount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setNumberPart(Integer numberPart) {
		this.numberPart = numberPart;
	}

	public void setOmitCount(Integer omitCount) {
		this.omitCount = omitCount;
	}
	
}
