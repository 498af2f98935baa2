package com.ibm.workplace.wcm;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet is used to wipe a WCM cache.  The caller must send a username, password and cache
 * as request parameters; the user has to authenticate and be an administrator.
 */
public class ClearCacheServlet extends HttpServlet
{
    /**
     * Logger for this class.
     */
    private static final Logger s_log = WCMLogger.getLogger (ClearCacheServlet.class);
    
    public ClearCacheServlet ()
    {
    }
    
    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public void doGet (HttpServletRequest p_request, HttpServletResponse p_response) throws ServletException, IOException
    {
        if (s_log.isLoggable (Level.FINER)) { s_log.entering ("ClearCacheServlet", "doGet(p_request, p_response)", new Object[] {p_request, p_response}); }

        String parameter = p_request.getParameter ("cache");
        String username = p_request.getParameter ("username");
        String password = p_request.getParameter ("password");
        
        UserManagementService uServ = WCMServiceManager.getService (UserManagementService.class);
        
        // first thing - authenticate the user
        if (uServ.authenticate (username, password) == AuthenticationCode.kAUTHENTICATED)
        {
            if (s_log.isLoggable (Level.FINER)) { s_log.finer ("User authenticated: username = " + username); }

            PACService pacService = WCMServiceManager.getService (PACService.class);
            
            // next - authorize as an administrator
            if (pacService.isAdministrator (uServ.getCurrentPrincipalInfo ()))
            {
                // On success nothing is written to the response, so the caller gets the
                // container's default status with an empty body.
                perform (parameter);
            }
            else
            {
                if (s_log.isLoggable (Level.FINER)) { s_log.finer ("But user does not have permission to run the clear cache operation. User must be an administrator to continue."); }
                // An authenticated user who is not an administrator gets 403, kept distinct from
                // the 401 for bad credentials.
                p_response.sendError (HttpServletResponse.SC_FORBIDDEN);
            }
        }
        else
        {
            if (s_log.isLoggable (Level.FINER)) { s_log.finer ("Failed to authenticate user: username = " + username); }
            p_response.sendError (HttpServletResponse.SC_UNAUTHORIZED);
        }
    }
    
    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public void doPost (HttpServletRequest p_request, HttpServletResponse p_response) throws ServletException, IOException
    {
        if (s_log.isLoggable (Level.FINER)) { s_log.entering ("ClearCacheServlet", "doPost(p_request, p_response)", new Object[] {p_request, p_response}); }

        // POST goes through the same authentication, authorization and clearing steps as GET.
        doGet (p_request, p_response);
        
        if (s_log.isLoggable (Level.FINER)) { s_log.exiting ("ClearCacheServlet", "doPost(p_request, p_response)"); }
    }

    /**
     * Perform the cache operation given the parameter sent in from the Url.  
     * The parameter is the JNDI name of the DistributedMap to clear.
     * @param p_parameter parameter passed in from the Url
     */
    void perform (String p_parameter)
    {
        if (s_log.isLoggable (Level.FINER)) { s_log.entering ("ClearCacheServlet", "perform(p_parameter)", new Object[] {p_parameter}); }

        // A name with any other URL scheme is logged and never looked up, so the lookup stays
        // within the server's own namespace.
        if (!isLocalName (p_parameter))
        {
            if (s_log.isLoggable (Level.CONFIG)) { s_log.log (Level.CONFIG, "the cache: " + p_parameter + " was not able to be retrieved"); }
            if (s_log.isLoggable (Level.FINER)) { s_log.exiting ("ClearCacheServlet", "perform(p_parameter)"); }
            return;
        }

        try
        {
            Context initialContext = WPSWCMServiceManager.getInitialContext ();
            // Note: throws ClassCastException if the bound object is not a DistributedMap
            DistributedMap cache = (DistributedMap) initialContext.lookup (p_parameter);
            cache.clear ();
            if (s_log.isLoggable (Level.CONFIG)) { s_log.log (Level.CONFIG, "the cache: " + p_parameter + " was cleared"); }
        }
        catch (NamingException e)
        {
            // A name that does not resolve is only logged. The request still completes normally,
            // with no error status sent to the caller.
            if (s_log.isLoggable (Level.CONFIG)) { s_log.log (Level.CONFIG, "the cache: " + p_parameter + " was not able to be retrieved", e); }
        }
        
        if (s_log.isLoggable (Level.FINER)) { s_log.exiting ("ClearCacheServlet", "perform(p_parameter)"); }
    }

    /**
     * Returns whether the given JNDI name resolves in the server's own namespace,
     * i.e. it carries no URL scheme other than "java:".
     * @param p_name the JNDI name
     * @return true if the name has no URL scheme or the "java" scheme
     */
    private static boolean isLocalName (String p_name)
    {
        if (p_name == null)
        {
            return true;
        }
        int colon = p_name.indexOf (':');
        int slash = p_name.indexOf ('/');
        if (colon > 0 && (slash < 0 || colon < slash))
        {
            // The scheme match ignores case, so "JAVA:comp/env/x" is accepted like
            // "java:comp/env/x".
            return "java".equalsIgnoreCase (p_name.substring (0, colon));
        }
        return true;
    }
}
