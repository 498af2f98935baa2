package com.ibm.workplace.elearn.api.controller.servlet;

import com.ibm.workplace.elearn.util.SOAPUtil;
import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPMessage;

/**
 * Front controller for the SOAP API. It reads the whole request body, parses it as a SOAP message,
 * asks the subclass for a target path and forwards the request there with the body replayed. When
 * no path is found, it forwards to the public API viewer instead.
 */
public abstract class BaseAPIWebServiceController extends HttpServlet
{
    /** The mappings of service names to Web service URLs */
    protected static Properties mMappings = new Properties();
    protected static LogMgr mLogger           = new SilentLog (BaseAPIWebServiceController.class);

    /** Constant which identifies the location of the mapping file. */
    private static final String FILE_MAPPING_CONFIG               = "webservicemappings.properties";

    /** Location of the public API viewer servlet. */
    private static final String PUBLIC_API_VIEWER_PATH            = "/service/publicapi";

    public BaseAPIWebServiceController()
    {
        //do nothing 
    }

    public void init() throws ServletException
    {
        // A missing or unreadable mapping file makes init throw ServletException, so the container
        // does not put the servlet into service.
        configureMappings();
    }

    protected void doPost (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        processRequest (request, response);
    }

    protected void doGet (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        processRequest (request, response);
    }

    private final void processRequest (HttpServletRequest request, HttpServletResponse response)
    {
        SOAPMessage soapMes = null;
        byte[] requestBodyContent = null;

        try
        {
            // The body is buffered once here because the container's stream is consumed by
            // reading. The same bytes feed the SOAP parser and, through the decorator, the
            // forwarded target.
            requestBodyContent = getRequestBodyContent (request);
            soapMes = null;
        }
        catch (IOException ex)
        {
            handleSOAPError (response, ControllerConstants.ERR_WEB_SRV_CONTROLLER_BAD_REQUEST, ex, ControllerConstants.FAULT_STR_WEB_SRV_CONTROLLER_BAD_REQUEST);
            return;
        }

        try
        {
            // A body the SAAJ parser rejects becomes a bad-request fault. An IOException while
            // parsing becomes an internal-error fault.
            soapMes = createSOAPMessage (requestBodyContent);
        }
        catch (SOAPException ex)
        {
            handleSOAPError (response, ControllerConstants.ERR_WEB_SRV_CONTROLLER_BAD_REQUEST, ex, ControllerConstants.FAULT_STR_WEB_SRV_CONTROLLER_BAD_REQUEST);
            return;
        }
        catch (IOException ex)
        {
            handleSOAPError (response, ControllerConstants.ERR_WEB_SRV_CONTROLLER_INTERNAL_ERR, ex, ControllerConstants.FAULT_STR_WEB_SRV_CONTROLLER_INTERNAL_ERR);
            return;
        }

        try
        {
            String url = getWebServiceURL (request, soapMes);
            // A null path means no service was resolved. The viewer gets the original request,
            // whose body stream has already been consumed.
            if (url == null)
            {
                //if the web service URL doesn't exist then render a list of APIS
                RequestDispatcher rd = request.getRequestDispatcher (PUBLIC_API_VIEWER_PATH);
                rd.forward (request, response);
                return;
            }
            // The wrapper is needed because the original stream is already at its end. Without it
            // the target would see an empty body.
            HTTPServletRequestDecorator reqDec = new HTTPServletRequestDecorator (request, requestBodyContent);
            dispatch (reqDec, response, url);
        }
        catch (SOAPException ex)
        {
            handleSOAPError (response, ControllerConstants.ERR_WEB_SRV_CONTROLLER_INV_REQUEST, ex, ControllerConstants.FAULT_STR_WEB_SRV_CONTROLLER_INV_REQUEST);
        }
        catch (ServletException ex)
        {
            handleSOAPError (response, ControllerConstants.ERR_WEB_SRV_CONTROLLER_INTERNAL_ERR, ex, ControllerConstants.FAULT_STR_WEB_SRV_CONTROLLER_INTERNAL_ERR);
        }
        catch (IOException ex)
        {
            handleSOAPError (response, ControllerConstants.ERR_WEB_SRV_CONTROLLER_INTERNAL_ERR, ex, ControllerConstants.FAULT_STR_WEB_SRV_CONTROLLER_INV_REQUEST);
        }

    }

