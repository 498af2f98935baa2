package com.obvelix.connect.connector.jcr;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.WorkspaceCredentials;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Credentials;
import javax.jcr.SimpleCredentials;

/**
 * This class encapsulates all the common and extra parameters needed to
 * connect to WCM.
 */
public class JCRConnectionParam extends ConnectionParam {
    /** Logger for this class */
    public static final Logger s_log =
            WCMLogger.getLogger(JCRConnectionParam.class, JCRConnectorBundleKeyConstants.FRAM_JCRCONNECTOR_BUNDLE_NAME);

    /**
     * Configuration string for this connection type
     */
    public static final String JCR_CONNECTOR_CONFIG = "JCRConnector";


    // static final fields
    /** Default value of connection timeout */
    static final int DEFAULT_CONNECTION_TIMEOUT = 300; // in seconds

    // constants
    private final static char [] s_emptyPassword = new char[0];

    // member fields
    private String m_jcrRepos;

    // for JCR specific credentials
    private Credentials m_jcrCredentials;
    /**
     * The username and password are kept next to m_jcrCredentials. setCredentials and setUser both
     * set the password to null, so a non-null password only comes from the constructors,
     * setJCRPassword or the configuration.
     */
    private String m_jcrUsername;
    private String m_jcrPassword;
    /**
     * This flag is only stored and returned. No credential building in this class reads it, and
     * equals ignores it.
     */
    private boolean m_useSystemCredentials = false;

    // can be null
    private String m_jcrWorkspaceName;
    private String m_jcrConnectionString;

    /**
     * The timeout starts at 300 seconds. setDefaults overrides it only when the configuration node
     * exists, and equals ignores it.
     */
    private int m_connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;

    // ---------------------------------------------------------------------
    /**
     * Initializes this object using default values for member variables as defined in the configuration.
     * <p/>
     * Does NOT currently initialize value of this class's ancestor, since these
     * values are never user for in a JCR connection
     * <p/>
     * By default, all user information (SimpleCredentials + System) populates
     * the default user if there is one.
     */
    public JCRConnectionParam() {
        // This passes true, so whenever a current user exists that user replaces the configured
        // default user.
        this ( true );
    }

    /**
     * Constructor with the user information being defined if true is passed in.
     *
     * @param definedByUser - true if we will always define the user
     *                        false if the user needs to explicitly be
     *                              set afterwards in code.
     */
    public JCRConnectionParam(boolean definedByUser) {
        // call base constructor
        super("<not used>");

        // init values from defaults
        setDefaults();

        // see if a default user exists ?
        if (definedByUser){
            // Order matters here. setDefaults runs first, then setUser overwrites the configured
            // username and password. With no current user, the config values stay and the
            // credentials are built later in getCredentials.
            User defaultUser;
            UserManagementService userMet = WCMServiceManager.getService(UserManagementService.class);
            defaultUser = userMet.getCurrentUser();
            if (defaultUser != null)
            {
                // overwrite any default settings
                 setUser(defaultUser);
            }
        }
    }

    /**
     * Constructs an object capable of specifying connection
     * parameters for accessing a <code>JCR Server</code z>.
     * <p/>
     * Does NOT currently initialize value of this class's ancestor, since these
     * values are never user for in a JCR connection
     *
     * @param  JCRRepository  the name of the JCR repository running on
     *                        the server
     * @param  JCRUsername    the name of the user to use for authentication
     * @param  JCRPassword    the password of the user to use for authentication
     * @see SimpleCredentials
     */
    public JCRConnectionParam(String JCRRepository, String JCRUsername,
                              String JCRPassword) {
        // This constructor leaves the workspace and connection string null. None of the explicit
        // constructors call setDefaults, so configuration values never apply here.
        this(JCRRepository, JCRUsername, JCRPassword, null, null);
    } // end JCRConnectionParam


    /**
     * Constructs an object capable of specifying connection
     * parameters for accessing a <code>JCR Server</code z>.
     *
     * @param  JCRRepository  the name of the JCR repository running on
     *                        the server
     * @param  username    the name of the user to use for authentication
     * @param  password    the password of the user to use for authentication
     * @param  JCRWorkspaceName the name of this connection will connect to
     */
    public JCRConnectionParam(String JCRRepository, String username,
                              String password, String JCRWorkspaceName) {
        this(JCRRepository, username, password, JCRWorkspaceName, null);
    } // end JCRConnectionParam


