/*
 * Adds a passport and a client IP to the base TransMessage fields, and subclasses inherit both
 * without redeclaring them.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.Passport;

public class PrivateMessage extends TransMessage {

	private static final long serialVersionUID = 581402907994182776L;

	public String getClientIP() {
		return clientIP;
	}

	public Passport getPassport() {
		return passport;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public void setPassport(Passport passport) {
		this.passport = passport;
	}

	private Passport passport;

	private String clientIP;
}
