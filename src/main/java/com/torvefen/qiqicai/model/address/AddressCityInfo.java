/*
 * City entry that adds nothing to AddressBaseInfo beyond its own serialVersionUID.
 */
package com.torvefen.qiqicai.model.address;

public class AddressCityInfo extends AddressBaseInfo {
	private static final long serialVersionUID = -5224895356418299150L;
}
