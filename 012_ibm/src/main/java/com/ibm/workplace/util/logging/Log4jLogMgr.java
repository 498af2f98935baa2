/*
 * Wraps log4j's Logger with two kinds of calls: trace, debug and entry/exit methods that join
 * class, method and message text into one string and log it at a Log4jSeverity level, and info,
 * warn, error and fatal methods that work on a CbeHelper event record. Key-based overloads build
 * the record with makeCbe and hand it to the CbeHelper overloads, which resolve its message
 * through the shared ResourceBundleHelper, fill in defaults with setCbeDefaults, and log the text
 * CbeUtility takes from the event. Throwables go through exceptionManager, which keeps an
 * exception out of the log call when it reports itself as already logged. Instances come from
 * getInstance or getLogger, which pass the static factory to log4j. The CBE and getString paths
 * read _bundleHelper, so it must be set by the class-loader constructor or a setter before they
 * run.
 */
package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.exception.AntException;
import com.ibm.workplace.util.exception.AntRuntimeException;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Being a log4j Logger, each inherited log call still checks the logger's effective level, so the
 * isXEnabled guards below only save the cost of building strings and records that would be thrown
 * away.
 */
public class Log4jLogMgr extends Logger implements LogMgr {
	
    private final static boolean LOGGED_EXCEPTION = true;
    
    /**
     * One factory shared by all instances; log4j calls it only when a name has no logger yet in
     * its repository.
     */
    private static Log4jLoggerFactory _logFactory = 
        new Log4jLoggerFactory();
    
    /**
     * Left null by the name-only constructor; setMsg, setCbeDefaults and getString all read it, so
     * one of the setters has to assign it before any of those paths runs.
     */
    private ResourceBundleHelper _bundleHelper = null;

    /**
     * Sets neither log4j's resource bundle nor _bundleHelper, so only the plain string trace and
     * debug methods can be used until a bundle is set.
     */
    protected Log4jLogMgr(String name) {
		super(name);
        
	}
    
   /**
    * Loads the same bundle twice: once into _bundleHelper for CBE messages and getString, and once
    * into log4j's own bundle, which the l7dlog calls in debug use.
    */
   protected Log4jLogMgr(String name, ClassLoader cl) {
    	super(name);
    	// For a logger named "a.b.Foo" the bundle looked up is "a.b.Foo.Foo" (see
    	// resourceBundleName).
    	_bundleHelper = new ResourceBundleHelper(resourceBundleName(name), cl);
    	// The bundle name recorded here is the logger name itself, not the derived bundle name;
    	// setCbeDefaults copies it into each record's message catalog when the record has none.
    	_bundleHelper.setBundleName(name);
        // The log4j bundle is loaded for the default locale through the given class loader, so the
        // bundle must be visible to that loader.
        try {
        	setResourceBundle(ResourceBundle.getBundle(resourceBundleName(name),
    			Locale.getDefault(), cl));
        } catch (Exception e) {
        	// A missing bundle is only printed to standard output; the logger is still built, and
        	// l7dlog then has no bundle to look keys up in.
        	System.out.println("Error loading resource bundle for logger "+ name+ ": "
        		+ e);
        }
    }
    
    /******************************************************
     * trace logging methods
     */
    
    public void traceEvent(CbeHelper record) {
        // The record is only touched when TRACE_EVENT is enabled, so a disabled logger never calls
        // setMsg or CbeUtility.
        if(isTraceEventEnabled()){
            // Here the text is taken from the event before setMsg runs, unlike info, warn, error
            // and fatal, which call setMsg first.
            String msg = CbeUtility.getLogMsg(record.getEvent());
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            super.log(Log4jSeverity.TRACE_EVENT, msg);
        }
    }
    
    public void traceEvent(CbeHelper record, Throwable t) {
        if(isTraceEventEnabled()){
            String msg = CbeUtility.getLogMsg(record.getEvent());
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            // When exceptionManager returns true the throwable is left out, so its stack trace is
            // not written again.
            if(!exceptionManager(t)){
                super.log(Log4jSeverity.TRACE_EVENT, msg, t);
            }else{
                super.log(Log4jSeverity.TRACE_EVENT, msg);
            }
        }
    }
    
    
	/**
	 * No enabled check here; log4j's own level check inside log decides. Output looks like
	 * "MyClass:doIt: started".
	 */
	public void traceEvent(String className, String methodName, String message) {
		super.log(Log4jSeverity.TRACE_EVENT, className + ":" + methodName + ": " + message);
	}
	
	/**
	 * Log an event for the class of the given object with the specified message.
	 */
	public void traceEvent(Object o, String methodName, String message) {
		traceEvent(getClassName(o), methodName, message);
	}
    
