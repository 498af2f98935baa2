/*
 * Handles the pop-up for adding a type-6 server. The form's user event picks the step: "save"
 * builds a ServerBean from the form, validates it and creates it through the ServerMgr service.
 * "test" builds the same bean and only checks its URL through the ServerLocator, and "cancel"
 * closes the pop-up. The pop-up stays open ("success") unless the user cancels, or a save passes
 * validation and the create succeeds.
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

/** Action used to add a discovery server to the list of available servers.
 */
public final class CollaborationDiscAddAction extends LMSAction
    implements ActionConstants
{
    //=========================================================================
    // METHODS
    //=========================================================================

    /** This method provides a display to add a discovery server.
    */
  protected ActionForward doPerform (ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException, ServerLocatorException, ServiceException
  {
    ServerLocator sl = null;
    ServerMgr smgr = null;
    Object dummy = null;
    Object dummy2 = null;

    SettingsCollaborationAddOrUpdateForm scf = (SettingsCollaborationAddOrUpdateForm)form;
    String userEvent = scf.getUserEvent();
    // Default target; the save branch switches to "closePopup" only on a clean save, so a failed
    // validation or a business error keeps the user on the form.
    ActionForward af = mapping.findForward("success");

    sl = (ServerLocator)ServiceLocator.getService(ServerLocator.SERVICE_NAME);
    // ServerMgr performs the create in the save branch; ServerLocator is used for the URL test.
    smgr = (ServerMgr)ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");

    if(null != sl)
    {
        // If we're saving information
        if(null != userEvent && userEvent.equals("save"))
        {
            // validate and then add the server
            ServerBean bean = new ServerBean();
            bean.setBaseUrl(scf.getServerURL());
            bean.setDescription(scf.getServerDesc());
            bean.setServerId(scf.getServerName());
            bean.setIsServicesSecure(scf.getSecure());
            bean.setUsername(scf.getUsername());
            bean.setPassword(scf.getPassword());
            // The type is fixed at 6 so the new entry appears in the list shown by
            // CollaborationDiscAction, which queries servers of type 6.
            bean.setServerType((short)6);

            // A null table means the bean passed validation; otherwise the table is stored on the
            // form so the page can show its messages.
            Hashtable errors = bean.validate();

            scf.setErrorList(errors);

            if(null == errors)
            {
                // Set before calling create so that a successful create closes the pop-up; the
                // catch below resets it to "success" and passes the exception to the page as the
                // "businessException" request attribute.
                af = mapping.findForward("closePopup");

                try
                {
                    smgr.create(bean);
                }
                catch(ApplicationBusinessException bexcp)
                {
                    request.setAttribute("businessException", bexcp);
                    af = mapping.findForward("success");
                }
            }

        }
        // testing the url
        else if(null != userEvent && userEvent.equals("test"))
        {
            ServerBean bean = new ServerBean();
            bean.setBaseUrl(scf.getServerURL());
            bean.setDescription(scf.getServerDesc());
            bean.setServerId(scf.getServerName());
            bean.setIsServicesSecure(scf.getSecure());
            bean.setUsername(scf.getUsername());
            bean.setPassword(scf.getPassword());
            bean.setServerType((short)6);

            // A null result from validateURL means the URL check passed; the outcome reaches the
            // page as a message key in "URLTestResults", and the forward stays "success" so the
            // form is shown again.
            if(null == bean.validateURL(sl, null,"serverURL"))
            {
                request.setAttribute("URLTestResults","settings.testPass");
            }
            else
            {
                request.setAttribute("URLTestResults","settings.testFail");
            }
        }
        // Close the pop-up
        else if(null != userEvent && userEvent.equals("cancel"))
        {
            // just close the pop-up
            af = mapping.findForward("closePopup");
        }

    }
    return af;
  }
}
