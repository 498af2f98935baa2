/*
 * Concrete Integer value that supplies, through formatInteger and writeInteger, the format and
 * write that NumberValue refuses, and inherits the numeric conversions.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;

public class IntegerValue
    extends NumberValue<Integer>
{
    public IntegerValue(Integer value)
    {
        super(value);
    }

    public String format(ValueFormat format) throws IOException
    {
        return format.formatInteger(getValue());
    }

    public void write(ValueFormat format) throws IOException
    {
        format.writeInteger(getValue());
    }
}
