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
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action performs the functionality associated with updating
 * collaboration servers.
 *
 * @input SettingsCollaborationAddOrUpdateForm
 * @input pRequest
 * @input pResponse
 * @return Where to go next.
 * @exception ServiceException if a service locator or service problem occurs.
 * @exception IOException if IOException occurs while handling request 
 * @exception ServerLocatorException if error with service locator
 * @exception ServletException if ServletException occurs while handling request 
 */
public final class CollaborationChatUpdateAction
    extends LMSAction
    implements ActionConstants
{
    // Session attribute holding the server selected for update.
    private static final String SELECTED_SERVER =
        CollaborationChatUpdateAction.class.getName() + ".server";

    /**
     * Update popup flow: no event loads the server for "oid" into the session; "save" applies the
     * description and URL to that stored bean and updates it; "test" checks the URL; "cancel"
     * closes.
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
        ServerMgr serverMgr = null;

        // Not only are Collaboration Servers tied to the Settings pages,
        // they also have a popup for editing and adding new ones.  The
        // "popup" name and actions and functionality are getting lumped
        // together even though they are really separate specifications
        // and implementations.  This wouldn't be so bad except that
        // they share the same pop up (so that is easier to keep them all
        // together), and they share the same form.  Our apologies to
        // anyone who cares in the future.

        // Create a reference to the Update Collaboration form, so that we can operate
        // on it in order to pick up and interpret form information.
        SettingsCollaborationAddOrUpdateForm updateForm =
            (SettingsCollaborationAddOrUpdateForm)pForm;

        // Retrieve the user event from the form, and use it to determine what
        // action to take based on specific types of events.  If the user event
        // is empty, then the user has just pressed the Update Collaboration
        // button, and we should display a pop up where they can edit the
        // details of the selected collaboration server.
        String userEvent = updateForm.getUserEvent();
        // The session holds the selected bean between requests, under a key unique to this class.
        HttpSession session = pRequest.getSession();


        // Get the services that we need access to.
        serverService = (ServerLocator)
            ServiceLocator.getService(ServerLocator.SERVICE_NAME);

        serverMgr = (ServerMgr)
            ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");
        if (null != serverService)
        {
            if ( (null != userEvent) && (userEvent.equals("save"))
                 && (null == session.getAttribute( SELECTED_SERVER )) )
            {
                // No server is selected in the session, so there is nothing to save.
                forward = pMapping.findForward( "closePopup" );
            }
            else if ( (null != userEvent) && (userEvent.equals("save")) )
            {
                // User has modified the details of the existing
                // server, we need to validate them and update.
                // After this has been completed, we will need to
                // close the pop up and forward the user back to the
                // list page.
                ServerBean bean = (ServerBean) session.getAttribute( SELECTED_SERVER );
                // Only the description and URL are editable; server id and type stay as loaded.
                // Edits go onto the session bean itself, so they remain on it if validation or the
                // update fails.
                bean.setDescription(
                    updateForm.getServerDesc());

		            // Retrieve The URL from the form.
		            bean.setBaseUrl(
                  updateForm.getServerURL());

                // With all of the bean data retrieved from the form,
                // we can invoke its validate method to fill up a
                // hashtable with error messages explaining what is
                // wrong with the proposed entry.
                Hashtable errors = bean.validate();
                // Set before the check so the popup always shows the latest validation outcome.
                updateForm.setErrorList(errors);
                // Only a null result from validate allows the update.
                if (null == errors)
                {
                    // forward defaults to closePopup and is replaced only if the update throws.
                    forward = pMapping.findForward( "closePopup" );
                    try
                    {
                       serverMgr.update(bean);
                       // The selection is cleared only after a successful update, so a rejected
                       // update can be retried against the same bean.
                       session.removeAttribute( SELECTED_SERVER );
                    }
                    // display validation error message.
                    // re-direct to same page
                    catch (ApplicationBusinessException abe)
                    {
                        // A business rejection keeps the popup open and is exposed as the
                        // "businessException" attribute.
                        pRequest.setAttribute("businessException", abe);
                        forward = pMapping.findForward("success");
                    }
                }
            }
            else if ( (null != userEvent) && (userEvent.equals("test")) )
            {
                // User pressed the test button in order to determine
                // whether the URL is valid.  We should leave
                // everything on the pop up alone, except that we dump
                // some intelligent feedback into the DOM for the
                // client side to handle.

                ServerBean sb = new ServerBean();
                // Retrieve the description
                sb.setDescription(
                    updateForm.getServerDesc());
		            // Retrieve The URL from the form.
		            sb.setBaseUrl(
                  updateForm.getServerURL());
                // Chat server type
                sb.setServerType( 7 );

		            // With all of the bean data retrieved from the form, we
		            // can invoke its validateURL method to establish whether
		            // it is pointing at alive server.
		            Hashtable errors =
                    sb.validateURL( serverService, null, "serverURL" );
		            // The test uses a fresh bean, so it never touches the stored selection. A null
		            // result counts as a pass, and forward is left unset.
		            if (null == errors)
		            {
		                pRequest.setAttribute( "URLTestResults",
		                                      "settings.testPass" );
		            }
		            else
		            {
		                pRequest.setAttribute( "URLTestResults",
		                                      "settings.testFail" );
		            }
            }
            else if ( (null != userEvent) && (userEvent.equals("cancel")) )
            {
                // User clicked cancel from the pop up.  They don't
                // want to update the collaboration server after all.
                // We must now close the popup without doing
                // anything.
                forward = pMapping.findForward( "closePopup" );
            }
            else if (null == userEvent)
            {
                // Just loading the pop up with this server selected
                // for update.  Retrieve the selected server from the
                // database given its key (OID).
                ServerBean bean = serverService.findServerByOIDDirect(
                    pRequest.getParameter( "oid" ) );
                // Stored before the form is filled, replacing any earlier selection.
                session.setAttribute( SELECTED_SERVER, bean );

                // Need to populate the form with the chosen server
                // information to be displayed to the user.
                updateForm.setServerName(bean.getServerId());;
                updateForm.setServerDesc(bean.getDescription());
                updateForm.setServerURL(bean.getBaseUrl());
            }
        }

        // Reached on validation errors, the test event, missing or unrecognised events, and when
        // the locator cannot be found.
        if (null == forward)
        {
            // Return back to the same pop up with any error messages
            // that are necessary.
            forward = pMapping.findForward( "success" );
        }

        return forward;
    }

}
