package com.selmevio.pluto.cmpnt.codec;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PushbackReader;
import java.io.Reader;

/**
 *  The ParserBuffer provides buffering services to the various
 *  Cmpnt creation parsers.  The internal buffering depends on this
 *  buffering, rather than the normal stream operations (read, read(c[]), etc.)
 *
 */
class ParserBuffer {

    /**
     *  The initial size of the buffers that pool incoming characters.
     *  These buffers grow if necessary.
     */
    private static final int INITIAL_BUFFER_SIZE = 8192;

    /**
     *  The length of the reading cache.
     */
    private static final int READ_AHEAD_LIMIT = 1024;

    /**
     *  The size of the push back buffer.
     */
    private static final int PUSH_BACK_SIZE = 16;

    /**
     *  The initial size of the tokenized buffer.
     */
    private static final int TOKEN_SIZE = 64;

    
    /**
     *  The TEXT buffer type.  This is the main buffer.  Text that needs to be
     *  included in the Fragment is written here.
     */
    public static final int BUFFER_TEXT = 1;

    /**
     *  The PENDING buffer.  Potential text that is written here, if it is determined at
     *  a later state that the text is indeed required.
     */
    public final static int BUFFER_PENDING = 2;

    /**
     *  The TOKEN buffer.  A string is accumulated here that makes up
     *  a potential token.  No attempt is made to use String objects directly
     *  (for performance), rather characters are written to an internal buffer
     *  and strings are created from that buffer as needed.  This buffer
     *  is *NOT* copied to the TEXT or PENDING buffers - it is explicitly
     *  written there in the states that care.
     */
    public final static int BUFFER_TOKEN = 3;

    
    /**
     *  The input reader.
     */
    private LineNumberReader m_inLn;
    /**
     * Reads go through the pushback layer, while line counting happens in m_inLn beneath it.
     */
    private PushbackReader m_inPb;

    /**
     *  The text writer.
     */
    private CharArrayWriter m_outText;
    
    /**
     *  The pending writer.
     */
    private CharArrayWriter m_outPending;

    /**
     *  The token writer.
     */
    private CharArrayWriter m_outToken;

    /**
     *  The EOF status.
     */
    private boolean m_eof;

    /**
     *  Constructs a buffering wrapper for the input.
     *
     *  @param reader the input to wrap.
     *  @throws NullPointerException if reader is null.
     */
    public ParserBuffer(final Reader reader) throws NullPointerException {
        // INITIAL_BUFFER_SIZE sizes both the reader's buffer and the text and pending writers.
        m_inLn = new LineNumberReader(reader, INITIAL_BUFFER_SIZE);
        m_inPb = new MarkPushbackReader(m_inLn);

        m_outText = new CharArrayWriter(INITIAL_BUFFER_SIZE);
        m_outPending = new CharArrayWriter(INITIAL_BUFFER_SIZE);
        m_outToken = new CharArrayWriter(TOKEN_SIZE);
    }

    /* LINE NUMBER *******************************************************************/

    /**
     *  Returns the current line number of the input stream.
     *
     *  @return the line number (1-based).
     */
    public int getLineNumber() {
        // LineNumberReader counts from 0. Before any line terminator is read, this returns 1.
        return (m_inLn.getLineNumber() + 1);
    }

    /**
     *  Sets the current line number to the given value of the input stream.
     *
     *  @param lineNumber the new line number.
     */
    public void setLineNumber(final int lineNumber) {
        // The value is passed through unadjusted, so setLineNumber(5) makes getLineNumber return
        // 6.
        m_inLn.setLineNumber(lineNumber);
    }
    

    /* READS *************************************************************************/

    /**
     *  Indicates that the end of the stream has been reached.
     *
     *  @return true if EOF has been reached.
     */
    public boolean isEOF() {
        return m_eof;
    }
    
    
    /**
     *  Reads a single character from the buffer (or the source, if backed up).
     *  If the end of stream is read, the EOF state will be recorded.
     *
     *  @return the read value, or -1 if the end of stream is encountered.
     *  @throws IOException if an IO error occurs while reading from the source.
     */
    public int read()
    throws IOException {
        final int c = m_inPb.read();

        // Reflects only the latest read(): a later successful read clears it, and peek and
        // toDelimiter never change it.
        m_eof = (c < 0);
        
        return c;
    }

