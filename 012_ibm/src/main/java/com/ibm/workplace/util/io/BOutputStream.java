/*
 * Passes Integer.MAX_VALUE as the second argument to Base64OutputStream.
 */
package com.ibm.workplace.util.io;

import java.io.OutputStream;

public final class BOutputStream extends Base64OutputStream {
    public BOutputStream(OutputStream out) {
        super(out, Integer.MAX_VALUE);
    }
    public static int encodedLength(byte[] bytes) {
        // Every started 3-byte group yields 4 characters, so 4 bytes give 2 groups, which is 8.
        return ((bytes.length + 2) / 3) * 4;
    }
}
