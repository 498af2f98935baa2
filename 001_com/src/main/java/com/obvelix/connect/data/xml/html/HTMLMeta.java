/*
 * Models a meta element with no end tag that qualifies the URL inside a Refresh directive's
 * CONTENT attribute and consumes no content while parsing.
 */
package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

public class HTMLMeta extends HTMLElement {

    public HTMLMeta() {
        m_endTag = false;
    }
    
    @Override
    public void qualifyURL(XMLDocument xmldocument, String appendthis, ServletContext servletcontext)
    {
        String httpEquiv = m_attribute.getString("Http-Equiv", "");
        // Only a Http-Equiv of Refresh, in any letter case, is rewritten; every other meta element
        // is left untouched.
        if (!httpEquiv.equals("") && httpEquiv.equalsIgnoreCase("Refresh")) {
            String content = m_attribute.getString("CONTENT");
            int eq = content.indexOf("=");
            if (eq > -1) {
                // CONTENT is briefly set to the text after the first '=', qualified, then
                // rejoined; for example "5;URL=a.html" qualifies "a.html" and becomes "5;URL="
                // plus the result.
                m_attribute.put("CONTENT", content.substring(eq + 1));
                doQualifyURL("CONTENT", xmldocument, appendthis, servletcontext);
                content = content.substring(0, eq + 1) + m_attribute.getString("CONTENT");
                m_attribute.put("CONTENT", content);
            }  else {
                // With no '=', the document URL is qualified instead and appended, so "5" becomes
                // "5;URL=" followed by the qualified document URL.
                m_attribute.put("CONTENT", xmldocument.getURL());
                doQualifyURL("CONTENT", xmldocument, appendthis, servletcontext);
                content = content + ";URL=" + m_attribute.getString("CONTENT");
                m_attribute.put("CONTENT", content);
            }
        }
       
    }

    public int parse(String s, int i)
    {
        setStoppedParse(true);
        return i;
    }

}
