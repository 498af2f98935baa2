/*
 * Backs the page that adds or edits a content server, keeping the edit in a
 * CreateContentServerWizard held in the session. A plain page visit loads the server named by the
 * "oid" parameter, or builds a blank bean with no locations. It stores the wizard under "wizard"
 * and fills the form. The "save", "test" and "updateWizard" events first copy the form's name, URL
 * and description into the session wizard, so a page visit must come first. "save" validates the
 * bean, optionally tests the server, then creates or updates it and returns to the settings page.
 * Every redisplay goes through getForwardDisplayContentUpdatePage, which refills the form from the
 * wizard.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.lcms.distribution.ContentServerModule;
import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.model.ContentServerHelper;
import com.ibm.workplace.elearn.module.ContentServerTestResultsBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ContentUpdateAction extends LMSAction implements ActionConstants 
{
	/**
	 * These three names are request attribute keys read by the page when it shows messages.
	 */
	public static final String SUCCESS_MESSAGE 				= "successMessage";
	public static final String FAILURE_MESSAGE 				= "failureMessage";
	public static final String ERRORS                       = "errors";
	/**
	 * Forward names looked up in the Struts mapping.
	 */
	private static final String FORWARD_RETURN 				= "return";
	private static final String FORWARD_TEST 				= "test";

	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws 	IOException,
				ServletException,
				ServiceException, 
				ServerLocatorException
	{
		ActionForward forward = null;
        SettingsContentUpdateForm contentForm  = 
            (SettingsContentUpdateForm) form;
            
		String userEvent = contentForm.getUserEvent();
		ActionForward actionForward = mapping.findForward( "success" );

		if(userEvent != null && userEvent.equals("save")) {
		    CreateContentServerWizard wizard = (CreateContentServerWizard) getWizard( request );
		    // Copied before validation so that validate() checks the values just submitted.
		    saveFormToWizard(wizard, contentForm);

			//validate before saving
			Hashtable errors = wizard.getContentServerBean().validate();
			
			// A null or empty table means the bean passed validation.
			if(errors != null && errors.size()!=0) {
				//set in form for display in JSP
				contentForm.setErrorList(errors);
				forward = getForwardOnValidationFailure(mapping,request,wizard,contentForm,errors);
			} else {
				//no form validation errors, try test and saving
				try
				{
				    // The test runs before the save; if it throws SystemBusinessException or
				    // MethodCheckException, the save is skipped and the page is shown again with
				    // the exception message.
				    if (contentForm.getTestServerOnSave()) {
				        testContentServer(wizard);
				    }

				    saveContentServer(wizard);
				    forward = getForwardReturnToContentServerSettingsPage(mapping);
				}
				catch (SystemBusinessException e) 
				{
					forward = getForwardOnException(mapping,request,wizard,contentForm,e);
				}
				catch (MethodCheckException e) {
					forward = getForwardOnException(mapping,request,wizard,contentForm,e);
				}
			}
		} else if (userEvent != null && userEvent.equals("test")) {
		    CreateContentServerWizard wizard = (CreateContentServerWizard) getWizard( request );
		    // ContentTestAction builds its helper from this session wizard, so the form edits are
		    // copied first to test the unsaved values.
		    saveFormToWizard(wizard, contentForm);
			forward = getForwardToTest(mapping);
		} else if (userEvent != null && userEvent.equals("cancel")) {
			forward = getForwardReturnToContentServerSettingsPage(mapping);
		} else if (userEvent != null && userEvent.equals("updateWizard")) {
			CreateContentServerWizard wizard = (CreateContentServerWizard) getWizard( request );
		    saveFormToWizard(wizard, contentForm);
		    // Keeps the edits in the wizard and redisplays the page without saving anything.
		    forward = getForwardDisplayContentUpdatePage(mapping, request, wizard, contentForm);
		} else {   // default event (page visit rather than button)
			String               oidRequestParam  = request.getParameter("oid");
			CreateContentServerWizard wizard = null;
	        ContentServerModule module = null;

	        try   {
	   			wizard = new CreateContentServerWizard();
	            ContentServerHelper helper = null;

	            // A null or empty oid starts a new server with a blank bean and an empty location
	            // list.
	            if(oidRequestParam != null && !oidRequestParam.equals("")) { 
	               module = (ContentServerModule)
			   	   	ServiceLocator.getService( ContentServerModule.SERVICE_NAME );
	        	   helper = module.getContentServerHelperByContentServerOid(oidRequestParam);
	            } else {
	                helper = new ContentServerHelper();
	                ContentServerBean serverBean = new ContentServerBean();
	                List serverUrls = new ArrayList(0);
	                helper.setContentLocations(serverUrls);
	                helper.setContentServerBean(serverBean);
	            }
	   			wizard.setContentServerBean(helper.getContentServerBean());
	   			wizard.setContentLocations(helper.getContentLocations());
	        
	   			// Stored for the later events, which read it back through getWizard.
	   			request.getSession().setAttribute("wizard",wizard);
	   			forward = getForwardDisplayContentUpdatePage(mapping, request, wizard, contentForm);
	        }
		   	catch (SystemBusinessException e)
		  	{
		       	// Only SystemBusinessException is handled here; a ServiceException from the module
		       	// lookup propagates out of doPerform.
		       	forward = getForwardOnException(mapping,request,wizard,contentForm,e);
		   	}
		}	
		return forward;
	}

	private ActionForward getForwardReturnToContentServerSettingsPage(ActionMapping mapping) {
		return mapping.findForward(FORWARD_RETURN);
	}

	private ActionForward getForwardDisplayContentUpdatePage(ActionMapping mapping, HttpServletRequest request, 
        CreateContentServerWizard wizard, SettingsContentUpdateForm form) {
		
	    ActionForward forward = mapping.findForward("success");
	    
	    // The locations are passed to the page as a request attribute; the form carries only the
	    // name, description and URL.
	    request.setAttribute("contentLocations", wizard.getContentLocations());

	    ContentServerBean contentServerBean = wizard.getContentServerBean();

	    // Every redisplay, including one after a validation or save failure, turns test-on-save
	    // back on.
	    form.setTestServerOnSave(true);
	    form.setServerName(contentServerBean.getName());
		form.setServerDesc(contentServerBean.getDescription());
		form.setServerURL(contentServerBean.getBaseUrl());
	    
	    request.setAttribute(
			"nav",
			"settings.Content.ContentUpdate");

		return forward;
	}
	
    private ActionForward getForwardToTest(ActionMapping mapping) {
        ActionForward actionForward = mapping.findForward( FORWARD_TEST );
		// Redirects the browser to the fixed test path, so the test page runs as a new request
		// that reads the session wizard.
		actionForward = new ActionForward( "/settingsContentTest.do", true );
        return actionForward;	    
    }

	private ActionForward getForwardOnException(
		ActionMapping mapping,
		HttpServletRequest request,
		CreateContentServerWizard wizard,
		SettingsContentUpdateForm form,
		Exception e
		)
	{
		String failMessage = "Exception thrown";
		request.setAttribute(FAILURE_MESSAGE, failMessage);
		// The error list holds one entry, the exception's message, under the ERRORS attribute.
		List messages = new ArrayList(1);
		messages.add(e.getMessage());
		request.setAttribute(ERRORS, messages);
		
		ActionForward forward= 
				getForwardDisplayContentUpdatePage(mapping, request, wizard, form);
		return forward;
	}	
	
	private ActionForward getForwardOnValidationFailure(
		ActionMapping mapping,
		HttpServletRequest request,
		CreateContentServerWizard wizard,
		SettingsContentUpdateForm form,
		Hashtable errors)
	{
		form.setErrorList(errors);
		ActionForward forward = getForwardDisplayContentUpdatePage(mapping, request, wizard, form);
		return forward;
	}

	private ActionForward getForwardOnTestSuccess(
		ActionMapping mapping,
		HttpServletRequest request,
		CreateContentServerWizard wizard,
		SettingsContentUpdateForm form)
	{
		// Sets a fixed success text under SUCCESS_MESSAGE before redisplaying the page.
		String successMessage = "Content Server Test Successful";
		request.setAttribute(SUCCESS_MESSAGE, successMessage);
		ActionForward forward = getForwardDisplayContentUpdatePage(mapping, request, wizard, form);
		return forward;
	}

	private ActionForward getForwardOnTestFailure(
		ActionMapping mapping,
		HttpServletRequest request,
		CreateContentServerWizard wizard,
		SettingsContentUpdateForm form,
		Hashtable errors
		)
	{
		String failureMessage = "Content Server Test Failed";
		request.setAttribute(FAILURE_MESSAGE, failureMessage);
		// Here the ERRORS attribute holds the validation Hashtable itself rather than a list.
		request.setAttribute(ERRORS,errors);
		ActionForward forward = getForwardDisplayContentUpdatePage(mapping, request, wizard, form);
		return forward;
	}
	
	private void saveFormToWizard(CreateContentServerWizard wizard, SettingsContentUpdateForm form) {
	    // Only these three fields are copied; the wizard's location list is left as it was.
	    wizard.setName(form.getServerName());
        wizard.setBaseUrl(form.getServerURL());
        wizard.setDescription(form.getServerDesc());
	}

	private void saveContentServer(CreateContentServerWizard wizard) throws ServiceException, SystemBusinessException, MethodCheckException {
	    ContentServerModule module = null;
		wizard.getContentServerBean().validate();
		
	    module = (ContentServerModule)
		    ServiceLocator.getService( ContentServerModule.SERVICE_NAME );

		// If the lookup yields null, nothing is saved and no exception is raised, so doPerform
		// still returns to the settings page.
		if( module != null ) {
		 	ContentServerHelper helper = new ContentServerHelper();
			helper.setContentServerBean(wizard.getContentServerBean());
			List locations = wizard.getContentLocations();
			
			//If the ContentLocation is new, then clear the existing OID field
			if (locations != null)
			{
			    Iterator contentIter = locations.iterator();
			    ContentLocationBean contentBean;
			    while (contentIter.hasNext())
			    {
			        contentBean = (ContentLocationBean)contentIter.next();
			        // Only locations flagged new and still carrying an oid are changed. The oid is
			        // cleared, and the new flag is set again afterwards; locations that are not
			        // new keep their oid.
			        if (contentBean.isNew() && contentBean.getOid() != null) {
			            contentBean.setOid(null);
			            contentBean.setNew(true);
			        }
			    }
			}
			helper.setContentLocations(locations);

			// The bean's new flag decides whether the server is created or updated.
			if (wizard.getContentServerBean().isNew()) {
			    module.createContentServer(helper);
			} else { 
			    module.updateContentServer(helper);
			}
		}
	}
	
    //Performs a connectivity test on the content server held by the wizard
    private ContentServerTestResultsBean testContentServer(
    	CreateContentServerWizard wizard)
    	throws SystemBusinessException, MethodCheckException    	
    {
        ContentServerTestResultsBean contentServerTestResults = null;
		ContentServerModule contentServerModule = null;
		
		try
		{
			contentServerModule = (ContentServerModule)ServiceLocator.getService(ContentServerModule.SERVICE_NAME);
		}
		catch (ServiceException se1)
		{
			// Rewraps the lookup failure so the caller's SystemBusinessException handler deals
			// with it.
			throw new SystemBusinessException( "", se1 );
		}
		
		
		// The helper refers to the wizard's own bean and location list, so the test sees the
		// latest edits copied from the form.
		ContentServerHelper contentServerHelper = new ContentServerHelper();
		List locations = wizard.getContentLocations();
		contentServerHelper.setContentLocations(locations);
		contentServerHelper.setContentServerBean(wizard.getContentServerBean());

		contentServerTestResults = contentServerModule.testContentServer(contentServerHelper);
		
		return contentServerTestResults;
    }

}
