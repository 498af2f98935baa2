/*
 * Holds the credentials and content-API service class for a connection and turns them into a login
 * context. Setting a user name, principal information or a non-null user runs rebuildEnv. That
 * method creates a fresh content environment and logs in. It logs in as a portal user through the
 * portal login service, or locally when no user can be resolved. The user is resolved in this
 * order: an explicit portal User, then the principal from the principal information, then a lookup
 * of the user name. getLoginContext rebuilds on every call, and releaseEnvironment drops the
 * environment and context when the connection manager frees the connection.
 */
package com.obvelix.connect.connector.content;

import com.ibm.content.dm.service.DMService;
import com.ibm.content.exception.LoginException;
import com.ibm.content.exception.ServiceException;
import com.ibm.content.exception.ServiceNotAvailableException;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.service.ServiceManager;
import com.ibm.content.service.environment.Environment;
import com.ibm.content.service.environment.EnvironmentFactory;
import com.ibm.content.wps.service.LoginService;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("unchecked")
public class 
ContentAPIConnectionParam
    extends
        ConnectionParam
{
    private String                          m_capiLibrary           = null;
    private String                          m_capiUsername          = null;
    private String                          m_capiPassword          = null;
    private String                          m_capiConnectionString  = null;
    /**
     * Principal information whose principal is used for login when no portal User is set.
     */
    private PrincipalInformation            m_capiPrincipalInformation  = null;
    /**
     * Portal user for login; when set, it takes precedence over the principal information and the
     * user name during a rebuild.
     */
    private User                            m_capiUser              = null;
    private static Logger                   s_logger                = WCMLogger.getLogger(ContentAPIConnectionParam.class);
    /**
     * Service class reported by getContentAPIServiceClass; DMService unless one of the setters
     * replaces it.
     */
    private Class                           m_serviceClass          = DMService.class;
    /**
     * Login context from the last rebuild; null when login failed, when no login service was
     * found, or after releaseEnvironment.
     */
    private LoginContext                    m_env                   = null;
    /**
     * Content environment created anew by each rebuild and passed to the login call.
     */
    private Environment                     contentEnv              = null;

    ///
    ///    PUBLIC API
    /// ========================================
    /**
     * Constructor
     */
    public
    ContentAPIConnectionParam() {
        // Delegates with false, so the object starts with an empty user name and password and does
        // not look up the current user.
        this(false);
    }

    public
    ContentAPIConnectionParam(boolean useDefaults) 
    {
        super("<not used>");
        // setDefaults sets an empty user name, which already runs a rebuild; with no user
        // resolved, that rebuild takes the local login path.
        setDefaults();

        // When defaults are requested, the current portal user replaces the empty user. For a
        // non-null user this runs a second rebuild, this time as that user, and the password is
        // cleared.
        if (useDefaults) {
            UserManagementService ums =
                WCMServiceManager.getService(
                    UserManagementService.class);

            setUser(ums.getCurrentUser());
        }
    }

    public
    ContentAPIConnectionParam(String libraryServer, String username, String password) 
    {
        super("<not used>");
        // setUsername runs a rebuild at once, before the password is stored.
        setUsername(username);
        m_capiPassword = password;
    }

    public
    ContentAPIConnectionParam(String libraryServer, String username, String password, String connString) 
    {
        super("<not used>");
        setUsername(username);
        m_capiPassword = password;
        m_capiConnectionString = connString;
    }

    public
    ContentAPIConnectionParam(String libraryServer, User u) {
        super("<not used>");
        // setUser clears the password and, for a non-null user, sets the user name to that user's
        // distinguished name.
        setUser(u);
        m_capiConnectionString = null;
    }

    protected void
    setDefaults() {
        setUsername("");
        m_capiPassword = "";
    }

    public LoginContext
    getLoginContext()
    {
        // Every call discards the previous context and logs in again, so each call costs a login;
        // the result is null when login failed.
        rebuildEnv();
        return m_env;
    }
    
    public void
    setUsername(String userid) {
        m_capiUsername = userid;
        // Changing the name rebuilds immediately, so the login context follows the new name.
        rebuildEnv();
    }


    public String
    getUsername() {
        return m_capiUsername;
    }

    public void
    setPassword(String password) {
        // Unlike setUsername, this does not rebuild the environment.
        m_capiPassword = password;
    }

    public String
    getPassword() {
        return m_capiPassword;
    }

    
    
    
    public void
    setContentAPIConnectionString(String connectionString) {
        m_capiConnectionString = connectionString;
    }

    public String
    getContentAPIConnectionString() {
        return m_capiConnectionString;
    }

    public void
    setContentAPIServiceClass(String className) {
        try {
            // Loads the class by name; if it cannot be found, the current service class stays
            // unchanged.
            setContentAPIServiceClass(Class.forName(className));
        } catch (ClassNotFoundException e) {}
    }

    public void
    setContentAPIServiceClass(Class clazz) {
        m_serviceClass = clazz;
    }

    public Class
    getContentAPIServiceClass() {
        return m_serviceClass;
    }
    
    public boolean
    equals(Object obj)
    {
        if (obj instanceof ContentAPIConnectionParam) {
            ContentAPIConnectionParam cp =
                (ContentAPIConnectionParam) obj;
            
            // Two parameter sets are equal when library, portal user, user name and password all
            // match. Connection string, service class and principal information are not compared.
            return (
                isEqual(m_capiLibrary, cp.m_capiLibrary) &&
                isEqual(m_capiUser, cp.m_capiUser) &&
                isEqual(m_capiUsername, cp.m_capiUsername) &&
                isEqual(m_capiPassword, cp.m_capiPassword));
        } else {
            return false;
        }
    }

    private boolean
    isEqual(Object o1, Object o2)
    {
        boolean result = false;
        // Two nulls count as equal and one null as unequal; otherwise the first object's equals
        // decides.
        if (o1 == null || o2 == null) {
            result = o1 == o2;
        } else {
            result = o1.equals(o2);
        }
        return result;
    }

    public String
    toString()
    {
        StringBuilder   buf     = new StringBuilder(200);

        buf.append("{");
        buf.append("library=");
        buf.append(m_capiLibrary);
        buf.append("; user/pwd=");
        buf.append(m_capiUsername);
        buf.append(":");
        // The password is masked rather than appended.
        buf.append("****");
        buf.append("; connectionString=");
        buf.append(m_capiConnectionString);
        buf.append("; timeout=");
        buf.append(getTimeout());

        return buf.toString();
    }

    public void
    setPrincipalInformation(PrincipalInformation pinfo) {
        m_capiPrincipalInformation = pinfo;
        // The distinguished name becomes the user name, which triggers a rebuild; pinfo must not
        // be null or this line throws.
        setUsername(m_capiPrincipalInformation.getDistinguishedName());
    }

    public void
    setUser(User user) 
    {
        m_capiUser = user;
        // The password is cleared even for a null user, so an earlier password does not carry over
        // to the new user.
        m_capiPassword = null;
        if (m_capiUser != null) {
            UserManagementService ums =
                WCMServiceManager.getService(
                    UserManagementService.class);
            
            // The user's distinguished name becomes the user name and triggers a rebuild. With a
            // null user there is no rebuild, and the previous user name stays.
            String dn = ums.getPrincipalDN(m_capiUser);

            setUsername(dn);
        }
    }

    /**
     * Rebuilds the content environment and logs in, as the known user
     * through the portal login service, or anonymously otherwise.
     */
    private void
    rebuildEnv()
    {
        // Clearing the context first means any failure below leaves getLoginContext returning null
        // instead of a stale context.
        m_env = null;
        // A new environment in the JVM's default locale replaces the old one on every rebuild.
        contentEnv =
            EnvironmentFactory.getInstance().createEnvironment(
                Locale.getDefault(),
                null);

        User user = m_capiUser;

        // Without an explicit User, the principal information wins over the user name. A name the
        // user management service cannot find, or a repository error, leaves user null, so the
        // local login below is used.
        if (user == null) {
            try {
                if (m_capiPrincipalInformation != null) {
                    if (s_logger.isLoggable(Level.FINE)) {
                        s_logger.fine(
                            "ContentAPIConnectorParam::rebuildEnv::Using PrincipalInformation name=" +
                            m_capiPrincipalInformation.getDisplayName());
                    }
    
                    // The principal is assumed to be a portal User; any other type throws
                    // ClassCastException here.
                    user = (User)m_capiPrincipalInformation.getPrincipal();
    
                } else if (m_capiUsername != null && m_capiUsername.length() > 0) {
                    if (s_logger.isLoggable(Level.FINE)) {
                        s_logger.fine(
                            "ContentAPIConnectorParam::rebuildEnv::Using default credentials");
                    }
                    
                    UserManagementService ums =
                        WCMServiceManager.getService(
                            UserManagementService.class);
      
                    // The user name, which may be a distinguished name set by setUser or
                    // setPrincipalInformation, is looked up as a portal user.
                    user = ums.getUser(m_capiUsername);
                } else {
                    if (s_logger.isLoggable(Level.FINE)) {
                        s_logger.fine("ContentAPIConnectorParam::rebuildEnv::Will use anonymous credentials");
                    }
                }
            } catch (MemberNotFoundException mnfe) {
            } catch (UserManagementRepositoryException umre) {
            }
        }


        // A resolved user logs in through the portal login service; otherwise the local login
        // service is used.
        if (user != null) {
            // wps
            LoginService wpsLoginService = null;
            try {

                // If the service cannot be located, the error is logged and m_env stays null.
                wpsLoginService = 
                    (LoginService)
                        ServiceManager.getInstance().locateService(
                            LoginService.class.getName());
            } catch (ServiceNotAvailableException e) {
                if (s_logger.isLoggable(Level.SEVERE)) {
                    s_logger.log(Level.SEVERE, "Problems encountered locating Content LoginService", e);
                }
            }
            if (wpsLoginService != null) {
                try {
                    // The portal login ties the fresh environment to the resolved user and yields
                    // the context handed out by getLoginContext.
                    m_env =
                        wpsLoginService.loginPortal(
                            contentEnv,
                            user,
                            null);
                } catch (LoginException e) {
                    if (s_logger.isLoggable(Level.SEVERE)) {
                        s_logger.log(Level.SEVERE, "Problems encountered during login to Content LoginService", e);
                    }
                } catch (ServiceException e) {
                    if (s_logger.isLoggable(Level.SEVERE)) {
                        s_logger.log(Level.SEVERE, "Problems encountered using Content LoginService", e);
                    }
                }
            }
        } else {
            // local login
            com.ibm.content.service.LoginService adminLoginService = null;
            try {

                // Located the same way as the portal service, but under the content service's own
                // LoginService class name.
                adminLoginService =
                    (com.ibm.content.service.LoginService)
                        ServiceManager.getInstance().locateService(
                            com.ibm.content.service.LoginService.class.getName());
            } catch (ServiceNotAvailableException e) {
                if (s_logger.isLoggable(Level.SEVERE)) {
                    s_logger.log(Level.SEVERE, "Problems encountered locating Content LoginService", e);
                }
            }
            if (adminLoginService != null) {
                try {
                    // Local login with fixed arguments; any login or service failure is logged and
                    // leaves m_env null.
                    m_env =
                        adminLoginService.loginLocal(
                            contentEnv,
                            " ",
                            null,
                            null,
                            null);
                } catch (LoginException e) {
                    if (s_logger.isLoggable(Level.SEVERE)) {
                        s_logger.log(Level.SEVERE, "Problems encountered during login to Content LoginService", e);
                    }
                } catch (ServiceException e) {
                    if (s_logger.isLoggable(Level.SEVERE)) {
                        s_logger.log(Level.SEVERE, "Problems encountered using Content LoginService", e);
                    }
                }
            }
        }

        if (m_env != null) {
        }
    }

    /**
     * Clears the environment. This is called by the <code>cleanupBeforeFree()</code>
     * method.
     * 
     */
    protected void
    releaseEnvironment() 
    {
        // Both references are dropped; a later getLoginContext call rebuilds them.
        m_env = null;
        contentEnv = null;
    }
}
