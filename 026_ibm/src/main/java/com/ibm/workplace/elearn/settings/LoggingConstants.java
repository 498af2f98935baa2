package com.ibm.workplace.elearn.settings;

/**
 * Logging constants class contain all of the logging properties used by the logging manager.
 */
public interface LoggingConstants {

	// the path of the default resources for the log manager
	public final static String LOGMANAGER_RESOURCES = "com.ibm.workplace.elearn.logging.LoggingManagerResources";

	// - Log Container keys

	// logging configuration file path settings
	public final static String FILEPATH = "log_file_path";
	/**
	 * Key for a file-name prefix setting, kept apart from FILEPATH, which holds the directory
	 * path.
	 */
	public final static String ROOT_FILE_PREPEND = "root_file_prepend";

	// application logger container fields
	public final static String APP_FILE = "app_file";
	/**
	 * The app, trc, db, email and tracking groups share one suffix set, so each key is a logger
	 * prefix plus a suffix, e.g. app_ + max_size gives app_max_size. A new suffix has to be added
	 * to every group that should support it.
	 */
	public final static String APP_LAYOUT_DATE = "app_layout_date";
	public final static String APP_LAYOUT_LEVEL = "app_layout_level";
	public final static String APP_LAYOUT_NAME = "app_layout_name";
	public final static String APP_LAYOUT_THREAD = "app_layout_thread";
	public final static String APP_LEVEL = "app_level";
	public final static String APP_TO_CONSOLE = "app_to_console";
	public final static String APP_MAX_SIZE = "app_max_size";
	public final static String APP_CONCATENATE = "app_concatenate";
	public final static String APP_NAME_TRUNC = "app_name_trunc";
	public final static String APP_CONSOLE_ONLY = "app_console_only";

	// trace logger container fields
	public final static String TRC_ENABLE = "trc_enable";
	/**
	 * The trace group has no layout_level or level key; it has an enable key instead.
	 */
	public final static String TRC_FILE = "trc_file";
	public final static String TRC_LAYOUT_DATE = "trc_layout_date";
	public final static String TRC_LAYOUT_NAME = "trc_layout_name";
	public final static String TRC_LAYOUT_THREAD = "trc_layout_thread";
	public final static String TRC_TO_CONSOLE = "trc_to_console";
	public final static String TRC_MAX_SIZE = "trc_max_size";
	public final static String TRC_CONCATENATE = "trc_concatenate";
	public final static String TRC_NAME_TRUNC = "trc_name_trunc";
	public final static String TRC_CONSOLE_ONLY = "trc_console_only";

	// database logger container fields
	public final static String DB_FILE = "db_file";
	public final static String DB_LAYOUT_DATE = "db_layout_date";
	public final static String DB_LAYOUT_LEVEL = "db_layout_level";
	public final static String DB_LAYOUT_NAME = "db_layout_name";
	public final static String DB_LAYOUT_THREAD = "db_layout_thread";
	public final static String DB_LEVEL = "db_level";
	public final static String DB_TO_CONSOLE = "db_to_console";
	public final static String DB_MAX_SIZE = "db_max_size";
	public final static String DB_CONCATENATE = "db_concatenate";
	public final static String DB_NAME_TRUNC = "db_name_trunc";
	public final static String DB_CONSOLE_ONLY = "db_console_only";

	// email logger container fields
	public final static String EMAIL_FILE = "email_file";
	public final static String EMAIL_LAYOUT_DATE = "email_layout_date";
	public final static String EMAIL_LAYOUT_LEVEL = "email_layout_level";
	public final static String EMAIL_LAYOUT_NAME = "email_layout_name";
	public final static String EMAIL_LAYOUT_THREAD = "email_layout_thread";
	public final static String EMAIL_LEVEL = "email_level";
	public final static String EMAIL_TO_CONSOLE = "email_to_console";
	public final static String EMAIL_MAX_SIZE = "email_max_size";
	public final static String EMAIL_CONCATENATE = "email_concatenate";
	public final static String EMAIL_NAME_TRUNC = "email_name_trunc";
	public final static String EMAIL_CONSOLE_ONLY = "email_console_only";

	// tracking logger container fields
	public final static String TRACKING_FILE = "tracking_file";
	public final static String TRACKING_LAYOUT_DATE = "tracking_layout_date";
	public final static String TRACKING_LAYOUT_LEVEL = "tracking_layout_level";
	public final static String TRACKING_LAYOUT_NAME = "tracking_layout_name";
	public final static String TRACKING_LAYOUT_THREAD = "tracking_layout_thread";
	public final static String TRACKING_LEVEL = "tracking_level";
	public final static String TRACKING_TO_CONSOLE = "tracking_to_console";
	public final static String TRACKING_MAX_SIZE = "tracking_max_size";
	public final static String TRACKING_CONCATENATE = "tracking_concatenate";
	public final static String TRACKING_NAME_TRUNC = "tracking_name_trunc";
	public final static String TRACKING_CONSOLE_ONLY = "tracking_console_only";

