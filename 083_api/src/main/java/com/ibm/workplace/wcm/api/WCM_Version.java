package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.VersioningException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.versioning.VersionRetrievalException;
import com.ibm.workplace.wcm.services.versioning.VersionStrategy;
import com.ibm.workplace.wcm.services.versioning.VersioningPermissionsException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.Serializable;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Version represents a versioned Document.
 * @see Document
 */
public class WCM_Version implements Version, Serializable, WCM_WorkspaceRetriever {

    /**
     * SerialVersionUID identity of this class.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Static, so the logger is not part of the serialized state.
	 */
	private static Logger s_log = WCMLogger.getLogger(WCM_Version.class);

    /** 
     * VersionData contains all the important data in a version.
     * Initialized in the constructor.
     */
    protected VersionData m_versionData;
    
    /**
     * Reference to the underlying Document object.
     * Can be used to retrieve the document.
     */
    protected IdentityReference<?> m_identityReference;

    /**
     * DeletionDocumentSummary of a deleted versioned document.
     * If the versioned document exists this variable is null. 
     */
    protected DeletionDocumentSummary m_deletionSummary = null;
    
	/**
	 * DocumentId of the versioned document.
	 */
	protected DocumentId m_documentId = null;

    /**
     * Workspace this Document is from.
     */
    private WCM_Workspace m_workspace;
    
