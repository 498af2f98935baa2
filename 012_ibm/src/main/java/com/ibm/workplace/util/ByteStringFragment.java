package com.ibm.workplace.util;

/*
****** DO NOT USE! ******
INTERNAL USE ONLY - DO NOT REFERENCE CLASS
Use ByteString family of classes
************************

A string implemented as smartly-managed bytes (as opposed
to Strings that are 16 bit characters).
*/
public class ByteStringFragment extends ByteBlock {

    protected ByteStringFragment() {
        super();
    }

    protected ByteStringFragment(byte[] b) {
        super(b);
    }

    protected ByteStringFragment(byte[] b, int from, int len) {
        super(b, from, len);
    }

    /**
     * use underlying byte array supplied
     */
    public static ByteStringFragment wrapString(byte[] b, int from, int len) {
        return new ByteStringFragment(b, from, len);
    }

    /**
     * An unsupported encoding is ignored, and no bytes are set.
     */
    private ByteStringFragment(String s) {
        try {
            byte[] b = s.getBytes("ASCII");
            setBytes(b);
            setLength(b.length);
        } catch (java.io.UnsupportedEncodingException uee) {

        }
    }

    /**
     * b must not be longer than this string, since no bounds are checked.
     */
    public boolean startsWithIgnoreCase(ByteBlock b) {
        return matchIgnoreCase(0, b, b.length());
    }

    /** match 'b' with this string starting at index 'from' for 'len' bytes */
    public boolean matchIgnoreCase(int from, ByteBlock b2, int len) {
        // The caller must ensure that from + len fits this string and that len fits b2.
        for (int x = 0; x < len;  x++) {
            if (!matchIgnoreCase(_bytes[_from + from + x], b2._bytes[b2._from + x])) {
                return false;
            }
        }
        return true;
    }

    public boolean matchIgnoreCase(ByteBlock s) {
        if (s.length() != _length) {
            return false;
        }
        for (int x = 0; x < s.length();  x++) {
            if (!matchIgnoreCase(_bytes[_from + x], s._bytes[s._from + x])) {
                return false;
            }
        }
        return true;
    }

    public boolean matchIgnoreCase(String s) {
        ByteString bs = ByteString.copyString(s);

        return matchIgnoreCase(bs);
    }

    public boolean match(String s) {
        ByteStringFragment bs = new ByteStringFragment(s);
        return match(bs);
    }

    /**
     * Only ASCII letters change. The change is made in place, so anything sharing the array sees
     * it.
     */
    public void toUpperCase() {
        for (int x = 0; x < _length;  x++) {
            if (isLowerCase(_bytes[_from + x])) {
                _bytes[_from + x] -= 0x20;
            }
        }
    }

    public void toLowerCase() {
        for (int x = 0; x < _length;  x++) {
            if (isUpperCase(_bytes[_from + x])) {
                _bytes[_from + x] += 0x20;
            }
        }
    }

    // static routines
    public final static boolean isWhiteSpace(byte b) {
        return (b == ' ' || b == '\r' || b == '\n' || b == '\t' || b == '\f');
    }

    /**
     * return true if b1 == b2 or their only difference
     * is in case if they are alphabetic chars
     */
    public final static boolean matchIgnoreCase(byte b1, byte b2) {
        if (isAlpha(b1)) { // 'A' -> 'z'
            // Lower-case ASCII letters sit 0x20 above upper-case, so 'a' (0x61) matches 'A'
            // (0x41). Non-letters must match exactly.
            if (b1 == b2) {
                return true;
            } else if (!isAlpha(b2)) {
                return false;
            } else if (b1 > b2) {
                // b1 lower, b2 upper
                return b2 == (b1 - 0x20);
            } else if (b2 > b1) {
                // b2 lower, b1 upper
                return b1 == (b2 - 0x20);
            }
        }
        return b1 == b2;
    }

    public final static boolean isAlpha(byte b) {
        return (isUpperCase(b) || isLowerCase(b));
    }

    public final static boolean isUpperCase(byte b) {
        return (b >= 'A') && (b <= 'Z');
    }

    public final static boolean isLowerCase(byte b) {
        return (b >= 'a') && (b <= 'z');
    }
}
