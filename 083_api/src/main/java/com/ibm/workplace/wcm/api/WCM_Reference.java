package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityServiceConstants;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * WCM_Reference implementation for the Workplace Web Content Services API
 */
class WCM_Reference implements Reference, ReferentialIntegrityServiceConstants,
		WCM_WorkspaceRetriever {

	private static Logger s_log = WCMLogger.getLogger(com.ibm.workplace.wcm.api.WCM_Reference.class);
	
	private WCM_Workspace m_workspace;
	private ControllableReference m_ref; // Underlying reference
	private boolean m_refFrom; // Indicate whether in or out reference

	WCM_Reference(WCM_Workspace workspace, ControllableReference ref, boolean refFrom) {
		m_workspace = workspace;
		m_ref = ref;
		m_refFrom = refFrom;
	}

	/**
	 * Obtains the DocumentId for the referencing item of this reference.
	 * 
	 * @return the DocumentId for the referencing item of this reference.
	 */
	public DocumentId getRefererDocumentId() {
	    ObjectSummary objectSummary = null;
        // The referer and referee are swapped when m_refFrom is set, so this returns the
        // underlying reference's referee for that direction.
        if( this.m_refFrom )
        {
            objectSummary = m_ref.getRefereeObjectSummary();
        }
        else
        {
            objectSummary = m_ref.getRefererObjectSummary();
        }
		DocumentId id = APIManager.getWCM_Utils().createObjectIdFromObjectSummary(objectSummary, this.m_workspace); 
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.FINE, "m_refFrom = " + m_refFrom);
            s_log.log(Level.FINE, "Using object summary " + objectSummary);
            s_log.log(Level.FINE, "getRefererDocumentId() return value: " + id);
        }
		return id;
	}

	/**
	 * Obtains the DocumentId for the referred item of this reference.
	 * 
	 * @return the DocumentId for the referred item of this reference.
	 */
	public DocumentId getRefereeDocumentId() {
        ObjectSummary objectSummary = null;
        // This mirrors getRefererDocumentId, using the underlying referer when m_refFrom is set.
        if( this.m_refFrom )
        {
            objectSummary = m_ref.getRefererObjectSummary();
        }
        else
        {
            objectSummary = m_ref.getRefereeObjectSummary();
        }
        DocumentId id = APIManager.getWCM_Utils().createObjectIdFromObjectSummary(objectSummary, this.m_workspace); 
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.FINE, "m_refFrom = " + m_refFrom);
            s_log.log(Level.FINE, "Using object summary " + objectSummary);
            s_log.log(Level.FINE, "getRefererDocumentId() return value: " + id);
        }
        return id;
	}
	
	/**
	 * Determines whether this reference can be cleared.
	 * 
	 * @return true if this reference can be cleared.
	 */
	public boolean canClear() {
		return m_ref.isClearable();
	}
	
	/**
	 * Determines whether this reference can be replaced.
	 * 
	 * @return true if this reference can be replaced.
	 */
	public boolean canReplace() {
		return m_ref.isReplaceable();
	}
	
	/**
	 * Clears this reference.
	 * 
	 * @throws AuthorizationException if the user does not have 
	 * sufficient privileges to clear this reference
	 * @throws OperationFailedException if an error occurs while 
	 * clearing this reference
	 */
	public void clear()
			throws AuthorizationException, OperationFailedException {
		// This throws IllegalStateException if no workspace was set.
		AccessContext ac = getWorkspace().getAPIAccessContext();
		int rc;
		rc = m_ref.clear(ac);

		// Return codes 11 and 12 both mean an authorization failure, and 0 means success. Any
		// other code becomes OperationFailedException.
		switch (rc) {
			case 11 : // Authorisation failures
			case 12 :
				throw new AuthorizationException();
			case 0 : // All good
				return;
			default :
				// Something else
				throw new OperationFailedException();
		}
	}


	/**
	 * Updates this reference to refer to a given replacement object.
	 * The replacement must be of the same type as the original.
	 * 
	 * @param replacementId the new object to reference
	 * @throws AuthorizationException if the user does not have 
	 * sufficient privileges to replace this reference
	 * @throws OperationFailedException if an error occurs while 
	 * replacing this reference
     * @throws IllegalTypeChangeException if the replacement is of a
     *  different type than the original
	 */
	public void replace(DocumentId replacementId)
			throws AuthorizationException, OperationFailedException, IllegalTypeChangeException {
		
		// First, we need to fetch the replacement controllable
		Controllable ctrl = null;
		int rc = 0;
		try
		{
			// replacementId must be a WCM_DocumentId, or the cast fails with ClassCastException.
			ctrl = APIManager.getWCM_APIContentService().get(
					m_workspace.getAPIAccessContext(), 
					((WCM_DocumentId) replacementId).getIdentityReference(), 
					m_workspace);
		}
		catch (AuthorisationException e)
		{
			// Lookup failures are mapped onto the same return codes as m_ref.replace, so one
			// switch below handles both steps.
			rc = 12;
		}
		catch (RepositoryException e)
		{
			// Code 15 has no case of its own, so it ends in OperationFailedException.
			rc = 15;
		}
		catch (ItemNotFoundException e)
		{
			rc = 15;
		}
		
		// The replacement is attempted only when the lookup succeeded, which is the only path
		// where ctrl is assigned.
		if (rc == 0) // Need to replace the object.
		{
			AccessContext ac = getWorkspace().getAPIAccessContext();
			
			rc = m_ref.replace(ac, ctrl);
		}
		
		switch (rc) {
			case 0 :
				// All is good
				return;
			case 11 : // Authorisation failures
			case 12 :
				throw new AuthorizationException();
			case 13 : 
			    // Replacement is not of a valid type for this reference
				Object[] args = { ctrl.getClass(), m_ref.getValidReplacementClasses()[0]};
			String message = ResourceBundleUtils.getFormattedString(
			        "com.ibm.workplace.wcm.api.api", "INCORRECT_OBJECT_TYPE_2", args);
			throw new IllegalTypeChangeException(message);
			
			default :
				// Something else
				throw new OperationFailedException();
		}

	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WCM_WorkspaceRetriever#getWorkspace()
	 */
	public WCM_Workspace getWorkspace() {
		// A missing workspace is reported with a localized message instead of returning null to
		// callers.
		if(m_workspace == null)
		{
			String message = ResourceBundleUtils.getString(
					"com.ibm.workplace.wcm.api.api", 
					"NO_WORKSPACE_SET");
			throw new IllegalStateException(message);
		}
		else
			return m_workspace;
	}
}
