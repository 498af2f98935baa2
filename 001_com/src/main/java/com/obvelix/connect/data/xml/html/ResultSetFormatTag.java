/*
 * Base class for result set template tags. It finds the nearest enclosing HTMLResultSet, caches
 * it, and writes its own start and end tags only when the ShowDebugXMLOutput setting is on.
 * Subclasses such as HTMLResultSetLoop and HTMLResultSetSkip use the cached tag to read the start
 * record, the row limit and the current display row.
 */
package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.data.xml.XMLElement;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ResultSetFormatTag extends HTMLElement {
    
    /**
     * Cached on first lookup; a null result is looked up again on the next call.
     */
    private HTMLResultSet m_resultSetTag = null;
    boolean m_showDebug;
    private static Logger s_log = WCMLogger.getLogger(ResultSetFormatTag.class, "com.obvelix.connect.connector.connector");
    
    public ResultSetFormatTag() {
        setStopOnStartTag(false);

        // Read from the application configuration once for each tag instance, defaulting to false.
        m_showDebug = Connect.getAppConfig().getBoolean("ShowDebugXMLOutput", false);
    }
    
    
    
    public HTMLResultSet getParentResultSetTag() {
        if (m_resultSetTag == null) {
            m_resultSetTag = checkIfHTMLResultSet(getParent());
        }
        return m_resultSetTag;
    }

    
    // Walks up the ancestors to find the enclosing HTMLResultSet tag
    private HTMLResultSet checkIfHTMLResultSet(XMLElement xmlele) {
        
        // The instanceof test comes first; a null fails it, so reaching the root ends the walk
        // with null.
        if (xmlele instanceof HTMLResultSet)
            return (HTMLResultSet)xmlele;
        else if (xmlele == null)
            return null;
        else {
            if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "Checking parent tag " + xmlele.getIdentifier());
            return checkIfHTMLResultSet(xmlele.getParent());
        }
    }
    
    /**
     * Writes '/' and the identifier without a leading '<', wrapped in an HTML comment only when
     * dblEncode is true.
     */
    public void appendEndTag(StringBuilder htmlOutput, boolean dblEncode) {
        if(m_showDebug){
            if(dblEncode)
                htmlOutput.append("<!-- ");
            //Add the end tag
            StringBuilder bufferappend = htmlOutput.append('/').append(m_identifier);
            if(dblEncode)
                bufferappend.append("-->");
        }
    }

    /**
     * Writes the identifier and its attributes, wrapped in an HTML comment only when dblEncode is
     * true; nothing is written unless debug output is on.
     */
    public void appendStartTag(StringBuilder htmlOutput, boolean dblEncode) {
        if(m_showDebug){
            if(dblEncode)
                htmlOutput.append("<!-- ");
            htmlOutput.append(m_identifier);
            appendAttributes(htmlOutput);
            if(dblEncode)
                htmlOutput.append(" -->");
        }
    }

}
