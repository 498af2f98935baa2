package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.Pluto;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.model.VirtualPortalListProvider;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.exceptions.VirtualPortalNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.extensions.events.Action;
import com.ibm.workplace.wcm.extensions.events.EventController;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.transaction.DefaultTransactionManager;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.ServiceHelper;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.obvelix.connect.Connect;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.Principal;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Status;
import javax.transaction.UserTransaction;

/**
 * Package-private singleton behind the public Repository and EventController interfaces. Event
 * synchronization is tracked per thread, not per instance.
 */
class WCM_Repository implements Repository, EventController
{
    private static final Logger s_log = WCMLogger.getLogger(WCM_Repository.class);
    private static final String LOG_CLASS = WCM_Repository.class.getName();
    /**
     * Built during class initialization, so the registry is loaded once, the first time this class
     * is used.
     */
    private static WCM_Repository s_repository = new WCM_Repository();
    /**
     * Read once at class initialization. Configuration changes made later are not seen by the name
     * getters.
     */
    private static String s_nodeName = WCMConfig.getString("wcm.node.name");
    private static String s_hostName = WCMConfig.getString("wcm.host.name");
    private static String s_clusterName = ServiceHelper.getInstance().getClusterName();
    
    /**
     * Name of VP Scope used in Thread attributes manager
     */
    public static final String WCM_THREAD_VP_SCOPE_SET = "WCM_THREAD_VP_SCOPE_SET";
    
    /**
     * Each thread starts with synchronization enabled. Only runWithoutSynchronization turns it
     * off, and only for the duration of its action.
     */
    private static final ThreadLocal<Boolean> m_isEventSyncd = new ThreadLocal<Boolean>()
    {
        @Override
        protected Boolean initialValue() {
            return true;  // default to enabled
        }
    };
    
    private WCM_Repository()
    {
        WCM_Registry.loadRegistry();
    }

    /**
     * Always returns the single instance created when the class was loaded.
     */
    static WCM_Repository getInstance()
    {
        return s_repository;
    }
    
    // methods implementing Repository
    
    /**
     * Get a workspace as the specified user.
     *
     * @param username username for the user to be authenticated
     * @param password password for user to be authenticated
     *
     * @return workspace for the user
     *
     * @throws ServiceNotAvailableException Thrown when the service is not available
     **/
    public Workspace getWorkspace(final String username, final String password)
        throws ServiceNotAvailableException, OperationFailedException
    {
        return getWorkspaceByCredentialsImpl(this, username, password);
    }

    private static Workspace getWorkspaceByCredentialsImpl(WCM_Repository repository, final String username, final String password)
        throws ServiceNotAvailableException, OperationFailedException
    {
        // Every workspace getter checks Pluto.isReady first. When it is not ready, the message
        // comes from the SERVER_NOT_READY_1 bundle key with the product name as its only
        // parameter.
        if (Pluto.isReady())
        {
            repository.checkSyncExtExecuting();
            return new WCM_Workspace(username, password);
        }
        else
        {
            // If Pluto is not ready, the service is not available
            Object[] params = new Object[1];
            params[0] = "IBM Web Content Manager";
            String exceptionString = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1", params);
            throw new ServiceNotAvailableException(exceptionString);
        }
    }

    /**
     * Get a workspace as the specified Portal user.
     *
     * @param principal Principal for the user to be authenticated; if null, the
     *        workspace of the current user is returned
     *
     * @return workspace for the user
     *
     * @throws ServiceNotAvailableException Thrown when the service is not available
     **/
    public Workspace getWorkspace(final Principal principal)
        throws ServiceNotAvailableException, OperationFailedException
    {
        return getWorkspaceByPrincipalImpl(this, principal);
    }
    
