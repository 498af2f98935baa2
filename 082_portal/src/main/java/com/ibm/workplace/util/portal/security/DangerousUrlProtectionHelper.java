package com.ibm.workplace.util.portal.security;

import com.ibm.workplace.util.GuidGenerator;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This class ensures that all subsequent interactions are
 * associated with an actual page. This is done by way of
 * associating a nonce with all generated URIs and form fields.
 */
public class DangerousUrlProtectionHelper
{
    private static LogMgr c_logger = Log.get(DangerousUrlProtectionHelper.class);
    /**
     * One name serves as the session attribute, the URL parameter and the request attribute for
     * the nonce.
     */
    public static final String SESSIONATTRIBUTE_NONCE = "DangerousUrlProtectionNonce";

    /**
     * This single instance keeps no state. Every nonce lives in the user's session.
     */
    private static DangerousUrlProtectionHelper s_dangerousUrlProtectionHelper = new DangerousUrlProtectionHelper();
    public static DangerousUrlProtectionHelper getInstance()
    {
        return s_dangerousUrlProtectionHelper;
    }
    
    private DangerousUrlProtectionHelper()
    {
    }
    
    /**
     * Ensures that a session-wide nonce has been generated 
     * for the specified user.
     * 
     * @param request   The request for which a nonce will be set.
     */
    public void initForUser(PortletRequest request)
    {
        /*
         * Get the session associated with this request.
         */
        PortletSession session = request.getPortletSession();
        
        /*
         * If there isn't already a nonce in this session, then set it.
         */
        if (session.getAttribute(SESSIONATTRIBUTE_NONCE) == null)
        {
            // The nonce is set only once per session, so URLs and forms made earlier in the
            // session still match it.
            session.setAttribute(SESSIONATTRIBUTE_NONCE, GuidGenerator.next());
        }
    }
    
    protected String getSessionNonce(PortletRequest request)
    {
        PortletSession session = request.getPortletSession();
        return (String)session.getAttribute(SESSIONATTRIBUTE_NONCE);
    }
    
    protected String getUrlNonce(PortletRequest request)
    {
        return request.getParameter(SESSIONATTRIBUTE_NONCE);
    }

    protected String getFormNonce(PortletRequest request)
    {
        // A request attribute, not a parameter, is read here. A submitted hidden field with this
        // name arrives as a parameter and is read by getUrlNonce.
        return (String)request.getAttribute(SESSIONATTRIBUTE_NONCE);
    }

    /**
     *  
     * Protects a URL using a nonce.
     * 
     * @param request   The current request, which may have an association with a nonce.
     * @param baseUrl   The base, unprotected URL.
     * @return          The protected URI. 
     */
    public String protectUrl(PortletRequest request, String baseUrl)
    {
        String nonce = getSessionNonce(request);
        StringBuffer url = null;
        
        // "page" becomes "page?DangerousUrlProtectionNonce=N" and "page?a=1" becomes
        // "page?a=1&DangerousUrlProtectionNonce=N". If initForUser has not run, N is the text
        // "null". A null baseUrl throws here.
        if (baseUrl.indexOf('?') == -1)
        {
            url = new StringBuffer(baseUrl).append("?").append(SESSIONATTRIBUTE_NONCE).append("=").append(nonce);
        }
        else
        {
            url = new StringBuffer(baseUrl).append("&").append(SESSIONATTRIBUTE_NONCE).append("=").append(nonce);
        }            
        
        return url.toString();
    }
    
    /**
     * Generates a hidden HTML form element containing the nonce value.
     * 
     * @param request   The current request, whose session holds the nonce.
     * @return          The hidden input element.
     */
    public String protectForm(PortletRequest request)
    {
        String nonce = this.getSessionNonce(request);
        
        StringBuffer sb = new StringBuffer("<input type=\"hidden\" name=\"");
        sb.append(SESSIONATTRIBUTE_NONCE);
        sb.append("\" value=\"");
        sb.append(this.getSessionNonce(request));
        sb.append("\">");
        
        return sb.toString();
    }
    

    /**
     * Determines whether a request has a valid nonce associated with it
     * @param request   The request to check.
     * @return Whether the request is for a real page
     */
    public boolean isUrlSafe(PortletRequest request)
    {
        // The session nonce is checked first so the equals calls below never run on a null. At
        // least one of the URL and form nonces must be present, and each one that is present must
        // match. Otherwise the result is false.
        boolean isValid = true;
        
        String sessionNonce = getSessionNonce(request);
        String urlNonce = getUrlNonce(request);
        String formNonce = getFormNonce(request);
        
        if (sessionNonce == null)
        {
          //Something is seriously wrong. The session nonce should always be there.
          isValid = false;
          // Only the request URI is logged, never the nonce values.
          c_logger.warn("warn_missing_session_nonce_1", "Security",
            new String[]{request.getRequestURI()});
        }
        else if ((urlNonce == null) && (formNonce == null))
        {
          //neither a URL nonce nor a form nonce was found. 
          isValid = false;
          c_logger.warn("warn_missing_url_nonce_1", "Security",
            new String[]{request.getRequestURI()});
        }
        else if ((urlNonce != null) && (!sessionNonce.equals(urlNonce)))
        {
          //a URL nonce was found, but it didn't match the session nonce. 
          isValid = false;
          c_logger.warn("warn_invalid_url_nonce_1", "Security",
              new String[]{request.getRequestURI()});
        }
        else if ((formNonce != null) && !(sessionNonce.equals(formNonce)))
        {
            //a form nonce was found but it didn't match the session nonce
            isValid = false;
            c_logger.warn("warn_invalid_form_nonce_1", "Security",
                new String[]{request.getRequestURI()});
        }
        
        return isValid;
    }
}
