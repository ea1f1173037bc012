/*
 * Serializable region holding a code and a name, both visible to subclasses and the package.
 */
package com.torvefen.qiqicai.model.address;

import java.io.Serializable;

/**
 * 地区
 */
public class AddressBaseInfo implements Serializable {
	private static final long serialVersionUID = 3185207459820746153L;
	protected String code;
	protected String name;
}
