package com.obvelix.connect.connector.http;

import com.selmevio.persistency.xml.MIMECharsetEncoder;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.AbstractStreamConnection;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.InvalidMessageTypeException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.connector.MessageException;
import com.obvelix.connect.connector.UnknownMessageException;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.MIMEFactory;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.utils.ConnectCaseHash;
import com.obvelix.connect.utils.ConnectResponse;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

/**
 * An Http connection. This class makes Http connections using the java.net
 * package. Use this class to send an Http message (GET, HEAD or POST) and
 * retrieve an Http response.
 */
public class HttpConnection extends AbstractStreamConnection
{
	
	
	//************************************************************************
	//* Connection status values.
	//************************************************************************
	public static final int POSTING_CONTENT = 101;
	/**
	 * Status values passed to setStatus and mapped back in getStatusMsg; values not listed there
	 * fall through to the base class.
	 */
	public static final int GETTING_RESPONSE_CODE = 111;
	public static final int RESPONSE_CODE_RECEIVED = 112;
	public static final int HEADERS_RECEIVED = 113;
	public static final int GETTING_CONTENT = 114;
	public static final int CONTENT_RETRIEVED = 115;
	/**
	 * One message per status constant, returned by getStatusMsg.
	 */
	private static final String POSTING_CONTENT_MSG = "Posting content."; //$NON-NLS-1$
	private static final String GETTING_RESPONSE_CODE_MSG = "Connection established. Waiting for response."; //$NON-NLS-1$
	private static final String RESPONSE_CODE_RECEIVED_MSG = "Response code received. Retrieving headers."; //$NON-NLS-1$
	private static final String HEADERS_RECEIVED_MSG = "Headers received."; //$NON-NLS-1$
	private static final String GETTING_CONTENT_MSG = "Retrieving content."; //$NON-NLS-1$
	private static final String CONTENT_RETRIEVED_MSG = "Content retrieved."; //$NON-NLS-1$
	
	/** the most recent response for this connection */
	private HttpResponse m_currentResponse = null;

	/** logging */
	private static Logger s_log = WCMLogger.getLogger(HttpConnection.class, "com.obvelix.connect.connector.http.http"); //$NON-NLS-1$
	
	/**
	 * Create a new connection from a URL. The timeouts, password and user names are not set and the
	 * method is not changed.
	 * 
	 * @param    url a value of type URL
	 */
	public HttpConnection(URL url)
	{
		// Host and port come from the URL; no user, password or timeout is set.
		super(new HttpConnectionParam(url));		
	}

	/**
	 * Create a new connection from a connection parameter.
	 * The url field from this parameter is used to open the connection to an http server.
	 *
	 * @param    param a value of type HttpConnectionParam
	 */
	public HttpConnection(HttpConnectionParam param)
	{
		super(param);
	}
	
	/**
	 * Create a new connection with the specified timeout, username and
	 * password.
	 * 
	 * @param url The connection url.
	 * @param username The connection username.
	 * @param password The connection password.
	 * @param timeout The connection timeout.
	 */
	public HttpConnection(URL url, String username, String password, int timeout)
	{
		super(new HttpConnectionParam(url, username, password, timeout));
	}
	
	
	//************************************************************************
	//* NATIVE METHODS
	//************************************************************************
	
