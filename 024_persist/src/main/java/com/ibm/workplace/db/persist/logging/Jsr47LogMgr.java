/*
 * Adapts the LogMgr calls onto a single java.util.logging Logger, mapping each call family to a
 * fixed level: events to FINE, entry/exit to FINER, debug and trace to FINEST, info to INFO, warn
 * to WARNING, and error and fatal both to SEVERE. The constructor binds the logger and a
 * ResourceBundleHelper to a bundle name derived from the logger name. Message-key methods hand
 * that bundle name to logrb so the key is resolved when the record is formatted, while the
 * CbeHelper-based info, warn and error methods fill the record's message from the helper and log
 * its serialized form. Object-based overloads turn the object into its runtime class name and
 * delegate to the String-based ones, and situation arguments are accepted but dropped.
 */
package com.ibm.workplace.db.persist.logging;

import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.logging.CbeHelper;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.logging.ResourceBundleName;
import com.ibm.workplace.util.logging.Severity;

import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs messages through the JSR47 (java.util.logging) Logger held in
 * the _logger instance variable.
 */
public class Jsr47LogMgr implements LogMgr
{
    /**
     * Passed as both the source class and the source method to every logrb call; being null, those
     * records carry no explicit source class or method.
     */
    static final String EMPTY_STRING = null;
    /**
     * Assigned in both branches of the constructor and used by every logging and is-enabled
     * method; setSeverity changes its level, which affects every holder of the same named Logger.
     */
    protected Logger _logger          = null;
    /**
     * Bundle name computed from the logger name; it is given to Logger.getLogger, to the
     * ResourceBundleHelper, and as the bundle argument of each logrb call, and it appears in
     * getString's missing-key message.
     */
    protected String _resourceBundleName = null;
    /**
     * Lookup used by getString and by the CbeHelper logging methods to fill record messages; set
     * only through setResourceBundle.
     */
    private ResourceBundleHelper _resourceBundleHelper = null;
    /**
     * Component name stamped on every CbeHelper built by makeCbe.
     */
    protected String _component ;
    protected String _loggerName;
    
    /**
     * Uses the loader that loaded this class for resource bundle lookup; ownClassLoader reports a
     * failed class lookup as NoClassDefFoundError, not as the declared ClassNotFoundException.
     */
    public Jsr47LogMgr( final String loggerName, final String component )
        throws ClassNotFoundException
    {
      this( loggerName, component, ownClassLoader() );
    }
    
    /**
     * Order matters: the bundle name is derived first because both the Logger lookup and
     * setResourceBundle need it, and _logger is assigned before any logging method can run.
     */
    public Jsr47LogMgr( final String loggerName, final String component, final ClassLoader loader )
    {
        _component = component;
        _loggerName = loggerName;
        _resourceBundleName = ResourceBundleName.get( loggerName );
        try 
        {
            // getLogger throws MissingResourceException when the named bundle cannot be found, so
            // the catch falls back to a logger with no bundle; the logrb calls still name
            // _resourceBundleName explicitly.
            _logger = Logger.getLogger( loggerName, _resourceBundleName );
        } 
        catch (MissingResourceException e) 
        {
            _logger = Logger.getLogger( loggerName );
        }
        // Message text lookups use the given loader, whether or not the Logger itself got a
        // bundle.
        setResourceBundle( _resourceBundleName, loader);
    }

