/*
 * Wraps a string plus a CDATA flag. Every asX conversion it supports parses the string with the
 * ValueFormat it was given, so the same text can be read as a number, date, boolean or locale.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class StringValue
    extends AbstractValue<String>
{
    /**
     * Passed to writeString along with the text, so the format can choose how to write it.
     */
    private boolean m_cdata;
    
    public StringValue(String value, boolean cdata)
    {
        super(value);
        m_cdata = cdata;
    }

    public boolean isCdata()
    {
        return m_cdata;
    }

    public String format(ValueFormat format) throws IOException
    {
        return format.formatString(getValue());
    }

    public void write(ValueFormat format) throws IOException
    {
        format.writeString(getValue(), isCdata());
    }

    /**
     * A format must already be in place, set by sink, by Attribute.sink or by setFormat. Until
     * then getFormat returns null and these conversions fail.
     */
    public String asString()
        throws BindException
    {
        // Even asString goes through parseString, so the format may change the stored text before
        // it is returned.
        return this.getFormat().parseString(getValue());
    }

    public Integer asInteger()
        throws BindException, ParseException
    {
        return this.getFormat().parseInteger(getValue());
    }
    
    public Long asLong()
        throws BindException, ParseException
    {
        return this.getFormat().parseLong(getValue());
    }

    public Float asFloat()
        throws BindException, ParseException
    {
        return this.getFormat().parseFloat(getValue());
    }

    public Double asDouble()
        throws BindException, ParseException
    {
        return this.getFormat().parseDouble(getValue());
    }

    public Date asDate()
        throws BindException, ParseException
    {
        return this.getFormat().parseDate(getValue());
    }

    public Boolean asBoolean()
        throws BindException, ParseException
    {
        return this.getFormat().parseBoolean(getValue());
    }

    public Locale asLocale()
        throws BindException, ParseException
    {
        return this.getFormat().parseLocale(getValue());
    }
}
