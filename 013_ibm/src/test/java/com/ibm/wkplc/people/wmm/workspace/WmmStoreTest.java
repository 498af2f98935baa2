/*
 * Runs a WmmStore against an LDIF test resource named by the users.file system property. It checks
 * lookups by cn and e-mail, a member's groups and name searches over the configured name
 * attributes.
 */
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
		// Each test sets the property itself before building the store, because a system property
		// stays set for the rest of the JVM and JUnit does not fix the order of the tests.
		System.setProperty("users.file", new File(getClass().getResource("people.ldif").toURI()).getPath());
		WmmStore store = new WmmStore(new PeopleSettings(new String[] { "cn" }, new String[] { "cn" }));

		Member ann = store.findMemberByCn("Ann Lee", new String[] { "sn" });
		assertEquals("uid=ann,o=example", ann.getMemberIdentifier().getMemberDN());
		assertEquals("Lee", ann.getAttribute("sn").getValue());
		assertNotNull(ann.getAttribute("com.ibm.wkplc.people.person.exists.in.directory"));
		Member bob = store.findMemberByEmail("bob@example.test", new String[] { "cn" });
		assertEquals("Bob Ray", bob.getAttribute("cn").getValue());
		// An unknown cn and an empty cn both come back as null, not as an exception.
		assertNull(store.findMemberByCn("Nobody", new String[] { "cn" }));
		assertNull(store.findMemberByCn("", new String[] { "cn" }));

		// Only Bob's direct groups are asked for; Ann belongs to no group and gets an empty set,
		// not null.
		MemberIdentifier[] groups = store.getGroupIdentifiersForMember(bob.getMemberIdentifier(), false).toMemberIdentifierArray();
		assertEquals(1, groups.length);
		assertEquals("cn=staff,o=example", groups[0].getMemberDN());
		assertEquals(0, store.getGroupIdentifiersForMember(ann.getMemberIdentifier(), false).size());
	}

	public void testNameSearchMatchesAnyNameAttribute() throws Exception {
		System.setProperty("users.file", new File(getClass().getResource("people.ldif").toURI()).getPath());
		// With cn and sn as person name attributes and member type 0 (people), 'Ra' finds Bob Ray
		// alone and 'Zz' finds nobody, within a limit of 10 results.
		WmmStore store = new WmmStore(new PeopleSettings(new String[] { "cn", "sn" }, new String[] { "cn" }));

		Member[] byCn = store.nameSearch((short) 0, "Ann", new String[] { "cn" }, new String[] { "cn" }, 10).toMemberArray();
		assertEquals(1, byCn.length);
		assertEquals("Ann Lee", byCn[0].getAttribute("cn").getValue());
		Member[] bySn = store.nameSearch((short) 0, "Ra", new String[] { "cn" }, new String[] { "cn" }, 10).toMemberArray();
		assertEquals(1, bySn.length);
		assertEquals("Bob Ray", bySn[0].getAttribute("cn").getValue());
		assertEquals(0, store.nameSearch((short) 0, "Zz", new String[] { "cn" }, new String[] { "cn" }, 10).size());
	}
}
