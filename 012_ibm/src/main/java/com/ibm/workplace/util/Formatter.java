/*
 * Turns strings, doubles, floats, dates and collections into display text according to an option
 * string that is parsed once per instance. The constructor tokenizes that string into an ascending
 * array of option codes plus parameter fields. Each format call then dispatches on the runtime
 * type, and the type-specific routine picks out the codes of its own option class through static
 * tables built in the static initializer. Numbers and dates choose a Locale from the codes before
 * formatting, and every non-collection result finally passes through the string step for width,
 * alignment, case and trimming. Collections are formatted element by element with the same
 * instance and joined with a separator, or wrapped in HTML list or option tags.
 */
package com.ibm.workplace.util;

import com.ibm.workplace.util.exception.AntException;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * Formatter
 * 
 * This class helps to format various data types into strings properly, handling
 * things like null objects, lists, etc.
 *  
 */
public class Formatter
{
    /**
     * Inside Formatter the plain name Exception resolves to this nested type rather than
     * java.lang.Exception, so the throws clauses in this class and the catch in main refer to it.
     */
    public static class Exception extends AntException
    {
        Exception()
        {
        }

        /**
         * parseFormat passes the whole option string as the message, both for a missing required
         * '=' and for a tokenizer IOException.
         */
        Exception(String msg)
        {
            super(msg);
        }
    }

    /**
     * Sentinel meaning "no style chosen" in formatDate; it must differ from every DateFormat style
     * constant so that an unset part is never mistaken for a real style.
     */
    private static final int INVALID_VALUE = -23456;

    /**
     * Each bind belongs to one class, and the static initializer gathers the codes of each class
     * into its own array, so a formatting routine only considers options that concern its data
     * type.
     */
    private static final int FMT_CLASS_STRING = 1;
    private static final int FMT_CLASS_NUMBER = 2;
    private static final int FMT_CLASS_DATE = 3;
    private static final int FMT_CLASS_LOCALE = 4;
    private static final int FMT_CLASS_LIST = 5;

    /**
     * Parameter kinds of a bind. Zero means the keyword takes no "= value", which parseFormat
     * tests as _param != 0. Numeric parameters store the token's number, string parameters its
     * text, and keyword parameters the code of the bind that the value names.
     */
    private static final int PT_NONE = 0;
    private static final int PT_NUM = 1;
    private static final int PT_STRING = 2;
    private static final int PT_KEYWORD = 3;
    private static final int PT_ALIGN = 4;

    /**
     * Returned by lookupFormat when no code of the requested class is set; no bind uses 0, so it
     * cannot collide with a real option.
     */
    private static final int FMT_NONE = 0;

    /**
     * Each code is also an index into parseFormat's flag array, which has MAX_FMT slots, so every
     * code must stay below 49. Numeric order decides which option wins when several of one class
     * are given, because _formats is built in ascending order: PERCENT (7) beats CURRENCY (8), and
     * FIRST (38) beats LAST (39).
     */
    private static final int FMT_LIST = 1;
    private static final int FMT_OPTION = 2;
    private static final int FMT_FULL = 3;
    private static final int FMT_LONG = 4;
    private static final int FMT_MEDIUM = 5;
    private static final int FMT_SHORT = 6;
    private static final int FMT_PERCENT = 7;
    private static final int FMT_CURRENCY = 8;
    private static final int FMT_MIN_INT = 9;
    private static final int FMT_MAX_INT = 10;
    private static final int FMT_MIN_FRACTION = 11;
    private static final int FMT_MAX_FRACTION = 12;
    private static final int FMT_BEFORE = 13;
    private static final int FMT_AFTER = 14;
    private static final int FMT_DATE = 15;
    private static final int FMT_TIME = 16;
    private static final int FMT_CANADA = 17;
    private static final int FMT_CANADA_FRENCH = 18;
    private static final int FMT_CHINA = 19;
    private static final int FMT_CHINESE = 20;
    private static final int FMT_ENGLISH = 21;
    private static final int FMT_FRANCE = 22;
    private static final int FMT_FRENCH = 23;
    private static final int FMT_GERMAN = 24;
    private static final int FMT_GERMANY = 25;
    private static final int FMT_ITALIAN = 26;
    private static final int FMT_ITALY = 27;
    private static final int FMT_JAPAN = 28;
    private static final int FMT_JAPANESE = 29;
    private static final int FMT_KOREA = 30;
    private static final int FMT_KOREAN = 31;
    private static final int FMT_PRC = 32;
    private static final int FMT_SIMPLIFIED_CHINESE = 33;
    private static final int FMT_TAIWAN = 34;
    private static final int FMT_TRADITIONAL_CHINESE = 35;
    private static final int FMT_UK = 36;
    private static final int FMT_US = 37;
    private static final int FMT_FIRST = 38;
    private static final int FMT_LAST = 39;
    private static final int FMT_UPPER = 40;
    private static final int FMT_LOWER = 41;
    private static final int FMT_SEPARATOR = 42;
    private static final int FMT_WIDTH = 43;
    private static final int FMT_ALIGN = 44;
    private static final int FMT_LEFT = 45;
    private static final int FMT_CENTER = 46;
    private static final int FMT_RIGHT = 47;
    private static final int FMT_TRIM = 48;

