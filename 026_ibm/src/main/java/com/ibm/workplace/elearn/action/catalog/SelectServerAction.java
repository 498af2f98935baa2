/*
 * Drives a server lookup popup in two phases, sharing state through the SelectServerWizard kept in
 * the session. The first request, without post=true, loads the servers of the requested type into
 * the wizard and records the calling form's name; SelectServerForm.prepopulate then shows that
 * list. The posting request looks up the chosen server id and stores the server in the wizard slot
 * matching its type. It then forwards to closePopupWithSubmit, exposing the recorded form name as
 * the formName request attribute.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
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
 *
 *	Action to deal with popup window type:serverLookup form.
 */
public class SelectServerAction extends LMSAction
{
	private String mParentFormName = null;
	
	protected ActionForward doPerform(ActionMapping mapping, 
									  ActionForm form, 
									  HttpServletRequest request, 
									  HttpServletResponse response) 
		throws IOException, ServletException, ServiceException
	{
		SelectServerWizard wizard = (SelectServerWizard)getWizard(request);
		SelectServerForm selectServerForm = (SelectServerForm)form;		
		String forwardName = "success";
		ServerBean server = null;
		
		ServerLocator sLoc =
			(ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);

		// Only the exact string "true" selects the posting phase; a missing or different value
		// runs the list phase.
		String postLookupRequest = request.getParameter("post");

		if(postLookupRequest != null && postLookupRequest.equals("true"))
		{
			String serverId = selectServerForm.getServerId();
			if(null != serverId && serverId.length() > 0)
			{
				//Get the ServerBean
				try
				{
					// A lookup failure is swallowed and leaves server null, so no wizard slot
					// changes but the popup still closes.
					server = sLoc.findServerByOIDDirect(serverId);
				}catch(ServerLocatorException sle){
					// lookup failure leaves server null
				}
				
				if(server != null)
				{
					// 7: chat, 4/11: video conferencing, 6/10: discussion
					switch(server.getServerType())
					{
						case 7 : 
							wizard.setChatServer(server);
							break;
						case 4 : 
						case 11 : 
							wizard.setVCServer(server);
							break;
						case 6 : 
						case 10 : 
							wizard.setDiscussionServer(server);
							break;
						default:
							break;
					}
				}
			}	
			request.setAttribute("formName",wizard.getFormName());
			forwardName = "closePopupWithSubmit";										 
		}else{
			String typeString = request.getParameter("type");
			if(null != typeString)
			{
				// A non-numeric type makes Integer.parseInt throw NumberFormatException; with no
				// type parameter the wizard keeps whatever list it held before.
				List servers = sLoc.findServersByType(Integer.parseInt(typeString));
				wizard.setAvailableServers(servers);					
			}

			wizard.setFormName(request.getParameter("formName"));
		}
		
		return mapping.findForward(forwardName);
	}
}
