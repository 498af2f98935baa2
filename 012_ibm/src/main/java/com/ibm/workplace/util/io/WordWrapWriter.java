package com.ibm.workplace.util.io;

import com.ibm.workplace.util.build.Build;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Wrap lines based upon the last space in a line not counting the line terminator (\r, \n or
 * \r\n. If there is no space within the line then this class behaves like
 * {@link LineWrapWriter LineWrapWriter}.
 * 
 */
public class WordWrapWriter extends LineWrapWriter {
	/** The default line length for word wrapping. */
	public static final int DEF_WORD_WRAP_LINE_LENGTH = 72;

	/**
	 * Construct a new wrapping writer with the default line length.
	 * 
	 * @param out
	 *            Write the wrapped lines to this writer.
	 */
	public WordWrapWriter(Writer out) {
		this(out, DEF_WORD_WRAP_LINE_LENGTH);
	}

	/**
	 * Construct a new wrapping writer.
	 * 
	 * @param out
	 *            Write the wrapped lines to this writer.
	 * @param maxLineLength
	 *            The maximum length of any line.
	 */
	public WordWrapWriter(Writer out, int maxLineLength) {
		super(out, maxLineLength);
	}

	/**
	 * Flush the current content of the line buffer. If the current contents is an overflow buffer
	 * then try to find a word break (denoted by an ASCII space).
	 * 
	 * @param lineDelim
	 *            Insert this line delimiter after the line.
	 * @param overflow
	 *            The current line buffer is an overflow buffer.
	 * @exception java.io.IOException
	 *                Error in write.
	 */
	public void flushLine(char lineDelim, boolean overflow) throws IOException {
		StringBuffer line = getLine();
		String lineStr = line.toString();
		if (line.length() > 0) {
			if (overflow) {
				// A break is only searched for when the line overflowed; a line ended by a
				// delimiter is written whole.
				int spaceLoc = lineStr.lastIndexOf(' ');
				// A space at index 0 counts as no break, so the whole buffer is written as in
				// LineWrapWriter.
				if (spaceLoc > 0) {
					// The space itself is dropped and the text after it stays buffered to start
					// the next line. For example, buffer "ab cd ef" writes "ab cd" and keeps "ef".
					out.write(lineStr, 0, spaceLoc);
					line.setLength(0);
					line.append(lineStr.substring(spaceLoc + 1));
				} else {
					out.write(lineStr);
					line.setLength(0);
				}
			} else {
				out.write(line.toString());
				line.setLength(0);
			}
		}
		// The delimiter is written even when the buffer is empty, so blank lines are kept.
		out.write(lineDelim);
	}

	/**
	 * Word wrap the given string at the desired line length.
	 * 
	 * @param str
	 *            Word wrap this string.
	 * @param maxLineLength
	 *            Always try to have at most this maximum length for all of the lines.
	 * @return The word wrapped string.
	 */
	public static String wordWrapString(String str, int maxLineLength) {
		try {
			StringWriter sw = new StringWriter();
			WordWrapWriter www = new WordWrapWriter(sw, maxLineLength);
			www.write(str);
			www.flush();
			return sw.toString();
		} catch (IOException ioe) {
			if (Build.DEBUG)
				ioe.printStackTrace();
			// On a write failure the input is returned unwrapped.
			return str;
		}
	}
}