    // Change this to reflect the size of the numbers above
    private static final int MAX_FMT = 49;

    /**
     * Ties a keyword to its option code, its option class, the kind of parameter it takes and
     * whether that parameter must be present.
     */
    private static class FmtBind
    {
        String _name;
        int _index;
        int _class;
        int _param;
        boolean _requiredParam;

        /**
         * A _param of 0 means parseFormat never looks for "= value" after this keyword.
         */
        FmtBind(String name, int index, int clss)
        {
            _name = name;
            _index = index;
            _class = clss;
            _param = 0;
            _requiredParam = false;
        }

        /**
         * The four-argument form always makes the parameter required, so parseFormat throws when
         * such a keyword is not followed by '='.
         */
        FmtBind(String name, int index, int clss, int param)
        {
            _name = name;
            _index = index;
            _class = clss;
            _param = param;
            _requiredParam = true;
        }

        /**
         * Lets the table mark a parameter as optional, as DATE and TIME do; an optional keyword
         * without '=' is still switched on, and its field keeps its default.
         */
        FmtBind(String name, int index, int clss, int param, boolean req)
        {
            _name = name;
            _index = index;
            _class = clss;
            _param = param;
            _requiredParam = req;
        }

    }

    /**
     * Names must be upper case, because lookup upper-cases the user's text before prefix matching.
     * Array order matters: an abbreviation resolves to the first name it prefixes, so "MAX" gives
     * MAX_FRACTION, "C" gives CANADA and "T" gives TAIWAN. Several names can share one code, as
     * "$" and CURRENCY or "%" and PERCENT do.
     */
    private static final FmtBind[] s_formatBinds = {
        new FmtBind("$", FMT_CURRENCY, FMT_CLASS_NUMBER),
        new FmtBind("%", FMT_PERCENT, FMT_CLASS_NUMBER),
        new FmtBind("<LI>", FMT_LIST, FMT_CLASS_LIST),
        new FmtBind("<OPTION>", FMT_OPTION, FMT_CLASS_LIST), 
        new FmtBind("AFTER", FMT_AFTER, FMT_CLASS_LIST, PT_STRING),
        new FmtBind("ALIGN", FMT_ALIGN, FMT_CLASS_STRING, PT_KEYWORD, true), 
        new FmtBind("BEFORE", FMT_BEFORE, FMT_CLASS_LIST, PT_STRING),
        new FmtBind("CANADA", FMT_CANADA, FMT_CLASS_LOCALE),
        new FmtBind("CANADA_FRENCH", FMT_CANADA_FRENCH, FMT_CLASS_LOCALE),
        new FmtBind("CENTER", FMT_CENTER, FMT_CLASS_STRING), 
        new FmtBind("CHINA", FMT_CHINA, FMT_CLASS_LOCALE),
        new FmtBind("CHINESE", FMT_CHINESE, FMT_CLASS_LOCALE),
        new FmtBind("CURRENCY", FMT_CURRENCY, FMT_CLASS_NUMBER),
        new FmtBind("DATE", FMT_DATE, FMT_CLASS_DATE, PT_KEYWORD, false), 
        new FmtBind("ENGLISH", FMT_ENGLISH, FMT_CLASS_LOCALE),
        new FmtBind("FIRST", FMT_FIRST, FMT_CLASS_LIST), 
        new FmtBind("FRANCE", FMT_FRANCE, FMT_CLASS_LOCALE),
        new FmtBind("FRENCH", FMT_FRENCH, FMT_CLASS_LOCALE),
        new FmtBind("FULL", FMT_FULL, FMT_CLASS_DATE), 
        new FmtBind("GERMAN", FMT_GERMAN, FMT_CLASS_LOCALE),
        new FmtBind("GERMANY", FMT_GERMANY, FMT_CLASS_LOCALE),
        new FmtBind("ITALIAN", FMT_ITALIAN, FMT_CLASS_LOCALE),
        new FmtBind("ITALY", FMT_ITALY, FMT_CLASS_LOCALE),
        new FmtBind("JAPAN", FMT_JAPAN, FMT_CLASS_LOCALE),
        new FmtBind("JAPANESE", FMT_JAPANESE, FMT_CLASS_LOCALE),
        new FmtBind("KOREA", FMT_KOREA, FMT_CLASS_LOCALE),
        new FmtBind("KOREAN", FMT_KOREAN, FMT_CLASS_LOCALE),
        new FmtBind("LAST", FMT_LAST, FMT_CLASS_LIST), 
        new FmtBind("LEFT", FMT_LEFT, FMT_CLASS_STRING),
        new FmtBind("LONG", FMT_LONG, FMT_CLASS_DATE), 
        new FmtBind("LOWER", FMT_LOWER, FMT_CLASS_STRING),
        new FmtBind("MAX_FRACTION", FMT_MAX_FRACTION, FMT_CLASS_NUMBER, PT_NUM),
        new FmtBind("MAX_INTEGER", FMT_MAX_INT, FMT_CLASS_NUMBER, PT_NUM),
        new FmtBind("MEDIUM", FMT_MEDIUM, FMT_CLASS_DATE), 
        new FmtBind("MIN_FRACTION", FMT_MIN_FRACTION, FMT_CLASS_NUMBER, PT_NUM),
        new FmtBind("MIN_INTEGER", FMT_MIN_INT, FMT_CLASS_NUMBER, PT_NUM),
        new FmtBind("PERCENT", FMT_PERCENT, FMT_CLASS_NUMBER),
        new FmtBind("PRC", FMT_PRC, FMT_CLASS_LOCALE),
        new FmtBind("RIGHT", FMT_RIGHT, FMT_CLASS_STRING),
        new FmtBind("SEPARATOR", FMT_SEPARATOR, FMT_CLASS_LIST, PT_STRING),
        new FmtBind("SHORT", FMT_SHORT, FMT_CLASS_DATE), 
        new FmtBind("SIMPLIFIED_CHINESE", FMT_SIMPLIFIED_CHINESE, FMT_CLASS_LOCALE),
        new FmtBind("TAIWAN", FMT_TAIWAN, FMT_CLASS_LOCALE),
        new FmtBind("TIME", FMT_TIME, FMT_CLASS_DATE, PT_KEYWORD, false),
        new FmtBind("TRADITIONAL_CHINESE", FMT_TRADITIONAL_CHINESE, FMT_CLASS_LOCALE),
        new FmtBind("UK", FMT_UK, FMT_CLASS_LOCALE),
        new FmtBind("UPPER", FMT_UPPER, FMT_CLASS_STRING),
        new FmtBind("US", FMT_US, FMT_CLASS_LOCALE), 
        new FmtBind("WIDTH", FMT_WIDTH, FMT_CLASS_STRING, PT_NUM),
        new FmtBind("TRIM", FMT_TRIM, FMT_CLASS_STRING),
    };

