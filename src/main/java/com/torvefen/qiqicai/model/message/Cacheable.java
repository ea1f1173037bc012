/*
 * Marks serializable messages that report how many seconds they may stay cached.
 */
package com.torvefen.qiqicai.model.message;

import java.io.Serializable;

public interface Cacheable extends Serializable{
	public long getExpireInSecond();
}
