/*
 * Serves the settings page that lists servers of type 4, the type given to new beans by the live
 * virtual class add action. With no user event it puts those servers in the request as "servers"
 * and sets the nav key for this page. "continue" sets the nav key back to "settings". Every path
 * forwards to "success", and any other event value or a missing locator leaves the request
 * unchanged.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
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

/** Action which displays a list of available live virtual class servers.
 */
public final class CollaborationLVCAction extends LMSAction
    implements ActionConstants
{
    //=========================================================================
    // METHODS
    //=========================================================================

  /* doPerform
   */
  protected ActionForward doPerform (ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException, ServiceException, ServerLocatorException
  {
    ServerLocator sl = null;
    Object dummy = null;

    String userEvent = ((SettingsCollaborationLVCForm)form).getUserEvent();

    ActionForward af = mapping.findForward("success");

    sl = (ServerLocator)ServiceLocator.getService(ServerLocator.SERVICE_NAME);

    if(null != sl)
    {
        if(null != userEvent && userEvent.equals("continue"))
        {
            // re-set the nav bar
            request.setAttribute("nav","settings");
        }
        // get available servers
        else if(null == userEvent)
        {
            // Type 4 must match the type that CollaborationLVCAddAction gives new beans, or added
            // servers would not appear in this list.
            request.setAttribute("servers", sl.findServersByTypeDirect((short)4));

            // reset the nav bar
            request.setAttribute("nav","settings.CollaborationLVC");
        }
    }

    return af;

  }
}
