/*
 * Unchecked IllegalArgumentException that can also carry the rejected date text; getInvalidDate
 * returns null unless the two-string constructor was used.
 */
package com.obvelix.connect.utils;

public class DateFormatException extends IllegalArgumentException {
    private String m_invalid;

    public DateFormatException() {
        this.m_invalid = null;
    }

    public DateFormatException(String s) {
        super(s);
        this.m_invalid = null;
    }

    public DateFormatException(String s, String invalidDate) {
        super(s);
        this.m_invalid = null;
        this.m_invalid = invalidDate;
    }

    public String getInvalidDate() {
        return this.m_invalid;
    }
}
