/*
 * Wraps an InputStream of binary data, which can only be written through a ValueFormat, never
 * rendered as a string.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.io.InputStream;

public class BinaryValue
    extends AbstractValue<InputStream>
{
    public BinaryValue(InputStream value)
    {
        super(value);
    }

    public boolean isCdata()
    {
        return false;
    }

    public String format(ValueFormat format) throws IOException
    {
        throw new UnsupportedOperationException
            ("binary values cannot used as strings");
    }

    /**
     * Hands the stream itself to writeBinary rather than any formatted text.
     */
    public void write(ValueFormat format) throws IOException
    {
        format.writeBinary(getValue());
    }
}
