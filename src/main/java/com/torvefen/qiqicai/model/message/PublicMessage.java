/*
 * Adds nothing to TransMessage, so it carries only the shared base fields and none of
 * PrivateMessage's.
 */
package com.torvefen.qiqicai.model.message;

public class PublicMessage extends TransMessage {

	private static final long serialVersionUID = 581402907994182776L;	
}
