package com.ibm.workplace.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This wrapper input stream limits the amount of bytes it will read. 
 */

public class LimitedInputStream extends FilterInputStream {
  
  /**
   * The allowed byte count to read from this stream.
   */
  private int _count;

  /**
   * The amount of bytes that have been read from this stream.
   */
  private int _readCount;
  
  /**
   * Creates a limited input stream from the given input stream. No
   * more than the given amount of bytes will be read from this
   * stream.
   * 
   * @param is Input stream.
   * @param count The amount of bytes allowed read from this
   * stream.
   */
  public LimitedInputStream(InputStream is, int count) {
    super(is);
    // A count of zero or less makes every read return -1 immediately.
    _count = count;
    _readCount = 0;
  }

  /**
   * <p>If count of byte is not exceeded, reads the next byte of data
   * from this input stream. The value byte is returned as an int in
   * the range 0 to 255. If no byte is available because count of
   * bytes allowed is reached, the value -1 is returned.</p>
   *
   * For further details,see Javadoc for InputStream.read
   */
  public int read() throws IOException {
    // Once the limit is reached, -1 is returned without touching the wrapped stream, so its
    // remaining bytes stay unread.
    if (_readCount >= _count) {
      return -1;
    }
    int next = super.read();
    _readCount++;
    return next;
  }


  /**
   * Reads up to len bytes of data from this input stream into an
   * array of bytes. If no more data can be read to the given limit
   * then the value -1 is returned; else, the number of bytes read is returned.
   *
   * For further details,see Javadoc for InputStream.read
   */
  public int read(byte[] b, int off, int len) throws IOException {
    if (_readCount >= _count) {
      return -1;
    }

    // The request is clamped to what the limit still allows. Example: count 10, 8 read, len 5
    // reads at most 2.
    int maxCount = _count - _readCount;
    if (maxCount < len) {
      len = maxCount;
    }
    
    int read = super.read(b, off, len);
    _readCount += read;
    return read; 
  }  
 
  /**
   * Reads some number of bytes from the input stream and stores them
   * into the buffer array b. If no more data can be read to the given
   * limit then the value -1 is returned; else, the number of bytes read is returned.
   *
   * For further details,see Javadoc for InputStream.read
   */
  public int read(byte[] b) throws IOException {
    if (_readCount >= _count) {
      return -1;
    }

    // FilterInputStream.read(byte[]) calls read(b, 0, b.length), so the clamp and the count above
    // apply here too.
    return super.read(b);
  }
}
