/*
 * Doubles a '.' that stands alone on a line, so ".\n" is sent as "..\n" and is not taken as SMTP's
 * end-of-data line. Both write methods share the two-byte history in last, so a dot and its
 * newline split across calls are still handled.
 */
package com.ibm.workplace.util.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream translator which handles the translation required for
 * smtp data. 
 */
public class MessageOutputStream extends FilterOutputStream
{
    /**
     * Starts as two newlines so that a lone '.' at the very start of the stream is also doubled.
     */
    private int[] last = {'\n','\n'};

    public MessageOutputStream(OutputStream out) 
    {
        super(out); 
    }

    public void write(int b) throws IOException
    {
        if ((last[0] == '\n') && (last[1] == '.') && (b == '\n')) 
        { 
            out.write('.');
        }
        out.write(b);
        last[0] = last[1];
        last[1] = b;
    }

    public void write(byte[] buffer, int offset, int length) throws IOException 
    {
        int c;
        for(int i = 0; i < length; i++) 
        {
            c = buffer[offset+i];
            if ((last[0] == '\n') && (last[1] == '.') && (c == '\n')) 
            {
                // Copies into a buffer one byte longer, with the '.' put before the newline; the
                // extra i++ steps past the shifted newline.
                byte[] newbuffer = new byte[buffer.length+1];
                System.arraycopy(buffer,offset,newbuffer,offset,i);
                newbuffer[offset+i] = '.';
                System.arraycopy(buffer,offset+i,newbuffer,offset+i+1,length-i);
                buffer = newbuffer;
                length++;
                i++;
            }
            last[0] = last[1];
            last[1] = c;
        }
        out.write(buffer, offset, length);
    }
}
