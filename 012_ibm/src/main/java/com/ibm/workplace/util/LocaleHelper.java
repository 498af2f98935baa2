/*
 * Turns Accept-Language style strings into Locale objects ordered by quality value, highest first.
 * parse splits the string on commas, reads any q value, converts the language part with convert,
 * and gathers Entry objects in a TreeSet ordered by Entry.compareTo. parseLocale keeps only the
 * first entry, and parseLocales copies all of them into an array. Both store results per input
 * string in static Hashtables shared by all callers. These stop taking new keys at 50 and 500
 * entries, after which strings not already stored are parsed on every call.
 */
package com.ibm.workplace.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class LocaleHelper
{
    private final static int LOCALE_CACHE_LIMIT = 50;
    private final static int LOCALES_CACHE_LIMIT = 500;

    private final static Hashtable cLocaleCache = new Hashtable(LOCALE_CACHE_LIMIT);
    private final static Hashtable cLocalesCache = new Hashtable(LOCALES_CACHE_LIMIT);

    /**
     * Parses an Accept-Language style string into a Locale object.
     * It splits the string at commas, and then sorts the entries
     * according to the weight of the quality value.
     *
     * @param aLanguageString String matching the Accept-Language string format.
     *
     * @return the Locale with the highest quality value, or null if none
     *         was found
     */
    public static Locale parseLocale(String aLanguageString)
    {
        if (aLanguageString == null) {
            return null;
        }

        // A null result is never stored, so a string with no usable locale is parsed again on
        // every call.
        Locale locale = (Locale)cLocaleCache.get(aLanguageString);
        
        if (locale == null) {
            SortedSet set = parse(aLanguageString);
            
            if (set.size() > 0) {
                locale = ((Entry)(set.first())).getLocale();
            }
            
            if (locale != null && cLocaleCache.size() < LOCALE_CACHE_LIMIT) {
                cLocaleCache.put(aLanguageString, locale);
            }
        }
        
        return locale;
    }

    public static Locale[] parseLocales(String aLanguageString)
    {
        if (aLanguageString == null) {
            return null;
        }

        // The stored array itself is returned, so every caller asking for the same string shares
        // one instance and must not change it. An input with no usable entries gives an empty
        // array, which is stored too.
        Locale[] locales = (Locale[])cLocalesCache.get(aLanguageString);
        
        if (locales == null) {
            SortedSet set = parse(aLanguageString);

            locales = new Locale[set.size()];
            int i = 0;
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                locales[i++] = ((Entry)(iter.next())).getLocale();
            }
            if (cLocalesCache.size() < LOCALES_CACHE_LIMIT) {
                cLocalesCache.put(aLanguageString, locales);
            }
            return locales;
        }
        else {
            return locales;
        }
    }

    private static SortedSet parse(String aLanguageString)
    {
        SortedSet set = new TreeSet();
        StringTokenizer tokenizer = new StringTokenizer(aLanguageString, ",");
        String token;
        
        while (tokenizer.hasMoreTokens()) {
            // Quality is kept as an integer in thousandths, 1000 when no q is given. Example: in
            // "fr;q=0.8" the semicolon is at 2 and '=' at 4, so "0.8" is parsed and q becomes 800.
            int q = 1000;
            token = tokenizer.nextToken();
            int semi = token.indexOf(";");
            
            if (semi >= 0) {
                int equal = token.indexOf("=", semi);
                try {
                    q = (int)(Float.parseFloat(token.substring(equal + 1).trim()) * 1000.0f);
                } catch (NumberFormatException nfe) {
                    // A token whose q part does not parse is dropped, not given a default.
                    // Example: in "fr;q" no '=' is found, so the whole token goes to parseFloat
                    // and fails.
                    continue;
                }
            }
            else {
                semi = token.length();
            }
            
            Locale locale = convert(token.substring(0, semi));
            
            if (locale == null) {
                continue;
            }
            
            Entry entry = new Entry(locale, q);
            // iOrder is the count of entries already accepted, which makes entries of equal
            // quality compare unequal. Without it the TreeSet would treat them as duplicates and
            // keep only the first.
            entry.iOrder = set.size();
            set.add(entry);
        }
        
        return set;
    }

    private static Locale convert(String aString)
    {
        // Spaces also count as separators, which strips the blank after each comma: " fr-CA" gives
        // language fr and country CA. Tokens after the third are ignored, and a string with no
        // tokens gives null, so parse skips it.
        StringTokenizer tokenizer = new StringTokenizer(aString, " -_");
        String language = null;
        String country = "";
        String variant = "";
        
        if (!tokenizer.hasMoreTokens()) {
            return null;
        }
        
        language = tokenizer.nextToken();
        
        if (tokenizer.hasMoreTokens()) {
            country = tokenizer.nextToken();
        }
        
        if (tokenizer.hasMoreTokens()) {
            variant = tokenizer.nextToken();
        }
        
        return new Locale(language, country, variant);
    }

    private static class Entry implements Comparable
    {
        private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                                "5724-E76 and 5724-E77, " + 
                                                "(C) Copyright IBM Corp. 2001, 2003 - " + 
                                                "All Rights reserved. " + 
                                                "US Government Users Restricted Rights - " + 
                                                "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                                "Contract with IBM Corp.";

        private Locale iLocale;
        private int iQualityValue;
        private int iOrder;

        private Entry(Locale aLocale, int aQualityValue)
        {
            iLocale = aLocale;
            iQualityValue = aQualityValue;
        }

        Locale getLocale()
        {
            return iLocale;
        }    

        public int compareTo(Object aObject)
        {
            Entry object = (Entry)aObject;
            
            // Sorts the highest quality first. Entries with equal quality keep the order in which
            // they appear in the string: "en,fr" yields en, then fr.
            if (object.iQualityValue != iQualityValue) {
                // Example: "en;q=0.5,fr" gives en 500 and fr 1000. Comparing en with fr returns
                // 1000 - 500 = 500, so fr sorts first.
                return object.iQualityValue - iQualityValue;
            }
            return iOrder - object.iOrder;
        }
    }
}
