/*
 * Tests PeopleStoreHelper.fillInMemberIdentifier against a PeopleStore built as a dynamic proxy
 * that logs each call and knows one member. It also tests PeopleHelper.sortMemberList on a
 * three-member list. The log shows which identifiers needed the store and in what order.
 */
package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.AttributeFactory;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberListFactory;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.workplace.people.exception.PeopleException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * Mapping between directory ids and DNs over a people store, and the sorting of member lists.
 */
public class PeopleStoreHelperTest extends TestCase {

	/**
	 * Holds "methodName firstArgument" for every call on the proxy store. JUnit 3 makes a new test
	 * instance for each test method, so each test starts with an empty log.
	 */
	private final List lookups = new ArrayList();

	/**
	 * A null cn adds no cn attribute at all; the sort test uses this to build a member that lacks
	 * the sort attribute.
	 */
	private static Member member(String dn, String id, String cn) {
		Member m = MemberFactory.getInstance();
		m.setMemberIdentifier(MemberIdentifierFactory.getInstance(dn, id));
		if (cn != null)
			m.addAttribute(AttributeFactory.getInstance("cn", cn));
		return m;
	}

	private PeopleStore store() {
		return (PeopleStore) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { PeopleStore.class },
				new InvocationHandler() {
					// Every PeopleStore method answers the same way: a first argument of
					// 'uid=jdoe,o=example' or 'id-1' returns that member with both its DN and its
					// id set, and anything else returns null.
					public Object invoke(Object p, Method m, Object[] a) {
						lookups.add(m.getName() + " " + a[0]);
						if ("uid=jdoe,o=example".equals(a[0]) || "id-1".equals(a[0]))
							return member("uid=jdoe,o=example", "id-1", null);
						return null;
					}
				});
	}

	public void testIdentifierIsCompletedFromTheStore() throws Exception {
		PeopleStoreHelper helper = new PeopleStoreHelper(store());
		MemberIdentifier byDn = helper.fillInMemberIdentifier(MemberIdentifierFactory.getInstance("uid=jdoe,o=example", null));
		assertEquals("id-1", byDn.getMemberUniqueId());
		MemberIdentifier byId = helper.fillInMemberIdentifier(MemberIdentifierFactory.getInstance(null, "id-1"));
		assertEquals("uid=jdoe,o=example", byId.getMemberDN());
		// A DN-only identifier is completed through findMemberByMemberDn and an id-only one
		// through findMemberByWmmId, with one lookup each, in this order.
		assertEquals("[findMemberByMemberDn uid=jdoe,o=example, findMemberByWmmId id-1]", lookups.toString());
	}

	public void testVirtualCompleteAndUnknownIdentifiers() throws Exception {
		PeopleStoreHelper helper = new PeopleStoreHelper(store());
		// a virtual principal of the portal is answered without the store
		MemberIdentifier anonymous = helper.fillInMemberIdentifier(MemberIdentifierFactory.getInstance("Anonymous Portal User", null));
		// The virtual principal's unique id is its DN in lower case.
		assertEquals("anonymous portal user", anonymous.getMemberUniqueId());
		MemberIdentifier full = MemberIdentifierFactory.getInstance("cn=x", "id-x");
		assertEquals("id-x", helper.fillInMemberIdentifier(full).getMemberUniqueId());
		// A blank DN with an empty id gives null; together with the two cases above it makes no
		// store call, as the empty log confirms.
		assertNull(helper.fillInMemberIdentifier(MemberIdentifierFactory.getInstance(" ", "")));
		assertTrue(lookups.isEmpty());
		try {
			// The proxy returns null for an unknown id, and the helper turns that into a
			// PeopleException.
			helper.fillInMemberIdentifier(MemberIdentifierFactory.getInstance(null, "id-unknown"));
			fail();
		} catch (PeopleException e) {
		}
		try {
			new PeopleStoreHelper(null);
			fail();
		} catch (PeopleException e) {
		}
	}

	public void testMembersAreSortedByTheSortAttributes() {
		MemberList list = MemberListFactory.getInstance();
		list.add(0, member("cn=b", "2", "bravo"));
		list.add(1, member("cn=n", "3", null));
		list.add(2, member("cn=a", "1", "Alpha"));
		Member[] sorted = PeopleHelper.sortMemberList(list, new SortControl() {
			public String[] getSortAttributes() { return new String[] { "cn" }; }
			public boolean isAscending() { return true; }
		}).toArray();
		assertEquals("1", sorted[0].getMemberIdentifier().getMemberUniqueId());
		assertEquals("2", sorted[1].getMemberIdentifier().getMemberUniqueId());
		// a member without the attribute comes last
		assertEquals("3", sorted[2].getMemberIdentifier().getMemberUniqueId());
		// Without a sort control, the same list instance comes back.
		assertSame(list, PeopleHelper.sortMemberList(list, null));
	}
}