    /**
     * Resolves this class by its fully qualified name once and caches the Class in the static
     * ownClass, so later constructions skip the lookup; concurrent first calls may each resolve it
     * and store the same result.
     */
    private static ClassLoader ownClassLoader()
        throws ClassNotFoundException
    {
        Class cls = ownClass;
        if ( cls == null )
            {
                try {
                    cls = Class.forName("com.ibm.workplace.db.persist.logging.Jsr47LogMgr");
                } catch ( java.lang.ClassNotFoundException e ) {
                    // A lookup failure is rethrown as the unchecked NoClassDefFoundError carrying
                    // only the message, so the declared ClassNotFoundException never leaves this
                    // method.
                    throw new NoClassDefFoundError( e.getMessage() );
                }
                ownClass = cls;
            }

    return cls.getClassLoader();
}

/**
 * Object overloads like this one replace thisObj by its runtime class name via getClassName, so a
 * subclass instance is logged under the subclass name, and a null thisObj gives a null class name.
 */
public void traceEvent( final Object thisObj, final String methodName, final String msg )
    {
        traceEvent( getClassName(thisObj), methodName, msg );
    }

public void traceEvent( final Object thisObj, final String methodName, final String msg, final Throwable thrown )
    {
        traceEvent( getClassName(thisObj), methodName, msg, thrown );
    }

public void traceEvent( final Object thisObj, final String methodName, final String msg, final Object[] params )
    {
        traceEvent( getClassName(thisObj), methodName, msg, params );
    }

public void traceEntryExit( final Object thisObj, final String methodName, final String msg )
    {
        traceEntryExit( getClassName(thisObj), methodName, msg );
    }

public void traceEntryExit( final Object thisObj, final String methodName, final String msg, final Object[] params )
    {
        traceEntryExit( getClassName(thisObj), methodName, msg, params );
    }

/**
 * The value is logged as an exit record through traceExit, not as a FINER message.
 */
public void traceEntryExit( final Object thisObj, final String methodName, final Object returnValue )
    {
        traceEntryExit( getClassName(thisObj), methodName, returnValue );
    }

/**
 * Logger.entering emits an ENTRY record at FINER, so entry tracing appears only when
 * isTraceEntryExitEnabled is true.
 */
public void traceEntry( final String className, final String methodName )
    {
        _logger.entering( className, methodName );
    }
    
    public void traceEntry( final Object thisObj, final String methodName)
    {
        _logger.entering( getClassName(thisObj), methodName );
    }

    public void traceEntry( final String className, final String methodName, final Object[] params )
    {
        _logger.entering( className, methodName, params );
    }

    /**
     * A single argument is wrapped in a one-element array so the entry record lists it as a
     * parameter; primitive overloads box first, e.g. int 5 becomes Integer 5.
     */
    public void traceEntry( final String className, final String methodName, final String param )
    {
        Object[] params = new Object[1];
        params[0] = param;
        _logger.entering( className, methodName, params );
    }

    public void traceEntry( final String className, final String methodName, final int param )
    {
        Object[] params = new Object[1];
        params[0] = new Integer(param);
        _logger.entering( className, methodName, params );
    }

    public void traceEntry( final String className, final String methodName, final long param )
    {
        Object[] params = new Object[1];
        params[0] = new Long(param);
        _logger.entering( className, methodName, params );
    }

    public void traceEntry( final String className, final String methodName, final boolean param )
    {
        Object[] params = new Object[1];
        params[0] = new Boolean(param);
        _logger.entering( className, methodName, params );
    }

public void traceEntry( final Object thisObj, final String methodName, final Object[] params)
    {
        _logger.entering( getClassName(thisObj), methodName, params );
    }

    /**
     * Each primitive exit overload boxes the value and passes it to Logger.exiting, which records
     * it as the RETURN parameter at FINER.
     */
    public void traceExit( final String className, final String methodName, final int returnValue )
    {
        _logger.exiting( className, methodName, new Integer(returnValue) );
    }

    public void traceExit( final String className, final String methodName, final long returnValue )
    {
        _logger.exiting( className, methodName, new Long(returnValue) );
    }

    public void traceExit( final String className, final String methodName, final boolean returnValue )
    {
        _logger.exiting( className, methodName, new Boolean(returnValue) );
    }

    public void traceExit( final String className, final String methodName, final short returnValue )
    {
        _logger.exiting( className, methodName, new Short(returnValue) );
    }

