/*
 * Each addVerb call runs a new AddVerbTag through doStartTag and doEndTag on one shared page
 * context. The entries therefore gather under the page attribute "verbs" in call order, and the
 * test checks the selected flag of each.
 */
package com.ibm.workplace.util.portal.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.util.portal.bean.VerbEntryBean;

import java.util.List;

import org.junit.Test;

/**
 * The verb entries that addVerb tags collect under their var.
 */
public class AddVerbTagTest {

	private static void addVerb(MockPageContext page, String label, String selected) throws Exception {
		AddVerbTag tag = new AddVerbTag();
		tag.setPageContext(page);
		tag.setVar("verbs"); //$NON-NLS-1$
		tag.setLabel(label);
		tag.setUrl("/" + label); //$NON-NLS-1$
		// Leaving selected unset tests the default, which the assertion below expects to be false.
		if (selected != null) {
			tag.setSelected(selected);
		}
		tag.doStartTag();
		tag.doEndTag();
	}

	@Test
	public void aVerbGivenAsSelectedIsSelected() throws Exception {
		// A null request is enough, since only page-scope attributes are read here.
		MockPageContext page = new MockPageContext(null);
		addVerb(page, "edit", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		addVerb(page, "delete", null); //$NON-NLS-1$
		List verbs = (List) page.getAttribute("verbs"); //$NON-NLS-1$
		assertEquals(2, verbs.size());
		assertTrue(((VerbEntryBean) verbs.get(0)).getSelected());
		assertFalse(((VerbEntryBean) verbs.get(1)).getSelected());
	}
}
