package com.obvelix.connect.connector.http;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.MIMEFactory;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * HttpResponseHandler
 * 
 * Provides low level response handling. Basic idea is to either provide 
 * the response to the caller or throw an exception.
 */
public class HttpResponseHandler {

    /**
     * 1024 << 4 = 16384 bytes per read.
     */
    public static final int kBufferSize = 1024 << 4;

    /**
     * The HTTP response code
     */
    protected int m_responseCode;

    private static Logger s_log = WCMLogger.getLogger(HttpResponseHandler.class,
            "com.obvelix.connect.connector.http.http"); //$NON-NLS-1$

    /**
     * Default constructor.
     */
    public HttpResponseHandler() {

    }

    /**
     * Constructor with parameters.
     */
    public HttpResponseHandler(int responseCode) {
        m_responseCode = responseCode;
    }

    public void setResponseCode(int responseCode) {
        m_responseCode = responseCode;
    }

    /**
     * Act.
     * 
     * @param connection
     *            The connection.
     * @param header
     *            The header.
     * @param url
     *            The URL.
     * @param user
     *            The user.
     * @return The response.
     * @throws IOException
     *             An exception.
     */
    public HttpResponse act(URLConnection connection, HttpHeader header, URL url, PrincipalInformation user)
            throws IOException {
        HttpResponse response = new HttpResponse();
        // The code comes from this handler, not from the connection.
        response.setResponseCode(m_responseCode);
        if (connection != null) {
            // Headers must be loaded first, because checkEncoding reads and edits them.
            response.getHeader().load(connection);

            // check the content encoding
            URLConnection urlConn = checkEncoding(connection, response);

            try {
                // Only add the content when the response code is 200s
                if (m_responseCode < 300 && m_responseCode >= 200) {
                    response.setContent(getContent(urlConn));
                }
                if (m_responseCode < 400) {
                    response.setAction(1);
                } else {
                    response.setAction(2);
                }
            } catch (IOException e) {
                e.printStackTrace();
                response.setAction(2);
            }
        } else {
            // Without a connection only the code and error action are set; no headers are loaded.
            response.setAction(2);
        }

        return response;
    }

    /**
     * Get the content from the connection.
     * 
     * @param connection
     *            The connection.
     * @return The MimeObject.
     * @throws IOException
     */
    protected MimeObject getContent(URLConnection connection) throws IOException {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Getting content..."); //$NON-NLS-1$
        }
        // A null or unknown type still yields an object, via the BinaryMime fallback.
        MimeObject content = createMimeObject(connection.getContentType());

        // Load the object with bytes from input stream
        content.load(getByteContent(connection.getInputStream()));
        content.setURL(connection.getURL());
        return content;
    }

    /**
     * Returns byte content from the input stream.
     * 
     * @param is
     * @return byte array containing the content, or null if nothing was read
     */
    protected byte[] getByteContent(InputStream is) throws IOException {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "HttpResponseHandler.T0001: InputStream class = " + is.getClass()); //$NON-NLS-1$
        }
        // Chunks are kept separately and joined once the total size is known.
        Vector byteVector = new Vector(2);
        int bytesRead = 0; // running total of bytes read
        try {
            byte[] data = new byte[kBufferSize];

            // Read input stream and write out to byte array
            int len = is.read(data);
            // read() returns -1 at end of stream; with a non-empty buffer it does not return 0.
            while (len > 0) {
                // Copy out because the read buffer is reused on the next pass.
                byte[] d = new byte[len];
                System.arraycopy(data, 0, d, 0, len);
                byteVector.add(d);

                bytesRead += len;
                len = is.read(data);
            }
            is.close();
        } catch (IOException e) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "", e);
            }
            throw e;
        }

        byte[] totalBytes = null;
        // No bytes read gives null, not an empty array.
        if (byteVector.size() > 0) {
            totalBytes = new byte[bytesRead];

            // Save bytes to return
            int from = 0;
            for (int i = 0; i < byteVector.size(); i++) {
                byte[] bytes = (byte[]) byteVector.elementAt(i);
                System.arraycopy(bytes, 0, totalBytes, from, bytes.length);
                from += bytes.length;
            }
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "HttpResponseHandler.T0002: content length recieved from stream = " + from); //$NON-NLS-1$
            }
        }
        return totalBytes;
    }

    /**
     * Create a new Mime Object based on the Mime type
     */
    private MimeObject createMimeObject(String mimeType) {
        if (mimeType != null) {

            // get rid of the extra characters at the end, eg. "text/html;charset=utf-8"
            int offset = mimeType.indexOf(";"); //$NON-NLS-1$
            if (offset >= 0) {
                mimeType = mimeType.substring(0, offset);
            }
            mimeType = mimeType.toLowerCase();
        }
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Mime type = " + mimeType); //$NON-NLS-1$
        }

        // Create a mime object out of the mime type returned
        MimeObject mime = null;
        mime = new MIMEFactory().create(mimeType);

        // mime object not found, create one from bytes
        if (mime == null) {
            // Types the factory does not know fall back to raw bytes.
            mime = new BinaryMime();
        }
        mime.setMimeType(mimeType);
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "New Mime Object loaded: " + mimeType + "(" + mime.getClass().getName() //$NON-NLS-1$ //$NON-NLS-2$
                    + ")"); //$NON-NLS-1$
        }
        return mime;
    }

    /**
     * If the response has a gzip Content-Encoding header, the connection is reopened before the content is read and
     * the Content-Encoding header is removed. Any Transfer-Encoding header is removed as well.
     * 
     * @param urlConn
     *            URLConnection
     * @param response
     * @return urlConn
     */
    protected URLConnection checkEncoding(URLConnection urlConn, HttpResponse response) {
        try {
            HttpHeader responseHeader = response.getHeader();

            String encoding = responseHeader.getAttribute("Content-Encoding"); //$NON-NLS-1$
            if (encoding != null && encoding.equalsIgnoreCase("gzip")) //$NON-NLS-1$
            {
                // reopen the connection and drop the encoding header
                urlConn = urlConn.getURL().openConnection();
                responseHeader.remove("Content-Encoding"); //$NON-NLS-1$
            }
            // Removed whatever its value, gzip or not.
            String transferEncoding = responseHeader.getAttribute("Transfer-Encoding"); //$NON-NLS-1$
            if (transferEncoding != null) {
                responseHeader.remove("Transfer-Encoding"); //$NON-NLS-1$
            }
        } catch (Exception e) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "Error occured while checking content encoding"); //$NON-NLS-1$
                s_log.log(Level.FINER, "", e); //$NON-NLS-1$
            }
        }
        return urlConn;
    }

}
