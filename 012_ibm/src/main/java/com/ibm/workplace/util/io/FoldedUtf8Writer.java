package com.ibm.workplace.util.io;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * This writer implements a line folding writer.
 * 
 */
public class FoldedUtf8Writer extends Writer {

  /**
   * Folded lines are at most 75 UTF-8 bytes unless another limit is given; CRLF is not counted.
   */
  private static final int DEFAULT_LINE_LENGTH = 75;

  private static final char DEFAULT_FOLDING_CHAR = ' ';

  private static final String CRLF = "\r\n";

  /**
   * Maximum allowed UTF-8 bytes in a line.
   */
  private int _maxLineLength = DEFAULT_LINE_LENGTH;

  /**
   * Character used to indicate folding in line continuation.
   */
  private char _foldingChar = DEFAULT_FOLDING_CHAR;

  /**
   * UTF-8 byte count of the line that is currently being buffered.
   */
  private int _totalLineLength = 0;

  /**
   * Line buffer.
   */
  private StringBuffer _line = new StringBuffer();

  /**
   * Writer to be used for writing folded lines.
   */
  private Writer _out;

  /**
   * Constructs an instance of this writer for the given writer to use
   * the default folding options.
   * @param out The output writer.
   */
  public FoldedUtf8Writer(Writer out) {
    _out = out;
  }

  /**
   * Construct this writer with the maximum value a line shall reach.
   * Once a character exceeds this value, it will not be added to the
   * current line and is instead written in the next line.  The folding
   * character is the character that will be prepended to the next line
   * to indicate a folding was made.
   * @param out The output writer used to write lines read by this
   * wrapping writer.
   * @param maxLineLength The maximum length of lines.
   * @param foldingChar The character that will be prepended to all line(s)
   * after the first one.
   */
  public FoldedUtf8Writer(Writer out, int maxLineLength, char foldingChar) {
    this(out);
    _maxLineLength = maxLineLength;
    _foldingChar = foldingChar;
  }

  /**
   * Write specified character array to the underlying stream.
   * @param c Character array.
   * @param off Offset.
   * @param len Length of chars written.
   * @exception IOException Thrown if an error occurs on the stream.
   */
  public void write(char[] c, int off, int len) throws IOException {
    char ch;
    // From here on len is the end index, so the loop covers off through off+len-1.
    len += off;

    for (int i = off; i < len; i++) {
      ch = c[i];
      switch(ch) {
        case '\r':
        case '\n':
          // CR and LF each end the line, but an empty line writes nothing, so a CRLF pair gives
          // one CRLF and blank lines are dropped.
          flushLine(false);
        break;
        default:
          int utf8Bytes = getUtf8Length(ch);
          // This current character will cause the line to be beyond
          // the maximum allowed length
          if (_totalLineLength + utf8Bytes > _maxLineLength) {
            flushLine(true);
          }
          _line.append(ch);
          _totalLineLength += utf8Bytes;
        break;
      }
    }
  }



  /**
   * Write content in line buffer to the outgoing stream.
   * @param overflow Indicates if the line currently being flushed had
   * reached the maximum length, in which case the next line starts
   * with the folding character.
   */
  public void flushLine(boolean overflow) throws IOException {
    // The count tells an empty line, as flush() empties the buffer in mid-line.
    if (_totalLineLength > 0) {
      if (overflow) {
        _out.write(_line.toString());
        _out.write(CRLF);
        resetBuffer();
        // The folding character begins the next line and counts towards its length.
        _line.append(_foldingChar);
        _totalLineLength = getUtf8Length(_foldingChar);
      }
      else {
        _out.write(_line.toString());
        resetBuffer();
        _out.write(CRLF);
      }
    }
  }

  /**
   * Computes the length that this character will have when encoded in
   * UTF-8.
   */
  private int getUtf8Length(char c) {
    int ret = 4;

    // A surrogate pair takes four bytes, all counted on its first half, so a fold never falls
    // between the two halves.
    if (c <= (char) 127) {
      ret = 1;
    }
    else if (c <= (char) 0x7ff) {
      ret = 2;
    }
    else if (Character.isLowSurrogate(c)) {
      ret = 0;
    }
    else if (!Character.isHighSurrogate(c)) {
      ret = 3;
    }

    return ret;
  }

  /**
   * Resets line buffer length to zero and resets total line length to
   * be zero.
   */
  private void resetBuffer() {
    _line.setLength(0);
    _totalLineLength = 0;
  }

  /**
   * Flush any buffered characters and set the buffer pointer to zero.
   * @exception IOException Thrown if I/O problem occurs writing
   * underlying stream.
   */
  public void flush() throws IOException {
    // The partial line is written without CRLF, so later writes continue the same output line.
    if (_line.length() > 0) {
      _out.write(_line.toString());
      _line.setLength(0);
    }
    _out.flush();
  }

  /**
   * Flushes contents of the writer to the underlying stream and
   * closes that stream.
   */
  public void close() throws IOException {
    // Ending the pending line with CRLF before the close means the last line is terminated.
    flushLine(false);
    _out.close();
  }

  /**
   * Test driver.
   */
  public static void main(String[] args) {
    // The sample has one non-ASCII character and one embedded newline.
    String s = "\u0130 828007492374 234\n92834 2 398472 3492834 2  4982374 2  4792384  2984 2938 74 298374l" +
               "kjlkjlkjlkjlkjljlkjljljlkjlj928374";
    FoldedUtf8Writer fw = new FoldedUtf8Writer(new OutputStreamWriter(System.out));
    PrintWriter pw = new PrintWriter(fw);
    pw.print(s);
    pw.flush();
    pw.close();
  }
}
