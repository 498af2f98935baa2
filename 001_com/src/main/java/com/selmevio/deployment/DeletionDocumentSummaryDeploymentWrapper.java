package com.selmevio.deployment;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.LibraryService;

/**
 * Deployment wrapper for a deletion document summary.
 * Besides the summary object it carries the ID of the library the
 * summary belongs to.
 */
public class DeletionDocumentSummaryDeploymentWrapper extends DeploymentWrapper
{
    private static final long serialVersionUID = 1L;
    /**
     * Set only by the summary constructor. An instance built from a PersistencyConstructorArgument
     * keeps null here and in m_deletionSummary, so getLibraryID and toString then show null.
     */
    private String m_libraryID;
    private IdentityReference m_deletionSummary;

    /**
     * Creates a new instance taking a DeletionDocumentSummary object
     * @param deletionSummary the summary to wrap.
     */
    public DeletionDocumentSummaryDeploymentWrapper(final DeletionDocumentSummary deletionSummary)
    {
        super(deletionSummary);
        // The reference is built from the summary's UUID and runtime class. The library lookup
        // below is keyed on it.
        m_deletionSummary = new IdentityReference(deletionSummary.getUuid(), deletionSummary.getClass());
        final LibraryService libSvc = WCMServiceManager.getService(LibraryService.class);
        // The library is always resolved through the system workspace, whoever constructs the
        // wrapper.
        m_libraryID = libSvc.getLibraryForID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                m_deletionSummary).getId();
    }

    /**
     * Creates a new instance given a PersistencyConstructorArgument
     * @param pca the persistency constructor argument.
     */
    public DeletionDocumentSummaryDeploymentWrapper(final PersistencyConstructorArgument pca)
    {
        super(pca);
    }

    /**
     * Get the deletion document summary object
     * wrapped in this instance
     *
     * @return the wrapped deletion document summary.
     */
    public DeletionDocumentSummary getDeletionDocumentSummary()
    {
        // Casts whatever the base wrapper holds, so this throws ClassCastException if setObject
        // has since stored another type.
        return (DeletionDocumentSummary) getObject();
    }

    /**
     * Get the ID of the library the summary belongs to.
     * @return m_libraryID
     */
    public String getLibraryID()
    {
        return m_libraryID;
    }

    @Override
    public String toString()
    {
        return (m_libraryID + " deletionSummary:" + m_deletionSummary);
    }
}
