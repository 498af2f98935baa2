package com.ibm.workplace.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * This class implements a writer that translates its output into a
 * byte stream with the UTF-7 encoding rules.
 * 
 */
public class ImapUtf7Writer extends Writer {

  /**
   * Byte to Base64 translation table.
   */
  private static final String MODB64TBL = 
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+,";

  /**
   * Shift in character
   */
  private static final char SHIFT_IN = '&';

  /**
   * Shift out character
   */
  private static final char SHIFT_OUT = '-';

  /**
   * Boolean indicating whether the writer is in a shifted state or
   * is shifted out.
   */
  private boolean _shifted;

  /**
   * Character array used for buffering three character chunks for
   * encoding into base64.
   */
  private char[] _b64buf;

  /**
   * Length of the base 64 character buffer.
   */
  private int _b64buflen;

  /**
   * Output stream to which this writer writes its characters.
   */
  private OutputStream _out;
  
  /**
   * Constructs the writer to write IMAP UTF-7 encoded bytes to the
   * given output stream.
   */
  public ImapUtf7Writer(OutputStream out) {
    _out = out;
    _shifted = false;
    _b64buf = new char[3];
    _b64buflen = 0;
  }


  /**
   * Writes n characters to the stream of m bytes in IMAP UTF-7
   * encoding.
   * @param cbuf Characters to write
   * @param off Offset in buffer
   * @param len Number of characters to write
   * @exception IOException Problem writing to stream
   */
  public void write(char[] cbuf, int off, int len) throws IOException {
    int end = off + len;
    for (int i = off; i < end; i++) {
      // Printable ASCII other than '&' is written as is. Everything else, including CR, LF and
      // other control characters, goes through base64.
      if (needEncode(cbuf[i])) {
        if (!_shifted) {
          _out.write(SHIFT_IN);
          // A literal '&' is written as "&-" and does not start a shifted run.
          if (cbuf[i] == SHIFT_IN) {
            _out.write(SHIFT_OUT);
          }
          else {
            _shifted = true;
            writeBase64Fragment(cbuf[i]);
          }
        }
        else {
          writeBase64Fragment(cbuf[i]);
        }
      }
      else {
        if (_shifted) {
          // Leaving a run flushes the buffered characters and writes '-' before the plain byte.
          flushBase64Fragment(true);
        }
        // needEncode has already limited this character to 0x20-0x7f, so the byte cast loses
        // nothing.
        _out.write((byte) cbuf[i]);
      }
    }
  }

  /**
   * Forwards the flush call to the underlying stream.
   * @exception IOException Thrown by the underlying stream.
   */
  public void flush() throws IOException {
    _out.flush();
  }

  /**
   * Flushes any pending partial base64 bytes and appropriate end of
   * state markers to the underlying stream.
   * @exception IOException Thrown if problem occurs flushing internal
   * buffer to underlying stream.
   */
  public void close() throws IOException {
    // The pending characters are flushed and an open run is closed with '-' before the stream is
    // closed.
    flushBase64Fragment(true);
    if (_shifted) {
      _out.write(SHIFT_OUT);
      _shifted = false;
    }
    // Closes underlying stream as well
    _out.flush();
    _out.close();
  }

  /**
   * Returns whether the given character must be encoded when writing
   * to a UTF-7 stream.
   */
  private boolean needEncode(char ch) {
    // Any Ascii char in range from space to DEL except the shift in
    // character is written directly
    if (ch <= 0x7f && ch >= ' ' && ch != SHIFT_IN) {
      return false;
    }

    return true;
  }

  /**
   * Buffers characters sent to be written and flushes them when a
   * chunk of three is buffered.
   * @param ch Character buffer.
   */
  private void writeBase64Fragment(char ch) throws IOException {
    // Three characters make six bytes, which is exactly two 3-byte groups. Because of this, the
    // digits of one chunk never share bits with the next.
    _b64buf[_b64buflen++] = ch;
    if (_b64buflen >= 3) {
      flushBase64Fragment(false);
    }
  }

  /**
   * Writes the buffered characters into the underlying output stream
   * if any have been buffered since the first shift.
   * @param shift If true, this method writes the dynamic shift out
   * sequence.  If false, this method just flushes what's currently in
   * the buffer.
   */
  private void flushBase64Fragment(boolean shift) throws IOException {
    byte[] b;
    if (_b64buflen > 0) {
      b = new byte[6];
      for (int i = 0; i < _b64buflen; i++) {
        // Each character is stored as two bytes, high byte first.
        b[i*2] = (byte) (_b64buf[i] >>> 8);
        b[i*2+1] = (byte) (_b64buf[i] & 0xff);
      }

      // nbytes is 2, 4 or 6. These give 3 digits, 4+2 digits or 4+4 digits, with no '=' padding
      // and the unused low bits of the last digit set to zero.
      int nbytes = _b64buflen*2;
      // Write a batch of three 8-bit bytes into four 6-bit digits
      int base = 0;
      while (nbytes > 0) {
        switch (nbytes) {
          case 1:
            // The masks remove the sign extension of the byte. Example: U+00E9 gives bytes 00 E9,
            // and these encode as "AOk".
            _out.write(getBase64((b[base] >>> 2) & 0x3f));
            _out.write(getBase64((b[base] << 4) & 0x30));
            break;
          case 2:
            _out.write(getBase64((b[base] >>> 2) & 0x3f));
            _out.write(getBase64(((b[base] << 4) & 0x30) + ((b[base+1] >>> 4) & 0xf)));
            _out.write(getBase64(((b[base+1] << 2) & 0x3c)));
            break;
          default:
            _out.write(getBase64((b[base] >>> 2) & 0x3f));
            _out.write(getBase64(((b[base] << 4) & 0x30) + ((b[base+1] >>> 4) & 0xf)));
            _out.write(getBase64(((b[base+1] << 2) & 0x3c) + ((b[base+2] >>> 6) & 3)));
            _out.write(getBase64(b[base+2] & 0x3f));
            break;
        }
        base += 3;
        nbytes -= 3;
      }
      _b64buflen = 0;
    }
    if (_shifted && shift) {
      _out.write(SHIFT_OUT);
      _shifted = false;
    }
  }

  /**
   * Returns the 6-bit number at the specified index as a base64 digit
   * according to the IMAP conventions.
   */
  private int getBase64(int b) {
    // The callers' masks keep b within 0-63.
    return MODB64TBL.charAt(b);
  }


  /**
   * Converts the supplied string into UTF-7 IMAP.
   */
  public static String convert(String str) {
    try {
      ByteArrayOutputStream bo = new ByteArrayOutputStream();
      ImapUtf7Writer utfw = new ImapUtf7Writer(bo);
      utfw.write(str);
      utfw.close();
      // Only ASCII bytes are written, so the default charset decodes them one to one.
      return bo.toString();
    }
    catch (IOException ioe) {
      // This will only be thrown if there was a problem with one of
      // the streams used.  Since only an in-memory stream is written
      // to, this should never happen.  We just return the original
      // string if it happens to happen.
      return str;
    }
  }
}