    /**
     * Dispatch the request to the appropriate Web service representation.
     * @param req the HTTP request.
     * @param resp the HTTP response.
     * @param  url the Web service resource which will deal with the SOAP message.
     * @throws SOAPException if no Web service resource can be found for the URL.
     * @throws ServletException if an exception is thrown by the Web service resource.
     * @throws IOException if an exception is thrown by the Web service resource.
     */
    private final void dispatch (HttpServletRequest req, HttpServletResponse resp, String url) throws SOAPException, ServletException,
            IOException
    {
        // ServletContext paths are context-relative and must start with "/", so mapped values need
        // that form. A null dispatcher becomes a SOAPException, so the caller answers with the
        // no-endpoint fault.
        RequestDispatcher rd = getServletContext().getRequestDispatcher (url);

        if (rd == null)
        {
            throw new SOAPException (ControllerConstants.FAULT_STR_WEB_SRV_CONTROLLER_INV_REQUEST);
        }

        rd.forward (req, resp);
    }

    /**
     * Cut away at the specified SOAP message in order to extract the Web
     * services URL.
     *
     * @param req
     *            the HTTP request.
     * @param message
     *            the specified SOAP message.
     * @throws SOAPException
     *             if the message is malformed.
     * @return the Web services URL associated with the specified SOAP message.
     */
    protected abstract String getWebServiceURL (HttpServletRequest req, SOAPMessage message) throws SOAPException;

    /**
     * Initialize the mappings between Web service names and URLs.
     *
     * @throws ServletException
     *             if the configuration file cannot be found or read.
     */
    private void configureMappings() throws ServletException
    {
        InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream (FILE_MAPPING_CONFIG);
        if (is == null)
        {
            if (mLogger.isErrorEnabled()) 
            {
                mLogger.error(ControllerConstants.ERR_WEB_SRV_MAPPING_FILE_NOT_FOUND, "Configure", new Object[]{ FILE_MAPPING_CONFIG, "WEB-INF/classes" });
            }
            String msg = mLogger.getString (ControllerConstants.ERR_WEB_SRV_MAPPING_FILE_NOT_FOUND, new Object[]{ FILE_MAPPING_CONFIG,"WEB-INF/classes" });
            throw new ServletException (msg);
        }

        try
        {
            // mMappings is static and shared by every subclass. load adds entries and overwrites
            // existing keys, so a second init merges into the table rather than replacing it.
            mMappings.load (is);
        }
        catch (IOException ex)
        {
            mLogger.error(ControllerConstants.ERR_WEB_SRV_MAPPING_FILE_READ, "Configure", new Object[]{FILE_MAPPING_CONFIG});
            throw new ServletException (ex);
        }        
    }

    /**
     * Obtain the body of the servlet request in the form of a <code>byte</code> array.
     *
     * @param req the incoming servlet request.
     * @throws IOException if an unexpected IO exception occurs.
     * @return the contents of the servlet input stream as a <code>byte</code> array.
     */
    private byte[] getRequestBodyContent (HttpServletRequest req) throws IOException
    {

        int contentLength = req.getContentLength();
        // A length of 0 yields an empty array without touching the input stream.
        if (contentLength == 0)
        {
            return new byte[0];
        }
        else
        {
            InputStream is = req.getInputStream();

            if (is == null)
            {
                return new byte[0];
            }

            // The copy buffer is at most 8192 bytes. A 100-byte body uses a 100-byte buffer; a
            // 20000-byte body is read in 8192-byte chunks. The 8192 branch is reached for an
            // unknown (-1) or negative length.
            int initialSize = contentLength > 0 ? Math.min (contentLength, 8192) : 8192;
            byte[] buf = new byte[initialSize];
            // Reading runs to end of stream, so the declared length does not cap the bytes kept;
            // the output stream grows as needed.
            FilteredByteArrayOutputStream baos = new FilteredByteArrayOutputStream (initialSize, (byte) 0);
            int b = -1;
            while ((b = is.read (buf)) > -1)
            {
                baos.write (buf, 0, b);
            }
            // Trailing zero bytes are dropped, so a body that really ends in 0x00 bytes loses
            // them.
            return baos.toByteArray();
        }
    }