    /**
     *  Unreads the previously read character, placing it in the push back buffer.
     *
     *  @param c the character to unread (return to the stream).
     *  @throws IOException if an IO error occurs in the stream.
     */
    public void unread(final int c)
    throws IOException {
        m_inPb.unread(c);
    }

    /**
     *  Marks the current position in the stream for future reading.  This feature
     *  buffers on the reader side.
     *
     *  @throws IOException if an IO error occurs while trying marking this position.
     */
    public void markPointer()
    throws IOException {
        // Under the Reader contract, reset may fail once more than 1024 characters have been read
        // past the mark.
        m_inPb.mark(READ_AHEAD_LIMIT);
    }

    /**
     *  Resets the stream to its marked position.  This is used with markPointer().
     *
     *  @throws IOException if an IO error occurs while reseting the position.
     */
    public void resetPointer()
    throws IOException {
        m_inPb.reset();
    }
    
    /**
     *  Peeks at the next character in the stream.
     *
     *  @return the peeked character (the stream will not be advanced).
     *  @throws IOException if an IO exception occurs.
     *
     *  @see #unread(int)
     */
    public int peek()
    throws IOException {
        // Reads and pushes back through m_inPb directly, so the EOF flag is not updated.
        final int c = m_inPb.read();
        
        m_inPb.unread(c);
        
        return c;
    }


    /* WRITES ************************************************************************/

    /**
     *  Write a character to one of the buffers.
     *
     *  @param c the character to write.
     *  @throws IOException if an IO error occurs.
     */
    public void writeText(final int c)
    throws IOException {
        m_outText.write(c);
    }
    
    public void writePending(final int c)
    throws IOException {
        m_outPending.write(c);
    }

    public void writeToken(final int c)
    throws IOException {
        m_outToken.write(c);
    }



    /**
     *  Write a string to one of the buffers.
     *
     *  @param s the string to write.
     *  @throws NullPointerException if 's' is null.
     *  @throws IOException if an IO error occurs while writing.
     */
    public void writeText(final String s)
    throws NullPointerException, IOException {
        m_outText.write(s);
    }

    public void writePending(final String s)
    throws NullPointerException, IOException {
        m_outPending.write(s);
    }

    public void writeToken(final String s)
    throws NullPointerException, IOException {
        m_outToken.write(s);
    }



    /* SIZES *************************************************************************/

    /**
     *  Returns the number of characters in the given buffer.
     *
     *  @return the number of characters.
     */
    public int sizeText() {
        return m_outText.size();
    }

    public int sizePending() {
        return m_outPending.size();
    }

    public int sizeToken() {
        return m_outToken.size();
    }


    
    /* RESETS ************************************************************************/

    /**
     *  Reset the size of one of the buffers.  This does not affect the stored internal
     *  buffers - the content is thrown away, but the now-unused space is not reclaimed.
     */
    public void resetText() {
        m_outText.reset();
    }

    public void resetPending() {
        m_outPending.reset();
    }

    public void resetToken() {
        m_outToken.reset();
    }


    
    /* CREATORS **********************************************************************/

    /**
     *  Creates a TextFragment from the current data written to the TEXT buffer.
     *  The buffer is reset after this call.
     *
     *  @return a new TextFragment consisting of the current text buffer.
     */
    public TextFragment createTextFragment() {
        // Only the text buffer is cleared; pending and token contents stay.
        final TextFragment tf = new TextFragment(m_outText.toString());

        m_outText.reset();

        return tf;
    }

