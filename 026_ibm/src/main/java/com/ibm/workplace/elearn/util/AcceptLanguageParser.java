package com.ibm.workplace.elearn.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Parses an HTTP Accept-Language header (or a directory LanguagePreference value) such as
 * "fr-CA, fr;q=0.8, en;q=0.5". The language is the first entry, by falling quality, that
 * LocaleUtil.getLanguage knows; the locale is the first one that LocaleUtil.getLocale knows.
 * Entries of equal quality keep their order. Null when the header is null or nothing matches.
 */
public class AcceptLanguageParser
{
    private Locale mLanguage = null;

    private Locale mLocale = null;

    public AcceptLanguageParser(String acceptLanguage)
    {
        if (acceptLanguage == null)
        {
            return;
        }
        List entries = new ArrayList();
        StringTokenizer st = new StringTokenizer(acceptLanguage, ",");
        while (st.hasMoreTokens())
        {
            String entry = st.nextToken().trim();
            float quality = 1.0f;
            int semi = entry.indexOf(';');
            if (semi >= 0)
            {
                String param = entry.substring(semi + 1).trim();
                entry = entry.substring(0, semi).trim();
                if (param.startsWith("q="))
                {
                    try
                    {
                        quality = Float.parseFloat(param.substring(2).trim());
                    }
                    catch (NumberFormatException e)
                    {
                        quality = 0.0f;
                    }
                }
            }
            if (entry.length() > 0 && !entry.equals("*") && quality > 0.0f)
            {
                entries.add(new Object[] {entry, new Float(quality)});
            }
        }
        // a stable sort, so entries of equal quality stay in header order
        Collections.sort(entries, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                return ((Float) ((Object[]) o2)[1]).compareTo((Float) ((Object[]) o1)[1]);
            }
        });
        for (int i = 0; i < entries.size(); i++)
        {
            String tag = (String) ((Object[]) entries.get(i))[0];
            if (mLanguage == null)
            {
                mLanguage = LocaleUtil.getLanguage(tag);
            }
            if (mLocale == null)
            {
                mLocale = LocaleUtil.getLocale(tag);
            }
        }
    }

    public Locale getLanguage()
    {
        return mLanguage;
    }

    public Locale getLocale()
    {
        return mLocale;
    }

    public String getLanguageString()
    {
        return mLanguage == null ? null : mLanguage.toString();
    }

    public String getLocaleString()
    {
        return mLocale == null ? null : mLocale.toString();
    }
}
