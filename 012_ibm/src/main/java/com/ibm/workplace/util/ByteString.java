/*
 * Growable byte string: static factories either copy input (ASCII, a named encoding or a byte
 * range) or wrap a caller's array, and the edit methods (append, insert, remove, replace, trim)
 * work on the array from index zero up to _length. Every edit that can lengthen the string calls
 * grow first, which swaps in a larger array with _defaultGrow bytes of slack. _original keeps the
 * construction-time array so hasGrown can tell when that swap has happened. replace is built from
 * indexOf, remove and insert in that order, and replaceN repeats it.
 */
package com.ibm.workplace.util;

/**
 * A byte string that grows in size.
 * Provides routines to append bytes to the string
 */
public class ByteString extends ByteStringFragment {
    // initial capacity, and extra capacity added whenever the array grows
    private static int _defaultSize = 32;
    private static int _defaultGrow = 32;
    /**
     * Array in use when the constructor finished; grow replaces _bytes but never this, so the two
     * differ once the string has been reallocated.
     */
    byte[] _original;

    /**
     * Capacity comes from _defaultSize at the moment of construction, so setDefaultSize only
     * affects strings created afterwards.
     */
    private ByteString() {
        super(new byte[_defaultSize]);
        _original = _bytes;
        _length = 0;
    }

    private ByteString(int x) {
        super(new byte[x]);
        _original = _bytes;
        _length = 0;
    }

    /**
     * Encodes as ASCII and requires fewer than 10000 bytes; an unsupported encoding is rethrown
     * unchecked. _original is set last so it records the encoded array.
     */
    private ByteString(String s) {
        try {
            byte[] b = s.getBytes("ASCII");
            Assert.it(b.length < 10000, "String too long");
            setBytes(b);
            setLength(b.length);
        } catch (java.io.UnsupportedEncodingException uee) {
            throw new RuntimeException();
        }
        _original = _bytes;
    }

    private ByteString(String s, String enc) {
        try {
            byte[] b = s.getBytes(enc);
            Assert.it(b.length < 10000, "String too long");
            setBytes(b);
            setLength(b.length);
        } catch (java.io.UnsupportedEncodingException uee) {
            throw new RuntimeException();
        }
        _original = _bytes;
    }

    /**
     * Copies len bytes starting at from into a fresh array of exactly len, so later edits never
     * touch the caller's array until a grow.
     */
    private ByteString(byte[] bytes, int from, int len) {
        _bytes = new byte[len];
        _length = len;
        System.arraycopy(bytes, from, _bytes, 0, len);
        _original = _bytes;
    }

    // this constructor does NOT copy. We merely use the underlying array
    private ByteString(byte[] bytes, int len) {
        // Writes through the caller's array stay visible in this string, and edits here write into
        // it, until grow swaps in a new array.
        super(bytes, 0, len);
        _original = _bytes;
    }

    private ByteString(byte[] bytes) {
        int max = bytes.length;
        int len;

        // Length stops at the first zero byte, e.g. {'a','b',0,'c'} gives length 2; with no zero
        // byte the whole array counts.
        for (len = 0; len < max && bytes[len] != 0; len++) {}
        setBytes(bytes);
        setLength(len);
        _original = _bytes;
    }

    private ByteString(ByteBlock b) {
        // Copies only the block's own range, from b._from for b._length bytes.
        this(b._bytes, b._from, b._length);
        _original = _bytes;
    }

////////////////////////////////////////////////////
//        STATIC METHODS TO CREATE ByteStrings
////////////////////////////////////////////////////

    public static ByteString newString() { return new ByteString(); }
    public static ByteString newString(int x) { return new ByteString(x); }

    /**
     * performs full data copy
     */
    public static ByteString copyString(String s) {
        return new ByteString(s);
    }
    public static ByteString copyString(String s, String enc) {
        return new ByteString(s,enc);
    }

    /**
     * performs full data copy
     */
    public static ByteString copyString(byte[] bytes, int from, int len) {
        return new ByteString(bytes, from, len);
    }

    /**
     * wraps underlying byte array - be sure you know what you
     * are doing before using this 'dangerous' method!
     */
    public static ByteString wrapString(byte[] bytes, int len) {
        return new ByteString(bytes, len);
    }

    public static ByteString wrapString(byte[] bytes) {
        return new ByteString(bytes);
    }

    public static ByteString copyString(ByteBlock b) {
        return new ByteString(b);
    }

////////////////////////////////////////////////////
//         INSTANCE METHODS
////////////////////////////////////////////////////
    // return true if underlying byte array has grown
    public boolean hasGrown() {
        // Reference comparison, not content comparison.
        return _original != _bytes;
    }

