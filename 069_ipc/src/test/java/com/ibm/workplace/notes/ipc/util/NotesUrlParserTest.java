/*
 * Pins down, by expected outputs, how NotesUrlParser encodes a Notes URL for a bookmark.
 */
package com.ibm.workplace.notes.ipc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NotesUrlParserTest {

	@Test
	public void encodesPathSectionsAndQueryValues() {
		assertEquals("notes://srv/my+db.nsf?open&q=a+b",
				new NotesUrlParser("notes://srv/my db.nsf?open&q=a b").getEncodedForBookmark());
		// slashes, names and the scheme stay; an unnamed value is encoded whole
		assertEquals("notes://srv//Mail.nsf/0/%C3%A9t%C3%A9?OpenDocument&%3Da&n=x%3Dy",
				new NotesUrlParser("notes://srv//Mail.nsf/0/\u00e9t\u00e9?OpenDocument&=a&n=x=y").getEncodedForBookmark());
		// Text with no scheme and no query is encoded as one piece, so "@" becomes %40.
		assertEquals("mail%40example.nsf", new NotesUrlParser("mail@example.nsf").getEncodedForBookmark());
	}

	@Test
	public void anAddressInTheQueryOfAURLWithoutSchemeIsEncoded() {
		// Here the query value's colon and slashes are percent-encoded and its space becomes "+".
		assertEquals("Mail.nsf?OpenDocument&ref=http%3A%2F%2Fexample.com%2Fa+b",
				new NotesUrlParser("Mail.nsf?OpenDocument&ref=http://example.com/a b").getEncodedForBookmark());
	}
}
