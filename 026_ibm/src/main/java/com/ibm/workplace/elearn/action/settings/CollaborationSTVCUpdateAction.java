/*
 * Handles the modal page that edits one collaboration server entry, choosing its work from the
 * form's user event. The first request, with no event, loads the server by the oid request
 * parameter, keeps it in the session under SERVER_BEAN_ATTR and copies its fields into the form.
 * Later save and test requests read that session bean back, so they depend on the initial load
 * having run in the same session. Save copies the form onto the session bean, validates it and
 * updates it through the server manager; test checks only the URL on a separate bean; cancel
 * closes the popup.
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
 * Event Handler for the collaboration server update modal page
 * 
 */
public final class CollaborationSTVCUpdateAction
    extends LMSAction
    implements ActionConstants
{

    /**
     * Session key, prefixed with this class's fully qualified name, under which the loaded server
     * bean is carried from the initial load request to the later save or test requests.
     */
    private static final String SERVER_BEAN_ATTR =
        CollaborationSTVCUpdateAction.class.getName() + ".serverBean";

    /**
     * 
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @returns ActionForward
     * @exception IOException
     * @exception ServletException
     * @exception ServiceException
     */
    protected ActionForward doPerform(
        ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException,
        ServletException, ServiceException, ServerLocatorException

    {
        ActionForward forward;
        SettingsCollaborationAddOrUpdateForm userForm;
        ServerLocator serverLocator = null;
        ServerMgr serverMgr = null;
        Hashtable errors = null;
        Hashtable fixURL = null;
        String userEvent =
            ( ( SettingsCollaborationAddOrUpdateForm ) form ).getUserEvent();
        ServerBean serverBean = null;
        // Stays null until a request without a user event has stored the bean; the save and test
        // branches both dereference it.
        ServerBean mBean = ( ServerBean ) request.getSession()
            .getAttribute( SERVER_BEAN_ATTR );

        // Retrieve reference to service object
        forward = mapping.findForward( "success" );
        userForm = ( SettingsCollaborationAddOrUpdateForm ) form;
        serverLocator = ( ServerLocator ) ServiceLocator
            .getService( ServerLocator.SERVICE_NAME );
        serverMgr = ( ServerMgr ) ServiceLocator
            .getService( "com.ibm.workplace.elearn.serverlocator.ServerMgr" );

        // If the server locator service is unavailable, no branch runs and the page is redisplayed
        // with the default forward.
        if ( null != serverLocator )
        {
            if ( null != userEvent && userEvent.equals( "save" ) )
            {
                // The form values are written onto the session bean itself, so they stay on that
                // bean even when validation then fails.
                mBean.setBaseUrl( userForm.getServerURL() );
                mBean.setDescription( userForm.getServerDesc() );
                mBean.setUsername( userForm.getUsername() );
                mBean.setPassword( userForm.getPassword() );

                // validate returns null when there are no errors; the result, null or not, is set
                // on the form so the page shows the current error list.
                errors = mBean.validate();
                userForm.setErrorList( errors );
                if ( null == errors )
                {
                    // Update the server
                    forward = mapping.findForward( "closePopup" );
                    try
                    {
                        serverMgr.update( mBean );
                    }
                    catch ( ApplicationBusinessException abe )
                    {
                        // A business failure keeps the popup open and exposes the exception to the
                        // page under businessException instead of propagating it.
                        request.setAttribute( "businessException",
                            abe );
                        forward = mapping.findForward( "success" );
                    }
                }
                // If there are validation errors, the server is not updated.
                // The form is returned to the user with an error message.
            }
            else if ( null != userEvent && userEvent.equals( "test" ) )
            {
                // Test works on a new bean and leaves the session bean unchanged; the server type
                // and id are taken from the session bean because they are not read from the form
                // here.
                serverBean = new ServerBean();

                serverBean.setBaseUrl( userForm.getServerURL() );
                serverBean.setDescription( userForm.getServerDesc() );
                serverBean.setUsername( userForm.getUsername() );
                serverBean.setPassword( userForm.getPassword() );
                serverBean.setServerType( mBean.getServerType() );
                serverBean.setServerId( mBean.getServerId() );

                // pass in serverlocator and null (for request) and the form
                // field name
                fixURL = serverBean.validateURL( serverLocator, null,
                    "serverURL" );
                // A null result from validateURL means the URL passed; either way only a message
                // key is stored, and the forward stays success so the result shows on the same
                // page.
                if ( null == fixURL )
                {
                    String msg = "settings.testPass";
                    request.setAttribute( "URLTestResults", msg );
                }
                else
                {
                    String msg = "settings.testFail";
                    request.setAttribute( "URLTestResults", msg );
                }
            }
            else if ( null != userEvent && userEvent.equals( "cancel" ) )
            {
                forward = mapping.findForward( "closePopup" );
            }
            else if ( null == userEvent )
            {
                // Initial load: a non-null event that matches none of the branches above does
                // nothing, while no event at all fetches the server by oid, stores it for the
                // following requests and fills the form from it.
                mBean = serverLocator.findServerByOIDDirect( request
                    .getParameter( "oid" ) );
                request.getSession().setAttribute( SERVER_BEAN_ATTR, mBean );
                userForm.setServerName( mBean.getServerId() );
                userForm.setServerDesc ( mBean.getDescription() );
                userForm.setServerURL( mBean.getBaseUrl() );
                userForm.setUsername( mBean.getUsername() );
                userForm.setPassword( mBean.getPassword() );
            }
        }
        return forward;
    }

     
}
