/*
 * Shared base for numeric values. It converts the wrapped Number to Integer, Long, Float or Double
 * through the standard Number methods. format and write throw until a concrete subclass supplies
 * them.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.text.ParseException;

public class NumberValue<T extends Number>
    extends AbstractValue<T>
{
    public NumberValue(T value)
    {
        super(value);
    }
    
    public String format(ValueFormat format) throws IOException
    {
        throw new UnsupportedOperationException
            ("only concrete numbers can be formatted");
    }

    public void write(ValueFormat format) throws IOException
    {
        throw new UnsupportedOperationException
            ("only concrete numbers can be formatted");
    }

    /**
     * Narrowing follows Java rules: Double 3.7 gives 3, and Long 4294967297 keeps only its low 32
     * bits and gives 1.
     */
    public Integer asInteger()
        throws BindException, ParseException
    {
        return getValue().intValue() ;
    }
    
    public Long asLong()
        throws BindException, ParseException
    {
        return getValue().longValue();
    }

    public Float asFloat()
        throws BindException, ParseException
    {
        return getValue().floatValue();
    }

    public Double asDouble()
        throws BindException, ParseException
    {
        return getValue().doubleValue();
    }
}
