/*
 * Struts action that opens the results-by-course search page: it only sets the navigation key and
 * forwards to the mapping's success target, leaving the session wizard untouched.
 */
package com.ibm.workplace.elearn.action.courseManagement.results;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitResultsCourseSearchAction extends ResultsAction
{
    protected ActionForward doPerform(ActionMapping mapping,
              ActionForm actionForm,
              HttpServletRequest request,
              HttpServletResponse response)
                              throws IOException, ServletException
    {               
        // The search action uses this same nav key until a course is chosen.
        request.setAttribute("nav", "courseManagement.resultsByCourse");
        
        return mapping.findForward("success");
	}
}
