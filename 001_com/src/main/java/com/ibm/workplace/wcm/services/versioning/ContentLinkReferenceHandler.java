package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.pluto.control.Controllable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of reference handler logic for handling Content Link references.
 * 
 */
public class ContentLinkReferenceHandler extends AbstractReferenceHandler {
	public List handleReferences(Controllable p_objToRestore, boolean p_stateRestored)throws MissingCompulsoryReferenceException {	
		// A new list is made on each call, so callers may add to it.
		ArrayList out = new ArrayList();
		if(p_stateRestored){
			// validateReferences is empty here, so this branch never throws.
			validateReferences(p_objToRestore);
		}
		//no references are handled for content links, return an empty list
		return out;
	}

	public void validateReferences(Controllable p_compulsoryReferencesHolder) throws MissingCompulsoryReferenceException {
		//content links have no compulsory references to validate
	}
}
