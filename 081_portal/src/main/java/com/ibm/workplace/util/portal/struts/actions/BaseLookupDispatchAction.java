package com.ibm.workplace.util.portal.struts.actions;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.security.DangerousUrlProtectionHelper;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.actions.LookupDispatchAction;

/**
 * An extension of LookupDispatchAction.  This class factors out 
 * common logic needed for supporting dangerous url testing.  
 */
public abstract class BaseLookupDispatchAction extends LookupDispatchAction
{
	private static LogMgr c_logger = Log.get(BaseLookupDispatchAction.class);
	
    /**
     * Determine if the action is considered safe.
     * 
     * @param request HttpServletRequest 
     * @return boolean true if the action is considered safe
     */
    public boolean isActionSafe(HttpServletRequest request) {
    	
    	// Same check as the other base actions; a request that is not a PortletRequest throws
    	// ClassCastException. Subclasses must still supply getKeyMethodMap.
    	return DangerousUrlProtectionHelper.getInstance().isUrlSafe((PortletRequest) request);
    }
}
