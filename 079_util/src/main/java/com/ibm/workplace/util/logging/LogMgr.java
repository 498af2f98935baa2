package com.ibm.workplace.util.logging;

/**
 * Provides the means to log messages. The helper methods and trace methods ensure compliance with 
 * the Common Base Event specification. All loggers may be guaranteed to implement all explicit
 * severity level methods (e.g. TRACE, DEBUG, INFO, etc.). The error, warn, info, and trace methods
 * (both generic and with helpers), however, may map directly to their general severity counterpart
 * or they may map to an explicit severity level consistent with the Common Base Event specification.
 * This mapping may be vendor specific and no assumptions should be made about mapping consistency 
 * between different implementations. Finally, for performance reasons, all logger methods should be 
 * guarded by a call to the matching isEnabled method when message arguments might involve complex
 * computation or could be memory intensive that would not otherwise be required.
 * 
 * <pre>    Example: 
 * 
 *      LogMgr logger = Log.get(getClass());
 *      
 *          // Resource bundle key 'foo.singleParameter' expects a single parameter
 *          // e.g. 'Livermore'
 *      if (logger.isDebugEnabled())
 *      {
 *          logger.debug("foo.singleParameter", new Object[] {unit.getLocation()});
 *      }
 *      ... more code here ...
 * </pre>
 * 
 * <p>Argument lists may use java.text.Format syntax. If a Format object is 
 * inserted into the argument list, it will be properly formatted based on the locale
 * of the resource bundle used.
 *
 *
 * @see java.util.ResourceBundle
 * @see java.text.Format
 * @see java.text.MessageFormat
 */
public interface LogMgr {

    /**
     * Common Base Event Trace Event. (Flow trace)
     * This method should be used for genuine cbe events only. For TRACE use the 
     * {@link #traceDebug(String)} method.
     * @param helper CEI Event Harness 
     */
    void traceEvent( CbeHelper helper );
    
    /**
     * Common Base Event Trace Event. (Flow trace)
     * This method should be used for genuine cbe events only. For TRACE use the 
     * {@link #traceDebug(String)} method.
     * @param helper CEI Event Harness 
     * @param thrown a throwable to include in the output.     
     */
    void traceEvent( CbeHelper helper, Throwable thrown );
    
    /**
     * Logs a trace event
     * @param source Class or object where trace event originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param key Resource bundle key with text formatting information
     * @param thrown Throwable that triggered the message
     */
    void traceEvent(String source, String method, String key, Throwable thrown);
    
    /**
     * Logs a trace event
     * @param source Class or object where trace event originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param key Resource bundle key with text formatting information     
     * @param thrown Throwable that triggered the message
     */
    void traceEvent(Object source, String method, String key, Throwable thrown);
    
    /**
     * Logs a trace event
     * @param source Class or object where trace event originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param key Resource bundle key with text formatting information     
     */        
    void traceEvent(String source, String method, String key);

    /**
     * Logs a trace event.
     * @param source Class or object where trace event originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param key Resource bundle key with text formatting information
     */
    void traceEvent(Object source, String method, String key);

    /**
     * Logs a trace event
     * @param source Class or object where trace event originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param key Resource bundle key with text formatting information     
     * @param arguments Elements for the subsituation of the message
     */ 
    void traceEvent(String source, String method, String key, Object[] arguments);    
    
    /**
     * Logs a trace event
     * @param source Class or object where trace event originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param key Resource bundle key with text formatting information     
     * @param arguments Elements for the subsituation of the message
     */    
    void traceEvent(Object source, String method, String key, Object[] arguments);   
    
    /**
     * Logs a trace exit and entry
     */
    void traceEntryExit( CbeHelper helper );
    
    /**
     * Logs a trace exit and entry
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param key Resource bundle key with text formatting information     
     */
    void traceEntryExit(String source, String method, String key);

    /**
     * Logs a trace exit and entry
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param key Resource bundle key with text formatting information
     */
    void traceEntryExit(Object source, String method, String key);
 
    /**
     * Logs a trace exit and entry
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param key Resource bundle key with text formatting information     
     * @param arguments Elements for the subsituation of the message
     */           
    void traceEntryExit(String source, String method, String key, Object[] arguments);
    
    /**
     * Logs a trace exit and entry
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param key Resource bundle key with text formatting information     
     * @param arguments Elements for the subsituation of the message
     */        
    void traceEntryExit(Object source, String method, String key, Object[] arguments);

    /**
     * Logs a trace exit and entry
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log 
     */    
    void traceEntryExit(String source, String method, Object value);
        
    /**
     * Logs a trace exit and entry
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log     
     */    
    void traceEntryExit(Object source, String method, Object value);
        
