/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: a
   string value. It converts as a JCR value does: numbers, booleans and ISO 8601 dates are parsed from
   the text. */
package javax.jcr;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class StringValue implements Value, java.io.Serializable {

    private final String m_value;

    public StringValue(String value) {
        m_value = value;
    }

    public int getType() {
        return PropertyType.STRING;
    }

    public String getString() {
        return m_value;
    }

    public long getLong() throws ValueFormatException {
        try {
            return Long.parseLong(m_value);
        } catch (NumberFormatException e) {
            throw new ValueFormatException("Not a long: " + m_value);
        }
    }

    public double getDouble() throws ValueFormatException {
        try {
            return Double.parseDouble(m_value);
        } catch (NumberFormatException e) {
            throw new ValueFormatException("Not a double: " + m_value);
        }
    }

    public boolean getBoolean() {
        return Boolean.valueOf(m_value).booleanValue();
    }

    public Calendar getDate() throws ValueFormatException {
        try {
            return GregorianCalendar.from(OffsetDateTime.parse(m_value).toZonedDateTime());
        } catch (DateTimeParseException e) {
            throw new ValueFormatException("Not an ISO 8601 date: " + m_value);
        }
    }

    public InputStream getStream() {
        return new ByteArrayInputStream(m_value.getBytes(StandardCharsets.UTF_8));
    }

    public boolean equals(Object other) {
        return other instanceof StringValue && getType() == ((StringValue) other).getType()
                && m_value.equals(((StringValue) other).m_value);
    }

    public int hashCode() {
        return m_value.hashCode();
    }

    public String toString() {
        return m_value;
    }
}
