/*
 * Builds URLs that address the FederatedProxy resource module by filling an eleven-slot argument
 * array into one shared MessageFormat pattern. A static initializer reads the URL prefix, context
 * path and servlet path from config; if any of them is null, it throws MissingResourceException
 * and the class fails to load. It then builds a pattern of the form
 * "{0}/?MOD=FederatedProxy&TYPE={1}&ID={2}…&PREVIEW={10}". Each instance starts from a copy of the
 * default arguments, in which every slot except the URL is "NONE". Callers set the slots they
 * need, then call generateURL, and any slot left unset appears in the URL as NONE.
 */
package com.selmevio.pluto.resource;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.Pluto;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FEDProxyURLGenerator {
	private static Logger s_log = WCMLogger.getLogger(FEDProxyURLGenerator.class);

	/**
	 * The pattern is shared by all instances, and MessageFormat is not thread-safe, so generateURL
	 * formats while holding a lock on it.
	 */
	private static MessageFormat s_fedContentURLFormatter = null;

	private static String s_fullPrefixURL;
	/**
	 * Fallback for getContextURL, fixed at class load from the config values and the principal
	 * current at that moment.
	 */
	private static String s_contextURL;

	/**
	 * These indices must match both the placeholder numbers in the pattern and the slot order of
	 * s_defaultFormatterArgs.
	 */
	private static final int FORMATTER_ARG_URL        = 0;
	private static final int FORMATTER_ARG_TYPE       = 1;
	private static final int FORMATTER_ARG_ID         = 2;
	private static final int FORMATTER_ARG_KEY        = 3;
	private static final int FORMATTER_ARG_VERSION    = 4;
	private static final int FORMATTER_ARG_PID        = 5;
	private static final int FORMATTER_ARG_USERNAME   = 6;
	private static final int FORMATTER_ARG_PASSWORD   = 7;
	private static final int FORMATTER_ARG_DISPLAY_NAME        = 8;
	private static final int FORMATTER_ARG_IS_LOCKED  = 9;
	private static final int FORMATTER_ARG_PREVIEW    = 10;

	static {
		// Get the base server URL.
		s_fullPrefixURL = WCMConfig.getString( "wcm.secure.servlet.url.prefix", null );

		if (s_fullPrefixURL == null) 	{
			String infMsg =	ResourceBundleUtils.getString(FEDResourceBundleKeyConstants.BUNDLE_NAME,
					FEDResourceBundleKeyConstants.SERV_CMPNT_NO_PID);

			if (s_log.isLoggable(Level.SEVERE)) {
				s_log.severe(infMsg);
			}

			throw new MissingResourceException(infMsg, Pluto.class.getName(),
					"wcm.servlet.url.prefix");
		}

		// Get the full servlet path
		String servletContextPath = WCMConfig.getString("wcm.context.path", null);
		String servletPath = null;

		//If anonymous user, use wcm.servlet.path. Else, use connect.secureservletpath
		UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
		// An anonymous principal selects wcm.servlet.path; any other principal selects
		// connect.secureservletpath.
		servletPath = userManagementService.isAnonymousUser(userManagementService.getCurrentPrincipalInfo()) ?
				WCMConfig.getString("wcm.servlet.path", null) :
					WCMConfig.getString("connect.secureservletpath", null);

				if (servletContextPath == null) {
					String infMsg =
						ResourceBundleUtils.getString(
								FEDResourceBundleKeyConstants.BUNDLE_NAME,
								FEDResourceBundleKeyConstants.SERV_CMPNT_NO_PID);

					if (s_log.isLoggable(Level.SEVERE)) {
						s_log.severe(infMsg);
					}

					throw new MissingResourceException(infMsg,
							Pluto.class.getName(),
							"wcm.context.path");
				}

				if (servletPath == null) {
					String infMsg =
						ResourceBundleUtils.getString(
								FEDResourceBundleKeyConstants.BUNDLE_NAME,
								FEDResourceBundleKeyConstants.SERV_CMPNT_NO_PID);

					if (s_log.isLoggable(Level.SEVERE)) {
						s_log.severe(infMsg);
					}

					throw new MissingResourceException(infMsg,
							Pluto.class.getName(),
							"wcm.servlet.path");
				}

				// Plain concatenation with no separator added: for example, "/ctx" and "/path"
				// give "/ctx/path".
				s_contextURL = servletContextPath + servletPath;

				// Every parameter name in the pattern comes from FEDResourceServerModule, so the
				// generator and the module that parses the request stay in step.
				s_fedContentURLFormatter = new MessageFormat(
						new StringBuffer()
						.append("{").append(FORMATTER_ARG_URL).append("}")  // arg0: URL prefix
						.append("/?")
						.append("MOD")
						.append("=")
						.append(FEDResourceServerModule.MODULE_NAME)

						.append("&").append(FEDResourceServerModule.URL_PARAMETER_TYPE)
						.append("=").append("{").append(FORMATTER_ARG_TYPE).append("}")

						.append("&").append(FEDResourceServerModule.URL_PARAMETER_ID)
						.append("=").append("{").append(FORMATTER_ARG_ID).append("}")

						.append("&").append(FEDResourceServerModule.URL_PARAMETER_KEY)
						.append("=").append("{").append(FORMATTER_ARG_KEY).append("}")

						.append("&").append(FEDResourceServerModule.URL_PARAMETER_VERSION)
						.append("=").append("{").append(FORMATTER_ARG_VERSION).append("}")

						.append("&").append(FEDResourceServerModule.URL_PARAMETER_PID)
						.append("=").append("{").append(FORMATTER_ARG_PID).append("}")

						.append("&").append(FEDResourceServerModule.URL_PARAMETER_USERNAME)
						.append("=").append("{").append(FORMATTER_ARG_USERNAME).append("}")
						
						.append("&").append(FEDResourceServerModule.URL_PARAMETER_PASSWORD)
						.append("=").append("{").append(FORMATTER_ARG_PASSWORD).append("}")
						
						.append("&").append(FEDResourceServerModule.URL_PARAMETER_DISPLAYNAME)
						.append("=").append("{").append(FORMATTER_ARG_DISPLAY_NAME).append("}")
						
						.append("&").append(FEDResourceServerModule.URL_PARAMETER_IS_LOCKED)
						.append("=").append("{").append(FORMATTER_ARG_IS_LOCKED).append("}")
						
						.append("&").append(FEDResourceServerModule.URL_PARAMETER_PREVIEW)
						.append("=").append("{").append(FORMATTER_ARG_PREVIEW).append("}")

						.toString());
	}

	/**
	 * Each instance gets its own copy, so the setters never change the shared defaults or other
	 * instances.
	 */
	private   Object[] m_formatterArgs   = s_defaultFormatterArgs.clone();

	public void setURLPrefix( final String protocol, final String serverAddress, final String port) {
		m_formatterArgs[FORMATTER_ARG_URL] = new StringBuffer().append(protocol).append("://").append(serverAddress)
		.append(":").append(port).append(getContextURL()).toString();
	}

	public void setURLRelative(){
		// A relative URL starts at the context path, with no scheme or host.
		m_formatterArgs[FORMATTER_ARG_URL] = getContextURL();
	}

	//If anonymous user, use wcm.servlet.path. Else, use connect.secureservletpath
	private static String getContextURL() {
		UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
		String servletPath = userManagementService.isAnonymousUser(userManagementService.getCurrentPrincipalInfo()) ?
				WCMConfig.getString("wcm.servlet.path", null) :
					WCMConfig.getString("connect.secureservletpath", null);
		String servletContextPath = WCMConfig.getString("wcm.context.path", null);
		if (servletPath == null || servletContextPath == null) {
			return s_contextURL;
		}
		return servletContextPath + servletPath;
	}

	public void setPreview(){
		// Once set, the only way to get preview back to "NONE" is a new instance.
		m_formatterArgs[FORMATTER_ARG_PREVIEW] = "true";
	}

	public void setContentInfo(ContentInformation contentInfo) {
	}
	
	/**
	 * Only the key is URL-encoded here, with the single-argument URLEncoder.encode, which uses the
	 * platform default charset. Every other slot goes into the URL exactly as passed.
	 */
	public void setComponentInfo(Identity pid, String key) {
		m_formatterArgs[FORMATTER_ARG_ID] = pid.getID();
		m_formatterArgs[FORMATTER_ARG_KEY] = URLEncoder.encode(key);
	}
	
	/**
	 * Sets the type slot, then the ID and key slots, in a single call.
	 */
	public void setComponentInfo(String type, Identity pid, String key) {
		setType(type);
		setComponentInfo(pid, key);
	}
	
	public void setType(String type) {
		m_formatterArgs[FORMATTER_ARG_TYPE] = type; 
	}

	/**
	 * The instance's own array is formatted directly. Under MessageFormat, a null slot is written
	 * as the text "null".
	 */
	public String generateURL() {
		Object[] args = m_formatterArgs;

		String urlNoAuth = null;
		synchronized (s_fedContentURLFormatter) {
			urlNoAuth = s_fedContentURLFormatter.format(args);
		}

		return urlNoAuth;
	}

	public void setDisplayName(String displayName) {
		m_formatterArgs[FORMATTER_ARG_DISPLAY_NAME] = displayName;
	}

	public void setPID(String pid) {
		m_formatterArgs[FORMATTER_ARG_PID] = pid;
	}

	public void setLocked(String isLocked) {
		m_formatterArgs[FORMATTER_ARG_IS_LOCKED] = isLocked;
	}

	public void setVersion(String version) {
		m_formatterArgs[FORMATTER_ARG_VERSION] = version;
	}
	
	public void setUserName(String userName) {
		m_formatterArgs[FORMATTER_ARG_USERNAME] = userName;
	}
	
	public void setPassword(String password) {
		m_formatterArgs[FORMATTER_ARG_PASSWORD] = password;
	}

	/**
	 * This field must stay below the static block. Static initializers run in text order, so slot
	 * 0 must read s_fullPrefixURL only after the block has assigned it.
	 */
	private static final Object[] s_defaultFormatterArgs = {
		/* URL Prefix         */ s_fullPrefixURL, 
		/* Type               */ FEDResourceServerModule.URL_NONE_VALUE,
		/* ID                 */ FEDResourceServerModule.URL_NONE_VALUE,
		/* Key                */ FEDResourceServerModule.URL_NONE_VALUE,
		/* Version            */ FEDResourceServerModule.URL_NONE_VALUE,
		/* PID                */ FEDResourceServerModule.URL_NONE_VALUE,
		/* Username           */ FEDResourceServerModule.URL_NONE_VALUE,
		/* Password           */ FEDResourceServerModule.URL_NONE_VALUE,
		/* Display Name       */ FEDResourceServerModule.URL_NONE_VALUE,
		/* Locked Status      */ FEDResourceServerModule.URL_NONE_VALUE,
		/* Preview Mode       */ FEDResourceServerModule.URL_NONE_VALUE
	};
}
