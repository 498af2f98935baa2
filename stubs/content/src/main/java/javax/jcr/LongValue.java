/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: a
   long value. It converts as a JCR value does: to text, to a double, to a date as milliseconds. */
package javax.jcr;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class LongValue implements Value, java.io.Serializable {

    private final long m_value;

    public LongValue(long value) {
        m_value = value;
    }

    public int getType() {
        return PropertyType.LONG;
    }

    public long getLong() {
        return m_value;
    }

    public double getDouble() {
        return m_value;
    }

    public boolean getBoolean() throws ValueFormatException {
        throw new ValueFormatException("A long is not a boolean");
    }

    public Calendar getDate() {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(m_value);
        return date;
    }

    public String getString() {
        return Long.toString(m_value);
    }

    public InputStream getStream() {
        return new ByteArrayInputStream(getString().getBytes(StandardCharsets.UTF_8));
    }
}