    /**
     * Digit limits set by MIN_INTEGER, MAX_INTEGER, MIN_FRACTION and MAX_FRACTION; formatDouble
     * applies each one only when its keyword is present, so these defaults never reach the
     * NumberFormat on their own.
     */
    private int _maxInt = -1;
    private int _minInt = -1;
    private int _maxFrac = -1;
    private int _minFrac;
    /**
     * Hold the code of the style named by DATE= or TIME= (DATE=FULL stores 3); 0 means no usable
     * value was given, and formatDate then falls back to MEDIUM.
     */
    private int _date;
    private int _time;

    /**
     * Codes of each option class, filled by the static initializer from s_formatBinds. A code
     * appears twice when two names share it, as CURRENCY does for "$" and "CURRENCY".
     */
    private static int[] s_stringClass;
    private static int[] s_listClass;
    private static int[] s_localeClass;
    private static int[] s_numberClass;
    private static int[] s_dateClass;
    /**
     * Exact-name index over s_formatBinds, consulted before the linear prefix scan in lookup.
     */
    private static Hashtable s_formatTable;

    /**
     * Appended between plain list items and replaced by SEPARATOR=; BEFORE= and AFTER= text goes
     * around each item instead.
     */
    private String _seperator = ", ";
    private String _before = null;
    private String _after = null;
    /**
     * ALIGN= stores the code of the named keyword (ALIGN=RIGHT stores 47) and WIDTH= stores a
     * count; formatString reads them only when ALIGN or WIDTH is itself among the options.
     */
    private int _align = -1;
    private int _width = -1;
   
    /**
     * Option codes switched on by the format string, distinct and in ascending order; written once
     * by parseFormat and read by every lookup afterwards.
     */
    private int _formats[];

    /**
     * Returns on the first match, so duplicate codes in a table do no harm.
     */
    private boolean isSpecified(int[] x, int y)
    {
        int len = x.length;

        for (int c = 0; c < len; c++)
        {
            if (x[c] == y)
                return true;
        }

        return false;
    }

    /**
     * Returns the first switched-on code that belongs to table. Because _formats is ascending,
     * this is the lowest such code: with both FRANCE (22) and US (37) given, getLocale uses
     * FRANCE.
     */
    private int lookupFormat(int[] table)
    {
        int len = _formats.length;
        int curr;

        for (int c = 0; c < len; c++)
        {
            curr = _formats[c];
            if (isSpecified(table, curr))
                return curr;
        }

        return FMT_NONE;
    }

