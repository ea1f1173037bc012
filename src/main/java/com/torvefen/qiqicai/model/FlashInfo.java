/*
 * Record of an id, image URL and action, stored through the Entity annotation in flash_table.
 */
package com.torvefen.qiqicai.model;

import com.torvefen.qiqicai.db.ann.Entity;

@Entity(table = "flash_table")
public class FlashInfo {
	public String id;
	public String imgUrl;
	public String action;
}
