/*
 * Lists the ways a menu can be opened, each with its string value.
 */
package com.selmevio.pluto.cmpnt.cam;

public enum MenuTrigger {
	hover("hover"),
	click("click");

	private String value;
	private MenuTrigger(final String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