    /**
     * found is sized by the table length. Each match is a distinct code from _formats that also
     * occurs in table, so matches can never outnumber the table's entries. The copy trims the
     * array to the matches and keeps ascending order.
     */
    private int[] lookupMultiFormats(int[] table)
    {
        int[] found = new int[table.length];
        int foundc = 0;
        int len = _formats.length;
        int curr;

        for (int c = 0; c < len; c++)
        {
            curr = _formats[c];
            if (isSpecified(table, curr))
            {
                found[foundc] = curr;
                foundc++;
            }
        }

        int[] ret = new int[foundc];
        for (int c = 0; c < foundc; c++)
            ret[c] = found[c];

        return ret;
    }

    private int[] getStringFormats()
    {
        return lookupMultiFormats(s_stringClass);
    }

    private int getLocaleFormat()
    {
        return lookupFormat(s_localeClass);
    }

    private int[] getListFormats()
    {
        return lookupMultiFormats(s_listClass);
    }

    private int[] getNumberFormats()
    {
        return lookupMultiFormats(s_numberClass);
    }

    private int[] getDateFormats()
    {
        return lookupMultiFormats(s_dateClass);
    }

    /**
     * Tries an exact match first, then scans the binds in array order for a name that begins with
     * the upper-cased text, so keyword values in any case resolve. Returns null when nothing
     * matches, and parseFormat then ignores the word.
     */
    private FmtBind lookup(String name)
    {
        FmtBind ret = (FmtBind) s_formatTable.get(name);
        if (ret == null)
        {
            int len = s_formatBinds.length;

            name = name.toUpperCase();

            for (int c = 0; c < len; c++)
            {
                if (s_formatBinds[c]._name.startsWith(name))
                    return s_formatBinds[c];
            }

            return ret;
        }

        return ret;
    }

    /**
     * Fills _formats and the parameter fields from the option string and returns _formats; a null
     * string yields no options at all.
     */
    private int[] parseFormat(String format) throws Exception
    {
        if (format == null)
        {
            _formats = new int[0];
            return _formats;
        }

        // One flag per code, so a repeated keyword just sets the same flag again, and the final
        // array holds each code at most once.
        boolean[] cmdArray = new boolean[MAX_FMT];

        try
        {
            StringReader sr = new StringReader(format);
            StreamTokenizer st = new StreamTokenizer(sr);

            // StreamTokenizer treats letters as word characters by default; adding '<', '>' and
            // '_' keeps "<LI>", "<OPTION>" and names such as MAX_FRACTION as single words. Its
            // default quote characters ' and " yield quoted values, and '=' comes back as an
            // ordinary one-character token.
            st.wordChars('<', '<');
            st.wordChars('>', '>');
            st.wordChars('_', '_');

            boolean bQuit = false;
            double tn;
            String ts;

            while (!bQuit)
            {
                int token = st.nextToken();
                char c;

                switch (token)
                {
                    // Bare numbers that are not the value of a keyword are ignored.
                    case StreamTokenizer.TT_NUMBER:
                        break;
                    case StreamTokenizer.TT_EOF:
                        bQuit = true;
                        break;
                    case StreamTokenizer.TT_WORD:
                        // Upper-casing makes keywords case-insensitive, so "upper" switches on
                        // UPPER.
                        String s = st.sval.toUpperCase();
                        FmtBind fb, fbParam;

                        tn = 0;
                        ts = null;

                        fb = lookup(s);

                        if (fb != null)
                        {
                            // The flag is set before the parameter is read, so the keyword stays
                            // active even when its value turns out to be missing or unknown.
                            cmdArray[fb._index] = true;

                            if (fb._param != 0)
                            {
                                token = st.nextToken();
                                // An ordinary character's token value is the character itself;
                                // word, number and end-of-input tokens are negative codes, and
                                // these never cast to '='.
                                c = (char) token;

                                if (c != '=')
                                {
                                    // Required parameters throw with the whole format string,
                                    // while DATE or TIME without '=' simply stays on with its
                                    // default style.
                                    if (fb._requiredParam)
                                        throw new Exception(format);
                                    else
                                        continue;
                                }

                                // Quoted text or a word gives a string, a number gives a double,
                                // and any other single character becomes a one-character string,
                                // so "SEPARATOR=," sets the separator to ",". End of input right
                                // after '=' ends parsing without storing anything.
                                token = st.nextToken();
                                switch (token)
                                {
                                    case '\'':
                                    case '\"':
                                    case StreamTokenizer.TT_WORD:
                                        ts = st.sval;
                                        break;
                                    case StreamTokenizer.TT_NUMBER:
                                        tn = st.nval;
                                        break;
                                    case StreamTokenizer.TT_EOF:
                                        bQuit = true;
                                        break;
                                    default:
                                        c = (char) token;
                                        StringBuffer sb = new StringBuffer();
                                        sb.append(c);
                                        ts = new String(sb);
                                        break;
                                }

                                fbParam = null;

                                // The value is resolved through lookup to the code of the named
                                // bind, so "DATE=FULL" stores FMT_FULL (3). The named keyword is
                                // not switched on itself, so FULL here affects only the date part.
                                // An unknown name or a numeric value leaves 0.
                                if (fb._param == PT_KEYWORD)
                                {
                                    tn = 0;
                                    if (ts != null)
                                        fbParam = lookup(ts);
                                    if (fbParam != null)
                                        tn = fbParam._index;
                                }

                                // Skipped when '=' was the last token, so the field keeps whatever
                                // value it already had.
                                if (!bQuit)
                                {
                                    // Numbers are truncated by the int cast (WIDTH=7.9 gives 7);
                                    // string values are stored exactly as tokenized.
                                    switch (fb._index)
                                    {
                                        case FMT_MIN_INT:
                                            _minInt = (int) tn;
                                            break;
                                        case FMT_MAX_INT:
                                            _maxInt = (int) tn;
                                            break;
                                        case FMT_MIN_FRACTION:
                                            _minFrac = (int) tn;
                                            break;
                                        case FMT_MAX_FRACTION:
                                            _maxFrac = (int) tn;
                                            break;
                                        case FMT_BEFORE:
                                            _before = ts;
                                            break;
                                        case FMT_AFTER:
                                            _after = ts;
                                            break;
                                        case FMT_DATE:
                                            _date = (int) tn;
                                            break;
                                        case FMT_TIME:
                                            _time = (int) tn;
                                            break;
                                        case FMT_SEPARATOR:
                                            _seperator = ts;
                                            break;
                                        case FMT_WIDTH:
                                            _width = (int) tn;
                                            break;
                                        case FMT_ALIGN:
                                            _align = (int) tn;
                                            break;
                                    }
                                }
                            }
                        }

                        break;
                    // Stray punctuation outside a keyword pair, such as the '=' after a word that
                    // matched nothing, is ignored.
                    default:
                        c = (char) token;
                        break;
                }
            }
        } catch (IOException ioe)
        {
            // Any IOException from the tokenizer is reported as the same Formatter.Exception used
            // for a missing required '='.
            throw new Exception(format);
        }

        // First pass counts the set flags so that the second pass can copy their codes, in
        // ascending order, into an array of exactly that size.
        int count = 0;

        for (int c = 0; c < MAX_FMT; c++)
        {
            if (cmdArray[c])
                count++;
        }

        int v = 0;
        
        _formats = new int[count];
        for (int c = 0; c < MAX_FMT; c++)
        {
            if (cmdArray[c])
            {
                _formats[v] = c;
                v++;
            }
        }

        return _formats;
    }

