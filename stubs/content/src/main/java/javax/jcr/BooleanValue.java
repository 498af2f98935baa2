/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: a
   boolean value. It converts as a JCR value does: to text only. */
package javax.jcr;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class BooleanValue implements Value, java.io.Serializable {

    private final boolean m_value;

    public BooleanValue(boolean value) {
        m_value = value;
    }

    public int getType() {
        return PropertyType.BOOLEAN;
    }

    public boolean getBoolean() {
        return m_value;
    }

    public long getLong() throws ValueFormatException {
        throw new ValueFormatException("A boolean is not a long");
    }

    public double getDouble() throws ValueFormatException {
        throw new ValueFormatException("A boolean is not a double");
    }

    public Calendar getDate() throws ValueFormatException {
        throw new ValueFormatException("A boolean is not a date");
    }

    public String getString() {
        return Boolean.toString(m_value);
    }

    public InputStream getStream() {
        return new ByteArrayInputStream(getString().getBytes(StandardCharsets.UTF_8));
    }
}
