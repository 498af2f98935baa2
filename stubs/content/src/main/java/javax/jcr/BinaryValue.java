/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: a binary value, a stream with its MIME type. Its string form
   is the stream read as UTF-8 text; it is no number, date or boolean. */
package javax.jcr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class BinaryValue implements Value, java.io.Serializable {

    private final InputStream m_stream;

    private final String m_mimeType;

    public BinaryValue(InputStream stream, String mimeType) {
        m_stream = stream;
        m_mimeType = mimeType;
    }

    public int getType() {
        return PropertyType.BINARY;
    }

    /** A binary value travels as the bytes of its stream, which it reads, and its MIME type. */
    protected Object writeReplace() throws java.io.ObjectStreamException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read = m_stream.read(buffer); read != -1; read = m_stream.read(buffer)) {
                out.write(buffer, 0, read);
            }
            return new Serialized(out.toByteArray(), m_mimeType);
        } catch (IOException e) {
            throw new java.io.NotSerializableException(e.getMessage());
        }
    }

    private static final class Serialized implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        private final byte[] m_bytes;
        private final String m_mimeType;

        Serialized(byte[] bytes, String mimeType) {
            m_bytes = bytes;
            m_mimeType = mimeType;
        }

        Object readResolve() {
            return new BinaryValue(new java.io.ByteArrayInputStream(m_bytes), m_mimeType);
        }
    }

    public String getMimeType() {
        return m_mimeType;
    }

    public InputStream getStream() {
        return m_stream;
    }

    public String getString() throws RepositoryException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            InputStream in = getStream();
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RepositoryException("The binary value could not be read", e);
        }
    }

    public long getLong() throws ValueFormatException {
        throw new ValueFormatException("A binary value is not a long");
    }

    public double getDouble() throws ValueFormatException {
        throw new ValueFormatException("A binary value is not a double");
    }

    public boolean getBoolean() throws ValueFormatException {
        throw new ValueFormatException("A binary value is not a boolean");
    }

    public Calendar getDate() throws ValueFormatException {
        throw new ValueFormatException("A binary value is not a date");
    }
}
