/*
 * Serializable item of a choice list: its position, display text and whether it is checked.
 */
package com.torvefen.qiqicai.model.bet;

import java.io.Serializable;

public class ChoiceType implements Serializable {
	private static final long serialVersionUID = 2043768462067618934L;

	private int position;
	private String showString;
	private boolean isChecked;

	/**
	 * All three fields are set here, and there is no no-argument constructor. Every instance
	 * therefore starts with an explicit checked state.
	 */
	public ChoiceType(int position, String showString, boolean isChecked) {
		this.position = position;
		this.showString = showString;
		this.isChecked = isChecked;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getShowString() {
		return showString;
	}

	public void setShowString(String showString) {
		this.showString = showString;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * The setter name pairs with the boolean getter isChecked, the bean naming convention for a
	 * field of that name.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