	public void traceEvent(String className, String methodName, String message, Throwable t) {
        // Same format as the three-argument overload, with the throwable attached only when
        // exceptionManager says it is not yet logged.
        if(!exceptionManager(t)){
            super.log(Log4jSeverity.TRACE_EVENT, className + ":" + methodName + ": " + message, t);
        }else{
            super.log(Log4jSeverity.TRACE_EVENT, className + ":" + methodName + ": " + message);
        }
	}
    
	/**
	 * Log an event for the class of the given object with the specified message and throwable.
	 */
	public void traceEvent(Object o, String methodName, String message, Throwable t) {
        // The check is made here and then again by the called overload; both give the same answer
        // for the same throwable.
        if(!exceptionManager(t)){
            traceEvent(getClassName(o), methodName, message, t);
        }else{
            traceEvent(getClassName(o), methodName, message);
        }
	}
    
	/**
	 * Log an event with the given parameters appended to the message.
	 */
	public void traceEvent(String className, String methodName, String text, Object[] parms) {
        // Guarded because the loop builds a string for every parameter even when nothing would be
        // logged.
        if(isTraceEventEnabled()){
            // The list is appended after the text with no extra separator, e.g. text "go" and
            // parms {"x", 3} give "C:m: go parms = x: 3: ".
            StringBuffer sb = new StringBuffer(" parms = ");
            if (parms != null) {
                // A null element goes through string concatenation and prints as "null: "; a null
                // array prints " parms = null".
                for (int i=0; i<parms.length; i++)
                    sb.append(parms[i] + ": ");
            } else
                sb.append("null");
            super.log(Log4jSeverity.TRACE_EVENT, className + ":" + methodName + ": " + text + sb);
        }
	}
    
	public void traceEvent(Object o, String methodName, String message, Object[] parms) {
		traceEvent(getClassName(o), methodName, message, parms);
	}
	
	/**
	 * Perform a method entry/exit trace.
	 */
	public void traceEntryExit(CbeHelper record) {
        // Same flow as traceEvent(CbeHelper), but logged at TRACE_ENTRY_EXIT while still gated on
        // isTraceEventEnabled.
        if(isTraceEventEnabled()){
            String msg = CbeUtility.getLogMsg(record.getEvent());
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            super.log(Log4jSeverity.TRACE_ENTRY_EXIT, msg);
        }
	}
	
	/**
	 * Entry/exit lines use ":" with no space before the message, e.g. "C:m:<Entry>", unlike the ":
	 * " used by traceEvent.
	 */
	public void traceEntryExit(String className, String methodName, String message) {
		super.log(Log4jSeverity.TRACE_ENTRY_EXIT, className + ":" + methodName + ":" + message);
	}
	
	public void traceEntryExit(Object o, String methodName, String message) {
		traceEntryExit(getClassName(o), methodName, message);
	}
	
	/**
	 * This is the string form that every traceEntry overload with parameters ends in.
	 */
	public void traceEntryExit(String className, String methodName, String message, Object[] parms) {
		StringBuffer sb = new StringBuffer(" parms = ");
		if (parms != null) {
			for (int i=0; i<parms.length; i++){
				// Unlike traceEvent, a null element is appended as "null" with no ": " after it,
				// so {null, "a"} gives " parms = nulla: ".
				if(parms[i] != null) {
					sb.append(parms[i] + ": ");
				} else
					sb.append("null");
			}
		} else
			sb.append("null");
		super.log(Log4jSeverity.TRACE_ENTRY_EXIT, className + ":" + methodName + ":" + message + sb.toString());
		
	}
	
	public void traceEntryExit(Object o, String methodName, String message, Object[] parms) {
		traceEntryExit(getClassName(o), methodName, message, parms);
	}
	
	/**
	 * String concatenation turns a null retValue into "null" here without any explicit check.
	 */
	public void traceEntryExit(String className, String methodName, Object retValue) {
        super.log(Log4jSeverity.TRACE_ENTRY_EXIT, className + ":" + methodName + ":" + " <Returned> Value = " + retValue);
	}
    
	public void traceEntryExit(Object o, String methodName, Object retValue) {
		traceEntryExit(getClassName(o), methodName, retValue);
	}
	
	/**
	 * "<Entry>" is a String, so Java picks the (String, String, String) traceEntryExit overload
	 * over the one taking an Object return value.
	 */
	public void traceEntry(String className, String methodName) {
		traceEntryExit(className, methodName, "<Entry>");
	}
	
	public void traceEntry(Object o, String methodName) {
		traceEntry(getClassName(o), methodName);
	}
	
	public void traceEntry(String className, String methodName, Object [] parms) {
		traceEntryExit(className, methodName, "<Entry>", parms);
	}
    
