/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: a
   double value. It converts as a JCR value does: to text, to a long, to a date as milliseconds. */
package javax.jcr;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class DoubleValue implements Value, java.io.Serializable {

    private final double m_value;

    public DoubleValue(double value) {
        m_value = value;
    }

    public int getType() {
        return PropertyType.DOUBLE;
    }

    public double getDouble() {
        return m_value;
    }

    public long getLong() {
        return (long) m_value;
    }

    public boolean getBoolean() throws ValueFormatException {
        throw new ValueFormatException("A double is not a boolean");
    }

    public Calendar getDate() {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis((long) m_value);
        return date;
    }

    public String getString() {
        return Double.toString(m_value);
    }

    public InputStream getStream() {
        return new ByteArrayInputStream(getString().getBytes(StandardCharsets.UTF_8));
    }
}
