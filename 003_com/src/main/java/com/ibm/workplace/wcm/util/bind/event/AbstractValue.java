/*
 * Base for typed event values. It holds the wrapped object and keeps the ValueFormat that
 * conversions may use. Every asX conversion except asString throws UnsupportedOperationException
 * here, so each subclass overrides only the conversions its type supports. The format is normally
 * captured when the value is passed to an EventSink, and subclasses read it back through
 * getFormat.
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

public abstract class AbstractValue<T>
    implements Value<T>
{
    /**
     * Protected so subclasses can read the raw object; null here marks a null value, as isNull and
     * toString rely on.
     */
    protected T m_value;
    private ValueFormat m_format;
    
    public AbstractValue(T value)
    {
        m_value = value;
    }

    public void sink(EventSink sink)
        throws BindException, IOException
    {
        // The sink's format is stored before sink.value is called, so any conversion the sink
        // makes on this value during that call already uses it.
        m_format = sink.getFormat();
        sink.value(this);
    }

    public T getValue()
    {
        return m_value;
    }

    public boolean isCdata()
    {
        return false;
    }

    public void setFormat(ValueFormat format)
    {
        m_format = format;
    }

    protected ValueFormat getFormat()
    {
        return m_format;
    }

   /**
    * Uses the wrapped object's toString; NullValue and StringValue replace this with their own
    * rules.
    */
   public String asString()
        throws BindException
    {
        return getValue().toString();
    }

    public Reader asText()
        throws BindException, ParseException
    {
        throw new UnsupportedOperationException
            (this.toString() + " as Text is not supported");
    }

    public InputStream asBinary()
        throws BindException, ParseException
    {
        throw new UnsupportedOperationException
            (this.toString() + " as Binary is not supported");
    }

    public Integer asInteger()
        throws BindException, ParseException
    {
        throw new UnsupportedOperationException
            (this.toString() + " as Integer is not supported");
    }
    
    public Long asLong()
        throws BindException, ParseException
    {
        throw new UnsupportedOperationException
            (this.toString() + " as Long is not supported");
    }

    public Float asFloat()
        throws BindException, ParseException
    {
        throw new UnsupportedOperationException
            (this.toString() + " as Float is not supported");
    }

    public Double asDouble()
        throws BindException, ParseException
    {
        throw new UnsupportedOperationException
            (this.toString() + " as Double is not supported");
    }

    public Date asDate()
        throws BindException, ParseException
    {
        throw new UnsupportedOperationException
            (this.toString() + " as Date is not supported");
    }

    public Boolean asBoolean()
        throws BindException, ParseException
    {
        throw new UnsupportedOperationException
            (this.toString() + " as Boolean is not supported");
    }

    public Locale asLocale()
        throws BindException, ParseException
    {
        throw new UnsupportedOperationException
            (this.toString() + " as Locale is not supported");
    }

    /**
     * Goes through asString, so an override such as StringValue's parse-based one decides the
     * appended text.
     */
    public Appendable append(Appendable out)
        throws IOException, BindException, ParseException
    {
        return out.append(asString());
    }

    public String toString()
    {
        // A value wrapping Integer 5 prints as IntegerValue{5}; a value wrapping null prints as
        // NullValue{null}.
        String type = (m_value == null) ? "Null" : m_value.getClass().getSimpleName();
        return type + "Value{" + m_value + '}';
    }

    public boolean isNull()
    {
        return getValue() == null;
    }
}
