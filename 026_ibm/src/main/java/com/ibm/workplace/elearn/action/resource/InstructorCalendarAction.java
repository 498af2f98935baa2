package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action mapped to the instructor calendar that does no processing.
 */
public final class InstructorCalendarAction extends LMSAction
{

    /**
     * Process the specified HTTP request; this action does no work.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm describing the form that was submitted
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     * @exception IOException if an I/O error occurs
     * @exception ServletException if a servlet error occurs
     *
     * @return always null
     */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
		// A null forward tells Struts not to forward anywhere after this action.
		return null;
	}

}
