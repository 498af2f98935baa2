/*
 * Drives the pop-up for editing an existing server's settings. With no user event it loads the
 * server named by the "oid" parameter, stores the bean in the session under SERVER_ATTRIBUTE and
 * fills the form from it. "save" writes the edited form fields onto that same session bean,
 * validates it and hands it to ServerMgr.update. "test" checks only the URL on a fresh bean, and
 * "cancel" closes the pop-up. The display step has to run first in the session, because save
 * relies on the stored bean for the server's id and type.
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

/** Action used to update server settings.
 */
public final class CollaborationDiscUpdateAction extends LMSAction
    implements ActionConstants
{
    //=========================================================================
    // VARIABLES
    //=========================================================================

    private static final String SERVER_ATTRIBUTE =
        CollaborationDiscUpdateAction.class.getName() + ".server";

    //=========================================================================
    // METHODS
    //=========================================================================

    /** This method provides a display to update a discovery server.
    */
  protected ActionForward doPerform (ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException, ServiceException, ServerLocatorException
  {
      ServerLocator sl = null;
      ServerMgr smgr = null;
      Object dummy = null;
      Object dummy2 = null;

      String userEvent = ((SettingsCollaborationAddOrUpdateForm)form).getUserEvent();
      ActionForward af = mapping.findForward("success");
      sl = (ServerLocator)ServiceLocator.getService(ServerLocator.SERVICE_NAME);
      smgr = (ServerMgr)ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");

      if(null != sl)
      {
          SettingsCollaborationAddOrUpdateForm sf =
              (SettingsCollaborationAddOrUpdateForm)form;
          // continue if data is to be saved
          if(null != userEvent && userEvent.equals("save"))
          {
              // The session bean keeps the server id from the display step; the id is not copied
              // back from the form, so the server name is not changed by a save.
              ServerBean mBean = (ServerBean)request.getSession().getAttribute(SERVER_ATTRIBUTE);
              mBean.setBaseUrl(sf.getServerURL());
              mBean.setDescription(sf.getServerDesc());
              mBean.setUsername(sf.getUsername());
              mBean.setPassword(sf.getPassword());
              mBean.setIsServicesSecure(sf.getSecure());

              // A null table means the edits are valid; any returned table goes on the form so the
              // page can show its messages, and the pop-up stays open.
              Hashtable errors = mBean.validate();

              sf.setErrorList(errors);

              if(null == errors)
              {
                  // Closing is the default for a valid save. If update throws an
                  // ApplicationBusinessException, the target is reset to "success" and the
                  // exception is passed to the page as "businessException" so the form shows it.
                  af = mapping.findForward("closePopup");

                  try
                  {
                      smgr.update(mBean);
                  }
                  catch (ApplicationBusinessException bexcp)
                  {
                      request.setAttribute("businessException", bexcp);
                      af = mapping.findForward("success");
                  }
              }
          }
          // testing the url
          else if(null != userEvent && userEvent.equals("test"))
          {
              // A new bean is used so a URL test does not change the session bean being edited;
              // this bean has no server id, and its type is set to 6.
              ServerBean bean = new ServerBean();
              bean.setBaseUrl(sf.getServerURL());
              bean.setDescription(sf.getServerDesc());
              bean.setUsername(sf.getUsername());
              bean.setPassword(sf.getPassword());
              bean.setIsServicesSecure(sf.getSecure());
              bean.setServerType((short)6);

              // Null from validateURL means the URL passed; the result key reaches the page
              // through "URLTestResults", and the form is shown again.
              if(null == bean.validateURL(sl, null,"serverURL"))
              {
                  request.setAttribute("URLTestResults","settings.testPass");
              }
              else
              {
                  request.setAttribute("URLTestResults","settings.testFail");
              }
          }
          // Close the popup
          else if(null != userEvent && userEvent.equals("cancel"))
          {
              af = mapping.findForward("closePopup");
          }
          // otherwise get the displayable information about this server
          else if(null == userEvent)
          {
              ServerBean mBean = sl.findServerByOIDDirect(request.getParameter("oid"));
              request.getSession().setAttribute(SERVER_ATTRIBUTE, mBean);

              sf.setServerName(mBean.getServerId());
              sf.setServerDesc(mBean.getDescription());
              sf.setServerURL(mBean.getBaseUrl());
              sf.setUsername(mBean.getUsername());
              sf.setPassword(mBean.getPassword());
              // Unlike the remove pop-up, which shows localized text, the update form takes the
              // secure flag as a Boolean.
              sf.setSecure(new Boolean(mBean.getIsServicesSecure()));
          }
      }
      return af;
  }
}