    /**
     * Constructs an object capable of specifying connection
     * parameters for accessing a <code>JCR Server</code z>.
     *
     * @param  JCRRepository  the name of the JCR repository running on
     *                        the server
     * @param  JCRUsername    the name of the user to use for authentication
     * @param  JCRPassword    the password of the user to use for authentication
     * @param  JCRWorkspaceName the name of the workspace to connect to
     * @param  JCRConnection the connection string
     */

    public JCRConnectionParam(String JCRRepository, String JCRUsername,
                              String JCRPassword, String JCRWorkspaceName, String JCRConnection) {
        // Initialize parent class with values not used by JCR.
        super("<not used>", JCRUsername, JCRPassword);

        // Initialize JCR respecific values.
        m_jcrRepos = JCRRepository;

        // set the password/username
        setJCRUsername(JCRUsername);
        // The credentials stay null here. getCredentials builds them on its first call from this
        // username and password.
        setJCRPassword(JCRPassword);

        // The configuration path sets the connection string to "", but this leaves it null when
        // none is given. equals treats null and "" as different.
        m_jcrWorkspaceName = JCRWorkspaceName;
        m_jcrConnectionString = JCRConnection;

    } // end JCRConnectionParam

    /**
     * Constructs an object capable of specifying connection
     * parameters for accessing a <code>JCR Server</code z>.
     * <p/>
     * Does NOT currently initialize value of this class's ancestor, since these
     * values are never user for in a JCR connection
     *
     * @param  JCRRepository  the name of the JCR repository running on
     *                        the server
     * @param  credentials    Credentials to be used for the connection.
     */
    public JCRConnectionParam(String JCRRepository, Credentials credentials) {
        this(JCRRepository, credentials, null, null);
    } // end JCRConnectionParam


    /**
     * Constructs an object capable of specifying connection
     * parameters for accessing a <code>JCR Server</code z>.
     * <p/>
     * Does NOT currently initialize value of this class's ancestor, since these
     * values are never user for in a JCR connection
     *
     * @param  JCRRepository  the name of the JCR repository running on
     *                        the server
     * @param  credentials    Credentials to be used for the connection.
     * @param  JCRWorkspaceName the name of this connection will connect to
     */
    public JCRConnectionParam(String JCRRepository,
                              Credentials credentials, String JCRWorkspaceName) {
        this(JCRRepository, credentials, JCRWorkspaceName, null);
    } // end JCRConnectionParam


    /**
     * Constructs an object capable of specifying connection
     * parameters for accessing a <code>JCR Server</code z>.
     * <p/>
     * Does NOT currently initialize value of this class's ancestor, since these
     * values are never user for in a JCR connection
     *
     * @param  JCRRepository  the name of the JCR repository running on
     *                        the server
     * @param  credentials    Credentials to be used for the connection.
     * @param  JCRWorkspaceName the name of this connection will connect to
     * @param  JCRConnection the connection string
     */

    public JCRConnectionParam(String JCRRepository,
                              Credentials credentials, String JCRWorkspaceName,
                              String JCRConnection)
    {
        // Initialize parent class with values not used by JCR.
        super("<not used>");

        // Initialize JCR specific values.
        m_jcrRepos = JCRRepository;
        // setCredentials calls credentials.getUserId(), so null credentials fail here with a
        // NullPointerException.
        setCredentials(credentials);
        m_jcrWorkspaceName = JCRWorkspaceName;
        m_jcrConnectionString = JCRConnection;

    } // end JCRConnectionParam

    public JCRConnectionParam(String JCRRepository, User user,
                              String JCRWorkspaceName, String JCRConnection) {
        // This goes through setCredentials, so the stored username comes from the credentials
        // rather than from getPrincipalDN as in setUser.
        this(JCRRepository, new WorkspaceCredentials(user), JCRWorkspaceName, JCRConnection);

    }