    /**
     * Create a SOAP message.
     * @param  bytes the contents of the SOAP message as a <code>byte</code> array.
     * @throws SOAPException if a SOAP error occurs.
     * @throws IOException if an IO error occurs.
     * @return the SOAP message.
     */
    private SOAPMessage createSOAPMessage (byte[] bytes) throws SOAPException, IOException
    {
        InputStream is = new ByteArrayInputStream (bytes);
        return MessageFactory.newInstance().createMessage (null, is);
    }

    /**
     * Handle a SOAP error by creating a SOAP fault message.
     * Writes the SOAPMessage to the servlet response and log the error.
     *
     * @param response the servlet response.
     * @param errKey the message key from the resource bundle used to log the Throwable.
     * @param t The Throwable which caused the error.
     * @param faultMsg the SOAP fault message.
     * @throws SOAPFaultException if the fault message cannot be written.
     */
    private void handleSOAPError (HttpServletResponse response, String errKey, Throwable t, String faultMsg)
    {
        OutputStream os = null;
        try
        {
            if (mLogger.isErrorEnabled())
            {
                mLogger.error (errKey, "Configure", null, t);
            }
            // No HTTP status is set here, so the fault goes out with whatever status the response
            // already has.
            SOAPMessage soapMessage = SOAPUtil.createSOAPFaultMessage (SOAPFactory.newInstance()
                    .createName (ControllerConstants.ERROR_SERVER_LOCAL_NAME, ControllerConstants.ERROR_SERVER_PREFIX,
                            ControllerConstants.ERROR_API_NAMESPACE), faultMsg);
            // getOutputStream throws IllegalStateException if getWriter was used earlier on this
            // response; that lands in the catch below.
            os = response.getOutputStream();
            soapMessage.writeTo (os);

            os.flush();
            os.close();
        }
        catch (Exception ex)
        {
            // Any failure while logging, building or writing the fault leaves processRequest as an
            // unchecked SOAPFaultException that reaches the container.
            throw new SOAPFaultException (new QName (ControllerConstants.ERROR_API_NAMESPACE, ControllerConstants.ERROR_SERVER_LOCAL_NAME), faultMsg, null, null);
        }
        finally
        {
            // The stream may already be closed by the try block. A second close, and any
            // IOException from it, is ignored.
            if (os != null)
            {
                try
                {
                    os.close();
                }
                catch (IOException ex)
                {
                    //do nothing
                }
            }

        }

    }

    /**
     * Keeps ByteArrayOutputStream's buf and count and changes only how toByteArray trims them.
     */
    private class FilteredByteArrayOutputStream extends ByteArrayOutputStream
    {
        /** The <code>byte</code> to filter from the output stream. */
        private byte byteToFilter = 0;

        /**
         * Create a new <code>FilteredByteArrayOutputStream</code>.
         */
        public FilteredByteArrayOutputStream()
        {
            super();
        }

        /**
         * Create a new <code>FilteredByteArrayOutputStream</code> with the specified size and the <code>byte</code> to filter.
         * @param size the size of the backing <code>byte</code> array. If the number of bytes in the output stream exceeds <code>size</code> then the backing <code>byte</code>
         *            array will automatically resize.
         * @param byteToFilter the byte to filter from the stream
         */
        public FilteredByteArrayOutputStream (int size, byte byteToFilter)
        {
            super(size);
            this.byteToFilter = byteToFilter;
        }

