/*
 * Serves the settings page that lists servers of type 6 (discovery servers) and the continue step
 * that leaves it. A request with no user event looks up all type-6 servers through the
 * ServerLocator service. It puts them in the request as "servers" along with the nav key for this
 * page. A "continue" event only sets the nav key back to "settings", and every path forwards to
 * "success".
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

/** Action to provide the list of available discovery servers.
 */
public final class CollaborationDiscAction extends LMSAction
    implements ActionConstants
{
    //=========================================================================
    // METHODS
    //=========================================================================

    /** This method provides a display of all available discovery
     *  servers.
     *
     *  <p>serverType: 6 for discovery servers
     */
  protected ActionForward doPerform (ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException, ServiceException, ServerLocatorException
  {
    ServerLocator sl = null;
    Object dummy = null;

    String userEvent = ((SettingsCollaborationDiscForm)form).getUserEvent();
    ActionForward af = mapping.findForward("success");

    // If the locator service is not available, no request attributes are set and the page still
    // forwards to "success".
    sl = (ServerLocator)ServiceLocator.getService(ServerLocator.SERVICE_NAME);

    if(null != sl)
        {

            // Any other non-null event value, such as "save", matches neither branch and leaves
            // the request untouched.
            if(null != userEvent && userEvent.equals("continue"))
            {
                request.setAttribute("nav","settings");
            }
            // otherwise get the list of servers and reset the nav bar
            else if(null == userEvent)
            {
                request.setAttribute("servers", sl.findServersByTypeDirect((short)6));
                request.setAttribute("nav","settings.CollaborationDisc");
            }

        }
    return af;
  }
}
