package com.ibm.workplace.elearn.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An ISO 8601 date of imported metadata read as a UTC instant.
 */
public class DateParserTest
{
    @Test
    public void offsetFromUtcIsTakenOff() throws Exception
    {
        assertEquals(DateParser.parse("2004-03-01T12:30:15Z"), DateParser.parse("2004-03-01T14:30:15+02:00"));
        assertEquals(DateParser.parse("2004-03-01T17:30:15Z"), DateParser.parse("2004-03-01T12:30:15-05:00"));
    }
}
