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
 * Implements the logic for the chat tool. 
 * 
 */
public class ChatTool extends CourseTool {
	/**
	 * Overrides <code>super.getURL()</code>. Returns a url for chat.do.
	 * @param ctx
	 * @return url for the action used by this tool.
	 */
	public String getURL(HttpDeliveryContext ctx) {
		HttpServletRequest request = ctx.getRequest();
		String contextPath = request.getContextPath();
		
		if (!contextPath.endsWith("/")) { //$NON-NLS$
			contextPath += "/"; //$NON-NLS$
		} //if

		
		String url = contextPath + DELIVERY_ROOT_URL + "/chat.do"; //$NON-NLS$
		
		//encode the URL to preserve the user session
		HttpServletResponse response = ctx.getResponse();
		url = response.encodeURL(url);
		
		return url;		
	}		
	
	/**
	 * Returns true if a chat server is configured, false otherwise.
	 */
	public boolean isAccessible(HttpDeliveryContext aContext) {

		boolean result = false;

		String scheduledOfferingID = aContext.getScheduledOfferingID();
		// Without a scheduled offering, the collaboration settings are looked up by catalog entry
		// ID instead.
		if ( scheduledOfferingID == null || scheduledOfferingID.length() == 0 )
			scheduledOfferingID = aContext.getCatalogEntryID();
			
		try {
			CollaborationModule	module = (CollaborationModule) ServiceLocator.getService(CollaborationModule.SERVICE_NAME);
			CollaborationBean collaborationBean = module.findCollaborationBeanByReferenceID(scheduledOfferingID);
			// Requires both a non-empty chat server ID and the configured access level. The access
			// check runs only when the chat server ID passes.
			result = ( (collaborationBean.getChatServerId() != null && collaborationBean.getChatServerId().length() > 0) &&
						super.isAccessible(aContext) );
			
		} catch (BusinessException be) {
			// A lookup failure is logged and the tool is hidden rather than failing the page.
			LOGGER.warning("warn_tool_not_created"); //$NON-NLS$
		} 
		catch (ServiceException se) {
			LOGGER.warning("warn_tool_not_created"); //$NON-NLS$
		}
		
		return result;
	}

}
