/*
 * Tests the parsers for the documents a group list server supplies, and the comparison of member
 * lists. XcapDiffParser gives the XCAP root, the document selector and a modified, unchanged or
 * deleted state worked out from the etags. ResourceListsParserImpl splits a resource-lists
 * document into maps keyed by lowercased ids: members, sub-lists, entry-refs and externals.
 * RLSManager.calculateGroupContentUpdates turns an old and a new member list into lists of
 * additions and removals.
 */
package com.ibm.workplace.presence.glm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wkplc.presence.rls.RLSManager;
import com.ibm.workplace.presence.api.datamodel.Presence;
import com.ibm.workplace.presence.api.datamodel.PresenceUriImpl;
import com.ibm.workplace.presence.glm.ResourceLists.ResourceListsParserFactory;
import com.ibm.workplace.presence.glm.ResourceLists.ResourceListsParserImpl;
import com.ibm.workplace.presence.glm.XcapDiff.XcapDiffParser;
import com.ibm.workplace.presence.glm.XcapDiff.XcapDiffParserFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The documents a group list server sends: the xcap-diff of a NOTIFY, the resource-lists it
 * points to, and the member changes worked out from them.
 */
public class GlsDocumentsTest {

	/**
	 * Wraps a document element in an xcap-diff root whose xcap-root ends in a slash, and requires
	 * the parse to succeed.
	 */
	private static XcapDiffParser xcapDiff(String document) {
		XcapDiffParser parser = XcapDiffParserFactory.instance().getXcapDiffParser();
		assertTrue(parser.parse("<xcap-diff xmlns=\"urn:ietf:params:xml:ns:xcap-diff\" xcap-root=\"http://xcap.example.com/root/\">"
				+ document + "</xcap-diff>"));
		return parser;
	}

	@Test
	public void xcapDiffGivesRootSelectorAndDocumentState() {
		XcapDiffParser parser = xcapDiff("<document sel=\"resource-lists/users/sip:joe@example.com/index\" previous-etag=\"6\" new-etag=\"7\"/>");
		assertEquals(XcapDiffParser.DOCUMENT_MODIFIED, parser.getDocumentState());
		// The trailing slash of xcap-root is dropped.
		assertEquals("http://xcap.example.com/root", parser.getXcapRoot());
		assertEquals("resource-lists/users/sip:joe@example.com/index", parser.getDocSelector());

		// Only a new-etag, or two equal etags, means unchanged. Only a previous-etag means
		// deleted. Two different etags mean modified.
		assertEquals(XcapDiffParser.DOCUMENT_UNCHANGED, xcapDiff("<document sel=\"a/b\" new-etag=\"7\"/>").getDocumentState());
		assertEquals(XcapDiffParser.DOCUMENT_UNCHANGED, xcapDiff("<document sel=\"a/b\" previous-etag=\"7\" new-etag=\"7\"/>").getDocumentState());
		assertEquals(XcapDiffParser.DOCUMENT_DELETED, xcapDiff("<document sel=\"a/b\" previous-etag=\"7\"/>").getDocumentState());
	}

	@Test
	public void xcapDiffRejectsOtherDocuments() {
		XcapDiffParser parser = XcapDiffParserFactory.instance().getXcapDiffParser();
		assertFalse(parser.parse("<resource-lists/>"));
		// An xcap-diff whose document has no sel and whose root has no namespace is refused.
		assertFalse(parser.parse("<xcap-diff xcap-root=\"http://x\"><document new-etag=\"1\"/></xcap-diff>"));
		assertFalse(parser.parse("not xml"));
	}

	/**
	 * Returns the member whose presence id matches, or null if there is none.
	 */
	private static Presence member(Collection members, String id) {
		Iterator iter = members.iterator();
		while (iter.hasNext()) {
			Presence p = (Presence) iter.next();
			if (p.getPresenceId().equals(id))
				return p;
		}
		return null;
	}

	@Test
	public void resourceListsGiveMembersSubListsRefsAndExternals() {
		ResourceListsParserImpl parser = (ResourceListsParserImpl) ResourceListsParserFactory.instance().getResourceListsParser();
		String xml = "<?xml version=\"1.0\"?><rl:resource-lists xmlns:rl=\"urn:ietf:params:xml:ns:resource-lists\">"
				+ "<rl:list name=\"friends\"><rl:entry uri=\"sip:bob@example.com\"><rl:display-name>Bob</rl:display-name></rl:entry>"
				+ "<rl:list name=\"Close\"><rl:entry uri=\"sip:carol@example.com\"/></rl:list>"
				+ "<rl:entry-ref ref=\"resource-lists/users/sip:a@example.com/index/~~/resource-lists/list%5b@name=%22x%22%5d/entry%5b1%5d\"/>"
				+ "<rl:external anchor=\"http://xcap.example.com/resource-lists/users/sip:a@example.com/index/~~/resource-lists/list%5b@name=%22L%22%5d\"/>"
				+ "</rl:list></rl:resource-lists>";
		assertTrue(parser.parse(xml, "Team@Example.com"));

		Map groups = parser.getPresenceId2childPresences();
		// The members are bob, the Close sub-list and the external anchor, three in all. The
		// entry-ref is kept in its own map, not among the members.
		Collection members = (Collection) groups.get("team@example.com");
		assertEquals(3, members.size());
		Presence bob = member(members, "sip:bob@example.com");
		assertTrue(bob.isSingle());
		assertEquals("Bob", bob.getDisplayName());
		// The sub-list is a group keyed as owner plus /close, and its own members are listed under
		// that key.
		assertTrue(member(members, "team@example.com/close").isGroup());
		assertEquals("sip:carol@example.com", ((Presence) ((Collection) groups.get("team@example.com/close")).iterator().next()).getPresenceId());

		assertEquals(1, ((Collection) parser.getPresenceId2childEntryRefUris().get("team@example.com")).size());
		String anchor = "http://xcap.example.com/resource-lists/users/sip:a@example.com/index/~~/resource-lists/list%5b@name=%22L%22%5d";
		// The external map is keyed by the lowercased anchor but keeps the anchor's original case
		// as its value.
		assertEquals(anchor, parser.getPresenceId2externalUri().get(anchor.toLowerCase()));
		assertTrue(member(members, anchor.toLowerCase()).isGroup());

		// A failed parse also clears the members of the previous successful parse.
		assertFalse(parser.parse("<list/>", "team@example.com"));
		assertNull(parser.getPresenceId2childPresences().get("team@example.com"));
	}

	@Test
	public void groupContentUpdatesCompareMembersById() {
		List oldMembers = Arrays.asList(new PresenceUriImpl("a@x", 1), new PresenceUriImpl("b@x", 1));
		List add = new ArrayList();
		List remove = new ArrayList();
		// Members are compared by id. Going from a and b to b and c adds c and removes a.
		RLSManager.calculateGroupContentUpdates(oldMembers,
				Arrays.asList(new PresenceUriImpl("b@x", 1), new PresenceUriImpl("c@x", 1)), add, remove);
		assertEquals("c@x", ((Presence) add.get(0)).getPresenceId());
		assertEquals(1, add.size());
		assertEquals("a@x", ((Presence) remove.get(0)).getPresenceId());
		assertEquals(1, remove.size());

		add.clear();
		remove.clear();
		// A null new list changes nothing, while an empty new list removes both old members.
		RLSManager.calculateGroupContentUpdates(oldMembers, null, add, remove);
		assertTrue(add.isEmpty() && remove.isEmpty());
		RLSManager.calculateGroupContentUpdates(oldMembers, new ArrayList(), add, remove);
		assertEquals(2, remove.size());
	}
}
