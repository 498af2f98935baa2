package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.versioning.VersioningService;

import java.io.Serializable;

/**
 * The catalog of the versions of one document.
 * @see VersionCatalog
 */
public class WCM_VersionCatalog implements VersionCatalog, Serializable
{
    /**
     * SerialVersionUID identity of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The document whose versions this catalog holds.
     */
    protected WCM_ADocument m_document;

    /**
     * Constructor.
     * @param p_document the document whose versions this catalog holds
     */
    public WCM_VersionCatalog(WCM_ADocument p_document)
    {
        m_document = p_document;
    }

    /**
     * The versions that the versioning service keeps of the document, each bound to the
     * document's workspace.
     */
    public Version[] getAllVersions()
    {
        IdentityReference id = m_document.getControllable().extractReference();
        VersionData[] data = WCMServiceManager.getService(VersioningService.class)
            .getAllVersionData(id);
        Version[] versions = new Version[data.length];
        for (int i = 0; i < data.length; i++)
        {
            versions[i] = new WCM_Version(m_document.getWorkspace(), id, data[i]);
        }
        return versions;
    }
}
