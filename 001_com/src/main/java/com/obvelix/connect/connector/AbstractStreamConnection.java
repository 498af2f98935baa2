package com.obvelix.connect.connector;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Description: 
 * This class implements the input stream get function. 
 * it provides two function getInputStream & getOutputStream. this class
 * should be extended by classes that want to provide connections over 
 * streams like file , http connections.
 * </p>
 */
public abstract class AbstractStreamConnection extends AbstractConnection {

    /**
     * Largest single read; a truncated read shrinks below it.
     */
    private static final int kBufferSize = 4096;
    
    private static Logger s_log =
        WCMLogger.getLogger(
            AbstractStreamConnection.class,
            "com.obvelix.connect.connect");

    /**
     * Creates a new instance of AbstractStreamConnection
     */
    protected AbstractStreamConnection() {
    }
    
    /**
     * 
     * @param params
     */
    protected AbstractStreamConnection(ConnectionParam params) {
        super(params);
    }

    
    /**
     * Get the underlying input stream. 
     * @throws IOException 
     */
    public InputStream getInputStream() throws IOException {
        // Delegates to the subclass's native stream without adding wrapping or buffering.
        return getNativeInputStream();
    }

    
    /**
     * Get the Outputstream. 
     * @throws IOException 
     */
    public OutputStream getOutputStream() throws IOException {
        return getNativeOutputStream();
    }

    
   protected abstract InputStream getNativeInputStream() throws IOException;

   protected abstract OutputStream getNativeOutputStream() throws IOException;

    
    /**
     * This method gets the whole content in bytes off the input stream,
     * without truncation.
     * @return byte of data 
     * @throws IOException 
     */
    protected byte[] getByteContent() throws IOException {
        // -1 means no limit, so the whole stream is read.
        return getByteContent(-1);
    }
    
    /**
     *
     * Reads the content from the underlying <tt>InputStream</tt> as bytes.
     * @param truncateSize Maximum number of bytes to read. If it is negative,
     *the whole stream is read.
     * @return The bytes read, or <tt>null</tt> if nothing was read.
     * @throws IOException
     */
    protected byte[] getByteContent(int truncateSize) throws IOException {
        
        // A zero limit returns an empty array without opening the stream, whereas a stream with no
        // data returns null.
        if (truncateSize == 0) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(
                    Level.FINER,
                    "AbstractStreamConnection.T0001a: Downloading byte content. Maximum length is 0 so nothing to read.");
            }
            
            return new byte[0];
        }
        
        // Get the underlying input stream
        InputStream inputStream = getNativeInputStream();

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(
                Level.FINER,
                "AbstractStreamConnection.T0001: Downloading byte content. Maximum length is "
                    + truncateSize);
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST,
                "AbstractStreamConnection.T0002: InputStream class = "
                    + inputStream.getClass());
        }

        Vector v = new Vector(2);
        byte[] b = null;
        int bytes = 0;
        int totalBytes = 0;
        try {
            // Initialise buffer with a default size of 4K. If the defined truncated size is less
            // than that, then equalize the two values. This is so that binary
            // file contents can still be truncated as well, and not just the
            // first 4K of data in the file
            byte[] buffer = new byte[kBufferSize];
            int currentReadSize = kBufferSize;
            
            // With truncateSize 10000, the reads ask for 4096, 4096, 1808 and then 0 bytes; the
            // zero-length read returns 0 and ends the loop at exactly 10000 bytes. Without a
            // limit, the loop ends when read returns -1 at end of stream.
            if (truncateSize > 0) {
                if (truncateSize - totalBytes < kBufferSize) {
                    // Adjust read size if the remaining bytes to be read
                    // is less than the buffer size
                    currentReadSize = truncateSize - totalBytes;
                }
            }
            
            // read may return fewer bytes than asked for, so each chunk is copied at its actual
            // length.
            bytes = inputStream.read(buffer, 0, currentReadSize);

            // read from stream to EOF

            while (bytes > 0) {
                // Copied out because the buffer is overwritten by the next read.
                b = new byte[bytes];
                System.arraycopy(buffer, 0, b, 0, bytes);
                v.add(b);
                totalBytes += bytes;

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST,
                        "AbstractStreamConnection.T0003: No"
                            + " of bytes received so far = "
                            + totalBytes);
                }

                if (truncateSize > 0) {
                    if (truncateSize - totalBytes < kBufferSize) {
                        // Adjust read size if the remaining bytes to be read
                        // is less than the buffer size
                        currentReadSize = truncateSize - totalBytes;
                    }
                }
                
                bytes = inputStream.read(buffer, 0, currentReadSize);
            }

            // The stream is closed here only when reading ends normally.
            inputStream.close();
        } catch (IOException ioe) {
            // TODO deal with error condition - if truncate size
            // configuration requires more characters than
            // possible to load from stream, return an error!. That is
            // also assuming it is textual data - how can one impose
            // it if it is binary data?
            ioe.printStackTrace();
            throw ioe;
        }

        // Join the chunks read into a single array
        byte[] fileContent = null;
        // Reached only when reading completes without an IOException.
        if (v.size() > 0) {
            // totalBytes is the sum of the chunk lengths, so the copy fills the array exactly.
            fileContent = new byte[totalBytes];
            int copyPosition = 0;
            for (int i = 0; i < v.size(); i++) {
                byte[] temp = (byte[]) v.elementAt(i);
                System.arraycopy(temp, 0, fileContent, copyPosition,
                    temp.length);
                copyPosition += temp.length;
            }
            
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(
                    Level.FINE,
                    "HttpResponseHandler.T0002: content length recieved from stream = "
                        + copyPosition);
            }
        }

        // Null when the first read gave nothing, as with an empty stream.
        return fileContent;
    }

   

}
