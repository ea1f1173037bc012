/*
 * Adds two String fields, isShow and clientType, to TransMessage; both are null until set and are
 * stored as given.
 */
package com.torvefen.qiqicai.model.message;

public class LoginForTestMessage extends TransMessage {
	private String isShow;
	
	private String clientType;
	
	public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	
}
