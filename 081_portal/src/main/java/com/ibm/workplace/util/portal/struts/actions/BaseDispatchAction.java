package com.ibm.workplace.util.portal.struts.actions;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.security.DangerousUrlProtectionHelper;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.actions.DispatchAction;

/**
 * Struts base Dispatch Action.
 *
 *
 * This class provides dangerous URL protection checks for a
 * DispatchAction.
 */
public class BaseDispatchAction extends DispatchAction 
{ 
    private static LogMgr c_logger = Log.get(BaseDispatchAction.class);
  
    /*
     * Determines if the URL of the request is considered safe.
     */
    public boolean isActionSafe(HttpServletRequest request)
    {    	
        // Only portlet requests pass this cast; any other request throws ClassCastException rather
        // than being judged unsafe.
        return  DangerousUrlProtectionHelper.getInstance().isUrlSafe((PortletRequest) request);
    }
}
