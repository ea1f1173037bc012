/*
 * Carries a remark and a player string with an enterprise number and the user's IP address, on top
 * of the passport and client IP from PrivateMessage.
 */
package com.torvefen.qiqicai.model.message;

public class SuggestGatherMessage extends PrivateMessage {
	

	private static final long serialVersionUID = -2693949156421458846L;
	private String remark;
	private String player;
	/** // 企业编号 */
	private Long enterpriseNo;

	/**
	 * Set and read separately from the inherited clientIP, and neither setter copies one value
	 * into the other.
	 */
	private String userIPAddress;

	public Long getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(Long enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public String getPlayer() {
		return player;
	}

	public void setPlayer(String player) {
		this.player = player;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUserIPAddress() {
		return userIPAddress;
	}

	public void setUserIPAddress(String userIPAddress) {
		this.userIPAddress = userIPAddress;
	}
}
