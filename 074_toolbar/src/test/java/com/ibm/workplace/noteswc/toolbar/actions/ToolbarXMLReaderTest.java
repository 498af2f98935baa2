/*
 * Checks that ToolbarXMLReader turns the native client's toolbars reply into a ToolbarInfo, with
 * toolbar sets and buttons that can be found by id or by command id. The reader's visible-toolbar
 * counter is static, so the first test zeroes it before parsing. The second test expects a
 * ParserException for a non-numeric cmdid and no info for a document with another root.
 */
package com.ibm.workplace.noteswc.toolbar.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarInfo;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarSet;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * The native client's toolbars reply (to &lt;request&gt;&lt;gettoolbars/&gt;&lt;/request&gt;).
 */
public class ToolbarXMLReaderTest {

	/**
	 * T1 is visible and persistent with two buttons, B2 being a disabled drop-down with three
	 * option values. T2 is hidden, so exactly one toolbar counts as visible.
	 */
	private static final String TOOLBARS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<response clienttype=\"0\" eventsource=\"1\" handle=\"4660\">"
			+ "<toolbar id=\"T1\" name=\"Editing\" alias=\"Editing\" persistent=\"1\" visible=\"1\">"
			+ "<button id=\"B1\" name=\"Bold\" popuptext=\"Bold\" accelerator=\"Ctrl+B\" cmdid=\"1610743821\" imageoffset=\"12\"/>"
			+ "<button id=\"B2\" name=\"Font size\" cmdid=\"1610743900\" optionvalues=\"8,10,12\" selectedvalue=\"10\" dropdown=\"true\" enabled=\"0\"/>"
			+ "</toolbar>"
			+ "<toolbar id=\"T2\" name=\"Navigation\" visible=\"0\"><button id=\"B3\" cmdid=\"7\"/></toolbar>"
			+ "</response>";

	private static ToolbarXMLReader read(String xml) throws Exception {
		// The bytes are UTF-8 to match the encoding that the XML declaration states.
		ToolbarXMLReader reader = new ToolbarXMLReader(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		reader.Parse();
		return reader;
	}

	@Test
	public void readsToolbarsAndButtons() throws Exception {
		// The count is static and outlives a parse, so it is zeroed first. T1's visible="1" and
		// T2's visible="0" then leave it at 1.
		ToolbarXMLReader.setvisibleToolBarCount(0);
		ToolbarInfo info = read(TOOLBARS).getToolbarInfo();
		assertEquals("1", info.getEventSource());
		assertEquals("4660", info.getHandle());
		assertEquals(2, info.getToolbarSets().size());
		assertEquals(1, ToolbarXMLReader.getvisibleToolBarCount());

		ToolbarSet editing = info.getToolbarSet("T1");
		assertTrue(editing.isPersistent());
		assertTrue(editing.getVisible());
		assertEquals(2, editing.getItemList().size());
		assertFalse(info.getToolbarSet("T2").getVisible());

		ToolbarItem bold = info.getToolbarItem("B1");
		// The lookup by cmdid must return the very object found by the id B1.
		assertSame(bold, info.getToolbarItem(1610743821));
		assertEquals(12, bold.getImageOffset());
		// B1 has no enabled attribute, so an absent one reads as enabled.
		assertTrue(bold.getEnabled());
		ToolbarItem size = info.getToolbarItem("B2");
		assertFalse(size.getEnabled());
		assertEquals(3, size.getOptionValueList().size());
		assertEquals("10", size.getSelectedValue());
		assertNull(info.getToolbarItem("B9"));
	}

	@Test
	public void rejectsBadNumbers() throws Exception {
		try {
			// "bold" is not a number, so it has to raise ParserException.
			read("<response><toolbar id=\"T1\"><button id=\"B1\" cmdid=\"bold\"/></toolbar></response>");
			fail();
		} catch (ParserException expected) {
		}
		// Another root element is not an error; it only yields no info.
		assertNull(read("<reply/>").getToolbarInfo());
	}
}