    /**
     *  Creates a string from the current data written to the TOKEN buffer.  This
     *  may be considered task-specific - clearing the TOKEN buffer "feels" wrong
     *  here.  However, if the logic allowed for having to clear the TOKEN buffer
     *  in multiple spots, error conditions are more likely to be introduced.
     *
     *  @return a new String consisting of the current token buffer.
     */
    public String createToken() {
        // Clearing here means callers never reset the token buffer themselves after taking a
        // token.
        final String s = m_outToken.toString();

        m_outToken.reset();

        return s;
    }


    
    /* MOVERS ************************************************************************/

    /**
     *  Moves the content of the source buffer to the destination buffer.
     *  The content is appended to the destination and the source buffer is reset.
     *
     *  @param from the source type (TEXT, PENDING, etc.).
     *  @param to the destination type (TEXT, PENDING, etc.).
     *  @throws IOException if an IO error occurs in the destination buffer.
     *  @throws IllegalArgumentException if the elements cannot be copied due to type errors.
     */
    public void move(final int from, final int to)
    throws IllegalArgumentException, IOException {
        CharArrayWriter source = null;
        CharArrayWriter target = null;

        // The source is chosen first, so a bad source always throws. A bad destination throws only
        // when the source holds data; move(BUFFER_PENDING, 99) with an empty pending buffer
        // returns quietly.
        switch(from) {
            case BUFFER_TEXT:
                source = m_outText;
                break;
                
            case BUFFER_PENDING:
                source = m_outPending;
                break;
                
            case BUFFER_TOKEN:
                source = m_outToken;
                break;

            default:
                throw new IllegalArgumentException();
        }

        // An empty source is a no-op, so the destination is left unchanged.
        if(source.size() > 0) {
            switch(to) {
                case BUFFER_TEXT:
                    target = m_outText;
                    break;
                
                case BUFFER_PENDING:
                    target = m_outPending;
                    break;
                
                case BUFFER_TOKEN:
                    target = m_outToken;
                    break;

                default:
                    throw new IllegalArgumentException();
            }
            
            target.write(source.toCharArray());
        
            source.reset();
        }
    }


    /**
     *  Moves characters from the input stream to the given buffer (or the source, if backed up).
     *  Characters are read directly from the underlying stream, so the EOF state is not
     *  recorded.  A delimiter must be provided, and the controlling
     *  actor can dictate how much text is moved from the stream into the buffer.
     *
     *  @param to the destination buffer.
     *  @param delim the provided Delimiter class for control.
     *  @return true if the delimiter provided stopped consuming character - if all input is consumed, then false.
     *  @throws IllegalArgumentException if the elements cannot be copied due to type errors.
     *  @throws IOException if an IO error occurs in the destination buffer.
     */
    public boolean toDelimiter(final int to, final Delimiter delim)
    throws IllegalArgumentException, IOException {
        CharArrayWriter target = null;

        switch(to) {                
            case BUFFER_TEXT:
                target = m_outText;
                break;
                
            case BUFFER_PENDING:
                target = m_outPending;
                break;
                
            case BUFFER_TOKEN:
                target = m_outToken;
                break;

            default:
                throw new IllegalArgumentException();
        }
        
        // Reads bypass read(), so m_eof keeps its previous value throughout.
        int c = m_inPb.read();

        while((c >= 0) && delim.accepts(c)) {
            target.write(c);
            c = m_inPb.read();
        }

        // The first rejected character is pushed back so the next read returns it. At end of input
        // nothing is pushed back. For example, a letters-only delimiter on "ab<" writes "ab",
        // leaves '<' next and returns true.
        final boolean delimiterEncountered = (c >= 0);

        if(delimiterEncountered) {
            m_inPb.unread(c);
        }
        
        return delimiterEncountered;
    }



    /* INNER CLASSES *****************************************************************/

    /**
     *  Delimiter is a simple interface for determining how much text gets
     *  placed in toDelimiter(int, Delimiter) operations.
     */
    public interface Delimiter {
        /**
         *  Checks if the given character is accepted by this delimiter.
         *
         *  @param c the character to check.
         *  @return true if accepted - if it isn't, it indicates "no *more* are"
         */
        public boolean accepts(final int c);
    }
}
