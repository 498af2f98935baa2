package com.ibm.workplace.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PushbackInputStream;

/**
 * This input stream filters out the end of message marker.
 */
public final class MessageInputStream extends FilterInputStream {

    /**
     * Creates a new input stream.
     * 
     * @param in the input stream to wrap.
     */
    public MessageInputStream(PushbackInputStream in) {
        // The read methods cast in back to PushbackInputStream and push back many bytes at once.
        // Its pushback buffer must hold them, or unread throws IOException.
        super(in);
    }

    public int read() throws IOException {

        // Once the "\n.\n" marker has been consumed, the message is over. The wrapped stream is
        // not read again, and any bytes after the marker stay there.
        if (_done) {
            return -1;
        }

        int ch = in.read();

        if (_lfSeen && _bLfPeriodSeen) {
            // saw LF, period now.
            int ch2 = ch;

            if (ch2 == (byte) '\n') {
                // ie, saw \n . \n, not returning final \n, so don't
                // have to reset flags.
                _done = true;
                return -1;

            }

            // else break out this as char
            _lfSeen = false;
            _bLfPeriodSeen = false;

        } else if (_lfSeen) {
            // in this case we've seen the most recent char was a LF
            if (ch == (byte) '.') {
                // saw a dot after a LF, so have to look ahead another

                _bLfPeriodSeen = true;
            } else if (ch != (byte) '\n') {
                _lfSeen = false;
            }
        } else if (ch == (byte) '\n') {
            // most recently, saw LF.

            _lfSeen = true;
        } else {
            // we check this for case where big string of .\n without a \n
            // at beginning.
            _bLfPeriodSeen = false;
            _lfSeen = false;
        }

        // all other cases just return the character read
        return ch;

    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len) throws IOException {

        if (_done) {
            return -1;
        }

        int newLen = doRead(b, off, len);

        int i = indexOfEndMarker(b, off, newLen);

        // Push back everything after the marker so the wrapped stream resumes just past it. For
        // "ab\n.\n" at off, the marker index is 3 (the '.'), so the 3 bytes "ab\n" are returned.
        if (i >= 0) {
            ((PushbackInputStream) in).unread(b, i + off + 2, newLen - (i + 2));
            _done = true;
            newLen = i;
        } else if (!_eof && newLen > 0 && b[off + newLen - 1] == (byte) '\n') {
            // A trailing LF may begin a marker split across two reads. It is held back, and doRead
            // puts it at the front of the next read.
            _lfSeen = true;
            newLen--;
        } else if (!_eof && newLen > 1 && b[off + newLen - 2] == (byte) '\n' && b[off + newLen - 1] == (byte) '.') {
            // Likewise a trailing "\n." is held back. doRead replays both bytes and clears the
            // flags.
            _bLfPeriodSeen = true;
            newLen -= 2;
        }

        return newLen;

    }

    /**
     * Held-back bytes are replayed at off before more is read, so len must leave room for them.
     * The returned count includes the replayed bytes.
     */
    private int doRead(byte[] b, int off, int len) throws IOException {
        // if we ended on a LF, we need to check next char to see if
        // it is the final end marker
        int newLen = 0;

        if (_bLfPeriodSeen) {
            b[off] = (byte) '\n';
            b[off + 1] = (byte) '.';
            newLen = 2;
        } else if (_lfSeen) {
            b[off] = (byte) '\n';
            newLen = 1;
        }

        int n = in.read(b, off + newLen, len - newLen);
        _eof = n < 0;
        if (n >= 0 || newLen == 0) {
            newLen += n;
        }

        _lfSeen = false;
        _bLfPeriodSeen = false;

        return newLen;

    }

    public String readLine() throws IOException {

        if (_done) {
            return null;
        }

        StringBuffer buf = new StringBuffer();

        int len = 1024;

        byte[] b = new byte[len];

        len = doRead(b, 0, len);

        if (len < 0) {
            return null;
        }

        // Each pass handles one buffer. It stops on a marker, holds back a trailing partial
        // marker, then returns text up to the first LF and pushes the rest back.
        while (len > -1 && (!_done)) {

            int i = indexOfEndMarker(b, 0, len);

            // Unfilled buffer bytes are zero on the first pass, so a 0 after the '.' is taken as
            // the end of the data.
            if (b[0] == (byte) '.' && (b[1] == (byte) '\n' || b[1] == 0)) {
                // starting with .\n, not returning
                _done = true;
                return null;
            }

            if (b[0] == (byte) '\n' && b[1] == (byte) '.' && (b[2] == (byte) '\n' || b[2] == 0)) {
                // end marker found, nothing more to return.
                _done = true;
                return null;
            }

            // A marker at index 0 was handled above, so only i > 0 needs pushing back here.
            if (i > 0) {
                ((PushbackInputStream) in).unread(b, i + 2, len - (i + 2));
                len = i;
            } else if (!_eof && len > 0 && b[len - 1] == (byte) '\n') {
                _lfSeen = true;
                len--;
            } else if (!_eof && len > 1 && b[len - 2] == (byte) '\n' && b[len - 1] == (byte) '.') {
                _bLfPeriodSeen = true;
                len -= 2;
            }

            i = indexOfLF(b, 0, len);
            if (i >= 0) {
                // We found an LF so parse string; bytes held back after it go back too
                ((PushbackInputStream) in).unread(b, i + 1, len - (i + 1) + (_bLfPeriodSeen ? 2 : _lfSeen ? 1 : 0));
                _lfSeen = false;
                _bLfPeriodSeen = false;
                buf.append(new String(b, 0, i));
                break;
            } else {
                buf.append(new String(b, 0, len));
            }
            // read more
            len = doRead(b, 0, b.length);

        }
        return buf.toString();
    }

    /**
     * Returns the offset from off of the '.' in the first "\n.\n", or -1. For b = "x\n.\n" at off
     * 0 it returns 2.
     */
    private static int indexOfEndMarker(byte[] b, int off, int len) {
        for (int i = off + 2; i < off + len; i++) {
            if (b[i] == (byte) '\n' && b[i - 1] == (byte) '.' && b[i - 2] == (byte) '\n') {
                return (i - off - 1);
            }
        }
        return -1;
    }

    private static int indexOfLF(byte[] b, int off, int len) {
        for (int i = off; i < off + len; i++) {
            if (b[i] == (byte) '\n') {
                return i;
            }
        }
        return -1;
    }

    private boolean _done = false;

    private boolean _lfSeen = false;

    private boolean _bLfPeriodSeen = false;

    private boolean _eof = false;

}
