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

/**
 * This action performs the functionality associated with viewing
 * collaboration servers.
 *
 * @input pForm = SettingsCollaborationChatForm
 * @input pRequest
 * @input pResponse
 * @return Where to go next.
 * @exception ServiceException if a service locator or service problem occurs.
 * @exception IOException if IOException occurs while handling request 
 * @exception ServerLocatorException if error with service locator
 * @exception ServletException if ServletException occurs while handling request 
 */
public final class CollaborationChatAction
    extends LMSAction
    implements ActionConstants
{

    /**
     * Lists chat servers. "continue" returns to settings, no event shows the list, and any other
     * event only forwards.
     */
    protected ActionForward doPerform( ActionMapping pMapping,
                                       ActionForm pForm,
                                       HttpServletRequest pRequest,
                                       HttpServletResponse pResponse )
        throws IOException, ServletException, ServiceException,  
               ServerLocatorException
    {
        // Initialize return values to the defaults that should be used
        // unless we have reason to change the behavior in some way.
        ActionForward forward = null;
        ServerLocator serverService = null;

        // Not only are Collaboration Servers tied to the Settings pages,
        // they also have a popup for editing and adding new ones.  The
        // "popup" name and actions and functionality are getting lumped
        // together even though they are really separate specifications
        // and implementations.  This wouldn't be so bad except that 
        // they share the same pop up (so that is easier to keep them all
        // together), and they share the same form.  Our apologies to
        // anyone who cares in the future.

        // Create a reference to the Settings form, so that we can operate
        // on it in order to pick up and interpret form information.
        SettingsCollaborationChatForm chatForm =
            (SettingsCollaborationChatForm)pForm;

        // Retrieve the user event from the form, and use it to determine what
        // action to take based on specific types of events.  If the user event
        // is empty, then the user has just pressed the view Collaboration
        // Servers button, and we should display a list of current servers.
        String userEvent = chatForm.getUserEvent();


        // Get the services that we need access to.
        serverService = (ServerLocator)
            ServiceLocator.getService(ServerLocator.SERVICE_NAME);

        // Without the locator service, neither the server list nor nav is set, but the forward is
        // the same.
        if (null != serverService)
        {
            // Case-sensitive match on the literal event name.
            if ( (null != userEvent) && (userEvent.equals("continue")) )
            {
                // User pressed the continue button, take them back to the default
                // specification - in this case to go back to the Settings page.
                pRequest.setAttribute( "nav", "settings" );
            }
            else if (null == userEvent)
            {
                // Just loading the page for the first time, populate the form
                // with the current list of collaboration servers.  Then forward
                // to the list page.

                // Retrieve all the servers of the chat server type (7).
                pRequest.setAttribute(
                    "servers",
                    serverService
                        .findServersByTypeDirect(7) );

                // The "servers" attribute holds every server of type 7, the type the add action
                // gives new chat servers. The nav value then selects the list view.
                pRequest.setAttribute( "nav",
                                       "settings.CollaborationChat" );
            }
        }

        // Always return the same place.
        forward = pMapping.findForward("success");
        // Every path goes to "success"; the nav attribute decides what the page shows.
        return forward;
    }

}
