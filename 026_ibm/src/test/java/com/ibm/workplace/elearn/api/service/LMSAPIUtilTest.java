/*
 * Checks that LMSAPIUtil.getxsddate writes a Date as an XML Schema dateTime in UTC, with whole
 * seconds and a Z suffix.
 */
package com.ibm.workplace.elearn.api.service;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The dates of the API's replies (enrollments, offerings, calendar entries, results).
 */
public class LMSAPIUtilTest
{
    @Test
    public void dateIsWrittenAsSchemaDateTime() throws Exception
    {
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear zeroes the milliseconds, so the instant is exactly 09:30:00.000 UTC.
        start.clear();
        start.set(2008, Calendar.MARCH, 14, 9, 30, 0);
        assertEquals("2008-03-14T09:30:00Z", LMSAPIUtil.getxsddate(start.getTime()));
    }
}