    /**
     * Maps a style keyword code to a DateFormat style; any other code, as produced by DATE=UPPER,
     * falls back to MEDIUM.
     */
    private int getDateTimeFormat(int format)
    {
        switch (format)
        {
            case FMT_FULL:
                return DateFormat.FULL;
            case FMT_LONG:
                return DateFormat.LONG;
            case FMT_MEDIUM:
                return DateFormat.MEDIUM;
            case FMT_SHORT:
                return DateFormat.SHORT;
            default:
                return DateFormat.MEDIUM;
        }
    }

    /**
     * Uses the lowest-coded locale keyword that is present, and the JVM default locale when none
     * is given.
     */
    private Locale getLocale()
    {
        Locale loc;

        int lf = getLocaleFormat();

        switch (lf)
        {
            case FMT_CANADA:
                loc = Locale.CANADA;
                break;
            case FMT_CANADA_FRENCH:
                loc = Locale.CANADA_FRENCH;
                break;
            case FMT_CHINA:
                loc = Locale.CHINA;
                break;
            case FMT_CHINESE:
                loc = Locale.CHINESE;
                break;
            case FMT_ENGLISH:
                loc = Locale.ENGLISH;
                break;
            case FMT_FRANCE:
                loc = Locale.FRANCE;
                break;
            case FMT_FRENCH:
                loc = Locale.FRENCH;
                break;
            case FMT_GERMAN:
                loc = Locale.GERMAN;
                break;
            case FMT_GERMANY:
                loc = Locale.GERMANY;
                break;
            case FMT_ITALIAN:
                loc = Locale.ITALIAN;
                break;
            case FMT_ITALY:
                loc = Locale.ITALY;
                break;
            case FMT_JAPAN:
                loc = Locale.JAPAN;
                break;
            case FMT_JAPANESE:
                loc = Locale.JAPANESE;
                break;
            case FMT_KOREA:
                loc = Locale.KOREA;
                break;
            case FMT_KOREAN:
                loc = Locale.KOREAN;
                break;
            case FMT_PRC:
                loc = Locale.PRC;
                break;
            case FMT_SIMPLIFIED_CHINESE:
                loc = Locale.SIMPLIFIED_CHINESE;
                break;
            case FMT_TAIWAN:
                loc = Locale.TAIWAN;
                break;
            case FMT_TRADITIONAL_CHINESE:
                loc = Locale.TRADITIONAL_CHINESE;
                break;
            case FMT_UK:
                loc = Locale.UK;
                break;
            case FMT_US:
                loc = Locale.US;
                break;
            default:
                loc = Locale.getDefault();
                break;
        }

        return loc;
    }

