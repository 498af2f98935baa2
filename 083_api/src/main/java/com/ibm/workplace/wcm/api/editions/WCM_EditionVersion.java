package com.ibm.workplace.wcm.api.editions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.api.WCM_Version;
import com.ibm.workplace.wcm.api.WCM_Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.TransformerUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Version of an edition whose identity is resolved lazily, falling back to the deleted document's
 * ID when the version's own item is gone.
 */
public class WCM_EditionVersion extends WCM_Version {
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class
     */
    private static Logger s_log = WCMLogger.getLogger(WCM_EditionVersion.class);

    protected WCM_EditionVersion(WCM_Workspace p_workspace, IdentityReference<?> p_identityReference, VersionData p_versionData) {
        super(p_workspace, p_identityReference, p_versionData);
    }

    /**
     * Constant to hold the name of this class for logging
     */
    private static final String CLASS_NAME = "WCM_EditionVersion"; //$NON-NLS-1$

    /**
     * overrides the wcm_version getIdentityReference.
     * if the verison associated with the Edition version is deleted, the deleted content version ID will be picked up instead.
     * 
     * @return the IdentityReference for this version.
     */
    @Override
    protected IdentityReference<?> getIdentityReference() {

        final String METHOD_NAME = "getIdentityReference"; //$NON-NLS-1$

        // The level is checked once so log strings are only built when FINER is on.
        boolean finer = s_log.isLoggable(Level.FINER);
        if (finer) {
            s_log.entering(CLASS_NAME, METHOD_NAME, m_identityReference);
        }

        if (finer) {
            s_log.finer("m_identityReference: " + m_identityReference); //$NON-NLS-1$
        }

        //check to see if this has it can be found based on version id:
        if (m_identityReference == null) {
            // Clears any deletion summary kept from an earlier call that ended with no identity.
            m_deletionSummary = null;
            TransformerUtils transformer = DataLayerManager.getTransformerUtils();
            //first attempt:
            m_identityReference = transformer.implodeIdentityReference(m_versionData.getUuid());

            //first, try and locate for the uuid.
            try {
                // The empty branch accepts the imploded reference when the content exists. The
                // check runs with system access, so the caller's permissions do not affect it.
                if (m_identityReference != null
                        && WCMServiceManager.getService(ContentService.class).contains(
                                AccessContext.SYSTEM_ACCESS, m_identityReference))
                    ;
                else {
                    //failed to locate by the object id. therefore, check the deletion summary IDs.
                    if (finer) {
                        s_log.finer("Failed to locate IdentityReference for VersionData [" + m_versionData.getUuid() + "], look for associated Deletion Summary"); //$NON-NLS-1$ //$NON-NLS-2$
                    }

                    // Deletion summaries are looked up in the system workspace, not in this
                    // version's workspace.
                    Workspace sysWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
                    IdentityReference docSummaryId = ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(sysWorkspace, m_versionData.getUuid());
                    // A RepositoryRetrievalException is only logged as a warning. The field then
                    // keeps whatever value it held when the exception was thrown.
                    DeletionDocumentSummary summary = (DeletionDocumentSummary) WCMServiceManager.getService(RepositoryService.class).getByUUID(
                            sysWorkspace, docSummaryId.getID());
                    m_deletionSummary = summary;
                    // This may be null. The field stays unset and the next call repeats the whole
                    // lookup.
                    m_identityReference = ((IdentityReference) m_deletionSummary.getDeletedDocumentId());
                    if (finer) {
                        if (m_identityReference != null) {
                            s_log.finer("Found deleted document ID: " + m_identityReference); //$NON-NLS-1$
                        } else {
                            s_log.finer("Did not find any deletion summary!"); //$NON-NLS-1$
                        }
                    }
                }
            } catch (RepositoryRetrievalException e) {
                //we couldn't retrieve the deleted summary.
                s_log.log(Level.WARNING, "Unable to retrive DeletionDocumentSummary", e); //$NON-NLS-1$
            }

        }
        if (finer) {
            s_log.exiting(CLASS_NAME, METHOD_NAME, m_identityReference);
        }
        // A non-null result is cached in the field, so later calls skip the lookup.
        return m_identityReference;
    }
}