    private static Workspace getWorkspaceByPrincipalImpl(WCM_Repository repository, final Principal principal)
        throws ServiceNotAvailableException, OperationFailedException
    {
        if (Pluto.isReady())
        {
            repository.checkSyncExtExecuting();
            // A null principal is handled like getWorkspace(): current user if there is one,
            // otherwise anonymous.
            if (principal == null)
            {
                return repository.getWorkspace();
            }
            else
            {
                return new WCM_Workspace(principal);
            }
        }
        else
        {
            // If Pluto is not ready, the service is not available
            Object[] params = new Object[1];
            params[0] = "IBM Web Content Manager";
            String exceptionString = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1", params);
            throw new ServiceNotAvailableException(exceptionString);
        }
    }
    
    /**
     * Get a workspace as the specified Portal user.
     *
     * @param user User for the user to be authenticated
     *
     * @return workspace for the user
     *
     * @throws ServiceNotAvailableException Thrown when the service is not available
     **/
    public Workspace getWorkspace(final User user)
        throws ServiceNotAvailableException, OperationFailedException
    {
        return getWorkspaceByUserImpl(this, user);
    }
    
    private static Workspace getWorkspaceByUserImpl(WCM_Repository repository, final User user)
        throws ServiceNotAvailableException, OperationFailedException
    {
        if (Pluto.isReady())
        {
            repository.checkSyncExtExecuting();
            return new WCM_Workspace(user);
        }
        else
        {
            // If Pluto is not ready, the service is not available
            Object[] params = new Object[1];
            params[0] = "IBM Web Content Manager";
            String exceptionString = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1", params);
            throw new ServiceNotAvailableException(exceptionString);
        }
    }
    
    /**
     * Get a workspace as the current user, or an anonymous workspace if there is no current user.
     *
     * @return workspace for the user
     *
     * @throws ServiceNotAvailableException Thrown when the service is not available
     **/
    public Workspace getWorkspace()
        throws ServiceNotAvailableException, OperationFailedException
    {
        return getCurrentWorkspaceImpl(this);
    }
    
    private static Workspace getCurrentWorkspaceImpl(WCM_Repository repository)
        throws ServiceNotAvailableException, OperationFailedException
    {
        if (Pluto.isReady())
        {
            repository.checkSyncExtExecuting();
            UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
            User currentUser = ums.getCurrentUser();
            // No current user means an anonymous workspace rather than an error.
            if (currentUser != null)
            {
                return new WCM_Workspace(currentUser);
            }
            else
            {
                return repository.getAnonymousWorkspace();
            }
        }
        else
        {
            // If Pluto is not ready, the service is not available
            Object[] params = new Object[1];
            params[0] = "IBM Web Content Manager";
            String exceptionString = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1", params);
            throw new ServiceNotAvailableException(exceptionString);
        }
    }
    
    /**
     * Get a workspace for the system.
     *
     * @return workspace for the system
     *
     * @throws ServiceNotAvailableException Thrown when the service is not available
     **/
    public Workspace getSystemWorkspace()
        throws ServiceNotAvailableException, OperationFailedException
    {
        return getSystemWorkspaceImpl(this);
    }
    
    private static Workspace getSystemWorkspaceImpl(WCM_Repository repository)
        throws ServiceNotAvailableException, OperationFailedException
    {
        if (Pluto.isReady())
        {
        
            repository.checkSyncExtExecuting();
            
            WCM_Workspace wct = null;
            
            try
            {
                UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
                // If the administrator cannot be found, the anonymous workspace is used instead,
                // as handled below.
                PrincipalInformation principalInfo = ums.getPortalAdministratorPrincipal();
                wct = new WCM_Workspace(principalInfo);
            }
            catch (MemberNotFoundException mnfe)
            {
                // The portal administrator could not be found: fall back to the anonymous workspace and continue
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Exception occured attempting get the portal administrator user - setting Anonymous User and continuing.", mnfe);
                }
                
                // getAnonymousWorkspace returns a WCM_Workspace, so the cast holds. The system
                // flag set below is applied to this anonymous fallback too.
                wct = (WCM_Workspace) repository.getAnonymousWorkspace();
            }
            catch (UserManagementRepositoryException umre)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Exception occured attempting get the portal administrator user", umre);
                }
                
