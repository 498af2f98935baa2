package com.selmevio.pluto.util;

import com.selmevio.pluto.cmpnt.codec.CmpntFragment;
import com.selmevio.pluto.cmpnt.codec.Fragment;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.cmpnt.codec.SXMLParser;
import com.selmevio.pluto.cmpnt.codec.SXMLPrinter;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HTMLContentUtils {

    protected static final Logger s_log = WCMLogger.getLogger(HTMLContentUtils.class);
    public static final String HREF = "href";

    /**
     * Prefixes the context path to every href whose lower-cased value starts with the given prefix.
     *
     * @param contextRegex the prefix an href must start with
     * @param html the markup to process
     * @param contextPath the path to insert in front of matching hrefs
     * @return the processed markup, or the original markup if it could not be processed
     */
    public static String insertContextPath(String contextRegex, String html, String contextPath) {
        String result = null;
        // Null or empty markup is returned as is. Parse or I/O failures are logged and the input
        // is returned unchanged.
        if (html != null && html.length() > 0) {
            try {
                StringReader r = new StringReader(html);
                Fragment[] fragments = SXMLParser.parse(r);
                insertContextIntoFragments(fragments, contextRegex, contextPath);
                r.close();
                StringWriter w = new StringWriter();
                SXMLPrinter.print(w, fragments);
                result = w.toString();
            } catch (IOException e) {
                if (s_log.isLoggable(Level.SEVERE))
                    s_log.log(Level.SEVERE, e.getLocalizedMessage(), e);
            } catch (SXMLException e) {
                if (s_log.isLoggable(Level.SEVERE))
                    s_log.log(Level.SEVERE, e.getLocalizedMessage(), e);
            }
        }
        if (result == null)
            result = html;
        return result;
    }

    /**
     * Walks the fragments recursively, rewriting matching href attributes in place.
     *
     * @param fragments the fragments to process
     * @param contextRegex the prefix an href must start with
     * @param contextPath the path to insert in front of matching hrefs
     */
    private static void insertContextIntoFragments(Fragment[] fragments, String contextRegex,
            String contextPath) {
        // Only CmpntFragment entries are touched. One with neither href nor children is replaced
        // in the array by its original text, which is why the array is changed in place before
        // printing.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] instanceof CmpntFragment) {
                CmpntFragment cf = (CmpntFragment)fragments[i];
                Fragment[] children = cf.getBodyFragments();
                // recursive call to children
                if (children != null && children.length > 0)
                    insertContextIntoFragments(children, contextRegex, contextPath);
                String hrefAttr = cf.getAttribute(HREF);
                if (hrefAttr != null) {
                    // Only the href is lower-cased for the test, so contextRegex matches only if
                    // lower case. It is a plain prefix, not a regular expression. Example: prefix
                    // "/wps", path "/ctx" and href "/WPS/x" give "/ctx/WPS/x".
                    if (hrefAttr.toLowerCase().startsWith(contextRegex)) {
                        String s = contextPath + hrefAttr;
                        cf.putAttribute(HREF, s);
                    }
                } else if (children == null || children.length == 0) {
                    // no href attribute nor children: restore the original text
                    fragments[i] = cf.getOriginalTextFragment();
                }
            }
        }
    }

}