    public void traceExit( final String className, final String methodName, final byte returnValue ) {
        _logger.exiting( className, methodName, new Byte(returnValue) );
    }

public void traceExit( final String className, final String methodName, final char returnValue )
    {
        _logger.exiting( className, methodName, new Character(returnValue) );
    }

    public void traceExit( final String className, final String methodName, final float returnValue )
    {
        _logger.exiting( className, methodName, new Float(returnValue) );
    }

    public void traceExit( final String className, final String methodName, final double returnValue )
    {
        _logger.exiting( className, methodName, new Double(returnValue) );
    }

/**
 * Without a return value the exit record carries no RETURN parameter.
 */
public void traceExit( final Object thisObj, final String methodName )
    {
        traceExit( getClassName(thisObj), methodName );
    }
    public void traceExit( final Object thisObj, final String methodName, final Object returnValue )
    {
        traceExit( getClassName(thisObj), methodName, returnValue );
    }

    public void traceExit( final Object thisObj, final String methodName, final int returnValue )
    {
        _logger.exiting( getClassName(thisObj), methodName, new Integer(returnValue) );
    }

    public void traceExit( final Object thisObj, final String methodName, final long returnValue )
    {
        _logger.exiting( getClassName(thisObj), methodName, new Long(returnValue) );
    }

    public void traceExit( final Object thisObj, final String methodName, final boolean returnValue )
    {
        _logger.exiting( getClassName(thisObj), methodName, new Boolean(returnValue) );
    }

    public void traceExit( final Object thisObj, final String methodName, final short returnValue )
    {
        _logger.exiting( getClassName(thisObj), methodName, new Short(returnValue) );
    }

    public void traceExit( final Object thisObj, final String methodName, final byte returnValue )
    {
        _logger.exiting( getClassName(thisObj), methodName, new Byte(returnValue) );
    }

    public void traceExit( final Object thisObj, final String methodName, final char returnValue )
    {
        _logger.exiting( getClassName(thisObj), methodName, new Character(returnValue) );
    }

    public void traceExit( final Object thisObj, final String methodName, final double returnValue )
    {
        _logger.exiting( getClassName(thisObj), methodName, new Double(returnValue) );
    }

    public void traceExit( final Object thisObj, final String methodName, final float returnValue )
    {
        _logger.exiting( getClassName(thisObj), methodName, new Float(returnValue) );
    }

/**
 * Object-taking debug overloads delegate to the className forms, which log at FINEST through logp.
 */
public void traceDebug( final Object thisObj, final String methodName, final String msg )
    {
        traceDebug( getClassName(thisObj), methodName, msg );
    }

public void traceDebug( final Object thisObj, final String methodName, final String msg, final Throwable thrown )
    {
        traceDebug( getClassName(thisObj), methodName, msg, thrown );
    }

/**
 * The situation string is ignored here and in the situation overloads of warn, error and fatal;
 * each delegates to the key-based form.
 */
public void info( final String messageKey, final String situation )
    {
        info( messageKey );
    }

public void info( final String messageKey, final String situation, final Object[] params )
    {
        info( messageKey, params );
    }

public void info( final String messageKey, final String situation, final Object[] params, final Throwable thrown )
    {
        info( messageKey, params, thrown );
    }

public void warn( final String messageKey, final String situation )
    {
        warn( messageKey );
    }

public void warn( final String messageKey, final String situation, final Object[] params )
    {
        warn( messageKey, params );
    }

public void warn( final String messageKey, final String situation, final Object[] params, final Throwable thrown )
    {
        warn( messageKey, params, thrown );
    }

public void error( final String messageKey, final String situation )
    {
        error( messageKey );
    }

public void error( final String messageKey, final String situation, final Object[] params )
    {
        error( messageKey, params );
    }

public void error( final String messageKey, final String situation, final Object[] params, final Throwable thrown )
    {
        error( messageKey, params, thrown );
    }

    /**
     * Fatal records go through error, so they are logged at SEVERE with their message filled from
     * the bundle; isFatalEnabled and isErrorEnabled test the same level, so error's own check
     * passes whenever this one does.
     */
    public void fatal( final CbeHelper record )
    {
        if ( isFatalEnabled() ) error( record );
    }

