package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action is nothing more than a forwarding action. It redirects the
 * user to the configured knowledge management discovery server URL.
 */
public final class LaunchKMAction extends LMSAction {    
    /**
     * Builds the forward from the URL setting with the redirect flag true, so the browser requests
     * that URL itself.
     */
    protected ActionForward doPerform( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    throws Exception {
        // extract setting
        SettingsModule sm = (SettingsModule)ServiceLocator.getService(SettingsModule.SERVICE_NAME);
        String url = sm.getSettingManagerSetting("knowledgemgmt@discoveryServerURL");
        
        // forward
        ActionForward forward = new ActionForward(url, true);
        // The name only labels the forward; the URL alone decides the target.
        forward.setName("success");
        return forward;
    }
}
