package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.global.GlobalResources;

import java.util.Enumeration;
import java.util.Locale;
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
 * FilteringLog4jLogMgrFactory provides LogMgr instances built on
 * Log4j through the FilteringLog4jLoggerFactory.
 * 
 */
public class FilteringLog4jLogMgrFactory extends LogMgrFactoryBase 
{
  private static final String LOGGING_PREFIX = "workplace.logging.";
  private static final String SEVERITY_PREFIX = "workplace.logging.severity.";
  private static final String LOGGER_DEBUG_KEY = LOGGING_PREFIX + "debug";
  private static final String LOGGER_FACTORY_CLASSNAME = 
    "com.ibm.workplace.util.logging.FilteringLog4jLoggerFactory";
  private static LoggerFactory _lf = new FilteringLog4jLoggerFactory();
  private static Object mutex = new Object();
  
  //Sets debug mode of logger, can be used to debug startup problems
  private static boolean _logDebug = false;
    
  /**
   * Resets the Log4j configuration, adds a console appender to the root logger
   * and configures Log4j and the logger severities from the global properties.
   */
  public synchronized void init() throws LogException
  {
    Logger root = Logger.getRootLogger();
    // The reset removes the root logger's appenders, so the console appender has to be added after
    // it to survive.
    BasicConfigurator.resetConfiguration();
    PatternLayout pl = new PatternLayout("%r [%t] %p %c %x - %m%n");
    // This appender stays if the global properties cannot be read, so logging still reaches the
    // console.
    root.addAppender(new ConsoleAppender(pl));
    try{
        Properties configProps = GlobalResources.getProperties();
        // PropertyConfigurator uses this factory for loggers it creates while configuring. Loggers
        // made through getLogMgr and initLogLevels use _lf instead.
        configProps.put("log4j.loggerFactory", LOGGER_FACTORY_CLASSNAME);
        
        String debugValue = configProps.getProperty(LOGGER_DEBUG_KEY, "false");
        // Only the exact lower-case "true" turns on Log4j's internal debug output.
        _logDebug = "true".equals(debugValue);
        if(_logDebug){
            configProps.put("log4j.debug", "true");
        }
        
        LoggerRepository rep = LogManager.getLoggerRepository();
        PropertyConfigurator pc = new PropertyConfigurator();
        pc.doConfigure(configProps, rep);
                
        // Severities are applied after the Log4j configuration, so a workplace.logging.severity
        // entry overrides a level set there.
        initLogLevels(configProps, rep);
          
    }catch(ResourceNotFoundException rnfe){
              System.out.println("Error initializing logger. " + rnfe);
    }

  }
  
  /*
  *  init([ClassLoader cl])
  *  Input: ClassLoader cl          not used
  *  Output: void 
  *  Overview: same configuration as init()
  */
  public void init(ClassLoader cl) throws LogException
  {
    Logger root = Logger.getRootLogger();
    BasicConfigurator.resetConfiguration();
    PatternLayout pl = new PatternLayout("%r [%t] %p %c %x - %m%n");
    root.addAppender(new ConsoleAppender(pl));
    try{
		Properties configProps = GlobalResources.getProperties();
		configProps.put("log4j.loggerFactory", LOGGER_FACTORY_CLASSNAME);
        
		String debugValue = configProps.getProperty(LOGGER_DEBUG_KEY, "false");
		_logDebug = "true".equals(debugValue);
		if(_logDebug){
			configProps.put("log4j.debug", "true");
		}
        
		LoggerRepository rep = LogManager.getLoggerRepository();
		PropertyConfigurator pc = new PropertyConfigurator();
		pc.doConfigure(configProps, rep);
                
		initLogLevels(configProps, rep);
          
    }catch(ResourceNotFoundException rnfe){
              System.out.println("Error initializing logger. " + rnfe);
    }

  }
  
  /**
   * return a LogMgr instance for the given package, with its resource
   * bundle loaded through the given class loader
   * @param packageName the package for which the logger will be
   * returned.
   * @param cl the class loader used to load the resource bundle.
   * @return LogMgr
   * 
   */ 
  public LogMgr getLogMgr(String packageName, ClassLoader cl) throws LogException
  {
    LogMgr logger = (LogMgr)Logger.getLogger (packageName, _lf);
    // now set the resource bundle for this logger 
		String bundleName = ResourceBundleName.get(packageName);
    // A missing bundle throws MissingResourceException from here to the caller. The bundle is set
    // again on each call, replacing any earlier one on an existing logger.
    ResourceBundle bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), cl);
		((Logger) logger).setResourceBundle(bundle);
    return logger;
  }
  
  
/**
	* Returns the logger for the given package, creating it through the
	* filtering logger factory if it hasn't been created already.
	* 
	* @param packageName the desired package name
	* @return LogMgr logger for this package
	**/
	public LogMgr getLogMgr(String packageName) throws LogException
	{
	    return (LogMgr) Logger.getLogger(packageName, _lf);
	}
	  
  private static void initLogLevels(Properties configProps, LoggerRepository rep){
      Enumeration ee = configProps.keys();
      while (ee.hasMoreElements())
      {
          String key = (String)ee.nextElement();
          if(key.startsWith(SEVERITY_PREFIX))
          {
              // For example "workplace.logging.severity.com.foo" names the logger "com.foo".
              String loggerName = key.substring(SEVERITY_PREFIX.length());
              String value = configProps.getProperty(key);
              try
              {
                  // An unknown value, or a logger of another class, throws inside the try. That
                  // entry is skipped and the logger keeps its current level.
                  Severity severity = Severity.get(value);
                  Log4jLogMgr log = (Log4jLogMgr) rep.getLogger(loggerName,_lf);
                  log.setSeverity(severity);
              }catch(Exception ignore)
              {
                  //Ignore unknown severity levels
              }
          }
      }   
  }
  
}
