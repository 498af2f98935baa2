/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: a
   date value. It converts as a JCR value does: to text in ISO 8601 form, to a number as milliseconds. */
package javax.jcr;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.TimeZone;

public class DateValue implements Value, java.io.Serializable {

    private final Calendar m_date;

    public DateValue(Calendar date) {
        m_date = date;
    }

    public int getType() {
        return PropertyType.DATE;
    }

    public Calendar getDate() {
        return m_date;
    }

    public long getLong() {
        return m_date.getTimeInMillis();
    }

    public double getDouble() {
        return m_date.getTimeInMillis();
    }

    public boolean getBoolean() throws ValueFormatException {
        throw new ValueFormatException("A date is not a boolean");
    }

    public String getString() {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(m_date.getTimeInMillis());
        return String.format("%04d-%02d-%02dT%02d:%02d:%02d.%03dZ", utc.get(Calendar.YEAR),
                utc.get(Calendar.MONTH) + 1, utc.get(Calendar.DAY_OF_MONTH), utc.get(Calendar.HOUR_OF_DAY),
                utc.get(Calendar.MINUTE), utc.get(Calendar.SECOND), utc.get(Calendar.MILLISECOND));
    }

    public InputStream getStream() {
        try {
            return new ByteArrayInputStream(getString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
