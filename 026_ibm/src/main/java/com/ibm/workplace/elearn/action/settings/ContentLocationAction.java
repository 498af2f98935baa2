/*
 * Handles the content location settings page and always returns the success forward. Only when the
 * content location module is available and the user event is continue does it also set the nav
 * request attribute to settings; any other request passes through unchanged.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.lcms.distribution.ContentLocationModule;
import com.ibm.workplace.elearn.module.SettingsModuleConstants;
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

public final class ContentLocationAction
    extends LMSAction
      implements SettingsModuleConstants, ActionConstants
{

    protected ActionForward doPerform( ActionMapping mapping,
        ActionForm form, HttpServletRequest request,
        HttpServletResponse response ) throws IOException, ServletException,
        ServerLocatorException, ServiceException
    {
        ActionForward forward;
        ContentLocationModule contentLocationModule = null;
        SettingsContentLocationForm frm = ( SettingsContentLocationForm ) form;
        String userEvent = frm.getUserEvent();

        forward = mapping.findForward( "success" );
        // The module is looked up only to check that it is present; none of its methods are called
        // here.
        contentLocationModule = ( ContentLocationModule ) ServiceLocator
            .getService( ContentLocationModule.SERVICE_NAME );
        if ( null != contentLocationModule && null != userEvent
            && userEvent.equals( "continue" ) )
        {
            request.setAttribute( "nav", "settings" );
        }

        return forward;
    }

}
