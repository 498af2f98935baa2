package com.ibm.workplace.util.io;

import com.ibm.workplace.util.Assert;
import com.ibm.workplace.util.ByteString;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This filter stream limits the amount of characters written to a new
 * line.
 * 
 */
public class LineWrapOutputStream extends FilterOutputStream {

  /**
   * Maximum number of characters in a line.
   */
  private int _maxLineLength;

  /**
   * Buffer for holding bytes until a line separator is encountered
   * or max column width has been reached.
   */
  private ByteString _line;

  /**
   * Constructs the line wrapping stream to write to the specified
   * underlying stream and restrict lines to be a maximum of the
   * specified length
   * @param out Stream to pass bytes to.
   * @param maxLineLength Maximum length of a line
   */
  public LineWrapOutputStream(OutputStream out, int maxLineLength) {
    super(out);
    Assert.it(out != null, "Stream has to be non-null");
    Assert.it(maxLineLength > 0, "Line length has to be non-zero");
    // This avoids wrapping twice when the stream is already a CRLFOutputStream.
    if (!(out instanceof CRLFOutputStream)) {
      this.out = new CRLFOutputStream(out);
    }
    // Any length above 998 is reduced to 998.
    _maxLineLength = Math.min(998, maxLineLength);
    _line = ByteString.newString(maxLineLength);
  }

  /**
   * Constructs the line wrapping stream to write to the specified
   * stream and restrict lines to be a maximum of the default
   * length
   * @param out Stream to wrap
   */
  public LineWrapOutputStream(OutputStream out) {
    this(out, 998);
  }

  public void write(int ch) throws IOException {
    switch (ch) {
    case '\r':
    case '\n':
      // Each CR or LF flushes the line and passes through as is. With CRLF, the LF comes after an
      // empty flush.
      flushLine((byte) ch, false);
      break;
    default:
      // The check runs before appending, so a line holds at most _maxLineLength bytes. Example:
      // with 20, the 21st byte goes after an inserted '\n'.
      if (_line.length() >= _maxLineLength) {
        flushLine((byte) '\n', true);
      }
      _line.append((byte) ch);
      break;
    }
  }

  public void write(byte[] b) throws IOException {
    // Call current call's write.
    write(b, 0, b.length);
  }

  public void write(byte[] b, int off, int len) throws IOException {
    int ch;
    len += off;

    for (int i = off; i < len; i++) {
      // Bytes of 0x80 and above become negative ints here. They never match CR or LF, and the
      // append casts them back unchanged.
      ch = b[i];
      switch (ch) {
        case '\r':
        case '\n':
          flushLine((byte) ch, false);
        break;
        default:
          if (_line.length() >= _maxLineLength) {
            flushLine((byte) '\n', true);
          }
          _line.append((byte) ch);
        break;
      }
    }
  }

  /**
   * Write content in line buffer to the underlying stream and starts
   * over with an empty line buffer.
   * @param overflow Indicates if the line currently being flushed had
   *                 too many characters when it was flushed.
   */
  public void flushLine(byte lineDelim, boolean overflow) throws IOException {

    if (_line.length() > 0) {
      out.write(_line.getBytes(), 0, _line.length());
      _line.reset();
    }

    out.write(lineDelim);
  }

  public void flush() throws IOException {

    // Do what super class would've done for us and write the stuff
    // that's in byte buffer.
    if (_line.length() > 0) {
      // The partial line is written without a delimiter, so later bytes continue the same output
      // line.
      out.write(_line.getBytes(), 0, _line.length());
      _line.reset();
    }
    super.flush();
  }

  protected ByteString getLine() {
    return _line;
  }

  public static void main(String[] args) throws Exception {
    // The sample is longer than 20 bytes, so it wraps at 20.
    String line = "This is a line that is definitely longer than 20 chars.  Let's see it wrap!)";
    LineWrapOutputStream lwos = new LineWrapOutputStream(System.out, 20);
    lwos.write(line.getBytes());
    lwos.flush();
    lwos.close();
  }
}
