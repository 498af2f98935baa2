package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.workplace.people.workspace.PeopleSettings;

import java.io.File;

import junit.framework.TestCase;

/**
 * The people store over the portal's member directory, which answers from the server's users file.
 */
public class WmmStoreTest extends TestCase {

	public void testMembersAndTheirGroupsAreFoundInTheUsersFile() throws Exception {
		System.setProperty("users.file", new File(getClass().getResource("people.ldif").toURI()).getPath());
		WmmStore store = new WmmStore(new PeopleSettings(new String[] { "cn" }, new String[] { "cn" }));

		Member ann = store.findMemberByCn("Ann Lee", new String[] { "sn" });
		assertEquals("uid=ann,o=example", ann.getMemberIdentifier().getMemberDN());
		assertEquals("Lee", ann.getAttribute("sn").getValue());
		assertNotNull(ann.getAttribute("com.ibm.wkplc.people.person.exists.in.directory"));
		Member bob = store.findMemberByEmail("bob@example.test", new String[] { "cn" });
		assertEquals("Bob Ray", bob.getAttribute("cn").getValue());
		assertNull(store.findMemberByCn("Nobody", new String[] { "cn" }));
		assertNull(store.findMemberByCn("", new String[] { "cn" }));

		MemberIdentifier[] groups = store.getGroupIdentifiersForMember(bob.getMemberIdentifier(), false).toMemberIdentifierArray();
		assertEquals(1, groups.length);
		assertEquals("cn=staff,o=example", groups[0].getMemberDN());
		assertEquals(0, store.getGroupIdentifiersForMember(ann.getMemberIdentifier(), false).size());
	}
}
