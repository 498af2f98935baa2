/*
 * Restores component references by running the workflowable handler's logic. When the object will
 * be restored right afterwards, it also validates the result; that validation is only the
 * superclass check.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.pluto.control.Controllable;

import java.util.List;

/**
 * Implementation of reference handler logic for handling Component references.
 * 
 */
public class CmpntReferenceHandler extends WorkflowableReferenceHandler {

	public List handleReferences(Controllable p_objectToRestore, boolean p_stateRestored)throws MissingCompulsoryReferenceException{
		List outDatedReferences = super.handleReferences(p_objectToRestore, p_stateRestored);
		// When false, as for promotion to a library, no validation runs, so no
		// MissingCompulsoryReferenceException can come from this step.
		if(p_stateRestored) {
			validateReferences(p_objectToRestore);
		}
		return outDatedReferences;
	}

	public void validateReferences(Controllable p_objectToRestore) throws MissingCompulsoryReferenceException {
		super.validateReferences(p_objectToRestore);
	}
}
