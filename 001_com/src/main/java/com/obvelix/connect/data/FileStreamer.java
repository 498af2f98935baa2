package com.obvelix.connect.data;

import com.selmevio.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Implementation of <code>LazyResourceStreamer</code> interface, streaming out content from file.
 * 
 */
public class FileStreamer implements LazyResourceStreamer
{
    /**
     * File to stream
     */
    private File m_file;

    /**
     * FileStreamer constructor
     * 
     * @param file - file to stream
     */
    public FileStreamer(File file)
    {
        m_file = file;
    }

    /**
     * Get Size of File
     * 
     * @return long - 0
     */
    public long getSize()
    {
        // Always 0, so the size is not reported, as with ObjectStreamer.
        return 0L;
    }

    /**
     * Writes the file content to the given outputstream
     * 
     * @param os - OutputStream
     * @throws IOException
     */
    public void writeTo(OutputStream os) throws IOException
    {
        // The file is opened on every call, so writeTo can be repeated. A missing file raises
        // FileNotFoundException, and os is left open for the caller.
        FileInputStream fis = new FileInputStream(m_file);

        if (fis != null)
        {
            StreamUtils.copyStream(fis, os);
            fis.close();
        }
    }

    /**
     * Get File <br\> <br\> Description: Get File <br\>
     * 
     * @return File
     */
    public File getFile()
    {
        return m_file;
    }
}
