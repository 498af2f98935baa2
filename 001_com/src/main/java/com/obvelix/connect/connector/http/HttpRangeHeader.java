package com.obvelix.connect.connector.http;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class to parse the Range header in partial content requests. 
 */
public class HttpRangeHeader {

    private static Logger s_log = WCMLogger.getLogger(HttpRangeHeader.class); 

    /** Matches a first range and an optional second range: {@code bytes=(\d*)-(\d*),?((\d*)-(\d*))?} */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*),?((\\d*)-(\\d*))?"); //$NON-NLS-1$
    
    private Matcher m_rangeMatcher;
    private String m_range;
    private long m_contentLength;
    private long m_from;
    private long m_to;
    private boolean m_isValidRange = false;
    private boolean m_hasSecondRange = false;

    /**
     * @param range  String of the header value. May contain multiple ranges.
     * @param contentLength  long containing the content length from the 
     * content-length header. This value is used as the to range if the HTTP
     * request doesn't provide it.
     */
    public HttpRangeHeader(String range, long contentLength) {
        m_range = range;
        m_contentLength = contentLength;
        if (m_range != null) {
            m_rangeMatcher = RANGE.matcher(m_range);
            if (m_rangeMatcher.matches()) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "Valid partial content range request found"); //$NON-NLS-1$
                }
                m_isValidRange = true;
                // Both steps run after a full match even if initToAndFrom clears m_isValidRange,
                // so hasSecondRange can be true while isPartialContent is false.
                initToAndFrom();
                initSecondRange();
            }
        }
    }

    private void initToAndFrom() {
        String group1 = m_rangeMatcher.group(1);
        String group2 = m_rangeMatcher.group(2);
        // Groups 1 and 2 sit outside the optional part, so after a match they are never null, only
        // possibly empty.
        boolean haveFrom = (group1.isEmpty() ? false : true);
        boolean haveTo = (group2.isEmpty() ? false : true);
        
        if (haveFrom && haveTo) {
            // number-number
            m_from = Long.parseLong(group1);
            // Only digits reach parseLong, but a value beyond Long.MAX_VALUE throws
            // NumberFormatException out of the constructor.
            m_to = Math.min(Long.parseLong(group2), m_contentLength - 1);
            // from and to stay set even when the range is marked invalid.
            if (m_from > m_to) {
                m_isValidRange = false;
            }
        } else if (haveTo) {
            // -number: the last "number" bytes
            Long from = Long.parseLong(group2);
            // Suffix range, e.g. "bytes=-100" with content length 1000 gives to 999 and from 900.
            m_to = getContentLength() - 1;
            m_from = Math.max(0, m_to - from + 1);
        } else if (haveFrom) {
            // number-
            m_from = Long.parseLong(group1);
            // Open-ended range, e.g. "bytes=500-" with content length 1000 gives 500 to 999.
            m_to = m_contentLength - 1;
            if (m_from > m_to) {
                m_isValidRange = false;
            }
        } else {
            // "bytes=-" matches the pattern with both groups empty and is rejected here.
            m_isValidRange = false;
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Invalid byte range found"); //$NON-NLS-1$
            }
        }
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "From calculated as: " + m_from); //$NON-NLS-1$
            s_log.log(Level.FINE, "To calculated as: " + m_to); //$NON-NLS-1$            
        }
    }
    
    /**
     * Records whether a second range is present in the header.
     */
    private void initSecondRange() {
        String group3 = m_rangeMatcher.group(3);
        // Group 3 is null when the optional second range took no part in the match.
        m_hasSecondRange = (group3 != null && !group3.isEmpty()); 
    }

    /**
     * @return <code>true</code> if a valid first range header has been found;
     * <code>false</code> if the header is malformed, or if it contains no 
     * ranges at all.
     */
    public boolean isPartialContent() {
        // Also false when the header value was null.
        return m_isValidRange;
    }

    /**
     * @return <code>true</code> if more than one range found; <code>false</code>
     * otherwise.
     */
    public boolean hasSecondRange() {
        return m_hasSecondRange;
    }
    
    /**
     * @return long value for lower inclusive end of range.
     */
    public long getFrom() {
        return m_from;
    }

    /**
     * @return long value for upper inclusive end of range.
     */
    public long getTo() {
        return m_to;  
    }
    
    /**
     * @return long containing the HTTP content-length header.
     */
    public long getContentLength() {
        return m_contentLength;
    }
    
    /**
     * Return the length of the content that will be served for this request.
     * @return Content length.
     */
    public long getContentLengthServed() {
        // Both ends are inclusive, so 900 to 999 serves 100 bytes. Only meaningful when
        // isPartialContent() is true.
        return getTo() - getFrom() + 1; 
    }
    
    /**
     * @return <code>String</code> containing the value for the response 
     *         Content-Range header.
     */
    public String getResponseHeaderValue() {
        // Example: from 900, to 999, length 1000 gives "bytes 900-999/1000".
        String range = "bytes " + getFrom() + "-" + getTo() + "/" + getContentLength(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Response range: " + range); //$NON-NLS-1$
        }
        return range;
    }    
}
