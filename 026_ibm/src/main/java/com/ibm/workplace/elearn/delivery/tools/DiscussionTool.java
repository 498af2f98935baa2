package com.ibm.workplace.elearn.delivery.tools;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CollaborationModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

/**
 * Implements the logic for the discussion tool. 
 * 
 */
public class DiscussionTool extends CourseTool {
	/**
	 * Overrides <code>super.getURL()</code>. Returns the url for the discussion server.
	 * @param ctx
	 * @return the discussion url, or null if it could not be retrieved.
	 */
	public String getURL(HttpDeliveryContext ctx) {
		String discUrl = null;
		String scheduledOfferingID = ctx.getScheduledOfferingID();

		// Falls back to the catalog entry ID when there is no scheduled offering.
		if ( scheduledOfferingID == null || scheduledOfferingID.length() == 0 )
			scheduledOfferingID = ctx.getCatalogEntryID();

			try {
				CollaborationModule module = (CollaborationModule) ServiceLocator.getService(CollaborationModule.SERVICE_NAME);
				CollaborationBean collaborationBean = module.findCollaborationBeanByReferenceID(scheduledOfferingID);

				// The discussion URL is returned as stored, without context path or session
				// encoding. A null here makes constructURL render "#".
				discUrl = collaborationBean.getDiscussionUrl();
				
			} catch (BusinessException be) {
				// On a lookup failure the URL stays null, so the link renders as "#".
				LOGGER.warning("warn_tool_not_created"); //$NON-NLS$
			} 
			catch (ServiceException se) {
				LOGGER.warning("warn_tool_not_created"); //$NON-NLS$
			}
	
		return discUrl;
	}

	/**
	 * Returns true if a discussion server is configured, false otherwise.
	 */
	public boolean isAccessible(HttpDeliveryContext aContext) {

		boolean result = false;

		String scheduledOfferingID = aContext.getScheduledOfferingID();
		if ( scheduledOfferingID == null || scheduledOfferingID.length() == 0 )
			scheduledOfferingID = aContext.getCatalogEntryID();
			
		try {
			CollaborationModule	module = (CollaborationModule) ServiceLocator.getService(CollaborationModule.SERVICE_NAME);
			CollaborationBean collaborationBean = module.findCollaborationBeanByReferenceID(scheduledOfferingID);
			// Visible only with a non-empty discussion URL and a passing access check. The access
			// check runs second and only when the URL passes.
			result = ( (collaborationBean.getDiscussionUrl() != null && collaborationBean.getDiscussionUrl().length() > 0) &&
						super.isAccessible(aContext) );
			
		} catch (BusinessException be) {
			LOGGER.warning("warn_tool_not_created"); //$NON-NLS$
		} 
		catch (ServiceException se) {
			LOGGER.warning("warn_tool_not_created"); //$NON-NLS$
		}

		return result;
	}

}
