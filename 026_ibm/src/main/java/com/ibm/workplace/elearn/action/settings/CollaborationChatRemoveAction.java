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
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action performs the functionality associated with removing
 * collaboration servers.
 *
 * @input pForm = SettingsCollaborationChatRemoveForm
 * @input pRequest
 * @input pResponse
 * @return Where to go next.
 * @exception ServiceException if a service locator or service problem occurs.
 * @exception IOException if IOException occurs while handling request 
 * @exception ServerLocatorException if error with service locator
 * @exception ServletException if ServletException occurs while handling request 
 */
public final class CollaborationChatRemoveAction
    extends LMSAction
    implements ActionConstants
{
	// Session attribute holding the server selected for removal
    private static final String SELECTED_SERVER =
        CollaborationChatRemoveAction.class.getName() + ".server";

    /**
     * Removal takes two requests. With no event, the server for "oid" is loaded into the session
     * and the form; "save" removes whatever is stored there.
     */
    protected ActionForward doPerform( ActionMapping pMapping,
                                       ActionForm pForm,
                                       HttpServletRequest pRequest,
                                       HttpServletResponse pResponse )
        throws IOException, ServletException, ServerLocatorException, 
               ServiceException
    {
        // Initialize return values to the defaults that should be used
        // unless we have reason to change the behavior in some way.
        ActionForward forward = null;
        ServerLocator serverService = null;

        // Not only are Collaboration Servers tied to the Settings pages,
        // they also have a popup for editing and removing ones.  The
        // "popup" name and actions and functionality are getting lumped
        // together even though they are really separate specifications
        // and implementations.  This wouldn't be so bad except that
        // they share the same pop up (so that is easier to keep them all
        // together), and they share the same form.  Our apologies to
        // anyone who cares in the future.

        // Create a reference to the Remove Collaboration form, so that we can operate
        // on it in order to pick up and interpret form information.
        SettingsCollaborationChatRemoveForm removeForm =
            (SettingsCollaborationChatRemoveForm)pForm;

        // Retrieve the user event from the form, and use it to determine what
        // action to take based on specific types of events.  If the user event
        // is empty, then the user has just pressed the Remove Collaboration
        // button, and we should display a pop up where they can confirm the
        // deletion of the Collaboration server.
        String userEvent = removeForm.getUserEvent();
        // The session carries the selection from the popup load to the confirming save, under a
        // key unique to this action class.
        HttpSession session = pRequest.getSession();


        // Get the services that we need access to.
        serverService = (ServerLocator)
            ServiceLocator.getService(ServerLocator.SERVICE_NAME);

        if (null != serverService)
        {
            if ( (null != userEvent) && (userEvent.equals("save")) )
            {
                // User clicked the Save button from the pop up.  They
                // confirmed the removal of this collaboration server.
                // We must now close the popup.
                ServerBean bean = (ServerBean) session.getAttribute( SELECTED_SERVER );
                // With no stored bean, for example a save without a prior load or a repeated save,
                // the popup closes and nothing is removed.
                if (null != bean)
                {
                    // Removal is by server id, the value shown as the server name, not by the oid
                    // used to load it.
                    serverService.removeServer( bean.getServerId() );
                    // Cleared after removal so that a second save cannot repeat it.
                    session.removeAttribute( SELECTED_SERVER );
                }
                forward = pMapping.findForward( "closePopup" );
            }
            else if ( (null != userEvent) && (userEvent.equals("cancel")) )
            {
                // User clicked cancel from the pop up.  They don't want to
                // delete the collaboration server after all.  We must now
                // close the popup without doing anything.
                forward = pMapping.findForward( "closePopup" );
            }
            else if (null == userEvent)
            {
                // Retrieve the selected server in the database given
                // its key (OID).
                ServerBean bean = serverService.findServerByOIDDirect(
                    pRequest.getParameter( "oid" ) );
                // Stored before the form is filled, replacing any earlier selection.
                session.setAttribute( SELECTED_SERVER, bean );

                // Need to populate the form with the chosen server
                // information to be displayed to the user.
                removeForm.setServerName(bean.getServerId());
                removeForm.setServerDesc(bean.getDescription());
                removeForm.setServerURL(bean.getBaseUrl());  
            }
        }

        // Reached for a missing or unrecognised event, and when the locator cannot be found.
        if (null == forward)
        {
            // Return back to the same pop up with any error messages
            // that are necessary.
            forward = pMapping.findForward( "success" );
        }

        return forward;
    }

}