    /**
     * Returns -1 for FIRST, 1 for LAST and 0 to keep every item; since FIRST (38) is seen before
     * LAST (39), giving both yields -1.
     */
    private int restrictList()
    {
        int[] lf = getListFormats();
        for (int c = 0; c < lf.length; c++)
        {
            switch (lf[c])
            {
                case FMT_FIRST:
                    return -1;
                case FMT_LAST:
                    return 1;
            }
        }

        return 0;
    }

    /**
     * Appends one already-formatted item. <LI> wins over <OPTION> when both are given, and the
     * option's value attribute repeats the item's text. BEFORE and AFTER text sits inside the tag,
     * around the data. A separator follows every item except the last, and never in HTML mode,
     * where the tags themselves delimit the items.
     */
    private void doListFormat(StringBuffer sb, String data, boolean bFirst, boolean bLast)
    {
        int[] lf = getListFormats();
        boolean list = false;
        boolean option = false;
        boolean before = false;
        boolean after = false;
        boolean html = false;

        for (int c = 0; c < lf.length; c++)
        {
            switch (lf[c])
            {
                case FMT_LIST:
                    list = true;
                    html = true;
                    break;
                case FMT_OPTION:
                    option = true;
                    html = true;
                    break;
                case FMT_BEFORE:
                    before = true;
                    break;
                case FMT_AFTER:
                    after = true;
                    break;
            }
        }

        if (list)
            sb.append("<li>");
        else if (option)
        {
            sb.append("<option value=\"");
            sb.append(data);
            sb.append("\">");
        }

        if (before)
            sb.append(_before);

        sb.append(data);

        if (after)
            sb.append(_after);

        if (list)
            sb.append("</li>");
        else if (option)
            sb.append("</option>");
        else if ((!bLast) && !html)
            sb.append(_seperator);
    }

    /**
     * formatCollection
     * 
     * Returns a string containing all elements in the collection properly
     * formatted separated by the correct separators, <li> elements, etc.
     * 
     * @param collection
     * @return
     */
    public String formatCollection(Collection collection)
    {
        // Null and empty collections return "" directly, without the string step, so WIDTH does
        // not pad them.
        if (collection == null)
            return "";

        int count = collection.size();

        if (count == 0)
            return "";

        int restrict = restrictList();
        Iterator itr = collection.iterator();
        String res;
        int offset = 0;
        Object o = null;

        // With FIRST, the first element's format is returned at once; otherwise the loop walks to
        // the end so that o holds the last element, which LAST needs.
        while (itr.hasNext())
        {
            o = itr.next();

            if ((offset == 0) && (restrict < 0))
                return format(o);

            offset++;
        }

        // Only the last element is wanted
        if (restrict > 0)
            return format(o);

        // Formats each element with this same Formatter, so DATE, WIDTH and the rest apply per
        // item, and a nested collection recurses. Three strings a, b, c with the default separator
        // give "a, b, c": offsets 0 and 1 get a separator, offset 2 (count - 1) does not.
        StringBuffer sb = new StringBuffer();
        itr = collection.iterator();
        offset = 0;
        while (itr.hasNext())
        {
            o = itr.next();
            res = format(o);

            doListFormat(sb, res, (offset == 0), (offset == count - 1));

            offset++;
        }

        return new String(sb);
    }

    private String formatString(String inputString)
    {
        int[] sf = getStringFormats();
        
        boolean upper = false;
        boolean lower = false;
        boolean center = false;
        boolean left = false;
        boolean right = false;
        int align = -1;
        int width = -1;
        boolean trim = false;
        String s = inputString;

        for (int c = 0; c < sf.length; c++)
        {
            switch (sf[c])
            {
                case FMT_UPPER:
                    upper = true;
                    break;
                case FMT_LOWER:
                    lower = true;
                    break;
                case FMT_TRIM:
                    trim = true;
                    break;
                case FMT_ALIGN:
                    // ALIGN naming an unknown keyword stores 0, which falls back to left
                    // alignment; ALIGN=RIGHT stores FMT_RIGHT and right-pads.
                    if (_align != 0)
                        align = _align;
                    else
                        align = FMT_LEFT;
                    break;
                case FMT_WIDTH:
                    // WIDTH=0 turns off both padding and truncation.
                    if (_width != 0)
                        width = _width;
                    else
                        width = -1;
                    break;
                case FMT_LEFT:
                    left = true;
                    break;
                case FMT_CENTER:
                    center = true;
                    break;
                case FMT_RIGHT:
                    right = true;
                    break;
            }
        }

        // Longer text is cut to exactly width characters; shorter text is padded, on the left for
        // RIGHT and on the right by default.
        if (width > 0)
        {
            int len = s.length();
            if (len > width)
                s = s.substring(0, width);
            else if (len < width)
            {
                if (right || (align == FMT_RIGHT))
                    s = StringHelper.prePad(s, width, ' ');
                else if (center || (align == FMT_CENTER))
                {
                    // Centering puts half of the free space, rounded down, in front of the text
                    // and the rest after it: "abc" at width 8 gives pad 2, prePad to 5, then
                    // postPad to 8.
                    int pad = width - len;
                    pad /= 2;
                    s = StringHelper.prePad(s, len + pad, ' ');
                    s = StringHelper.postPad(s, width, ' ');
                } else
                    s = StringHelper.postPad(s, width, ' ');
            }
        }

        // UPPER wins over LOWER when both are given.
        if (upper)
            s = s.toUpperCase();
        else if (lower)
            s = s.toLowerCase();

        // Trimming runs after padding, so combined with WIDTH it also strips the space padding
        // added above.
        if (trim)
            s = s.trim();

        return s;
    }
    
