package com.ibm.workplace.elearn.delivery.tools;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CollaborationModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

/**
 * Implements the logic for the email tool. 
 * 
 */
public class EmailTool extends CourseTool {
	/**
	 * Overrides <code>super.getURL()</code>. Returns a url for email.do.
	 * @param ctx
	 * @return url for the action used by this tool.
	 */
	public String getURL(HttpDeliveryContext ctx) {
		HttpServletRequest request = ctx.getRequest();
		String contextPath = request.getContextPath();
		
		// Adds the separator only when it is missing, so the root context "" gives
		// "/delivery/email.do".
		if (!contextPath.endsWith("/")) { //$NON-NLS$
			contextPath += "/"; //$NON-NLS$
		} //if

		
			String url = contextPath + DELIVERY_ROOT_URL + "/email.do"; //$NON-NLS$
		
		//encode the URL to preserve the user session
			HttpServletResponse response = ctx.getResponse();
			url = response.encodeURL(url);
		
			return url;		
		}
	


	/**
	 * Overrides <code>super.isAccessible()</code>. Returns true if e-mail is allowed, false otherwise.
	 */

	public boolean isAccessible(HttpDeliveryContext aContext) {
		boolean result = false;
		String scheduledOfferingID = aContext.getScheduledOfferingID();
		// Falls back to the catalog entry ID when there is no scheduled offering.
		if ( scheduledOfferingID == null || scheduledOfferingID.length() == 0 )
			scheduledOfferingID = aContext.getCatalogEntryID();
		
		try {
			CollaborationModule module = (CollaborationModule) ServiceLocator.getService(CollaborationModule.SERVICE_NAME);
			CollaborationBean collaborationBean = module.findCollaborationBeanByReferenceID(scheduledOfferingID);
			// The configured access check is skipped entirely when e-mail is not allowed for the
			// offering.
			result = ( collaborationBean.getAllowEmail() && super.isAccessible(aContext) );
	
		} catch (BusinessException be) {
					// Lookup failures hide the tool instead of propagating to the page.
					LOGGER.warning("warn_tool_not_created"); //$NON-NLS$
		} 
		catch (ServiceException se) {
			LOGGER.warning("warn_tool_not_created"); //$NON-NLS$
		}		
		return result;
	}

}
