package com.ibm.workplace.elearn.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The counterpart of LSURLDecoder: encodes a string for a URL, as UTF-8 %hh escapes with '+' for
 * space.
 */
public final class LSURLEncoder {

    private LSURLEncoder() {
        super();
    }

    /**
     * @return Encoded string or null if parameter is null.
     */
    public static String encode(final String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        }
        catch (UnsupportedEncodingException enc_ex) {
            // UTF-8 is always supported
            throw new IllegalStateException(enc_ex.toString());
        }
    }
}