    /**
     * A single argument is wrapped into a one-element array so it takes the same path as the array
     * overload.
     */
    public void traceEntry(String className, String methodName, String param) {
        traceEntry(className, methodName, new Object[] { param });
    }
    
    public void traceEntry(String className, String methodName, int param) {
        // Primitive arguments are boxed so their toString gives the printed value, e.g. 42 prints
        // as "42: ".
        traceEntry(className, methodName, new Object[] { new Integer(param) });
    }
    
    public void traceEntry(String className, String methodName, long param) {
        traceEntry(className, methodName, new Object[] { new Long(param) });
    }
    
    public void traceEntry(String className, String methodName, boolean param) {
        traceEntry(className, methodName, new Object[] { new Boolean(param) });
    }

    public void traceEntry(Object o, String methodName, Object [] parms) {
        traceEntry(getClassName(o), methodName, parms);
    }

    /**
     * The leading space makes the line "C:m: <Returned>".
     */
    public void traceExit(String className, String methodName) {
        traceEntryExit(className, methodName, " <Returned>");
    }
    
	/**
	 * Every typed traceExit overload, for classes and for objects, boxes its value and ends here.
	 */
	public void traceExit(String className, String methodName, Object retValue) {
        // Replacing null with the string "null" lets the toString call below work for a null
        // return value.
        if (retValue == null)
            retValue = "null";
        // Output looks like "C:m: <Returned> Value = 7", logged with no enabled check of its own.
        super.log(Log4jSeverity.TRACE_ENTRY_EXIT, className + ":" + methodName + ":" + " <Returned> Value = " + retValue.toString());
	}
    
    public void traceExit(String className, String methodName, int retValue) {
        traceExit(className, methodName, new Integer(retValue));
    }
    
    public void traceExit(String className, String methodName, long retValue) {
        traceExit(className, methodName, new Long(retValue));
    }
    
    public void traceExit(String className, String methodName, boolean retValue) {
        traceExit(className, methodName, new Boolean(retValue));
    }
    
    public void traceExit(String className, String methodName, short retValue) {
        traceExit(className, methodName, new Short(retValue));
    }
    
    public void traceExit(String className, String methodName, byte retValue) {
        traceExit(className, methodName, new Byte(retValue));
    }
    
    public void traceExit(String className, String methodName, char retValue) {
        traceExit(className, methodName, new Character(retValue));
    }
    
    public void traceExit(String className, String methodName, float retValue) {
        traceExit(className, methodName, new Float(retValue));
    }
    
    public void traceExit(String className, String methodName, double retValue) {
        traceExit(className, methodName, new Double(retValue));
    }
    
    public void traceExit(Object o, String methodName) {
        traceExit(getClassName(o), methodName);
    }
    
    public void traceExit(Object o, String methodName, Object retValue) {
        traceExit(getClassName(o), methodName, retValue);
    }
    
    public void traceExit(Object o, String methodName, byte retValue) {
        traceExit(getClassName(o), methodName, new Byte(retValue));
    }
    
    public void traceExit(Object o, String methodName, short retValue) {
        traceExit(getClassName(o), methodName, new Short(retValue));
    }
    
    public void traceExit(Object o, String methodName, int retValue) {
        traceExit(getClassName(o), methodName, new Integer(retValue));
    }
    
    public void traceExit(Object o, String methodName, long retValue) {
        traceExit(getClassName(o), methodName, new Long(retValue));
    }
    
    public void traceExit(Object o, String methodName, float retValue) {
        traceExit(getClassName(o), methodName, new Float(retValue));
    }
    
    public void traceExit(Object o, String methodName, double retValue) {
        traceExit(getClassName(o), methodName, new Double(retValue));
    }
    
    public void traceExit(Object o, String methodName, char retValue) {
        // The char is turned into a one-character String rather than a Character; both print the
        // same text.
        traceExit(getClassName(o), methodName, new String("" + retValue));
    }
    
    public void traceExit(Object o, String methodName, boolean retValue) {
        traceExit(getClassName(o), methodName, new Boolean(retValue));
    }
    
	/**
	* Logs the specified message.
	*/
	public void traceDebug(String msg) {
        // No guard; log4j drops the call when TRACE_DEBUG is below the logger's effective level.
        super.log(Log4jSeverity.TRACE_DEBUG, msg);
	}
    
    /**
     * Logs the specified message.
     */
    public void traceDebug(String className, String methodName, String msg) {
        // Lays the message out on three lines, e.g. "Msg=hi\n\tClass=C\n\tMethod=m".
        traceDebug("Msg=" + msg + "\n\tClass=" + className + "\n\tMethod=" + methodName);
    }
    
