/*
 * Carries a plan query and its result between layers. Request fields pick a game type or a set of
 * them, a plan type, a play type, a plan id, and a page index with a count. Result fields hold the
 * matching plans, their details and the total count. The passport and client IP come from
 * PrivateMessage, and the code and message come from TransMessage.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.vo.Plan;
import com.torvefen.qiqicai.model.vo.PlanDetail;
import com.torvefen.qiqicai.model.vo.Plan.PlanType;

public class PlanMessage extends PrivateMessage {

	private static final long serialVersionUID = 4780609547167400834L;

	public GameType[] getGameTypes() {
		return gameTypes;
	}

	/**
	 * Stores the given array itself, not a copy, so later edits the caller makes to it show
	 * through getGameTypes.
	 */
	public void setGameTypes(GameType[] gameTypes) {
		this.gameTypes = gameTypes;
	}

	/**
	 * Kept alongside the single gameType field, and nothing here ties the two together, so callers
	 * decide which one is read.
	 */
	private GameType[] gameTypes;

	public Integer getCount() {
		return count;
	}

	public GameType getGameType() {
		return gameType;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public PlanDetail[] getPlanDetails() {
		return planDetails;
	}

	public Long getPlanId() {
		return planId;
	}

	public Plan[] getPlans() {
		return plans;
	}

	public PlanType getPlanType() {
		return planType;
	}

	public String getPlayType() {
		return playType;
	}

	public Long getTotalCount() {
		return totalCount;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPlanDetails(PlanDetail[] planDetails) {
		this.planDetails = planDetails;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public void setPlans(Plan[] plans) {
		this.plans = plans;
	}

	public void setPlanType(PlanType planType) {
		this.planType = planType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Boxed numbers stay null until set, so reading code must tell an absent value apart from
	 * zero.
	 */
	private Integer count;

	private GameType gameType;

	private Integer pageIndex;

	private PlanDetail[] planDetails;

	private Long planId;

	private Plan[] plans;

	private PlanType planType;

	private String playType;

	private Long totalCount;
}