	// syslog logger container fields
	public final static String JRAS_ENABLE = "jras_enable";
	/**
	 * The syslog host sits in the same group as jras_enable.
	 */
	public final static String SYSLOG_HOST = "syslog_host";

	// container encoding field
	public final static String CHARSET_ENCODING = "charset_encoding";

	// - default values for standard container fields

	// default charset encoding
	public final static String DEFAULT_CHARSET_ENCODING = "ISO-8859-1";

	// if enable setting is [yes]
	public final static String ENABLE_YES = "yes";
	// if enable setting is [no]
	public final static String ENABLE_NO = "no";

	// the default maximum size of a log file before it is rolled over;
	// can be modified by changing the max size
	// of the respective logger in the logging configuration file
	public final static String DEFAULT_MAX_SIZE = "4000000";
	
	/**
	 * Keep this equal to DEFAULT_MAX_SIZE; one is the string default for the configuration, the
	 * other the numeric form of the same value.
	 */
	public final static long DEFAULT_MAX_SIZE_LONG = 4000000;
	// the default number of rollover files a logger keeps
	public final static int DEFAULT_NUMBER_ROLLOVER_FILES = 30000;


	// truncate fields for all loggers
	public final static String DEFAULT_NAME_TRUNC_APP = "10";
	/**
	 * Only app, db, email and trc defaults are defined; there is no tracking default here.
	 */
	public final static String DEFAULT_NAME_TRUNC_DB = "10";
	public final static String DEFAULT_NAME_TRUNC_EMAIL = "10";
	public final static String DEFAULT_NAME_TRUNC_TRC = "10";

	// logging levels constants
	public final static String LEVEL_DEBUG = "debug";
	/**
	 * Level names are the lower-case strings written in the logging configuration file.
	 */
	public final static String LEVEL_WARN = "warn";
	public final static String LEVEL_ERROR = "error";
	public final static String LEVEL_FATAL = "fatal";
	public final static String LEVEL_INFO = "info";
	public final static String LEVEL_SYSTEM = "system";

	// layout field names, entries in logging conf file
	// must include one of these, such as date, level, and
	// logger name
	public final static String LAYOUT_DATE = "date";
	/**
	 * Layout tokens are joined with no separator, so DEFAULT_LAYOUT is the plain concatenation of
	 * three of them. Changing one of these strings changes the meaning of every stored layout that
	 * contains it.
	 */
	public final static String LAYOUT_LEVEL = "level";
	public final static String LAYOUT_NAME = "name";
	public final static String LAYOUT_THREAD = "thread";
	public final static String LAYOUT_NDC = "ndc";
	public final static String LAYOUT_LINE = "line";

	// layout field settings (e.g. datelevelname)
	public final static String DEFAULT_LAYOUT = LAYOUT_DATE + LAYOUT_LEVEL + LAYOUT_NAME; // default
																											// layout
																											// for
																											// regular
																											// logs

	// number of streams that will be used in the application.
	// initial number is the starting number of streams (100), but more can be allocated as needed
	// (at the cost
	// of performance);
	public final static int INITIAL_NUMBER_OF_WRITERS = 100;
	/**
	 * This is a limit per director, separate from the INITIAL_NUMBER_OF_WRITERS pool size above.
	 */
	public final static int MAX_NUMBER_OF_WRITERS_PER_DIRECTOR = 3;

	// - constants pertaining to the default loggers
	public final static String APPLICATION_LOGGER_ROOT_NAME = "Application";
	/**
	 * These root names differ from the key prefixes (app, db, trc, email, tracking), so neither
	 * can be derived from the other.
	 */
	public final static String DATABASE_LOGGER_ROOT_NAME = "Database";
	public final static String TRACE_LOGGER_ROOT_NAME = "Trace";
	public final static String EMAIL_LOGGER_ROOT_NAME = "Email";
	public final static String TRACKING_LOGGER_ROOT_NAME = "Tracking";
	/**
	 * Same text as LEVEL_INFO; keep the two equal.
	 */
	public final static String TRACE_LOGGER_DEFAULT_LEVEL_NAME = "info";

	// - messages for the logging manager to log to the global logging container once it has
	// successfully opened logs
	public final static String LOGMANAGER_LOG_CREATION_MESSAGE = "Successfully created and writing to log file ";
	/**
	 * The pieces are joined in numbered order around the file, layout, size and console values.
	 * Their leading and trailing spaces are the only separators, e.g. "...log file app.log with
	 * layout datelevelname and maximum size 4000000 and toConsole = false".
	 */
	public final static String LOGMANAGER_LOG_CREATION_MESSAGE1 = " with layout ";
	public final static String LOGMANAGER_LOG_CREATION_MESSAGE2 = " and maximum size ";
	public final static String LOGMANAGER_LOG_CREATION_MESSAGE3 = " and toConsole = ";

}
