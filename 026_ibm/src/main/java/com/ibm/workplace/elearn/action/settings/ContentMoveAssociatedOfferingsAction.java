/*
 * Runs the popup that moves every offering associated with one content server to another server.
 * doPerform branches on the form's userEvent. A null event builds the page. "save" validates the
 * form and then calls moveAllAssociatedOfferings with the source and destination oids. "cancel"
 * closes the popup. Validation failures and move exceptions both rebuild the same page through
 * getForwardDisplayContentMovePage, with a failureMessage request attribute. That page method
 * fills parallel oid/name lists for a server selector and leaves out the source server, whose
 * name, oid and offering count go into the form instead.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.lcms.distribution.ContentServerModule;
import com.ibm.workplace.elearn.model.ContentServerHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ContentMoveAssociatedOfferingsAction
	extends LMSAction implements ActionConstants
{
	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws
			IOException,
			ServletException,
			ServerLocatorException,
			ServiceException
	{
        SettingsContentMoveAssociatedOfferingsForm contentForm  = 
            (SettingsContentMoveAssociatedOfferingsForm) form;
		String userEvent = contentForm.getUserEvent();
		
		// Kept as the result when the content server module lookup returns null or when userEvent
		// is some value other than "save" or "cancel"; in those cases the form lists are not
		// populated.
		ActionForward forward = mapping.findForward("success");
		ContentServerModule contentServerModule = (ContentServerModule)
		ServiceLocator.getService( ContentServerModule.SERVICE_NAME );
		
		if (null != contentServerModule) {

			if (null != userEvent && userEvent.equals("save")) {
	       		
		   		Hashtable errors = contentForm.validateForm();
		   		
		   		// A null or empty error table counts as a valid form.
		   		if(errors != null && errors.size()!=0) {
		   			forward = getForwardOnValidationFailure(mapping, request, contentForm, errors);
		   		} else {
            		
            		// Chosen before the move runs, so it is returned when the move succeeds; an
            		// exception from the move replaces it with the redisplayed page.
            		forward = getForwardClosePopup(mapping, request);
				
				    // The source oid is the one the display step wrote into the form, and the
				    // destination is the oid picked from the list built there.
				    String sourceCSOid          = contentForm.getSourceContentServerOid();
				    String destinationCSOid     = contentForm.getDestinationContentServerOid();
				
		            try {
		                contentServerModule.moveAllAssociatedOfferings(sourceCSOid, destinationCSOid);
		            } catch (Exception e) {
		                // Any exception, not only business ones, ends here and rebuilds the
		                // selection page.
		                forward = getForwardOnException(mapping, request, contentForm, e);
		            }
		        }
			} else if (null != userEvent && userEvent.equals("cancel")) {

				forward = mapping.findForward("closePopup");
			} else if (null == userEvent) {
			    
				forward = getForwardDisplayContentMovePage(mapping, request, contentForm);
			}
		}
		
		return forward;
	}

	/**
	* Retrieves a list of all the content servers for display on jsp. Excludes the server 
	* from where offerings are to be moved
	* @return ActionForward the success action
	*/
	private ActionForward getForwardDisplayContentMovePage(
		ActionMapping mapping,
		HttpServletRequest request,
		SettingsContentMoveAssociatedOfferingsForm form)
		throws ServiceException
	{
		ContentServerModule module = ((ContentServerModule) ServiceLocator.getService( ContentServerModule.SERVICE_NAME ));

		// The oid is needed to leave the source server out of the destination list.
		String oidRequestParam = request.getParameter("oid");

		String oid ;
		// A missing or empty "oid" parameter falls back to the form's source oid, so a redisplay
		// after a failed save still excludes the same server. For example, oid="" in the request
		// uses the value already held by the form.
		if (oidRequestParam == null  || oidRequestParam.length() == 0) {
		    oid = form.getSourceContentServerOid();
		} else {
		    oid = oidRequestParam;
		}

		List               listOfOids  = new LinkedList();
		List               listOfNames = new LinkedList();
		
        String selectAContentServer = JspUtil.getFacade(request).getString(request, "settings.content.label.selectAContentServer");
       
		// Index 0 pairs an empty oid with the localized "select a content server" label; each add
		// to one list is matched by an add to the other so positions stay aligned.
		listOfOids.add("");
	    listOfNames.add(selectAContentServer);

		try
		{
			List contentServers = module.getAllContentServers();
			Iterator iter = contentServers.iterator();

			while (iter.hasNext()) {
			    ContentServerHelper csHelper = (ContentServerHelper) iter.next();
			    
			    // Only a server whose oid equals the source oid is skipped; if none matches, the
			    // form's source name and offering count are left as they were.
			    if (!csHelper.getOid().equals(oid)) {
			        listOfOids.add(csHelper.getOid());
				    listOfNames.add(csHelper.getName());
				    
			    } else {
			        form.setSourceContentServerName(csHelper.getName());
			        form.setSourceContentServerOid(csHelper.getOid());
			        form.setAssociatedOfferingCount(csHelper.getAssociatedOfferingCountString());
			    }
			}
		}
		catch (SystemBusinessException e)
		{
		}
		
		// If listing the servers threw SystemBusinessException, these lists hold only the
		// placeholder entry.
		form.setContentServerOids(listOfOids);
		form.setContentServerNames(listOfNames);
		
		return mapping.findForward("success");
	}

    private ActionForward getForwardClosePopup(
        ActionMapping mapping,
        HttpServletRequest request)
    {
        //Back to caller identification by formName as parameter!
        request.setAttribute("formName", "settingsContentUpdateForm");
        // The formName attribute set above tells the closePopupWithSubmit page which form to
        // submit.
        return mapping.findForward("closePopupWithSubmit");
    }
    
	private ActionForward getForwardOnValidationFailure(
		ActionMapping mapping,
		HttpServletRequest request,
		SettingsContentMoveAssociatedOfferingsForm form,
		Hashtable errors)
		throws ServiceException
	{
		// A fixed summary message; the individual field errors travel in the form's error list.
		String               failureMessage = "Form validation error";

		request.setAttribute("failureMessage", failureMessage);
		form.setErrorList(errors);
		// Rebuilds the selection lists so the page can be shown again with the errors.
		return getForwardDisplayContentMovePage(mapping, request, form);
	}
	
	private ActionForward getForwardOnException(
		ActionMapping mapping,
		HttpServletRequest request,
		SettingsContentMoveAssociatedOfferingsForm form,
		Exception e)
		throws ServiceException
	{
		// A fixed message is shown for every move failure, and the page is rebuilt the same way as
		// on a first visit.
		String               failureMessage = "Could not start the content move operation.";
	
		request.setAttribute("failureMessage", failureMessage);
		
		return getForwardDisplayContentMovePage(mapping, request, form);
	}
	

}
