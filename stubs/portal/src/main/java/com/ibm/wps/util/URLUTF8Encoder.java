/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLUTF8Encoder {
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void encode(StringBuilder out, String text) {
        out.append(encode(text));
    }
}