    // ---------------------------------------------------------------------
    /**
     * Sets this object's member values to default values contained in the
     * configuration file
     */
    protected void setDefaults() {
        // This path must match JCRConnector.getConfigurationKey. If the node is missing, the
        // method only logs at INFO and leaves every field at its initial value: null strings and a
        // 300 second timeout.
        Config config = Connect.getAppConfig().getChildByPath("Connector/JCRConnector");
        if (config == null) {
            String msg =
                    ResourceBundleUtils.getFormattedString(JCRConnectorBundleKeyConstants.FRAM_JCRCONNECTOR_BUNDLE_NAME,
                                                            JCRConnectorBundleKeyConstants.FRAM_UNABLE_TO_ACQUIRE_JCR_CONFIG_OBJECT_1,
                                                            new Object[]{config});
            // The message argument is config, which is always null in this branch.
            s_log.log(Level.INFO, msg);
        } else {
            // TODO: support for the user object???
            m_jcrRepos = config.getString("defaultrepository");
            m_jcrUsername = config.getString("defaultusername");
            m_jcrPassword = config.getString("defaultpassword");
            m_jcrWorkspaceName = config.getString("defaultworkspace");
            // The configuration path always uses an empty connection string, never null.
            m_jcrConnectionString = "";

            // A missing "defaulttimeout" entry falls back to 300 seconds.
            m_connectionTimeout = config.getInt("defaulttimeout", DEFAULT_CONNECTION_TIMEOUT);
        }
    } // end setDefaults

    /**
     * Sets the JCR repository to use
     *
     * @param JCRRepository the repository to which the connection should connect
     */
    public void setJCRRepository(String JCRRepository) {
        this.m_jcrRepos = JCRRepository;
    }

    /**
     * Returns the JCR repository in use
     *
     * @return the repository to which the connection should connect
     */
    public String getJCRRepository() {
        return this.m_jcrRepos;
    };

    /**
     * Returns the credentials to be used for this connection
     *
     * @return the credentials to be used for this connection.
     */
    public Credentials getCredentials() {
        // Credentials are built once and then cached. Later calls to setJCRUsername or
        // setJCRPassword do not rebuild them.
        if (m_jcrCredentials == null) {
            User curusr = null;
            //First look up the user
            try {
                UserManagementService userMet = WCMServiceManager.getService(UserManagementService.class);
                // If the username names a known user, WorkspaceCredentials for that user win over
                // the password. Lookup exceptions are swallowed and lead to SimpleCredentials
                // instead.
                curusr = userMet.getUser(m_jcrUsername);
            } catch (UserManagementRepositoryException e) {
                //ignore error if here.
            } catch (MemberNotFoundException e) {
            }
            if (curusr == null) {
                // SimpleCredentials needs a char array, so a null password becomes an empty array.
                char[] password = s_emptyPassword;
                if (m_jcrPassword != null)
                    password = m_jcrPassword.toCharArray();
                m_jcrCredentials = new SimpleCredentials(m_jcrUsername, password);
            } else {
                // setUser replaces m_jcrUsername with the principal DN and clears the password.
                // After the first call, getJCRUsername can therefore return a different string
                // than the one that was set.
                setUser(curusr);
            }
        }
        return m_jcrCredentials;
    }

    /**
     * Sets the credentials to be used for this connection.
     *
     * @param credentials    Credentials to be used for the connection.
     */
    public void setCredentials(Credentials credentials) {
        // The password is cleared, so toString shows null for it and equals no longer compares any
        // earlier password.
        m_jcrCredentials = credentials;
        m_jcrUsername =  credentials.getUserId();
        m_jcrPassword = null;
    }

    /**
     * This stores WorkspaceCredentials, takes the username from getPrincipalDN, and clears the
     * password.
     */
    public void setUser(User curusr) {
        m_jcrCredentials = new WorkspaceCredentials(curusr);
        UserManagementService userMet = WCMServiceManager.getService(UserManagementService.class);
        m_jcrUsername = userMet.getPrincipalDN(curusr);
        m_jcrPassword = null;
    }

    /**
     * Sets the user name of the user to use for authentication
     *
     * @param JCRUsername the user name
     */
    public void setJCRUsername(String JCRUsername) {
        // The credentials are left untouched. If they were already built, they keep the earlier
        // identity.
        this.m_jcrUsername = JCRUsername;
    }

    /**
     * Returns the user name of the user to use for authentication
     *
     * @return the user name
     */
    public String getJCRUsername() {
        return m_jcrUsername;
    } // end getJCRUsername


    /**
     * Sets the password of the user to use for authentication
     *
     * @param JCRPassword the password
     */
    public void setJCRPassword(String JCRPassword) {
        // The credentials are left untouched. A password set after getCredentials has run has no
        // effect on them.
        this.m_jcrPassword = JCRPassword;
    }

    /**
     * Returns the password of the user to use for authentication
     *
     * @return the password
     */
    public String getJCRPassword() {
        return m_jcrPassword;
    } // end getJCRPassword


