/*
 * Implements LogMgr on top of a JRAS message logger and a JRAS trace logger, both created per
 * instance from one shared Manager. Message keys are resolved through a resource bundle helper.
 * Trace calls write straight to the trace logger at fixed levels: 32 for events, 4 for entry and
 * exit, and 16 for debug. The info, warn, error and fatal calls build or take a CbeHelper record,
 * fill in its message, severity, priority, catalog and locale, and write its formatted text to the
 * message logger at level 1, 2 or 4. Overloads that take an Object log its runtime class name. The
 * event and message paths write an AntException or AntRuntimeException stack only while
 * exceptionManager reports it as not yet logged.
 */
package com.ibm.workplace.util.logging;

import com.ibm.ras.RASIMessageLogger;
import com.ibm.ras.RASITraceLogger;
import com.ibm.websphere.ras.Manager;
import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.exception.AntException;
import com.ibm.workplace.util.exception.AntRuntimeException;

import java.io.PrintStream;
import java.util.Locale;
import java.util.MissingResourceException;

public class JrasLogMgr 
    implements LogMgr
{
    private static final PrintStream OUT =  System.out;
    
    /**
     * Message logger used by info, warn, error and fatal. Throughout this class, levels 1, 2 and 4
     * mean info, warn and error.
     */
    protected RASIMessageLogger _logger;
    /**
     * Trace logger. Every trace method writes at level 32 (event), 4 (entry/exit) or 16 (debug and
     * trace).
     */
    protected RASITraceLogger _tracer;
    
    /**
     * Resolves message keys, and supplies the bundle name and locale used as CBE defaults.
     * setResourceBundle replaces it.
     */
    protected ResourceBundleHelper _bundleHelper = null;
    /**
     * Component name given to every CbeHelper that makeCbe builds.
     */
    protected String _component;
    
    /**
     * One Manager shared by all instances, although each instance still creates its own logger
     * pair.
     */
    private static final Manager s_mgr = Manager.getManager();
    
    public JrasLogMgr(String loggerName, 
                      String componentName, 
                      ClassLoader cl)
    {
        // A null component name falls back to the fixed default, so _component is never null.
        String component = (componentName != null ) ? componentName : "Workplace DC";
        _component = component;
        
        _logger = s_mgr.createRASMessageLogger("IBM", "IBM Lotus Workplace", component, loggerName);
        
        // The same bundle name feeds both the message logger's message file and the bundle helper.
        String resourceBundleName = ResourceBundleName.get(loggerName);
        
        _logger.setMessageFile(resourceBundleName);
        _tracer = s_mgr.createRASTraceLogger("IBM", "IBM Lotus Workplace", component, loggerName);
        
        // The helper gets the JVM default locale as it stands at construction, and the caller's
        // class loader.
        _bundleHelper = new ResourceBundleHelper(resourceBundleName, Locale.getDefault(), cl);
    }
    
    public JrasLogMgr(String loggerName, String componentName)
    {
        String component = (componentName != null ) ? componentName : "Workplace DC";
        _component = component;
        
        _logger = s_mgr.createRASMessageLogger("IBM", "IBM Lotus Workplace", component, loggerName);
        String resourceBundleName = ResourceBundleName.get(loggerName);
        
        _logger.setMessageFile(resourceBundleName);
        _tracer = s_mgr.createRASTraceLogger("IBM", "IBM Lotus Workplace", component, loggerName);
        
        // Without a caller loader, the bundle is loaded through the loader of this object's
        // runtime class.
        _bundleHelper = new ResourceBundleHelper(resourceBundleName, Locale.getDefault(), this.getClass().getClassLoader());
    }
    
    public void traceEvent( CbeHelper record)
    {
        // Only the formatted event text is traced; the class and method slots are single spaces.
        _tracer.trace( 32L, " ", " ", CbeUtility.getLogMsg(record.getEvent()));
    }
    
    
    public void traceEvent( CbeHelper record, Throwable t )
    {
        _tracer.trace( 32L, " ", " ", CbeUtility.getLogMsg(record.getEvent()));
        
        // The stack is traced only when exceptionManager reports the throwable as not yet logged.
        // A throwable of any other type always counts as not logged.
        if (!exceptionManager(t))
        	_tracer.exception( 32L, " ", " ",t);
    }
    
    public void traceEvent( String className, String methodName, String text )
    {
        _tracer.trace( 32L, className, methodName, text);
        
    }

    public void traceEvent( Object o, String methodName, String message )
    {
        // getClassName gives the runtime class name, or null for a null object, so that value
        // becomes the class name in the trace.
        traceEvent( getClassName(o), methodName, message );
    }

    public void traceEvent( String className, String methodName, String text, Object[] parms )
    {
        _tracer.trace( 32L, className, methodName, text, parms);
    }
        
    public void traceEvent( Object o, String methodName, String message, Throwable t )
    {   
        traceEvent( getClassName(o), methodName, message, t );
    }
    
    public void traceEvent( String className, String methodName, String text, Throwable t )
    {
        _tracer.trace( 32L, className, methodName, text);
        if (!exceptionManager(t))
        	_tracer.exception( 32L, " ", " ", t);  
        
    }

    public void traceEvent( Object o, String methodName, String message, Object[] parms )
    {
        traceEvent( getClassName(o), methodName, message, parms );
    }
            
    public void traceEntryExit( CbeHelper record )
    {
        _tracer.trace( 4L, "", "", CbeUtility.getLogMsg(record.getEvent()));
    }

    public void traceEntryExit( String className, String methodName, String text )
    {
        _tracer.trace( 4L, className, methodName, text);
    }
    
    public void traceEntryExit( Object o, String methodName, String message )
    {
        traceEntryExit( getClassName(o), methodName, message );
    }
    
    /**
     * Builds a suffix that shows the parameters. For {"a", null}, the traced text is text + "
     * parms = a: null". Each non-null value is followed by ": ", while a null entry is written as
     * "null" with no separator. A null array gives " parms = null".
     */
    public void traceEntryExit( String className, String methodName, String text, Object[] parms )
    {
        StringBuffer sb = new StringBuffer(" parms = ");
        if (parms != null) {
            for (int i = 0; i < parms.length; i++) {
                if (parms[i] != null)
                    sb.append(parms[i] + ": ");
                else
                    sb.append("null");
            }
        }
        else {
            sb.append("null");
        }
        _tracer.trace( 4L, className, methodName, text + sb.toString());
    }

    public void traceEntryExit( Object o, String methodName, String message, Object[] parms )
    {
        traceEntryExit( getClassName(o), methodName, message, parms );
    }

    /**
     * A null return value is written as the string "null". For an Integer 5 the trace reads "
     * <Returned> Value = 5".
     */
    public void traceEntryExit( String className, String methodName, Object retValue )
    {
        Object retVal = retValue;
        if(retVal == null)
            retVal = "null";
        _tracer.trace( 4L, className, methodName, " <Returned> Value = " + retVal);
    }
    
    public void traceEntryExit( Object o, String methodName, Object retValue )
    {
        traceEntryExit( getClassName(o), methodName, retValue );
    }
    
    public void traceEntry( String className, String methodName )
    {
        // The String literal selects the (String, String, String) overload. The entry is therefore
        // traced as the plain text "<Entry>", not as a returned value.
        traceEntryExit( className, methodName, "<Entry>" );
    }
    
    public void traceEntry( Object o, String methodName )
    {
        traceEntry( getClassName(o), methodName);
    }
    
    public void traceEntry( String className, String methodName, Object[] parms )
    {
        traceEntryExit( className, methodName, "<Entry>", parms );
    }
    
    public void traceEntry( String className, String methodName, String param )
    {
        // Single parameters are wrapped in a one-element array so they get the parms formatting.
        // An int 7 therefore traces "<Entry> parms = 7: ".
        traceEntry( className, methodName, new Object[] { param } );
    }
    
    public void traceEntry( String className, String methodName, int param )
    {
        traceEntry( className, methodName, new Object[] {new Integer(param)} );
    }
    
    public void traceEntry( String className, String methodName, long param )
    {
        traceEntry( className, methodName, new Object[] {new Long(param)} );
    }
    
    public void traceEntry( String className, String methodName, boolean param )
    {
        traceEntry( className, methodName, new Object[] {new Boolean(param)} );
    }
    
    public void traceEntry( Object o, String methodName, Object[] parms )
    {
        traceEntry( getClassName(o), methodName, parms );
    }
    
    public void traceExit( String className, String methodName )
    {
        // A plain exit with no value, traced at the entry/exit level 4.
        _tracer.trace( 4L, className, methodName, " <Returned>");
    }
    
    /**
     * Passes the value as a separate tracer argument after " <Returned>". The int, long, boolean
     * and short overloads instead go through traceEntryExit, which puts the value into the text.
     */
    public void traceExit( String className, String methodName, Object retValue )
    {
        Object retVal = retValue;
        if(retVal == null)
            retVal = "null";
        _tracer.trace( 4L, className, methodName, " <Returned>", retVal);
    }
    
    public void traceExit( String className, String methodName, int retValue )
    {
        traceEntryExit( className, methodName, new Integer(retValue) );
    }
    
    public void traceExit( String className, String methodName, long retValue )
    {
        traceEntryExit( className, methodName, new Long(retValue) );
    }
    
    public void traceExit( String className, String methodName, boolean retValue )
    {
        traceEntryExit( className, methodName, new Boolean(retValue) );
    }
    
    public void traceExit( String className, String methodName, short retValue )
    {
        traceEntryExit( className, methodName, new Short(retValue) );
    }
    
    /**
     * byte, char, float and double route to traceExit(String, String, Object), so these values are
     * passed as a separate argument.
     */
    public void traceExit( String className, String methodName, byte retValue )
    {
        traceExit( className, methodName, new Byte(retValue) );
    }
    
    public void traceExit( String className, String methodName, char retValue )
    {
        traceExit( className, methodName, new Character(retValue) );
    }
    
    public void traceExit( String className, String methodName, float retValue )
    {
        traceExit( className, methodName, new Float(retValue) );
    }
    
    public void traceExit( String className, String methodName, double retValue )
    {
        traceExit( className, methodName, new Double(retValue) );
    }
    
    public void traceExit( Object o, String methodName )
    {
        traceExit( getClassName(o), methodName );
    }
    
    public void traceExit( Object o, String methodName, Object retValue )
    {
        traceExit( getClassName(o), methodName, retValue );
    }
    
    public void traceExit( Object o, String methodName, int retValue )
    {
        traceEntryExit( getClassName(o), methodName, new Integer(retValue) );
    }
    
    public void traceExit( Object o, String methodName, long retValue )
    {
        traceEntryExit( getClassName(o), methodName, new Long(retValue) );
    }
    
    public void traceExit( Object o, String methodName, boolean retValue )
    {
        traceEntryExit( getClassName(o), methodName, new Boolean(retValue) );
    }
    
    public void traceExit( Object o, String methodName, short retValue )
    {
        traceEntryExit( getClassName(o), methodName, new Short(retValue) );
    }
    
    /**
     * The Object-taking byte, char, double and float overloads go through traceEntryExit instead,
     * giving the " <Returned> Value = " text form.
     */
    public void traceExit( Object o, String methodName, byte retValue )
    {
        traceEntryExit( getClassName(o), methodName, new Byte(retValue) );
    }
    
    public void traceExit( Object o, String methodName, char retValue )
    {
        traceEntryExit( getClassName(o), methodName, new Character(retValue) );
    }
    
    public void traceExit( Object o, String methodName, double retValue )
    {
        traceEntryExit( getClassName(o), methodName, new Double(retValue) );
    }
    
    public void traceExit( Object o, String methodName, float retValue )
    {
        traceEntryExit( getClassName(o), methodName, new Float(retValue) );
    }
    
    public void traceDebug( String text )
    {
        _tracer.trace( 16L, " ", " ", text );
    }

    public void traceDebug( String className, String methodName, String text )
    {
        _tracer.trace( 16L, className, methodName, text );
    }
        
    public void traceDebug( Object o, String methodName, String message )
    {
        traceDebug( getClassName(o), methodName, message );
    }
    
    /**
     * The throwable is traced at level 16 without consulting exceptionManager. An Ant exception
     * already marked as logged is still written here and is not marked.
     */
    public void traceDebug( String className, String methodName, String text, Throwable t )
    {
        traceDebug( className, methodName, text );
        _tracer.exception( 16L, " ", " ", t);   
    }
    
    public void traceDebug( Object o, String methodName, String message, Throwable t )
    {
        traceDebug( getClassName(o), methodName, message, t );
    }
    
    /**
     * Standard logging, driven by a CbeHelper record.
     */
    public void info( CbeHelper record )
    {
        // The level check runs first, so a disabled level neither touches the record nor formats
        // it.
        if(isInfoEnabled()){
            // setMsg receives this logger's bundle helper. The message data is processed against
            // this logger's bundle before getLogMsg formats the event.
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            // Severity is forced to INFO even if the caller set another one. Priority, catalog and
            // locale are filled only where the record lacks them.
            setCbeDefaults(record, CbeHelper.SEVERITY_INFO);
            _logger.textMessage( 1L ,  " ", " ", CbeUtility.getLogMsg(record.getEvent()));
        }
    }
    
    public void info( CbeHelper record, Throwable t )
    {
        if(isInfoEnabled()){
            info( record );
            // The record text is written first, through info(record), which repeats the level
            // check. The stack follows only if exceptionManager says the throwable was not logged
            // yet.
            if (!exceptionManager(t))
                _logger.exception( 1L,  " ", " ", t); 
        }
    }
    
    /**
     * Convenience method to do logging without building a CbeHelper.
     */
    public void info( String resourceKey, String situation)
    {
        if(isInfoEnabled()){
            // Because the level check comes before makeCbe, no record is built when info is
            // disabled.
            info( makeCbe(resourceKey, situation, CbeHelper.SEVERITY_INFO) );
        }
    }
    
    public void info( String resourceKey, String situation, Object[] args )
    {
        if(isInfoEnabled()){
            info( makeCbe(resourceKey,args , situation, CbeHelper.SEVERITY_INFO) );
        }
    }
    
    public void info( String resourceKey, String situation, Object[] args, Throwable t )
    {
        if(isInfoEnabled()){
            info(makeCbe(resourceKey,args , situation, t, CbeHelper.SEVERITY_INFO), t );
        }
    }
        
    public void warn(CbeHelper record )
    {
        if(isWarnEnabled()){
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            setCbeDefaults(record, CbeHelper.SEVERITY_WARN);
            // Level 2 is the same bit that isWarnEnabled tests.
            _logger.textMessage( 2L ,  " ", " ", CbeUtility.getLogMsg(record.getEvent()));
        }
    }
    
    public void warn(CbeHelper record, Throwable t )
    {
        if(isWarnEnabled())
        {
            warn( record );
            if (!exceptionManager(t))
            	_logger.exception(2L,  " ", " ", t);
        }
    }
    
    public void warn( String resourceKey, String situation)
    {
        if(isWarnEnabled())
        {
            warn( makeCbe(resourceKey, situation, CbeHelper.SEVERITY_WARN) );
        }
    }
    
    public void warn( String resourceKey, String situation, Object[] args )
    {
        if(isWarnEnabled())
        {
            warn( makeCbe(resourceKey, args, situation, CbeHelper.SEVERITY_WARN) );
        }
    }
    
    public void warn( String resourceKey, String situation, Object[] args, Throwable t )
    {
        if(isWarnEnabled())
        {
            warn( makeCbe(resourceKey, args, situation, t, CbeHelper.SEVERITY_WARN), t );
        }
    }
      
    public void error(CbeHelper record )
    {
        if(isErrorEnabled())
        {
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            // Records built by the fatal methods also pass through here, so they leave with
            // SEVERITY_ERROR.
            setCbeDefaults(record, CbeHelper.SEVERITY_ERROR);
            _logger.textMessage( 4L , " ", " ", CbeUtility.getLogMsg(record.getEvent()));
        }
    }
    
    public void error(CbeHelper record, Throwable t )
    {
        if(isErrorEnabled())
        {
            error( record );   
            if (!exceptionManager(t))
            _logger.exception(4L,  " ", " ", t);
        }
    }
    
    public void error( String resourceKey, String situation)
    {
        if(isErrorEnabled())
        {
            error(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_ERROR));
        }
    }
    
    public void error( String resourceKey, String situation, Object[] args )
    {
        if(isErrorEnabled())
        {
            error(makeCbe(resourceKey, args, situation, CbeHelper.SEVERITY_ERROR));
        }
    }
    
    public void error( String resourceKey, String situation, Object[] args, Throwable t )
    {
        if(isErrorEnabled())
        {
            error(makeCbe(resourceKey, args, situation, t, CbeHelper.SEVERITY_ERROR), t);
        }
    }
             
    public void fatal( CbeHelper record)
    {
        // fatal has no message level of its own. isFatalEnabled is isErrorEnabled, and all output
        // goes through error().
        if(isFatalEnabled()){
            error( record);
        }
    }
    
    public void fatal( CbeHelper record, Throwable t)
    {
        if(isFatalEnabled()){
            error( record, t );
        }
    }
    
    public void fatal( String resourceKey, String situation)
    {
        if(isFatalEnabled()){
            // The record is built with SEVERITY_FATAL, then error() sets SEVERITY_ERROR before
            // writing at level 4.
            error(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_FATAL));
        }
    }
    
    public void fatal( String resourceKey, String situation, Object[] args )
    {
        if(isFatalEnabled()){
            error(makeCbe(resourceKey, args, situation, CbeHelper.SEVERITY_FATAL));
        }
    }
    
    public void fatal( String resourceKey, String situation, Object[] args, Throwable t )
    {
        if(isFatalEnabled()){
            error(makeCbe(resourceKey, args, situation, t, CbeHelper.SEVERITY_FATAL), t);
        }
    }
 
    public boolean isTraceDebugEnabled()
    {
        return _tracer.isLoggable( 16L ); 
    }

    public boolean isTraceEntryExitEnabled()
    {               
        // The non-short-circuit | runs all six isLoggable calls. The result is true if any of
        // those levels is enabled.
        return (_tracer.isLoggable( 1L )
                |  _tracer.isLoggable( 2L )
                | _tracer.isLoggable( 4L )
                | _tracer.isLoggable( 128L ) 
                | _tracer.isLoggable( 256L )
                | _tracer.isLoggable( 512L ) );
    }
    
    public boolean isTraceEventEnabled()
    {
        // True if any of the four levels is loggable; each test runs.
        return( _tracer.isLoggable( 8L )
                | _tracer.isLoggable( 64L )
                | _tracer.isLoggable( 32L )
                | _tracer.isLoggable( 1024L ) );
    }
    
    public boolean isTraceEnabled()
    {
        // The same level-16 test as isTraceDebugEnabled; isDebugEnabled delegates here.
        return _tracer.isLoggable( 16L );
    }

    public boolean isDebugEnabled()
    {
        return isTraceEnabled();
    }
    
    public boolean isInfoEnabled()  
    {
        return _logger.isLoggable( 1L );
    }
    
    public boolean isWarnEnabled()  
    {
        return _logger.isLoggable( 2L );
    }
    
    public boolean isErrorEnabled()  
    {
        return _logger.isLoggable( 4L );
    }
    
    public boolean isFatalEnabled() 
    {
        return isErrorEnabled();
    }
    
    /**
     * Sets both masks from one Severity. A value that matches no branch leaves both masks
     * unchanged.
     */
    public void setSeverity(Severity severity) 
    {
        if (severity == Severity.TRACE || severity == Severity.DEBUG ||  severity == Severity.TRACE_DEBUG) {
            // All 64 bits are set, so every trace and message level passes.
            _tracer.setTraceMask( 0xffffffffffffffffL );
            _logger.setMessageMask(0xffffffffffffffffL);
        }
        else if (severity == Severity.TRACE_ENTRY_EXIT) {
            _tracer.setTraceMask( 6144L );
            _logger.setMessageMask(0xffffffffffffffffL);
        }
        else if (severity == Severity.TRACE_EVENT) {
            _tracer.setTraceMask( 2048L );
            _logger.setMessageMask(0xffffffffffffffffL);
        }
        else if (severity == Severity.INFO) {
            // From INFO upward the trace mask is 0, which turns off all tracing.
            _tracer.setTraceMask(0);
            _logger.setMessageMask(0xffffffffffffffffL);
        }
        else if (severity == Severity.WARN) {
            _tracer.setTraceMask(0);
            // 6 is 2|4, so isWarnEnabled and isErrorEnabled become true and isInfoEnabled false.
            _logger.setMessageMask( 6L );
        }
        else if (severity == Severity.ERROR || severity == Severity.FATAL ) {
            _tracer.setTraceMask(0);
            // Only bit 4 remains, so only error and fatal output passes.
            _logger.setMessageMask( 4L );
        }
        
    }
    
    public String getString(String resourceKey)
    {
        try {
            return _bundleHelper.getString(resourceKey);
        }
        catch (MissingResourceException mre) {
            // A missing key is reported on standard output, and the key itself becomes the text. A
            // missing key "X" yields "X".
            System.out.println("Missing resource for "+_bundleHelper.getBundleName()+" for key "+ resourceKey);
            return resourceKey;
        }
    }
    
    public String getString(String resourceKey, Object [] args)
    {
        try {
            return _bundleHelper.getString(resourceKey, args);
        }
        catch (MissingResourceException mre) {
            // Same fallback as the one-argument form; the args are not applied to the returned
            // key.
            System.out.println("Missing resource for "+_bundleHelper.getBundleName()+" for key "+ resourceKey);
            return resourceKey;
        }
    }
    
    /**
     * Builds a record for this component with the key as the message catalog id and the given
     * situation. Defaults are applied here, and info, warn or error apply them again.
     */
    private CbeHelper makeCbe(String msgKey, String situation, short severity)
    {
        CbeHelper cbeh = new CbeHelper (_component);
        cbeh._event.getMsgDataElement().setMsgCatalogId(msgKey);
        cbeh.setSituationType(situation);
        setCbeDefaults(cbeh, severity);
        return cbeh;
    }
    
    private CbeHelper makeCbe(String msgKey, Object[] args, String situation, short severity)
    {
        CbeHelper cbeh = makeCbe(msgKey, situation, severity);
        cbeh.setMsgCatalogTokens(args);
        return cbeh;
    }
    
    private CbeHelper makeCbe(String msgKey, Object[] args, String situation,  Throwable t,short severity)
    {
        return makeCbe(msgKey, args, situation,  severity);
    }
    
    /**
     * Returns null for a null object, so the Object overloads trace a null class name.
     */
    private String getClassName(Object o){

        if( o != null ) {
            return o.getClass().getName();
        } else {
            return null;
        }
    }
    
    /**
     * Severity is always overwritten, while priority, message catalog and locale are only filled
     * when missing, so values set by the caller survive.
     */
    private void setCbeDefaults(CbeHelper cbeh, short severity)
    {
        cbeh.setSeverity(severity);
        short priority = cbeh.getPriority();
        // priority 0 means none was set; derive it from the severity
        if(priority == CbeHelper.PRIORITY_UNKNOWN) 
        {
            switch (severity) 
            {
                case CbeHelper.SEVERITY_INFO :
                    cbeh.setPriority(CbeHelper.DEFAULT_PRIORITY_INFO);
                    break;
                    
                case CbeHelper.SEVERITY_WARN :
                    cbeh.setPriority(CbeHelper.DEFAULT_PRIORITY_WARN);
                    break;
                    
                case CbeHelper.SEVERITY_ERROR :
                    cbeh.setPriority(CbeHelper.DEFAULT_PRIORITY_ERROR);
                    break;
                    
                default :
                    // Any other severity sets PRIORITY_UNKNOWN, so the priority stays unknown.
                    cbeh.setPriority(CbeHelper.PRIORITY_UNKNOWN);
                    break;
            }
        }
        // Both null and empty count as missing; the bundle helper's bundle name is used instead.
        if(cbeh.getMessageCatalog() == null || "".equals(cbeh.getMessageCatalog()))
            cbeh.setMessageCatalog(_bundleHelper.getBundleName());
        // The locale string is the helper locale's language, an underscore, then its country.
        // English and US give "en_US".
        if(cbeh.getLocale() == null || cbeh.getLocale().equals(""))
            cbeh.setLocale(_bundleHelper.getLocale().getLanguage() + "_" + _bundleHelper.getLocale().getCountry());
        
    }
    
    public void setResourceBundle(String name, ClassLoader cl){
        // Only the lookup helper changes. The message file given to _logger in the constructor
        // stays as it was.
        _bundleHelper = new ResourceBundleHelper( name , cl );
    }    

    
    /**
     * Marks the throwable as logged and reports whether it had already been logged.
     */
    private boolean exceptionManager(Throwable t){
    	// Returns the flag as it was before this call, then sets it. The first call for an Ant
    	// exception returns false, so the stack is written, and later calls return true, so it is
    	// skipped. Any other throwable, including null, returns false.
    	boolean wasLogged = false;
        if (t instanceof AntException)
    	    {
    	    wasLogged = ((AntException) t).getIsLogged();
    	    ((AntException) t).setIsLogged(true);
    	    }
    	else
    	     if(t instanceof AntRuntimeException){
     	    	 wasLogged = ((AntRuntimeException) t).getIsLogged();
     	         ((AntRuntimeException) t).setIsLogged(true);
     	     }
        return wasLogged;
    }

	public void info(String resourceKey) {
		
		// Overloads without a situation use "Other". The level check happens inside
		// info(CbeHelper), after the record has been built.
		String situation = "Other";
		info(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_INFO) );
	}

	public void info(String resourceKey, Object[] args) {
		String situation = "Other";
		info(makeCbe(resourceKey,args , situation, CbeHelper.SEVERITY_INFO) );
		
	}

	public void info(String resourceKey, Object[] args, Throwable t) {
		String situation = "Other";
		info(makeCbe(resourceKey,args , situation, t, CbeHelper.SEVERITY_INFO), t );
		
	}

	public void warn(String resourceKey) {
		String situation = "Other";
		warn( makeCbe(resourceKey, situation, CbeHelper.SEVERITY_WARN) );
		
	}

	public void warn(String resourceKey, Object[] args) {
		String situation = "Other";
		warn( makeCbe(resourceKey, args, situation, CbeHelper.SEVERITY_WARN) );
		
	}

	public void warn( String resourceKey, Object[] args, Throwable t) {
		String situation = "Other";
		warn( makeCbe(resourceKey, args, situation, t, CbeHelper.SEVERITY_WARN), t );
	}

	public void error(String resourceKey) {
		String situation = "Other";
		error(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_ERROR));
		
	}

	public void error( String resourceKey, Object[] args) {
		String situation = "Other";
		error(makeCbe(resourceKey, args, situation, CbeHelper.SEVERITY_ERROR));
	}

	public void error( String resourceKey, Object[] args, Throwable t) {
		String situation = "Other";
		error(makeCbe(resourceKey, args, situation, t, CbeHelper.SEVERITY_ERROR), t);
	}

	public void fatal(String resourceKey) {
		String situation = "Other";
		// Overloads without a situation skip the isFatalEnabled test and rely on the
		// isErrorEnabled check inside error(), which gives the same answer.
		error(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_FATAL));
	}

	public void fatal(String resourceKey, Object[] args) {
		String situation = "Other";
		error(makeCbe(resourceKey, args, situation, CbeHelper.SEVERITY_FATAL));
	}

	public void fatal( String resourceKey, Object[] args, Throwable t) {
		String situation = "Other";
		error(makeCbe(resourceKey, args, situation, t, CbeHelper.SEVERITY_FATAL), t);
	}

	public void trace(String message) {
		// Writes at the debug level 16 without testing isTraceEnabled first.
		_tracer.trace( 16L, " ", " ", message );
		
	}

	public void trace( String message, Throwable t) {
		trace(message);
		// The throwable is written without exceptionManager, so it is neither checked nor marked
		// as logged.
		_tracer.exception( 16L, " ", " ", t);  
		
	}

	public void debug(String resourceKey) {
		// Looks the key up through the bundle helper directly, so the missing-key fallback in
		// getString does not apply here.
		trace(_bundleHelper.getString(resourceKey));
		
	}

	public void debug( String resourceKey, Object[] args) {
		trace(_bundleHelper.getString(resourceKey, args));
		
	}

	public void debug(String resourceKey, Object[] args,Throwable t) {
		trace(_bundleHelper.getString(resourceKey, args), t);
		
	}
}
