package com.ibm.workplace.elearn.action.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.locale.LocaleStore;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.util.Locale;

import org.junit.Test;

/**
 * A login from an English browser gives the session the browser's English locale; a browser in a
 * language the application does not support gets the default locale, whose time has no AM/PM.
 */
public class LoginLocaleTest
{
    @Test
    public void englishBrowserGetsEnglishSessionAndUnsupportedOneTheDefault() throws Exception
    {
        TestServer.Client english = new TestServer.Client("alice");
        english.locale = Locale.US;
        english.get("/login.do");
        assertEquals(Locale.US, english.session.get("org.apache.struts.action.LOCALE"));

        TestServer.Client french = new TestServer.Client("alice");
        french.locale = Locale.FRANCE;
        french.get("/login.do");
        Locale fallback = (Locale) french.session.get("org.apache.struts.action.LOCALE");
        assertEquals(LocaleUtil.createLocale("defaultLocale"), fallback);
        assertFalse(LocaleStore.getClassInstance(fallback).getTimeLookupOrder().contains("ampm"));
    }
}
