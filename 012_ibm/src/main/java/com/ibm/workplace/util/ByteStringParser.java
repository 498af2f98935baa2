package com.ibm.workplace.util;

/**
 * This splits a byte range into tokens. Tokens are fragments over the same array, with no copying.
 * _end is the inclusive index of the last byte.
 */
public class ByteStringParser {
    // PRIVATE DATA
    int _offset;
    byte[] _bytes;
    byte[] _quoteChars;
    byte[] _opChars;
    int _qcount;
    int _ocount;
    int _end;
    int _initialOffset;
    boolean _escape;
    boolean _phrase;
    boolean _eatWS;

    static final String QUOTE_HEAD = "\"'<{[(";
    static final String QUOTE_TAIL = "\"'>}])";

    static final ByteString QH = ByteString.copyString(QUOTE_HEAD);
    static final ByteString QT = ByteString.copyString(QUOTE_TAIL);


    /**
     * construct the parser with default options: no escape handling,
     * words rather than phrases, and leading white-space skipped.
     */
    public ByteStringParser(ByteStringFragment b) {
        _initialOffset = b._from;
        _offset = _initialOffset;
        _bytes = b.getBytes();
        // _end is inclusive. For example, from 0 with length 5 gives _end 4. An empty fragment
        // gives _end below _offset, so the first nextToken returns null.
        _end = (_offset + b._length) - 1;
        // tells us what to use to quote strings, eg "/< | []
        _quoteChars = new byte[10];
        // holds operator chars such as ; ,
        _opChars = new byte[26];
        _qcount = 0;
        _ocount = 0;
        _escape = false;
        _phrase = false;
        _eatWS = true;
    }

    /**
     * construct the parser with specified options.
     * If escape = true, a quote tail preceded by "\" does not end
     * a quoted sequence.
     * If phrase = true then identifiers returned by nextToken are phrases
     * rather than words.
     * If eatWS = true, white-space before each token is skipped.
     */
    public ByteStringParser(ByteStringFragment b, boolean escape, boolean phrase, boolean eatWS) {
        _initialOffset = b._from;
        _offset = _initialOffset;
        _bytes = b.getBytes();
        _end = (_offset + b._length) - 1;
        _quoteChars = new byte[10];
        _opChars = new byte[26];
        _qcount = 0;
        _ocount = 0;
        _escape = escape;
        _phrase = phrase;
        _eatWS = eatWS;
    }

    /**
     * similar to copy constructor. Starts at the current offset of
     * the given parser, with default options.
     */
    public ByteStringParser(ByteStringParser parser) {
        // Only the array, the position and the end are carried over. The quote and operator
        // characters and the options are not.
        _initialOffset = parser._offset;
        _offset = _initialOffset;
        _bytes = parser._bytes;
        _end = parser._end;
        _quoteChars = new byte[10];
        _opChars = new byte[26];
        _qcount = 0;
        _ocount = 0;
        _escape = false;
        _phrase = false;
        _eatWS = true;
    }

    /**
     * add a block string char such as ", ', <, { [
     * these types of chars are treated as strings
     * and do not base on white-space. Must be
     * a valid open block char.
     */
    public void addBlockChar(char c) {
        // The tail is later found at the same index in QUOTE_TAIL.
        ByteString bs = ByteString.copyString(QUOTE_HEAD);
        int i = bs.indexOf(c);

        if (i == -1) {
            throw new IllegalArgumentException("Valid arg are \", ', <, {, [ or (");
        }
        // Duplicates are ignored. Once 10 characters are held, further ones are silently dropped.
        _qcount = addChar(c, _quoteChars, _qcount);
    }

    /**
     * add operator character. Any operator char found
     * is returned as a separate token in sequence
     */
    public void addOpChar(char c) {
        // Duplicates are ignored. Once 26 characters are held, further ones are silently dropped.
        _ocount = addChar(c, _opChars, _ocount);
    }

    // return next block or null
    public ByteStringFragment nextToken() {
        ByteStringFragment bb = popToken();

        if (bb == null) {
            return null;
        }
        // A zero-length token also ends the parse. This can happen when white-space is not eaten
        // and the current byte is white-space.
        if (bb.length() == 0) {
            return null;
        }
        return bb;
    }

    /**
     * push a block back so parsing resumes at its offset. An offset
     * before this parser's initial start offset is moved up to it.
     */
    public void pushBack(ByteBlock old) {
        // Parsing resumes at the block's start, so the next nextToken returns that block again.
        _offset = old.getFrom();
        if (_offset < _initialOffset) {
            _offset = _initialOffset;
        }
    }

    public void rewind() {
        _offset = _initialOffset;
    }

    public ByteStringFragment getRestBlock() {
        // The rest starts one byte after _offset. For example, with _offset 3 and _end 9, it
        // covers bytes 4 to 9 (6 bytes).
        if (_end > _offset) {
            return new ByteStringFragment(_bytes, _offset + 1, _end - _offset);
        } else {
            return null;
        }
    }

////////////////////// PRIVATE METHODS ////////////////////////////
    private static int indexOf(byte c, byte[] block) {
        ByteBlock b = new ByteBlock(block);
        return b.indexOf(c);
    }

