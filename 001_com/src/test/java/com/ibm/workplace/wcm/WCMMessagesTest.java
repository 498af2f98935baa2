/*
 * Formats messages from the two message-code holders. One German text is checked in full with its
 * arguments, and one Catalan text only by its start. Every public static MessageCode field is then
 * checked in each listed locale: its text must begin with the same message id as the root-locale
 * text.
 */
package com.ibm.workplace.wcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.util.MessageCode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * Reads the message bundles through the message codes of WCMCoreMessages and
 * WCMSyndicationMessages.
 */
public class WCMMessagesTest
{
    /** The locales the bundles are translated to. */
    private static final String[] LOCALES = { "ar", "ca", "cs", "da", "de", "en", "es", "fi", "fr",
        "hr", "hu", "it", "iw", "kk", "ko", "nl", "no", "pl", "pt", "pt_BR", "ro", "ru", "sk", "sl",
        "sv", "th", "tr", "zh", "zh_TW" };

    @Test
    public void germanTextIsFormattedWithItsArguments()
    {
        // The two arguments fill in the user name and the cause in the German text.
        String message = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.GERMAN,
            new Object[] { "anna", "gesperrt" });
        assertEquals("IWKWC0029W: Der Benutzer anna konnte nicht im Benutzerrepository gefunden werden. Ursache: gesperrt.",
            message);
    }

    @Test
    public void catalanSubscriberErrorNamesTheSubscriber()
    {
        String message = WCMCoreMessages.SERV_SUBSCRIBER_CURRENTLY_INVALID_0.formatMessage(new Locale("ca"),
            new Object[0]);
        // The text itself is passed as the assertion message so a failure shows what was produced.
        assertTrue(message, message.startsWith("IWKWC0002E: El subscriptor "));
    }

    @Test
    public void everyCoreMessageHasItsTextInEveryLocale() throws Exception
    {
        checkAllLocales(WCMCoreMessages.class);
    }

    @Test
    public void everySyndicationMessageHasItsTextInEveryLocale() throws Exception
    {
        checkAllLocales(WCMSyndicationMessages.class);
    }

    /**
     * Each translation keeps the message id the base text starts with.
     */
    private void checkAllLocales(Class holder) throws Exception
    {
        List<MessageCode> codes = new ArrayList<MessageCode>();
        // getFields returns only public fields, so codes held in non-public fields are not
        // checked.
        for (Field field : holder.getFields())
        {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == MessageCode.class)
            {
                codes.add((MessageCode) field.get(null));
            }
        }
        // Fails on a holder with no codes, so the loop below cannot pass without checking
        // anything.
        assertTrue(holder.getName(), codes.size() > 0);
        for (MessageCode code : codes)
        {
            String base = code.formatMessage(Locale.ROOT, new Object[] { "a", "b", "c", "d" });
            // The id is the text up to and including the first colon, as in "IWKWC0029W:". With no
            // colon, indexOf gives -1, the id is empty, and every text starts with it.
            String id = base.substring(0, base.indexOf(':') + 1);
            for (String name : LOCALES)
            {
                String[] parts = name.split("_");
                // "pt_BR" splits into language pt and country BR. Names of one part give a
                // language-only locale.
                Locale locale = parts.length == 1 ? new Locale(parts[0]) : new Locale(parts[0], parts[1]);
                String text = code.formatMessage(locale, new Object[] { "a", "b", "c", "d" });
                assertTrue(code + " " + locale + ": " + text, text.startsWith(id));
            }
        }
    }
}
