/*
 * Holds one attribute value of any type and converts it when asked. Text comes from toString, a
 * date only when the value is a Date, and numbers only when it is a Number. Any other value gives
 * null or zero instead of a cast error.
 */
package com.ibm.workplace.wcm.data.content;

import java.io.Serializable;
import java.util.Date;

/**
 * Wraps a content item value object.
 */
public class ContentItemValue implements Serializable {

    /** Explicitly define serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    private Object m_value;

    public ContentItemValue(Object value) {
        m_value = value;
    }

    public Object getObject() {
        return m_value;
    }

    public String getString() {
        String val = null;
        if ( m_value == null ) {
            val = null;
        }
        else {
            val = m_value.toString();
        }

        return val;
    }

    public Date getDate() {
        Date val = null;
        // A Calendar or a date string is not a Date here, so either one yields null.
        if ( m_value instanceof Date ) {
            val = (Date) m_value;
        }
        return val;
    }

    public long getLong() {
        // Null and non-numeric values both give 0, so a caller can't tell them apart from a real
        // zero.
        long val = 0;
        if ( m_value instanceof Number ) {
            val = ( (Number) m_value ).longValue();
        }

        return val;
    }

    public double getDouble() {
        double val = 0.0;
        if ( m_value instanceof Number ) {
            val = ( (Number) m_value ).doubleValue();
        }

        return val;
    }
}
