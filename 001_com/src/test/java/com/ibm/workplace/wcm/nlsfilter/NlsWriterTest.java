/*
 * Runs text through `NlsWriter` and compares the output. An `@nls@key@` marker is replaced with
 * the key's text from the `Texts` bundle, and unknown keys or plain at-signs pass through
 * unchanged. `filter` writes the whole string, then flushes and closes before reading the
 * `StringWriter`.
 */
package com.ibm.workplace.wcm.nlsfilter;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.util.ListResourceBundle;
import java.util.Locale;

import org.junit.Test;

/**
 * Writes text with nls markers through the NlsWriter.
 */
public class NlsWriterTest
{
    /** The bundle the markers are resolved against. */
    public static class Texts extends ListResourceBundle
    {
        /**
         * "welcome" holds the placeholder `{0}` that the parameter test fills with "Ann".
         */
        protected Object[][] getContents()
        {
            return new Object[][] {
                { "greeting", "Hello" },
                { "welcome", "Welcome {0}" } };
        }
    }

    /**
     * The class name serves as the bundle base name. The nested class is public and static so the
     * bundle lookup can instantiate it.
     */
    private static final String BUNDLE = Texts.class.getName();

    private String filter(String text) throws Exception
    {
        StringWriter out = new StringWriter();
        NlsWriter writer = new NlsWriter(out, BUNDLE, Locale.ENGLISH, false);
        writer.write(text.toCharArray(), 0, text.length());
        // Flushed and closed before reading, so any text held back by the writer reaches `out`.
        writer.flush();
        writer.close();
        return out.toString();
    }

    @Test
    public void keyMarkerIsReplacedByItsText() throws Exception
    {
        assertEquals("<p>Hello</p>", filter("<p>@nls@greeting@</p>"));
    }

    @Test
    public void readonlyTextAreaWrittenLastIsTranslated() throws Exception
    {
        assertEquals("<textarea name=\"x\" readonly>Hello</textarea><p>Hello</p>",
            filter("<textarea name=\"x\" readonly>@nls@greeting@</textarea><p>@nls@greeting@</p>"));
    }

    @Test
    public void textAreaWhoseLastValueEndsInRDoesNotHideTheRestOfThePage() throws Exception
    {
        // Expected: the marker inside this textarea stays untranslated, while the paragraph after
        // it is still translated.
        assertEquals("<textarea name=author>@nls@greeting@</textarea><p>Hello</p>",
            filter("<textarea name=author>@nls@greeting@</textarea><p>@nls@greeting@</p>"));
    }

    @Test
    public void fileMarkerReadsTheNamedBundle() throws Exception
    {
        assertEquals("Hello!", filter("@nls:" + BUNDLE + "@greeting@!"));
    }

    @Test
    public void parameterIsPutIntoTheText() throws Exception
    {
        // The text after the colon fills `{0}`: "welcome:Ann" becomes "Welcome Ann", followed by
        // the literal ".".
        assertEquals("Welcome Ann.", filter("@nls@welcome:Ann@."));
    }

    @Test
    public void unknownKeyAndPlainAtSignsPassThrough() throws Exception
    {
        assertEquals("a@b @nls@nothere@ mail@example", filter("a@b @nls@nothere@ mail@example"));
    }
}
