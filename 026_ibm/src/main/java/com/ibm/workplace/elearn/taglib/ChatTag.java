/*
 * Builds the chat-bar parameters for a course offering or catalog entry and exposes them to the
 * tag body. doStartTag is the only method: it picks a reference ID from the request, looks up the
 * collaboration record and its chat server through the service locator, and fills a
 * ChatBarParamsHelper. The helper gets the server URLs, the user's identity and locale, the place
 * name and title, and the LtpaToken cookie value. The helper is stored in the page context under
 * CHAT_HELPER only if ChatBarParamsChecker accepts it; otherwise the body is skipped.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.chat.ChatBarParamsChecker;
import com.ibm.workplace.elearn.chat.ChatBarParamsHelper;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.module.CollaborationModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.logging.Level;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class ChatTag extends TagSupport {

    private static final long          serialVersionUID = 1L;
    private static LogMgr              _logger          = TaglibLogMgr.get();

    /**
     * Page-context key for the validated helper; it matches the scripting variable name that the
     * tag body reads.
     */
    public static final String         CHAT_HELPER         = "chatHelper";
	
	public int doStartTag() throws JspException {
		int ret = Tag.EVAL_BODY_INCLUDE;
        HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
        String offeringID = req.getParameter("OFFERINGOID");
        String gObjectID = req.getParameter("CATALOGGOID");
        String offeringTitle = req.getParameter("TITLE_A");
        
        // With neither ID present the body is still evaluated, but no helper is stored for it.
        if (offeringID == null && gObjectID == null) {
            String arg = this.getClass().getName();
            _logger.warn(arg,"err_MISSING_PARAMATERS");
            return ret;
        } 
        else {
            try {
                CollaborationModule cModule = (CollaborationModule) ServiceLocator.getService(CollaborationModule.SERVICE_NAME);
                ServerLocator locator = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
                CollaborationBean cBean = null;
                // The offering ID wins when it is non-empty; for example, OFFERINGOID "" with
                // CATALOGGOID "G1" gives "G1". If the offering ID is empty and the catalog ID is
                // null, ID is null.
                String ID = (offeringID != null && offeringID.length() > 0 ) ? offeringID : gObjectID;
               
                try {
                    cBean = cModule.findCollaborationBeanByReferenceID(ID);
                }
                catch (SystemBusinessException e) {
                    // Lookup failures are rethrown as JspException, so they escape the outer
                    // ServiceException handler and abort the page.
                    throw new JspException(e);
                }

                // Without a collaboration record the base stays a lone backslash, giving
                // "\/sametime/stlinks" and similar URLs.
                String pUrl = "\\";
                if (cBean != null) {
                    pUrl = locator.findServer(cBean.getChatServerId()).getBaseUrl();                 
                }
                // --- Fill chatBarParamsHelper with the Chat server URL
                ChatBarParamsHelper cHelper = new ChatBarParamsHelper();
                cHelper.setChatServerSTLinksJS(pUrl + "/sametime/stlinks/stlinks.js");
                cHelper.setChatServerSTLinks(pUrl + "/sametime/stlinks");
                
                // --- Fill chatBarParamsHelper with user information
                
                User user = JspUtil.getUser(req);
                cHelper.setLanguage(JspUtil.getLocale(req).toString());
                cHelper.setDocBase(pUrl + "/sametime/stlinks");
                cHelper.setLoginName(user.getDistinguishedName());
                cHelper.setDisplayName(user.getDisplayName());
                cHelper.setResolve(true);
                
                // --- Fill chatBarParamsHelper with information on the meeting place
                
                cHelper.setPlaceName(ID);
                cHelper.setPlaceTitle(offeringTitle);
                
                
                // --- Pull out the authentication token from the cookie
                Cookie[] cookieArray = req.getCookies();
                if (cookieArray != null) {
                    for (int i=0; i < cookieArray.length; i++) {
                        // Every cookie is scanned, so if several are named LtpaToken the last
                        // one's value is kept.
                        if (cookieArray[i].getName().equals("LtpaToken")) {
                            cHelper.setLoginToken(cookieArray[i].getValue());
                        }
                    }
                }
                // Set to true whether or not a token cookie was found.
                cHelper.setIsToken(true);
                
                // --- Check to make sure all parameters ok
                ChatBarParamsChecker chatBarChecker = new ChatBarParamsChecker();

                try {
                    chatBarChecker.validate(cHelper);
                    // --- Save chatBarParamsHelper parameters in pageContext
                    pageContext.setAttribute(CHAT_HELPER,cHelper);
                } catch (Exception e) {
                	if (_logger.isTraceDebugEnabled()) _logger.traceDebug(Level.SEVERE, "err_TOOL_NOT_CREATED", e.getMessage());
                	// When validation fails, no helper is stored and the body is skipped.
                	ret = Tag.SKIP_BODY;
                }
            } catch (ServiceException e) {
                // A missing service is only traced; ret is still EVAL_BODY_INCLUDE, so the body
                // runs without a helper.
                if ( _logger.isTraceDebugEnabled()) _logger.traceDebug(Level.SEVERE, "RESOURCE_SERVICE_NOT_AVAILABLE", e.getMessage());
            }
            return ret;
        }
	}
}
