package com.ibm.workplace.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {
    
    private StreamUtil() {} // don't allow instantiation
    
    /**
     * Close the stream supplied as a parameter.
     * @param s Stream object to close
     * @return null Used so the caller can reset it's reference.
     * e.g. stream = StreamUtil.close(stream);
     */
    public static OutputStream close (OutputStream s) {
        if (s != null) {
            try { 
                s.close(); 
            } catch (IOException ioe) {}
        }
        // Always null, so a caller can clear its reference in the same statement. Close errors are
        // ignored.
        return null;
    }
    
    /**
     * Close the stream supplied as a parameter.
     * @param s Stream object to close
     * @return null Used so the caller can reset it's reference.
     * e.g. stream = StreamUtil.close(stream);
     */
    public static InputStream close (InputStream s) {
        if (s != null) {
            try { 
                s.close(); 
            } catch (IOException ioe) {
            }
        }
        return null;
    }    

    public static void copyStream(InputStream is, OutputStream os)
            throws IOException {
        // Default buffer of 8 KB.
        StreamUtil.copyStream( is, os, 8*1024);
    }
    /**
     * Copy an InputStream to an OutputStream.
     * @param is InputStream
     * @param os OutputStream
     * @param bufferSize Size to use for copying, typically something like 2048
     * @throws IOException if problems occur
     */
    public static void copyStream(InputStream is, OutputStream os, int bufferSize)
            throws IOException {
        
        // Neither stream is closed or flushed here; the caller owns both.
        if (! (is instanceof BufferedInputStream) ) {
            is = new BufferedInputStream ( is );
        }
        // bufferSize must be above zero: a negative size throws, and a zero-length buffer reads 0
        // bytes on every pass, so the loop never sees -1.
        byte buffer[] = new byte[bufferSize];
        
        int readBytes;
        while ((readBytes = is.read(buffer)) != -1) {
            // Skips writing when a read returns no bytes.
            if (readBytes > 0) {
                os.write(buffer, 0, readBytes);
            }
        }
    }
}
