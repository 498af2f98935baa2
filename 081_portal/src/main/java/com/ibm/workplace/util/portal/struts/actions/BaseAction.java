package com.ibm.workplace.util.portal.struts.actions;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.security.DangerousUrlProtectionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts base Action.
 *
 * This class provides dangerous URL protection checks for actions.
 */
public class BaseAction extends Action
{
    private static LogMgr c_logger = Log.get(BaseAction.class);    

	/**
	 * Determines if the URL contains a dangerous action.
	 *
	 * @param  request  HTTP request
	 * @return True if safe, otherwise false
	 */	
	public boolean isActionSafe(HttpServletRequest request)
	{
        // The cast assumes a portlet container request; a plain servlet request throws
        // ClassCastException here instead of returning false.
        return DangerousUrlProtectionHelper.getInstance().isUrlSafe((PortletRequest) request);
	}

    /*
	 * (non-Javadoc)
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
	    // Every servlet call is routed to the portlet overload, so subclasses override that one
	    // and a non-portlet request fails at this cast.
	    return execute(mapping, form, (PortletRequest) request);
	}
	
	/**
	 * Portlet variant of execute, meant to be overridden by subclasses.
	 * Returns null by default.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception
	{
        // A null forward tells Struts the response is already handled and nothing further is
        // rendered.
        return null;
    }   
}
