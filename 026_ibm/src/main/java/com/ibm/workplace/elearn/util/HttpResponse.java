package com.ibm.workplace.elearn.util;

import com.ibm.workplace.util.logging.LogMgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * HttpResponse provides a convenient container for an HTTP response..
 */
public class HttpResponse {
    /** HTTP response status codes... */
    public static int HTTP_OK = 200;
	/**
	 * Supplies the message text when a cookie header cannot be parsed.
	 */
	private static LogMgr _logger = UtilLogMgr.get();

    /**
     * Indicates that the request has been accepted for processing.
     */
    public static int HTTP_ACCEPTED = 202;
    /** Indicates that the server is down or is being used as a gateway. */
    public static int HTTP_BAD_GATEWAY = 502;
    /** Indicates that the requested method is unsupported. */
    public static int HTTP_BAD_METHOD = 405;
    /** Indicates that the client has made a bad request */
    public static int HTTP_BAD_REQUEST = 400;
    /** Indicates that the server timed out waiting for the request */
    public static int HTTP_CLIENT_TIMEOUT = 408;
    /**
     * Indicates that the a request was unsuccessful because of an editing
     * conflict
     */
    public static int HTTP_CONFLICT = 409;
    /**
     * Indicates that the request has been fulfilled and has resulted in a new
     * resource being created.
     */
    public static int HTTP_CREATED = 201;
    /**
     * Indicates that the data supplied with the request exceeds the capacity
     * limit.
     */
    public static int HTTP_ENTITY_TOO_LARGE = 413;
    /**
     * Indicates that the request is for something forbidden. Authorization will
     * not help.
     */
    public static int HTTP_FORBIDDEN = 403;
    /** Indicates that a gateway timed out waiting for an upstream server */
    public static int HTTP_GATEWAY_TIMEOUT = 504;
    /**
     * Indicates that that the server can no longer return the requested data.
     */
    public static int HTTP_GONE = 410;
    /** Indicates that an error has occurred inside HTTP Server. */
    public static int HTTP_INTERNAL_ERROR = 500;
    /** Indicates that the requested command requires a Content-Length */
    public static int HTTP_LENGTH_REQUIRED = 411;
    /** Indicates that the resource has permanently moved */
    public static int HTTP_MOVED_PERM = 301;
    /** Indicates that the request resource has temporarily moved. */
    public static int HTTP_MOVED_TEMP = 302;
    /**
     * Indicates that there is more than one representation of this resource
     * available.
     */
    public static int HTTP_MULT_CHOICE = 300;
    /**
     * Indicates that the request succeeded but there is no content to send
     * back.
     */
    public static int HTTP_NO_CONTENT = 204;
    /**
     * Indicates that no representation acceptable to the client is available.
     */
    public static int HTTP_NOT_ACCEPTABLE = 406;
    /**
     * Indicates that the information returned from the server is from a
     * cache/copy, and not the origin server.
     */
    public static int HTTP_NOT_AUTHORITATIVE = 203;
    /**
     * Indicates that the request is for something that doesn't exist on the
     * server.
     */
    public static int HTTP_NOT_FOUND = 404;
    /**
     * Indicates that the server does not support the functionality needed to
     * fulfill the request.
     */
    public static int HTTP_NOT_IMPLEMENTED = 501;
    /**
     * Indicates that a client's cached response is still valid when it makes a
     * conditional request.
     */
    public static int HTTP_NOT_MODIFIED = 304;
    /**
     * Indicates that only a part of the resource is actually returned in
     * response to a Content-Range Header.
     */
    public static int HTTP_PARTIAL = 206;
    /** Indicates that client has not paid for this request yet. */
    public static int HTTP_PAYMENT_REQUIRED = 402;
    /**
     * Indicates that a request could not be completed because one or more
     * precondition specified in If- headers.
     */
    public static int HTTP_PRECON_FAILED = 412;
    /**
     * Indicates that the requested client must use an authenticated proxy. This
     * is not manditory for HTTP.
     */
    public static int HTTP_PROXY_AUTH = 407;
    /** Indicates that the Request-URI was too long for the server to process. */
    public static int HTTP_REQ_TOO_LONG = 414;
    /**
     * Indicates that the server has received the request, is processing it, but
     * the browser should reset any cache of fields that were submitted.
     */
    public static int HTTP_RESET = 205;
    /** Indicates that the request is for something now found elsewhere. */
    public static int HTTP_SEE_OTHER = 303;
    /**
     * Indicates that the request requires authentication.
     */
    public static int HTTP_UNAUTHORIZED = 401;
    /** Indicates that the server is temporarily overloaded */
    public static int HTTP_UNAVAILABLE = 503;
    /**
     * Indicates that the server does not support/allow the type of data in the
     * request.
     */
    public static int HTTP_UNSUPPORTED_TYPE = 415;
    /**
     * Indicates that the resource must be accessed through a proxy, which is
     * specified in the Location field.
     */
    public static int HTTP_USE_PROXY = 305;
    /** Indicates that the HTTP version used in the request is not supported. */
    public static int HTTP_VERSION = 505;

