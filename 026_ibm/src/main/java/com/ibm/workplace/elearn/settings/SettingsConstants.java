/*
 * Shared constants for the settings package. They cover the message bundle path, property names
 * for the settings home and remote file, the local file name, XML node and attribute names for the
 * settings file and its component elements, component names, and message identifiers.
 * SETTING_CLASS is resolved when the interface initializes. If ClassLookup.settingClass is still
 * null, the model class is loaded by name and cached there. A missing class therefore surfaces as
 * NoClassDefFoundError at that point, and anything touching SETTING_CLASS fails with it.
 */
package com.ibm.workplace.elearn.settings;

/**
 * Local constants used globally across the settings package.
 */
public interface SettingsConstants {

	// Message resource bundle path
	public static final String LOG_MSG_BUNDLE = "com.ibm.workplace.elearn.settings.SettingsResources";

	// Settings home property
	public final static String APP_HOME = "settings.home";

	// Remote settings file property
	public final static String CONF_REMOTE = "settings.conf.remote";
	// Local settings file name
	public final static String CONF_FILE = "settings.xml";

	// Setting class definition
	public static final Class SETTING_CLASS = (ClassLookup.settingClass == null) ? ClassLookup.settingClass = ClassLookup.loadClass("com.ibm.workplace.elearn.model.Setting"):ClassLookup.settingClass;
	// Settings table Update counter column
	public final static String COL_UPDATE = "update_index";

	// Settings root node
	public final static String CONF_ROOT = "settings";
	// Component special property to indicate to initialize with db overrides
	public final static String COMP_FLAG_DBINIT = "dbInit";
	// Components-specific root node
	public final static String COMP_ATTR = "component";
	/**
	 * Attribute name paired with COMP_FLAG_SKIP as its value.
	 */
	public final static String COMP_FLAG_ATTR = "flag";
	public final static String COMP_FLAG_SKIP = "processed";

	// Components
	public final static String COMP_NAME_ATTR = "name";
	/**
	 * Component name strings, listed under the name attribute key above. Each value is distinct,
	 * so they can serve as keys without collision.
	 */
	public final static String COMP_LOG = "log";
	public final static String COMP_CM = "connectionmanager";
	/**
	 * Same persistence-manager component whose settings PMSettings in this package reads.
	 */
	public final static String COMP_PM = "persistencemanager";
	public final static String COMP_LDAP = "ldap";
	public final static String COMP_WS = "webservice";
	public final static String COMP_MAIL = "mail";
	// ServiceLocator
	public final static String COMP_SVC = "servicelocator";

	// Messages
	public final static String INIT_SUCCESS = "LS-SET1001";
	/**
	 * Message identifiers run from INIT_SUCCESS in steps of one. A new message should take the
	 * next unused suffix so that no two constants share an identifier.
	 */
	public final static String INIT_FAIL = "LS-SET1002";
	public final static String NO_CONF_MSG = "LS-SET1003";
	public final static String SET_FILE_NOT_FOUND = "LS-SET1004";
	public final static String UNKNOWN_ROOT = "LS-SET1005";
	public final static String MISSING_CRIT_COMP = "LS-SET1006";
	public final static String COMP_INIT_SUCCESS = "LS-SET1007";
	public final static String DB_OVERRIDE_MAPEX = "LS-SET1008";
	public final static String DB_OVERRIDE_SQLEX = "LS-SET1009";
	public final static String COMP_UPDATE_SUCCESS = "LS-SET1010";
	public final static String SET_FILE_PATH = "LS-SET1011";
	public final static String UPDATE_ERROR = "LS-SET1012";
	public final static String ELEMENT_NOT_FOUND = "LS-SET1013";
	public final static String POLLING_EX = "LS-SET1014";
	public final static String POLLING_SQLEX = "LS-SET1015";
	public final static String POLLING_REJECT = "LS-SET1016";
	public final static String MULTIPLE_OVERRIDES = "LS-SET1017";
	/**
	 * Identifiers from here on keep the same prefix and keep counting upward, with no gaps.
	 */
	public final static String UNAVAILABLE = "LS-SET1018";
	public final static String TASK_DELIVERED = "LS-SET1019";
	public final static String TASK_OVERLAP = "LS-SET1020";
	public final static String STARTUP_BANNER = "LS-SET1021";
	public final static String NO_OVERRIDES = "LS-SET1022";
	public final static String STARTUP_COMPLETE = "LS-SET1023";
	public final static String XML_ERROR = "LS-SET1024";
	public final static String SHUTDOWN_BEGINS = "LS-SET1025";
	public final static String SHUTDOWN_COMPLETE = "LS-SET1026";
	public final static String TASK_OVERLAP_ABORT = "LS-SET1027";
	/**
	 * Last identifier in the series; the next addition would follow its suffix.
	 */
	public final static String TASK_UNRESPONSIVE = "LS-SET1028";
}