    public void fatal( final CbeHelper record, final Throwable thrown )
    {
        if ( isFatalEnabled() ) error( record, thrown );
    }

/**
 * Situation-taking fatal forms delegate to error, not to the key-based fatal methods; both paths
 * log at SEVERE under the same check.
 */
public void fatal( final String messageKey, final String situation )
    {
        error( messageKey );
    }

public void fatal( final String messageKey, final String situation, final Object[] params )
    {
        error( messageKey, params );
    }

public void fatal( final String messageKey, final String situation, final Object[] params, final Throwable thrown )
    {
        error( messageKey, params, thrown );
    }

    /**
     * isTraceDebugEnabled and isTraceEnabled test the same level, FINEST, which is also what
     * isDebugEnabled reports.
     */
    public boolean isTraceDebugEnabled()
    {
        return _logger.isLoggable( Level.FINEST );
    }

    public boolean isTraceEntryExitEnabled()
    {
        return _logger.isLoggable( Level.FINER );
    }

    /**
     * FINE sits above FINER and FINEST, so a logger set to FINEST reports event, entry/exit and
     * debug tracing all enabled, while one set to FINE reports only events among the trace checks.
     */
    public boolean isTraceEventEnabled() {
        return _logger.isLoggable( Level.FINE );
    }

    public boolean isTraceEnabled()
    {
        return _logger.isLoggable( Level.FINEST );
    }

    public boolean isDebugEnabled()
    {
        return isTraceEnabled();
    }

    public boolean isInfoEnabled()
    {
        return _logger.isLoggable( Level.INFO );
    }

    public boolean isWarnEnabled()
    {
        return _logger.isLoggable( Level.WARNING );
    }

    public boolean isErrorEnabled()
    {
        return _logger.isLoggable( Level.SEVERE );
    }

    public boolean isFatalEnabled()
    {
        return isErrorEnabled();
    }

    /**
     * A key absent from the bundle is reported on standard output and the key itself is returned
     * in place of the text.
     */
    public String getString( final String key )
    {
        String retVal = null;
        try {
            retVal =  _resourceBundleHelper.getString( key );
        } catch ( MissingResourceException mre ) {
            System.out.println("Missing resource for "+_resourceBundleName+" for key "+key);
            retVal = key;
        }
        return retVal;
    }

    /**
     * Same fallback as getString(key): on a missing key the params are not applied and the raw key
     * comes back.
     */
    public String getString( final String key, final Object[] params ) 
    {
        String retVal = null;
        try {
            retVal = _resourceBundleHelper.getString( key, params ) ;
        } catch ( MissingResourceException mre ) {
            System.out.println("Missing resource for "+_resourceBundleName+" for key "+key);
            retVal = key;
        }
        return retVal;
    }

    /**
     * Builds a record tagged with _component and the given key, situation type and severity; the
     * other overloads layer catalog tokens and then the throwable's stack trace on top of this
     * one.
     */
    protected CbeHelper makeCbe( final String messageKey, final String situationType, final short severity )
    {
        CbeHelper cbeh = new CbeHelper( _component );
        cbeh.setResourceKey( messageKey );
        cbeh.setSituationType( situationType );
        cbeh.setSeverity( severity );

        return cbeh;
    }

    protected CbeHelper makeCbe( final String messageKey, final Object[] params, final String situationType,
                                 final Throwable thrown, final short severity )
    {
        // Chains through the four-argument form so tokens are set before the stack trace is
        // attached.
        CbeHelper cbeh = makeCbe( messageKey, params, situationType, severity );
        cbeh.stackTraceHandler( thrown );
        return cbeh;
    }

    private String getClassName( final Object cls )
    {
        return (cls != null) ? cls.getClass().getName() : null;
    }

