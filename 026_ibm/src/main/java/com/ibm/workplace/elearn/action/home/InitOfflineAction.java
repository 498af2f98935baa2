/*
 * Reads the "ducdownload@href" setting and exposes it to the page as "url". A null value or
 * "-none-" becomes an empty string, so the page always gets a string. Then it sets the nav key and
 * forwards to "success".
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitOfflineAction extends LMSAction {

    @Override
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        SettingsModule sm = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);
        String url = sm.getSettingManagerSetting("ducdownload@href");
        if(url == null  || url.equals("-none-"))  {
            url = "";
        }
        request.setAttribute("url", url);
        
        request.setAttribute("nav","studenthome.offline");
        return mapping.findForward("success");
    }
}