    /**
     * The char is cast to byte, so only its low 8 bits count. The whole array is searched,
     * including unused slots.
     */
    private int addChar(char c, byte[] block, int count) {
        ByteBlock b = new ByteBlock(block);
        int index = b.indexOf((byte) c);
        if (index == -1 && count < b.length()) {
            block[count] = (byte) c;
            count++;
        }
        return count;
    }

    /**
     * Unused slots hold 0, and b > 0 keeps a zero byte from matching them. Bytes above 0x7F are
     * negative and never start a quote.
     */
    private boolean isQuoteStart(byte b) {
        return (b > 0 && indexOf(b, _quoteChars) != -1);
    }

    /**
     * Unused slots hold 0, so a zero byte in the input counts as an operator here.
     */
    private boolean isOpChar(byte b) {
        return (indexOf(b, _opChars) != -1);
    }

    private boolean isWS(byte b) {
        return (ByteString.isWhiteSpace(b));
    }

    /**
     * Nothing is skipped once _offset has reached _end.
     */
    private void eatWS() {
        if (_offset >= _end) {
            return;
        }
        while (isWS(_bytes[_offset])) {
            _offset++;
            if (_offset > _end) {
                break;
            }
        }
    }

    // return quote tail (eg '}]' ')') for a given quote char
    private byte getQuoteTail(byte b) {
        // QH and QT are parallel. For example, '{' at index 3 maps to '}'.
        return QT.getByte(QH.indexOf(b));
    }

    /**
     * pop everything up till the matching quote tail
     */
    private ByteStringFragment popQuoteBlock(byte b) {
        byte tail = getQuoteTail(b);
        int from = _offset;
        _offset++;
        // With escaping on, a tail just after a backslash does not close the block. An unclosed
        // block runs to _end.
        while (_offset <= _end && (_bytes[_offset] != tail || (_escape && _bytes[_offset - 1] == '\\'))) {
            _offset++;
            if (_offset > _end) {
                break;
            }
        }
        // This steps past the closing tail so that it is part of the token. Both quote characters
        // are returned.
        if (_offset <= _end) {
            _offset++;
        }
        return new ByteStringFragment(_bytes, from, _offset - from);
    }

    private ByteStringFragment popChar() {
        int from = _offset;

        _offset++;
        return new ByteStringFragment(_bytes, from, _offset - from);
    }

    private ByteStringFragment popWord() {
        // The word stops before the first white-space or operator byte, which is left for the next
        // call.
        int from = _offset;

        while (!(isWS(_bytes[_offset]) || isOpChar(_bytes[_offset]))) {
            _offset++;
            if (_offset > _end) {
                break;
            }
        }
        return new ByteStringFragment(_bytes, from, _offset - from);
    }

    /**
     * A phrase runs up to the next operator, including any inner white-space.
     */
    private ByteStringFragment popPhrase() {
        int from = _offset;

        while (!(isOpChar(_bytes[_offset]))) {
            _offset++;
            if (_offset > _end) {
                break;
            }
        }
        return new ByteStringFragment(_bytes, from, _offset - from);
    }

    private ByteStringFragment popToken() {
        if (_eatWS) {
            eatWS();
        }
        if (_offset > _end) {
            return null;
        }
        byte b = _bytes[_offset];

        // Quotes are tested first, so a character added as both a quote and an operator acts as a
        // quote.
        if (isQuoteStart(b)) {
            return popQuoteBlock(b);
        } else if (isOpChar(b)) {
            return popChar();
        } else if (!_phrase) {
            return popWord();
        } else {
            return popPhrase();
        }
    }

////////////////////// TESTER ////////////////////////////

    public static void main(String[] args) {
        ByteStringFragment b;
        ByteString bs = ByteString.copyString("Hello World\nNow is the time for all good men\n2*3=foo\n\"INNER QUOTE\" {BRACKETED BLOCK}*");

        System.out.println("---------------------------------------");
        System.out.println(bs);
        System.out.println("---------------------------------------");

        ByteStringParser p1 = new ByteStringParser(bs);
        while ((b = p1.nextToken()) != null) {
            System.out.println(new StringBuffer().append("[").append(b).append("]").toString());
        }
        System.out.println("---------------------------------------");

        ByteStringParser p2 = new ByteStringParser(bs);
        p2.addOpChar('*');
        p2.addOpChar('=');
        p2.addBlockChar('"');
        p2.addBlockChar('{');
        while ((b = p2.nextToken()) != null) {
            System.out.println(new StringBuffer().append("[").append(b).append("]").toString());
        }
        System.out.println("---------------------------------------");

        //   test a variety of interesting methods
        p2.rewind();
        while ((b = p2.nextToken()) != null) {
            System.out.println(new StringBuffer().append("[").append(b).append("]").toString());
            if (b.match("foo")) {
                break;
            }
        }
        ByteStringParser p3 = new ByteStringParser(p2);
        while ((b = p3.nextToken()) != null) {
            System.out.println(new StringBuffer().append("[").append(b).append("]").toString());
        }
    }
}
