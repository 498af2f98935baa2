package com.ibm.workplace.elearn.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A SCORM time span (a content package's maximum time allowed) read as seconds.
 */
public class SCORMConversionUtilsTest
{
    @Test
    public void minutesAndSecondsSpan() throws Exception
    {
        assertEquals("630.0", SCORMConversionUtils.returnISOTimeSpanAsDecimalSeconds("10:30"));
        assertEquals("3630.5", SCORMConversionUtils.returnISOTimeSpanAsDecimalSeconds("01:00:30.5"));
    }
}
