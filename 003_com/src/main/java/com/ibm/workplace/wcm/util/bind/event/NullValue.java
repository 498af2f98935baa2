/*
 * Value standing for null. It wraps no object, and format and write ask the ValueFormat for its
 * null form. Each typed conversion it overrides returns null instead of throwing, so a reader can
 * ask for any of those types from a null field.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class NullValue
    extends AbstractValue<Object>
{
    private ValueFormat m_format;

    public NullValue()
    {
        super(null);
    }

    public String format(ValueFormat format) throws IOException
    {
        return format.formatNull();
    }

    public void write(ValueFormat format) throws IOException
    {
        format.writeNull();
    }

    /**
     * Needed because the inherited asString would call toString on a null object. asText and
     * asBinary are not overridden, so they still throw UnsupportedOperationException.
     */
    public String asString()
        throws BindException
    {
        return null;
    }

    public Integer asInteger()
        throws BindException, ParseException
    {
        return null;
    }

    public Long asLong()
        throws BindException, ParseException
    {
        return null;
    }

    public Float asFloat()
        throws BindException, ParseException
    {
        return null;
    }

    public Double asDouble()
        throws BindException, ParseException
    {
        return null;
    }

    public Date asDate()
        throws BindException, ParseException
    {
        return null;
    }

    public Boolean asBoolean()
        throws BindException, ParseException
    {
        return null;
    }

    public Locale asLocale()
        throws BindException, ParseException
    {
        return null;
    }
}
