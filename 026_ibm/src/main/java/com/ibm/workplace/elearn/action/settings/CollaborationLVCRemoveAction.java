/*
 * Runs the confirmation pop-up for removing a server. With no user event it loads the server named
 * by the "oid" parameter and keeps the bean in the session under SERVER_ATTRIBUTE. It also copies
 * the server's id, description, URL, username and password onto the form. "save" then removes the
 * stored server by id, clears the attribute and closes the pop-up, while "cancel" just closes it.
 * The display step must come first in the session for a save to delete anything.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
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

//=========================================================================
// CLASS DEFINITION
//=========================================================================

/** Action used to remove a Live Virtual Class server from the list of available servers.
 */
public final class CollaborationLVCRemoveAction extends LMSAction
    implements ActionConstants
{

    //=========================================================================
    // VARIABLES
    //=========================================================================

    private static final String SERVER_ATTRIBUTE =
        CollaborationLVCRemoveAction.class.getName() + ".server";

    //=========================================================================
    //  PROTECTED METHODS
    //=========================================================================

  /* doPerform
   */
  protected ActionForward doPerform (ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException, ServerLocatorException, ServiceException
  {
    ServerLocator sl = null;
    Object dummy = null;
    SettingsCollaborationLVCRemoveForm sf = (SettingsCollaborationLVCRemoveForm)form;
    String userEvent = sf.getUserEvent();
    ActionForward af = mapping.findForward("success");


    sl = (ServerLocator)ServiceLocator.getService(ServerLocator.SERVICE_NAME);

    if(null != sl)
        {
            if(null != userEvent && userEvent.equals("save"))
            {
                // If no bean was stored, the save still clears the attribute and closes the pop-up
                // without removing anything.
                ServerBean mBean = (ServerBean)request.getSession().getAttribute(SERVER_ATTRIBUTE);
                if(null != mBean)
                    sl.removeServer(mBean.getServerId());
                // Removing the attribute after the delete means a repeated save in this session
                // finds no bean and does nothing.
                request.getSession().removeAttribute(SERVER_ATTRIBUTE);
                af = mapping.findForward("closePopup");
            }
            else if(null != userEvent && userEvent.equals("cancel"))
            {
                af = mapping.findForward("closePopup");
            }
            else if(null == userEvent)
            {
                ServerBean mBean = sl.findServerByOIDDirect(request.getParameter("oid"));
                // The session key includes this class's name, so it does not collide with the
                // beans stored by the update or discovery remove actions.
                request.getSession().setAttribute(SERVER_ATTRIBUTE, mBean);
                sf.setServerName(mBean.getServerId());
                sf.setServerDesc(mBean.getDescription());
                sf.setServerURL(mBean.getBaseUrl());
                sf.setUsername(mBean.getUsername());
                sf.setPassword(mBean.getPassword());
            }
        }

        return af;

    }

}
