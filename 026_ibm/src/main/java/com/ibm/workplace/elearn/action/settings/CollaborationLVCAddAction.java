/*
 * Handles the pop-up for adding a live virtual class server, which this code stores with server
 * type 4. "save" copies the form into a new ServerBean, validates it and creates it through
 * ServerMgr. "test" builds the same bean and checks only its URL through the ServerLocator, and
 * "cancel" closes the pop-up. The form is shown again ("success") unless the user cancels, or a
 * save passes validation and the create succeeds.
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

/** Action to allow users to add a Live Virtual Class server to the list of available servers.
 */
public final class CollaborationLVCAddAction extends LMSAction
    implements ActionConstants
{
    //=========================================================================
    // METHODS
    //=========================================================================

   /*  doPerform
    */
  protected ActionForward doPerform (ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException, ServerLocatorException, ServiceException
  {
      ServerLocator sl = null;
      ServerMgr smgr = null;
      Object dummy = null;
      Object dummy2 = null;

      SettingsCollaborationAddOrUpdateForm scuf = (SettingsCollaborationAddOrUpdateForm)form;
      String userEvent = scuf.getUserEvent();
      // This default target is kept for the test step, a failed validation, a business error, an
      // unknown event or a missing locator.
      ActionForward af = mapping.findForward("success");

      sl = (ServerLocator)ServiceLocator.getService(ServerLocator.SERVICE_NAME);
      smgr = (ServerMgr)ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");

      if(null != sl)
      {
          // continue if saving
          if(null != userEvent && userEvent.equals("save"))
          {
              ServerBean bean = new ServerBean();

              bean.setBaseUrl(scuf.getServerURL());
              bean.setDescription(scuf.getServerDesc());
              bean.setServerId(scuf.getServerName());
              // The secure flag is always false for these servers; unlike the discovery add
              // action, this action does not read the form's secure value.
              bean.setIsServicesSecure(false);
              bean.setUsername(scuf.getUsername());
              bean.setPassword(scuf.getPassword());
              bean.setServerType((short)4);

              // A null table means the bean is valid; whatever comes back is stored on the form so
              // the page can list the problems.
              Hashtable errors = bean.validate();
              scuf.setErrorList(errors);

              // If no errors
              if(null == errors)
              {
                  // Set before create so that success closes the pop-up; an
                  // ApplicationBusinessException resets it to "success" and is passed to the page
                  // as "businessException".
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
          // testing the URL
          else if(null != userEvent && userEvent.equals("test"))
          {
              // validate the URL
              ServerBean bean = new ServerBean();
              bean.setBaseUrl(scuf.getServerURL());
              bean.setDescription(scuf.getServerDesc());
              bean.setServerId(scuf.getServerName());
              bean.setIsServicesSecure(false);
              bean.setUsername(scuf.getUsername());
              bean.setPassword(scuf.getPassword());
              bean.setServerType((short)4);

              // A null result means the URL passed. The test never saves the bean; it only sets a
              // message key in "URLTestResults" and shows the form again.
              if(null == bean.validateURL(sl, null,"serverURL"))
              {
                  // this URL is valid
                  request.setAttribute("URLTestResults","settings.testPass");
              }
              else
              {
                  //this URL is in valid
                  request.setAttribute("URLTestResults","settings.testFail");
              }
          }
          // Close the popup
          else if(null != userEvent && userEvent.equals("cancel"))
          {
              af = mapping.findForward("closePopup");
          }
      }
      return af;

  }
}
