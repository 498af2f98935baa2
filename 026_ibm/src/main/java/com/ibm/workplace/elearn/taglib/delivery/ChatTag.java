package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.chat.ChatBarParamsChecker;
import com.ibm.workplace.elearn.chat.ChatBarParamsHelper;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.module.CollaborationModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.logging.Level;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * ChatTag serves as a way to generate a chatHelper JavaBean, and exports it to
 * other JSP pages for generating a chat bar. It resolves the chat server from
 * the collaboration settings of the current offering or catalog entry, creates a
 * ChatBarParamsHelper, and sets the attribute in PAGE_SCOPE.
 */
public class ChatTag extends DeliveryTagSupport {
	/**
	 *  Serial version unique identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is the page-scope attribute name, declared as a NESTED variable by ChatTagExtraInfo.
	 */
	public static final String CHAT_HELPER = "chatHelper";
	
	/**
	 * Process the tag.
	 * 
	 * @return Whether to simply skip tag or not.
	 * @throws JspException If an error is encountered 
	 *                      during tag processing.
	 */
	public int doStartTag() throws JspException {
		// Only a failed validation yields SKIP_BODY. A missing context or service still evaluates
		// the body, but without chatHelper set.
		boolean isOK = true;
		HttpDeliveryContext context = (HttpDeliveryContext) pageContext.getRequest().getAttribute("delivery_context");
		if (context != null) {
			
			// Get the services we need to do our job
			CollaborationModule colMod = null;
	        ServerLocator serLoc = null;
			try {
				
				// Collaboration module is used for resolving collaboration bean
				colMod = (CollaborationModule) ServiceLocator.getService(CollaborationModule.SERVICE_NAME);
				
				// Server locator is used for resolving chat server configuration info
	            serLoc = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME); 

		        // Check that on getting chat server baseUrl
				CollaborationBean bean = null;
				String referenceID = null;
				
				// If the context has an offering loaded use the offering id
				if ( null != context.getScheduledOfferingID() && 0 != context.getScheduledOfferingID().length() ) {
					// A non-empty offering ID takes priority; otherwise the catalog entry ID is
					// the reference.
					referenceID = context.getScheduledOfferingID();
				} else {
					// Otherwise use the cat entry id.
					referenceID = context.getCatalogEntryID();
				}
				
				try {
					bean= colMod.findCollaborationBeanByReferenceID( referenceID );	    
		        } catch (SystemBusinessException e) 
		        {
					// A lookup failure aborts the page with a JspException rather than only being
					// logged.
					throw new JspException( e );
		        }
	        
		        // Without a collaboration bean, the base stays a single backslash, giving
		        // "\/sametime/stlinks" below.
		        String chatBaseUrl = "\\";
		        
		        if (bean != null)
		        	chatBaseUrl = serLoc.findServer(bean.getChatServerId()).getBaseUrl();	        
		        
		        // Create the ChatBarParamsHelper for use by the page
		        ChatBarParamsHelper params = new ChatBarParamsHelper();
		        params.setChatServerSTLinksJS(chatBaseUrl + "/sametime/stlinks/stlinks.js");
				params.setChatServerSTLinks(chatBaseUrl + "/sametime/stlinks");
				params.setLanguage(JspUtil.getLocale(((HttpServletRequest) pageContext.getRequest())).toString());
				params.setDocBase(chatBaseUrl + "/sametime/stlinks");
				params.setLoginName(context.getUser().getDistinguishedName());
				params.setDisplayName(context.getUser().getDisplayName());
				params.setResolve(true);
				
				// PlaceName will be set to catalog entry ID 
				params.setPlaceName(context.getCatalogEntryID());
				// The LtpaToken cookie supplies the login token. If several match, the last wins;
				// with none, the token stays unset.
				Cookie[] cookies = context.getRequest().getCookies(); 
				if (cookies != null) {
					for(int i = 0; i < cookies.length; i++){
					    if(cookies[i].getName().equals("LtpaToken")){
					        params.setLoginToken(cookies[i].getValue());
					    }
					}
				}
				params.setIsToken(true);
				
				// Validate the params.
				ChatBarParamsChecker paramsChecker = new ChatBarParamsChecker();
				try {
					// The attribute is set only after validation passes, so the body never sees
					// unvalidated parameters.
					paramsChecker.validate(params);
					
					// Validated ok, make the param available via page scope
					pageContext.setAttribute(CHAT_HELPER, params);
				} catch( Exception e )
				{
					isOK = false;
					// Something failed in the validation of the ChatBarParamsHelper.
					LOGGER.log(Level.SEVERE, "err_TOOL_NOT_CREATED",e);
				}
	        } catch (ServiceException e) {
	        	LOGGER.log(Level.SEVERE, "err_SERVICE_NOT_AVAILABLE", CollaborationModule.SERVICE_NAME);
	        }
		} else {
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT");
		}
		
		return isOK ? EVAL_BODY_INCLUDE : SKIP_BODY;
	}
	
}
