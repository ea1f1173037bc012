/*
 * Push message record stored through the Entity annotation in push_table; messageSign starts at 0.
 */
package com.torvefen.qiqicai.model;

import com.torvefen.qiqicai.db.ann.Entity;

@Entity(table = "push_table")
public class PushInfo {
	public int messageSign = 0;
	public String time;
	public String content;
	public String title;
}