        /**
         * Create a new <code>byte</code> array filled
         * with all of the bytes in the output stream excluding trailing bytes with value equal to <code>byteToFilter</code>
         * @return a <code>byte</code> array filled
         * with all of the bytes in the output stream excluding trailing bytes with value equal to <code>byteToFilter</code>
         */
        public synchronized byte[] toByteArray()
        {
            int start = 0;
            // The scan starts at the end of the whole backing array, not at count, so unused
            // capacity is trimmed along with trailing bytes; here both are zero. For example, an
            // 8192-byte array holding "abc" then zeros gives end 2, count 3 and a 3-byte result.
            // An all-zero array gives an empty result.
            int end = buf.length-1;
            while(end >= 0)
            {
                //end = index of last content input
                //count is size of content
                if(buf[end] != byteToFilter)
                {
                    break;
                }
                end--;
            }
            // count is overwritten, so size() and later writes use the trimmed length.
            count = end+1;
            return super.toByteArray(); 
        }

    }

    /**
     * A utility class which decorates a <code>HTTPServletRequest</code> with a <code>ServletInputStream</code>.
     * The specified <code>byte</code> array will be used as the backing store.
     */
    private class HTTPServletRequestDecorator extends HttpServletRequestWrapper
    {
        /** The contents of the servlet request as a <code>byte</code> array. */
        private byte[] mRequestBodyContent;

        /**
         * Construct a new <code>HTTPServletRequestDecorator</code> with the
         * specified <code>HttpServletRequest</code> and forward all methods
         * except <code>getInputStream()</code> to the specified
         * request.
         * <p>
         * The specified servlet request will become the HTTP request decorated
         * by this clas.
         *
         * @param request the servlet request.
         * @param bytes the contents of the servlet request as a <code>byte</code> array.
         */
        public HTTPServletRequestDecorator (HttpServletRequest request, byte[] bytes)
        {
            super(request);
            mRequestBodyContent = bytes;
        }

        /**
         * Retrieve the input stream.
         *
         * @return a new input stream over the request body content.
         * @throws IOException if an unexpected IO exception occurs.
         */
        public ServletInputStream getInputStream() throws IOException
        {
            // Each call returns a fresh stream at the first byte, so the body can be read again
            // even after an earlier caller consumed one.
            return new CustomServletInputStream(mRequestBodyContent);
        }

        /**
         * A implementation of <code>ServletInputStream</code> which
         * utilizes a <code>ByteArrayInputStream</code> as its backing store.
         */
        private class CustomServletInputStream extends ServletInputStream
        {

            /** The byte input stream. */
            private final ByteArrayInputStream mByteInputStream;

            /**
             * Create a new <code>CustomServletInputStream</code> with the specified buffer.
             *
             * @param  bytes the buffer which will serve as the backing store.
             */
            public CustomServletInputStream(byte[] bytes)
            {
                mByteInputStream = new ByteArrayInputStream(bytes);
            }

            /**
             * Read from the stream.
             * @throws IOException if an unexpected IO exception occurs.
             * @return the next byte of data, or <code>-1</code> if the end of
               the stream is reached.
             */
            public int read() throws IOException
            {
                // Only the single-byte read is overridden. Bulk reads go through InputStream's
                // default loop over this method.
                return mByteInputStream.read();
            }

            /**
             * Clean up associated resources.
             *
             * @throws IOException if an unexpected IO exception occurs.
             */
            public void close() throws IOException
            {
                super.close();

                if (mByteInputStream != null)
                {
                    mByteInputStream.close();
                }
            }

            /**
             * @return whether all the buffered body has been read.
             */
            public boolean isFinished()
            {
                return mByteInputStream.available() == 0;
            }

            /**
             * @return always <code>true</code>: the body is in memory.
             */
            public boolean isReady()
            {
                return true;
            }

            /**
             * Non-blocking reads are not used on the buffered body.
             */
            public void setReadListener(javax.servlet.ReadListener readListener)
            {
                throw new IllegalStateException("not an asynchronous request");
            }
        }
    }
}
