package com.ibm.workplace.util.io;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.lang.UProperty;
import com.ibm.icu.text.BreakIterator;
import com.ibm.workplace.util.build.Build;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

/**
 * Class for wrapping text at various character boundaries appropriate
 * to different character sets.
 * 
 */
public final class IntlLineWrapWriter extends FilterWriter {

  /**
   * Requested line lengths are capped at 72.
   */
  private static final int DEF_WORD_WRAP_LINE_LENGTH = 72;

  public static final int BY_CHARACTER = 0;

  public static final int BY_WIDTH = 1;

  /**
   * Maximum length allowed in the line before it is wrapped.
   */
  private int _maxLineLength;

  /**
   * Measurement algorithm for string wrapping.
   */
  private int _measurement;

  /**
   * Indicates if character-based wrapping is OK or not.
   */
  private boolean _forceWrapping;

  /**
   * Break iterator used to set line boundaries.
   */
  private BreakIterator _lineBreakIterator;

  /**
   * Break iterator used to set character boundaries.
   */
  private BreakIterator _charBreakIterator;

  /**
   * Length of the current line as defined by this wrapping writer.
   */
  private int _lineLength = 0;

  /**
   * Contents of the current line.
   */
  private StringBuffer _line;

  /**
   * Index into the string buffer up to which the line has already been
   * split at character boundaries.
   */
  private int _lastCharacterIndex = 0;
  
  /**
   * Constructs an instance of this writer to use the default maximum
   * line length and default measurement BY CHARACTER.
   */
  public IntlLineWrapWriter(Writer writer) {
    // The defaults are 72 columns, one column per character, forced wrapping and the default
    // locale.
    this(writer, DEF_WORD_WRAP_LINE_LENGTH, BY_CHARACTER, true, null);
  }

  /**
   * Constructs an instance of this writer to use the locale's
   * rules for word breaking and given measurement option.
   * @param writer Writer to which wrapped text will be written.
   * @param forceWrapping If false and a word can't be found then the
   * filter will not perform any character wrapping.
   */
  public IntlLineWrapWriter(Writer writer, int maxLineLength, int measurement,
          boolean forceWrapping) {
    this(writer, maxLineLength, measurement, forceWrapping, null);
  }

  /**
   * Constructs an instance of this writer to use the given locale's
   * rules for word breaking.
   * @param writer Writer to which wrapped text will be written.
   * @param maxLineLength Maximum length of a line.
   * @param measurement Indicates how the characters are measured
   * (BY_CHARACTER or BY_WIDTH).
   * @param forceWrapping If false and a word can't be found then the
   * filter will not perform any character wrapping.
   * @param locale Specifies the locale to use for determining where
   * characters may be broken.
   */
  public IntlLineWrapWriter(Writer writer, int maxLineLength, int measurement,
        boolean forceWrapping, Locale locale) {
    super(writer);
    // Any larger value is reduced to 72, so lines never wrap later than 72 columns.
    _maxLineLength = Math.min(maxLineLength, DEF_WORD_WRAP_LINE_LENGTH);
    // Will oversimplify the matter in case bad value for this is
    // passed.
    _measurement = measurement;
    // Any measurement other than BY_WIDTH counts every character as one column.
    _forceWrapping = forceWrapping; 
    if (locale == null) {
      locale = Locale.getDefault();
    }
    _lineBreakIterator = BreakIterator.getLineInstance(locale);
    _charBreakIterator = BreakIterator.getCharacterInstance(locale);
    _line = new StringBuffer(_maxLineLength);
  }

  public void close() throws IOException {
    flushCurrent();
    super.close();
  }

  public void flush() throws IOException {
    flushCurrent();
    super.flush();
  }

  public void write(char[] cbuf, int off, int len) throws IOException {
    int end = off + len;
    for (int i = off; i < end; i++) {
      write(cbuf[i]);
    }
  }

  public void write(int c) throws IOException {
    switch (c) {
      case '\r':
      case '\n':
        flushCurrent();
        // The pending text is written first, then the separator is passed through unchanged. A
        // CRLF pair writes both characters.
        out.write(c);
      break;
      default:
        appendCharacter((char) c);
        // Wrapping starts only after the length goes past the limit, so a line may fill exactly
        // _maxLineLength columns.
        if (_lineLength > _maxLineLength) {
          writeLineLength();
        }
      break;
    }
  }

  public void write(String str, int off, int len) throws IOException {
    int end = off + len;
    for (int i = off; i < end; i++) {
      write(str.charAt(i));
    }
  }

  public void write(char[] cbuf) throws IOException {
    write(cbuf, 0, cbuf.length);
  }

  public void write(String str) throws IOException {
    write(str, 0, str.length());
  }

