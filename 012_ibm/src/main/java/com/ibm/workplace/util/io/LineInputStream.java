package com.ibm.workplace.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * 
 *         This class is like a BufferedReader except that
 *         line separators are preserved.
 */
public class LineInputStream extends FilterInputStream {

  /**
   * LineTooLongException is thrown when an
   * attempt to read a line exceeds the maximum
   * length the code can handle.
   *
   */
  public static class LineTooLongException extends IOException {
    private LineTooLongException() {
    }
  }
  
  /**
   * This buffer is used when we're forced to reallocate in
   * order to preserve the data.  The assumption is that
   * we will use this much next.
   */
  private char[] _line;

  /**
   * The current size assumed for the line.
   */
  private int _size;
  

  /**
   * Construct a 'LineInputStream'
   */
  public LineInputStream(InputStream in) {
    // The line buffer starts at 80 chars.
    this(in, 80);
  }


  /**
   * Construct a 'LineInputStream' with a specified 
   * starting size.
   */
  public LineInputStream(InputStream in, int size) {
    super(in);
    _line = new char[size];
    _size = size;
  }
  
  /**
   * Read an entire line from the input stream.
   * Perform no translation (CR/LF/EOL) on any
   * of the input.
   *
   * The line buffer grows as needed.
   */
  public String readLine()
    throws IOException {
    // The buffer is kept in _line between calls, so after one long line, later lines reuse the
    // larger array.
    char[] chars = _line;    
    int len = chars.length;
    int pos = 0;
    // Each byte becomes one char with no charset decoding, giving values 0-255.
    int ch = in.read();

    // CR, LF and CRLF all end the line and are left out of the returned string.
    while ((ch != -1) && (ch != '\n')) {

      // consume this.
      if (ch != '\r') {

        // len counts the free slots left in chars.
        if (--len < 0) {

          // OK, the buffer is full at the
          // new size and we still need more.
          // Grow it again.
          chars = new char[pos + _line.length];
          len = chars.length - pos - 1;
          System.arraycopy(_line, 0, chars, 0, len+1);
          _line = chars;
        }

        // store the next char
        chars[pos] = (char) ch;

        // increment these to satisfy
        // while loop.
        pos++;
        ch = in.read();

      } else {

        // look at next char.
        // If it isn't '\n' then
        // put it back.
        int peek = in.read();

        // A lone CR ends the line, and the byte after it is pushed back so the next line starts
        // with it.
        if (peek != '\n' && peek != -1) {
          
          // The stream might not support pushback
          if (!(in instanceof PushbackInputStream)) {
            in = new PushbackInputStream(in);
          }
          ((PushbackInputStream) in).unread(peek);
        }

        // There might be more work available but
        // this is the end of this "line".
        break;
      }
    }

    // deal with the tail cases and be done.
    if ((ch == -1) && (pos == 0)) {
      // null is returned only at end of stream with nothing read. An empty line returns "".
      return null;
    }

    return new String(chars, 0, pos);
  }


  /**
   * readLineAsBytes is a simple method to read a
   * line from a stream.  It doesn't perform any
   * conversions on the input.  The line terminators
   * (\r\n or \n) are consumed and not stored in the
   * line buffer.  The return value is the length of
   * the line (ie. the number of bytes placed in the
   * line buffer.)  If the buffer runs out of space,
   * we continue to read the bytes of the line but
   * do not store them.
   * <p>
   * @param line The storage for the next line.
   *
   * @return The length of the line or -1 at EOF.
   */

  public int readLineAsBytes(byte[] line)
    throws IOException {

    int ch;
    int count = 0;
    boolean crSeen = false;
    final int max = line.length;

    while ((ch = in.read()) != -1) {

      // A CR is never stored. A lone CR is dropped, and "\r\r\n" still ends the line.
      if (ch == '\r') {

        // we want to consume this.
        crSeen = true;
        continue;
      } 

      if (crSeen) {
        
        if (ch == '\n') {
          break;
        }

        // A carriage return not followed by a
        // line feed doesn't end the line.
        crSeen = false;
      } else {

        if (ch == '\n') {
          break;
        }
      }

      // Bytes beyond the buffer are read and dropped, so a truncated line returns line.length.
      if (count < max) {

        // consume this.
        line[count] = (byte) ch;
        count++;
      }
    }   

    // Return the length of the line
    // just read or -1 if we didn't get
    // anything and EOF was found.
    return count > 0 ? count : ((ch == -1) ? -1 : 0);
  }
}
