package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.SettingsModuleConstants;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action </strong> that handles
 * the default Delivery page that is displayed
 * when a user clicks on link in the navigation bar.
 */

public final class DeliveryAction extends LMSAction implements SettingsModuleConstants, ActionConstants {

    /**
     * Process an HTTP request.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param request The servlet request we are processing
     * @param response The servlet response we are processing
     * @return destination
     *
     * @exception IOException
     * @exception ServletException
     * @throws  ServiceException
     * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
     protected ActionForward doPerform(ActionMapping mapping,
                                       ActionForm formInstance,
                                       HttpServletRequest request,
                                       HttpServletResponse response)
                                       throws IOException,
                                              ServletException,
                                              ServerLocatorException,
                                              ServiceException {
        // Delivery server list page. When the ServerLocator service is not found, no attribute is
        // set. Every path returns the "success" forward.
        SettingsDeliveryForm settingsForm = (SettingsDeliveryForm) formInstance;
        String event = settingsForm.getUserEvent();
        ActionForward forward = mapping.findForward("success");
        ServerLocator sl = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);

        if (null != sl) {
           // "continue" only resets the navigation key to the settings root. No event loads the
           // servers. Other events set nothing.
           if ( null != event && event.equals("continue") ) {
              request.setAttribute("nav", "settings");
           }
           else if ( null == event ) {
                // pass the delivery servers (type 3) to the JSP
                request.setAttribute( "deliveryServers", sl.findServersByTypeDirect(3) );
                // Navigation key that marks the Delivery entry as selected.
                request.setAttribute( "nav" , "settings.Delivery");
           }

        }
        return forward;
    }

}
