package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.utils.Config;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Connection parameters used for making a connection to a FED server.
 * 
 * 
 */
public class FEDConnectionParam extends ConnectionParam {
	/* Loggers */
	public static final Logger s_log = WCMLogger.getLogger(FEDConnectionParam.class, FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME);

	/* Config keys */
	static final String DEFAULT_FED_SERVER = "DefaultFEDserver";
	static final String DEFAULT_FED_USERNAME = "DefaultFEDuserName";
	static final String DEFAULT_FED_PASSWORD = "DefaultFEDpassword";
	static final String DEFAULT_FED_CONNECTIONSTRING = "DefaultFEDconnectionString";
	/**
	 * Applied by setDefaults only when the config node exists. It matches the initializer of
	 * m_connectionTimeout, so every constructor ends at 300 unless given an explicit timeout.
	 */
	static final int DEFAULT_CONNECTION_TIMEOUT = 300;
	/** FED server */
	private String m_fedServer;

	/** username of user to login as */
	private String m_fedUsername;

	/** password of user to login as */
	private String m_fedPassword;

	/**
	 * connect string used when connecting to FED
	 */
	private String m_fedConnectionString;

	/**
	 * User credential object saved for use in placing calls to FED. Will be <code>null</code> if storing username and password for use in connecting.
	 */
	private Object m_fedCredentialObject;

	/** flag to indicate if we have got a single signon credential */
	private boolean m_isSingleSignOn;

	/** a timeout value for the connection to FED */
	private int m_connectionTimeout = 300;

	//**************************************************
	//** PUBLIC METHODS **
	//**************************************************

	/**
	 * Default Constructor
	 */
	public FEDConnectionParam() {
		// This is the only constructor that reads configuration. The others take every value from
		// their arguments.
		super("<not used>");
		setDefaults();
	}

	/**
	 * Create new FEDConnection Parameter class
	 * 
	 * @param fedServer
	 * @param fedUsername
	 * @param fedPassword
	 */
	public FEDConnectionParam(String fedServer, String fedUsername, String fedPassword) {
		super("<not used>");
		// The connection string stays null and the timeout keeps its initializer value of 300.
		m_fedServer = fedServer;
		m_fedUsername = fedUsername;
		m_fedPassword = fedPassword;
		m_isSingleSignOn = false;
	}

	/**
	 * Create new FEDConnection Parameter class
	 * 
	 * @param fedServer
	 * @param fedUsername
	 * @param fedPassword
	 * @param fedConnectionString
	 */
	public FEDConnectionParam(String fedServer, String fedUsername, String fedPassword, String fedConnectionString) {
		super("<not used>");
		m_fedServer = fedServer;
		m_fedUsername = fedUsername;
		m_fedPassword = fedPassword;
		m_fedConnectionString = fedConnectionString;
		m_isSingleSignOn = false;
	}

	/**
	 * Create new FEDConnection Parameter class
	 * 
	 * @param fedServer
	 * @param fedUsername
	 * @param fedPassword
	 * @param fedConnectionString
	 * @param connectionTimeout
	 */
	public FEDConnectionParam(String fedServer, String fedUsername, String fedPassword, String fedConnectionString, int connectionTimeout) {
		super("<not used>");
		m_fedServer = fedServer;
		m_fedUsername = fedUsername;
		m_fedPassword = fedPassword;
		m_fedConnectionString = fedConnectionString;
		m_connectionTimeout = connectionTimeout;
		m_isSingleSignOn = false;
	}

	//**************************************************
	//** PROTECTED METHODS **
	//**************************************************