    /**
     * Logs a trace entry
     * @param source Class or object where entry originated
     * @param method Method name where event is generated (Or logical grouping)
     */     
    void traceEntry(String source, String method);    

    /**
     * Logs a trace entry
     * @param source Class or object where entry originated
     * @param method Method name where event is generated (Or logical grouping)
     */       
    void traceEntry(Object source, String method);
    
    /**
     * Logs a trace entry
     * @param source Class or object where entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param arguments Elements for the subsituation of the message
     */       
    void traceEntry(String source, String method, Object[] arguments);    
    
    /**
     * Logs a trace entry
     * @param source Class or object where entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param arguments Elements for the subsituation of the message     
     */           
    void traceEntry(Object source, String method, Object[] arguments);                
     
    /**
     * Convenience method for traceEntry.
     * @param source Class or object where entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value the value of the single-element custom data
     */
    void traceEntry(String source, String method, String value);
     
    /**
     * Convenience method for traceEntry.
     * @param source Class or object where entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value the value of the single-element custom data     
     */
    void traceEntry(String source, String method, int value);
    
    /**
     * Convenience method for traceEntry.
     * @param source Class or object where entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value the value of the single-element custom data     
     */
    void traceEntry(String source, String method, boolean value);
    
    /**
     * Convenience method for traceEntry.
     * @param source Class or object where entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value the value of the single-element custom data     
     */                
    void traceEntry(String source, String method, long value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log        
     */ 
    void traceExit(String source, String method, Object value);        
    
    /**
     * Logs a trace exit
     * @param source Class or object where exit originated
     * @param method Method name where event is generated (Or logical grouping)
     */    
    void traceExit(String source, String method);
     
    /**
     * Logs a trace exit
     * @param source Class or object where exit originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value the value of the single-element custom data
     */ 
    void traceExit(String source, String method, short value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log 
     */ 
    void traceExit(String source, String method, byte value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where exit originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value the value of the single-element custom data
     */ 
    void traceExit(String source, String method, char value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where exit originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value the value of the single-element custom data     
     */     
    void traceExit(String source, String method, int value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where exit originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value the value of the single-element custom data     
     */     
    void traceExit(String source, String method, long value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log 
     */ 
    void traceExit(String source, String method, float value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log 
     */ 
    void traceExit(String source, String method, double value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log 
     */ 
    void traceExit(String source, String method, boolean value);
        
    /**
     * Logs a trace exit
     * @param source Class or object where exit originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log
     */   
    void traceExit(Object source, String method, Object value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log 
     */ 
    void traceExit(Object source, String method, byte value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where exit originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log
     */     
    void traceExit(Object source, String method, short value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where exit originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log
     */     
    void traceExit(Object source, String method, int value);

    /**
     * Logs a trace exit
     * @param source Class or object where exit originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log
     */     
    void traceExit(Object source, String method, long value);

    /**
     * Logs a trace exit
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log 
     */ 
    void traceExit(Object source, String method, float value);

    /**
     * Logs a trace exit
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log 
     */ 
    void traceExit(Object source, String method, double value);

    /**
     * Logs a trace exit
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log 
     */ 
    void traceExit(Object source, String method, char value);
    
    /**
     * Logs a trace exit
     * @param source Class or object where trace exit/entry originated
     * @param method Method name where event is generated (Or logical grouping)
     * @param value The value of the custom data element to log 
     */         
    void traceExit(Object source, String method, boolean value);
            
    /**
     * Logs a trace exit
     * @param source Class or object where exit originated
     * @param method Method name where event is generated (Or logical grouping)
     */
    void traceExit(Object source, String method);
    
    /**
     * Logs a trace message
     * @param message Message text to output.
     */
    void traceDebug (String message);
    
    /**
     * Logs a trace message
     * @param source Source of trace message
     * @param method Method name where trace is generated
     * @param message Message text to output.
     */    
    void traceDebug(String source, String method, String message);
  
    /**
     * Logs a trace message.
     * @param source Source of trace message
     * @param method Method name where trace is generated
     * @param message Message text.
     */    
    void traceDebug(Object source, String method, String message);

    /**
     * Logs a trace message with stack trace info
     * @param source Source of trace message
     * @param method Method name where trace is generated
     * @param message Message text.
     * @param thrown a throwable to include in the output.
     */ 
    void traceDebug(String source, String method, String message, Throwable thrown);
    
    /**
     * Logs a trace message related to an exception with stack trace info          
     * @param source Source of trace message
     * @param method Method name where trace is generated
     * @param message Message text.
     * @param thrown a throwable to include in the output.      
     */ 
    void traceDebug(Object source, String method, String message, Throwable thrown);
    
    /**
     * Logs a trace message
     * @param message To output trace message on.
     */ 
    void trace(String message);
    
    /**
     * Logs a trace message
     * @param message to output trace message on.
     * @param thrown Log stack trace from this object.
     */ 
    void trace(String message, Throwable thrown);
        
    /**
     * Logs a debug message
     * @param message To output debug message on.
     */ 
    void debug(String message);
    
    /**
     * Logs a debug message
     * @param message To output debug method on.
     * @param parameters Array of parameters to use to format the message.
     */     
    void debug(String message, Object[] parameters);

    /**
     * Logs a debug message     
     * @param message To output debug method on.
     * @param parameters Array of parameters to use to format the message.
     * @param thrown a Throwable whose stack trace will be output.
     */    
    void debug(String message, Object[] parameters, Throwable thrown);
    
    /**
     * Logs an info message
     * @param helper Helper methods to help user conform to CBE specification
     */
    void info( CbeHelper helper );
    
    /**
     * Logs an info message
     * @param helper Helper methods to help user conform to CBE specification
     * @param thrown Log stack trace from this object.
     */    
    void info( CbeHelper helper, Throwable thrown );
    
    /**
     * Logs an info message, with no stackTrace information (unless a stackTrace
     * has been set in the fillInStackTrace)
     * @param message To output info message on.
     */
    void info(String message);
    
    /**
     * Logs an info message, with no stackTrace information (unless a stackTrace
     * has been set in the fillInStackTrace)
     * @param message To output info message on.
     * @param parameters Array of parameters to use to format the message.     
     */
    void info(String message, Object[] parameters);
    
    /**
     * Logs an info message
     * @param message To output info message on.
     * @param parameters Array of parameters to use to format the message.     
     * @param thrown Log stack trace from this object.
     */
    void info(String message, Object[] parameters, Throwable thrown);
    
    /**
     * Logs an info message, with no stackTrace information (unless a stackTrace
     * has been set in the fillInStackTrace)
     * @param source className or object to output info message on     
     * @param messageKey Resource bundle key
     */    
    void info(String source, String messageKey);
    
    /**
     * Logs an info message, with no stackTrace information (unless a stackTrace
     * has been set in the fillInStackTrace)
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     * @param arguments Array of arguments to replace in format str
     */    
    void info(String source, String messageKey, Object[] arguments);
    
    /**
     * Logs an info message, with no stackTrace information (unless a stackTrace
     * has been set in the fillInStackTrace)
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     * @param arguments Array of arguments to replace in format str
     * @param thrown Log stack trace from this object.
     */    
    void info(String source, String messageKey, Object[] arguments, Throwable thrown);
    
    /**
     * Logs a warning message
     * @param helper Helper methods to help user conform to CBE specification
     */
    void warn( CbeHelper helper );
    
    /**
     * Logs a warning message
     * @param helper Helper methods to help user conform to CBE specification
     * @param thrown Log stack trace from this object.
     */
    void warn( CbeHelper helper, Throwable thrown );
    
    /**
     * Logs a warning message
     * @param message To output warn method on.
     */
    void warn(String message);
    
    /**
     * Logs a warning message
     * @param message To output warn method on.
     * @param parameters Array of parameters to use to format the message.     
     */
    void warn(String message, Object[] parameters);
    
    /**
     * Logs a warning message
     * @param message To output warn method on.
     * @param parameters Array of parameters to use to format the message.     
     * @param thrown Log stack trace from this object.
     */    
    void warn(String message, Object[] parameters, Throwable thrown);
    
    /**
     * Logs a warning message
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     */
    void warn(String source, String messageKey);
    
    /**
     * Logs a warning message
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     * @param arguments Array of arguments to replace in format str
     */    
    void warn(String source, String messageKey, Object[] arguments);
    
    /**
     * Logs a warning message
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     * @param arguments Array of arguments to replace in format str
     * @param thrown Log stack trace from this object.      
     */ 
    void warn(String source, String messageKey, Object[] arguments, Throwable thrown);    
    
    /**
     * Logs a error message
     * @param helper Helper methods to help user conform to CBE specification
     */    
    void error( CbeHelper helper );
    
    /**
     * Logs a error message
     * @param helper Helper methods to help user conform to CBE specification
     * @param thrown Log stack trace from this object.
     */    
    void error( CbeHelper helper, Throwable thrown );
    
    /**
     * Logs an error message
     * @param message To output error method on.
     */
    void error(String message);
    
    /**
     * Logs an error message
     * @param message To output error method on.
     * @param parameters Array of parameters to use to format the message.     
     */
    void error(String message, Object[] parameters);

    /**
     * Logs an error message
     * @param message To output error method on.
     * @param parameters Array of parameters to use to format the message.     
     * @param thrown Log stack trace from this object.
     */    
    void error(String message, Object[] parameters, Throwable thrown);

    /**
     * Logs an error message
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     */    
    void error(String source, String messageKey);
    
    /**
     * Logs an error message
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     * @param arguments Array of arguments to replace in format str
     */    
    void error(String source, String messageKey, Object[] arguments);
    
    /**
     * Logs an error message
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     * @param arguments Array of arguments to replace in format str
     * @param thrown Log stack trace from this object.          
     */    
    void error(String source, String messageKey, Object[] arguments, Throwable thrown);    
    
    /**
     * Logs a fatal message
     * @param helper Helper methods to help user conform to CBE specification    
     */
    void fatal( CbeHelper helper );
    
    /**
     * Logs a fatal message
     * @param helper Helper methods to help user conform to CBE specification
     * @param thrown Log stack trace from this object.
     */
    void fatal( CbeHelper helper, Throwable thrown );
    
    /**
     * Logs a fatal message
     * @param message To output fatal method on.
     */
    void fatal(String message);
    
    /**
     * Logs a fatal message
     * @param message To output fatal method on.
     * @param parameters Array of parameters to use to format the message.     
     */    
    void fatal(String message, Object[] parameters);

    /**
     * Logs a fatal message
     * @param message To output fatal method on.
     * @param parameters Array of parameters to use to format the message.     
     * @param thrown Log stack trace from this object.      
     */
    void fatal(String message, Object[] parameters, Throwable thrown);    

    /**
     * Logs a fatal message
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     */    
    void fatal(String source, String messageKey);
    
    /**
     * Logs a fatal message
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     * @param arguments Array of arguments to replace in format str
     */    
    void fatal(String source, String messageKey, Object[] arguments);
    
    /**
     * Logs a fatal message
     * @param source className or object to output info message on
     * @param messageKey Resource bundle key
     * @param arguments Array of arguments to replace in format str
     * @param thrown Log stack trace from this object.      
     */    
    void fatal(String source, String messageKey, Object[] arguments, Throwable thrown);    
    
    /**
     * Returns true if trace (debug) output is enabled, otherwise false
     * @return true if trace (debug) output is enabled, otherwise false
     */
    boolean isTraceEnabled();

    /**
     * Returns true if trace debug output is enabled, otherwise false
     * @return true if trace debug output is enabled, otherwise false    
     */    
    boolean isTraceDebugEnabled();
    
    /**
     * Returns true if trace entry/exit output is enabled, otherwise false
     * @return true if trace entry/exit output is enabled, otherwise false    
     */    
    boolean isTraceEntryExitEnabled();
    
    /**
     * Returns true if trace event output is enabled, otherwise false
     * @return true if trace event output is enabled, otherwise false    
     */    
    boolean isTraceEventEnabled();
        
    /**
     * Returns true if debug output is enabled, otherwise false
     * @return true if debug output is enabled, otherwise false
     */
    boolean isDebugEnabled();
    
    /**
     * Returns true if information output is enabled, otherwise false
     * @return true if information output is enabled, otherwise false
     */
    boolean isInfoEnabled();
    
    /**
     * Returns true if warning output is enabled, otherwise false
     * @return true if warning output is enabled, otherwise false     
     */
    boolean isWarnEnabled();
    
    /**
     * Returns true if error output is enabled, otherwise false
     * @return true if error output is enabled, otherwise false     
     */
    boolean isErrorEnabled();
    
    /**
     * Returns true if fatal output is enabled, otherwise false
     * @return true if fatal output is enabled, otherwise false     
     */
    boolean isFatalEnabled();

    /**
     * Sets the severity level to use for subsequent output     
     * @param severity severity object representing desired severity level
     * @see com.ibm.workplace.util.logging.Severity
     */
    void setSeverity(Severity severity);
    
    /**
     * Set the resource bundle to use for internationalization
     * of the message. 
     * @param baseName of the resource bundle (java.util.ResourceBundle)
     * @param loader ClassLoader to use to load the resource bundle    
     */
    void setResourceBundle(String baseName, ClassLoader loader);
        
    /**
     * Takes the message key, looks up the message in the appropriate 
     * resource bundle, and returns the parameterized message.    
     * @param messageKey Resource bundle key with format string info
     * @return Final formatted message
     */
    String getString(String messageKey);

    /**
     * Retrieves a string from the resource bundle associated with this LogMgr, formatted with 
     * arguments parameters. Note that the order and validity of parameters is also resource 
     * bundle specific. For example, the following message:
     *  <br><br>
     *  "Unable to process request for {0} {1} on {2}."
     *  <br><br>
     *  expects at least 3 arguments.
     * @param messageKey the key of the message in the resource bundle.
     * @param arguments the arguments to substitute into the message.
     * @return String the message text with all arguments properly parameterized.
     */        
    String getString(String messageKey, Object[] arguments);
}
