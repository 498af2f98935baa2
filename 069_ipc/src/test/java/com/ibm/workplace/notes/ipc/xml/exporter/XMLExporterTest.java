/*
 * Tests XMLExporter through a small subclass: export hands an object to the matching
 * exportBookmark method, and encodeXML escapes markup characters.
 */
package com.ibm.workplace.notes.ipc.xml.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

class Bookmark {
	String title;
	int position;

	Bookmark(String title, int position) {
		this.title = title;
		this.position = position;
	}
}

public class XMLExporterTest {

	public static class BookmarkExporter extends XMLExporter {
		public void exportBookmark(Bookmark bookmark) throws IOException {
			// The test expects addAttribute to escape the title and to write nothing for the
			// position -1.
			writeToStream("<bookmark" + addAttribute("title", bookmark.title) + addAttribute("position", bookmark.position) + "/>");
		}
	}

	@Test
	public void exportsThroughTheVisitorMethod() throws Exception {
		BookmarkExporter exporter = new BookmarkExporter();
		exporter.export(new Bookmark("R&D <notes>", 3));
		exporter.export(new Bookmark("Inbox", -1));
		assertEquals("<bookmark title=\"R&amp;D &lt;notes&gt;\" position=\"3\"/><bookmark title=\"Inbox\"/>",
				exporter.getStream().toString());
		try {
			// The subclass has no export method for String, so export fails with IOException.
			exporter.export("no visitor for String");
			fail();
		} catch (IOException expected) {
		}
	}

	@Test
	public void encodesOnlyWhatIsNotAnEntityYet() {
		assertEquals("a&amp;b &lt;&quot;x&quot;&gt; &apos;", XMLExporter.encodeXML("a&b <\"x\"> '"));
		// Existing entities, in either letter case, are kept as they are and not escaped a second
		// time.
		assertEquals("&amp; &LT; already", XMLExporter.encodeXML("&amp; &LT; already"));
		assertEquals("plain", XMLExporter.encodeXML("plain"));
	}
}
