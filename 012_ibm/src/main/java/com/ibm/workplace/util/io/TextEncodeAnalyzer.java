package com.ibm.workplace.util.io;

import com.ibm.workplace.util.EnumClass;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An <code>OutputStream</code> that examines the content that is
 * send to it to determine what type of text encoding is required
 * for the content. It never writes data anywhere, it only looks
 * at the data that is sent to it and than sets the encoding type.
 */
public class TextEncodeAnalyzer extends OutputStream {

	
    /** Encoding type has not been determined. */
    public static final Type UNKNOWN = Type.get("Unknown");

    /** Content consists of all 7-bit ASCII characters. */
    public static final Type ALL_ASCII = Type.get("All");

    /** Majority of content is 7-bit ASCII characters. */
    public static final Type MAJORITY_ASCII = Type.get("Majority");

    /** Minority of content is 7-bit ASCII characters. */
    public static final Type MINORITY_ASCII = Type.get("Minority");
	
	
    /** Size of the blocks read when analyzing a stream. */
    private static final int BLOCK_SIZE = 4096;

    /** True if the stream should throw an exception 
	    upon detecting a non-ascii char. */
    private boolean _breakOnNonAscii = false;

    /** Current count of ASCII characters. */
    private int _asciiCount = 0;

    /** Current count of non-ASCII characters. */
    private int _nonAsciiCount = 0;

    /**
     * This stays UNKNOWN unless break-on-non-ASCII mode stops at a non-ASCII byte. In that case
     * getType reports MINORITY_ASCII whatever the counts are.
     */
    private Type _ret=UNKNOWN;
	private int  _lineLen=0;
	private boolean _bHasLongLines=false;
	
    /**
     * Creates a new Analyzer without any initialized variables.
     *
     * @param[in] breakOnNonAscii true means to throw an exception
     *      on non-7 bit ascii data send to this stream
     */
    public TextEncodeAnalyzer(boolean breakOnNonAscii) {
        _breakOnNonAscii = breakOnNonAscii;
    }

    /**
     * Write a byte to this output stream.
     *
     * @param[in] ch byte to write
     * @exception IOException If an I/O error occurs.
     */
    public void write(int ch) throws IOException {
        checkByte(ch);
    }

    /**
     * Write an array of bytes to this output stream.
     *
     * @exception IOException If an I/O error occurs.
     */
    public void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    /**
     * Writes the specified length of the specified string to this output stream,
     * starting at the given offset.
     *
     * @param[in] offset starting offset into byte array
     * @param[in] length number of bytes to write
     * @param[in] bytes byte array
     * @exception IOException If an I/O error occurs.
     */
    public void write(byte[] bytes, int offset, int length) throws IOException {
		length += offset;
        for (int i = offset; i < length; i++) {
            checkByte(bytes[i]);
        }
    }

	/**
	 * Examine the byte passed in an increment the current counts.
	 * 
	 * @param ch byte to examine
	 * @throws IOException thrown if in the break on non-ascii mode, 
	 *    an EOFException is thrown when a non-ascii character is found.
	 */
	private final void checkByte(int ch) throws IOException {
		// Array bytes are signed; masking to 0..255 lets the > 127 test catch them.
		ch &= 0xff;
		
		if (ch==(byte)'\r'|| ch==(byte)'\n') {
			_lineLen=0;
		} else {
			_lineLen++;
			// longer than the maximum line length for 7 bit data
			if (_lineLen>998) {
				// The flag is never cleared, so one line over 998 bytes marks the whole content.
				_bHasLongLines = true;
			}
		}
		if (ch > 127) {
			_nonAsciiCount++;
			if (_breakOnNonAscii) {
				_ret = MINORITY_ASCII;
				// EOFException only ends the analysis early. analyze() catches it and then reads
				// the type.
				throw new EOFException();
			}
		} else {
			_asciiCount++;
		}
	}

    /**
     * Gets the Analyzer type, which is a percentage of ASCII
     * to Non-ASCII characters.
     * @return Type character type
     */
    public Type getType() {
        if (_ret!=UNKNOWN) {
		    return _ret;
		}
        if (_nonAsciiCount == 0) {
            // Pure ASCII with an over-long line is reported as MAJORITY_ASCII, not ALL_ASCII.
            return !_bHasLongLines ? ALL_ASCII : MAJORITY_ASCII;
        }
        // Ties go to MINORITY_ASCII: 5 ASCII and 5 non-ASCII bytes give MINORITY_ASCII.
        return (_asciiCount > _nonAsciiCount) ? MAJORITY_ASCII : MINORITY_ASCII;
    }

	public static final boolean isAscii(int ch) {
		// This is stricter than checkByte. Control characters other than TAB (9), LF (10) and CR
		// (13) are excluded here, while checkByte counts every byte up to 127 as ASCII.
		return (ch < 128 && ch > 31) || ch == 13 || ch == 10 || ch == 9;
	}
	
	public static final Type analyze(byte[] bytes) {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		return TextEncodeAnalyzer.analyze(bais,true);
	}
	
    /**
     * Get the Encoding type for the bytes contained in an input stream.
     * @param isText boolean <code>true</code> the stream represents
     *        text data, <code>false</code> the stream represents 
     *        non-text data
     * @return the <code>Type</code> of encoding required
     */
    public static final Type analyze(InputStream is, boolean isText) {
	
        int blockLen = BLOCK_SIZE;
	
        byte bytes[] = new byte[blockLen];

        // Non-text content runs in break mode: the first non-ASCII byte stops the read and yields
        // MINORITY_ASCII. Text is read to the end and judged on the counts.
        TextEncodeAnalyzer tea = new TextEncodeAnalyzer(!isText);
	
        try {
            int readLen;
            // The loop stops when read returns 0 or -1. Any IOException from the stream also ends
            // it, and the counts gathered so far decide the type.
            while ((readLen = is.read(bytes, 0, blockLen)) > 0) {
                 tea.write(bytes, 0, readLen);
            }
        } catch (IOException ioe) {
            // Ignore EOFException that is thrown when the analyzer is in
           // break on non-ascii mode
        }
        return tea.getType();
    }


   /**
    * The type, of which there exist four possible values UNKNOWN, ALL_ASCII,
    * MAJORITY_ASCII and MINORITY_ASCII.
    */
	public static class Type extends com.ibm.workplace.util.Enum{

 		private static final EnumClass _class = new EnumClass("TextEncodeAnalyzer.Type");

        private Type(String name) {
            super(_class, name);
        }

        private static synchronized Type get(String name) {
            Type type = (Type)_class.get(name);
	        return (type==null)?new Type(name):type;
        }
	}
	
}
