package com.ibm.workplace.wcm.domain.transformers.summary;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * The content language kept on an object summary.
 */
public class ObjectSummaryTest
{
    @Test
    public void itemLocaleWithCountryIsReadBack()
    {
        ObjectSummary summary = new ObjectSummary();
        summary.setItemLocale(Locale.CANADA_FRENCH);
        assertEquals(Locale.CANADA_FRENCH, summary.getLocale());
    }
}
