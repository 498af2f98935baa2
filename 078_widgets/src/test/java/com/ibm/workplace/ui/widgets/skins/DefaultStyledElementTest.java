/*
 * Checks the selector text that toString builds, first for an element alone and then for one
 * chained under a parent.
 */
package com.ibm.workplace.ui.widgets.skins;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The CSS selector a styled element gives the style service.
 */
public class DefaultStyledElementTest {

	@Test
	public void selectorChainsParents() {
		DefaultStyledElement picker = new DefaultStyledElement("datepicker", null, "popup", null, "p1", null, null);
		// Neither the "first-line" argument nor the ids "p1" and "d1" appear in the expected
		// selectors.
		DefaultStyledElement day = new DefaultStyledElement(picker, "day", "first-line", "today", "hover", "d1", null, null);
		assertEquals("datepicker.popup", picker.toString());
		assertEquals("datepicker.popup > day.today:hover", day.toString());
	}
}