    private void setCbeDefaults( final CbeHelper cbeh, final short severity )
    {
        cbeh.setSeverity( severity );
    }

    /**
     * If creating the helper with the given loader throws MissingResourceException, it is retried
     * without a loader; if that also throws, the exception propagates out of this method and out
     * of the constructor.
     */
    public void setResourceBundle(String resourceBundleName, ClassLoader loader)
    {
        try
        {
            _resourceBundleHelper = new ResourceBundleHelper( resourceBundleName, loader );
        }
        catch ( MissingResourceException mre )
        {
            _resourceBundleHelper = new ResourceBundleHelper( resourceBundleName );
        }
    }

    /**
     * Returns false, so each branch that tests it with a negation logs the throwable, and the
     * key-based info, warn, error and fatal methods take their two-record path.
     */
    protected boolean exceptionManager(Throwable e)
    {
        boolean wasLogged = false;
        return wasLogged;
    }

    /**
     * Maps the LogMgr severity onto a JUL level; TRACE, DEBUG and TRACE_DEBUG all become FINEST,
     * and ERROR and FATAL share SEVERE. A severity matching none of the branches, including null,
     * leaves the level unchanged.
     */
    public void setSeverity( final Severity newSeverity )
    {
        if ( (newSeverity == Severity.TRACE) || (newSeverity == Severity.DEBUG) ||
             (newSeverity == Severity.TRACE_DEBUG) )
            _logger.setLevel( Level.FINEST );
        else if (newSeverity == Severity.TRACE_ENTRY_EXIT)
            _logger.setLevel( Level.FINER);
        else if (newSeverity == Severity.TRACE_EVENT)
            _logger.setLevel( Level.FINE);
        else if (newSeverity == Severity.INFO)
            _logger.setLevel( Level.INFO);
        else if (newSeverity == Severity.WARN)
            _logger.setLevel( Level.WARNING );
        else if ( (newSeverity == Severity.ERROR) || (newSeverity == Severity.FATAL) )
            _logger.setLevel( Level.SEVERE );
    }

    /**
     * Unlike info, warn and error, the trace CbeHelper methods log the serialized record without
     * first filling its message from the bundle.
     */
    public void traceEvent( final CbeHelper record )
    {
        _logger.log( Level.FINE, Utility.getSerializedCBE(record));
    }

    public void traceEvent( final CbeHelper record, final Throwable thrown )
    {
        if ( ! this.exceptionManager(thrown) )
            _logger.log( Level.FINE, Utility.getSerializedCBE(record), thrown );
        else
            _logger.log( Level.FINE, Utility.getSerializedCBE(record));

    }

    public void traceEvent( final String className, final String methodName, final String msg )
    {
        _logger.logp( Level.FINE, className, methodName, msg );
    }

    public void traceEvent( final String className, final String methodName, final String msg, final Object[] params )
    {
        _logger.logp( Level.FINE, className, methodName, msg, params );
    }

    public void traceEvent( final String className, final String methodName, final String msg, final Throwable thrown )
    {
        if ( ! this.exceptionManager(thrown) )
            _logger.logp( Level.FINE, className, methodName, msg, thrown );
        else
            _logger.logp( Level.FINE, className, methodName, msg );
    }

    /**
     * Entry/exit messages go through logp at FINER, the same level Logger.entering and exiting
     * use, so one level setting governs both.
     */
    public void traceEntryExit( final String className, final String methodName, final String msg, final Object[] params )
    {
        _logger.logp( Level.FINER, className, methodName, msg, params );
    }

    public void traceEntryExit( final CbeHelper record )
    {
        _logger.log( Level.FINER, Utility.getSerializedCBE(record));
    }

public void traceEntryExit( final String className, final String methodName, final String msg )
    {
        _logger.logp( Level.FINER, className, methodName, msg );
    }

public void traceEntryExit( final String className, final String methodName, final Object returnValue )
    {
        traceExit( className, methodName, returnValue );
    }

    public void traceExit( final String className, final String methodName )
    {
        _logger.exiting( className, methodName );
    }

