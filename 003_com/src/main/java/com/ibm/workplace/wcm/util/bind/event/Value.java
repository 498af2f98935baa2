/*
 * Common contract for typed event values. format renders the value as a string through a
 * ValueFormat, write emits it through one, and the asX methods convert it to Java types. The shown
 * implementations throw UnsupportedOperationException for types they do not support. As an Event,
 * a value reaches a sink through its sink method.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public interface Value<T>
    extends Event
{
    T getValue();

    boolean isCdata();

    /**
     * Lets a format be set directly when the value is not sunk on its own, as Attribute does
     * before reporting itself.
     */
    void setFormat(ValueFormat format);
    
    String format(ValueFormat format) throws IOException;
    void write(ValueFormat format) throws IOException;

    String asString()
        throws BindException;

    Reader asText()
        throws BindException, ParseException;

    InputStream asBinary()
        throws BindException, ParseException;

    Integer    asInteger()
        throws BindException, ParseException;
    
    Long       asLong()
        throws BindException, ParseException;

    Float      asFloat()
        throws BindException, ParseException;
    
    Double     asDouble()
        throws BindException, ParseException;

    Date       asDate()
        throws BindException, ParseException;
    
    Boolean    asBoolean()
        throws BindException, ParseException;

    Locale     asLocale()
        throws BindException, ParseException;

    Appendable append(Appendable out)
        throws IOException, BindException, ParseException;

    /**
     * True when the wrapped object is null.
     */
    boolean isNull();
}
