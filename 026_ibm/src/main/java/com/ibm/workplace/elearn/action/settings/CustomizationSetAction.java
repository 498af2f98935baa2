package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.module.CustomizationSetModule;
import com.ibm.workplace.elearn.module.SettingsModuleConstants;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action </strong> that handles
 * the default CustomizationSet page that is displayed
 * when a user clicks on link in the navigation bar.
 */

public final class CustomizationSetAction extends LMSAction implements SettingsModuleConstants, ActionConstants {

    /**
     * Process an HTTP request.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param request The servlet request we are processing
     * @param response The servlet response we are processing
     * @return destination
     *
     * @throws  ServiceException
     * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
     protected ActionForward doPerform(ActionMapping mapping,
                                       ActionForm formInstance,
                                       HttpServletRequest request,
                                       HttpServletResponse response)
                                       throws ServiceException,
                                              MethodCheckException,
                                              SQLException,
                                              SystemBusinessException {

        // Customization set list page. With no user event it loads every customization set for the
        // JSP. A "continue" event only resets the navigation key. Any other event sets neither
        // attribute.
        SettingsCustomizationSetForm settingsForm = (SettingsCustomizationSetForm) formInstance;
        String event = settingsForm.getUserEvent();
        // Every path returns this "success" forward.
        ActionForward forward = mapping.findForward("success");
        // The module is looked up by its fully qualified interface name.
        CustomizationSetModule bean = (CustomizationSetModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomizationSetModule");

        if ( null != event && event.equals("continue") ) {
              request.setAttribute("nav", "settings");
        }
        else if ( null == event ) {
            Collection settings =  null;
            settings = bean.adminGetAllCustomizationSet();
            // pass this to the JSP
            ArrayList finList = new ArrayList();
            // A null collection from the module still yields an empty list, so the JSP always
            // receives a list.
            if ( null != settings ) {
                Iterator i = settings.iterator();
                while ( i.hasNext() ) {
                    // Each bean is wrapped in a helper that also resolves the localized match type
                    // label for this request's language.
                    finList.add(new CustomizationSetHelper((CustomizationSetBean) i.next() ,request));
                }
            }
            request.setAttribute( "customizationSets", finList );
            request.setAttribute( "nav" , "settings.CustomizationSet");
        }

        return forward;
    }
}
