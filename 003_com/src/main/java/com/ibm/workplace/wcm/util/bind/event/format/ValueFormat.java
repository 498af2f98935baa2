/*
 * Declares, for each supported value type, three operations: write emits the value to an
 * underlying output, parse turns text into the typed value, and format turns the typed value into
 * text without writing it. Implementations fix the output syntax, so callers can drive different
 * encodings through this one interface.
 */
package com.ibm.workplace.wcm.util.bind.event.format;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public interface ValueFormat {

    void writeString(String value, boolean typed) throws IOException;

    String parseString(String value);

    String formatString(String value) throws IOException;

    /**
     * Streamed counterparts of writeString: text comes from a Reader and raw bytes from an
     * InputStream.
     */
    void writeText(Reader reader) throws IOException;

    void writeBinary(InputStream stream) throws IOException;

    void writeInteger(Integer value) throws IOException;

    Integer parseInteger(String value) throws ParseException;

    String formatInteger(Integer value) throws IOException;

    void writeLong(Long value) throws IOException;

    Long parseLong(String value) throws ParseException;

    String formatLong(Long value) throws IOException;

    void writeFloat(Float value) throws IOException;

    Float parseFloat(String value) throws ParseException;

    String formatFloat(Float value) throws IOException;

    void writeDouble(Double value) throws IOException;

    Double parseDouble(String value) throws ParseException;

    String formatDouble(Double value) throws IOException;

    void writeBoolean(Boolean value) throws IOException;

    Boolean parseBoolean(String value) throws ParseException;

    String formatBoolean(Boolean value) throws IOException;

    void writeDate(Date value) throws IOException;

    /**
     * Parse failures for dates, and for other types where an implementation chooses to, are
     * reported as ParseException.
     */
    Date parseDate(String value) throws ParseException;

    String formatDate(Date value) throws IOException;

    void writeLocale(Locale value) throws IOException;

    Locale parseLocale(String value) throws ParseException;

    String formatLocale(Locale value) throws IOException;

    /**
     * Null has its own write and format calls; formatNull returns the text that writeNull would
     * emit.
     */
    void writeNull() throws IOException;

    String formatNull() throws IOException;

}