                // Unlike a missing administrator, a repository failure is not recovered from and
                // surfaces as OperationFailedException.
                throw new OperationFailedException(umre.getMessage(), umre);
            }
            
            wct.setSystemWorkspace(true);
            return wct;
        }
        else
        {
            // If Pluto is not ready, the service is not available
            Object[] params = new Object[1];
            params[0] = "IBM Web Content Manager";
            String exceptionString = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1", params);
            throw new ServiceNotAvailableException(exceptionString);
        }
    }
    
    /**
     * Get an anonymous workspace
     * @return workspace for the anonyous user
     *
     * @throws ServiceNotAvailableException Thrown when the service is not available
     **/
    public Workspace getAnonymousWorkspace()
        throws ServiceNotAvailableException, OperationFailedException
    {
        return getAnonymousWorkspaceImpl(this);
    }
    
    private static Workspace getAnonymousWorkspaceImpl(WCM_Repository repository)
        throws ServiceNotAvailableException, OperationFailedException
    {
        if (Pluto.isReady())
        {
            repository.checkSyncExtExecuting();
            // Null credentials select the anonymous workspace. The casts pin the two-String
            // constructor.
            return new WCM_Workspace((String) null, (String) null);
        }
        else
        {
            // If Pluto is not ready, the service is not available
            Object[] params = new Object[1];
            params[0] = "IBM Web Content Manager";
            String exceptionString = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1", params);
            throw new ServiceNotAvailableException(exceptionString);
        }
    }

    /**
     * Releases the data bound to the current thread, unless a user transaction is
     * still active or committing, or a JSP component is still being rendered.
     **/
    public void endWorkspace()
    {
        endWorkspaceImpl(this);
    }
    
    private static void endWorkspaceImpl(WCM_Repository repository)
    {
        boolean active = false;
        try
        {
            UserTransaction userTransaction = DefaultTransactionManager.getInstance().getUserTransaction();
            if (userTransaction != null)
            {
                // Only ACTIVE and COMMITTING keep the thread data bound. No transaction, any other
                // status, or an exception while reading the status leaves active false, so the
                // data is cleared.
                if (userTransaction.getStatus() != Status.STATUS_ACTIVE)
                {
                    if (userTransaction.getStatus() == Status.STATUS_COMMITTING)
                    {
                        active = true;
                    }
                }
                else
                {
                    active = true;
                }
            }
        }
        catch (Exception e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", e);
            }
        }
        
        if (!active)
        {
            // 'JSP_CMPNT_RENDERING' set to true means a JSP component is still being rendered,
            // so the session must stay bound to the thread.
            Object jCmpCtx = LocalDataManager.get("JSP_CMPNT_RENDERING");
            // Only a Boolean true keeps the binding. A missing value or a value of another type
            // falls through to the clear below.
            if (jCmpCtx instanceof Boolean)
            {
                if (((Boolean) jCmpCtx).booleanValue())
                {
                    return;
                }
            }
            
            // Unbind the WCM local datamanager since no longer needed
            LocalDataManager.clear();
            // Remove the Connect session from the current thread area (ThreadLocal)
            Connect.getSessionMapper().unregisterSessionFromThread();
        }
    }
    
    public String getNodeName()
    {
        return getNodeNameImpl(this);
    }
    
    private static String getNodeNameImpl(WCM_Repository repository)
    {
        return s_nodeName;
    }
    
    public String getHostName()
    {
        return getHostNameImpl(this);
    }
    
    private static String getHostNameImpl(WCM_Repository repository)
    {
        return s_hostName;
    }
    
    public String getClusterName()
    {
        return getClusterNameImpl(this);
    }
    
    private static String getClusterNameImpl(WCM_Repository repository)
    {
        return s_clusterName;
    }
    
    /**
     * True unless the current thread is inside runWithoutSynchronization.
     */
    boolean isEventSynchronizationEnabledForCurrentThread() 
    {
        return m_isEventSyncd.get();
    }

    private void checkSyncExtExecuting()
    {        
        // ensure we don't become locked out of the WCM APIs when WCM Sync Service Extension is executing
        ItemSynchronizeService synchronizeService = WCMServiceManager.getService(ItemSynchronizeService.class);
        // This only logs and never blocks. The workspace is still returned while the extension is
        // executing.
        if (synchronizeService.isExtensionExecuting()) {           
            Trace.fine(LOG_CLASS, "Attempting to access workspace during extension execution, turn on {1}=finest to see stack trace of call", new Object[]{LOG_CLASS});
            // let's see the stack trace of the caller on if "finest" logging turned on
            if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
                Trace.log(LOG_CLASS, Level.FINEST,
                          "Attempting to access workspace during extension execution", new Throwable());
            }
        }
    }

    /**
     * Runs the action on this thread with event synchronization off, and re-enables it even if the
     * action throws.
     */
    public void runWithoutSynchronization(Action action) throws WCMException{
        try {
            // sync disabled by setting the flag to false
            m_isEventSyncd.set(false);
            action.run();
        }
        finally {
            // remove() rather than set(true): the next get() falls back to initialValue, so the
            // flag always reads true once this method returns, whatever it held on entry.
            m_isEventSyncd.remove();
        }
    }

    /**
     * Runs the action with the thread mapped to the given virtual portal, then restores the
     * previous VP id and local data. A null context is rejected. A call from inside another VP
     * scope on the same thread throws IllegalStateException.
     */
    public void executeInVP(VirtualPortalContext vpContext, VirtualPortalScopedAction vpScopedAction) throws WCMException
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(LOG_CLASS, 
                           "executeInVP(vpContext, vpScopedAction)",
                           new Object[]{vpContext, vpScopedAction});
        
        if (vpContext == null) {
            throw new IllegalArgumentException("VirtualPortalContext: null");
        }
        
        // Nested VP scopes are not allowed
        Object vpScope = ThreadAttributesManager.getAttribute(WCM_THREAD_VP_SCOPE_SET);
        if (vpScope != null) {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.WARNING, 
                          "Attempting to execute code within another VP scope when already executing code within a VP scope.");
            throw new IllegalStateException();
        }

        VirtualPortalMappingService vpMappingService = WCMServiceManager.getService(VirtualPortalMappingService.class);
        // Captured before the try so both finally blocks have something to restore.
        // prepareNewContext hands back the thread's previous local data, which is put back at the
        // end.
        ObjectID originalVPOID = vpMappingService.getVirtualPortalID();
        Map backupOfContext = LocalDataManager.prepareNewContext(); // save the current thread context
        try {
            // Mark this thread as one that has been assigned a VP scope
            ThreadAttributesManager.setAttribute(WCM_THREAD_VP_SCOPE_SET, Boolean.TRUE);
            
            vpMappingService.setVirtualPortalID(vpContext.getVirtualPortalID());
            try {
                vpScopedAction.run();
            } finally {
                // Restores the caller's VP id even when the action throws. A
                // VirtualPortalMappingException from either setVirtualPortalID call is rethrown
                // below as VirtualPortalNotFoundException.
                vpMappingService.setVirtualPortalID(originalVPOID);
            }
        } catch (VirtualPortalMappingException e) {
            if (s_log.isLoggable(Level.WARNING))
                s_log.log(Level.WARNING, "Unable to reset the VP ObjectID", e);
            
            throw new VirtualPortalNotFoundException(e.getMessage(), e);
        } finally {
            // make sure we remove our thread attribute we set;
            ThreadAttributesManager.removeAttribute(WCM_THREAD_VP_SCOPE_SET);
            // Runs on every exit path, including a failed action, so the thread never stays marked
            // as VP-scoped and a later executeInVP call is not rejected as nested.
            LocalDataManager.restoreContext(backupOfContext); // restore previous info
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(LOG_CLASS, "executeInVP(vpContext, vpScopedAction)");       
    }
    
    /**
     * Resolves a host name to a VP context. A null host gives the base portal, and an unknown host
     * throws VirtualPortalNotFoundException.
     */
    public VirtualPortalContext generateVPContextFromHostname(String host) throws VirtualPortalNotFoundException
    {
        final boolean logFiner = s_log.isLoggable(Level.FINER);
        
        if (logFiner)
            s_log.entering(LOG_CLASS, 
                           "generateVPContextFromHostname(host)",
                            host);
        
        final com.ibm.wps.services.vpmapping.VirtualPortalMappingService vpMappingService = WPSWCMServiceManager.getVirtualPortalMappingService();
        ObjectID vpID = null;
        try
        {
            // A non-null host the mapping service does not know leaves vpID null, which ends in
            // VirtualPortalNotFoundException(host). Only a null host maps to the base portal.
            if (host != null && vpMappingService.checkForHostname(host))
            {
                if (logFiner)
                    s_log.finer("Looking up VP by hostname.");
                
                vpID = vpMappingService.getVirtualPortalIDForHostname(host);
            }
            // Without a host, fall back to the base portal
            else if (host == null)
            {
                vpID = com.ibm.workplace.wcm.services.vp.VirtualPortalContext.getBaseContext().getObjectID();
            }
        } catch (VirtualPortalMappingException e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, e.getMessage(), e);
            
            throw new VirtualPortalNotFoundException(e.getMessage(), e);
        }
        
        if (vpID == null)
            throw new VirtualPortalNotFoundException(host);
        
        if (logFiner)
            s_log.exiting(LOG_CLASS, 
                          "generateVPContextFromHostname(host)",
                           vpID);
        
        return new VirtualPortalContextImpl(vpID);
    }

    /**
     * Resolves a URL context path to a VP context by scanning every virtual portal. A null path
     * gives the base portal, and a failure to list the portals throws
     * VirtualPortalNotFoundException.
     */
    public VirtualPortalContext generateVPContextFromContextPath(String contextPath) throws VirtualPortalNotFoundException
    {
        final boolean logFiner = s_log.isLoggable(Level.FINER);
        
        if (logFiner)
            s_log.entering(LOG_CLASS,
                           "generateVPContextFromContextPath(contextPath)",
                            new Object[]{contextPath});
        
        final com.ibm.wps.services.vpmapping.VirtualPortalMappingService vpMappingService = WPSWCMServiceManager.getVirtualPortalMappingService();
        ObjectID vpID = null;
        
        if (contextPath != null)
        {
            if (logFiner)
                s_log.finer("Looking up VP by context path.");
            
            final VirtualPortalListProvider provider = WPSWCMServiceManager.getVirtualPortalListProvider();
            try
            {
                VirtualPortalList vp = provider.getVirtualPortalList();
                Iterator vpIterator = vp.iterator();
                while (vpIterator.hasNext())
                {
                    VirtualPortal portal = (VirtualPortal) vpIterator.next();
                    ObjectID id = portal.getObjectID();
                    try
                    {
                        // The try sits inside the loop so one portal whose context lookup fails is
                        // logged and skipped instead of ending the search.
                        String urlContext = vpMappingService.getContextForVirtualPortalID(id);
                        // Matching ignores case and the first matching portal wins. If none
                        // matches, vpID stays null and the exception below carries the given
                        // context path.
                        if (urlContext != null && urlContext.equalsIgnoreCase(contextPath))
                        {
                            vpID = id;
                            break;
                        }
                    } catch (Exception e)
                    {
                        if (s_log.isLoggable(Level.FINE))
                            s_log.log(Level.FINE, e.getMessage(), e);
                    }
                }
            } catch (ModelException e)
            {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, e.getMessage(), e);
                
                throw new VirtualPortalNotFoundException(e.getMessage(), e);
            }
        } else
        {
            if (logFiner)
                s_log.finer("Context path is null, return base portal by default");
            
            // Same default as a null host in generateVPContextFromHostname.
            vpID = com.ibm.workplace.wcm.services.vp.VirtualPortalContext.getBaseContext().getObjectID();
        }
        
        if (vpID == null)
            throw new VirtualPortalNotFoundException(contextPath);
        
        if (logFiner)
            s_log.exiting(LOG_CLASS,
                          "generateVPContextFromContextPath(contextPath)",
                          vpID);
        
        return new VirtualPortalContextImpl(vpID);
    }
}
