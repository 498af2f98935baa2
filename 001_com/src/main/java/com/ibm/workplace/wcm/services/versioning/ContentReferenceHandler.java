/*
 * Handles the one compulsory reference of restored content, its authoring template, on top of the
 * workflowable handling in the superclass. handleReferences runs the superclass step first. It
 * then swaps the template for the registered default when that is forced or the current one is
 * unusable, and collects the old value in the returned list. When the object will be restored,
 * validateReferences runs last and rejects content that still lacks a usable template.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of reference handler logic for handling Content references.
 * 
 */
public class ContentReferenceHandler extends WorkflowableReferenceHandler {
    
	//logger
	private static Logger s_log= WCMLogger.getLogger(ContentReferenceHandler.class);
	
	/**
	 * Default constructor
	 */
	public ContentReferenceHandler(){
		// The superclass constructor resolves the shared unresolved-node id once, before any
		// needsReplacing check in this class can compare against it.
		super();
		//Content only has one compulsory reference -- AuthoringTemplate
		registerCompulsoryReference( CompulsoryReference.CONTENT_TEMPLATE_REFERENCE );
	}
	
	public List handleReferences(Controllable p_obj, boolean p_beRestored)throws MissingCompulsoryReferenceException 
	{
		Content content = (Content)p_obj;
		if (s_log.isLoggable(Level.FINER)) s_log.entering(this.getClass().toString(), "handleReferences(Controllable p_obj) p_obj = " + p_obj.toString()); //$NON-NLS-1$

		IdentityReference defaultAuthoringTemplate = getDefaultReference(CompulsoryReference.CONTENT_TEMPLATE_REFERENCE);

		List outDatedReferencs = super.handleReferences(content, p_beRestored);

		// This flag lives on the shared static CONTENT_TEMPLATE_REFERENCE instance, so
		// setForceReplace on it changes the outcome for every handler using that constant.
		boolean forceReplaceAuthoringTemplate = CompulsoryReference.CONTENT_TEMPLATE_REFERENCE.forceReplace();		
		if (s_log.isLoggable(Level.FINEST))  s_log.log(Level.FINEST, "Force replace " + CompulsoryReference.CONTENT_AUTHORING_TEMPLATE + " = " + forceReplaceAuthoringTemplate + ". Current authoring template reference is " + content.getTemplateID()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IdentityReference currentAuthoringTemplate = content.getTemplateID();
		// Example: a null template id makes needsReplacing true, so the default is set and null is
		// added to the outdated list.
		if( forceReplaceAuthoringTemplate || needsReplacing(currentAuthoringTemplate) ) {
			content.setTemplateID(defaultAuthoringTemplate);
			outDatedReferencs.add(currentAuthoringTemplate);
			if (s_log.isLoggable(Level.FINEST))  {
				s_log.log(Level.FINEST,"Replaced authoring template reference with " + defaultAuthoringTemplate); //$NON-NLS-1$
				s_log.log(Level.FINEST, "Added original reference into list : " + (currentAuthoringTemplate == null ? null : currentAuthoringTemplate.getType()));			
			}
		}		
		if (s_log.isLoggable(Level.FINER)) s_log.exiting(this.getClass().toString(), "handleReferences(Controllable p_obj)"); //$NON-NLS-1$
		// Validation runs after replacement so that a replaced template is what gets checked.
		if(p_beRestored) {
			validateReferences(p_obj);
		}
		return outDatedReferencs;
	}

	public void validateReferences(Controllable p_compulsoryReferencesHolder) throws MissingCompulsoryReferenceException{
		Content content = (Content)p_compulsoryReferencesHolder;

		super.validateReferences(content);

		// If no default was ever set, the replacement above wrote null, and this check then
		// throws.
		if( needsReplacing( content.getTemplateID() ) ) {
			if (s_log.isLoggable(Level.FINE))  s_log.log(Level.FINE, "Failed to restore version. Reference has not been specified for " + CompulsoryReference.CONTENT_TEMPLATE_REFERENCE); //$NON-NLS-1$
			throw new MissingCompulsoryReferenceException( p_compulsoryReferencesHolder.extractReference(), CompulsoryReference.CONTENT_TEMPLATE_REFERENCE );
		}
	}
}
