/*
 * Wraps a Date. format and write pass it to the ValueFormat's date methods, and asDate returns it
 * unchanged. Other conversions keep the base behaviour of throwing.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class DateValue
    extends AbstractValue<Date>
{
    public DateValue(Date value)
    {
        super(value);
    }

    public String format(ValueFormat format) throws IOException
    {
        return format.formatDate(getValue());
    }

    public void write(ValueFormat format) throws IOException
    {
        format.writeDate(getValue());
    }

    public Date asDate()
        throws BindException, ParseException
    {
        return getValue();
    }
}
