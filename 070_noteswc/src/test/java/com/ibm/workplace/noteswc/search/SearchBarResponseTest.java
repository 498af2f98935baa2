/*
 * Parses searchbar messages into SearchBarResponse, checking the fields read and the messages that
 * must fail with ParserException.
 */
package com.ibm.workplace.noteswc.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;

import org.junit.Test;

/**
 * The search bar messages as the native client sends them.
 */
public class SearchBarResponseTest {

	@Test
	public void readsCommands() throws Exception {
		// hwnd 4660 is read as a long, command 4 is COMMAND_QUERY, and the text keeps its leading
		// and trailing spaces.
		SearchBarResponse query = new SearchBarResponse("<searchbar hwnd=\"4660\" command=\"4\" text=\" budget 2026 \" height=\"24\"/>");
		assertEquals(4660L, query.getHwnd());
		assertEquals(SearchBarResponse.COMMAND_QUERY, query.getCommand());
		assertEquals(" budget 2026 ", query.getText());
		assertEquals(24, query.getHeight());

		SearchBarResponse focus = new SearchBarResponse("<searchbar hwnd=\"4660\" command=\"5\" viewfocus=\"TRUE\"/>");
		assertTrue(focus.isViewFocus());
		// A missing height reads as -1, and a missing viewfocus reads as false.
		assertEquals(-1, focus.getHeight());
		assertFalse(new SearchBarResponse("<searchbar hwnd=\"1\" command=\"5\"/>").isViewFocus());
	}

	@Test
	public void rejectsOtherMessages() {
		// Each fails: no hwnd, a non-numeric hwnd, and a root element other than searchbar.
		String[] bad = { "<searchbar command=\"1\"/>", "<searchbar hwnd=\"x\" command=\"1\"/>", "<response hwnd=\"1\" command=\"1\"/>" };
		for (int i = 0; i < bad.length; i++) {
			try {
				new SearchBarResponse(bad[i]);
				fail(bad[i]);
			} catch (ParserException expected) {
			}
		}
	}
}
