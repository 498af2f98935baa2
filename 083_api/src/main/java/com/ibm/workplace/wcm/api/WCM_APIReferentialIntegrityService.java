package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.reference.References;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService;

/**
 * Each method looks the service up on every call and delegates, turning service unavailability
 * into OperationFailedException.
 */
public class WCM_APIReferentialIntegrityService {

	/**
	 * Look for references to objects in the given branch of the hierarchy.
	 * See also {@link #getReferences(IdentityReference, AccessContext, WCM_Workspace)}.
	 *
	 * @param p_id
	 *            handle of object whose branch we wish to audit
	 * @param p_ac
	 *            access context passed to the service
	 */
	References getBranchReferences(IdentityReference p_id, AccessContext p_ac, WCM_Workspace p_workspace) throws OperationFailedException {
		try {
			Class c = ReferentialIntegrityService.class;
			ReferentialIntegrityService ris = (ReferentialIntegrityService) WCMServiceManager.getService(c);

			// Audits the whole branch under p_id, not just the single object.
			return ris.getBranchReferences(p_id, p_ac);
		} catch (WCMServiceUnavailableException e) {
			// The WCMServiceUnavailableException is not attached as the cause.
			throw new OperationFailedException();
		}
	}

	/**
	 * Look for references to an object.
	 * See also {@link #getReferencesFrom}.
	 *
	 * @param p_id
	 *            handle of object we wish to audit
	 * @param p_ac
	 *            access context passed to the service
	 */
	References getReferences(IdentityReference p_id, AccessContext p_ac, WCM_Workspace p_workspace) throws OperationFailedException {
		try {
			Class c = ReferentialIntegrityService.class;
			ReferentialIntegrityService ris = (ReferentialIntegrityService) WCMServiceManager.getService(c);
			// Finds references pointing at p_id; getReferencesFrom goes the other direction.
			return ris.getReferences(p_id, p_ac);
		} catch (WCMServiceUnavailableException e) {
			throw new OperationFailedException();
		}
	}

	/**
	 * Look for references from the given object to other objects.
	 * See also {@link #getReferences(IdentityReference, AccessContext, WCM_Workspace)}.
	 *
	 * @param p_id
	 *            handle of object whose references we wish to audit
	 * @param p_ac
	 *            access context passed to the service
	 */
	References getReferencesFrom(IdentityReference p_id, AccessContext p_ac, WCM_Workspace p_workspace) throws OperationFailedException {
		try {
			Class c = ReferentialIntegrityService.class;
			ReferentialIntegrityService ris = (ReferentialIntegrityService) WCMServiceManager.getService(c);
			// Outgoing references from p_id to other objects.
			return ris.getReferencesFrom(p_id, p_ac);
		} catch (WCMServiceUnavailableException e) {
			throw new OperationFailedException();
		}
	}

}
