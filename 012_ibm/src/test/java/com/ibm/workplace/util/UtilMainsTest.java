/*
 * Runs the main methods of ByteBlock and MultiLanguageKeyHelper and checks the text they print to
 * standard output.
 */
package com.ibm.workplace.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * The library's self-checks, run as README runs them: their output is read back.
 */
public class UtilMainsTest
{
    /**
     * Swaps System.out for an auto-flushing stream over a byte buffer and restores it in finally,
     * so a failing main doesn't leave later tests printing into the buffer.
     */
    private static String run(Runnable main)
    {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try
        {
            main.run();
        }
        finally
        {
            System.setOut(saved);
        }
        return out.toString();
    }

    @Test
    public void byteBlockChecksPassFromTheEmptyBlockOn()
    {
        String out = run(new Runnable() {
            public void run() { ByteBlock.main(new String[0]); }
        });

        // the empty block prints as an empty line
        assertTrue(out, out.startsWith(System.getProperty("line.separator") + "Now is the time"));
        // Somewhere after the start, the check must also print its success marker.
        assertTrue(out, out.indexOf("GOOD:Matches orig") > 0);
    }

    @Test
    public void everyLanguageGetsTheDiscussionMessage()
    {
        String out = run(new Runnable() {
            public void run() { MultiLanguageKeyHelper.main(new String[0]); }
        });

        // Locale.KOREAN prints as its language code, so this finds the Korean line carrying the
        // expected text.
        assertTrue(out, out.indexOf(Locale.KOREAN + "=The authoring environment") > 0);
        // No value printed after "=" may begin with err.wpcp.
        assertTrue(out, out.indexOf("=err.wpcp") < 0);
    }
}
