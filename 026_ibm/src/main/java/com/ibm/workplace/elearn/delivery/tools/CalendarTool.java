package com.ibm.workplace.elearn.delivery.tools;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

/**
 * Implements the logic for the calendar tool. 
 *  
 */
public class CalendarTool extends CourseTool {
	/**
	 * Overrides <code>super.getURL()</code>. Returns a url for calendar.do.
	 * @param ctx
	 * @return url for the action used by this tool.
	 */
	public String getURL(HttpDeliveryContext ctx) {
		HttpServletRequest request = ctx.getRequest();
		String contextPath = request.getContextPath();
		
		// Ensures exactly one separator: "" becomes "/" and "/lms" becomes "/lms/", giving
		// "/lms/delivery/calendar.do".
		if (!contextPath.endsWith("/")) { //$NON-NLS$
			contextPath += "/"; //$NON-NLS$
		} //if
		
		String url = contextPath + DELIVERY_ROOT_URL + "/calendar.do"; //$NON-NLS$
		
		//encode the URL to preserve the user session
		HttpServletResponse response = ctx.getResponse();
		url = response.encodeURL(url);
		
		return url;		
	}
}
