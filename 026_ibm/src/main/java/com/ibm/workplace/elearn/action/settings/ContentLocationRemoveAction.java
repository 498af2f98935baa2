/*
 * Handles the popup that confirms removing one content location from the current wizard. With no
 * user event it loads the location named by the oid parameter into the form and, when it is the
 * wizard's only location, adds a warning key and asks the page to hide OK. Save removes the
 * location by the form's oid; save and cancel both close the popup through closePopupWithSubmit,
 * naming settingsContentUpdateForm as the form to submit.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.service.ServiceException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ContentLocationRemoveAction extends LMSAction
      implements ActionConstants
{

    protected ActionForward doPerform( ActionMapping mapping,
        ActionForm form, HttpServletRequest request,
        HttpServletResponse response ) throws IOException, ServletException,
        ServerLocatorException, ServiceException
    {
        SettingsContentLocationRemoveForm locationForm = (SettingsContentLocationRemoveForm)form;
        String userEvent = locationForm.getUserEvent();
        ActionForward forward = mapping.findForward( "success" );

        // getWizard comes from the base action; when it returns null no branch runs and the
        // success forward is returned.
        ContentLocationWizard wizard =  (ContentLocationWizard)getWizard(request);

        if ( wizard != null )
        {
            if ( null != userEvent && userEvent.equals( "save" ) )
            {
                // Removal uses the oid posted back in the form, which the initial load copied from
                // the bean.
                wizard.removeContentLocationByOid(locationForm.getOid());
                request.setAttribute("formName", "settingsContentUpdateForm");
                forward = mapping.findForward("closePopupWithSubmit");
            }
            else if ( null != userEvent && userEvent.equals( "cancel" ) )
            {
                request.setAttribute("formName", "settingsContentUpdateForm");
                forward = mapping.findForward("closePopupWithSubmit");
            }
            else if ( null == userEvent )
            {
                ContentLocationBean bean = wizard.getContentLocationByOid( request.getParameter( "oid" ) );
                // Render the form with all the values of the content location
                locationForm.setOid(bean.getOid());
                locationForm.setLocationType( bean.getLocationType() );
                locationForm.setLocation( bean.getLocation() );
                locationForm.setFtpHost( bean.getFtpHost() );
                locationForm.setFtpUser( bean.getFtpUser() );
                locationForm.setFtpPassword( bean.getFtpPassword() );

                List warnings = new LinkedList();

                // With one location left this removal would empty the list, so the page gets a
                // warning and the hideOK flag, leaving only cancel.
                if ( wizard.getContentLocations().size() == 1 )
                {
                    warnings.add( "settings.contentLocation.note.lastContentLocation" );

                    request.setAttribute ( "hideOK", "true" );
                }

                // warnings is published only when non-empty, so the page sees no attribute rather
                // than an empty list.
                if ( warnings.size() > 0 )
                {
                    request.setAttribute( "warnings", warnings );
                }
            }
        }

        return forward;
    }

}
