/*
 * Wraps a Locale. format and write use the ValueFormat's locale methods, and asLocale returns the
 * locale directly.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.text.ParseException;
import java.util.Locale;

public class LocaleValue
    extends AbstractValue<Locale>
{
    public LocaleValue(Locale locale)
    {
        super(locale);
    }

    public String format(ValueFormat format) throws IOException
    {
        // Any exception from formatLocale, checked or unchecked, is turned into an IOException
        // naming the locale, so callers only see the declared exception type.
        try
        {
            return format.formatLocale(getValue());
        }
        catch (Exception e)
        {
            throw new IOException("unable to format locale: " + getValue());
        }
    }

    public void write(ValueFormat format) throws IOException
    {
        format.writeLocale(getValue());
    }

    public Locale asLocale()
        throws BindException, ParseException
    {
        return getValue();
    }
}
