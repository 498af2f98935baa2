package com.obvelix.connect.utils;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.xml.XMLElement;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A representation of connect.xml keys
 */
public class ConfigParam extends XMLElement {


    private static Logger s_log = WCMLogger.getLogger(ConfigParam.class, "com.obvelix.connect.connector.connector");


    /**
     * <code>stopParse</code> overrides the method of {@link XMLElement}. It looks for
     * a tagName of the form /tagname. If a tag of this form is found, the
     * <tt>XMLElement</tt> recognizes itself and stops parsing (as its document
     * has already read the next tag). If the tagName does not indicate stoppage
     * of parsing the tagName is passed on to the parents <tt>stopParse</tt>
     * method.
     * @param tagName The tagName encountered
     * @return An <tt>int</tt> indicating the success of the expression
     */
    @Override
    public int stopParse(String tagName) {
        int result = 0;
        if (tagName != null && tagName.length() != 0) {
            // A closing tag arrives as "/" plus the name, compared ignoring case. For example,
            // "/SITECACHECONFIG" ends an element identified as "SiteCacheConfig". A return of 1
            // means this element stopped.
            if (tagName.charAt(0) == '/' &&
                    m_identifier.equalsIgnoreCase(tagName.substring(1))) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST,
                            "XMLElement.T0018: " + m_identifier + " stopping parse (end tag found)");
                }
                setStoppedParse(true);
                result = 1;
            }
            else {
                // getParent() must be non-null here, both for the log message and for the
                // delegation below.
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "XMLElement.T0018: " + m_identifier +
                            " not stopping parse (asking parent \'" +
                            getParent().getIdentifier() + "\')");
                }
                // Any other tag goes up to the parent. An end tag of an enclosing element
                // therefore closes that element, and its result is returned unchanged.
                result = getParent().stopParse(tagName);
            }
        }
        else {
            // A null or empty tag returns 0 without asking the parent.
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST,
                        "XMLElement.T0018: " + m_identifier + " not stopping parse (no identifier)");
            }
            result = 0;
        }
        return result;
    }
} // end ConfigParam
