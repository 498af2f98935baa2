/* Stand-in for the content repository server's JCR implementation (no public artifact): its binary value, from a stream or from text. Called members only. */
package com.ibm.icm.jcr;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class BinaryValue extends javax.jcr.BinaryValue {
    public BinaryValue(InputStream stream, String mimeType) {
        super(stream, mimeType);
    }

    public BinaryValue(byte[] value, String mimeType) {
        super(new ByteArrayInputStream(value), mimeType);
    }

    public BinaryValue(String value, String mimeType) {
        super(new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8)), mimeType);
    }
}
