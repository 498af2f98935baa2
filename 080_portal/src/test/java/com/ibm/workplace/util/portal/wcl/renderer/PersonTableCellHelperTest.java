/*
 * Round-trips values through PersonTableCellHelper.format and parse. A null field comes back as an
 * empty string at its own index, and the other fields keep their values.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * A person cell's value is read back field by field, whichever of its fields format left empty.
 */
public class PersonTableCellHelperTest extends TestCase {

	public void testParseReadsBackWhatFormatWrote() {
		// VALUETYPE, VALUE and DISPLAYNAME are indexes into the list that parse returns.
		ArrayList tokens = PersonTableCellHelper.parse(PersonTableCellHelper.format(null, "uid=ann", "Ann Lee"));
		assertEquals("", tokens.get(PersonTableCellHelper.VALUETYPE));
		assertEquals("uid=ann", tokens.get(PersonTableCellHelper.VALUE));
		assertEquals("Ann Lee", tokens.get(PersonTableCellHelper.DISPLAYNAME));

		// Here the null is in the value position, so an empty field in the middle is read back
		// too.
		tokens = PersonTableCellHelper.parse(PersonTableCellHelper.format("dn", null, "Bob Day"));
		assertEquals("dn", tokens.get(PersonTableCellHelper.VALUETYPE));
		assertEquals("", tokens.get(PersonTableCellHelper.VALUE));
		assertEquals("Bob Day", tokens.get(PersonTableCellHelper.DISPLAYNAME));
	}
}
