/*
 * Caches one EasyDateFormat per key in LocalDataManager's per-thread data map; each getter looks
 * its key up, builds and stores a new format on a miss, and returns it, so repeated calls on one
 * thread reuse the same SimpleDateFormat objects. The RFC822 and RFC3339 formats try several
 * US-locale GMT patterns in turn when parsing and always format with their first pattern. Custom
 * formats wrap a single pattern and are keyed by that pattern string, while the two fixed formats
 * use keys of the form locale plus '$' plus their first pattern.
 */
package com.ibm.workplace.wcm.util;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Use subclass as functional equivalent to SimpleDateFormat.
 * 
 * <p>
 * 
 * This class provides formats that parse and format RFC822 and RFC3339 dates,
 * as well as dates in custom patterns. Instances are kept in the thread local
 * storage of {@link LocalDataManager}.
 * 
 * This is done in two main steps:
 * 
 * <ul>
 * <li>
 * Get Easy instance</li> <br>
 * 
 * <li>Format or parse</li>
 * </ul>
 */
public class InternetDateFormat
{
    public static EasyDateFormat get822Instance()
    {
        EasyDateFormat result = (EasyDateFormat)LocalDataManager.get(Easy822.KEY);
        if (result == null)
        {
            result = new Easy822();
            set822Instance(result);
        }
        return result;
    }
    
    public static void set822Instance(EasyDateFormat toSet)
    {
        LocalDataManager.put(Easy822.KEY, toSet);
    }

    public static EasyDateFormat get3339Instance()
    {
        EasyDateFormat result = (EasyDateFormat)LocalDataManager.get(Easy3339.KEY);
        if (result == null)
        {
            result = new Easy3339();
            set3339Instance(result);
        }
        return result;
    }
    
    public static void set3339Instance(EasyDateFormat toSet)
    {
        LocalDataManager.put(Easy3339.KEY, toSet);
    }

    /**
     * The pattern string itself is the storage key, so each distinct pattern gets its own cached
     * format per thread.
     */
    public static EasyDateFormat getCustomInstance(String pattern)
    {
        EasyDateFormat result = (EasyDateFormat)LocalDataManager.get(pattern);
        if (result == null)
        {
            result = new CustomDateFormat(pattern);
            setCustomInstance(pattern, result);
        }
        return result;
    }
    
    public static void setCustomInstance(String pattern, EasyDateFormat toSet)
    {
        LocalDataManager.put(pattern, toSet);
    }

    /**
     * Cheap pre-check: strings over 35 characters are rejected before the regex runs; otherwise
     * the whole string must start with optional day-name prefixes, then a two-digit day, a space
     * and a month-like word, e.g. "Tue, 15 Nov 1994 08:12:31 GMT" (29 chars) matches.
     */
    public boolean suspect822Date(String test)
    {
        if (test.length() > 35)
        {
            return false;
        }
        Matcher m = Pattern.compile(
                        "^(?:[SMTWF][uouehra][neduit], )*[0-9][0-9] [JFMASOND][aepuco][nbrylgptvc].*$").matcher(
                        test);
        return m.matches();
    }

    public boolean suspect3339Date(String test)
    {
        return false;
    }

    private static class Easy822 extends InternetFormat
    {
        private Easy822()
        {
            super(PATTERNS);
        }

        private static final String[] PATTERNS = new String[] {
            "EEE, dd MMM yyyy HH:mm:ss.SSS'Z'",
            "EEE, dd MMM yyyy HH:mm:ss'Z'",
            "EEE, dd MMM yyyy HH:mm:ss z"
        };

        /**
         * Built from the first pattern, e.g. "en_US$EEE, dd MMM yyyy HH:mm:ss.SSS'Z'", which keeps
         * it apart from the RFC3339 key.
         */
        private static final String KEY = Locale.US.toString() + '$' + PATTERNS[0];

    }

    private static class Easy3339 extends InternetFormat
    {
        private Easy3339()
        {
            super(PATTERNS);
        }

        private static final String[] PATTERNS = new String[] {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ssz"
        };

        private static final String KEY = Locale.US.toString() + '$' + PATTERNS[0];
    }

    private static class InternetFormat implements EasyDateFormat
    {
        /**
         * Each pattern gets its own SimpleDateFormat, fixed to the US locale and GMT and set
         * lenient; the array order is the order parseOrNull tries them.
         */
        private InternetFormat(String... patterns)
        {
            m_formats = new SimpleDateFormat[patterns.length];
            for (int x = 0; x < patterns.length; x++)
            {
                m_formats[x] = new SimpleDateFormat(patterns[x], Locale.US);
                m_formats[x].setTimeZone(GMT);
                m_formats[x].setLenient(true);
            }
        }

        public String format(Date date)
        {
            // Output always uses the first pattern, so RFC822 output includes milliseconds and a
            // literal Z.
            return m_formats[0].format(date);
        }

        public Appendable format(Date date, Appendable a) throws IOException
        {
            return a.append(format(date));
        }

        public Date parse(String str) throws ParseException
        {
            Date result = parseOrNull(str);
            if (result == null)
            {
                // Reached only when every pattern failed; the error offset is -1 because no single
                // failure position applies.
                throw new ParseException("could not parse date " + str, -1);
            }
            return result;
        }

        public Date parseOrNull(String str)
        {
            Date result = null;
            // Stops at the first pattern that yields a date; each attempt starts at position 0.
            // For "2024-01-02T03:04:05Z" the millisecond pattern fails at the missing '.', and the
            // second pattern succeeds. Trailing text after a match is not checked.
            for (int x = 0; result == null && x < m_formats.length; x++)
            {
                result = m_formats[x].parse(str, new ParsePosition(0));
            }
            return result;
        }

        private static TimeZone GMT = TimeZone.getTimeZone("GMT");

        protected SimpleDateFormat[] m_formats;
    }

    private static class CustomDateFormat implements EasyDateFormat
    {
        public CustomDateFormat(String pattern)
        {
            m_format = new SimpleDateFormat(pattern, Locale.US);
            m_format.setLenient(true);
            m_format.setTimeZone(TimeZone.getTimeZone("GMT"));
        }

        public String format(Date date)
        {
            return m_format.format(date);
        }

        public Appendable format(Date date, Appendable a) throws IOException
        {
            return a.append(format(date));
        }

        public Date parse(String str) throws ParseException
        {
            // Unlike InternetFormat, a failure here comes straight from SimpleDateFormat with its
            // own error offset.
            return m_format.parse(str);
        }

        public Date parseOrNull(String str)
        {
            // Returns null rather than throwing when the text cannot be parsed at the start.
            return m_format.parse(str, new ParsePosition(0));
        }

        private SimpleDateFormat m_format;
    }
}
