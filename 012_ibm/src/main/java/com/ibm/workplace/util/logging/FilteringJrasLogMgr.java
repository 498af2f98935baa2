/*
 * Wraps the inherited JRAS logging methods so that message texts, return values and argument
 * arrays pass through LogFilter before they reach the parent. Overloads that take an object
 * instead of a class name look up its runtime class name and forward. Overloads that take a
 * primitive box it and forward, so the filtering itself sits in a few String-based methods. The
 * resource-key methods for info, warn, error and fatal check the level first, then build a
 * CbeHelper event through makeCbe and setCbeDefaults. Those helpers read the shared _bundleHelper
 * for catalog name and locale, and setResourceBundle replaces that helper for later events and
 * getString lookups.
 */
package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.exception.AntException;
import com.ibm.workplace.util.exception.AntRuntimeException;

public class FilteringJrasLogMgr extends JrasLogMgr
{
    public FilteringJrasLogMgr( String loggerName, String componentName, ClassLoader cl ) {
        super( loggerName, componentName, cl );
    }
    public FilteringJrasLogMgr( String loggerName, String componentName ) {
        super( loggerName, componentName );
    }

    /**
     * Only the message is filtered; class and method names reach the parent unchanged.
     */
    public void traceEvent(
        String className,
        String methodName,
        String message )
    {
        super.traceEvent(
            className,
            methodName,
            LogFilter.filterString( message ) );
    }

    /**
     * A null object yields a null class name, which is forwarded as it is.
     */
    public void traceEvent(
        Object thisObject, String methodName, String message )
    {
        traceEvent( getClassName( thisObject ), methodName, message );
    }

    public void traceEvent(
        String className,
        String methodName,
        String message,
        Throwable throwable )
    {
        super.traceEvent(
            className,
            methodName,
            LogFilter.filterString( message ),
            throwable );
    }

    public void traceEvent(
        Object thisObject, String methodName, String message, Throwable throwable )
    {
        traceEvent( getClassName( thisObject ), methodName, message, throwable );
    }

    /**
     * Renders the parameters as text and appends them to the message, filtering each part
     * separately.
     */
    public void traceEvent(
        String className,
        String methodName,
        String text,
        Object[] parms )
    {
        // The parameter text is only built when event tracing is on, unlike the entry/exit array
        // overload below, which always builds it.
        if (isTraceEventEnabled()) {
            StringBuffer sb = new StringBuffer(" parms = ");
            for (int i = 0; i < parms.length; i++) {
                // Elements are joined by string concatenation, so a null element prints as "null";
                // parms itself must not be null because its length is read.
                sb.append( parms[i] + ": " );
            }

            // With text "go" and parms {"a", 3}, the parent receives filtered "go" + "parms= " +
            // filtered " parms = a: 3: ".
            super.traceEvent(
                className,
                methodName,
                LogFilter.filterString( text ) + "parms= " + LogFilter.filterString( new String( sb ) ) );
        }
    }

    public void traceEvent(
        Object thisObject, String methodName, String message, Object[] parms )
    {
        traceEvent( getClassName( thisObject ), methodName, message, parms );
    }

    public void traceEntryExit(
        String className, // the class of the entry/exit point
        String methodName, // the method of the entry/exit point
        String message ) // the optional entry/exit message
    {
        super.traceEntryExit(
            className,
            methodName,
            LogFilter.filterString( message ) );
    }

    public void traceEntryExit(
        Object thisObject, String methodName, // the method of the entry/exit point
        String message ) // the optional entry/exit message
    {
        traceEntryExit( getClassName( thisObject ), methodName, message );
    }

    public void traceEntryExit(
        String className, // the class of the entry/exit point
        String methodName, // the method of the entry/exit point
        String message, // the optional entry/exit message
        Object[] parms ) // a collection of object to be logged
    {
        // No level check happens here; a null array leaves just " parms = ", and null elements are
        // skipped, so {"x", null, 5} gives " parms = x: 5: ".
        StringBuffer sb = new StringBuffer(" parms = ");
        if (parms != null) {
            for (int i = 0; i < parms.length; i++) {
                if (parms[i] != null) {
                    sb.append( parms[i] + ": " );
                }
            }
        }

        // Message and parameter text are filtered separately and then concatenated with no
        // separator between them.
        super.traceEntryExit(
            className,
            methodName,
            LogFilter.filterString( message ) + LogFilter.filterString( new String( sb ) ) );
    }

