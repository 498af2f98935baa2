package com.ibm.workplace.elearn.util;

import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserApplicationBusinessException;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.user.UserModule;

import java.security.Principal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * This filter ensures that there is an LMS user in a context of the 
 * transaction/request.
 * 
 */
public final class UserTransactionFilter
    extends TransactionFilter
    {
    
    private static final String CLASS_NAME                      = 
        UserTransactionFilter.class.getName ();

    final private static String METHOD_LOOKUP_SERVICES          = "lookupServices";

    final private static String RESOURCE_WARNING_NULL_PRINCIPAL = "warn_null_principle_found";
    
    private static final Logger                         LOGGER  =
        Logger.getLogger (CLASS_NAME,
                          RESOURCE_BUNDLE);
    
    /**
     * Set at the first request and shared by every instance of the filter.
     */
    private static UserMgr s_userManager = null;

    private static UserModule s_userModule = null;
    private static UserPermissionsModule s_userPermissionsModule = null;
    
    /**
     * Finalize transaction phase.
     * 
     * @throws ServletException
     */
    protected  void finalizeTransaction ()
        throws ServletException
        {
        // Clears the user before the database context, the reverse of the order in
        // initializeTransaction.
        s_userModule.clearThreadContext ();
        
        super.finalizeTransaction ();
        }
    /**
     * Get user from the principal.
     * 
     * @param principal
     * 
     * @return User
     * 
     * @throws ApplicationBusinessException
     * @throws SystemBusinessException
     */
    private static User getUser (final Principal principal)
        throws ApplicationBusinessException,
               SystemBusinessException
        {
        User user = null;
        
        if (principal != null)
            {
            String name = principal.getName ();
            
            try
                {
                // An unknown login falls back to the anonymous user instead of failing the
                // request.
                user = s_userModule.getUserByLoginAttribute (null, name);
                }
            catch (UserApplicationBusinessException e)
                {
                user = s_userManager.getAnonymousUser ();
                }
            }
        else
            {
            // Requests without an authenticated principal run as the anonymous user.
            LOGGER.log(Level.WARNING, RESOURCE_WARNING_NULL_PRINCIPAL, CLASS_NAME);
            user = s_userManager.getAnonymousUser ();
            }
        
        /*Load the User permissions after the user object is instantiated and set by the user mgr method*/
        user.setPermissions(s_userPermissionsModule.getPermissionSetForUser(user));
        
        return user;
        }
    
    /**
     * Initialize transaction phase.
     * 
     * @param request
     * 
     * @throws ServletException
     */
    protected  void initializeTransaction (final ServletRequest request)
        throws ServletException
        {
        lookupServices ();
        // The database context is created first, so it is in place during the user lookup, and
        // is released again if the lookup fails.
        super.initializeTransaction (request);
        User user = null;
        if (request instanceof HttpServletRequest)
            {
            final HttpServletRequest httpRequest = (HttpServletRequest) request;
            
            final Principal principal = httpRequest.getUserPrincipal ();
            
            try
                {
                user = getUser (principal);
                }
            catch (Exception e)
                {
                LOGGER.throwing (CLASS_NAME,
                                  METHOD_INITIALIZE_TRANSACTION,
                                  e);
                super.finalizeTransaction ();
                throw new ServletException (e);
                }
            }
        else
            {
            // Only HTTP requests carry a principal; other requests are rejected after the database
            // context was created, and that context is released first.
            final IllegalArgumentException e = 
                new IllegalArgumentException ();
            LOGGER.throwing (CLASS_NAME,
                    METHOD_INITIALIZE_TRANSACTION,
                    e);
            super.finalizeTransaction ();
            throw e;
            }
        
        // Reached only with a non-null user; every other path throws.
        s_userModule.setThreadContext (user);
        
        }
    
    /**
     * Filter initialization phase.
     * 
     * @param config
     * 
     * @exception ServletException
     */
    public void init (final FilterConfig config)
        throws ServletException
        {
        super.init (config);
        }
    
    /**
     * Looks the services up at the first request rather than in init: the container starts
     * filters before the settings loader has started the services. A missing service fails the
     * request, and the next request tries again.
     * 
     * @exception ServletException
     */
    private static synchronized void lookupServices ()
        throws ServletException
        {
        if (s_userPermissionsModule != null)
            {
            return;
            }
        try
            {
            s_userManager = (UserMgr) ServiceLocator.getService ("com.ibm.workplace.elearn.user.UserMgr");
            s_userModule = (UserModule) ServiceLocator.getService ("com.ibm.workplace.elearn.user.UserModule");
            s_userPermissionsModule = (UserPermissionsModule) ServiceLocator.getService (UserPermissionsModule.SERVICE_NAME);
            }
        catch (ServiceException e)
            {
            LOGGER.throwing (CLASS_NAME,
                             METHOD_LOOKUP_SERVICES,
                             e);
            
            throw new ServletException (e);
            }
        }
    
    }
