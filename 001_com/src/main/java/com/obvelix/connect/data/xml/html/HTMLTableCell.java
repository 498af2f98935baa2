/*
 * Table cell element that starts unstopped, has stop-on-start-tag turned on, and passes its
 * BACKGROUND attribute to the shared URL qualification step.
 */
package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

public class HTMLTableCell extends HTMLElement {

    public HTMLTableCell() {
        setStoppedParse(false);
        setStopOnStartTag(true);
    }
    
    @Override
    public void qualifyURL(XMLDocument document, String baseURL, ServletContext context) {
        doQualifyURL("BACKGROUND", document, baseURL, context);
    }

}
