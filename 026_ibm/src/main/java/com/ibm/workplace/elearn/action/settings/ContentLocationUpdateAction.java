/*
 * Drives the popup that adds or edits one content location of the wizard stored in the session
 * under wizard. Every path that redisplays the page ends in
 * getForwardDisplayContentLocationUpdatePage, which copies a bean into the form, applies default
 * location types, builds the translated choice lists and sets which FTP and tracking fields are
 * enabled; saveFormToBean is the reverse step. Save validates and adds a new location to the
 * wizard, while an existing one is fetched from the wizard and updated from the form. Test
 * validates a separate bean and runs the module's location test, update redisplays with the edited
 * values, and cancel or a valid save close the popup.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.lcms.distribution.ContentLocationModule;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.module.ContentLocationTestResultsBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ContentLocationUpdateAction extends LMSAction
      implements ActionConstants
{
    /** Forward constant to display test results in the modal page. */
    private static final String FORWARD_TEST_RESULTS = "testresults";

    private static final String TEST_EXCEPTION_KEY = "testException";

    /** Tracking frameset uses the same location as the content */
    private static final String TYPE_SAME = "2";

    /**
     * Location type codes compared against the form's selections; the content location offers FTP
     * and file system, the tracking frameset location offers those two plus same.
     */
    private static final String TYPE_FTP = "0";

    private static final String TYPE_FILESYSTEM = "1";

    /** This spacer is added to each content location type name */
    private static final String SPACER = "                ";

    protected ActionForward doPerform( ActionMapping mapping,
        ActionForm form, HttpServletRequest request,
        HttpServletResponse response ) throws IOException, ServletException,
        ServiceException, ServerLocatorException
    {
        SettingsContentLocationUpdateForm locationForm =
            (SettingsContentLocationUpdateForm)form;
        String userEvent = locationForm.getUserEvent();
        ActionForward forward = mapping.findForward( "success" );

        // Read directly from the session; the save, update and oid-based load paths call methods
        // on it, so those requests rely on a wizard being present in the session.
        ContentLocationWizard wizard = (ContentLocationWizard)request.getSession().getAttribute( "wizard" );

        if ( null != userEvent && userEvent.equals( "save" ) )
        {
            ContentLocationBean bean = null;

            String oid = locationForm.getOid();
            // An empty oid counts as missing and means a new location.
            if ( ( oid != null ) && ( oid.length() != 0 ) )
            {
                bean = wizard.getContentLocationByOid( oid );
            }
            else
            {
                bean = new ContentLocationBean();
            }

            saveFormToBean( locationForm, bean );

            Hashtable errors = bean.validate();

            // Both a null and an empty error table count as valid.
            if ( ( errors != null ) && ( errors.size() != 0 ) )
            {
                forward = getForwardOnValidationFailure(mapping, request, bean, locationForm, errors);
            }
            else
            {
                // Only new locations are added; an existing one was fetched from the wizard and is
                // not added again.
                if ( ( oid == null ) || ( oid.length() == 0 ) )
                {
                    wizard.addContentLocation( bean );
                }
                forward = getForwardClosePopup(mapping, request);
            }
        }
        else if ( null != userEvent && userEvent.equals( "test" ) )
        {
            ContentLocationBean bean = null;
            // Test never touches the wizard: it works on a new bean filled from the form, so a
            // test stores nothing.
            bean = new ContentLocationBean();
            saveFormToBean( locationForm, bean );

            Hashtable errors = bean.validate();
            if ( ( errors != null ) && ( errors.size() != 0 ) )
            {
                forward = getForwardOnValidationFailure(mapping, request, bean, locationForm, errors);
            }
            else
            {
                ContentLocationTestResultsBean results = null;

                try {
                    // A SystemBusinessException thrown in this block is shown on the redisplayed
                    // page through getForwardOnException rather than propagated.
                    ContentLocationModule module = (ContentLocationModule)ServiceLocator.getService(ContentLocationModule.SERVICE_NAME);
                    results = module.testContentLocation(bean);

                    if ( results.getTestPassed() == true )
                    {
                        forward = getForwardOnTestSuccess(mapping, request, bean, locationForm);
                    }
                    else
                    {
                        forward = getForwardOnTestFailure(mapping, request, bean, locationForm, results);
                    }
                } catch (SystemBusinessException e) {
                    forward = getForwardOnException(mapping, request, bean, locationForm, e);
                }
            }
        }
        else if ( null != userEvent && userEvent.equals( "update" ) )
        {
            ContentLocationBean bean = null;
            String oid = locationForm.getOid();
            if ( ( oid != null ) && ( oid.length() != 0 ) )
            {
                bean = wizard.getContentLocationByOid( oid );
            }
            else
            {
                bean = new ContentLocationBean();
            }

            // Update copies the edited fields and redisplays without validating or adding to the
            // wizard, which recomputes the enabled FTP and tracking fields from the newly chosen
            // types.
            saveFormToBean(locationForm, bean);

            // Redisplay the page with the changed values.
            forward = getForwardDisplayContentLocationUpdatePage( mapping, request, bean, locationForm );
        }
        else if ( null != userEvent && userEvent.equals( "cancel" ) )
        {
            forward = getForwardClosePopup(mapping, request);
        }
        else
        {
            // Any other event, including none, is the initial display; here the oid comes from the
            // request parameter, not from the form.
            ContentLocationBean bean = null;
            String oid = request.getParameter( "oid" );
            if ( ( oid != null ) && ( oid.length() != 0 ) )
            {
                bean = wizard.getContentLocationByOid( oid );
            }
            else
            {
                bean = new ContentLocationBean();
            }
            forward = getForwardDisplayContentLocationUpdatePage( mapping, request, bean, locationForm );
        }

        return forward;
    }

    /**
     * Fills the form from the bean and the request's translated strings and returns the success
     * forward; when the session wizard is a CreateContentServerWizard, its name is shown as the
     * associated content server.
     */
    private ActionForward getForwardDisplayContentLocationUpdatePage(ActionMapping mapping, HttpServletRequest request, ContentLocationBean bean, SettingsContentLocationUpdateForm form)
    {
        ActionForward forward;
        forward = mapping.findForward( "success" );
        ContentLocationWizard wizard = (ContentLocationWizard)request.getSession().getAttribute( "wizard" );

        if ((wizard != null) && (wizard instanceof CreateContentServerWizard))
        {
            form.setAssociatedContentServerName(((CreateContentServerWizard)wizard).getName());
        }

        form.setName( bean.getName() );
        form.setDescription(bean.getDescription());

        form.setOid( bean.getOid() ); // should be null if not set

        form.setLocationType( bean.getLocationType() );
        // A null or empty type defaults to file system, and the tracking type below defaults to
        // same, so the equals checks further down never see null.
        if (( form.getLocationType() == null ) || ( form.getLocationType().length() == 0 ))
        {
            form.setLocationType( TYPE_FILESYSTEM );
        }
        form.setLocation( bean.getLocation() );
        form.setFtpHost( bean.getFtpHost() );
        form.setFtpUser( bean.getFtpUser() );
        form.setFtpPassword( bean.getFtpPassword() );

        form.setRtfLocation( bean.getRtfLocation() );
        form.setRtfLocationType( bean.getRtfLocationType() );
        if ((form.getRtfLocationType() == null ) || ( form.getRtfLocationType().length() == 0 ))
        {
            form.setRtfLocationType( TYPE_SAME );
        }
        form.setRtfFtpHost( bean.getRtfFtpHost() );
        form.setRtfFtpUser( bean.getRtfFtpUser() );
        form.setRtfFtpPassword( bean.getRtfFtpPassword() );

        I18nFacade facade = JspUtil.getFacade( request );
        String str_filesystem = facade.getString( request, "settings.content.location.edit.contentLocationType.filesystem" );
        String str_ftp = facade.getString( request, "settings.content.location.edit.contentLocationType.ftp" );
        // Codes and display names go into parallel lists in the same order, so index i of one
        // matches index i of the other; each name gets SPACER appended.
        List locationTypes = new ArrayList( 2 );
        List locationTypeNames = new ArrayList( locationTypes.size() );

        locationTypes.add( TYPE_FTP );
        locationTypeNames.add( new StringBuffer().append( str_ftp ).append(SPACER).toString() );
        locationTypes.add( TYPE_FILESYSTEM );
        locationTypeNames.add( new StringBuffer().append( str_filesystem ).append(SPACER).toString() );
        form.setLocationTypes( locationTypes );
        form.setLocationTypeNames( locationTypeNames );

        String str_same = facade.getString( request, "settings.content.location.edit.trackingFrameset.same" );
        String str_rtfFilesystem = facade.getString( request, "settings.content.location.edit.trackingFrameset.filesystem" );
        String str_rtfFtp = facade.getString( request, "settings.content.location.edit.trackingFrameset.ftp" );
        // The tracking lists hold the same two choices plus same, in the order FTP, file system,
        // same.
        List rtfLocationTypes = new ArrayList( 3 );
        List rtfLocationTypeNames = new ArrayList( 3 );

        rtfLocationTypes.add( TYPE_FTP );
        rtfLocationTypeNames.add( new StringBuffer().append( str_rtfFtp ).append(SPACER).toString() );
        rtfLocationTypes.add( TYPE_FILESYSTEM );
        rtfLocationTypeNames.add( new StringBuffer().append( str_rtfFilesystem ).append(SPACER).toString() );
        rtfLocationTypes.add( TYPE_SAME );
        rtfLocationTypeNames.add( new StringBuffer().append( str_same ).append(SPACER).toString() );

        form.setRtfLocationTypes( rtfLocationTypes );
        form.setRtfLocationTypeNames( rtfLocationTypeNames );

        // All three flags are reset before being recomputed, so a value left on the form by an
        // earlier request cannot carry over.
        form.setSpecifyFtpFields( false );
        form.setSpecifyRtfFields( false );
        form.setSpecifyRtfFtpFields( false );

        // determine if any of the ftp fields should be enabled/disabled
        if ( form.getLocationType().equals( TYPE_FTP ) )
        {
            form.setSpecifyFtpFields( true );
        }

        // Tracking fields are enabled for any type other than same, and their FTP sub-fields only
        // for FTP; for example location type 0 with tracking type 1 gives specifyFtpFields true,
        // specifyRtfFields true and specifyRtfFtpFields false.
        if ( form.getRtfLocationType().equals( TYPE_SAME ) == false )
        {
            form.setSpecifyRtfFields ( true );

            if ( form.getRtfLocationType().equals( TYPE_FTP ) == true )
            {
                form.setSpecifyRtfFtpFields( true );
            }
        }

        return forward;
    }

    /**
     * Sets a fixed failure message and the validation errors on the form, then redisplays from the
     * bean, which already holds the submitted values.
     */
    private ActionForward getForwardOnValidationFailure(ActionMapping mapping, HttpServletRequest request, ContentLocationBean bean, SettingsContentLocationUpdateForm form, Hashtable errors)
    {
        ActionForward forward;
        request.setAttribute ("failureMessage", "Form validation error");

        form.setErrorList(errors);

        forward = getForwardDisplayContentLocationUpdatePage(mapping, request, bean, form);

        return forward;
    }

    private ActionForward getForwardOnTestSuccess(ActionMapping mapping, HttpServletRequest request, ContentLocationBean bean, SettingsContentLocationUpdateForm form)
    {
        ActionForward forward;
        // Set message
        request.setAttribute ("successMessage", "Content Location Test Successful");

        // Display the page
        forward = getForwardDisplayContentLocationUpdatePage(mapping, request, bean, form);

        return forward;
    }

    /**
     * The test results bean itself goes under errors, while getForwardOnException puts a
     * one-element list of the exception message under the same key, so the page receives either
     * shape.
     */
    private ActionForward getForwardOnTestFailure(ActionMapping mapping, HttpServletRequest request, ContentLocationBean bean, SettingsContentLocationUpdateForm form, ContentLocationTestResultsBean results)
    {
        ActionForward forward;
        request.setAttribute ("failureMessage", "Content Location Test Failed");
        request.setAttribute ("errors", results);
        forward = getForwardDisplayContentLocationUpdatePage(mapping, request, bean, form);
        return forward;
    }

    private ActionForward getForwardOnException(ActionMapping mapping, HttpServletRequest request, ContentLocationBean bean, SettingsContentLocationUpdateForm form, Exception e)
    {
        ActionForward forward;
        request.setAttribute ("failureMessage", "Exception thrown");
        List exceptionList = new ArrayList (1);
        exceptionList.add (e.getMessage());
        request.setAttribute ("errors", exceptionList);
        forward = getForwardDisplayContentLocationUpdatePage(mapping, request, bean, form);
        return forward;
    }

    /**
     * Shared by cancel and a valid save; names settingsContentUpdateForm as the form to submit
     * when the popup closes.
     */
    private ActionForward getForwardClosePopup(ActionMapping mapping, HttpServletRequest request)
    {
        ActionForward forward;
        request.setAttribute("formName", "settingsContentUpdateForm");
        forward = mapping.findForward("closePopupWithSubmit");
        return forward;
    }

    /**
     * Copies the form into the bean, the reverse of the display method; the oid is set only when
     * non-empty, so a new bean keeps its unset oid.
     */
    private void saveFormToBean(SettingsContentLocationUpdateForm form, ContentLocationBean bean)
    {
        // OID should be null if not set
        String oid = form.getOid();
        if ((oid != null) && (oid.length() > 0))
        {
            bean.setOid(oid);
        }
        bean.setName( form.getName() );
        bean.setDescription(form.getDescription());
        bean.setFtpHost( form.getFtpHost() );
        bean.setFtpUser( form.getFtpUser() );
        bean.setFtpPassword( form.getFtpPassword() );
        bean.setLocation( form.getLocation() );
        bean.setLocationType( form.getLocationType() );

        bean.setRtfLocationType( form.getRtfLocationType() );

        // A null or same tracking type is stored as same, and the content location's FTP settings
        // and path are copied into the tracking fields; for example type same with FTP host h
        // gives rtfFtpHost h. Any other type takes the separate tracking fields from the form.
        if (( form.getRtfLocationType() == null ) || ( form.getRtfLocationType().equals( TYPE_SAME ) == true ))
        {
            bean.setRtfLocationType( TYPE_SAME );
            bean.setRtfFtpHost( form.getFtpHost() );
            bean.setRtfFtpUser( form.getFtpUser() );
            bean.setRtfFtpPassword( form.getFtpPassword() );
            bean.setRtfLocation( form.getLocation() );
        }
        else
        {
            // Track location is a different setting than the content distribution location
            bean.setRtfFtpHost( form.getRtfFtpHost() );
            bean.setRtfFtpUser( form.getRtfFtpUser() );
            bean.setRtfFtpPassword( form.getRtfFtpPassword() );
            bean.setRtfLocation( form.getRtfLocation() );
        }
    }

}