    public void traceEntryExit(
        Object thisObject, String methodName, // the method of the entry/exit point
        String message, // the optional entry/exit message
        Object[] parms )
    {
        traceEntryExit( getClassName( thisObject ), methodName, message, parms );
    }

    public void traceEntryExit(
        String className, // the class of the entry/exit point
        String methodName, // the method of the entry/exit point
        Object retValue ) // a return value to be logged
    {
        // Strings are used directly and anything else goes through String.valueOf, so an Integer 7
        // becomes "7"; the resulting text is filtered before reaching the parent.
        String rval;

        // A null retValue gives the text "null".
        if (!(retValue instanceof String)) {
            rval = String.valueOf( retValue );
        } else {
            rval = ((String) retValue);
        }

        super.traceEntryExit(
            className,
            methodName,
            LogFilter.filterString( rval ) );
    }

    public void traceEntryExit(
        Object thisObject, String methodName, // the method of the entry/exit point
        Object retValue ) // a return value to be logged
    {
        traceEntryExit( getClassName( thisObject ), methodName, retValue );
    }

    public void traceEntry(
        String className, // the class of the entry point
        String methodName ) // the method of the entry point
    {
        // Entry is recorded as an entry/exit event with the fixed message "<Entry>".
        traceEntryExit(
            className,
            methodName,
            "<Entry>" );
    }

    public void traceEntry(
        Object thisObject, String methodName ) // the method of the entry point
    {
        traceEntry( getClassName( thisObject ), methodName );
    }

    public void traceEntry(
        String className, // the class of the entry point
        String methodName, // the method of the entry point
        Object[] parms ) // a collection of objects to be logged
    {
        // The array is filtered element-wise here, and once it is stringified the four-argument
        // traceEntryExit filters it again as text.
        traceEntryExit(
            className,
            methodName,
            "<Entry>",
            LogFilter.filterObjectArray( parms ) );
    }

    public void traceEntry(
        String className, // the class of the entry point
        String methodName, // the method of the entry point
        String param ) // an object to be logged
    {
        // A single value is wrapped in a one-element array so it takes the same Object[] path.
        traceEntry( className, methodName, new Object[] { param } );
    }

    public void traceEntry(
        String className, // the class of the entry point
        String methodName, // the method of the entry point
        int param ) // an object to be logged
    {
        // Boxing lets int, long and boolean values share the Object[] path.
        traceEntry( className, methodName, new Object[] { new Integer( param ) } );
    }

    public void traceEntry(
        String className, // the class of the entry point
        String methodName, // the method of the entry point
        long param ) // an object to be logged
    {
        traceEntry( className, methodName, new Object[] { new Long( param ) } );
    }

    public void traceEntry(
        String className, // the class of the entry point
        String methodName, // the method of the entry point
        boolean param ) // an object to be logged
    {
        traceEntry( className, methodName, new Object[] { new Boolean( param ) } );
    }

    public void traceEntry(
        Object thisObject, String methodName, // the method of the entry point
        Object[] parms ) // a collection of objects to be logged
    {
        traceEntry( getClassName( thisObject ), methodName, parms );
    }

    public void traceExit(
        String className, // the class of the exit point
        String methodName ) // the method of the exit point
    {
        // An exit without a value is recorded with the fixed message " <Returned>".
        traceEntryExit(
            className,
            methodName,
            " <Returned>" );
    }

    public void traceExit(
        Object thisObject, String methodName ) // the method of the exit point
    {
        traceExit( getClassName( thisObject ), methodName );
    }

    public void traceExit(
        String className, // the class of the exit point
        String methodName, // the method of the exit point
        Object retValue ) // an return object to be logged
    {
        String rval;

        // A null retValue gives the text "null". The value is filtered here and passes through the
        // String-message overload, which filters it again.
        if (!(retValue instanceof String)) {
            rval = String.valueOf( retValue );
        } else {
            rval = ((String) retValue);
        }

        traceEntryExit( className, methodName, LogFilter.filterString( rval ) );
    }

    public void traceExit(
        String className, // the class of the exit point
        String methodName, // the method of the exit point
        int retValue ) // an int return value to be logged
    {
        // Boxed primitives reach the Object overload of traceEntryExit, which renders them with
        // String.valueOf.
        traceEntryExit( className, methodName, new Integer( retValue ) );
    }

    public void traceExit(
        String className, // the class of the exit point
        String methodName, // the method of the exit point
        long retValue ) // a long return value to be logged
    {
        traceEntryExit( className, methodName, new Long( retValue ) );
    }

