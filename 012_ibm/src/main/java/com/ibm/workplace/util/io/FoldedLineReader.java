/*
 * Reads logical lines from a Reader, joining a physical line with the next one when the line break
 * is followed by a space or tab; the break and that one whitespace char are removed. A one-char
 * lookahead in _lastChar holds the first char of the next line after a peek. _atEof is set once
 * the reader returns 0 or less. The line buffer is reused across calls, so each returned String is
 * a fresh copy.
 */
package com.ibm.workplace.util.io;

import java.io.IOException;
import java.io.Reader;

public class FoldedLineReader  {
    
    private boolean     _atEof;
    private int         _lastChar;
    private Reader _reader;
    private StringBuffer _buffer;

    public FoldedLineReader(Reader reader) {
        _reader = reader;
        _atEof = false;
        _lastChar = -1;
        
        // Reusable line buffer
        _buffer = new StringBuffer();
    }
    
    protected int read() throws IOException {
        if(_lastChar != -1) {
            int ch = _lastChar;
            _lastChar = -1;
            return ch;
        }
        else {
            int ch = _reader.read();
            if (ch <= 0) {
                _atEof = true;
            }
            return ch;
        }
    }
    
    /*
     * Reads one logical line; a line break followed by a space or tab
     * continues the line.
     */
    public String readLine() throws IOException {
        
        _buffer.setLength(0);
        
        boolean  bLookingForCr = true;
                
        for(int ch=read(); ch != -1; ch=read()) {
            
            // Only the first CR of a line, or the first after a fold, is dropped; later CRs fall
            // through to the else branch and are kept.
            if(ch == '\r' && bLookingForCr) {
                bLookingForCr = false;
            }
            else if(ch == '\n') {
                ch = read();
                if (ch <= 0) {
                    _atEof = true;
                    break;
                }
                
                // Example: "a\r\n b\r\nc" gives "ab" and then "c", because the space after the
                // break is consumed along with it.
                if(ch == ' ' || ch == '\t') {
                    bLookingForCr = true;
                }
                else {
                    _lastChar = ch;
                    break;
                }
            }
            else {
                _buffer.append((char) ch);
            }
        }
        // The final partial line is returned once; the next call finds the buffer empty at end of
        // stream and returns null.
        return ((_atEof) && (_buffer.length()==0))? null : _buffer.toString();
    }
}
