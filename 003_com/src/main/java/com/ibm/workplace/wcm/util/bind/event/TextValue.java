/*
 * Wraps a Reader of character content. It is always reported as CDATA and can only be written by
 * streaming it through writeText, never formatted as a string.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.io.Reader;

public class TextValue
    extends AbstractValue<Reader>
{
    public TextValue(Reader value)
    {
        super(value);
    }

    public boolean isCdata()
    {
        return true;
    }

    public String format(ValueFormat format) throws IOException
    {
        throw new UnsupportedOperationException
            ("text cannot be formatted as string");
    }

    public void write(ValueFormat format) throws IOException
    {
        format.writeText(getValue());
    }
}
