/*
 * Extends the workflowable reference handling for template items so that a copy also validates
 * references once the inherited handling has built its result list.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;

import java.util.List;

public class TemplateReferenceHandler extends WorkflowableReferenceHandler
{	
	private static final long serialVersionUID = 1L;

	@Override
	public List<IdentityReference> handleReferences(Controllable controllable, boolean copyMode)
			throws MissingCompulsoryReferenceException
	{
		List<IdentityReference> errors = super.handleReferences(controllable, copyMode);
		
		// Because validation runs last, a missing compulsory reference throws, and the caller then
		// never receives the list the superclass returned.
		if (copyMode)
			validateReferences(controllable);
		
		return errors;
	}

	@Override
	public void validateReferences(Controllable controllable)
			throws MissingCompulsoryReferenceException
	{
		super.validateReferences(controllable);
	}	
}