	/**
	 * Inspects the underlying configuration object for values that are used to set various paramters.
	 * 
	 */
	protected void setDefaults() {
		// This path must stay the same as the one FEDConnector.getConfigurationKey returns.
		Config myConfig = Connect.getAppConfig().getChildByPath("Connector/FederatedConnector");
		// With no config node, server, user, password and connection string stay null and the
		// timeout stays 300. Only an INFO message is logged and nothing is thrown.
		if (myConfig == null) {
			s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_ACQUIRE_FED_CONFIG_OBJECT_1, new Object[] { myConfig }));
		}
		else {
			m_fedServer = myConfig.getString(DEFAULT_FED_SERVER);

			m_fedUsername = myConfig.getString(DEFAULT_FED_USERNAME);

			m_fedPassword = myConfig.getString(DEFAULT_FED_PASSWORD);

			m_fedConnectionString = myConfig.getString(DEFAULT_FED_CONNECTIONSTRING);
			m_connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
		}
		// Defaults always use username and password, never a credential object.
		m_isSingleSignOn = false;
	}

	/**
	 * Set the FED Server
	 * 
	 * @param v
	 */
	public void setFEDServer(String v) {
		m_fedServer = v;
	}

	/**
	 * return the FED server
	 * 
	 * @return FED server
	 */
	public String getFEDServer() {
		return m_fedServer;
	}

	/**
	 * set the FEDUsername
	 * 
	 * @param v
	 */
	public void setFEDUsername(String v) {
		m_fedUsername = v;
	}

	/**
	 * Return the FED username
	 * 
	 * @return The username
	 */
	public String getFEDUsername() {
		return m_fedUsername;
	}

	/**
	 * Set the FED password
	 * 
	 * @param v
	 */
	public void setFEDPassword(String v) {
		m_fedPassword = v;
	}

	/**
	 * Return the FED password
	 * 
	 * @return The Password
	 */
	public String getFEDPassword() {
		return m_fedPassword;
	}

	/*****************************************************************
	 * Set the user's credential and switch to single sign-on, so that the
	 * username and password are no longer compared in {@link #equals(Object)}.
	 * 
	 * @param v
	 *            User's credential.
	 */
	public void setFEDCredentialObject(Object v) {
		// Setting a credential, even null, turns single sign-on on. Nothing in this class turns it
		// off again.
		m_fedCredentialObject = v;
		m_isSingleSignOn = true;
	}

	/*****
	 * Return the User's credential object.
	 * 
	 * @see #setFEDCredentialObject(Object)
	 * @return User credential object or <code>null</code> if not using single-sign-on.
	 */
	public Object getFEDCredentialObject() {
		return m_fedCredentialObject;
	}

	/*****
	 * Is Single sign-on a parameter passed to server/fed?
	 * 
	 * @see #setFEDCredentialObject(Object)
	 * @return <code>true</code> if this is configured for single sign-on.
	 */
	public boolean isSingleSignOn() {
		return m_isSingleSignOn;
	}

	/**
	 * set the FED connection string
	 * 
	 * @param v
	 */
	public void setFEDConnectionString(String v) {
		m_fedConnectionString = v;
	}

	/**
	 * Return the connection string
	 * 
	 * @return
	 */
	public String getFEDConnectionString() {
		return m_fedConnectionString;
	}

	/**
	 * Set the connection timeout period for connecting to FED
	 */
	public void setFEDConnectionTimeout(int v) {
		m_connectionTimeout = v;
	}

	/**
	 * get the connection timeout period for connecting to FED
	 */
	public int getFEDConnectionTimeout() {
		return m_connectionTimeout;
	}

	/**
	 * Server, connection string and timeout must match in every case. The credential objects are
	 * then compared under single sign-on, otherwise username and password. Only this object's
	 * single sign-on flag picks the branch; the other object's flag is never read.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if ((obj instanceof FEDConnectionParam) == false)
			return false;

		FEDConnectionParam param = (FEDConnectionParam) obj;

		//must have same server
		if (!isEqual(m_fedServer, param.m_fedServer))
			return false;

		if (m_isSingleSignOn) {
			//Then credentials need to be the same
			if (!isEqual(m_fedCredentialObject, param.m_fedCredentialObject))
				return false;
		}
		else {
			//must have same username/password
			if (!isEqual(m_fedUsername, param.m_fedUsername))
				return false;
			if (!isEqual(m_fedPassword, param.m_fedPassword))
				return false;
		}

		//must have same connection string/timeout
		if (!isEqual(m_fedConnectionString, param.m_fedConnectionString))
			return false;

		// This goes through the getter, so an override of getFEDConnectionTimeout takes part in
		// the comparison.
		if (param.getFEDConnectionTimeout() != getFEDConnectionTimeout())
			return false;

		return true;
	}

	/**
	 * Utility function to return true if objects are the same.
	 * 
	 * @param obj1
	 * @param obj2
	 */
	private boolean isEqual(Object obj1, Object obj2) {
		// Two nulls are equal and one null against a non-null is unequal. Otherwise the first
		// object's equals decides.
		if (obj1 == null && obj2 != null)
			return false;
		if (obj1 != null && obj2 == null)
			return false;
		if (obj1 == null && obj2 == null)
			return true;

		if (obj1.equals(obj2) == false)
			return false;

		return true;
	}

	/**
	 * Method to return a string representation of this class.
	 * 
	 * @return String representation of this class
	 */
	public String toString() {

		StringBuilder strBuf = new StringBuilder(200);
		strBuf.append("{");

		strBuf.append(m_fedServer);
		strBuf.append("; user/pwd=");
		strBuf.append(m_fedUsername);
		strBuf.append(":");
		strBuf.append(m_fedPassword == null ? "null" : "****");
		strBuf.append("; connectionString=");
		strBuf.append(m_fedConnectionString);
		strBuf.append("; timeout=");
		strBuf.append(getTimeout());

		return strBuf.toString();

	}

}
