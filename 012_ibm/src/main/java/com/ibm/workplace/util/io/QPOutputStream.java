package com.ibm.workplace.util.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * The <code>QPOutputStream</code> class encodes any binary data into Quoted-Printable form. See section 6.7 of
 * RFC 2045 for a complete definition of the "quoted printable" format.
 * </p>
 */
public class QPOutputStream extends FilterOutputStream {
	
	
    /**
     * Constructs a new QPOutputStream, mapping bytes to output stream. Use the specified bytes per line.
     * @param stream output stream to write the encoded data to
     * @param length maximum number of bytes per line
     */
    public QPOutputStream(OutputStream stream, int length) {
        super(stream);
        _bytesPerLine = length;
        _count = 0;
        _bGotSpace = false;
        _bGotCR = false;
    }

    /**
     * Construct a new QPOutputStream, mapping bytes to output stream with default bytes per line.
     * @param stream a <code>OutputStream</code> value
     */
    public QPOutputStream(OutputStream stream){
        this(stream, DEF_BYTES_PER_LINE);
    }

    /**
     * Flush this output stream and the output stream that this stream wraps.
     * @exception java.io.IOException If an I/O error occurs.
     */
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Writes the specified length of the specified string to this output stream, starting at the given offset.
     * @param[in] offset starting offset into byte array
     * @param[in] length number of bytes to write
     * @param[in] bytes byte array
     * @exception java.io.IOException If an I/O error occurs.
     */
    public void write(byte[] bytes, int offset, int length) throws IOException {
        for (int i = offset; i < offset + length; i++) {
            write(bytes[i]);
        }
    }

    /**
     * Write an array of bytes to this output stream.
     * @param bytes byte[]
     * @exception java.io.IOException If an I/O error occurs.
     */
    public void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    /**
     * Write a byte to this output stream.
     * @param b The byte to write.
     * @exception java.io.IOException If an I/O error occurs.
     */
    public void write(int b) throws IOException {

        // Bytes from arrays arrive sign-extended. Masking keeps b in 0..255 for the range test and
        // the HEX_CHARS index.
        b &= 0x0ff;

        // A space is held until the next byte is known. Before CR or LF it is written as "=20", so
        // the line does not end in whitespace. A held space is written only when another byte
        // follows, not by flush or close.
        if (_bGotSpace) {
            if (b == (byte)'\n' || b == (byte)'\r') {
                output((byte)' ', true);
            } else {
                output((byte)' ', false);
            }
            _bGotSpace = false;
        }

        // CR is written as CRLF, and a LF directly after it is dropped; a bare LF also becomes
        // CRLF. Other bytes below 32, bytes from 127 up, and '=' are hex-encoded.
        if (b != (byte)'\n') {
            _bGotCR = false;
        }
        if (b == (byte)' ') {
            _bGotSpace = true;
        } else if (b == (byte)'\r') {
            _bGotCR = true;
            outputCRLF();
        } else if (b == (byte)'\n') {
            if (_bGotCR) {
                // do not output CR and LF
                _bGotCR = false;
            } else {
                outputCRLF();
            }
        } else if (b < 32 || b >= 127 || b == (byte)'=') {
            // binary
            output(b, true);
        } else {
            // just ascii data
            output(b, false);
        }
    }

    /**
     * Close this OutputStream and the OutputStream this stream wraps.
     * @exception java.io.IOException If an I/O error occurs.
     */
    public void close() throws IOException {
        out.close();
    }

    /**
     * An output routine.
     * @param[in] b byte to be written
     * @param[in] value true if hex encoding is required
     * @exception java.io.IOException If an I/O error occurs.
     */
    protected void output(int b, boolean value) throws IOException {

        if (value) {
            // A soft line break "=\r\n" is inserted when the next item would pass _bytesPerLine,
            // and the count restarts at that item's width. With 76, a count of 74 plus an encoded
            // byte gives 77, so the break comes first and the count becomes 3.
            if ((_count += 3) > _bytesPerLine) {
               out.write('=');
               out.write('\r');
               out.write('\n');
               _count = 3;
            }
            out.write('=');
            // High nibble, then low nibble. For 0xE9 this writes '=', HEX_CHARS[14], HEX_CHARS[9].
            out.write(IoConstants.HEX_CHARS[b >> 4]);
            out.write(IoConstants.HEX_CHARS[b & 0xf]);
        } else {
            if (++_count > _bytesPerLine) {
               out.write('=');
               out.write('\r');
               out.write('\n');
               _count = 1;
            }
            out.write(b);
        }
    }
    
    /**
     * Output a CRLF pair.
     * @exception java.io.IOException If an I/O error occurs.
     */
    private void outputCRLF() throws IOException {
        out.write('\r');
        out.write('\n');
        // A hard line break starts a new line, so the width count restarts.
        _count = 0;
    }

    /** Default bytes per line. */
    private static final int DEF_BYTES_PER_LINE = 76;

    /** Current character count. */
    private int _count;

    /** Maximum number of bytes per row. */
    private int _bytesPerLine;

    /** Flag indicating whether a space character has been encountered. */
    private boolean _bGotSpace;

    /** Flag indicating whether a carriage return character has been
        encountered. */
    private boolean _bGotCR;

}
