/*
 * Writes complete zip entries into one ZipOutputStream that the caller supplies and later closes.
 */
package com.selmevio.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipWriter {


    private ZipOutputStream  m_outputStream = null;
    
    public ZipWriter( ZipOutputStream a_outputStream ) {
        m_outputStream = a_outputStream;
    }
    
    public ZipOutputStream getOutputStream() {
        return m_outputStream;
    }
    
    /**
     * Reads the stream fully into a byte array before writing. The caller still has to close the
     * input stream.
     */
    public void writeEntry( ZipEntry a_zipEntry, InputStream a_entryContent ) throws IOException {
        this.writeEntry( a_zipEntry, StreamUtils.getByteContent( a_entryContent ) );
    }
    
    /**
     * putNextEntry, write and closeEntry run in this order, so each call leaves no entry open.
     */
    public void writeEntry( ZipEntry a_zipEntry, byte[] a_entryContent ) throws IOException {
        m_outputStream.putNextEntry( a_zipEntry );
        m_outputStream.write( a_entryContent );
        m_outputStream.closeEntry();
    }
    
   
}
