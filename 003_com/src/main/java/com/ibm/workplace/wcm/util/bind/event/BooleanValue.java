/*
 * Wraps a Boolean. format and write pass it to the matching ValueFormat methods, and asBoolean
 * returns it unchanged. The other conversions keep the base behaviour of throwing.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.text.ParseException;

public class BooleanValue
    extends AbstractValue<Boolean>
{
    public BooleanValue(Boolean value)
    {
        super(value);
    }

    public String format(ValueFormat format) throws IOException
    {
        return format.formatBoolean(getValue());
    }

    public void write(ValueFormat format) throws IOException
    {
        format.writeBoolean(getValue());
    }

    public Boolean asBoolean()
        throws BindException, ParseException
    {
        return getValue();
    }
}
