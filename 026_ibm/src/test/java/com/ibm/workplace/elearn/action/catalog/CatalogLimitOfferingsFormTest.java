/*
 * These tests build an absolute-range CatalogLimitOfferingsForm and check how many errors
 * validateForm reports for a period that crosses a month boundary.
 */
package com.ibm.workplace.elearn.action.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

/** The offerings of a course are limited to a period given by its days, months (1 to 12) and years. */
public class CatalogLimitOfferingsFormTest
{
    /**
     * Both years are fixed at 2026, so only the day and month decide the order. The returned table
     * holds one entry per validation error.
     */
    private static Hashtable errors(String startDay, String startMonth, String endDay, String endMonth)
    {
        CatalogLimitOfferingsForm form = new CatalogLimitOfferingsForm();
        form.setDateType("showOfferingDateAbsRange");
        form.setStartDay(startDay); form.setStartMonth(startMonth); form.setStartYear("2026");
        form.setEndDay(endDay); form.setEndMonth(endMonth); form.setEndYear("2026");
        return form.validateForm();
    }

    @Test
    public void periodFromAMonthsLastDayIntoTheNextIsKeptAndAReversedOneRefused()
    {
        // 31 January to 1 February is in order and gives no errors; 1 February to 31 January is
        // reversed and gives exactly one.
        assertTrue(errors("31", "1", "1", "2").isEmpty());
        assertEquals(1, errors("1", "2", "31", "1").size());
    }
}