    public void trim() {
        if (_length <= 0) {
            return;
        }
        // Removes trailing white-space only by shrinking the length, e.g. "ab \r\n" goes from 5 to
        // 2; the bytes stay in the array.
        while (_length > 0 && isWhiteSpace(_bytes[_length - 1])) {
            _length--;
        }
    }

    public void ltrim() {
        int count;
        int x;
        int newLen;

        // count ends at the first non-white-space byte, or at _length when everything is
        // white-space.
        for (count = 0;  count < _length && isWhiteSpace(_bytes[count]); count++) {

        }
        newLen = _length - count;
        if (newLen > 0) {
            // Shifts the remaining bytes left, e.g. "  ab" has count 2 and moves 'a','b' to
            // indexes 0 and 1; an all-white-space string skips this and ends with length 0.
            for (x = 0; x < newLen; x++) {
                _bytes[x] = _bytes[x + count];
            }
        }
        _length = newLen;
    }

    /**
     * return size of underlying byte array
     */
    public int memory() { return _bytes.length; }

    // possible grow the byte[] to fill the specified length
    public void grow(int newLen) {
        // Reallocates only when newLen exceeds capacity, adding _defaultGrow slack so repeated
        // one-byte appends don't copy each time; e.g. capacity 32, grow(40) gives 72. Only the
        // first length() bytes are carried over.
        if (newLen > _bytes.length) {
            byte[] bnew = new byte[newLen + _defaultGrow];
            System.arraycopy(_bytes, 0, bnew, 0, length());
            _bytes = bnew;
        }
    }

    public void append(ByteBlock bb) {
        int newLen = bb.length() + length();

        grow(newLen);
        // Reads the other block from its own offset but writes here at _length, since this string
        // always starts at index 0.
        System.arraycopy(bb.getBytes(), bb.getFrom(), _bytes, _length, bb.length());
        _length = newLen;
    }


    public void append(String s) {
        // The string is encoded as ASCII through the private constructor before appending.
        append(new ByteString(s));
    }

    public void append(byte b) {
        int newLen = length() + 1;

        grow(newLen);
        _bytes[_length] = b;
        _length = newLen;
    }

    /**
     * convenience
     */
    public int indexOf(char c) { return indexOf((byte) c); }
    /**
     * The cast to byte keeps only the low 8 bits of each char.
     */
    public int indexOf(char c, int from) { return indexOf((byte) c, from); }
    public int lastIndexOf(char c) { return lastIndexOf((byte) c); }
    public int lastIndexOf(char c, int from) { return lastIndexOf((byte) c, from); }
    public void replace(char o, char n) { replace((byte) o, (byte) n); }

    /**
     * remove 'len' chars from offset. If offset will over-run the buffer
     * len is ignored and the string is cut off at offset
     */
    public void remove(int offset, int len) {
        // An offset outside 0 to _length-1 leaves the string unchanged.
        if (offset >= _length || offset < 0) {
            return;
        }
        // Cut at offset when the removal reaches the end, e.g. length 10, remove(7, 5) gives
        // length 7.
        if (offset + len >= _length) {
            _length = offset;
        } else {
            // Otherwise the tail is moved left, e.g. length 10, remove(2, 3) copies 5 bytes from
            // index 5 to index 2 and leaves length 7.
            System.arraycopy(_bytes, offset + len, _bytes, offset, _length - (offset + len));
            _length -= len;
        }
    }

    /**
     * insert a ByteBlock at offset
     */
    public void insert(int offset, ByteBlock newbb) {
        // if we overshoot the end, then let's append
        if (offset > _length) {
            // Clamping to _length turns an insert past the end into an append.
            offset = _length;
        }
        if (offset < 0) {
            return;
        }
        int len = newbb.length();

        // Grow must come first so the array has room for the tail shifted right by len;
        // System.arraycopy copes with the overlapping source and destination.
        grow(len + _length);
        System.arraycopy(_bytes, offset, _bytes, offset + len, _length - offset);
        System.arraycopy(newbb._bytes, newbb._from, _bytes, offset, len);
        _length += len;
    }

    public void insert(int offset, String s) {
        insert(offset, new ByteString(s));
    }

    /**
     * replace the first instance of 'oldbb' with 'newbb'.
     * returns -1 if old pattern not found, otherwise returns offset of replacement
     */
    public int replace(ByteBlock oldbb, ByteBlock newbb) {
        // Removing then inserting at the same offset puts newbb exactly where the first match
        // began.
        int i = indexOf(oldbb);

        if (i == -1) {
            return i;
        }
        remove(i, oldbb.length());
        insert(i, newbb);
        return i;
    }

