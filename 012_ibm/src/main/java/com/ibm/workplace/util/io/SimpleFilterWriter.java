/*
 * Sends every char of array and string writes through write(int) one at a time, so a subclass can
 * filter text by overriding that single method.
 */
package com.ibm.workplace.util.io;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

public class SimpleFilterWriter extends FilterWriter
{
    SimpleFilterWriter(Writer out)
    {
        super(out);
    }

    public void write(char[] buffer, int offset, int length) 
        throws IOException 
    {   
        // end is exclusive, so offset 2 and length 3 write indexes 2 to 4.
        int end = offset + length;
        for (int i = offset; i < end; i++)
        {
            write(buffer[i]);
        }
    };
    
    public void write(String string, int offset, int length)
        throws IOException
    {
        int end = offset + length;
        for (int i = offset; i < end; i++)
        {
            write(string.charAt(i));
        }
    }
}
