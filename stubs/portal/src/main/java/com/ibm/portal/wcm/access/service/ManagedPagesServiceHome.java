/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.wcm.access.service;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;

public interface ManagedPagesServiceHome {
    /** Whether portal pages are managed as web content. */
    boolean isManagePagesEnabled();

    /** The titles and descriptions of a portal page, read from its stored page XML. */
    Localized getLocalized(Source pageXml) throws TransformerException;

    /** The name of the content repository workspace of the current virtual portal. */
    String getCurrentWorkspace() throws SerializationException;

    /** The name of the content repository workspace of the virtual portal. */
    String getVirtualPortalWorkspaceName(ObjectID virtualPortal) throws SerializationException;
}
