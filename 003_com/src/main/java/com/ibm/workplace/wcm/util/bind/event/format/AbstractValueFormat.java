/*
 * Supplies the text conversions shared by value formats: strings pass through unchanged, numbers
 * and booleans use the boxed types' valueOf and toString, and locales go through ICU language
 * tags. Subclasses must still supply date handling and every write method of ValueFormat.
 */
package com.ibm.workplace.wcm.util.bind.event.format;

import com.ibm.icu.util.ULocale;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public abstract class AbstractValueFormat implements ValueFormat  {
    @Override
    public String parseString(String value) {
        return value;
    }

    @Override
    public String formatString(String value) throws IOException {
        return value;
    }

    @Override
    public Integer parseInteger(String value) {
        // Integer.valueOf throws NumberFormatException on null or non-numeric text, as do the
        // Long, Float and Double parsers; the format methods call toString and so throw
        // NullPointerException on a null value.
        return Integer.valueOf(value);
    }

    @Override
    public String formatInteger(Integer value) {
        return value.toString();
    }

    @Override
    public Long parseLong(String value) {
        return Long.valueOf(value);
    }

    @Override
    public String formatLong(Long value) {
        return value.toString();
    }

    @Override
    public Float parseFloat(String value) {
        return Float.valueOf(value);
    }

    @Override
    public String formatFloat(Float value) throws IOException {
        return value.toString();
    }

    @Override
    public Double parseDouble(String value) {
        return Double.valueOf(value);
    }

    @Override
    public String formatDouble(Double value) throws IOException {
        return value.toString();
    }

    @Override
    public Boolean parseBoolean(String value) {
        // Boolean.valueOf yields true only for "true" in any letter case; null or any other text
        // gives false rather than an error.
        return Boolean.valueOf(value);
    }

    @Override
    public String formatBoolean(Boolean value) {
        return value.toString();
    }

    /**
     * Subclasses choose the date text syntax; the matching formatDate must produce text this
     * method accepts.
     */
    @Override
    public abstract Date parseDate(String value) throws ParseException;

    @Override
    public abstract String formatDate(Date value);

    @Override
    public Locale parseLocale(String value) throws ParseException {
        // A BCP 47 tag such as "en-US" becomes the matching Locale, and formatLocale turns a
        // Locale back into such a tag.
        return ULocale.forLanguageTag(value).toLocale();
    }

    @Override
    public String formatLocale(Locale value) {
        return ULocale.forLocale(value).toLanguageTag();
    }
}
