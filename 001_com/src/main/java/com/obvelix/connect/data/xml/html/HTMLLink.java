/*
 * Models an element with no end tag whose HREF attribute is the one passed to the shared URL
 * qualification step.
 */
package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

public class HTMLLink extends HTMLElement {
    
    public HTMLLink() {
        m_endTag = false;
    }

    @Override
    public void qualifyURL(XMLDocument xmldocument, String appendthis, ServletContext servletcontext)
    {
        doQualifyURL("HREF", xmldocument, appendthis, servletcontext);
    }
    
}
