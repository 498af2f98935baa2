/*
 * Checks ResourceBundleHelper against a test logging bundle, a bundle that doesn't exist and a
 * list of locales. It also checks DateParser on ISO 8601 text, with and without a zone offset and
 * on malformed input. Finally it checks that an IStatus constant stays a single instance through
 * Java serialization and through lookup by code.
 */
package com.ibm.workplace.util;

import com.ibm.workplace.util.lightpersist.IStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/**
 * Rules of the shared helpers: message bundles, ISO dates and type-safe enumerations.
 */
public class UtilRulesTest
{
    private static final String BUNDLE = "com.ibm.wkplc.test.util.logging.logging";

    @Test
    public void errorCodeIsThePrefixOfTheMessage()
    {
        ResourceBundleHelper rbh = new ResourceBundleHelper(BUNDLE);

        // The error code is the leading part of the message text for that key; a key absent from
        // the bundle throws MissingResourceException rather than yielding an empty code.
        assertEquals("ZZZyy####E", rbh.getErrorCode("err.message1"));
        try
        {
            rbh.getErrorCode("no.such.key");
            fail("a missing key has no error code");
        }
        catch (MissingResourceException expected)
        {
        }
    }

    @Test
    public void missingBundleGivesTheKeys()
    {
        ResourceBundleHelper rbh = new ResourceBundleHelper("com.example.no.such.bundle", Locale.FRENCH);

        // With no bundle found, getString falls back to the key itself and ignores the argument,
        // while the helper still reports the locale it was asked for.
        assertEquals("some.key", rbh.getString("some.key", "arg"));
        assertEquals(Locale.FRENCH, rbh.getLocale());
    }

    @Test
    public void firstLocaleWithATranslationIsTaken()
    {
        Locale saved = Locale.getDefault();
        // The default locale is pinned so that ResourceBundle's fallback to it does not depend on
        // the machine, and it is restored in finally for later tests.
        Locale.setDefault(Locale.ENGLISH);
        try
        {
            // The bundle's base name is this class's own name. Japanese has no translation there,
            // so German, next in the list, is chosen and its pattern takes the argument.
            ResourceBundleHelper rbh = new ResourceBundleHelper("com.ibm.workplace.util.UtilRulesTest",
                new Locale[] { Locale.JAPANESE, Locale.GERMAN, Locale.FRENCH });

            assertEquals(Locale.GERMAN, rbh.getLocale());
            assertEquals("Hallo Welt", rbh.getString("greeting", "Welt"));
        }
        finally
        {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void isoDatesAreReadInUtcAndWithTheirOffset() throws Exception
    {
        Date date = DateParser.parse("2004-03-01T12:30:15.250Z");

        assertEquals("2004-03-01T12:30:15.250Z", DateParser.getIsoDate(date));
        // 14:30:15.250 at +02:00 is 12:30:15.250 UTC, so both texts parse to the same instant.
        assertEquals(date, DateParser.parse("2004-03-01T14:30:15.250+02:00"));
        // A year alone is filled in as the earliest instant of that year in UTC.
        assertEquals("2004-01-01T00:00:00.000Z", DateParser.getIsoDate(DateParser.parse("2004")));
    }

    @Test
    public void malformedDateIsAParseException()
    {
        // A letter in the year, an hour without minutes, trailing text after a date and null must
        // each raise ParseException.
        String[] bad = { "20x4-01-01", "2004-01-01T10", "2004-01-01 junk", null };
        for (int i = 0; i < bad.length; i++)
        {
            try
            {
                DateParser.parse(bad[i]);
                fail(bad[i]);
            }
            catch (ParseException expected)
            {
            }
        }
    }

    @Test
    public void enumConstantSurvivesSerialization() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(IStatus.ARCHIVED);
        out.close();

        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // Deserialization must hand back the existing constant, so identity comparison works; get
        // maps a code to its constant and gives null for an unknown code.
        assertSame(IStatus.ARCHIVED, back);
        assertSame(IStatus.DELETED, IStatus.get(3));
        assertNull(IStatus.get(99));
    }
}
