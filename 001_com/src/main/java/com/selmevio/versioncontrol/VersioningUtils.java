package com.selmevio.versioncontrol;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowUtils;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.Trace;

/**
 * This class contains a set of utility methods that relate to
 * the versioning of a Panaton Object
 */
public class VersioningUtils
{
	/**
	 * Constructor
	 */
	public VersioningUtils() {}
	
	/**
	 * Retrieve the first publish stage of the workflow
	 *  
	 * @param identityReference the ItemId for this item
	 * @param context the context
	 */
	public static WorkflowStage getFirstPublishStage( IdentityReference identityReference, AccessContext context )
	{
	    WorkflowStage publishStage = null;
	    // Repository, not-found and authorisation failures are swallowed without a trace and give
	    // null. An item that is not a Workflow throws ClassCastException, which is not caught.
	    try
        {
	        ContentService contentService = WCMServiceManager.getService(ContentService.class);
	        Workflow workflow = (Workflow)contentService.get(context, identityReference);
	        publishStage = VersioningUtils.getFirstPublishStage( workflow, context);
        }
        catch (RepositoryException re) {}
        catch (ItemNotFoundException nfe) {}
        catch (AuthorisationException ae) {}
	    return publishStage;
	}

	/**
	 * Retrieve the first publish stage of the workflow
	 *  
	 * @param workflow the workflow of the item to remove version on
	 * @param context the context
	 */
	public static WorkflowStage getFirstPublishStage( Workflow workflow, AccessContext context )
	{
	    WorkflowStage publishStage = null;
	    // Those three failures are traced at finest level only, and callers get null. A null
	    // workflow throws NullPointerException, which is not caught.
	    try
        {
	    	
	    	publishStage = WorkflowUtils.getFirstPublishStage( workflow.getWorkflowDefinition().getAllStages( context ) );
        }
        catch( AuthorisationException ae )
        {
        	Trace.finest( VersioningUtils.class, "Exception occurred in getFirstPublishStage(): ", new Object[] {ae} );
        }
        catch( ItemNotFoundException nfe )
        {
        	Trace.finest( VersioningUtils.class, "Exception occurred in getFirstPublishStage(): ", new Object[] {nfe} );
        }
        catch( RepositoryException re )
        {
        	Trace.finest( VersioningUtils.class, "Exception occurred in getFirstPublishStage(): ", new Object[] {re} );
        }

	    return publishStage;
	}
}
