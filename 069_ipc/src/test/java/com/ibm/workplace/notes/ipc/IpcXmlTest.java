/*
 * Checks the hand-built IPC XML in both directions. Requests composed with XMLText, XMLElement and
 * ExecuteCommandRequest must serialize to exact strings. Replies read through XMLTextBuilder must
 * give back their attributes, children and trimmed text, or fail with ParserException. A last test
 * drives UnicodeSurrogatePairSaxReader through an anonymous subclass.
 */
package com.ibm.workplace.notes.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.workplace.notes.ipc.common.requests.ExecuteCommandRequest;
import com.ibm.workplace.notes.ipc.surrogates.UnicodeSurrogatePairSaxReader;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;
import com.ibm.workplace.notes.ipc.xml.util.XMLTextBuilder;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * Requests as the plug-ins build them and replies as the native client sends them.
 */
public class IpcXmlTest {

	@Test
	public void buildsRequests() {
		XMLText request = new XMLText("request");
		XMLElement add = request.addChild("executeaccountsrequest").addChild("addAccount");
		// In an attribute, Util.XMLEscape turns the quotes into &quot;, & into &amp; and the angle
		// brackets into &lt; and &gt;, as the expected string below spells out.
		add.addAttr("name", "Mail \"home\" & <work>");
		// A null value removes the attribute, so no server attribute appears in the output.
		add.addAttr("server", null);
		assertEquals("<request><executeaccountsrequest><addAccount name=\"Mail &quot;home&quot; &amp; &lt;work&gt;\"/>"
				+ "</executeaccountsrequest></request>", request.toString());

		// The id is written in decimal as the id attribute; param has no children or text, so it
		// is self-closed, while executecommand is not.
		ExecuteCommandRequest command = new ExecuteCommandRequest(1073872918);
		command.addParameter("phase", "2");
		assertEquals("<request><executecommand id=\"1073872918\"><param name=\"phase\" value=\"2\"/></executecommand></request>",
				command.toXmlString());
	}

	@Test
	public void readsReplies() throws Exception {
		String reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response error=\"0\" statusmsg=\"ok\">\n"
				+ "  <getproxy server=\"proxy.example\" port=\"8080\"/>\n  <note> a &amp; b </note>\n</response>";
		// With trim set, the note's text " a & b " loses its surrounding spaces once the entity is
		// decoded.
		XMLText root = new XMLTextBuilder(reply, "response", true).getXMLText();
		assertEquals("0", root.getAttrMap().get("error"));
		assertEquals("8080", root.getChild("getproxy").getAttrMap().get("port"));
		assertEquals("a & b", root.getChild("note").getText());
		assertNull(root.getChild("getalllocs"));
	}

	@Test
	public void rejectsBadReplies() {
		// The first reply is left unclosed, the second has the wrong root name (which endDocument
		// rejects), and the empty one has no root; the test expects ParserException for each.
		String[] bad = { "<response error=\"0\">", "<request/>", "" };
		for (int i = 0; i < bad.length; i++) {
			try {
				new XMLTextBuilder(bad[i], "response", true);
				fail("accepted " + bad[i]);
			} catch (ParserException expected) {
			}
		}
	}

	@Test
	public void doesNotLoadExternalEntities() throws Exception {
		String reply = "<!DOCTYPE response [<!ENTITY x SYSTEM \"file:///etc/hostname\">]><response>&x;</response>";
		// The declared entity is not expanded, so the root ends up with no text.
		assertEquals("", new XMLTextBuilder(reply, null, true).getXMLText().getText());
	}

	@Test
	public void rebuildsSurrogatePairs() throws Exception {
		// U+1F600 is sent as the halves D83D and DE00
		String reply = "<response><subject>Hi <nonxmlchar value=\"D83D\"/><nonxmlchar value=\"DE00\"/>!</subject></response>";
		final StringBuffer subject = new StringBuffer();
		// Only subject elements are treated as holding split pairs; the rebuilt text arrives in
		// surrogatePairEndElement and is collected as the result.
		UnicodeSurrogatePairSaxReader reader = new UnicodeSurrogatePairSaxReader(new ByteArrayInputStream(reply.getBytes("UTF-8"))) {
			protected void surrogatePairEndElement(String name, String str) {
				subject.append(str);
			}

			protected boolean doesElementContainSurrogatePairs(String name) {
				return "subject".equals(name);
			}

			public Object getResultObject() {
				return subject.toString();
			}
		};
		reader.Parse();
		assertEquals("Hi \uD83D\uDE00!", reader.getResultObject());
	}
}
