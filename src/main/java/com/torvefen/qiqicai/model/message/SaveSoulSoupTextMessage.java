/*
 * Pairs a plan id with a soulSoupText string for that plan, plus the passport and client IP
 * inherited from PrivateMessage.
 */
package com.torvefen.qiqicai.model.message;

public class SaveSoulSoupTextMessage extends PrivateMessage {
	
	public Long getPlanId() {
		return planId;
	}

	public String getSoulSoupText() {
		return soulSoupText;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public void setSoulSoupText(String soulSoupText) {
		this.soulSoupText = soulSoupText;
	}

	private Long planId;
	private String soulSoupText;
}