    /**
     * Returns the name of the workspace that this connection will
     * connect to
     *
     * @return the workspace name
     */
    public String getJCRWorkspaceName() {
        return m_jcrWorkspaceName;
    } // end getJCRWorkspaceName

    /**
     * Sets the name of the workspace that this connection will
     * connect to
     */
    public void setJCRWorkspaceName(String workspaceName) {
        m_jcrWorkspaceName = workspaceName;
    }

    /**
     * Sets the connectionstring that this connection is using
     */
    public void setJCRConnectionString(String JCRConnection) {
        this.m_jcrConnectionString = JCRConnection;
    }

    /**
     * Gets the connectionstring that this connection is using
     *
     * @return String connectionstring
     */
    public String getJCRConnectionString() {

        return this.m_jcrConnectionString;

    } // end getJCRConnectionString

    /**
     * Gets the connection timeout value in seconds
     */
    public int getJCRConnectionTimeout() {
        return m_connectionTimeout;
    }

    /**
     * Sets connection timeout value in seconds
     */
    public void setJCRConnectionTimeout(int timeout) {
        // No range check is made; the value is stored exactly as given.
        m_connectionTimeout = timeout;
    }

    public void setUseSystemCredentials(boolean value) {
        m_useSystemCredentials = value;
    }

    public boolean useSystemCredentials() {
        return m_useSystemCredentials;
    }

    /**
     * Compares two instances of this object for equality
     *
     * @return <code>true</code> if both objects are equivalent;
     *         <code>false</code> otherwise
     */
    public boolean equals(Object obj) {
        // This compares the repository, credentials, username, password, workspace and connection
        // string. Each check runs only while the earlier ones matched. The timeout and the system
        // credentials flag are ignored.
        boolean result = false;
        if (obj instanceof JCRConnectionParam) {
            JCRConnectionParam params = (JCRConnectionParam) obj;
            result = isEqual(m_jcrRepos, params.m_jcrRepos);
            if (result)
                result = isEqual(m_jcrCredentials, params.m_jcrCredentials);
            if (result)
                result = isEqual(m_jcrUsername, params.m_jcrUsername);
            if (result)
                result = isEqual(m_jcrPassword, params.m_jcrPassword);
            if (result)
                result = isEqual(m_jcrWorkspaceName, params.m_jcrWorkspaceName);
            if (result)
                result = isEqual(m_jcrConnectionString, params.m_jcrConnectionString);
        } // end if

        return result;
    } // end equals


    /**
     * Returns a hash code built from the same fields that equals compares
     *
     * @return the hash code of this object
     */
    public int hashCode() {
        int result = 17;
        result = 31 * result + hashOf(m_jcrRepos);
        result = 31 * result + hashOf(m_jcrCredentials);
        result = 31 * result + hashOf(m_jcrUsername);
        result = 31 * result + hashOf(m_jcrPassword);
        result = 31 * result + hashOf(m_jcrWorkspaceName);
        result = 31 * result + hashOf(m_jcrConnectionString);
        return result;
    } // end hashCode


    /**
     * Helper method returning the hash code of an object, or 0 for null
     */
    private static int hashOf(Object o) {
        return (o == null) ? 0 : o.hashCode();
    } // end hashOf


    /**
     * Helper method for comparing two objects for equivalancy
     */
    private boolean isEqual(Object o1, Object o2) {
        boolean result = false;

        // Null-safe comparison: two nulls count as equal, and exactly one null counts as unequal.
        if ((o1 != null) && (o2 != null) && o1.equals(o2))
            result = true;
        else if ((o1 == null) && (o2 == null))
            result = true;
        return result;
    } // end isEqual


    /**
     * Returns a string representation of the JCRConnectionParam
     * suitable for use in displays or logs.
     *
     * @return the String equivalent of this object
     */
    public String toString() {
        StringBuilder result = new StringBuilder(200);

        result.append("{");
        result.append(m_jcrRepos);
        result.append("; user/pwd=");
        result.append(m_jcrUsername);
        result.append(":");
        // never expose the password itself
        result.append(m_jcrPassword == null ? null : "****");
        result.append("; workspaceName=");
        result.append(m_jcrWorkspaceName);
        result.append("; connectionString=");
        result.append(m_jcrConnectionString);
        result.append("; timeout=");
        // getTimeout comes from the base class, not from m_connectionTimeout.
        result.append(getTimeout());

        return result.toString();
    } // end toString

} // end class JCRConnectionParam
