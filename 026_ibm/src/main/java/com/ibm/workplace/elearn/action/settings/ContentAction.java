/*
 * Routes requests from the content server settings page by the form's user event. Add goes to its
 * own page, while update and delete go to their pages with the selected server's oid appended to
 * the forward path as a query parameter; with no row selected they redisplay the list instead. A
 * request with no event loads every content server through the content server module and shows the
 * list page, and continue only marks the navigation as settings.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.lcms.distribution.ContentServerModule;
import com.ibm.workplace.elearn.module.SettingsModuleConstants;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The forward names below are looked up in the action mapping; the update and delete branches call
 * getPath on the result, so those two forwards have to exist in the mapping.
 */
public final class ContentAction
    extends LMSAction
    implements SettingsModuleConstants, ActionConstants
{

    /** Forward constant to display the New content server page. */
    private static final String FORWARD_ADD = "add";

    /** Forward constant to display the update content server page. */
    private static final String FORWARD_UPDATE = "update";

    /** Forward constant to delete a content server. */
    private static final String FORWARD_DELETE = "delete";

    /**
     * Handles the content server settings page: forwards to the add, update
     * or delete pages, or displays the list of content servers
     * 
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @exception IOException
     * @exception ServletException
     * @exception ServiceException
     */
    protected ActionForward doPerform( ActionMapping mapping,
        ActionForm form, HttpServletRequest request,
        HttpServletResponse response ) throws IOException, ServletException,
        ServerLocatorException, ServiceException
    {
        ActionForward forward;
        SettingsContentForm frm = ( SettingsContentForm ) form;
        String userEvent = frm.getUserEvent();

        // Default forward, kept for continue and for any non-null event that matches no branch.
        forward = mapping.findForward( "success" );
        if ( null != userEvent && userEvent.equals( "add" ) )
        {
            // Clears the event on the form before forwarding to the add page; the other branches
            // leave it set.
            frm.setUserEvent( null );
            forward = mapping.findForward( FORWARD_ADD );            
        }
        else if ( null != userEvent && userEvent.equals( "update" ) )
        {
            String oid = frm.getSelectedIndex();
            // No selection: rather than failing, the server list is reloaded and redisplayed.
            if ( oid == null )
            {
                forward = getForwardDisplayContentServerSettingsPage( mapping,
                    request );
            }
            else
            {
                ActionForward fwd = mapping.findForward( FORWARD_UPDATE );
                // Builds a new forward from the configured one and keeps its redirect flag; for
                // example path /x.do and oid 123 give /x.do?oid=123. The oid is appended exactly
                // as the form holds it.
                forward = new ActionForward( new StringBuffer().append( fwd.getPath() )
                    .append( "?" ) //$NON-NLS-1$
                    .append( "oid" ) //$NON-NLS-1$
                    .append( "=" ) //$NON-NLS-1$
                    .append( oid ).toString(), fwd.getRedirect() );
            }
        }
        else if ( null != userEvent && userEvent.equals( "delete" ) )
        {
            // Same handling as update, but routed to the delete forward.
            String oid = frm.getSelectedIndex();
            if ( oid == null )
            {
                forward = getForwardDisplayContentServerSettingsPage( mapping,
                    request );
            }
            else
            {
                ActionForward fwd = mapping.findForward( FORWARD_DELETE );
                forward = new ActionForward( new StringBuffer().append( fwd.getPath() )
                    .append( "?" ) //$NON-NLS-1$
                    .append( "oid" ) //$NON-NLS-1$
                    .append( "=" ) //$NON-NLS-1$
                    .append( oid ).toString(), fwd.getRedirect() );
            }
        }
        else if ( null != userEvent && userEvent.equals( "continue" ) )
        {
            // Only sets the navigation marker; the forward stays success and no server list is
            // loaded.
            request.setAttribute( "nav", "settings" );
        }
        else if ( null == userEvent )
        {
            // first entry into the page
            forward = getForwardDisplayContentServerSettingsPage( mapping,
                request );
        }

        return forward;
    }

    /**
     * Puts all content servers from the content server module into the contentServers request
     * attribute, sets nav to the content settings entry and returns the success forward.
     */
    private ActionForward getForwardDisplayContentServerSettingsPage(
        ActionMapping mapping, HttpServletRequest request )
        throws ServiceException, ServerLocatorException
    {
        ActionForward forward;
        ContentServerModule contentServerModule = ( ContentServerModule ) ServiceLocator
            .getService( ContentServerModule.SERVICE_NAME );
        List contentServerList = null;
        try
        {
            contentServerList = contentServerModule.getAllContentServers();
        }
        catch ( SystemBusinessException e )
        {
            // Rewraps the module's SystemBusinessException as a ServiceException with the original
            // as its cause, so callers only see the exception types doPerform declares.
            throw new ServiceException( "", new Object[0], "", e );
        }
        request.setAttribute( "contentServers", contentServerList );
        request.setAttribute( "nav", "settings.Content" );
        forward = mapping.findForward( "success" );
        return forward;
    }
}