  /**
   * Flush all pending characters so far.  This method should be
   * called when a newline character is encountered.
   */
  private void flushCurrent() throws IOException {
    out.write(_line.toString());
    resetLine("");
  }

  /**
   * This method is called when the line length has reached the
   * maximum limit of characters for this line.  It tries to do the
   * best that it can to reset the current to stretch between the
   * maximum limit.
   */
  private void writeLineLength() throws IOException {
    // Only text after _lastCharacterIndex is searched, because the part before it was already
    // split at character boundaries.
    String worker = _line.substring(_lastCharacterIndex);
    // Index of the last word boundary before the end of the line.
    int brkIndx = getIteratorIndex(_lineBreakIterator, worker);

    // A result of 0 means the only boundary is the start, as with one long word, so the split
    // falls back to character boundaries.
    if (brkIndx > 0) {
      if (_lastCharacterIndex > 0) {
        out.write(_line.substring(0, _lastCharacterIndex));
      }
      writeToStream(worker, brkIndx);
    }
    // Otherwise write whatever is left out, takes up entire line
    // anyway.
    else {
      // This will contain the index of the next character, which will
      // be added to the previously stream indicator's position.
      brkIndx = getIteratorIndex(_charBreakIterator, worker);

      // The offset is relative to worker, so it is added to the running index.
      _lastCharacterIndex += brkIndx;
      // Without forced wrapping, the text stays buffered and grows past the limit until a line
      // separator or flush.
      if (_forceWrapping) {
        writeToStream(_line.toString(), _lastCharacterIndex);
      }
    }
  }

  /**
   * Iterates through the supplied iterator and figures out the last
   * character to be included on the new line.
   * @param iter Break iterator.
   * @return Character's index at which line should be split -1 mean
   * none.
   */
  private int getIteratorIndex(BreakIterator iter, String str) {
    iter.setText(str);
    // This returns the last boundary strictly before the end. Example: "ab cd" has line boundaries
    // 0, 3 and 5, so the result is 3. If the only boundaries are the start and the end, the result
    // is 0.
    int brkIndx = iter.first();
    int indx = iter.next();

    // Advance to the last boundary that lies before the end of the
    // string.
    for (; indx < str.length() && brkIndx != -1; brkIndx = indx, indx = iter.next());
    return brkIndx;
  }

  /**
   * Writes the supplied string up to endIndex to the stream and keeps
   * the rest starting at endIndex as the start of the new line.
   * @param str Buffer.
   * @param endIndex Index in buffer where remaining text starts.
   */
  private void writeToStream(String str, int endIndex) throws IOException {
    out.write(str, 0, endIndex);
    // Since all we're doing here is char or word breaks, a plain
    // new-line character is written to the stream.
    out.write('\n');

    // The carried text is measured again, so _lineLength covers only the new line.
    resetLine(endIndex == str.length() ? "" : str.substring(endIndex));
  }

  private void resetLine(String remain) {
    _line.setLength(0);
    // Set the length of the line to be the number of remaining
    // characters
    _lineLength = 0;
    // New line not split at any character boundary yet.
    _lastCharacterIndex = 0;
    if (remain == null) {
      return;
    }
    for (int i = 0; i < remain.length(); i++) {
      appendCharacter(remain.charAt(i));
    }
  }

  private void appendCharacter(char ch) {
    _lineLength += getCharacterLength(ch);
    _line.append(ch);
  }

  private static int SINGLE_BYTE = 1;

  private static int DOUBLE_BYTE = 2;

  /**
   * Based on the measurement used, returns the number of column
   * widths for the given character.
   */
  private int getCharacterLength(char ch) {
    if (_measurement == BY_WIDTH) {
      // Fullwidth and wide characters take two columns, all others one.
      int width = UCharacter.getIntPropertyValue(ch, UProperty.EAST_ASIAN_WIDTH);
      if (width == UCharacter.EastAsianWidth.FULLWIDTH || width == UCharacter.EastAsianWidth.WIDE) {
        return DOUBLE_BYTE;
      }
    }
    return SINGLE_BYTE;
  }

  /**
   * Performs international word wrapping on the given string.
   */
  public static String intlLineWrapString(String str, int maxLineLength, int measurement,
          boolean forceWrapping, Locale locale) {
    try {
      StringWriter sw = new StringWriter();
      IntlLineWrapWriter ilww = new IntlLineWrapWriter(sw, maxLineLength, measurement, forceWrapping, locale);
      ilww.write(str);
      // Flushing writes the last partial line, which would otherwise stay buffered.
      ilww.flush();
      return sw.toString();
    }
    catch (IOException ioe) {
      // This should never happen
      if (Build.DEBUG) {
        ioe.printStackTrace();
      }
      // On failure the input is returned unwrapped.
      return str;
    }
  }
}