    public void traceDebug(Object o, String methodName, String message) {
        traceDebug(getClassName(o), methodName, message);
    }
    
    public void traceDebug(String className, String methodName, String msg, Throwable t) {
        // The throwable is always passed on here; debug trace does not go through
        // exceptionManager.
        super.log(Log4jSeverity.TRACE_DEBUG, "Msg=" + msg + "\n\tClass=" + className + "\n\tMethod=" + methodName, t);
    }
    
    public void traceDebug(Object o, String methodName, String message, Throwable t) {
        traceDebug(getClassName(o), methodName, message, t);
    }

    /**
     * The record's fields are set in this order: message resolved through _bundleHelper, then
     * defaults for INFO, then the logged text taken from the event.
     */
    public void info(CbeHelper record) {
        if (isInfoEnabled()) { 
            // setMsg receives the event's message data element together with this logger's bundle
            // helper.
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            setCbeDefaults(record, CbeHelper.SEVERITY_INFO);
            String msg = CbeUtility.getLogMsg(record.getEvent());
            super.log(Log4jSeverity.INFO, msg);
            
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#info(com.ibm.workplace.util.logging.CbeHelper, java.lang.Throwable)
     */
    public void info(CbeHelper record, Throwable t) {
        // This overload does not call setCbeDefaults; records built by makeCbe already have
        // defaults for their severity.
        if (isInfoEnabled()) { 
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
           
            String msg = CbeUtility.getLogMsg(record.getEvent());
            if(!exceptionManager(t)){
                super.log(Log4jSeverity.INFO, msg, t);
            } else{
                super.log(Log4jSeverity.INFO, msg);
            }
        }
    }
	
	/**
	 * Log a message object with the <code>INFO</code> level.
	 * @param resourceKey the message catalog key.
	 * @param situation the situation type of the event.
	 */
	public void info(String resourceKey, String situation) {
		// Checked before makeCbe so a disabled level never builds a record.
		if (isInfoEnabled()) {
            info(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_INFO));
		}
	}
	
	/**
	 * Log a message object with the <code>INFO</code> level.
	 * @param resourceKey the message catalog key.
	 * @param situation the situation type of the event.
	 * @param args the message catalog tokens.
	 */
	public void info(String resourceKey, String situation, Object[] args) {
		if (isInfoEnabled()) {
            info(makeCbe(resourceKey, situation, args, CbeHelper.SEVERITY_INFO));
		}
	}
	
    /**
     * The record is built here by makeCbe; whether the throwable is attached is decided by
     * exceptionManager, not by the record.
     */
    public void info(String resourceKey, String situation, Object[] args, Throwable t) {
        if (isInfoEnabled()) {
            makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_INFO);
            // If the exception is already marked as logged, the one-argument info is used so only
            // the message is written.
            if(!exceptionManager(t)){
                info(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_INFO), t);
            }else{
                info(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_INFO));
            }
        }
    }
    
	/*
	 * Log a message object with the <code>WARN</code> level.
	 */
	public void warn(String resourceKey, String situation) {
		if (isWarnEnabled()) {
            warn(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_WARN));
		}
	}
	
	/**
	 * Log a message object with the <code>WARN</code> level.
	 * @param resourceKey the message catalog key.
	 * @param situation the situation type of the event.
	 * @param args the message catalog tokens.
	 */
	public void warn(String resourceKey, String situation, Object[] args) {
		if (isWarnEnabled()) {
			warn(makeCbe(resourceKey, situation, args, CbeHelper.SEVERITY_WARN));
		}
	}
	
    /**
     * Same pattern as the other keyed overloads: build a WARN record with makeCbe, then attach the
     * throwable only when exceptionManager allows it.
     */
    public void warn(String resourceKey, String situation, Object[] args, Throwable t){
        if (isWarnEnabled()) {
            if(!exceptionManager(t)){
                warn(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_WARN), t);
            }else{
                warn(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_WARN));
            }
        }
    }
    
    /**
     * Here the text is taken from the event before setCbeDefaults runs; info(CbeHelper) takes it
     * after.
     */
    public void warn(CbeHelper record) {
        if (isWarnEnabled()) {
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            String msg = CbeUtility.getLogMsg(record.getEvent());
            setCbeDefaults(record, CbeHelper.SEVERITY_WARN);
            super.log(Log4jSeverity.WARN, msg);
        }
    }
    
    public void warn(CbeHelper record, Throwable t) {
        if (isWarnEnabled()) {
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            String msg = CbeUtility.getLogMsg(record.getEvent());
            setCbeDefaults(record, CbeHelper.SEVERITY_WARN);
            if(!exceptionManager(t)){
                super.log(Log4jSeverity.WARN, msg, t);
            } else{
                super.log(Log4jSeverity.WARN, msg);
            }   
        }
    }
    
    /**
     * Error records follow the warn layout: resolve the message, read the text, apply ERROR
     * defaults, then log at Log4jSeverity.ERROR.
     */
    public void error(CbeHelper record) {
        if (isErrorEnabled()) {
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            String msg = CbeUtility.getLogMsg(record.getEvent());
            setCbeDefaults(record, CbeHelper.SEVERITY_ERROR);
            super.log(Log4jSeverity.ERROR, msg);
        }
    }
    
    /**
     * The throwable decides only whether a stack trace goes with the line; the record is prepared
     * the same way in both branches.
     */
    public void error(CbeHelper record, Throwable t) {
        if (isErrorEnabled()) {
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            String msg = CbeUtility.getLogMsg(record.getEvent());
            setCbeDefaults(record, CbeHelper.SEVERITY_ERROR);
            if(!exceptionManager(t)){
                super.log(Log4jSeverity.ERROR, msg, t);
            } else{
            super.log(Log4jSeverity.ERROR, msg);
            }   
        }
    }
    
	/**
	 * Log a message object with the <code>ERROR</code> level.
	 * @param resourceKey the message catalog key.
	 * @param situation the situation type of the event.
	 */
	public void error(String resourceKey, String situation) {
		if (isErrorEnabled()) {
            error(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_ERROR));
		}
	}
	
	/**
	 * Log a message object with the <code>ERROR</code> level.
	 * @param resourceKey the message catalog key.
	 * @param situation the situation type of the event.
	 * @param args the message catalog tokens.
	 */
	public void error(String resourceKey, String situation, Object[] args) {
		if (isErrorEnabled()) {
            error(makeCbe(resourceKey, situation, args, CbeHelper.SEVERITY_ERROR));
		}
	}
	
	/**
	 * The throwable handed to makeCbe is not stored in the record, so the exception reaches the
	 * log only through the two-argument error call.
	 */
	public void error(String resourceKey, String situation, Object[] args, Throwable t) {
        if (isErrorEnabled()) {
            if(!exceptionManager(t)){
                error(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_ERROR), t);
            }else{
                error(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_ERROR));
            }            
        }
	}
	
	/**
	 * Log a message object with the <code>FATAL</code> level.
	 * @param resourceKey the message catalog key.
	 * @param situation the situation type of the event.
	 */
	public void fatal(String resourceKey, String situation) {
		if (isFatalEnabled()) {
            fatal(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_FATAL));
		}
	}
	
	/**
	 * Log a message object with the <code>FATAL</code> level.
	 * @param resourceKey the message catalog key.
	 * @param situation the situation type of the event.
	 * @param args the message catalog tokens.
	 */
	public void fatal(String resourceKey, String situation, Object[] args) {
		if (isFatalEnabled()) {
            fatal(makeCbe(resourceKey, situation, args, CbeHelper.SEVERITY_FATAL));
		}
	}
	
	/**
	 * Log a message object with the <code>FATAL</code> level.
	 * @param resourceKey the message catalog key.
	 * @param situation the situation type of the event.
	 * @param args the message catalog tokens.
	 * @param t the exception to log, including its stack trace.
	 */
	public void fatal(String resourceKey, String situation, Object[] args, Throwable t) {
		if (isFatalEnabled()) {
            if(!exceptionManager(t)){
                fatal(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_FATAL), t);
            }else{
                fatal(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_FATAL));
            }
		}
	}
    
    /**
     * FATAL has no default priority in setCbeDefaults, so a record whose priority is unknown stays
     * at PRIORITY_UNKNOWN.
     */
    public void fatal(CbeHelper record) {
        if (isFatalEnabled()) {
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            String msg = CbeUtility.getLogMsg(record.getEvent());
            setCbeDefaults(record, CbeHelper.SEVERITY_FATAL);
            super.log(Log4jSeverity.FATAL, msg);
        }
    }
    
    public void fatal(CbeHelper record, Throwable t) {
        if (isFatalEnabled()) {
            record.setMsg(record.getEvent().getMsgDataElement(), _bundleHelper);
            String msg = CbeUtility.getLogMsg(record.getEvent());
            setCbeDefaults(record, CbeHelper.SEVERITY_FATAL);
            if(!exceptionManager(t)){
                super.log(Log4jSeverity.FATAL, msg, t);
            } else{
                super.log(Log4jSeverity.FATAL, msg);
            }   
        }
    }

	
	/*
	 * Check if the debug level is at debug level.
	 */
	public boolean isTraceDebugEnabled() {
		// Each isXEnabled method asks log4j whether the given custom or standard level passes this
		// logger's effective level, which may be inherited from a parent logger.
		return super.isEnabledFor(Log4jSeverity.TRACE_DEBUG);
	}
	
	/**
	 * Check if the debug level is at entry/exit level.
	 */
	public boolean isTraceEntryExitEnabled() {
        return super.isEnabledFor(Log4jSeverity.TRACE_ENTRY_EXIT);
	}
    
    /**
     * Check if the debug level is at event level.
     */
    public boolean isTraceEventEnabled() {
        return super.isEnabledFor(Log4jSeverity.TRACE_EVENT);
    }
    
	/**
	 * Check to see if the info level is on.
	 */
	public boolean isInfoEnabled() {
		return super.isEnabledFor(Log4jSeverity.INFO);
	}
	
	/**
	 * Check to see if the warning level is on.
	 */
	public boolean isWarnEnabled() {
		return super.isEnabledFor(Log4jSeverity.WARN);
	}
	
	/**
	 * Check to see if the error level is on.
	 */
	public boolean isErrorEnabled() {
		return super.isEnabledFor(Log4jSeverity.ERROR);
	}
	
	/**
	 * Check to see if the fatal level is on.
	 */
	public boolean isFatalEnabled() {
		return super.isEnabledFor(Log4jSeverity.FATAL);
	}
	
	/**
	 * Maps this package's Severity to a log4j Level; any severity translateSeverity does not match
	 * sets the level to OFF.
	 */
	public void setSeverity(Severity severity) {
		super.setLevel(translateSeverity(severity));
	}
	
	/**
	 * Looks the key up through _bundleHelper for a message catalog string.
	 */
	public String getString(String resourceKey) {
		try {
			return (_bundleHelper.getString(resourceKey));
		} catch (MissingResourceException mre) {
			// A missing key is reported on standard output and the key itself is returned, so a
			// call for "MSG1" that has no entry yields "MSG1".
			System.out.println("Missing resource for "+this.getName()+" for key "+resourceKey);
			return resourceKey;
		}
	}
	public String getString(String resourceKey, Object[] args) {
		try {
			return (_bundleHelper.getString(resourceKey, args));
		} catch (MissingResourceException mre) {
			System.out.println("Missing resource for "+this.getName()+" for key "+resourceKey);
			return resourceKey;
		}
	}

    /**
     * Builds the bundle name by appending the last segment of the name: "a.b.Foo" becomes
     * "a.b.Foo.Foo", while a name with no dot, such as "Foo", is used as it is.
     */
    protected String resourceBundleName(String name){
        String resourceBundleName = null;
        // For "a.b.Foo" the last dot is at 3, so the index becomes 4 and the substring is "Foo".
        int index = name.lastIndexOf('.');
        if (index == -1 ) {
            resourceBundleName = name;
        } else {
            index++;
            resourceBundleName = name + "." + name.substring(index);
        }
        return resourceBundleName;
    }
    
    /**
     * Get the logger corresponding to the given name, created through this class's logger factory.
     * @param name name of the logger.
     * @return the logger for the given name.
     */
    public static Category getInstance(String name) {
        // Returns the Category type for callers of the older log4j API; it makes the same call as
        // getLogger.
        return Logger.getLogger(name, _logFactory);
    }
    
    /**
     * log4j keeps loggers by name, so repeated calls with one name return the same logger and the
     * factory is used only the first time.
     */
    public static Logger getLogger(String name){
        return Logger.getLogger(name, _logFactory);
    }

	/**
	 * The comparisons are by identity, so only the exact Severity constants match; null or any
	 * other value yields Level.OFF.
	 */
	protected Level translateSeverity(Severity severity) {
		Level ret = Level.OFF;
		if (severity == Severity.TRACE) {
			ret = Log4jSeverity.TRACE;
		} else if (severity == Severity.TRACE_DEBUG) {
			ret = Log4jSeverity.TRACE_DEBUG;
		} else if (severity == Severity.TRACE_ENTRY_EXIT) {
			ret = Log4jSeverity.TRACE_ENTRY_EXIT; 
        } else if (severity == Severity.TRACE_EVENT) {
            ret = Log4jSeverity.TRACE_EVENT;
		} else if (severity == Severity.DEBUG) {
			ret = Level.DEBUG;
		} else if (severity == Severity.INFO) {
			ret = Level.INFO;
		} else if (severity == Severity.WARN) {
			ret = Level.WARN;
		} else if (severity == Severity.ERROR) {
			ret = Level.ERROR;
		} else if (severity == Severity.FATAL) {
			ret = Level.FATAL;
		}
		return ret;
	}
    
    /******************************************************
     * Utility methods.
     */
    
    private CbeHelper makeCbe(String msgKey, String situation, short severity){
        // name is the logger name inherited from log4j's Category, so every record built here
        // carries the name of the logger that built it.
        CbeHelper cbeh = new CbeHelper(name);
        // The key is stored as the catalog id; the text it stands for is looked up later by setMsg
        // through the bundle helper.
        cbeh._event.getMsgDataElement().setMsgCatalogId(msgKey);
        cbeh.setSituationType(situation);
        setCbeDefaults(cbeh, severity);
        return cbeh;
    }
    
    /**
     * The tokens are set after the base record is built and its defaults are applied.
     */
    private CbeHelper makeCbe(String msgKey, String situation, Object[] args, short severity){
        CbeHelper cbeh = makeCbe(msgKey, situation, severity);
        cbeh.setMsgCatalogTokens(args);
        return cbeh;
    }

    // The throwable is not added to the event.
    private CbeHelper makeCbe(String msgKey, String situation, Object[] args, Throwable t, short severity){
        return makeCbe(msgKey, situation, args, severity);
    }
    
	/**
	* Logs the specified message.
	*/
	public void trace(String message) {
		// Unlike the trace* methods above, plain trace checks its level first.
		if (isTraceEnabled()) {
			super.log(Log4jSeverity.TRACE, message);
		}
	}
    
    /**
     * Logs the specified message.
     */
    public void trace(String message, Throwable t) {
        // The throwable is passed on without going through exceptionManager.
        if (isTraceEnabled()) {
            super.log(Log4jSeverity.TRACE, message, t);
        }
    }
    
    /** 
     * Debugging methods
     */
    
    /**
     * Logs the specified message.
     * Bypasses CBE logging. To deliver CBE log messages use the info() warn() error() fatal() methods. 
     */
    
    public void debug(String resourceKey){
        // l7dlog looks the key up in log4j's resource bundle and falls back to logging the key
        // itself when it is not found.
        if(isDebugEnabled()){
            super.l7dlog(Log4jSeverity.DEBUG, resourceKey, null);
        }
    }        

    public void debug(String resourceKey, Object [] args){
        if(isDebugEnabled()){
            // With arguments, l7dlog formats the looked-up pattern with java.text.MessageFormat,
            // so "{0}" placeholders are filled from args.
            super.l7dlog(Log4jSeverity.DEBUG, resourceKey, args, null);
        }
    }
    
    public void debug(String resourceKey, Object[] args, Throwable t){
        if(isDebugEnabled()){
            super.l7dlog(Log4jSeverity.DEBUG, resourceKey, args, t);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#info(java.lang.String)
     */
    public void info(String resourceKey) {
        if (isInfoEnabled()) { 
            // Overloads without a situation use "Other" as the situation type.
            String situation = "Other";
            info(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_INFO));
            
        }
    }
    
    public void info(String resourceKey, Object[] args) {
        if (isInfoEnabled()) {
            String situation = "Other";
            info(makeCbe(resourceKey, situation, args, CbeHelper.SEVERITY_INFO));
        }
    }
    
    public void info(String resourceKey, Object[] args, Throwable t) {
        if (isInfoEnabled()) {
            String situation = "Other";
            // Unlike the keyed overload with a situation, this one always hands the throwable on,
            // and the info(CbeHelper, Throwable) it calls then applies exceptionManager.
            info(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_INFO), t);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#warn(java.lang.String)
     */
    public void warn(String resourceKey) {
        if (isWarnEnabled()) {
            String situation = "Other";
            warn(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_WARN));
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#warn(java.lang.String, java.lang.Object[])
     */
    public void warn(String resourceKey, Object[] args) {
        if (isWarnEnabled()) {
            String situation = "Other";
            warn(makeCbe(resourceKey, situation, args, CbeHelper.SEVERITY_WARN));
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#warn(java.lang.String, java.lang.Object[], java.lang.Throwable)
     */
    public void warn(String resourceKey, Object[] args, Throwable t) {
        if (isWarnEnabled()) {
            String situation = "Other";
            warn(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_WARN), t);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#error(java.lang.String)
     */
    public void error(String resourceKey) {
        if (isErrorEnabled()) {
            String situation = "Other";
            error(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_ERROR));
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#error(java.lang.String, java.lang.Object[])
     */
    public void error(String resourceKey, Object[] args) {
        if (isErrorEnabled()) {
            String situation = "Other";
            error(makeCbe(resourceKey, situation, args, CbeHelper.SEVERITY_ERROR));
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#error(java.lang.String, java.lang.Object[], java.lang.Throwable)
     */
    public void error(String resourceKey, Object[] args, Throwable t) {
        if (isErrorEnabled()) {
            String situation = "Other";
            error(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_ERROR), t);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#fatal(java.lang.String)
     */
    public void fatal(String resourceKey) {
        if (isFatalEnabled()) {
            String situation = "Other";
            fatal(makeCbe(resourceKey, situation, CbeHelper.SEVERITY_FATAL));
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#fatal(java.lang.String, java.lang.Object[])
     */
    public void fatal(String resourceKey, Object[] args) {
        if (isFatalEnabled()) {
            String situation = "Other";
            fatal(makeCbe(resourceKey, situation, args, CbeHelper.SEVERITY_FATAL));
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.util.logging.LogMgr#fatal(java.lang.String, java.lang.Object[], java.lang.Throwable)
     */
    public void fatal(String resourceKey, Object[] args, Throwable t) {
        if (isFatalEnabled()) {
            String situation = "Other";
            fatal(makeCbe(resourceKey, situation, args, t, CbeHelper.SEVERITY_FATAL), t);
        }
    }
    
    /**
     * Determines if trace messages are logged.
     */
    public boolean isTraceEnabled() {
        return super.isEnabledFor(Log4jSeverity.TRACE);
    }

    /**
     * Determines if debug messages are logged.
     */
    public boolean isDebugEngabled() {
        // Checks Log4jSeverity.DEBUG, while the debug methods above are gated by the inherited
        // isDebugEnabled.
        return super.isEnabledFor(Log4jSeverity.DEBUG);
    }
    
    
    /******************************************************
     * Utility methods.
     */

    private String getClassName(Object o) {
        // A null object gives a null class name, which the string formats print as "null".
        if(o != null){
            return o.getClass().getName();
        } else
            return null;
    }

    /**
     * Stores the severity, then fills in priority, thread, message catalog and locale; each of
     * these except the thread is set only when the record has no value yet.
     */
    private void setCbeDefaults(CbeHelper cbeh, short severity){
        cbeh.setSeverity(severity);
        short priority = cbeh.getPriority();
        
        // A priority the caller already set is kept; only PRIORITY_UNKNOWN gets replaced by the
        // default for the severity.
        if(priority == CbeHelper.PRIORITY_UNKNOWN){
            switch(severity){
                case CbeHelper.SEVERITY_INFO:
                    cbeh.setPriority(CbeHelper.DEFAULT_PRIORITY_INFO);
                    break;
                case CbeHelper.SEVERITY_WARN:
                    cbeh.setPriority(CbeHelper.DEFAULT_PRIORITY_WARN);
                    break;
                case CbeHelper.SEVERITY_ERROR:
                    cbeh.setPriority(CbeHelper.DEFAULT_PRIORITY_ERROR);
                    break;
                // Severities without a default, FATAL among them, keep PRIORITY_UNKNOWN.
                default:
                    cbeh.setPriority(CbeHelper.PRIORITY_UNKNOWN);
            }
        }

        // The thread name is always overwritten with the thread doing the logging, even if the
        // record already had one.
        cbeh.setThread(Thread.currentThread().getName());
        // Null and empty catalog names are treated alike and replaced with the bundle helper's
        // bundle name.
        if(cbeh.getMessageCatalog() == null || "".equals(cbeh.getMessageCatalog()))
            cbeh.setMessageCatalog(_bundleHelper.getBundleName());
        // The locale is built as language, "_", country, e.g. "en_US"; a locale with no country
        // gives "en_".
        if(cbeh.getLocale() == null || cbeh.getLocale().equals(""))
            cbeh.setLocale(_bundleHelper.getLocale().getLanguage()+ "_" +_bundleHelper.getLocale().getCountry());
    }
    
    /**
     * Replaces only _bundleHelper; log4j's bundle used by debug's l7dlog stays as it was.
     */
    protected void setResourceBundleHelper(ResourceBundle bundle) {
    	_bundleHelper =  new ResourceBundleHelper(bundle);
    }
    
    /**
     * Takes a name and class loader, unlike log4j's setResourceBundle(ResourceBundle), and
     * replaces only _bundleHelper, not the bundle l7dlog reads.
     */
    public void setResourceBundle(String name, ClassLoader cl) {
    	_bundleHelper =  new ResourceBundleHelper(name, cl);
    }

    /**
     * Returns true only for an AntException or AntRuntimeException whose getIsLogged() is true;
     * any other throwable, including null, gives false, so the throwable is then passed on to
     * log4j.
     */
    private boolean exceptionManager(Throwable t){
        boolean wasLogged = false;
        // instanceof is false for null, so a null throwable falls through both checks.
        if(t instanceof AntException){
            wasLogged = ((AntException)t).getIsLogged();
        }else if(t instanceof AntRuntimeException){
            wasLogged = ((AntRuntimeException)t).getIsLogged();
        }
        return wasLogged;
    }

}