    private String formatDate(Date date)
    {
        int datePart = INVALID_VALUE;
        int timePart = INVALID_VALUE;
        // Holds a style keyword given directly (FULL, LONG, MEDIUM or SHORT); because codes arrive
        // in ascending order, a later one such as SHORT overrides an earlier FULL.
        int multiPart = INVALID_VALUE;
        DateFormat dformat;
        Locale loc;
        int[] df = getDateFormats();

        loc = getLocale();

        for (int c = 0; c < df.length; c++)
        {
            switch (df[c])
            {
                case FMT_DATE:
                    if (_date != 0)
                        datePart = getDateTimeFormat(_date);
                    else
                        datePart = DateFormat.MEDIUM; 
                    break;
                case FMT_TIME:
                    if (_time != 0)
                        timePart = getDateTimeFormat(_time);
                    else
                        timePart = DateFormat.MEDIUM; 
                    break;
                case FMT_FULL:
                    multiPart = DateFormat.FULL;
                    break;
                case FMT_LONG:
                    multiPart = DateFormat.LONG;
                    break;
                case FMT_MEDIUM:
                    multiPart = DateFormat.MEDIUM;
                    break;
                case FMT_SHORT:
                    multiPart = DateFormat.SHORT;
                    break;
            }
        }

        // A directly given style fills whichever part DATE or TIME did not set. "DATE=FULL LONG"
        // gives a FULL date with a LONG time, and SHORT alone makes both parts SHORT.
        if ((timePart == INVALID_VALUE) && (multiPart != INVALID_VALUE))
            timePart = multiPart;
        if ((datePart == INVALID_VALUE) && (multiPart != INVALID_VALUE))
            datePart = multiPart;

        // Neither part set gives medium date and time. With only one part set, a date-only or
        // time-only instance is used, so "DATE" alone prints no time.
        if ((datePart == INVALID_VALUE) && (timePart == INVALID_VALUE))
        {
            dformat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, loc);
        } else if (datePart == INVALID_VALUE)
        {
            dformat = DateFormat.getTimeInstance(timePart, loc);
        } else if (timePart == INVALID_VALUE)
        {
            dformat = DateFormat.getDateInstance(datePart, loc);
        } else
        {
            dformat = DateFormat.getDateTimeInstance(datePart, timePart, loc);
        }

