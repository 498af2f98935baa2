/*
 * Models an element with no end tag whose SRC attribute is passed to the shared URL qualification
 * step, and whose parse consumes no content.
 */
package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

public class HTMLInput extends HTMLElement {

    public HTMLInput() {
        m_endTag = false;
    }
    
    public void qualifyURL(XMLDocument xmldocument, String appendthis, ServletContext servletcontext)
    {
        doQualifyURL("SRC", xmldocument, appendthis, servletcontext);
    }

    /**
     * Marks parsing stopped and returns the position unchanged, so the text that follows is not
     * taken as this element's content.
     */
    public int parse(String s, int i)
    {
        setStoppedParse(true);
        return i;
    }

}