    private String mContentEncoding;
    private String mContentType;
    /**
     * As reported by the connection; -1 when the length is unknown.
     */
    private int mContentLength;
    /**
     * Null when no stream was given; otherwise the whole body, read to end of stream.
     */
    private byte[] mContent;
    private int mResponseCode;
    private String mResponseMsg;
    /**
     * Lower-cased header name mapped to an ArrayList of values, so lookups must use lower case
     * such as "set-cookie".
     */
    private HashMap mHeaders;
    /**
     * HttpCookie objects in header order; getCookie returns the first match.
     */
    private ArrayList mCookies;

    /**
     * Constructor for this HttpResonse Class
     * 
     * @param conn
     *            HttpURLConnection object
     * @param in
     *            InputStream object...
     * @throws IOException
     */
    public HttpResponse(HttpURLConnection conn, InputStream in)
            throws IOException, IllegalArgumentException {

        // Everything needed from conn is copied here, and neither conn nor in is kept after
        // construction.
        mContentEncoding = conn.getContentEncoding();
        mContentType = conn.getContentType();
        mContentLength = conn.getContentLength();
        mResponseCode = conn.getResponseCode();
        mResponseMsg = conn.getResponseMessage();
        mHeaders = new HashMap();
        mCookies = new ArrayList();

        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int numread = 0;
        if (null != in) {

            // Reads until end of stream; in is not closed here and stays the caller's to close.
            while ((numread = in.read(buffer)) >= 0) {
                bos.write(buffer, 0, numread);
            }

            mContent = bos.toByteArray();
        }

        // Starts at 1 because index 0 is the status line, whose key is null; the loop ends at the
        // first null key.
        int index = 1;
        String hdr = null;

        while ((hdr = conn.getHeaderFieldKey(index++)) != null) {

            hdr = hdr.toLowerCase();
            ArrayList fields = (ArrayList) mHeaders.get(hdr);

            if (null == fields) {
                fields = new ArrayList();
            }

            fields.add(conn.getHeaderField(index - 1));
            mHeaders.put(hdr, fields);
        }

		 /*
		  RFC 2965
		 
		  according to RFC 2965, "users agents should not combine multiple instances of the 
		  Set-Cookie request header into one comma separated list."; however, from
		  a practical use, some sites continue to do this. I make no assumptions about this, 
		  therefore I store all values as a List and have some code in here that handles comma 
		  separated cookies to account for "comma"-anal sites. This is sloppy, but oh well - if
		  the standard had been followed, this would NOT be needed.
		 */
        parseCookies();
    }

    /*
      WARNING: Very bad code ahead. Look away now.
     */
    private void parseCookies() throws IllegalArgumentException {

        // With no Set-Cookie header the cookie list stays empty.
        ArrayList fields = (ArrayList) mHeaders.get("set-cookie");

        if (null == fields) {
            return;
        }

        for (Iterator itr = fields.iterator(); itr.hasNext(); ) {

            String entry = (String) itr.next();
            // Split on commas so several cookies joined in one header become separate entries, as
            // the note in the constructor explains.
            String[] blocks = joinExpires(StringUtil.charSplit(entry, ','));

            for (int i = 0; i < blocks.length; i++) {

                // A malformed block throws IllegalArgumentException out of the constructor, so one
                // bad cookie fails the whole response.
                HttpCookie cookie = new _cookie(blocks[i]);

                mCookies.add(cookie);
            }
        }

    }

