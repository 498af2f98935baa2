/*
 * Handles the add-delivery-server popup. Each event builds a fresh ServerBean of type 3, the
 * delivery type, from the form. "save" validates the bean and creates it through ServerMgr. "test"
 * checks only its URL through the ServerLocator and reports pass or fail as a message key.
 * "cancel" closes the popup. When the ServerLocator service lookup returns null, no event does
 * anything and the popup is shown on "success".
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.serverlocator.ServerMgr;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action </strong> that handles
 * the popup for adding a delivery server.
 */

public final class DeliveryAddAction extends LMSAction implements ActionConstants {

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

        SettingsDeliveryAddForm settingsForm = (SettingsDeliveryAddForm) formInstance;
        String event = settingsForm.getUserEvent();
        ActionForward forward = mapping.findForward("success");
        ServerLocator sl = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
        ServerMgr bean = (ServerMgr) ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");

        if (null != sl) {
           if (null != event && event.equals("save")) {
               ServerBean settings = new ServerBean();
               settings.setBaseUrl(settingsForm.getServerURL());
               settings.setDescription(settingsForm.getServerDesc());
               settings.setIsServicesSecure(settingsForm.getSecure());
               settings.setPassword(settingsForm.getPassword());
               settings.setServerId(settingsForm.getServerName());
               settings.setUsername(settingsForm.getUsername());
               // delivery server type
               settings.setServerType(3);
               // Call validation and add only for error free input
               Hashtable errHT = settings.validate();
               // The form receives the validation result before it is checked, even when that
               // result is null.
               settingsForm.setErrorList(errHT);
               // Here a null table, not an empty one, means the input passed validation.
               if ( null == errHT ) {
                   // The forward is set to close the popup before create runs, then reset to
                   // "success" if create throws ApplicationBusinessException; other exceptions
                   // from create leave doPerform.
                   forward = mapping.findForward("closePopup");
                   // call create
                   try {
                       bean.create(settings);
                   }
                   catch(ApplicationBusinessException abex) {
                       // The exception is put on the request under "businessException", and the
                       // popup is shown again instead of closing.
                       request.setAttribute("businessException", abex);
                       forward = mapping.findForward("success");
                   }
               }
           }
           else if (null != event && event.equals("test")) {
               // Test builds the same bean as save but never creates it and never touches the
               // form's error list.
               ServerBean settings = new ServerBean();
               settings.setBaseUrl(settingsForm.getServerURL());
               settings.setDescription(settingsForm.getServerDesc());
               settings.setIsServicesSecure(settingsForm.getSecure());
               settings.setPassword(settingsForm.getPassword());
               settings.setServerId(settingsForm.getServerName());
               settings.setUsername(settingsForm.getUsername());
               // delivery server type
               settings.setServerType(3);
               // Only the URL is checked, against the ServerLocator, with "serverURL" given as the
               // field name.
               Hashtable errHT = settings.validateURL(sl,null, "serverURL");
               if ( null == errHT ) {
                   // The outcome is passed as a message key: "settings.testPass" for a null table,
                   // "settings.testFail" otherwise; the popup stays open either way.
                   request.setAttribute("URLTestResults", "settings.testPass");
               }
               else {
                   request.setAttribute("URLTestResults", "settings.testFail");
               }
           }
           else if (null != event && event.equals("cancel")) {
               forward = mapping.findForward("closePopup");
           }
        }


        return forward;
    }
}
