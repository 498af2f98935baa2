/*
 * Script element whose body HTMLNoParse keeps as raw text up to its end tag, and whose SRC
 * attribute goes through the shared URL qualification step.
 */
package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

public class HTMLScript extends HTMLNoParse {
         
    public void qualifyURL(XMLDocument xmldocument, String appendthis, ServletContext servletcontext)
    {
        doQualifyURL("SRC", xmldocument, appendthis, servletcontext);
    }
}
