/*
 * Holds a referenceId, gameId and planId, all boxed and null until set, plus the passport and
 * client IP inherited from PrivateMessage.
 */
package com.torvefen.qiqicai.model.message;

public class UniteDetailMessage extends PrivateMessage {

	private static final long serialVersionUID = -4144100455596280230L;

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public Long getPlanId() {
		return planId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public Long getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(Long referenceId) {
		this.referenceId = referenceId;
	}

	/**
	 * 唯一标识
	 */
	private Long referenceId;

	private Integer gameId;

	private Long planId;

}
