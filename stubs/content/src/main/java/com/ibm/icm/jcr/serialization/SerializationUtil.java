/* Stand-in for the content repository server's JCR implementation (no public artifact): helpers of its
   export format: text written as UTF-8, literal (XML-escaped) and Base64 values, file names, path depth.
   Called members only. */
package com.ibm.icm.jcr.serialization;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.jcr.RepositoryException;

public final class SerializationUtil {

    private SerializationUtil() {
    }

    /** Its callers report a failed write as a repository error. */
    public static void writeString(String text, OutputStream out) throws RepositoryException {
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RepositoryException(e);
        }
    }

    /** The text escaped for an XML element or attribute. */
    public static String encodeLiteral(String text) {
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': buf.append("&amp;"); break;
            case '<': buf.append("&lt;"); break;
            case '>': buf.append("&gt;"); break;
            case '"': buf.append("&quot;"); break;
            case '\'': buf.append("&apos;"); break;
            default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /** The UTF-8 bytes of the text in Base64. */
    public static String encodeBase64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A file name for the node name: each of the characters to encode (and the path separators) becomes
     * '%' with its hex code, and the result is cut to the maximum length if that is above 0.
     */
    public static String encodeFileName(String name, int maxLength, String encodeChars) {
        String toEncode = "/\\" + (encodeChars == null ? "" : encodeChars);
        StringBuffer buf = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (toEncode.indexOf(c) >= 0 || c == '%' || c < ' ') {
                buf.append('%').append(String.format("%02X", Integer.valueOf(c)));
            } else {
                buf.append(c);
            }
        }
        if (maxLength > 0 && buf.length() > maxLength) {
            buf.setLength(maxLength);
        }
        return buf.toString();
    }

    /** The name that encodeFileName encoded, without the cut a maximum length may have made. */
    public static String decodeFileName(String fileName) {
        StringBuffer buf = new StringBuffer(fileName.length());
        for (int i = 0; i < fileName.length(); i++) {
            char c = fileName.charAt(i);
            if (c == '%' && i + 2 < fileName.length()) {
                buf.append((char) Integer.parseInt(fileName.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    /** The depth of the absolute path: 0 for the root, 1 for "/a", and so on. */
    public static int getDepth(String path) {
        int depth = 0;
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) == '/' && i < path.length() - 1) {
                depth++;
            }
        }
        return depth;
    }
}