    /**
     * Rejoins blocks that were split at the comma inside an Expires date.
     */
    private static String[] joinExpires(String[] blocks) {
        ArrayList parts = new ArrayList();
        for (int i = 0; i < blocks.length; i++) {
            int last = parts.size() - 1;
            if (last >= 0 && ((String) parts.get(last)).matches("(?is).*;\\s*expires\\s*=\\s*[a-z]+\\s*")) {
                parts.set(last, parts.get(last) + "," + blocks[i]);
            } else {
                parts.add(blocks[i]);
            }
        }
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    /**
     * Returns the named cookie value, or the FIRST instance of that cookie
     * value.
     * 
     * @param cookieName
     *            String object
     * @return HttpCookie object
     */
    public HttpCookie getCookie(String cookieName) {

        for (Iterator itr = mCookies.iterator(); itr.hasNext(); ) {

            HttpCookie cookie = (HttpCookie) itr.next();

            // Names compare case-sensitively; a null cookieName throws NullPointerException once
            // any cookie exists.
            if (cookieName.equals(cookie.getName())) {
                return cookie;
            }
        }

        return null;
    }


    public String getContentEncoding() {
        return mContentEncoding;
    }

    /**
     * Returns the Response Header's Content-Type.
     * 
     * @return content type string
     */
    public String getContentType() {
        return mContentType;
    }

    /**
     * Returns the Response Header's Content-Length.
     * 
     * @return length of the content
     */
    public int getContentLength() {
        return mContentLength;
    }

    /**
     * Returns the Response payload content.
     * 
     * @return byte array of content
     */
    public byte[] getContent() {
        return mContent;
    }

    /**
     * Returns the Response code..(ala <code>HttpURLConnection.getResponseCode</code>)
     * 
     * @return HTTP response code
     */
    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * Gets the HTTP response message, if any, returned along with the response
     * code from a server.
     * 
     * @return The <code>HTTP</code> response message, <code>null</code> if
     *         none.
     */
    public String getResponseMessage() {
        return mResponseMsg;
    }


    /**
     * Internal class used to hold cookie data.
     */
    static class _cookie implements HttpCookie {

        private String mName;
        private String mValue;
        private String mComment;
        private String mDomain;
        private String mPath;
        private int mMaxAge;
        /**
         * Version defaults to 1 and max-age to 0 when the header lacks them.
         */
        private int mVersion = 1;

        _cookie(String header) throws IllegalArgumentException {

            String[] blocks = StringUtil.charSplit(header, ';');

            try {

                if (blocks.length < 1) {
                    throw new Exception();
                }

                // The first block is the name=value pair; the later blocks are attributes.
                ValuePair vp = StringUtil.nvSplit(blocks[0]);
                mName = (String) vp.getPrimary();
                mValue = (String) vp.getSecondary();

                for (int i = 1; i < blocks.length; i++) {

                    // the secure flag is not kept
                    if ("secure".equalsIgnoreCase(blocks[i].trim())) {
                        continue;
                    }

                    vp = StringUtil.nvSplit(blocks[i]);
                    String name = (String) vp.getPrimary();
                    String value = (String) vp.getSecondary();

                    // Attribute names match case-insensitively. A repeated attribute keeps its
                    // last value, and unknown ones such as Expires are dropped.
                    if ("comment".equalsIgnoreCase(name)) {
                        mComment = value;
                    } else if ("domain".equalsIgnoreCase(name)) {
                        mDomain = value;
                    } else if ("max-age".equalsIgnoreCase(name)) {
                        // A non-numeric Max-Age or Version is caught below and rethrown as an
                        // invalid cookie.
                        mMaxAge = Integer.parseInt(value);
                    } else if ("version".equalsIgnoreCase(name)) {
                        mVersion = Integer.parseInt(value);
                    } else if ("path".equalsIgnoreCase(name)) {
                        mPath = value;
                    }
                }//end for(i)

            } catch (Exception e) {
                // Any exception raised above becomes IllegalArgumentException carrying the whole
                // header text.
                throw new IllegalArgumentException(_logger.getString(
                        "err_invalid_cookie_specifier", 
                        new Object[] {header}));
            }
        }

        public String getComment() {
            return mComment;
        }

        public String getDomain() {
            return mDomain;
        }

        public int getMaxAge() {
            return mMaxAge;
        }

        public String getName() {
            return mName;
        }

        public String getPath() {
            return mPath;
        }

        public String getValue() {
            return mValue;
        }

        public int getVersion() {
            return mVersion;
        }

    }//end class

}//end class
