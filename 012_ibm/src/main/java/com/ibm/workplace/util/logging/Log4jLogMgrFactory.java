package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.global.GlobalResources;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.LoggerFactory;
import org.apache.log4j.spi.LoggerRepository;

/**
 * This class implements the LogMgrFactory interface based
 * on the log4j package.
 */
public class Log4jLogMgrFactory extends LogMgrFactoryBase {

    private static final String LOGGING_PREFIX = "workplace.logging.";

    private static final String SEVERITY_PREFIX = "workplace.logging.severity.";

    private static final String LOGGER_DEBUG_KEY = "workplace.logging.debug";

    private static final String LOGGER_FACTORY_CLASSNAME =
        "com.ibm.workplace.util.logging.Log4jLoggerFactory";

    private static LoggerFactory _lf = new Log4jLoggerFactory();

    private static Object mutex = new Object();

    private static boolean _logDebug = false;

	/**
	 * Initialize the logging facility.  Uses the global configuration
	 * properties.
	 */
	public synchronized void init() throws LogException {

		// Resetting clears every appender and level already set, so repeated init calls do not
		// stack console appenders. The pattern prints elapsed ms, thread, level, logger name, NDC
		// and message.
		org.apache.log4j.Logger root = org.apache.log4j.Logger.getRootLogger();
		org.apache.log4j.BasicConfigurator.resetConfiguration();

		org.apache.log4j.PatternLayout pl =
			new org.apache.log4j.PatternLayout("%r [%t] %p %c %x - %m%n");
		org.apache.log4j.ConsoleAppender a = new org.apache.log4j.ConsoleAppender(pl);
		root.addAppender(a);

        try {
            Properties configProps = GlobalResources.getProperties();

            // This turns off the factory check in log4j
            configProps.put("log4j.loggerFactory", LOGGER_FACTORY_CLASSNAME);

            // Only the exact lower-case string "true" turns debug on; a missing key counts as
            // false.
            _logDebug = "true".equals( configProps.getProperty(LOGGER_DEBUG_KEY, "false") );
            if ( _logDebug ) // Turn on the debug option (to log4j)
                configProps.put("log4j.debug", "true");

            // log4j.loggerFactory must be in the properties before doConfigure, so loggers created
            // while configuring are Log4jLogMgr instances.
            LoggerRepository rep = LogManager.getLoggerRepository();
            PropertyConfigurator pc = new PropertyConfigurator();
            pc.doConfigure(configProps, rep);

            // This runs after doConfigure, so workplace.logging.severity.* entries win over levels
            // set by the log4j properties.
            initLogLevels(configProps, rep);

        } catch (ResourceNotFoundException rnfe) {
            System.out.println("Error initializing logger. " + rnfe);
        }
	}
    /**
     * Initialize the logging facility.  Uses the global configuration
     * properties.
     *
     * @param  cl the class loader (currently unused)
     */
    public synchronized void init(ClassLoader cl) throws LogException {

        org.apache.log4j.Logger root = org.apache.log4j.Logger.getRootLogger();
        org.apache.log4j.BasicConfigurator.resetConfiguration();

        org.apache.log4j.PatternLayout pl =
            new org.apache.log4j.PatternLayout("%r [%t] %p %c %x - %m%n");
        org.apache.log4j.ConsoleAppender a = new org.apache.log4j.ConsoleAppender(pl);
        root.addAppender(a);

        try {
            // TODO add classLoader param
            Properties configProps = GlobalResources.getProperties();

            // This turns off the factory check in log4j
            configProps.put("log4j.loggerFactory", LOGGER_FACTORY_CLASSNAME);

            _logDebug = "true".equals( configProps.getProperty(LOGGER_DEBUG_KEY, "false") );
            if ( _logDebug ) // Turn on the debug option (to log4j)
                configProps.put("log4j.debug", "true");

            LoggerRepository rep = LogManager.getLoggerRepository();
            PropertyConfigurator pc = new PropertyConfigurator();
            pc.doConfigure(configProps, rep);

            initLogLevels(configProps, rep);

        } catch (ResourceNotFoundException rnfe) {
            System.out.println("Error initializing logger. " + rnfe);
        }
    }

    /**
     * Return a log4j based logging manager for the given package name,
     * with its resource bundle loaded through the given class loader.
     *
     * @return the logging manager
     */
    public LogMgr getLogMgr(String packageName, ClassLoader cl) throws LogException {

        LogMgr logger = null;

        // log4j returns the existing logger when the name is already known. The cast holds only if
        // that logger was made by a Log4jLoggerFactory.
        logger = (LogMgr)Logger.getLogger(packageName, _lf);

        // The bundle is looked up and attached again on every call, even for a logger that already
        // exists.
        initResourceBundle((Log4jLogMgr)logger, packageName, null, cl);

        return logger;
    }
    /**
     * Return a log4j based logging manager for the given package name.
     *
     * @return the logging manager
     */
    public LogMgr getLogMgr(String packageName) throws LogException {
        // This overload attaches no resource bundle.
        return (LogMgr)Logger.getLogger(packageName, _lf);
    }

    private static void initLogLevels(Properties configProps, LoggerRepository rep) {

        Enumeration ee = configProps.keys();

        // Loop thru all of the config props looking for 'workplace.logging.severity'
        // and set the logger's severity if found.
        while ( ee.hasMoreElements() ) {
            String key = (String)ee.nextElement();
            if ( key.startsWith(SEVERITY_PREFIX) ) {
                // "workplace.logging.severity.com.foo" sets the severity of logger "com.foo".
                String loggerName = key.substring(SEVERITY_PREFIX.length());
                String value = configProps.getProperty(key);
                // An unknown severity or a failing lookup skips only that entry; the remaining
                // entries are still applied.
                try {
                    Severity severity = Severity.get(value);
                    Log4jLogMgr log = (Log4jLogMgr)rep.getLogger(loggerName, _lf);

                    log.setSeverity(severity);
                } catch (Exception ignore) {
                }
            }
        }
    }
    /**
     * Return the log4j root logger.
     *
     * @return the root logger
     */
    public static org.apache.log4j.Logger getLoggerRoot() {
        return org.apache.log4j.Logger.getRootLogger();
    }

    /**
     * Load the resource bundle for the named package and attach it to the logger.
     *
     * @param logger the logger to receive the bundle
     * @param name the package name
     * @param locale the locale, or null for the default locale
     * @param cl the class loader used to find the bundle
     */
    private static void initResourceBundle(Log4jLogMgr logger, String name, Locale locale, ClassLoader cl) {

        if (locale == null)
            locale = Locale.getDefault();

        ResourceBundle bundle = null;

        // A missing bundle is reported on stderr, and the logger then gets a null bundle.
        try {
            bundle = ResourceBundle.getBundle(rbName(name), locale, cl);
        } catch (MissingResourceException mre) {
            mre.printStackTrace();
        }

        // plug in logging translation methods
        ResourceBundleHelper rbh = new ResourceBundleHelper(bundle);
        rbh.setBundleName(rbName(name));

        logger.setResourceBundle(bundle);
        logger.setResourceBundleHelper(bundle);
    }
    /**
     * Generate the name of the resource bundle.
     *
     * @param  packageName The name of package.
     * @return The name of the resource bundle: the packageName followed
     *         by "." and its last element (split by '.').
     */
    private static String rbName(String packageName) {

        // "com.foo.bar" gives "com.foo.bar.bar".
        int index = packageName.lastIndexOf('.');
        if (index == -1)
            index = 0;
        else
            index++;

        String resourceBundleName = packageName + "." + packageName.substring(index);

        return resourceBundleName;
    }
}
