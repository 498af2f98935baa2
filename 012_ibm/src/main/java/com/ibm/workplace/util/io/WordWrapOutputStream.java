package com.ibm.workplace.util.io;

import com.ibm.workplace.util.ByteString;

import java.io.IOException;

/**
 * An output stream that word wraps line output so that no line length exceeds a specified size greater than 0 (default
 * of 72 bytes) when words are not longer than the specified line length. White space on long lines appearing in
 * succession in the input stream is removed. <br>
 */
public final class WordWrapOutputStream extends LineWrapOutputStream {

	public static final int DEF_WORD_WRAP_LINE_LENGTH = 72;

	/**
	 * Construct a word-wrap output stream. Apply default line- length to words using DEF_WORD_WRAP_LINE_LENGTH.
	 * 
	 * @param[in] out the OutputStream to receive the newline filtered data
	 */
	public WordWrapOutputStream(CRLFOutputStream out) {
		this(out, DEF_WORD_WRAP_LINE_LENGTH);
	}

	/**
	 * Construct a word-wrap output stream. Use the specified length to wrap lines.
	 * 
	 * @param[in] out the OutputStream to receive the newline filtered data
	 * @param[in] maxLineLength the maximum number of bytes per line.
	 */
	public WordWrapOutputStream(CRLFOutputStream out, int maxLineLength) {
		super(out, maxLineLength);
	}

	/**
	 * Flush out line passed in.
	 * 
	 * @param[in] lineDelim next delimiter to output.
	 * @param[in] overflow true if this is a long line that needs to attempt to word wrap on a space.
	 */
	public void flushLine(byte lineDelim, boolean overflow) throws IOException {
		ByteString line = getLine();

		// An empty line writes nothing, not even lineDelim.
		if (line.length() > 0) {
			if (overflow) {
				// The line breaks at its last space, and that space is dropped. The rest stays in
				// the line for the next flush. For "hello world foo" this writes "hello world" and
				// keeps "foo".
				int spaceLoc = line.lastIndexOf((byte) ' ');
				// Can't break on either word-boundary or begin with a space
				if (spaceLoc > 0) {
					// Output the line up to the last space
					out.write(line.getBytes(), 0, spaceLoc);
					// Index spaceLoc is guaranteed to be at a space.
					line.remove(0, spaceLoc + 1);
				} else {
					// Not white space, just output line as is.
					out.write(line.getBytes(), 0, line.length());
					// With no usable space the whole line is written, so a word longer than the
					// limit passes through unbroken.
					line.reset();
				}
			} else {
				// Not too long, so just output.
				out.write(line.getBytes(), 0, line.length());
				line.reset();
			}
			// Output the delimiter.
			out.write(lineDelim);
		}
	}

}
