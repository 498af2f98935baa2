/*
 * Concrete Double value that supplies, through formatDouble and writeDouble, the format and write
 * that NumberValue refuses, and inherits the numeric conversions.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;

public class DoubleValue
    extends NumberValue<Double>
{
    public DoubleValue(Double value)
    {
        super(value);
    }

    public String format(ValueFormat format) throws IOException
    {
        return format.formatDouble(getValue());
    }

    public void write(ValueFormat format) throws IOException
    {
        format.writeDouble(getValue());
    }
}