    public void traceExit( final String className, final String methodName, final Object returnValue )
    {
        _logger.exiting( className, methodName, returnValue );
    }

    /**
     * Debug and trace methods have no explicit enabled check; Logger.log itself drops records
     * below the current level, but callers still build the message string before the call.
     */
    public void traceDebug( final String msg )
    {
        _logger.log( Level.FINEST, msg );
    }

    public void traceDebug( final String className, final String methodName, final String msg )
    {
        _logger.logp( Level.FINEST, className, methodName, msg );
    }

    public void traceDebug( final String className, final String methodName, final String msg, final Throwable thrown )
    {
        _logger.logp( Level.FINEST, className, methodName, msg, thrown );
    }

    public void trace( final String msg )
    {
        _logger.log( Level.FINEST, msg );
    }

    public void trace( final String msg, final Throwable thrown )
    {
        _logger.log( Level.FINEST, msg, thrown );
    }

    /**
     * Key-based methods pass the key and _resourceBundleName to logrb, so the text is looked up
     * when the record is formatted; the explicit isInfoEnabled check repeats the level test logrb
     * does itself.
     */
    public void info( final String messageKey )
    {
        if ( isInfoEnabled() )
            _logger.logrb( Level.INFO, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey );
    }

public void info( final String messageKey, final Object[] params )
    {
        if ( isInfoEnabled() )
            _logger.logrb( Level.INFO, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
    }

/**
 * When the throwable is logged, two INFO records result: first the key with the throwable and no
 * params, then the key with params; error and warn emit the same pair in the opposite order.
 */
public void info( final String messageKey, final Object[] params, final Throwable thrown )
    {
        if ( isInfoEnabled() )
        {
            if ( this.exceptionManager(thrown) )
            {
                _logger.logrb( Level.INFO, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
            }
            else
            {
                _logger.logrb( Level.INFO, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, thrown );
                _logger.logrb( Level.INFO, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
            }
        }
    }

public void fatal( final String messageKey )
    {
        if ( isFatalEnabled() )
            _logger.logrb( Level.SEVERE, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey );
    }

public void fatal( final String messageKey, final Object[] params )
    {
        if ( isFatalEnabled() )
            _logger.logrb( Level.SEVERE, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
    }

/**
 * Same two-record pattern as info, throwable record first, both at SEVERE.
 */
public void fatal( final String messageKey, final Object[] params, final Throwable thrown )
    {
        if ( isFatalEnabled() )
        {
            if ( this.exceptionManager(thrown) )
            {
                _logger.logrb( Level.SEVERE, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
            }
            else
            {
                _logger.logrb( Level.SEVERE, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, thrown );
                _logger.logrb( Level.SEVERE, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
            }
        }
    }

public void error( final String messageKey )
    {
        if ( isErrorEnabled() )
            _logger.logrb( Level.SEVERE, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey );
    }

public void error( final String messageKey, final Object[] params )
    {
        if ( isErrorEnabled() )
            _logger.logrb( Level.SEVERE, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
    }

/**
 * Here the params record comes first and the throwable record second.
 */
public void error( final String messageKey, final Object[] params, final Throwable thrown )
    {
        if ( isErrorEnabled() )
        {
            if ( this.exceptionManager(thrown) )
            {
                _logger.logrb( Level.SEVERE, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
            }
            else
            {
                _logger.logrb( Level.SEVERE, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
                _logger.logrb( Level.SEVERE, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, thrown );
            }
        }
    }

public void warn( final String messageKey )
    {
        if ( isWarnEnabled() )
            _logger.logrb( Level.WARNING, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey );
    }

public void warn( final String messageKey, final Object[] params )
    {
        if ( isWarnEnabled() )
            _logger.logrb( Level.WARNING, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
    }

public void warn( final String messageKey, final Object[] params, final Throwable thrown )
    {
        if ( isWarnEnabled() )
        {
            if ( this.exceptionManager(thrown) )
            {
                _logger.logrb( Level.WARNING, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
            }
            else
            {
                _logger.logrb( Level.WARNING, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
                _logger.logrb( Level.WARNING, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, thrown );
            }
        }
    }

    /**
     * debug logs at FINEST with no explicit level check, unlike info, warn and error.
     */
    public void debug( final String messageKey )
    {
        _logger.logrb( Level.FINEST, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey );
    }

public void debug( final String messageKey, final Object[] params )
    {
        _logger.logrb( Level.FINEST, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
    }

/**
 * Emits two FINEST records on each call, params first and then the throwable, with no
 * exceptionManager test.
 */
public void debug( final String messageKey, final Object[] params, final Throwable thrown )
    {
        _logger.logrb( Level.FINEST, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, params );
        _logger.logrb( Level.FINEST, EMPTY_STRING, EMPTY_STRING, _resourceBundleName, messageKey, thrown );
    }

    /**
     * Attaches the params as the record's catalog tokens after the base fields are set by the
     * three-argument form.
     */
    protected CbeHelper makeCbe( final String messageKey, final Object[] params, final String situationType,
                                 final short severity )
    {
        CbeHelper cbeh = makeCbe( messageKey, situationType, severity );
        cbeh.setMsgCatalogTokens( params );
        return cbeh;
    }

    /**
     * Cache for ownClassLoader; null until the first construction that uses the two-argument
     * constructor.
     */
    static Class ownClass;

/**
 * The record is passed with the bundle helper to Utility.setMessageInRecord before
 * Utility.getSerializedCBE renders it as the logged message; both steps happen only when INFO is
 * enabled.
 */
public void info( final CbeHelper record )
    {
        if ( isInfoEnabled() )
        {
            Utility.setMessageInRecord( record, _resourceBundleHelper );
            _logger.log( Level.INFO, Utility.getSerializedCBE(record));
        }
    }

/**
 * Because exceptionManager returns false, the throwable is attached to the single serialized
 * record.
 */
public void info( final CbeHelper record, final Throwable thrown )
    {
        if ( isInfoEnabled() )
        {
            Utility.setMessageInRecord( record, _resourceBundleHelper );
            if ( ! this.exceptionManager(thrown) )
                _logger.log( Level.INFO, Utility.getSerializedCBE(record), thrown );
            else
                _logger.log( Level.INFO, Utility.getSerializedCBE(record));

        }
    }

    public void warn( final CbeHelper record )
    {
        if ( isWarnEnabled() )
        {
            Utility.setMessageInRecord( record, _resourceBundleHelper );
            _logger.log( Level.WARNING, Utility.getSerializedCBE(record));
        }
    }

public void warn( final CbeHelper record, final Throwable thrown )
    {
        if ( isWarnEnabled() )
        {
            Utility.setMessageInRecord( record, _resourceBundleHelper );
            if ( ! this.exceptionManager(thrown) )
                _logger.log( Level.WARNING, Utility.getSerializedCBE(record), thrown );
            else
                _logger.log( Level.WARNING, Utility.getSerializedCBE(record));
        }
    }

    /**
     * Error records follow the same fill-then-serialize path at SEVERE; fatal(CbeHelper) also
     * arrives here.
     */
    public void error( final CbeHelper record )
    {
        if ( isErrorEnabled() )
        {
            Utility.setMessageInRecord( record, _resourceBundleHelper );
            _logger.log( Level.SEVERE, Utility.getSerializedCBE(record));
        }
    }

public void error( final CbeHelper record, final Throwable thrown )
    {
        if ( isErrorEnabled() )
        {
            Utility.setMessageInRecord( record, _resourceBundleHelper );
            if ( ! this.exceptionManager(thrown) )
                _logger.log( Level.SEVERE, Utility.getSerializedCBE(record), thrown );
            else
                _logger.log( Level.SEVERE, Utility.getSerializedCBE(record));
        }
    }
}
