/*
 * Pairs an issue name with an end time for two cases, the issue on sale and the issue open for
 * booking, as a plain bean over PrivateMessage.
 */
package com.torvefen.qiqicai.model.message;

public class IssueNameInfoMessage extends PrivateMessage {

	private static final long serialVersionUID = -1518308256279132015L;

	private String salingIssueName;
	
	/**
	 * Long wrapper that stays null until set; this class does not fix the unit of the value.
	 */
	private Long salingEndTime;
	
	private Long bookingEndTime;

	private String bookingIssueName;

	public String getSalingIssueName() {
		return salingIssueName;
	}

	public Long getSalingEndTime() {
		return salingEndTime;
	}

	public Long getBookingEndTime() {
		return bookingEndTime;
	}

	public String getBookingIssueName() {
		return bookingIssueName;
	}

	public void setSalingIssueName(String salingIssueName) {
		this.salingIssueName = salingIssueName;
	}

	public void setSalingEndTime(Long salingEndTime) {
		this.salingEndTime = salingEndTime;
	}

	public void setBookingEndTime(Long bookingEndTime) {
		this.bookingEndTime = bookingEndTime;
	}

	public void setBookingIssueName(String bookingIssueName) {
		this.bookingIssueName = bookingIssueName;
	}
	
	
}
