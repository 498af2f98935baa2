/* Stand-in for the content repository server's JCR implementation (no public artifact): a binary value whose stream can be read more than once. Called members only. */
package com.ibm.icm.jcr;

import java.io.InputStream;

public class MultiReadBinaryValue extends BinaryValue {
    public MultiReadBinaryValue(InputStream stream, String mimeType) {
        super(stream, mimeType);
    }
}