	/**
	 * Creates the native java connection. 
	 *
	 * @return a reference to the native created connection object
	 * @exception Exception if the connection could not be created.
	 */
	protected Object createNativeConnection() throws Exception
	{
		// openConnection only creates the object; no network traffic happens until the request is
		// sent.
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST, "HttpConnection.T0013: Creating URLConnection from URL..."); //$NON-NLS-1$
		//create the URLConnection
		return ((HttpConnectionParam) getConnectionParam()).getURL().openConnection();
	}
	
	protected void nativeConnect() throws Exception
	{
		// No explicit connect() is made; java.net opens the link when the response code or a
		// stream is first requested.
		getURLConnection();
	}
	
	protected void nativeDisconnect() throws Exception
	{
		// Only HttpURLConnection has disconnect(); other URLConnection types are left as they are.
		Object connection = getNativeConnection();
		//close the connection
		if (connection instanceof HttpURLConnection)
			((HttpURLConnection)connection).disconnect();
	}
	
	/**
	 * Test the connection to see if it is connected. This is not tested for a URLConnection,
	 * the connection is always reported as connected.
	 * @return true
	 */
	protected boolean testNativeConnection()
	{
		// URLConnection offers no liveness check, so the connection is reported as up.
		return true; //always return connected for URLConnection support...
	}

	/**
	 * Forcefully disconnect the URLConnection, ignoring any exception.
	 * 
	 * @see com.obvelix.connect.connector.Connection#forceDisconnect()
	 */
	protected void forceNativeDisconnect()
	{
		// Exceptions are swallowed so that a forced release never fails.
		try {
			nativeDisconnect();
		} catch (Exception ex) { /* ignore */ }
	}

	/**
	 * Get the input stream of the native connection.
	 *
	 * @return a java.io.InputStream
	 * @exception IOException if there was a problem reading the native connection.
	 */
	protected InputStream getNativeInputStream() throws IOException {
		InputStream input = getURLConnection().getInputStream();
		// A gzip reply is decoded as it is read; checkEncoding removes its Content-Encoding header.
		return "gzip".equalsIgnoreCase(getURLConnection().getContentEncoding()) ? new GZIPInputStream(input) : input; //$NON-NLS-1$
	}

	/**
	 * Get the output stream of the native connection.
	 *
	 * @return a java.io.OutputStream
	 * @exception IOException if there was a problem writing to the native connection.
	 */
	protected OutputStream getNativeOutputStream() throws IOException {
		return getURLConnection().getOutputStream();
	}

	//************************************************************************
	//* HttpConnection specialized methods.
	//************************************************************************
	
	/**
	 * Get the URL connection, which may be used to perform other setup 
	 * (i.e., retrieve headers, change url or method, etc).
	 *
	 * @return a URLConnection
	 */
	public URLConnection getURLConnection()
	{
		// Both places in this class that create the native connection store a URLConnection, so
		// the cast holds for them.
		return (URLConnection)getNativeConnection();
	}
	
	/**------------------------------------------------------------------------------
	 * Deliver an Http message.
	 * The message's method defines what operation to execute (HTTP Get, Head or Post).
	 *
	 * @param message message to be delivered
	 * @return the reply sent back from the server
	 * @exception ConnectionException if the message is not an Http message, its method is unknown
	 *    	or the operation failed.
	 */
	public ConnectResponse deliverMessage(Message message) throws ConnectionException
	{
		// Methods are compared by identity, so messages must use the shared HttpMethod constants.
		if (message instanceof HttpMessage)
		{
			HttpMessage httpMessage = (HttpMessage) message;
			
			//-- HTTP GET
			if (httpMessage.getMethod() == HttpMethod.METHOD_GET)
				return doGet(httpMessage);
			
			//-- HTTP HEAD
			else if (httpMessage.getMethod() == HttpMethod.METHOD_HEAD)
				return doHead(httpMessage);
			
			//-- HTTP POST
			else if (httpMessage.getMethod() == HttpMethod.METHOD_POST)
				return doPost(httpMessage);
			
			else //-- UNKNOWN!
				throw new UnknownMessageException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_UNKNOWN_MESSAGE_TYPE", new Object[] { httpMessage.getMethod() })); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else
			throw new InvalidMessageTypeException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_CONNECTION_CAN_ONLY_DELIVER_MESSAGES_OF_TYPE_3", new Object[] { "Http", "Http", message.getClass() })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/** 
	 * Perform a GET operation. This method will perform the HTTP get using the appropriate
	 * headers and cookies. If a problem was encountered creating or performing the
	 * http get, a MessageException is thrown.
	 *
	 * @param message a http get message to perform
	 * @return a http get response
	 * @exception MessageException thrown if an exception is thrown creating or performing the http get action.
	 */
	public HttpResponse doGet(HttpMessage message) throws ConnectionException
	{
		if (s_log.isLoggable(Level.FINER))
			s_log.log(Level.FINER, "HttpConnection.T00004: Performing GET operation..."); //$NON-NLS-1$

		HttpResponse response = null;
		
		//-- connect
		connect();

		// Headers and cookies must be set before getResponseCode, because reading the response
		// code sends the request and java.net rejects request properties after that.
		try {
			//send headers and cookies (if any)
			sendHeaders(message.getHeader());
			sendCookies(message.getCookie());
			//get the status (sends the request)
			response = new HttpResponse();
			// The response is registered before getContent, since guessContentLength reads the
			// response code from the current response.
			setCurrentResponse(response);
			response.setResponseCode(getResponseCode());
			response.setHeader(getHeaders());
			response.setCookie(getCookies());
			// For codes of 400 or more getInputStream throws; validInputStream turns that into "no
			// content", so error responses still return code, headers and cookies.
			if (validInputStream(getURLConnection(), response))
				response.setContent(getContent());
		} catch (Exception ex) {
			// The throw bypasses disconnect() and leaves the current response set.
			setStatus(-1);
			setLastException(ex);
			throw new MessageException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_ERROR_PERFORMING_OPERATION_1", new Object[] { "GET" }), ex); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		//-- disconnect
		disconnect();
		
		// Cleared so that a later operation on this connection never sees this response in
		// guessContentLength.
		setCurrentResponse(null);
		
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST, "HttpConnection.T00004a: Response from POST ---> " + response); //$NON-NLS-1$
		
		return response;
	}


	/** 
	 * Perform a HEAD operation. This method will perform the HTTP head using the appropriate
	 * headers and cookies. If a problem was encountered creating or performing the
	 * http head, a MessageException is thrown. This method behaves pretty much the same way as the doGet() method
	 * except the content is not retrieved from the stream.
	 *
	 * @param message a http head message to perform
	 * @return an http head response
	 * @exception MessageException thrown if an exception is thrown creating or performing the http head action.
	 */
	public HttpResponse doHead(HttpMessage message) throws ConnectionException
	{
		if (s_log.isLoggable(Level.FINER))
			s_log.log(Level.FINER, "HttpConnection.T00005: Performing HEAD operation..."); //$NON-NLS-1$
		
		HttpResponse response = null;
		
		//-- connect
		connect();

		try {
			//send the headers and cookies
			sendHeaders(message.getHeader());
			sendCookies(message.getCookie());
			//create response and get response code, headers and cookies
			response = new HttpResponse();
			setCurrentResponse(response);
			// The response code must be read first; it sends the request with the headers and
			// cookies set above.
			response.setResponseCode(getResponseCode());
			response.setHeader(getHeaders());
			// HEAD never opens the input stream, so an error code needs no validInputStream check
			// here.
			response.setCookie(getCookies());
		} catch (Exception ex) {
			setStatus(-1);
			setLastException(ex);
			throw new MessageException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_ERROR_PERFORMING_OPERATION_1", new Object[] { "HEAD" }), ex); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		//-- disconnect
		disconnect();
		
		setCurrentResponse(null);
		
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST, "HttpConnection.T00005a: Response from HEAD ---> " + response); //$NON-NLS-1$
		
		return response;
	}
	
	/**
	 * Perform a POST operation. This method will perform the HTTP post using the appropriate
	 * headers, cookies and post parameters or content. If a problem was encountered creating or performing the
	 * http post, a MessageException is thrown.
	 *
	 * @param message a http post message to perform
	 * @return an http post response
	 * @exception ConnectionException thrown if the target uri is not an HTTP URL or if an error was encountered trying to perform
	 *  		the http post.
	 */
	public HttpResponse doPost(HttpMessage message) throws ConnectionException
	{
		if (s_log.isLoggable(Level.FINER))
			s_log.log(Level.FINER, "HttpConnection.T00006: Performing POST operation..."); //$NON-NLS-1$

		//-- validate URL
		if (!((HttpConnectionParam) getConnectionParam()).getURL().getProtocol().startsWith("http")) //$NON-NLS-1$
			throw new MessageException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_CAN_ONLY_POST_TO_HTTP_2", new Object[] { "POST", "Http" })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		// The protocol check uses startsWith, so both http and https pass; other schemes are
		// refused before connect, as sendPost casts to HttpURLConnection.
		HttpResponse response = null;
		
		//-- remove the content length
		message.getHeader().removeAttribute("CONTENT-LENGTH"); //$NON-NLS-1$
		
		//-- connect
		connect();

		// A caller's CONTENT-LENGTH was removed above because sendPost sets it from the body it
		// actually writes.
		try {
			//send the headers and cookies
			sendHeaders(message.getHeader());
			sendCookies(message.getCookie());
			//send the post parameters...
			sendPost(message.getPostParameters(), message.getMessageContent());
		} catch (SocketException ex) {
			//a socket exception is reported as a request timeout (408)
			setStatus(-1);
			// The code 408 is passed in place of the cause, so the SocketException is kept only
			// through setLastException.
			setLastException(ex);
			throw new MessageException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_ERROR_PERFORMING_POST_OPERATION_1", new Object[] { "send" }), 408); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception ex) {
			setStatus(-1);
			setLastException(ex);
			// No cause is attached here; the original exception is reachable only through
			// setLastException.
			throw new MessageException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_ERROR_PERFORMING_POST_OPERATION_1", new Object[] { "send" })); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		//-- retrieve the response from the server
		try {
			response = new HttpResponse();
			// Registered before getContent so that guessContentLength can read the response code.
			setCurrentResponse(response);
			//-- retrieve response code, headers, cookies
			response.setResponseCode(getResponseCode());
			response.setHeader(getHeaders());
			response.setCookie(getCookies());
			if (validInputStream(getURLConnection(), response))
				response.setContent(getContent());
		} catch (SocketException ex) {
			//a socket exception is reported as a request timeout (408)
			setStatus(-1);
			setLastException(ex);
			throw new MessageException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_ERROR_PERFORMING_POST_OPERATION_1", new Object[] { "send" }), 408); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception ex) {
			setStatus(-1);
			setLastException(ex);
			// The "response" argument separates failures while reading the reply from those while
			// sending.
			throw new MessageException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_ERROR_PERFORMING_POST_OPERATION_1", new Object[] { "response" }), ex); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		//-- disconnect
		disconnect();
		
		setCurrentResponse(null);
		
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST, "HttpConnection.T00006a: Response from POST ---> " + response); //$NON-NLS-1$
		
		return response;
	}

	/**
	 * Check whether the input stream can be read. An IOException for a response code
	 * of 400 or greater is treated as having no content; otherwise it is rethrown.
	 */
	public boolean validInputStream(URLConnection url, HttpResponse response) throws IOException
	{
		boolean success = true;
		try
		{
			// Only whether this throws matters; the returned stream is not kept.
			url.getInputStream();
		}
		catch (IOException io)
		{
			// Relies on the response code already stored in response; below 400 the exception is a
			// real failure and propagates.
			if (response.getResponseCode() < 400)
				throw io;
			else
			{
				if (s_log.isLoggable(Level.FINE))
					s_log.log(Level.FINE,"Assuming JDK threw IOException because response code is 400 or greater, exception: " + io); //$NON-NLS-1$
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER,"",io);		 //$NON-NLS-1$
				// false makes the caller leave the content unset.
				success = false;
			}
		}
		return success;
	} 
	
	/**
	 * Posts the parameters, or if there are none the attachment content, into the connection.
	 *
	 * @param parameters a set of post parameters
	 * @param attachment the content to post when there are no parameters
	 * @exception IOException if there was a problem sending the post message.
	 */
	public void sendPost(ConnectCaseHash parameters, MimeMessageContent attachment) throws IOException
	{
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST, "HttpConnection.T00009: Post Parameters: " + parameters); //$NON-NLS-1$

		//-- set the post method on the urlconnection
		HttpURLConnection urlConnection = (HttpURLConnection)getNativeConnection();
		// The request method has to be set before the output stream is requested, since java.net
		// rejects method changes once connected.
		urlConnection.setRequestMethod("POST"); //$NON-NLS-1$
		
		// Parameters take precedence: the attachment is posted only when there are no parameter
		// keys.
		if (parameters != null || attachment != null)
		{
			//update status
			setStatus(POSTING_CONTENT);
			//force encode all parameters
			StringBuilder bf = new StringBuilder();
			// Null parameters are treated as an empty set.
			Object[] keys = parameters != null ? parameters.keySet().toArray() : new Object[0];
			// With nothing to send, the method returns without writing; the request still goes out
			// as a POST without a body.
			if (keys.length == 0 && attachment == null)
			{
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "HttpConnection.T00011: Asked to POST but nothing to send!"); //$NON-NLS-1$
				return;
			}
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST, "HttpConnection.T00012: Assembling post stream... "); //$NON-NLS-1$
			
			String name = null;
			PostParameter param = null;
			// Each value repeats its name, e.g. key "a" with values "1" and "2" plus key "b" with
			// "3" gives "a=1&a=2&b=3".
			for (int i=0; i < keys.length; i++)
			{
				name = keys[i].toString();
				// Every key is expected to map to a PostParameter; a missing entry fails on the
				// size() call below.
				param = (PostParameter) parameters.get(name);
				// The one-argument URLEncoder.encode uses the platform default charset, so
				// encoding of non-ASCII text depends on the JVM default.
				String encodedName = URLEncoder.encode(name);
				for (int j=0; j < param.size(); j++)
				{
					bf.append(encodedName);
					bf.append("="); //$NON-NLS-1$
					bf.append(URLEncoder.encode(param.getValue(j)));
					if (j + 1 < param.size())
						bf.append("&"); //$NON-NLS-1$
				}
				if (i + 1 < keys.length)
					bf.append("&"); //$NON-NLS-1$
			}

			// setDoOutput(true) must precede getOutputStream, which otherwise throws a
			// ProtocolException.
			urlConnection.setDoOutput(true);
			DataOutputStream dataStream = null;
			int length = 0;
			
			String postStream = bf.toString();
			// The body is URL-encoded and so ASCII, and writeBytes writes one byte per char, so
			// the char count equals the byte count.
			length = postStream.length();
			if (keys.length > 0)
			{
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "HttpConnection.T00013: Actually posting parameters: " + bf); //$NON-NLS-1$
				
				// Request properties must be set before getOutputStream, which connects.
				urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); //$NON-NLS-1$ //$NON-NLS-2$
				urlConnection.setRequestProperty("CONTENT-LENGTH",String.valueOf(length)); //$NON-NLS-1$
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER,"HttpConnection.T00013a: Content Length for post is: " + length); //$NON-NLS-1$
				
				dataStream = new DataOutputStream(urlConnection.getOutputStream());
				dataStream.writeBytes(postStream);
			}
			else  // no parameters, post the attachment content
			{
				// attachment is non-null here: with no keys and no attachment the method has
				// already returned.
				byte[] content = attachment.output();
				
				length = content.length;
				
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER,"HttpConnection.T00014: Actually posting content: "); //$NON-NLS-1$
				
				urlConnection.setRequestProperty("Content-Type",attachment.getMimeType()); //$NON-NLS-1$
				urlConnection.setRequestProperty("CONTENT-LENGTH",String.valueOf(length)); //$NON-NLS-1$
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER,"HttpConnection.T00014a: Content Length for post is: " + length); //$NON-NLS-1$
				
				dataStream = new DataOutputStream(urlConnection.getOutputStream());
				dataStream.write(content,0,length);
			}
			// The stream is flushed, not closed; the request completes when doPost reads the
			// response code.
			dataStream.flush();
			
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST, "HttpConnection.T00016: Post Parameters sent."); //$NON-NLS-1$
		}
		else
		{
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "HttpConnection.T00010: Asked to POST but nothing to send!"); //$NON-NLS-1$
		}
	}

	
	/**
	 * Get the response code from the HTTP server. 
	 *
	 * @return an Http response code
	 * @exception IOException 
	 */
	public int getResponseCode() throws IOException
	{
	    URLConnection connection = (URLConnection)getNativeConnection();
		// Stays -1 when HttpURLConnection reads no valid status line.
		int responseCode = -1;
        // Only FileNotFoundException is mapped to a code; any other IOException propagates to the
        // caller.
        try
        {
	        // For a non-HTTP URLConnection, a successful getInputStream stands in for 200.
	        if (connection instanceof HttpURLConnection)
	        	responseCode = ((HttpURLConnection)connection).getResponseCode();
	        else
	        {
		        connection.getInputStream();
		        responseCode = 200;
	        }
        }
        //catch error
        catch (FileNotFoundException fnfe)
    	{
        		//report 401 if an authenticate header is present, otherwise 404
        		if (connection != null && connection.getHeaderField("WWW-Authenticate") != null) //$NON-NLS-1$
        		{
        			if (s_log.isLoggable(Level.FINER))
        				s_log.log(Level.FINER, "HttpConnection.T0023: FileNotFoundException thrown but authenticate header present, return 401"); //$NON-NLS-1$
        			responseCode = 401; //401 unauthorized code...
        		}
        		else
        			responseCode = 404; //default return code
    	}
		//update status
		setStatus(RESPONSE_CODE_RECEIVED);
		
		if(s_log.isLoggable(Level.FINEST))
		{			
			//log the response code...
			StringBuilder b = new StringBuilder();
			b.append("HttpConnection.T0022: Response code = "); //$NON-NLS-1$
			b.append(responseCode);
			s_log.log(Level.FINEST, b.toString());
		}
		
		return responseCode;
	}
	
	public String getContentType() throws IOException
	{
		String type = getURLConnection().getContentType();
		
		if (s_log.isLoggable(Level.FINEST))
		{
			//log the content type...
			StringBuilder b = new StringBuilder();
			b.append("HttpConnection.T0021: Content-type = "); //$NON-NLS-1$
			b.append(type);
			s_log.log(Level.FINEST, b.toString());
		}
		
		return type;
	}
	
	/**
	 * Get the content from the HTTP server. This method will create an appropriate mime object using the content type
	 * then load the byte content into the mime instance for further processing.
	 *
	 * @return a mime object for the returned type from the server, or null if there is no content
	 * @exception IOException 
	 */
	public MimeObject getContent() throws IOException
	{
		URLConnection connection = getURLConnection();
		//update status
		setStatus(GETTING_CONTENT);
		//create the mime object for the content type
		MimeObject mime = createMimeObject(getContentType());
		//-- get the size of the content
		int size = connection.getContentLength();
		//-- no content length, or only that of the gzip data, guess it from the response code
		if (size == -1 || "gzip".equalsIgnoreCase(connection.getContentEncoding())) //$NON-NLS-1$
			size = guessContentLength();
		//-- fill mime
		if (size != 0)
		{
			//load the byte content as-is
			mime.load(getByteContent(size));
			//set the encoding for textual documents
			if (mime.isText())
			{
				// The charset is taken from the raw Content-Type, including the parameters that
				// createMimeObject strips.
				String encoding = getContentEncoding(getContentType());
				//set the encoding...
				if (encoding != null)
				{
					// A MIME charset name is replaced by its converted form when a mapping exists;
					// otherwise the name is used as sent.
					String convertedEncoding = MIMECharsetEncoder.convertFromMIME(encoding);
					if (convertedEncoding != null)
						encoding = convertedEncoding;
					mime.setEncoding(encoding);
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "HttpConnection.T0018: Setting encoding on text document to: " + encoding); //$NON-NLS-1$
				}
			}
			//set the url of the content
			mime.setURL(connection.getURL());
			//update status
			setStatus(CONTENT_RETRIEVED);
			return mime;
		}
		//return null mime
		else
		{
			if (s_log.isLoggable(Level.FINE))	
				s_log.log(Level.FINE, "No content length, returning null content.");			 //$NON-NLS-1$
			// Callers must accept null content when the length is zero, e.g. for 204 or 304
			// without Content-Length.
			return null;
		}

	}

	/**
	 * When there is no Content-Length provided, we must make a best guess whether or not we should
	 * expect content. A 204 or a 300 to 305 response code is assumed to have no content (0);
	 * for any other code the length is unknown (-1).
	 */
	protected int guessContentLength()
	{
		// Requires a current response; the do methods set it before calling getContent.
		int length;
    	//no length means no content for the following response codes:
    	switch(getCurrentResponse().getResponseCode())
    	{ 
 		    case(HttpURLConnection.HTTP_NO_CONTENT):length = 0;  // 204
			         break;
 		    case(HttpURLConnection.HTTP_MULT_CHOICE):length = 0;  // 300
        	         break;
 		    case(HttpURLConnection.HTTP_MOVED_PERM):length = 0;  // 301
        	         break;
 		    case(HttpURLConnection.HTTP_MOVED_TEMP):length = 0;  // 302
        	         break;
 		    case(HttpURLConnection.HTTP_SEE_OTHER):length = 0;  // 303
        	         break;
 		    case(HttpURLConnection.HTTP_NOT_MODIFIED):length = 0;  // 304
        	         break;
 		    case(HttpURLConnection.HTTP_USE_PROXY):length = 0;  // 305
        	         break;
		    default: length = -1;
    	}
    	if (s_log.isLoggable(Level.FINEST))
    		s_log.log(Level.FINEST, "Guessing content length as " + length); //$NON-NLS-1$
		return length;
	}
	
	/**
	 * Create the appropriate mime object for the content type.
	 * If the content type is unknown, we will default to a binary mime.
	 *
	 * @param mimeType - string representation of the content type
	 * @return one of the generated mime objects that corresponds to the specified content type
	 * @see MimeObject
	 */
	protected MimeObject createMimeObject(String mimeType)
	{
		MimeObject mime = null;
		if (mimeType == null)
		{
			if (s_log.isLoggable(Level.FINER))	
				s_log.log(Level.FINER, "HttpConnection: No content type, using binary mime."); //$NON-NLS-1$
			mime = new BinaryMime(); //return default binary mime object...
		}
		else
		{
			//strip the parameters from the mime type (e.g. text/html; charset=iso-8859-1)
			int index = mimeType.indexOf(";"); //$NON-NLS-1$
			// Parameters are dropped and case normalized below, e.g. "Text/HTML; charset=UTF-8"
			// becomes "text/html".
			if (index >= 0)
				mimeType = mimeType.substring(0,index);
			//normalize the case of the content type
			mimeType = mimeType.toLowerCase();
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "Mime type = " + mimeType); //$NON-NLS-1$
			//use a mime factory to create the appropriate mime object for this content...
			MIMEFactory mimeFactory = new MIMEFactory();
			mime = mimeFactory.create(mimeType);
			if (mime == null)
			{
				if (s_log.isLoggable(Level.FINER))	
					s_log.log(Level.FINER, "HttpConnection: No mime object for content type found, using binary mime."); //$NON-NLS-1$
				mime = new BinaryMime(); //return default binary mime object...
			}
			// The normalized type is set even on the BinaryMime fallback; with a null type none is
			// set.
			mime.setMimeType(mimeType); 
			if (s_log.isLoggable(Level.FINE))	
				s_log.log(Level.FINE,"New Mime Object loaded: " + mimeType + "(" + mime.getClass().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return mime; 
	}
		
	/**
	 * Get the headers from the URL connection. The Content-Encoding (gzip)
	 * and Transfer-Encoding headers are checked and removed.
	 * 
	 * @return the Http headers of the response
	 */
	public HttpHeader getHeaders() throws IOException
	{
		HttpHeader header = new HttpHeader();
		header.load(getURLConnection());
		checkEncoding(header);
		// Update the current status
		setStatus(HEADERS_RECEIVED);
		return header;
	}

	/**
	 * Set multiple Http headers. The set of headers is added to the connection.
	 *
	 * @param header a set of http headers
	 */
	public void sendHeaders(HttpHeader header)
	{
		//set the headers on the URLConnection
		header.fill(getURLConnection());
	}
	
	/**
	 * Get cookies from the connection. The cookies are retrieved from the headers
	 * and represented as a complete collection.
	 *
	 * @return the collection of cookies
	 */
	public HttpCookieCollection getCookies()
	{
		HttpCookieCollection cookies = new HttpCookieCollection();
		cookies.load(getURLConnection());
		return cookies;
	}
	
	/**
	 * Send cookies. The cookies of the collection are put in the connection.
	 */
	public void sendCookies(HttpCookieCollection cookies)
	{
		//put all of the cookies in the URLConnection
		cookies.fill(getURLConnection());
	}
	
	/**
	 * Get the status as a message string.
	 * 
	 * @param Status the status, typically returned by getConnectionStatus().
	 * @return The status message based on the status.
	 */
	public String getStatusMsg(int Status) 
	{
		String message = null;
		//update the status message associated with this status
		switch (Status)
		{
			case GETTING_CONTENT : message = GETTING_CONTENT_MSG; break;
			case CONTENT_RETRIEVED : message = CONTENT_RETRIEVED_MSG; break;
			case HEADERS_RECEIVED : message = HEADERS_RECEIVED_MSG; break;
			case RESPONSE_CODE_RECEIVED : message = RESPONSE_CODE_RECEIVED_MSG; break;
			case GETTING_RESPONSE_CODE : message = GETTING_RESPONSE_CODE_MSG; break;
			case POSTING_CONTENT : message = POSTING_CONTENT_MSG; break;
			// Codes not defined here get the base class message.
			default : message = super.getStatusMsg(Status);
		}
		return message;
	}

	/**
	 * Check the encoding of the content and fix up the headers.
	 * If the server sends back a Content-Encoding of gzip, the header is removed, as
	 * the content is decoded when it is read.
	 * <p>
	 * <b>NOTE: this only handles Content-Encoding:gzip (and not "deflate")</b>
	 */
	protected void checkEncoding(HttpHeader hdr) throws IOException
	{
		//check the content encoding, if the content encoding is gzip, remove the header
		String encoding = hdr.getAttribute("Content-Encoding"); //$NON-NLS-1$
		if (encoding != null && encoding.equalsIgnoreCase("gzip")) //$NON-NLS-1$
		{
			// getNativeInputStream decodes the gzip content of this same reply. Transfer-Encoding
			// below is only removed from the header object.
			hdr.remove("Content-Encoding"); //$NON-NLS-1$
		}
		//fixup the Transfer-Encoding
		if (hdr.getAttribute("Transfer-Encoding") != null) //$NON-NLS-1$
			hdr.remove("Transfer-Encoding"); //$NON-NLS-1$
	}

	/**
	 * Example: "text/html; charset=UTF-8" gives "UTF-8"; without ';' or "charset" the result is
	 * null.
	 */
	protected String getContentEncoding(String mimeType) 
	{
		//get the charset parameter of the content type
		String charset = null;
		String restOfHeader;
		int charsetStart; int charsetEnd = -1;
		int leftIndex =mimeType.indexOf(';');

		if(leftIndex > -1){
			restOfHeader = mimeType.substring(leftIndex+1, mimeType.length());
			charsetStart = restOfHeader.indexOf("charset");
			if(charsetStart > -1)
			{
				charsetStart = restOfHeader.indexOf('=', charsetStart) + 1;

				restOfHeader = restOfHeader.substring(charsetStart).trim();
				charsetEnd = restOfHeader.indexOf(';');
				if (charsetEnd > -1)
					restOfHeader = restOfHeader.substring(0, charsetEnd).trim();
				if (restOfHeader.length() > 1 && restOfHeader.startsWith("\"") && restOfHeader.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
					restOfHeader = restOfHeader.substring(1, restOfHeader.length() - 1).trim();
				charset = restOfHeader;
			}
		}
		if (s_log.isLoggable(Level.FINEST)) 
			s_log.log(Level.FINEST, "HttpConnection.T0016: returning " + charset); //$NON-NLS-1$			
		return charset;
	}
	
	/**
	 * Set only during a do method and cleared after a successful one.
	 */
	protected HttpResponse getCurrentResponse()
	{
		return m_currentResponse;
	}
	
	protected void setCurrentResponse(HttpResponse _response)
	{
		m_currentResponse = _response;
	}
	
}
