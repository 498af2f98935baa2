/* Stand-in for the portal server's managed-pages service (no public artifact), bound at
   portal:service/wcm/ManagedPagesServiceHome: the portal's pages are not managed as web content here, so
   every virtual portal works in the repository's root workspace and there is no page XML to read. */
package com.ibm.portal.wcm.access.service;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;

public class ManagedPagesServiceHomeImpl implements ManagedPagesServiceHome {
    /** The repository's workspace of the base virtual portal. */
    public static final String ROOT_WORKSPACE = "ROOTWORKSPACE";

    public boolean isManagePagesEnabled() {
        return false;
    }

    public Localized getLocalized(Source pageXml) throws TransformerException {
        throw new TransformerException("The portal's pages are not managed: there is no page XML to read");
    }

    public String getCurrentWorkspace() {
        return ROOT_WORKSPACE;
    }

    public String getVirtualPortalWorkspaceName(ObjectID virtualPortal) {
        return ROOT_WORKSPACE;
    }
}
