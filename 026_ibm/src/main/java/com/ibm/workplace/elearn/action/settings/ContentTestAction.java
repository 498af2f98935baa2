package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.ActionLogMgr;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.lcms.distribution.ContentLocationModule;
import com.ibm.workplace.elearn.lcms.distribution.ContentServerModule;
import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.model.ContentServerHelper;
import com.ibm.workplace.elearn.module.ContentServerTestResultsBean;
import com.ibm.workplace.elearn.module.SettingsModuleConstants;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Tests either a content server or a single content location from the content server wizard, and
 * shows the results in a popup.
 */
public class ContentTestAction extends LMSAction
implements SettingsModuleConstants, ActionConstants
{

	/**
	 * The debugging logmgr.
	 */
	private static LogMgr _logger = ActionLogMgr.get();

	private static final String FORWARD_WAIT = "wait";

	/**
	 * Filled by initServices on each results request; they stay null until then, or if the lookup
	 * fails.
	 */
	private transient ContentLocationModule mContentLocationModule = null;
	private transient ContentServerModule mContentServerModule = null;

	/**
	 * This is the central method for handling content actions relating to the specified form.
	 * @param mapping The ActionMapping used to select this instance
	 * @param form the ActionForm (if any)
	 * @param request the HttpServletRequest
	 * @param response the HttpServletResponse
	 * @throws Exception Within the implementation, any exceptions can be thrown.
	 * They should be handled by the super class if they are.
	 * @return the ActionForward
	 */
	protected ActionForward doPerform(ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{

		SettingsContentTestForm contentForm  = (SettingsContentTestForm)form;
		
		String userEvent = contentForm.getUserEvent();

		ActionForward forward = null;

		if(userEvent != null && userEvent.equals("displayResults")) {
			forward = getForwardDisplayTestResults(mapping, contentForm, request);
		}
		else if (userEvent != null && userEvent.equals("cancel")) {
			forward = getForwardClosePopup(mapping,contentForm,request);
		}
		else
		{
			// Any other event, including none, shows the wait page first.
			forward = mapping.findForward(FORWARD_WAIT);
		}
		
		return forward;
	}

	/**
	 * Retrieves the oid from the request and tests either the matching
	 * content server or a content location held by the content server wizard.
	 */
	private ActionForward getForwardDisplayTestResults(
		ActionMapping mapping,
		SettingsContentTestForm form,
		HttpServletRequest request)
	{
		ContentLocationBean location = null;


		// This must run before the oid lookup below, which uses mContentServerModule.
		initServices();
		
		
		Object wizard = getWizard( request );
		ContentServerHelper helper = null;

		CreateContentServerWizard contentServerWizard = null;
		
		// The server held by the wizard is the default target. An existing server matching the oid
		// overrides it below.
		if( wizard instanceof CreateContentServerWizard )
		{
			contentServerWizard = (CreateContentServerWizard)getWizard( request );
			helper = new ContentServerHelper();
			helper.setContentLocations(contentServerWizard.getContentLocations());
			helper.setContentServerBean(contentServerWizard.getContentServerBean());
		}

		String oidRequestParam = request.getParameter("oid");
		// Without an oid, the wizard's server is tested if there is one; otherwise the
		// noSuchServer error is shown.
		if(oidRequestParam != null)
		{
			try {
				//first check if the content server is an existing one
			    ContentServerHelper existingContentServerHelper = mContentServerModule.getContentServerHelperByContentServerOid(oidRequestParam);
				
				// A location is looked up only when the oid names no saved server and a wizard is
				// present. A location found here is tested in place of any server.
				if(existingContentServerHelper != null) {
					helper = existingContentServerHelper;
				}
				else if (contentServerWizard != null)
				{
					//could be a new content location associated
					//to a new content server on add Content Server wizard 
					//that hasn't been created yet
					
					//so check in the contentServerWizard
					location = contentServerWizard.getContentLocationByOid(oidRequestParam);
				}
			}
			catch(SystemBusinessException systemException) {
			}
		}
		

		// A lookup failure above is ignored, so testing falls back to the wizard's server when
		// there is one.
		ActionForward forward = mapping.findForward("success");
		// Precedence is location, then server, then the noSuchServer error.
		if (location != null) {
			try {
				testContentLocation(form,location);
            }
            catch(SystemBusinessException sysBusinessException) {
                //no known business errors for now, just log error and add a system error message
			    form.setGeneralError("settings.content.test.error.testError");
				_logger.error( "", null, sysBusinessException );
            }
		}
		else if(helper != null) {
	        testContentServer(form,helper);
		}
		else {
			form.setGeneralError("settings.content.test.error.noSuchServer");
		}
		
		return forward;
	}

	private ActionForward getForwardClosePopup(ActionMapping mapping, SettingsContentTestForm form,HttpServletRequest request) {
		ActionForward forward = mapping.findForward("closePopupWithSubmit");
		return forward;
	}
	
	/**
	 * On failure, the form's server results are left unset. A lookup error is swallowed, and a
	 * business error is only printed.
	 */
	private void testContentServer(SettingsContentTestForm form, ContentServerHelper helper) {
		
        ContentServerModule   contentServerModule = null;
        
		try {
	        contentServerModule = (ContentServerModule)
	        ServiceLocator.getService(ContentServerModule.SERVICE_NAME);
	        
	        ContentServerTestResultsBean contentServerTestResults =
	            contentServerModule.testContentServer(helper);
	            
	        form.setContentServerTestResults(contentServerTestResults);
		}
		catch(ServiceException serviceException) {
		}
		catch(SystemBusinessException sysBusinessException) {
		    sysBusinessException.printStackTrace();
		}
	}
	

	private void testContentLocation(SettingsContentTestForm form, ContentLocationBean testLocation)
	throws SystemBusinessException
	{
		// Relies on initServices having set mContentLocationModule.
		form.setContentLocationTestResults(mContentLocationModule.testContentLocation(testLocation));
	}


	/**
	 * If the first lookup throws, the second is not attempted and both fields keep their previous
	 * values.
	 */
	private void initServices() {
		try {
			mContentServerModule = (ContentServerModule)
				ServiceLocator.getService(ContentServerModule.SERVICE_NAME);
			mContentLocationModule = (ContentLocationModule)
				ServiceLocator.getService(ContentLocationModule.SERVICE_NAME);
		}
		catch( ServiceException se )
		{
			_logger.error( "", null, se );
		}
		
	}

}