    /**
     * No argument is checked for null. The deletion summary starts null, so versions built here
     * take the live-document paths in modifier() and versionedDocumentId().
     */
    protected WCM_Version(WCM_Workspace p_workspace, IdentityReference<?> p_identityReference, VersionData p_versionData) {
        // The level check avoids building the argument array when FINER logging is off.
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "Creating new WCM_Version for IDREF: {0}, VersionData: {1}, with the active Workspace: {2}", new Object[] {
                    p_identityReference, p_versionData, p_workspace });
        }
        this.m_versionData = p_versionData;
        this.m_identityReference = p_identityReference;
        this.m_workspace = p_workspace;
    }
    
    /**
     * Gets all the version labels.
     * @return The list of labels set on this version.
     */
	public String[] labels() {
	    if (s_log.isLoggable(Level.FINER)) {
	        s_log.entering("WCM_Version", "labels");
        }
		// The array held by VersionData is returned as is. After setLabels it is the array that
		// was passed in.
		String [] labels = getVersionData().getVersionLabels();
	    if (s_log.isLoggable(Level.FINER)) {
	        s_log.exiting("WCM_Version", "labels", labels);
        }
	    return labels;
	}

	/**
	 * Sets the version label on the Version.
	 * @param p_labels contains all the labels to set to the version.
	 */
	public void setLabels (String...p_labels) throws VersioningException, AuthorizationException {
	    if (s_log.isLoggable(Level.FINER)) {
	        s_log.entering("WCM_Version", "setLabels", p_labels);
        }
	    try {
            VersioningService versioningService = getVersioningService();
            
            // set labels
            versioningService.setVersionLabels(getIdentityReference(), getVersionData().getVersionName(), p_labels);
            getVersionData().setVersionLabels(p_labels);
        } catch (VersioningPermissionsException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
	        throw new AuthorizationException(e.getMessage(), e);
        } catch (SelmevioException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
	        throw new VersioningException(e.getMessage(), e);
        }
	    if (s_log.isLoggable(Level.FINER)) {
	        s_log.exiting("WCM_Version", "setLabels");
        }
	}

    /**
     * Provides the version name.
     * @return version name
     */
	@Override
	public String versionName () {
	    return getVersionData().getVersionName();
	}

	/**
	 * Provides the version date.
	 * @return version date
	 */
	public Date date () {
	    return getVersionData().getVersionDate();
	}
	
	/**
	 * Provides the version modifier.
	 * @return version modifier
	 */
	public String modifier () throws DocumentNotFoundException {
	    if (s_log.isLoggable(Level.FINER)) {
	        s_log.entering("WCM_Version", "modifier");
        }
	    
        String modifier = null;
        
        IdentityReference idRef = getIdentityReference();
        
        // For a deleted document the modifier is the deleter's distinguished name. It stays null
        // when the summary has no principal information.
        if (this.m_deletionSummary != null) {
            PrincipalInformation pi = m_deletionSummary.getDeleteter();
            if (pi != null) {
                modifier = pi.getDistinguishedName();
            }
        } else {
            try {
                VersioningService versioningService;
                VersionStrategy versioningStrategy;
                
                // A strategy names one version of one item: the identity reference plus this
                // version's name.
                versioningStrategy = new VersionStrategy(idRef, this.m_versionData.getVersionName());
                versioningService = getVersioningService();
                
                modifier = versioningService.getVersionModifier(versioningStrategy);
            } catch (VersionRetrievalException ex) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "", ex);
                }
                throw new DocumentNotFoundException(ex.getMessage(), ex);
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("WCM_Version", "modifier", modifier);
        }
        return modifier;
	}
	
	/**
	 * Returns the version Document.
	 * @return Document version
	 * @throws DocumentNotFoundException when the version document is not found.
	 * @throws AuthorizationException when the user does not have the authority to retrieve the document.
	 * @throws OperationFailedException when a low level repository access error has occurred.
	 */
	public Document versionedDocument () throws AuthorizationException, OperationFailedException, DocumentNotFoundException, DocumentCreationException  {
	    if (s_log.isLoggable(Level.FINER)) {
	        s_log.entering("WCM_Version", "versionedItem");
        }
		Document versionedItem = null;
        try {
			IdentityReference idRef = getIdentityReference();
			VersioningService versioningService;
			VersionStrategy versioningStrategy;
			
			versioningStrategy = new VersionStrategy(idRef, this.m_versionData.getVersionName());
			// The versioned item is loaded fully here, with references resolved and the
			// controllable loaded eagerly, rather than on first access.
			versioningStrategy.setResolveReferences(true);
			versioningStrategy.setLazyLoadControllable(false);
			versioningStrategy.setPreserveLiveItemHistory(false);
			
			versioningService = getVersioningService();
			// The item is loaded under the workspace's API access context, so the caller's
			// permissions apply and a refusal arrives as AuthorisationException.
			Controllable versionedDoc = versioningService.get(getWorkspace().getAPIAccessContext(), versioningStrategy);
			// The wrapper is cast to Document, so the controllable returned for a version is
			// expected to wrap as a Document.
			versionedItem = (Document) getWorkspace().createControllableWrapper(versionedDoc, false);
			m_documentId = versionedItem.getId();
		} catch (VersionRetrievalException e) {
        	if (s_log.isLoggable(Level.FINE)) {
            	s_log.log(Level.FINE, "", e);
        	}
            throw new DocumentNotFoundException(e.getMessage(), e);
        } catch (AuthorisationException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
            throw new AuthorizationException(e.getMessage(), e);
    	} catch (ItemNotFoundException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
            throw new DocumentNotFoundException(e.getMessage(), e);
        } catch (RepositoryException e) {
        	if (s_log.isLoggable(Level.FINE)) {
        	    s_log.log(Level.FINE, e.getMessage(), e);
        	}
        	throw new OperationFailedException(e.getMessage(), e);
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("WCM_Version", "versionedItem", versionedItem);
        }
        return versionedItem;
	}
	
    
    /**
     * Returns the version DocumentId.
     * @return DocumentId version DocumentId
     * @throws DocumentCreationException
     */
    public DocumentId<?> versionedDocumentId () throws AuthorizationException, OperationFailedException, DocumentCreationException, DocumentIdCreationException
    {
    	// Computed once and cached. versionedDocument() also fills this field from the loaded
    	// document, so whichever method runs first decides the cached id.
    	if (m_documentId == null)
    	{
            IdentityReference idRef = getIdentityReference();
            // A deleted document can no longer be looked up by ID, so its id is built from the
            // name and library kept in the deletion summary.
            if (this.m_deletionSummary != null) {
                m_documentId = new WCM_DocumentId(idRef, m_deletionSummary.getName(), WCM_DocumentType.getTypeForControllableClass (idRef.getTypeClass()), m_deletionSummary.getLibrary(), 3, getWorkspace(), false);
            }
            else
            {
            	// A live document's id needs only the workspace and the repository ID.
            	m_documentId = new WCM_DocumentId(getWorkspace(), idRef.getID());
            }
    	}
    	return m_documentId;
    }	

    /**
     * Gets the VersioningService.
     * @return VersioningService
     */
    private VersioningService getVersioningService() {
        // Looked up on each call rather than stored, so this Serializable object keeps no service
        // reference in its fields.
        return WCMServiceManager.getService(VersioningService.class);
    }
    

    /**
     * Gets the VersionData.
     * @return VersionData versionData.
     */
    VersionData getVersionData() {
        return m_versionData;
    }


    /**
     * Gets the IdRef of this WCM_Document.
     * @return IdentityReference of this WCM_Document.
     */
    protected IdentityReference<?> getIdentityReference() {
        return this.m_identityReference;
    }
    
	/**
	 * Returns the WCM_Workspace of this Version from which this Version was created.
	 * 
	 * @return WCM_Workspace
	 */
    @Override
    public WCM_Workspace getWorkspace () {
        return m_workspace;
    }
}
