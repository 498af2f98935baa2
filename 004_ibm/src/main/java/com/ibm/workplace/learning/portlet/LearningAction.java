package com.ibm.workplace.learning.portlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class LearningAction extends Action {
	
	/**
	 * This is final so every subclass gets the popCount handling. Action-specific work belongs in
	 * doExecute, which runs afterwards.
	 */
	public final ActionForward execute(
		    ActionMapping mapping,
		    ActionForm form,
		    HttpServletRequest request,
		    HttpServletResponse response)
		    throws IOException, ServletException {

		// Carry the popCount request parameter over as a request attribute.
		String popCount = request.getParameter( "popCount" );

		// When the parameter is absent, any existing attribute is left alone. An empty value is
		// still copied.
		if( popCount != null )
		{
			request.setAttribute( "popCount", popCount);
		}

		return doExecute(mapping, form, request, response);
	}

	/**
	 * Performs the action-specific work after the common request handling.
	 * @param mapping1
	 * @param form2
	 * @param request3
	 * @param response4
	 * @return ActionForward
	 * @throws IOException
	 * @throws ServletException
	 */
	protected abstract ActionForward doExecute(
		    ActionMapping mapping1,
		    ActionForm form2,
		    HttpServletRequest request3,
		    HttpServletResponse response4)
		    throws IOException, ServletException;
}
