/*
 * Reads the LMSRedirectUrl request parameter and saves it in a cookie of the same name, but only
 * when isServerUrl accepts it. In every case it forwards to the "login" mapping.
 */
package com.ibm.workplace.elearn.action.system;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.util.ServletUtils;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action stores the requested redirect URL in a cookie and forwards
 * to the login page.
 */
public class RedirectorAction extends LMSAction {

    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {

    	String redirectURL = request.getParameter("LMSRedirectUrl");
    	String serverName = request.getServerName();
    	if (null != redirectURL && isServerUrl(redirectURL, serverName)) {
			ServletUtils.setCookie(response, "LMSRedirectUrl", redirectURL,
				-1, serverName);
    	}
		return mapping.findForward("login");
    }

    private static boolean isServerUrl(String url, String serverName) {
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            if (scheme == null) {
                return uri.getRawAuthority() == null;
            }
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getHost() != null && uri.getHost().equalsIgnoreCase(serverName);
        } catch (URISyntaxException e) {
            return false;
        }
    }

}
