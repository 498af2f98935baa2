/*
 * Table element that qualifies its BACKGROUND attribute and decides, while parsing, which tags end
 * it. stopParse returns 1 only at the table's own end tag. It returns 0 for a nested start tag of
 * the same name and for TR, TD, /TR and /TD. Every other tag is passed to the parent's stopParse,
 * so an end tag belonging to an ancestor is settled further up.
 */
package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HTMLTable extends HTMLElement {
    private static Logger s_log = WCMLogger.getLogger(HTMLTable.class, "com.obvelix.connect.connector.connector");
    
    @Override
    public void qualifyURL(XMLDocument document, String baseURL, ServletContext context) {
        doQualifyURL("BACKGROUND", document, baseURL, context);
    }
    
    @Override
    public int stopParse(String element) {
        // Null or empty tag names never stop the table.
        if (element == null || element.length() == 0) {
            if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "XMLTable.T0001: "+m_identifier+" not stopping parse (no identifier)" );
            return 0;
        }

        // The table's own end tag, matched ignoring case, marks it stopped and also sets m_endTag
        // to true before returning 1.
        if ( element.charAt(0) == '/' && m_identifier.equalsIgnoreCase(element.substring(1)) ) { // found it's end tag
            if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "XMLTable.T0001: "+m_identifier+" stopping parse (end tag found)");
            setStoppedParse(true);
            m_endTag = true;
            return 1;
        }
        // A nested start tag of the same name returns 0 here and is not passed to the parent.
        if (element.equalsIgnoreCase(m_identifier)) { // wehave encountered ANOTHER Table tag
            if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "XMLTable.T0001: "+m_identifier+" not stopping parse ("+m_identifier+" found.)");
            return 0;
        }
        // Row and cell tags, start or end, return 0 at this point, so they never reach an
        // ancestor's stopParse.
        if (element.equalsIgnoreCase("TR")) { // wehave encountered TR Table tag
            if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "XMLTable.T0001: "+m_identifier+" not stopping parse ("+"TR"+" found.)");
            return 0;
        }
        if (element.equalsIgnoreCase("TD")) { // wehave encountered TD Table tag
            if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "XMLTable.T0001: "+m_identifier+" not stopping parse ("+"TD"+" found.)");
            return 0;
        }
        if (element.equalsIgnoreCase("/TR")) { // wehave encountered TR Table tag
            if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "XMLTable.T0001: "+m_identifier+" not stopping parse ("+"/TR"+" found.)");
            return 0;
        }
        if (element.equalsIgnoreCase("/TD")) { // we have encountered TD Table tag
            if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "XMLTable.T0001: "+m_identifier+" not stopping parse ("+"/TD"+" found.)");
            return 0;
        }
        if(s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "XMLTable.T0001: "+m_identifier+" not stopping parse (asking parent '"+getParent().getIdentifier()+"')" );
        // Any other tag is decided by the parent; for example a "/BODY" met inside the table is
        // passed up the tree.
        return getParent().stopParse(element);
    }
    
}
