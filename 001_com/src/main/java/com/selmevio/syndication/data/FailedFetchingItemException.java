package com.selmevio.syndication.data;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.util.ResourceBundleUtils;

/**
 * This exception is thrown by the content file downloader if it cannot successfully download
 * the contents of a content URL.
 * 
 */
public class FailedFetchingItemException extends IceException {

    /* The URL of the content item that could not be downloaded */
    private String m_url = null;
    
    /* The reason for not being able to download the content */
    private String m_reason = null;
    
    /**
     * Contructs an exception, specifying the reason for the failure
     * 
     * @param url URL of content item that could not be downloaded.
     * @param reason Reason download failed.
     */
    public FailedFetchingItemException(String url, String reason) {
        // The message is built from the resource bundle with url and reason as its two arguments,
        // so both appear in the text as well as in the fields.
        super (  new IceCodeInfo ( 431, ResourceBundleUtils.getFormattedString(
                "com.selmevio.syndication.syndication",  "SYND_COULD_NOT_RETRIEVE_CONTENT_2", new Object[] {
                    url, reason })));
        m_url = url;
        m_reason = reason;
    }
    
    /**
     * Contructs an exception, specifying the reason for the failure and a nested exception.
     * 
     * @param url URL of content item that could not be downloaded.
     * @param reason Reason download failed.
     * @param ex Nested exception.
     */
    public FailedFetchingItemException(String url, String reason, Exception ex) {
        // Same code and message as the two-argument constructor; only the nested exception is
        // added.
        super (  new IceCodeInfo ( 431, ResourceBundleUtils.getFormattedString(
                "com.selmevio.syndication.syndication",  "SYND_COULD_NOT_RETRIEVE_CONTENT_2", new Object[] {
                    url, reason })), ex);
        m_url = url;
        m_reason = reason;
    }
    
    /**
     * Get the URL which could not be downloaded.
     * 
     * @return URL of content item causing the error.
     */
    public String getUrl() {
        return m_url;
    }
    
    /**
     * Returns the reason exactly as passed to the constructor, including null.
     */
    public String getReason() {
        return m_reason;
    }
}
