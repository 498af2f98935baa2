/*
 * Feeds argument arrays to CommandLineParser and checks its getters and validate. Failed checks
 * appear in getValidationErrors as localized messages, each ending in a newline, in a fixed order.
 * WildcardFilter's matching of package names is tested on its own. The messages are loaded in
 * English once for the class, so the expected texts come from the same CLIHelper lookup that the
 * parser uses.
 */
package com.ibm.workplace.elearn.commandlineimporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The importer's command line: options with their values, flags, and everything else taken as a
 * course package; then the check that the values an import or upload needs are all there.
 */
public class CommandLineParserTest
{
    @BeforeClass
    public static void loadMessages()
    {
        CLIHelper.setLocale(Locale.ENGLISH);
    }

    @Test
    public void optionsFlagsAndPackages()
    {
        // -CM is given in upper case and still sets the URL, and the packages are collected in
        // order even with a flag between them.
        CommandLineParser parser = new CommandLineParser(new String[] {
            "-CM", "http://lms.example/import", "-cmu", "admin", "-cmp", "secret", "-e", "a@example.com",
            "-l", "fr_CA", "-d", "course1.zip", "-nosso", "course2.zip" });

        assertEquals("http://lms.example/import", parser.getCMImportURL());
        assertEquals("admin", parser.getCMUserName());
        assertEquals("secret", parser.getCMPassword());
        assertEquals("a@example.com", parser.getEmailRecipients());
        // fr_CA becomes the language fr with the country CA.
        assertEquals(new Locale("fr", "CA"), parser.getLocale());
        assertTrue(parser.allowDisconnected());
        assertFalse(parser.useSSO());
        assertFalse(parser.doUpload());
        assertTrue(parser.importLocal());
        assertEquals(Arrays.asList(new String[] { "course1.zip", "course2.zip" }), parser.getCoursePackages());
        assertTrue(parser.validate());
    }

    @Test
    public void uploadNeedsTheFtpServerAndItsLogin()
    {
        CommandLineParser parser = new CommandLineParser(new String[] {
            "-cm", "http://lms.example/import", "-cmu", "admin", "-cmp", "secret", "-e", "a@example.com",
            "-u", "-ftpu", "ftpuser", "course.zip" });

        // -u asks for an upload. The FTP user is given but the server and password are not, so
        // exactly those two errors appear.
        assertFalse(parser.validate());
        assertEquals(CLIHelper.getProperty("error.NO_FTP_SERVER") + "\n"
            + CLIHelper.getProperty("error.NO_FTP_PASSWORD") + "\n", parser.getValidationErrors());
    }

    @Test
    public void packagePatternsMatchNamesInAnyCaseAndAtAnyOccurrence()
    {
        File dir = new File(".");
        assertTrue(new WildcardFilter("*.zip").accept(dir, "COURSE.ZIP"));
        // The star must be able to skip past an earlier a: banana.zip ends in a.zip only from its
        // third a.
        assertTrue(new WildcardFilter("*a.zip").accept(dir, "banana.zip"));
        assertFalse(new WildcardFilter("*.zip").accept(dir, "course.txt"));
    }

    @Test
    public void missingServerValuesAreAllReported()
    {
        // "-cmp" as the last argument gets an empty value, which counts as given
        CommandLineParser parser = new CommandLineParser(new String[] { "course.zip", "-cmp" });

        assertFalse(parser.validate());
        // There is no password error, because -cmp was given; the URL, user name and e-mail errors
        // are reported in that order.
        assertEquals(CLIHelper.getProperty("error.NO_CM_URL") + "\n"
            + CLIHelper.getProperty("error.NO_CM_USERNAME") + "\n"
            + CLIHelper.getProperty("error.NO_EMAIL_ADDRESS") + "\n", parser.getValidationErrors());
    }
}
