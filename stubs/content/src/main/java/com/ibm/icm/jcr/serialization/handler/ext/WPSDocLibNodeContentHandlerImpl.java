/* Stand-in for the content repository server's JCR implementation (no public artifact): the import handler
   of a portal document library: it also restores the locks an export wrote (sv:lock), as locks of
   the importing session. Called members only. */
package com.ibm.icm.jcr.serialization.handler.ext;

import javax.jcr.RepositoryException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WPSDocLibNodeContentHandlerImpl extends AbstractDocLibNodeContentHandler {

    public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
        if (qName.equals("sv:lock")) {
            processLockBlock(uri, localName, qName, attrs);
        } else {
            super.startElement(uri, localName, qName, attrs);
        }
    }

    protected void processLockBlock(String uri, String localName, String name, Attributes atts) throws SAXException {
        try {
            sysViewContentHandler.getCurrentNode().lock(false);
        } catch (RepositoryException e) {
            throw new SAXException(e);
        }
    }
}
