package com.ibm.workplace.wcm.jcr.serialization.handler;

import com.ibm.icm.jcr.serialization.handler.ext.WPSDocLibNodeContentHandlerImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This handler works in the same way as the base class without allowing locks to be restored.
 */
public class WCMNoLocksDocLibNodeContentHandlerImpl extends WPSDocLibNodeContentHandlerImpl
{
    protected void processLockBlock(String uri, String localName, String name, Attributes atts) throws SAXException
    {
        // do nothing - locks are not restored.
    }
}