    public void traceExit(
        String className, // the class of the exit point
        String methodName, // the method of the exit point
        boolean retValue ) // a boolean return value to be logged
    {
        traceEntryExit( className, methodName, new Boolean( retValue ) );
    }

    public void traceExit(
        Object thisObject, String methodName, // the method of the exit point
        Object retValue ) // an return object to be logged
    {
        traceExit( getClassName( thisObject ), methodName, retValue );
    }

    public void traceDebug(
        String msg ) // The text to write to the log
    {
        super.traceDebug( LogFilter.filterString( msg ) );
    }

    public void traceDebug(
        String className,
        String methodName,
        String msg )
    {
        // Only msg is filtered; the class and method names are appended unfiltered on their own
        // tab-indented lines, so msg "x" in class A, method m gives "Msg=x", "Class=A" and
        // "Method=m" lines.
        super.traceDebug(
            "Msg=" + LogFilter.filterString( msg ) +
                "\n\tClass=" + className + "\n\tMethod=" + methodName );
    }

    public void traceDebug(
        Object thisObject, String methodName, String message )
    {
        traceDebug( getClassName( thisObject ), methodName, message );
    }

    public void traceDebug(
        String className, // The class of the calling method
        String methodName, // The calling method
        String msg, // The text to write to the log
        Throwable t )
    {
        // The filtered message and the throwable go to the parent's four-argument form.
        super.traceDebug( className, methodName, LogFilter.filterString( msg ), t );
    }

      public void traceDebug(
        Object thisObject, String methodName, // The calling method
        String message, // The text to write to the log
        Throwable t )
    {
        traceDebug( getClassName( thisObject ), methodName, message, t );
    }

    public void info(
        String resourceKey, String situation )
    {
        // The level is checked before the event is built, so a disabled level creates no
        // CbeHelper.
        if (isInfoEnabled()) {
            info( makeCbe( resourceKey, situation, CbeHelper.SEVERITY_INFO ) );
        }
    }

    public void info(
        String resourceKey, String situation, Object[] args )
    {
        if (isInfoEnabled()) {
            info( makeCbe( resourceKey, situation, args, CbeHelper.SEVERITY_INFO ) );
        }
    }