    /**
     * replace the first 'n' instances of 'oldbb' with 'newbb'.
     *
     * returns 'n' or the number of replacements before -1
     */
    public int replaceN(ByteBlock oldbb, ByteBlock newbb, int n) {
        int x = 0;
        int count;

        // Each pass searches again from the start, so text inserted by an earlier pass can be
        // matched again; n of zero or less returns 0.
        for (count = 0; count < n; count++) {
            x = replace(oldbb, newbb);
            if (x == -1) {
                return count;
            }
        }
        return count;
    }

    // convenience method
    public int replace(String olds, String news) {
        // Both patterns are encoded as ASCII before searching.
        ByteString ob = new ByteString(olds);
        ByteString nb = new ByteString(news);
        return replace(ob, nb);
    }

    // convenience method
    public int replaceN(String olds, String news, int n) {
        int x = 0;
        int count;

        for (count = 0; count < n; count++) {
            x = replace(olds, news);
            if (x == -1) {
                return count;
            }
        }
        return count;
    }

    public void reset() {
        // Only the length goes to zero; the array and its capacity are not reallocated here.
        setLength(0);
    }

////////////////////////////////////////////////////
//         STATIC METHODS
////////////////////////////////////////////////////
    /** set the default size of the string - default is 32 */
    public static void setDefaultSize(int x) { _defaultSize = x; }
    /**
     * Shared by every ByteString; takes effect on the next grow of any instance.
     */
    public static void setGrowSize(int x) { _defaultGrow = x; }


////////////////////////////////////////////////////
//         TESTER
////////////////////////////////////////////////////
    private static void println(Object o) { System.out.println(o); }
    /**
     * Exercises the edit methods and prints each result.
     */
    public static void main(String[] args) {
        ByteString b = new ByteString("Hello World");

        println(b);
        println(b.subBlock(5));
        println(b.subBlock(6, 11));
        b = new ByteString("   Lots of Wspace \r\n  \r\n");
        println(new StringBuffer().append(">").append(b).append("<").toString());
        b.trim();
        println(new StringBuffer().append(">").append(b).append("<").toString());
        b.ltrim();
        println(new StringBuffer().append(">").append(b).append("<").toString());
        b.replace(' ', '-');
        println(new StringBuffer().append(">").append(b).append("<").toString());

        // regular tests
        ByteString bsa = new ByteString("<StringA>");
        ByteString bsb = new ByteString("<StringB>");
        ByteString bsc = new ByteString("<StringC>");

        bsa.append(bsb);
        bsa.append(bsc);
        println(new StringBuffer().append(bsa).append(" memory=").append(bsa.memory()).toString());
        bsa.append("THIS IS A NEW ENDING. ******************** ENDENDEND");
        println(new StringBuffer().append(bsa).append(" memory=").append(bsa.memory()).toString());
        int i = bsa.indexOf('T');

        // 'T' first occurs at index 27, where the appended ending starts, so this removes "THIS"
        // and the length drops from 79 to 75.
        bsa.remove(i, 4);
        println(new StringBuffer().append(bsa).append("<").toString());
        // test remove beyond bounds
        bsa.remove(100, 20);
        println(new StringBuffer().append(bsa).append("<").toString());
        println(new StringBuffer().append("").append(bsa.length()).toString());
        // 65 + 10 reaches the end, so the string is cut to 65 bytes.
        bsa.remove(65, 10);
        println(new StringBuffer().append(bsa).append("<").toString());
        println(new StringBuffer().append("").append(bsa.length()).toString());

        // test insert
        bsa.append("#");
        bsa.insert(0, bsb);
        println(new StringBuffer().append(bsa).append("<").toString());
        bsa.insert(9, bsc);
        println(new StringBuffer().append(bsa).append("<").toString());
        println(new StringBuffer().append("").append(bsa.length()).toString());
        // After appending "#" and inserting bsb and bsc the length is exactly 84, so this insert
        // lands at the end.
        bsa.insert(84, bsc);
        println(new StringBuffer().append(bsa).append("<").toString());

        // test replacement
        bsa.replace("<StringC>", "<HELLO WORLD>");
        println(new StringBuffer().append(bsa).append("<").toString());
        i = bsa.replaceN("<StringC>", "<HELLO WORLD>", 5);
        println(new StringBuffer().append(bsa).append("<").append(i).toString());
        i = bsa.replaceN("<HELLO WORLD>", "<HOLY COW>", 2);
        println(new StringBuffer().append(bsa).append("<").append(i).toString());
        bsa.toLowerCase();
        println(new StringBuffer().append(bsa).append("<").toString());
        bsa.toUpperCase();
        println(new StringBuffer().append(bsa).append("<").toString());
    }
}
