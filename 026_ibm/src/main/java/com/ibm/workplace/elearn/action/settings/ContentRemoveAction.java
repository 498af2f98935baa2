/*
 * Confirms and deletes a content server in a popup. With no userEvent, it loads the server named
 * by the "oid" request parameter into a new CreateContentServerWizard and stores that wizard in
 * the session under "wizard". It then copies the name, description, URL and offering count into
 * the form and sets warning keys. The later "save" event reads the wizard back through getWizard
 * and deletes the server by the wizard's oid, so the display step must run first in the same
 * session. Business exceptions are rethrown wrapped in ServiceException.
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

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  handle actions for confirming and removing a content server.
 */
public final class ContentRemoveAction extends LMSAction implements ActionConstants 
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
        SettingsContentRemoveForm contentForm  = 
            (SettingsContentRemoveForm) form;
            
		String userEvent = contentForm.getUserEvent();

		// Returned unchanged when the module lookup gives null or the event is an unrecognized
		// non-null value.
		ActionForward forward = mapping.findForward("success");
		ContentServerModule module = (ContentServerModule)
		ServiceLocator.getService( ContentServerModule.SERVICE_NAME );

		if (null != module) {
		    
			if (null != userEvent && userEvent.equals("save")) {
				// Depends on the display branch having placed a CreateContentServerWizard in the
				// session.
				CreateContentServerWizard wizard = (CreateContentServerWizard) getWizard( request );

				String contentServerOid = wizard.getContentServerOid(); 

				try {
	                module.deleteContentServerByOid(contentServerOid);
	            } catch (SystemBusinessException e) {
	                // Wraps the business failure so it leaves doPerform as one of the declared
	                // exception types.
	                throw new ServiceException("", new Object[0], "", e);
	            }
				
				forward = mapping.findForward("closePopup");
		    
			} else if (null != userEvent && userEvent.equals("cancel")) {
			    
				forward = mapping.findForward("closePopup");
			} else if (null == userEvent) {
			    
				String oidRequestParam 			= request.getParameter("oid");
				
			    CreateContentServerWizard wizard = new CreateContentServerWizard(); 
			    int                          offeringCount = 0;
			    ContentServerHelper          csHelper;
			    
			    int csCount;
			    
			    try
				{
				    // Both lookups share one try block; csCount counts every content server,
				    // including the one being removed.
				    csHelper = module.getContentServerHelperByContentServerOid(oidRequestParam);
				    List allContentServers = module.getAllContentServers();
				    csCount = allContentServers.size(); 
				}
		   		catch (SystemBusinessException e)
		   		{
                    throw new ServiceException("", new Object[0], "", e);
		   		}
                
	   			// The wizard is filled from the loaded helper so that the getName, getDescription
	   			// and getBaseUrl calls below return this server's values.
	   			wizard.setContentLocations(csHelper.getContentLocations());
	   			wizard.setContentServerBean(csHelper.getContentServerBean());
	   			
	   			// The save branch later casts getWizard(request) to this type and deletes using
	   			// its content server oid.
	   			request.getSession().setAttribute("wizard",wizard);
			    
			    contentForm.setServerName(wizard.getName());
				contentForm.setServerDesc(wizard.getDescription());
				contentForm.setServerURL(wizard.getBaseUrl());
				
                List                  warningMessageKeys = new LinkedList();
			    offeringCount = csHelper.getAssociatedOfferingCount();
			    
			    contentForm.setOfferingCount(Integer.toString(offeringCount));
			    
			    // For example, 3 associated offerings add the removeWarning key and set hideOK to
			    // "true"; 0 offerings add neither.
			    if (offeringCount > 0) {
                    warningMessageKeys.add("settings.content.note.removeWarning");
                    
	                request.setAttribute(
	                    "hideOK",
	                    "true");
			    }

				// A count of 1 means this is the only content server, so the lastContentServer
				// warning is added; both warnings can appear together.
				if (csCount == 1) {
                    warningMessageKeys.add("settings.content.note.lastContentServer");
				}
				
				if (warningMessageKeys.size() > 0) {
				    // The attribute is set only when at least one warning exists, so it is absent
				    // otherwise.
				    request.setAttribute("warnings", warningMessageKeys);
				}			    
			}
		}
		return forward;
	}

}
