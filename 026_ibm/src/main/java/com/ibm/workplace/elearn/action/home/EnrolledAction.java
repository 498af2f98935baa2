/*
 * Lists the user's current enrollments: it stores an initialized page iterator under
 * "enrolledCourses", sets the nav key and always forwards to "success".
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EnrolledAction extends LMSAction {
	
	/*
	 * The logger is obtained through HomeLogMgr.get(), which provides the
	 * logger shared by the home actions.
	 */
	
	private static LogMgr _logger = HomeLogMgr.get();

	protected ActionForward doPerform(
			ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest req, 
			HttpServletResponse res)
			throws IOException, ServletException {
		
		// Any exception here is only traced, and only when debug tracing is on. In that case
		// "enrolledCourses" is left unset, but nav is still set and the page still forwards to
		// success.
		try
		{
			EnrollmentModule enrollmentModule = (EnrollmentModule)ServiceLocator.
				getService("com.ibm.workplace.elearn.module.EnrollmentModule");
			PageIterator iter = enrollmentModule.findCurrentEnrollmentsForUser(
					JspUtil.getUser(req),
					JspUtil.getLanguageAsString(req),
					1);
									
			JspUtil.initializePageIterator(req, iter, true);
			// The whole iterator is stored, not a single page, so the JSP can page through it
			// after initializePageIterator has prepared it from the request.
			req.setAttribute("enrolledCourses", iter);
		}		
		catch(Exception e)
		{
			if (_logger.isTraceDebugEnabled())
			{
				_logger.traceDebug("EnrolledAction", "doPerform",
					_logger.getString("DEBUG001", new Object[] { e.toString() }));				
			}
		}
		
		req.setAttribute(
			"nav", "studenthome.enrolled");
			
		return mapping.findForward("success");
	}
}
