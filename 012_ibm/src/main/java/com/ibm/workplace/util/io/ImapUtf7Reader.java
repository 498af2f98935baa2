package com.ibm.workplace.util.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * This class is a Reader wrapper that decodes characters converted
 * according to the UTF-7 rules applicable to IMAP protocol.
 * 
 */

public class ImapUtf7Reader extends Reader {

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
   * Fallback character.  Used when the bytes present in the byte
   * stream can't be mapped into a character.
   */
  private static final char FALLBACK = '?';

  /**
   * State constants
   */
  private static final int SOUT = 0;
  /**
   * States: SOUT goes to SIN on '&'. SIN gives a literal '&' on '-' or takes the first digit and
   * moves to B64_2. Digits then cycle B64_2, B64_3, B64_4, B64_1. A '-' in any base64 state
   * returns to SOUT.
   */
  private static final int SIN = 1;
  private static final int B64_1 = 2;
  private static final int B64_2 = 3;
  private static final int B64_3 = 4;
  private static final int B64_4 = 5;

  /**
   * Current state.
   */
  private int _state = SOUT;

  /**
   * Previous partial byte value.
   */
  private int _prev = -1;

  /**
   * Previous base64 value
   */
  private int _prevB64;

  /**
   * Underlying input stream.
   */
  private InputStream _in;
  
  /**
   * Constructs the stream and marks that the reading stream hasn't
   * been encountered a shift in state yet.
   */
  public ImapUtf7Reader(InputStream in) {
    _in = in;
  }

  /**
   * Read the requested amount of bytes from the stream and do
   * the UTF-7 operation on the regular chars.
   * @param cbuf Buffer where chars read will be placed
   * @param off Character offset for buffer
   * @param len Maximum chars to read
   */
  public int read(char[] cbuf, int off, int len) throws IOException {
    int ch;
    int nchars = 0;
    while (nchars < len) {
      ch = readChar();
      if (ch >= 0) {
        // A negative value from readChar means end of stream.
        cbuf[off+nchars] = (char) ch;
        nchars++;
      }
      else {
        // Do -1 if there was no work to do on the buffer
        if (nchars == 0) {
          // Per the Reader contract, -1 is returned only when no character was read.
          nchars = -1;
        }
        break;
      }
    }
    return nchars;
  }

  /**
   * Closes the underlying input stream.
   */
  public void close() throws IOException {
    _in.close();
  }

  /**
   * This method reads a character from the input source.  The
   * character may be encoded using the shifting sequence that is
   * indicated by the SHIFT_IN and SHIFT_OUT characters.
   * @return -1 to indicate EOF otherwise the code point.
   */
  private int readChar() throws IOException {
    int b;
    int ch = -1;
    int byteVal;
    boolean next = true;
    while (next) {
      b = _in.read();

      // Check for EOS
      if (b < 0) {
        // End of stream inside a base64 run returns -1, and a half-built character held in _prev
        // is dropped.
        break;
      }

      switch (_state) {
        case SOUT: {
          if (b == SHIFT_IN) {
            _state = SIN;
          }
          else {
            // Outside a shift, each byte is passed through as its 8-bit value.
            ch = (char) b;
            next = false;
          }
        }
        break;
        // Right after the shift in character.  A minus here stands
        // for a literal shift in character; anything else starts the
        // base64 sequence.
        case SIN: {
          if (b == SHIFT_OUT) {
            ch = SHIFT_IN;
            _state = SOUT;
            next = false;
          }
          else {
            // A new run starts with no pending high byte.
            _prev = -1;
            _prevB64 = base64Value((char) b);
            _state = B64_2;
          }
        }
        break;
        case B64_1: {
          if (b == SHIFT_OUT) {
            _state = SOUT;
          }
          else {
            _prevB64 = base64Value((char) b);
            _state = B64_2;
          }
        }
        break;
        case B64_2: {
          if (b == SHIFT_OUT) {
            _state = SOUT;
          }
          else {
            byteVal = base64Value((char) b);
            // The first byte comes from six bits of the previous digit plus the top two of this
            // one. Example "&AOk-": A=0, O=14 gives byte 0x00, which is held in _prev.
            byteVal = ((_prevB64 << 2) & 0xfc) + ((byteVal >>> 4) & 0x3);
            // Two decoded bytes make one UTF-16 unit, high byte first.
            if (_prev >= 0) {
              ch = ((_prev << 8) & 0xff00) + (byteVal & 0xff);
              next = false;
              // Prev value is consumed with it being part of the
              // above word
              _prev = -1;
            }
            else {
              _prev = byteVal;
            }
            _prevB64 = base64Value((char) b);
            _state = B64_3;
          }
        }
        break;
        case B64_3: {
          if (b == SHIFT_OUT) {
            _state = SOUT;
          }
          else {
            byteVal = base64Value((char) b);
            // Continuing "&AOk-": ((14<<4)&0xf0)+(36>>>2)=0xE9, and with _prev 0x00 this gives
            // U+00E9.
            byteVal = ((_prevB64 << 4) & 0xf0) + ((byteVal >>> 2) & 0xf);
            if (_prev >= 0) {
              ch = ((_prev << 8) & 0xff00) + (byteVal & 0xff);
              next = false;
              // Prev value is consumed with it being part of the
              // above word
              _prev = -1;
            }
            else {
              _prev = byteVal;
            }
            _prevB64 = base64Value((char) b);
            _state = B64_4;
          }
        }
        break;
        case B64_4: {
          if (b == SHIFT_OUT) {
            _state = SOUT;
          }
          else {
            byteVal = base64Value((char) b);
            // The third byte is the low two bits of the previous digit plus all six of this one.
            byteVal = ((_prevB64 << 6) & 0xc0) + (byteVal & 0x3f);
            if (_prev >= 0) {
              ch = ((_prev << 8) & 0xff00) + (byteVal & 0xff);
              next = false;
              // Prev value is consumed with it being part of the
              // above word
              _prev = -1;
            }
            else {
              _prev = byteVal;
            }
            // Four digits give three bytes. A character can straddle two groups, so _prev is kept
            // across groups.
            _state = B64_1;
          }
          // No bits carry past the fourth digit. This also runs when '-' ends the run.
          _prevB64 = 0;
        }
      }
    }

    return ch;
  }

  /**
   * Returns the index of the specified character in the modified
   * base64 table.  Used for character decoding.
   */
  private int base64Value(int b64) {
    int val = MODB64TBL.indexOf((char) b64);
    if (val < 0) {
      // Characters outside the table decode as 0 instead of failing.
      val = 0;
    }
    return val;
  }

  /**
   * Converts the supplied IMAP UTF-7 string into a more standard
   * interpretation.
   */
  public static String convert(String imapUtf7) {
    String out;

    try {
      // The input is turned into bytes with the platform default charset, one byte per character
      // for ASCII input.
      ByteArrayInputStream bi = new ByteArrayInputStream(imapUtf7.getBytes());
      ImapUtf7Reader utfr = new ImapUtf7Reader(bi);
      char[] readBuffer = new char[128];
      StringBuffer sb = new StringBuffer();
  
      int readlen;
      while (true) {
        readlen = utfr.read(readBuffer, 0, readBuffer.length);
        if (readlen < 0) {
          break;
        }
        sb.append(readBuffer, 0, readlen);
      }
      out = sb.toString();
    }
    catch (IOException ioe) {
      // This is extremely unlikely since we're only reading from an
      // in-memory stream
      out = imapUtf7;
    }
    return out;
  }
}
