package com.ibm.workplace.util.io;

import com.ibm.workplace.util.Assert;

import java.io.IOException;
import java.io.Writer;

//
// Write escape character into stream
//
public class EscapeWriter extends SimpleFilterWriter {

    private String _needEscape = null;
    private char   _escape = '\\';
    private String _unescaped = null;
    private String _escaped = null;
    
    public EscapeWriter(Writer out) {
        super(out);
    }
    
    /**
     * Set the list of characters that need escaping
     */
    public void setNeedsEscape(String needEscape) {
        // Each character in this string is preceded by the escape character when written.
        this._needEscape = needEscape;
    }
    
    /**
     * Set the escape character (default=\)
     */
    public void setEscape(char c) {
        this._escape = c;
    }
    
    /**
     * Set delimiters and their replacements (will be escaped)
     */
    public void setReplace(String unescaped, String escaped) {
        Assert.it(unescaped != null, "The parameter 'unescaped' may not be null");
        Assert.it(escaped != null, "The parameter 'escaped' may not be null");
        // The lengths must match because each character maps to the one at the same index. For
        // example, with unescaped "\n" and escaped "n", a newline is written as \n.
        Assert.it(unescaped.length() == escaped.length(), 
            "The unescaped and escaped parameters must be the same length");
        this._unescaped = unescaped;
        this._escaped = escaped;
    }
    
    public void write(int c) throws IOException {

        int i = -1;

        //
        // Escape all occurrences of _needEscape[]
        //
        if (_needEscape != null) {
            i = _needEscape.indexOf(c);
        }
        // The escape character itself is always escaped, e.g. \ is written as \\.
        if (i >= 0 || c == _escape) {
            super.write(_escape);
        }

        //
        // Replace _unescaped[] with _escaped[] and escape
        //
        else if (_unescaped != null && _escaped != null) {
            i = _unescaped.indexOf((char) c);
            if (i >= 0) {
                c = _escaped.charAt(i);
                super.write(_escape);
            }
        }

        super.write(c);
    }

}
