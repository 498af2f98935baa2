/*
 * Handles a request through the portlet form of execute, which BaseAction's servlet execute calls
 * after casting the request. It ignores the form and request and always returns the forward named
 * "success".
 */
package com.ibm.workplace.util.portal.struts.actions;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that always forwards to the "success" mapping.
 */
public class Forward extends BaseAction 
{
    private static LogMgr c_logger = Log.get(Forward.class);
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.portal.struts.actions.BaseAction#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, org.apache.jetspeed.portlet.PortletRequest)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception
    {
    	if(c_logger.isTraceDebugEnabled()) {
    		c_logger.traceDebug("calling forward");
    	}
    	
    	// Struts returns null here if neither this mapping nor the global forwards define
    	// "success", so that forward must be configured for the action.
    	return mapping.findForward("success");    	
    }
}
