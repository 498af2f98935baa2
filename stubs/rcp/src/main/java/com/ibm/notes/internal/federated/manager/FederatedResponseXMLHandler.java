/*
 * Stand-in for the desktop mail client's federated login (com.ibm.notes.internal.federated.manager):
 * reads the native client's "launch federated login" event (XML with a LaunchNFL attribute,
 * "TRUE" or "FALSE").
 */
package com.ibm.notes.internal.federated.manager;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class FederatedResponseXMLHandler
{
    private boolean _launch;

    public FederatedResponseXMLHandler(byte[] data)
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
            Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(data)).getDocumentElement();
            Element element = root;
            if (!root.hasAttribute("LaunchNFL") && root.getFirstChild() instanceof Element) //$NON-NLS-1$
            {
                element = (Element) root.getFirstChild();
            }
            _launch = "TRUE".equalsIgnoreCase(element.getAttribute("LaunchNFL")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (Exception e)
        {
            _launch = false;
        }
    }

    public boolean isNotesCoreAskedToLaunchNFL()
    {
        return _launch;
    }
}
