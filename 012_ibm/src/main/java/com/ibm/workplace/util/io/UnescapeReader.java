package com.ibm.workplace.util.io;

import com.ibm.workplace.util.Assert;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Overrides the default read() behavior so that the reader unescapes the
 * following character before returning it to the caller.
 */
public class UnescapeReader extends FilterReader {

    /** The escape character. */
    private char _escape = '\\';

    /** Any characters that can be unescaped. */
    private String _escaped;

    /** The unescaped equivalent characters for the escaped characters. */
    private String _unescaped = null;

    private int _hold;

    /**
     * Constructs a reader that can do unescaping, using the following default
     * rules.
     * <ul>
     *  <li>_escape is a backslash
     *  <li>_escaped is null
     * </ul>
     */
    public UnescapeReader(Reader in) {
        super(in);
        _escaped = null;
        _hold = -1;
    }

    /**
     * Sets the escape character. For example, an escape character of '\' on:
     * <blockquote>
     *      \t
     * </blockquote>
     * yields:
     * <blockquote>
     *      <i>TAB_character</i>
     * </blockquote>
     */
    public void setEscape(char escape) {
        _escape = escape;
    }

    /**
     * Sets any mapping between escaped and unescaped characters.
     *
     * @param unescaped string of unescaped characters, interpreted as
     *        individual characters
     * @param escaped matching string of escaped characters. That is, if the
     *        unescaped contains 'abc..Z' then this corresponding escaped
     *        string could be "ABC..Z".
     */
    public void setReplace(String unescaped, String escaped) {
        Assert.it(unescaped !=null,
                "The parameter 'unescaped' may not be null");
        Assert.it(escaped !=null,
                "The parameter 'escaped' may not be null");
        // Equal lengths let an index found in escaped be used in unescaped.
        Assert.it(unescaped.length()==escaped.length(),
                "The unescaped and escaped parameters must be the same length");
        _unescaped = unescaped;
        _escaped = escaped;
    }

    /**
     * Reads a characters from this reader's underlying character-input stream.
     */
    public int read() throws IOException {

        int r = super.read();

        // The escape character itself is never returned. The next character is mapped through
        // _escaped to _unescaped if it is listed, and returned as is otherwise. With
        // setReplace("\t", "t"), backslash-t reads as a TAB. An escape at end of stream returns
        // -1.
        if (r == _escape) {
            r = super.read();

            if (_escaped != null) {
                int i = _escaped.indexOf(r);

                if (i >= 0) {
                    r = _unescaped.charAt(i);
                }
            }
        }

        return r;
    }

    /**
     * Reads characters from this reader's underlying character-input stream and
     * store them in the given character array.
     *
     * @param cbuf character array to put the characters in
     * @param off offset in the array to start writing
     * @param len maximum number of characters to read
     */
    public int read(char cbuf[], int off, int len) throws IOException {

        int nchars = 0;

        // Reading continues until len characters are read or the stream ends. The method returns
        // -1 only when none were read.
        while (nchars < len) {
            int c = read();
            if (c != -1) {
                cbuf[off + nchars] =  (char) c;

                nchars++;

            } else {
                if (nchars == 0) {
                    nchars = -1;
                }

                break;
            }
        }

        return nchars;
    }
}
