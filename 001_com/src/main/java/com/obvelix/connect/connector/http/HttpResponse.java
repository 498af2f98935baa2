/*
 * Wraps an HttpMessage in a ConnectResponse so that HTTP handlers can read and set headers,
 * cookies, content and a target URL through one object. Constructors that take a response code
 * also set the status: 2 for codes of 400 and up, and 1 otherwise. The same status is exposed as
 * the action, and the handlers in this package set it to 3 along with a new URL when a request
 * should be retried elsewhere.
 */
package com.obvelix.connect.connector.http;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.utils.ConnectResponse;

import java.net.URL;
import java.util.Date;

public class HttpResponse extends ConnectResponse {

    /**
     * Numeric HTTP status codes, which the redirect and 401 handlers write into responses.
     */
    public static final int HTTP_RESPONSE_OK = 200;
    public static final int HTTP_RESPONSE_PARTIAL_CONTENT = 206;
    public static final int HTTP_RESPONSE_PERMANENT_REDIRECT = 301;
    public static final int HTTP_RESPONSE_TEMPORARY_REDIRECT = 302;
    public static final int HTTP_RESPONSE_SEE_OTHER = 303;
    public static final int HTTP_RESPONSE_NOT_MODIFIED = 304;
    public static final int HTTP_RESPONSE_UNAUTHORISED = 401;
    public static final int HTTP_RESPONSE_PAYMENT_REQUIRED = 402;
    public static final int HTTP_RESPONSE_ACCESS_DENIED = 403;
    public static final int HTTP_RESPONSE_FILE_NOT_FOUND = 404;
    public static final int HTTP_RESPONSE_INTERNAL_SERVER_ERROR = 500;
    public static final int HTTP_RESPONSE_NOT_IMPLEMENTED = 501;
    public static final int HTTP_RESPONSE_BAD_GATEWAY = 502;
    public static final int HTTP_RESPONSE_SERVICE_UNAVAILABLE = 503;
    public static final int HTTP_RESPONSE_TIMEOUT = 504;

    /**
     * Defaults the code to 200 but does not set a status, so the status keeps whatever
     * ConnectResponse starts with.
     */
    public HttpResponse() {
        super.setMessage(new HttpMessage());
        setResponseCode(HTTP_RESPONSE_OK);
    }

    public HttpResponse(int responseCode) {
        setResponseCode(responseCode);
        // Goes through the overridden setMessage, so the HttpMessage type check runs here.
        setMessage(new HttpMessage());

        // 4xx and 5xx codes are errors
        if (responseCode >= 400) {
            // For example, 404 gives status 2 and 302 gives status 1. A code of exactly 400 counts
            // as an error.
            setStatus(2);
        } else {
            setStatus(1);
        }
    }

    public HttpResponse(int responseCode, boolean cacheable) {
        setResponseCode(responseCode);
        setMessage(new HttpMessage());
        if (responseCode >= 400) {
            setStatus(2);
        } else {
            setStatus(1);
        }
        // Only a false flag changes caching; true leaves the inherited cache settings alone.
        if (!cacheable) {
            super.dontCache();
        }
    }

    public HttpResponse(int responseCode, Cache cache, Date date, Long timeReceived) {
        setResponseCode(responseCode);
        setMessage(new HttpMessage());

        if (responseCode >= 400) {
            setStatus(2);
        } else {
            setStatus(1);
        }
        // Sets the status before passing the cache, date and receive time unchanged to
        // ConnectResponse.
        super.setCacheParameters(cache, date, timeReceived);
    }

    public HttpResponse(boolean cacheable) {
        super.setMessage(new HttpMessage());
        setResponseCode(HTTP_RESPONSE_OK);
        if (!cacheable)
            super.dontCache();
    }

    /**
     * The cast holds for any message set through setMessage, because that method rejects every
     * other type.
     */
    public HttpMessage getHttpMessage() {
        return (HttpMessage) getMessage();
    }

    @Override
    public void setMessage(Message m) {
        if (m instanceof HttpMessage) {
            super.setMessage(m);
        } else {
            // Throwing instead of storing the message is what keeps the cast in getHttpMessage
            // from failing later.
            throw new ClassCastException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "NOT_AN_INSTANCE_2", //$NON-NLS-1$ //$NON-NLS-2$
                    new Object[] { "Message", "HttpMessage" })); //$NON-NLS-1$//$NON-NLS-2$
        }
    }

    public void setContent(MimeMessageContent mime) {
        getHttpMessage().setMessageContent(mime);
    }

    public MimeMessageContent getContent() {
        return getHttpMessage().getMessageContent();
    }

    public void setCookie(HttpCookieCollection hcc) {
        getHttpMessage().setCookie(hcc);
    }

    public HttpCookieCollection getCookie() {
        return getHttpMessage().getCookie();
    }

    public void setURL(URL url) {
        // Replaces the whole connection parameter with one that carries only this URL.
        setConnectionParam(new HttpConnectionParam(url));
    }

    public URL getURL() {
        // Throws ClassCastException if the connection parameter was set to any type other than
        // HttpConnectionParam.
        return ((HttpConnectionParam) getConnectionParam()).getURL();
    }

    /**
     * Sets the action to perform, which is HTTP-centric, eg. Fall-thru fail etc.
     * 
     * @param a
     *            The action.
     */
    public void setAction(int a) {
        // Action and status are one value, so setting either one overwrites the other.
        setStatus(a);
    }

    public int getAction() {
        return getStatus();
    }

    public HttpHeader getHeader() {
        return getHttpMessage().getHeader();
    }

    public void setHeader(HttpHeader header) {
        getHttpMessage().setHeader(header);
    }

}
