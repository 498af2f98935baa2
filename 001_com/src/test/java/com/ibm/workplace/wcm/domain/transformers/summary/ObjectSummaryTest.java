/*
 * Checks two behaviours of ObjectSummary. An item locale set with a country comes back whole from
 * getLocale. A clone holds its own values, so changing or adding keys on it leaves the original
 * untouched.
 */
package com.ibm.workplace.wcm.domain.transformers.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

/**
 * The content language and the values kept on an object summary.
 */
public class ObjectSummaryTest
{
    @Test
    public void itemLocaleWithCountryIsReadBack()
    {
        ObjectSummary summary = new ObjectSummary();
        // CANADA_FRENCH has both a language (fr) and a country (CA), so the round trip must keep
        // the country and not only the language.
        summary.setItemLocale(Locale.CANADA_FRENCH);
        assertEquals(Locale.CANADA_FRENCH, summary.getLocale());
    }

    @Test
    public void valueSetOnACloneLeavesTheOriginalUnchanged() throws Exception
    {
        ObjectSummary summary = new ObjectSummary();
        summary.setValue(ObjectSummary.TITLE, "Home");
        ObjectSummary clone = (ObjectSummary) summary.clone();
        clone.setValue(ObjectSummary.TITLE, "News");
        // The original never had AUTHOR, so this checks that entries new to the clone also stay on
        // the clone.
        clone.setValue(ObjectSummary.AUTHOR, "ann");

        assertEquals("Home", summary.getValue(ObjectSummary.TITLE));
        assertNull(summary.getValue(ObjectSummary.AUTHOR));
        assertEquals("News", clone.getValue(ObjectSummary.TITLE));
    }
}