    public void info(
        String resourceKey, String situation, Object[] args, Throwable t )
    {
        if (isInfoEnabled()) {
            makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_INFO );
            // exceptionManager reports whether the throwable is already flagged as logged; if it
            // is not, the throwable is passed along with the event, otherwise only the event is
            // logged.
            if (!exceptionManager( t ) ) {
                info( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_INFO ), t );
            } else {
                info( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_INFO ) );
            }
        }
    }

    public void warn(
        String resourceKey, String situation )
    {
        if (isWarnEnabled()) {
            warn( makeCbe( resourceKey, situation, CbeHelper.SEVERITY_WARN ) );
        }
    }

    public void warn(
        String resourceKey, String situation, Object[] args )
    {
        if (isWarnEnabled()) {
            warn( makeCbe( resourceKey, situation, args, CbeHelper.SEVERITY_WARN ) );
        }
    }

    public void warn(
        String resourceKey, String situation, Object[] args, Throwable t )
    {
        if (isWarnEnabled()) {
            // The throwable accompanies the event only when it is not already flagged as logged.
            if (!exceptionManager( t ) ) {
                warn( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_WARN ), t );
            } else {
                warn( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_WARN ) );
            }
        }
    }

    public void error(
        String resourceKey, String situation )
    {
        if (isErrorEnabled()) {
            error( makeCbe( resourceKey, situation, CbeHelper.SEVERITY_ERROR ) );
        }
    }

    public void error(
        String resourceKey, String situation, Object[] args )
    {
        if (isErrorEnabled()) {
            error( makeCbe( resourceKey, situation, args, CbeHelper.SEVERITY_ERROR ) );
        }
    }

    public void error(
        String resourceKey, String situation, Object[] args, Throwable t )
    {
        if (isErrorEnabled()) {
            // Same logged-flag rule as info and warn.
            if (!exceptionManager( t ) ) {
                error( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_ERROR ), t );
            } else {
                error( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_ERROR ) );
            }
        }
    }

    public void fatal(
        String resourceKey, String situation )
    {
        if (isFatalEnabled()) {
            fatal( makeCbe( resourceKey, situation, CbeHelper.SEVERITY_FATAL ) );
        }
    }

    public void fatal(
        String resourceKey, String situation, Object[] args )
    {
        if (isFatalEnabled()) {
            fatal( makeCbe( resourceKey, situation, args, CbeHelper.SEVERITY_FATAL ) );
        }
    }

    public void fatal(
        String resourceKey, String situation, Object[] args, Throwable t )
    {
        if (isFatalEnabled()) {
            // Same logged-flag rule as the other levels.
            if (!exceptionManager( t ) ) {
                fatal( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_FATAL ), t );
            } else {
                fatal( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_FATAL ) );
            }
        }
    }

    public String getString(
        String resourceKey, Object[] args )
    {
        // Arguments are filtered before they are substituted into the bundle text; the key itself
        // is used as given.
        return _bundleHelper.getString( resourceKey, LogFilter.filterObjectArray( args ) );
    }

    private String resourceBundleName(
        String packageName )
    {
        String resourceBundleName = null;

        // Appends the last package segment to the package name, so "com.ibm.foo" gives
        // "com.ibm.foo.foo"; a name without a dot, such as "logging", is returned unchanged.
        int index = packageName.lastIndexOf( '.' );
        if (index == -1) {
            // default package
            resourceBundleName = packageName;
        } else {
            index++;
            resourceBundleName =
                packageName + "." + packageName.substring( index );
        }

        return resourceBundleName;
    }

    // private helpers

    private CbeHelper makeCbe(
        String msgKey, String situation, short severity )
    {
        // The resource key becomes the event's message catalog id, and setCbeDefaults then fills
        // severity, priority, thread, catalog and locale.
        CbeHelper cbeh = new CbeHelper( _component );
        cbeh._event.getMsgDataElement().setMsgCatalogId( msgKey );
        cbeh.setSituationType( situation );
        setCbeDefaults( cbeh, severity );

        return cbeh;
    }

    private CbeHelper makeCbe(
        String msgKey, String situation, Object[] args, short severity )
    {
        CbeHelper cbeh = makeCbe( msgKey, situation, severity );
        // Arguments are filtered before they become the event's catalog tokens.
        cbeh.setMsgCatalogTokens( LogFilter.filterObjectArray( args ) );
        return cbeh;
    }

    private CbeHelper makeCbe(
        String msgKey, String situation, Object[] args, Throwable t, short severity )
    {

        // The throwable is not stored on the event; callers that want it logged pass it to the
        // level method separately.
        return makeCbe( msgKey, situation, args, severity );
    }

    public void trace (String message)
    {
        if (isTraceEnabled())
        {
            // Goes through the filtering traceDebug, and only when trace is enabled.
            traceDebug(message);
        }
    }
    
    public void trace (String message, Throwable t)
    {
        if (isTraceEnabled())
        {
            // Passes empty class and method names so that the message and throwable can use the
            // four-argument traceDebug.
            traceDebug("", "", message, t);
        }
    }
    
    public void debug( String resourceKey )
    {
        if (isDebugEnabled()) {
            // The key goes to the parent unfiltered; there are no arguments to filter.
            super.debug( resourceKey );
        }   
    }
    
    public void debug( String resourceKey, 
            Object[] args 
          )
    {
        if (isDebugEnabled()) {
            // Passing a null throwable means this overload logs no exception.
            super.debug( resourceKey, LogFilter.filterObjectArray( args ), null );
        }
    }
    
    public void debug( String resourceKey, 
                       Object[] args, 
                       Throwable t )
    {
        if (isDebugEnabled()) {
            super.debug( resourceKey, LogFilter.filterObjectArray( args ), t );
        }   
    } 
    
    public void info( String resourceKey)
    {
        if (isInfoEnabled()) {
            // Overloads without a situation use the fixed situation type "Other".
            String situation = "Other";
            info( makeCbe( resourceKey, situation, CbeHelper.SEVERITY_INFO ) );
        }
    }
    
    public void info( String resourceKey, Object[] args )
    {
        if (isInfoEnabled()) {
            String situation = "Other";
            info( makeCbe( resourceKey, situation, args, CbeHelper.SEVERITY_INFO ) );
        }
    }
    
    public void info( String resourceKey, 
                      Object[] args, 
                      Throwable t )
    {
        if (isInfoEnabled()) {
            String situation = "Other";
            // Unlike the overloads that take a situation, these pass t whatever its logged flag
            // says.
            info( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_INFO ), t );
        }   
    }
    
    public void warn( String resourceKey)
    {
        if (isWarnEnabled()) {
            String situation = "Other";
            warn( makeCbe( resourceKey, situation, CbeHelper.SEVERITY_WARN ) );
        }
    }
    
    public void warn( String resourceKey, Object[] args )
    {
        if (isWarnEnabled()) {
            String situation = "Other";
            warn( makeCbe( resourceKey, situation, args, CbeHelper.SEVERITY_WARN ) );
        }
    }
    
    public void warn( String resourceKey, 
                      Object[] args,
                      Throwable t )
    {
        if (isWarnEnabled()) {
            String situation = "Other";
            warn( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_WARN ), t );
        }   
    }
    
    public void error( String resourceKey)
    {
        if (isErrorEnabled()) {
            String situation = "Other";
            error( makeCbe( resourceKey, situation, CbeHelper.SEVERITY_ERROR ) );
        }
    }
    
    public void error( String resourceKey, Object[] args )
    {
        if (isErrorEnabled()) {
            String situation = "Other";
            error( makeCbe( resourceKey, situation, args, CbeHelper.SEVERITY_ERROR ) );
        }
    }
    
    public void error( String resourceKey, 
                      Object[] args,
                      Throwable t )
    {
        if (isErrorEnabled()) {
            String situation = "Other";
            error( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_ERROR ), t );
        }   
    }

    public void fatal( String resourceKey)
    {
        if (isFatalEnabled()) {
            String situation = "Other";
            fatal( makeCbe( resourceKey, situation, CbeHelper.SEVERITY_FATAL ) );
        }
    }

    public void fatal( String resourceKey, Object[] args )
    {
        if (isFatalEnabled()) {
            String situation = "Other";
            fatal( makeCbe( resourceKey, situation, args, CbeHelper.SEVERITY_FATAL ) );
        }
    }

    public void fatal( String resourceKey,
                       Object[] args, 
                       Throwable t )
    {
        if (isFatalEnabled()) {
            String situation = "Other";
            fatal( makeCbe( resourceKey, situation, args, t, CbeHelper.SEVERITY_FATAL ), t );
        }   
    }
    
    /**
     * Returns the fully qualified runtime class name, or null for a null object.
     */
    private String getClassName(
        Object thisObject )
    {
        if (thisObject != null) {
            return thisObject.getClass().getName();
        }

        return null;
    }

    private void setCbeDefaults(
        CbeHelper cbeh,
        short severity )
    {
        // Severity is set first; a priority is only chosen when the event still reports
        // PRIORITY_UNKNOWN.
        cbeh.setSeverity( severity );

        short priority = cbeh.getPriority();
        if (priority == CbeHelper.PRIORITY_UNKNOWN) {
            // Fatal has no default priority constant here and falls to the default branch, which
            // leaves the priority unknown.
            switch (severity) {
            case CbeHelper.SEVERITY_INFO:
                cbeh.setPriority( CbeHelper.DEFAULT_PRIORITY_INFO );
                break;

            case CbeHelper.SEVERITY_WARN:
                cbeh.setPriority( CbeHelper.DEFAULT_PRIORITY_WARN );
                break;

            case CbeHelper.SEVERITY_ERROR:
                cbeh.setPriority( CbeHelper.DEFAULT_PRIORITY_ERROR );
                break;

            default:
                cbeh.setPriority( CbeHelper.PRIORITY_UNKNOWN );
                break;
            }
        }

        // Records the name of the thread that builds the event, which is the thread making the log
        // call.
        cbeh.setThread( Thread.currentThread().getName() );

        // The catalog falls back to the bundle name when it is missing or empty.
        if (cbeh.getMessageCatalog() == null
            || "".equals( cbeh.getMessageCatalog() )) {
            cbeh.setMessageCatalog( _bundleHelper.getBundleName() );
        }

        if (cbeh.getLocale() == null
            || cbeh.getLocale().equals("")) {
            // The locale falls back to language_country from the bundle helper, so en and US give
            // "en_US", and a locale without a country gives "en_".
            cbeh.setLocale( _bundleHelper.getLocale().getLanguage()
                            + "_"
                            + _bundleHelper.getLocale().getCountry() );
        }
    }

    public void setResourceBundle(
        String name, ClassLoader cl )
    {
        // Replaces the shared helper; events built afterwards and later getString calls use the
        // new bundle.
        _bundleHelper = new ResourceBundleHelper( name, cl );
    }

    private boolean exceptionManager(
        Throwable t )
    {
        // Only AntException and AntRuntimeException carry a logged flag; any other throwable, or
        // null, counts as not logged.
        boolean wasLogged = false; 

        if (t instanceof AntException) {
            wasLogged = ((AntException) t).getIsLogged();
        } else if (t instanceof AntRuntimeException) {
            wasLogged = ((AntRuntimeException) t).getIsLogged();
        }

        return wasLogged;
    }
}