        // The date text then also receives the string options, such as WIDTH or UPPER.
        return formatString(dformat.format(date));
    }

    /**
     * Unboxes and formats as a primitive double.
     */
    private String formatDouble(Double d)
    {
        return formatDouble(d.doubleValue());
    }
    
    /**
     * Widens the float to double so that floats share the double path.
     */
    private String formatFloat(Float f)
    {
        return formatDouble(f.doubleValue());
    }
    
    private String formatDouble(double d)
    {
        String result;
         Locale loc = getLocale();
         int[] nf = getNumberFormats();
         NumberFormat nformat = null;
         boolean find = true;
         int c;
         // find stops at the first match, and percent (7) comes before currency (8), so with both
         // given the percent instance is used.
         for (c = 0; c < nf.length; c++)
         {
             if (find)
             {
                 if (nf[c] == FMT_CURRENCY)
                 {
                     nformat = NumberFormat.getCurrencyInstance(loc);
                     find = false;
                 } else if (nf[c] == FMT_PERCENT)
                 {
                     nformat = NumberFormat.getPercentInstance(loc);
                     find = false;
                 }
             }
         }
         // Without CURRENCY or PERCENT, a plain number format for the chosen locale is used.
         if (nformat == null) nformat = NumberFormat.getNumberInstance(loc);
         // Limits are applied in ascending code order: min integer, max integer, min fraction, max
         // fraction. NumberFormat moves the partner limit when the two cross, so a later maximum
         // overrides an earlier minimum: MIN_FRACTION=5 MAX_FRACTION=2 ends with both at 2.
         for (c=0; c < nf.length; c++)
         {
             switch (nf[c])
             {
                 case FMT_MIN_INT:
                     nformat.setMinimumIntegerDigits(_minInt);
                     break;
                 case FMT_MAX_INT:
                     nformat.setMaximumIntegerDigits(_maxInt);
                     break;
                 case FMT_MIN_FRACTION:
                     nformat.setMinimumFractionDigits(_minFrac);
                     break;
                 case FMT_MAX_FRACTION:
                     nformat.setMaximumFractionDigits(_maxFrac);
                     break;
             }
         }
        
         result = nformat.format(d);
        
         return formatString(result);
    }
    
    /**
     * The options are fixed here; format and formatCollection only read them afterwards. Throws
     * Formatter.Exception when a required parameter lacks '='.
     */
    public Formatter(String f) throws Exception
    {
        parseFormat(f);
    }

    /**
     * format
     * 
     * Formats the String, Double, Float, Date, or Collection specified by the
     * object parameter. In the case of a Collection, the various elements are
     * placed into a single String according to the options set in the Formatter
     * object.
     * 
     * @param o -
     *            the object to format
     * @return a formatted String
     */
    public String format(Object o)
    {
        // Null is treated as an empty string, so width padding still applies. Only Double and
        // Float receive number formatting; Integer, Long and other types fall through to toString
        // and the string step. Collections return their joined text without a further string step.
        if (o == null)
            return formatString("");
        else if (o instanceof String)
            return formatString((String) o);
        else if (o instanceof Double)
            return formatDouble((Double) o);
        else if (o instanceof Float)
            return formatFloat((Float) o);
        else if (o instanceof Date)
            return formatDate((Date) o);
        else if (o instanceof Collection)
            return formatCollection((Collection) o);

        return formatString(o.toString());
    }

    /**
     * Runs after s_formatBinds is initialized, since it comes later in the class body. It indexes
     * every bind by exact name, then counts the binds of each class, sizes the five class arrays
     * and fills them with codes in table order.
     */
    static
    {
        int len = s_formatBinds.length;

        s_formatTable = new Hashtable(len);

        int sc = 0;
        int lc = 0;
        int nc = 0;
        int dc = 0;
        int ic = 0;
        FmtBind fb;
        int x;

        for (x = 0; x < len; x++)
        {
            fb = s_formatBinds[x];
            s_formatTable.put(fb._name, fb);
            switch (fb._class)
            {
                case FMT_CLASS_STRING:
                    sc++;
                    break;
                case FMT_CLASS_NUMBER:
                    nc++;
                    break;
                case FMT_CLASS_DATE:
                    dc++;
                    break;
                case FMT_CLASS_LOCALE:
                    ic++;
                    break;
                case FMT_CLASS_LIST:
                    lc++;
                    break;
            }
        }

        s_stringClass = new int[sc];
        s_listClass = new int[lc];
        s_localeClass = new int[ic];
        s_numberClass = new int[nc];
        s_dateClass = new int[dc];

        sc = 0;
        lc = 0;
        ic = 0;
        nc = 0;
        dc = 0;

        for (x = 0; x < len; x++)
        {
            fb = s_formatBinds[x];
            switch (fb._class)
            {
                case FMT_CLASS_STRING:
                    s_stringClass[sc] = fb._index;
                    sc++;
                    break;
                case FMT_CLASS_NUMBER:
                    s_numberClass[nc] = fb._index;
                    nc++;
                    break;
                case FMT_CLASS_DATE:
                    s_dateClass[dc] = fb._index;
                    dc++;
                    break;
                case FMT_CLASS_LOCALE:
                    s_localeClass[ic] = fb._index;
                    ic++;
                    break;
                case FMT_CLASS_LIST:
                    s_listClass[lc] = fb._index;
                    lc++;
                    break;
            }
        }
    }

    public static void main(String[] args)
    {
        try
        {
           // The quoted '::' becomes the separator; DATE has no '=', so each date prints in medium
           // style without a time.
           Formatter df1 = new Formatter("SEPARATOR = '::' DATE");
            // The date part is FULL and the time part SHORT, and the bare ',' after '=' becomes
            // the separator.
            Formatter df2 = new Formatter("DATE=FULL TIME=SHORT SEPARATOR=,");
            // LOCALE matches no keyword and is skipped, so the word US alone selects the locale;
            // LAST keeps only the final date, shown in short date style.
            Formatter df3 = new Formatter("DATE=SHORT LOCALE=US LAST");
            Date d = new Date();
            Vector v = new Vector();

            v.addElement(d);
            v.addElement(d);
            v.addElement(d);
            v.addElement(d);

            System.out.println(df1.format(v));
            System.out.println(df2.format(v));
            System.out.println(df3.format(v));

            Double d1 = new Double(10.2);
            Double d2 = new Double(505.205);
            Double d3 = new Double(12220.23544);

            Vector dv = new Vector();

            // Each number is padded with zeros to at least ten integer digits and five fraction
            // digits, and the results are joined with " <--> ".
            Formatter nf1 = new Formatter("MIN_FRACTION=5 MIN_INTEGER=10 SEPARATOR=' <--> '");

            dv.addElement(d1);
            dv.addElement(d2);
            dv.addElement(d3);

            System.out.println(nf1.format(dv));

            Formatter sf1 = new Formatter("UPPER");

            // Prints "HELLO WORLD".
            System.out.println(sf1.format("hello world"));
           
        } catch (Exception e)
        {
        }
    }
}
