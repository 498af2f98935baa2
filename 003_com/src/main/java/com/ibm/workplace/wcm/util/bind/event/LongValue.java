/*
 * Concrete Long value that supplies, through formatLong and writeLong, the format and write that
 * NumberValue refuses, and inherits the numeric conversions.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;

public class LongValue
    extends NumberValue<Long>
{
    public LongValue(Long value)
    {
        super(value);
    }

    public String format(ValueFormat format) throws IOException
    {
        return format.formatLong(getValue());
    }

    public void write(ValueFormat format) throws IOException
    {
        format.writeLong(getValue());
    }
}
