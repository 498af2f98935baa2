package com.ibm.workplace.wcm.services.repository;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Credentials;

/**
 * <p>
 * This class exists to maintain the data about logged in users that the WorkspaceContainer 
 * needs to maintain its cache of user workspaces.
 * </p>
 * <p>
 * Before creating instances of this class make sure that a similar object has not already been 
 * created. Object creation can be minimized by storing the object in a local data store by 
 * calling 
 * {@link com.ibm.workplace.wcm.util.LocalDataManager#put(String, Object) put} then accessing 
 * the value when required using
 * {@link com.ibm.workplace.wcm.util.LocalDataManager#get(String) get}.
 * The key to store and retrieve the value can be retrieved by calling getLocalDataKey() method.
 * </p>
 * <p>
 * This class is meant to be accessed by only the WorkspaceManager/WorkspaceContainer 
 * implementations.
 * </p>
 */
public class WorkspaceContainerInformation 
{
    /**
     * Creates WorkspaceContainerInformation for the given user with type set to "USER".
     * 
     * @param p_credentials The login credentials. Should have a valid user ID.
     * @param p_useWeak Indicates if a weak reference to the Workspace will be used.
     * @param p_impersonate Indicates if the user should be impersonated.
     */
    WorkspaceContainerInformation(Credentials p_credentials,boolean p_useWeak,
            boolean p_impersonate)
    {
        // Workspaces default to type USER, so getWorkspace() returns them unproxied.
        m_credentials = p_credentials;
        m_useWeak = p_useWeak;
        m_impersonateUser = p_impersonate;
        m_type = WorkspaceManager.Type.USER;
    }
    
    /**
     * Creates WorkspaceContainerInformation for the given user.

     * @param p_credentials The login credentials. Should have a valid user ID.
     * @param p_useWeak Indicates if a weak reference to the Workspace will be used.
     * @param p_impersonate Indicates if the user should be impersonated.
     * @param p_type the type of workspace to get from the cache
     */
    WorkspaceContainerInformation(Credentials p_credentials,boolean p_useWeak,
            boolean p_impersonate, WorkspaceManager.Type p_type)
    {        
        m_credentials = p_credentials;
        m_useWeak = p_useWeak;
        m_impersonateUser = p_impersonate;
        m_type = p_type;
    }
    
    /**
     * Returns the key used to store this information in the LocalData.
     * @return the key used to store this information in the LocalData.
     */
    public String getLocalDataKey()
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.entering("WorkspaceContainerInformation", "getLocalDataKey()");
        
        // Key example: user id "u1", weak true, impersonate false gives
        // "WORKSPACE_MANAGER_u1,usingWeak=true,impersonate=false,type=" followed by the type's
        // string form.
        final StringBuilder keyName=new StringBuilder(100);
        if (m_credentials != null)
        {
            String userId = m_credentials.getUserId();
            // Credentials without a user id fall back to their class name, so all such credentials
            // of one class share a single key and container.
            if (userId == null)
                userId = m_credentials.getClass().getName();

            keyName.append(WORKSPACE_MANAGER_KEY);
            keyName.append(userId);
            keyName.append(",usingWeak=").append(m_useWeak);
            keyName.append(",impersonate=").append(m_impersonateUser);
            keyName.append(",type=").append(m_type);
                                    
            if (s_log.isLoggable(Level.FINEST))
                s_log.exiting("WorkspaceContainerInformation", "getLocalDataKey(): key = " + keyName.toString());
            
        }
        
        return keyName.toString();
    }
    
    /**
     * @return The login credentials for the user associated with this instance.
     */
    public Credentials getCredentials()
    {
        return m_credentials;
    }

    /**
     * @return true if the WorkpsaceContainer should be stored using a weak ref, false otherwise.
     */
    public boolean isUseWeak()
    {
        return m_useWeak;
    }

    /**
     * @return true if the credentials should be used to login to the repository, false if the 
     * currently logged in user should be impersonated.
     */
    protected boolean isImpersonateUser()
    { 
        return m_impersonateUser;
    }

    /**
     * @return the type of workspace to get from the cache
     */
    public WorkspaceManager.Type getType()
    {
        return m_type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Printing this object shows the key, which holds the user id and flags but not the rest
        // of the credentials.
        return getLocalDataKey();
    }
    
    /**
     * Logger
     */
    private static final Logger s_log = WCMLogger.getLogger(WorkspaceContainerInformation.class);
    
    /**
     * String to append the user id to if we are creating a key name for the
     * LocalData Store. 
     */
    private final static String WORKSPACE_MANAGER_KEY = "WORKSPACE_MANAGER_"; //$NON-NLS-1$
    
    /**
     * The login credentials for the user associated with this instance.
     */
    private final Credentials m_credentials;
    
    /**
     * Indicates if a strong or weak reference will be used to hold the Container 
     * in local store.
     */
    private final boolean m_useWeak;
    
    /**
     * Indicates if the user should be impersonated or the credentials should be 
     * used to obtain the workspace objects.
     */
    private final boolean m_impersonateUser;
    
    /** indicates which type of workspace I should be returning to them 
     * System == highly privileged 
     * user == normal 
     */
    private WorkspaceManager.Type m_type = null;
}
