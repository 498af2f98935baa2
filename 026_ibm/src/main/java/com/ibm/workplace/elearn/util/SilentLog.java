package com.ibm.workplace.elearn.util;

import com.ibm.workplace.util.logging.CbeHelper;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.logging.Severity;

/**
 * Wraps another LogMgr and checks the matching enabled flag before each forward, so the delegate
 * is called only when that level is on. The caller still builds the arguments before the check.
 * Status queries, setters and string lookups go straight through with no check.
 */
public class SilentLog implements LogMgr
{
    /**
     * Every method dereferences this field, so it must be non-null. Neither constructor checks it.
     */
    private LogMgr _logger = null;
    /**
     * Holds the given logger itself, so severity and bundle changes made here reach every other
     * holder of that instance.
     */
    public SilentLog(LogMgr logger) {
        _logger = logger;
    }

    /**
     * Wraps the logger that Log returns for the class.
     */
    public SilentLog(Class origin) {
        _logger = Log.get(origin);
    }
    /**
     * Only the helper's message is forwarded, with an empty origin and method. Its arguments are
     * not passed on.
     */
    public void traceEvent(CbeHelper cbe){
        if (_logger.isTraceEventEnabled())
            _logger.traceEvent("", "", cbe.getMessage());

    }
    
    /**
     * Same as the one-argument form, with the throwable added.
     */
    public void traceEvent(CbeHelper cbe, Throwable t)
    {
        if (_logger.isTraceEventEnabled()) 
            _logger.traceEvent("", "", cbe.getMessage(), t);
    }
    
    /**
     * Log management trace event.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param msg
     *            the trace event message
     * @param t
     *            the caught exception
     * 
     * @see LogMgr#traceEvent(String, String, String, Throwable)
     */
    public void traceEvent(String origin, String method, String msg,
            Throwable t)
    {
        // Each trace event form is gated on the trace-event flag and forwards the same parameter
        // types, so the delegate's matching overload is chosen.
        if (_logger.isTraceEventEnabled()) 
            _logger.traceEvent(origin, method, msg, t);
    }

    /**
     * Log management trace event.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param msg
     *            the trace event message
     * @param t
     *            the caught exception
     * 
     * @see LogMgr#traceEvent(Object, String, String, Throwable)
     */
    public void traceEvent(Object origin, String method, String msg,
            Throwable t)
    {
        // Kept apart from the String form so an object origin reaches the delegate unchanged.
        if (_logger.isTraceEventEnabled()) 
            _logger.traceEvent(origin, method, msg, t);
        
    }

    /**
     * Log management trace event.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param msg
     *            the trace event message
     * 
     * @see LogMgr#traceEvent(String, String, String)
     */
    public void traceEvent(String origin, String method, String msg)
    {
        if (_logger.isTraceEventEnabled()) 
            _logger.traceEvent(origin, method, msg);
    }

    /**
     * Log management trace event.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param msg
     *            the trace event message
     * 
     * @see LogMgr#traceEvent(Object, String, String)
     */
    public void traceEvent(Object origin, String method, String msg)
    {
        if (_logger.isTraceEventEnabled()) 
            _logger.traceEvent(origin, method, msg);
        
    }

    /**
     * Log management trace event.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param msg
     *            the trace event text key
     * @param args
     *            the parameters to the text message or null for no parameters
     *            in message
     * 
     * @see LogMgr#traceEvent(String, String, String, Object[])
     */
    public void traceEvent(String origin, String method, String msg,
            Object[] args)
    {
        // A literal null as the last argument matches both this form and the String-message form
        // and will not compile. Cast it to Object[] or String.
        if (_logger.isTraceEventEnabled()) 
            _logger.traceEvent(origin, method, msg, args);
        
    }

    /**
     * Log management trace event.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param msg
     *            the trace event message
     * @param args
     *            the parameters to the text message or null for no parameters
     *            in message
     * 
     * @see LogMgr#traceEvent(Object, String, String, Object[])
     */
    public void traceEvent(Object origin, String method, String msg,
            Object[] args)
    {
        if (_logger.isTraceEventEnabled()) 
            _logger.traceEvent(origin, method, msg, args);
        
    }

    /**
     * Log management trace entry exit.
     * 
     * @param cbe
     *            a helper instance
     * @see LogMgr#traceEntryExit(CbeHelper)
     */
    public void traceEntryExit(CbeHelper cbe)
    {
        // Unlike traceEvent, this passes the whole helper on, not just its message.
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntryExit(cbe);
        
    }

    /**
     * Log management trace entry exit.
     * 
     * @param origin
     *            the class emitting this trace
     * @param method
     *            the method emitting this trace
     * @param text
     *            the trace text
     * @see LogMgr#traceEntryExit(String, String, String)
     */
    public void traceEntryExit(String origin, String method, String text)
    {
        // Entry, exit and entry/exit calls all share the entry/exit flag, so turning it off
        // silences all three families.
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntryExit(origin, method, text);
        
    }

    /**
     * Log management trace entry exit.
     * 
     * @param origin
     *            the object emitting this trace
     * @param method
     *            the method emitting this trace
     * @param text
     *            the trace text
     * @see LogMgr#traceEntryExit(Object, String, String)
     */
    public void traceEntryExit(Object origin, String method, String text)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntryExit(origin, method, text);
        
    }

    /**
     * Log management trace entry exit.
     * 
     * @param origin
     *            the class emitting this trace
     * @param method
     *            the method emitting this trace
     * @param text
     *            the trace text
     * @param args
     *            the parameters to the text
     * @see LogMgr#traceEntryExit(String, String, String, Object[])
     */
    public void traceEntryExit(String origin, String method, String text,
            Object[] args)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntryExit(origin, method, text, args);
        
    }

    /**
     * Log management trace entry exit.
     * 
     * @param origin
     *            the object emitting this trace
     * @param method
     *            the method emitting this trace
     * @param text
     *            the trace text
     * @param args
     *            the parameters to the text
     * @see LogMgr#traceEntryExit(Object, String, String, Object[])
     */
    public void traceEntryExit(Object origin, String method, String text,
            Object[] args)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntryExit(origin, method, text, args);
        
    }

    /**
     * Log management trace entry exit.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceEntryExit(String, String, Object)
     */
    public void traceEntryExit(String origin, String method, Object returnCode)
    {
        // An Object third argument selects this form. A String argument selects the text form
        // above instead, because String is more specific.
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntryExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace entry exit.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceEntryExit(Object, String, Object)
     */
    public void traceEntryExit(Object origin, String method, Object returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntryExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace entry.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            method entry
     * @param method
     *            string contains the name of the method emitting this trace
     *            method entry
     * 
     * @see LogMgr#traceEntry(String, String)
     */
    public void traceEntry(String origin, String method)
    {
        // Logs no inputs. Entry with inputs goes through the Object[] form.
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry(origin, method);
        
    }

    /**
     * Log management trace entry.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            method entry
     * @param method
     *            string contains the name of the method emitting this trace
     *            method entry
     * 
     * @see LogMgr#traceEntry(Object, String)
     */
    public void traceEntry(Object origin, String method)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry(origin, method);
        
    }

    /**
     * Log management trace entry.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            method entry
     * @param method
     *            string contains the name of the method emitting this trace
     *            method entry
     * @param args
     *            inputs to the method
     * 
     * @see LogMgr#traceEntry(String, String, Object[])
     */
    public void traceEntry(String origin, String method, Object[] args)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry(origin, method, args);
        
    }

    /**
     * Log management trace entry.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            method entry
     * @param method
     *            string contains the name of the method emitting this trace
     *            method entry
     * @param args
     *            inputs to the method
     * 
     * @see LogMgr#traceEntry(Object, String, Object[])
     */
    public void traceEntry(Object origin, String method, Object[] args)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry(origin, method, args);
        
    }

    /**
     * Helper method - log management trace entry.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param msg
     *            event text key
     * 
     */
    public void traceEntry(String origin, String method, String msg)
    {
        // A literal null message is ambiguous with the Object[] form and needs a cast.
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry(origin, method, msg);
        
    }

    /**
     * Helper method - log management trace entry.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param index
     *            an integer argument
     * 
     */
    public void traceEntry(String origin, String method, int index)
    {
        // The int, long and boolean forms keep the value primitive all the way to the delegate.
        // For example, 5 picks the int form and 5L picks the long form. A short or byte argument
        // widens to the int form.
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry(origin, method, index);
        
    }

    /**
     * Helper method - log management trace entry.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param cond
     *            a boolean argument
     * 
     */
    public void traceEntry(String origin, String method, boolean cond)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry(origin, method, cond);
        
    }

    /**
     * Helper method - log management trace entry.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param index
     *            a long value
     * 
     */
    public void traceEntry(String origin, String method, long index)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry(origin, method, index);
        
    }

    /**
     * Log management trace exit with no return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * 
     * @see LogMgr#traceExit(String, String)
     */
    public void traceExit(String origin, String method)
    {
        // Exit with no value. Like every traceExit form, it is gated on the entry/exit flag, not a
        // separate exit flag.
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method);
        
    }

    /**
     * Log management trace exit with an object return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(String, String, Object)
     */
    public void traceExit(String origin, String method, Object returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a short return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(String, String, short)
     */
    public void traceExit(String origin, String method, short returnCode)
    {
        // The short, byte and char forms exist so a primitive return code reaches the delegate's
        // overload for that type, without widening or boxing. For example, a char 'x' goes to the
        // char form, not the int form.
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a byte return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(String, String, byte)
     */
    public void traceExit(String origin, String method, byte returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a char return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(String, String, char)
     */
    public void traceExit(String origin, String method, char returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with an int return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(String, String, int)
     */
    public void traceExit(String origin, String method, int returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a long return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(String, String, long)
     */
    public void traceExit(String origin, String method, long returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a float return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(String, String, float)
     */
    public void traceExit(String origin, String method, float returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a double return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(String, String, double)
     */
    public void traceExit(String origin, String method, double returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a boolean return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(String, String, boolean)
     */
    public void traceExit(String origin, String method, boolean returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with no return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * 
     * @see LogMgr#traceExit(Object, String)
     */
    public void traceExit(Object origin, String method)
    {
        // The Object-origin family covers the same return-code types as the String-origin family,
        // under the same flag.
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method);
        
    }

    /**
     * Log management trace exit with an object return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(Object, String, Object)
     */
    public void traceExit(Object origin, String method, Object returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a byte return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(Object, String, byte)
     */
    public void traceExit(Object origin, String method, byte returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a short return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(Object, String, short)
     */
    public void traceExit(Object origin, String method, short returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with an int return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(Object, String, int)
     */
    public void traceExit(Object origin, String method, int returnCode)
    {
        // An int return code from an object origin lands here. A long literal such as 7L goes to
        // the long form below.
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a long return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(Object, String, long)
     */
    public void traceExit(Object origin, String method, long returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a float return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(Object, String, float)
     */
    public void traceExit(Object origin, String method, float returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a double return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(Object, String, double)
     */
    public void traceExit(Object origin, String method, double returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a char return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(Object, String, char)
     */
    public void traceExit(Object origin, String method, char returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log management trace exit with a boolean return code.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            event
     * @param method
     *            string contains the name of the method emitting this trace
     *            event
     * @param returnCode
     *            the return code from the method
     * 
     * @see LogMgr#traceExit(Object, String, boolean)
     */
    public void traceExit(Object origin, String method, boolean returnCode)
    {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(origin, method, returnCode);
        
    }

    /**
     * Log a trace debug message.
     * 
     * @param msg
     *            the detailed message to be logged
     * 
     * @see LogMgr#traceDebug(String)
     */
    public void traceDebug(String msg)
    {
        // This form carries no origin or method.
        if (_logger.isTraceDebugEnabled()) 
            _logger.traceDebug(msg);
        
    }

    /**
     * Log a trace debug message.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            debug message
     * @param method
     *            string contains the name of the method emitting this trace
     *            debug message
     * @param msg
     *            the trace debug message
     * 
     * @see LogMgr#traceDebug(String,String,String)
     */
    public void traceDebug(String origin, String method, String msg)
    {
        // Gated on the trace-debug flag, as are all traceDebug forms.
        if (_logger.isTraceDebugEnabled()) 
            _logger.traceDebug(origin, method, msg);
        
    }

    /**
     * Log a trace debug message.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            debug message
     * @param method
     *            string contains the name of the method emitting this trace
     *            debug message
     * @param msg
     *            the trace debug message
     * 
     * @see LogMgr#traceDebug(Object,String,String)
     */
    public void traceDebug(Object origin, String method, String msg)
    {
        if (_logger.isTraceDebugEnabled()) 
            _logger.traceDebug(origin, method, msg);
        
    }

    /**
     * Log a trace debug message.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            debug message
     * @param method
     *            string contains the name of the method emitting this trace
     *            debug message
     * @param msg
     *            the trace debug message
     * @param t
     *            the caught exception
     * 
     * @see LogMgr#traceDebug(String,String,String,Throwable)
     */
    public void traceDebug(String origin, String method, String msg, Throwable t)
    {
        // The throwable is passed only when trace debugging is on. Otherwise nothing is logged.
        if (_logger.isTraceDebugEnabled()) 
            _logger.traceDebug(origin, method, msg, t);
        
    }

    /**
     * Log a trace debug message.
     * 
     * @param origin
     *            string contains the name of the class emitting this trace
     *            debug message
     * @param method
     *            string contains the name of the method emitting this trace
     *            debug message
     * @param msg
     *            the trace debug message
     * @param t
     *            the caught exception
     * 
     * @see LogMgr#traceDebug(Object,String,String,Throwable)
     */
    public void traceDebug(Object origin, String method, String msg, Throwable t)
    {
        if (_logger.isTraceDebugEnabled()) 
            _logger.traceDebug(origin, method, msg, t);
        
    }

    /**
     * Log trace message(s). Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     */
    public void trace(String msg)
    {
        if (_logger.isTraceEnabled()) 
            _logger.traceDebug(msg);
        
    }

    /**
     * Log trace message(s). Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param t
     *            the caught exception
     */
    public void trace(String msg, Throwable t)
    {
        // Gated on and written at trace-debug level, with an empty origin and method.
        if (_logger.isTraceDebugEnabled()) 
            _logger.traceDebug("","",msg,t);
        
    }

    /**
     * Log debug message(s). Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     */
    public void debug(String msg)
    {
        // debug and trace-debug share one flag, and isDebugEnabled reports that same value.
        if (_logger.isTraceDebugEnabled()) 
            _logger.traceDebug(msg);
        
    }

    /**
     * Log debug message(s). Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param args
     *            The parameters to the message or null if none exist
     */
    public void debug(String msg, Object[] args)
    {
        // Forwarded to the delegate's own debug method, unlike debug(String), which goes through
        // traceDebug.
        if (_logger.isTraceDebugEnabled()) 
            _logger.debug(msg, args);
        
    }

    /**
     * Log debug message(s). Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param args
     *            The parameters to the message or null if none exist
     * @param t
     *            the caught exception
     */
    public void debug(String msg, Object[] args, Throwable t)
    {
        if (_logger.isTraceDebugEnabled()) 
            _logger.debug(msg, args, t);
        
    }

    /**
     * Log the info log messages. Do not use L10n translation on the message.
     * 
     * @param cbe
     *            the event
     */
    public void info(CbeHelper cbe)
    {
        // Info output is gated on the trace-debug flag, not on a separate info flag. Info messages
        // therefore appear only when trace debugging is on. isInfoEnabled reports the same flag,
        // so callers that check it first get the same answer.
        if (_logger.isTraceDebugEnabled()) 
            _logger.info(cbe.getMessage(),"");
        
    }

    /**
     * Log the info log messages. Do not use L10n translation on the message.
     * 
     * @param cbe
     *            the event
     * @param t
     *            the caught exception
     */
    public void info(CbeHelper cbe, Throwable t)
    {
        // Among the helper-taking forms, only those with a throwable also pass the helper's
        // arguments.
        if (_logger.isTraceDebugEnabled()) 
            _logger.info(cbe.getMessage(),"",cbe.getArguments(),t);
        
    }

    /**
     * Log the info log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     */
    public void info(String msg)
    {
        // Goes through the delegate's two-string overload with an empty second string, so
        // info("x") and info("x", "") reach the delegate as the same call.
        if (_logger.isTraceDebugEnabled()) 
            _logger.info(msg,"");
        
    }

    /**
     * Log the info log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param args
     *            The parameters to the message or null if none exist
     */
    public void info(String msg, Object[] args)
    {
        // Uses the delegate's three-argument overload with an empty middle string, so info(msg,
        // args) and info(msg, "", args) match downstream.
        if (_logger.isTraceDebugEnabled()) 
            _logger.info(msg,"",args);
        
    }

    /**
     * Log the info log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param args
     *            The parameters to the message or null if none exist
     * @param t
     *            The caught exception
     */
    public void info(String msg, Object[] args, Throwable t)
    {
        // The four-argument delegate call, again with an empty middle string.
        if (_logger.isTraceDebugEnabled()) 
            _logger.info(msg,"",args,t);
        
    }

    /**
     * Log the info log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     */
    public void info(String origin, String method)
    {
        // Forwarded unchanged. This is the same delegate method that info(String) uses.
        if (_logger.isTraceDebugEnabled()) 
            _logger.info(origin, method);
        
    }

    /**
     * Log the info log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     * @param args
     *            The parameters to the message or null if none exist

     */
    public void info(String origin, String method, Object[] args)
    {
        if (_logger.isTraceDebugEnabled()) 
            _logger.info(origin, method, args);
        
    }

    /**
     * Log the info log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     * @param args
     *            The parameters to the message or null if none exist
     * @param t
     *            The caught exception
     */
    public void info(String origin, String method, Object[] args, Throwable t)
    {
        if (_logger.isTraceDebugEnabled()) 
            _logger.info(origin, method, args, t);
        
    }

    /**
     * Log the warning log messages. Do not use L10n translation on the message.
     * 
     * @param cbe
     *            the event
     */
    public void warn(CbeHelper cbe)
    {
        // The warn forms are gated on the warn flag and have the same shape as the info forms:
        // calls without an origin pass an empty second string.
        if (_logger.isWarnEnabled()) 
            _logger.warn(cbe.getMessage(),"");
        
    }

    /**
     * Log the warning log messages. Do not use L10n translation on the message.
     * 
     * @param cbe
     *            the CbeHelper
     * @param t
     *            The caught exception
     */
    public void warn(CbeHelper cbe, Throwable t)
    {
        // The helper's arguments are forwarded here but not in warn(cbe).
        if (_logger.isWarnEnabled()) 
            _logger.warn(cbe.getMessage(),"",cbe.getArguments(),t);
        
    }

    /**
     * Log the warning log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     */
    public void warn(String msg)
    {
        // warn("x") and warn("x", "") reach the delegate identically.
        if (_logger.isWarnEnabled()) 
            _logger.warn(msg,"");
        
    }

    /**
     * Log the warning log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param args
     *            The parameters to the message or null if none exist
     */
    public void warn(String msg, Object[] args)
    {
        if (_logger.isWarnEnabled()) 
            _logger.warn(msg,"",args);
        
    }

    /**
     * Log the warning log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param args
     *            The parameters to the message or null if none exist
     * @param t
     *            The caught exception
     */
    public void warn(String msg, Object[] args, Throwable t)
    {
        if (_logger.isWarnEnabled()) 
            _logger.warn(msg,"",args,t);
        
    }

    /**
     * Log the warning log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     */
    public void warn(String origin, String method)
    {
        if (_logger.isWarnEnabled()) 
            _logger.warn(origin, method);
        
    }

    /**
     * Log the warning log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     * @param args
     *            The parameters to the message or null if none exist

     */
    public void warn(String origin, String method, Object[] args)
    {
        if (_logger.isWarnEnabled()) 
            _logger.warn(origin, method, args);
        
    }

    /**
     * Log the warning log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     * @param args
     *            The parameters to the message or null if none exist
     * @param t
     *            The caught exception
     */
    public void warn(String origin, String method, Object[] args, Throwable t)
    {
        if (_logger.isWarnEnabled()) 
            _logger.warn(origin, method, args, t);
        
    }

    /**
     * Log the error log messages. Do not use L10n translation on the message.
     * 
     * @param cbe
     *            the CbeHelper
     */
    public void error(CbeHelper cbe)
    {
        // The error forms follow the same pattern under the error flag.
        if (_logger.isErrorEnabled()) 
            _logger.error(cbe.getMessage(),"");
        
    }

    /**
     * Log the error log messages. Do not use L10n translation on the message.
     * 
     * @param cbe
     *            the CbeHelper
     * @param t
     *            The caught exception
     */
    public void error(CbeHelper cbe, Throwable t)
    {
        // Only this error form passes the helper's arguments.
        if (_logger.isErrorEnabled()) 
            _logger.error(cbe.getMessage(),"",cbe.getArguments(),t);
        
    }
    
    /**
     * Log the error log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     */
    public void error(String msg)
    {
        if (_logger.isErrorEnabled()) 
            _logger.error(msg,"");
        
    }

    /**
     * Log the error log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param args
     *            The parameters to the message or null if none exist
     */
    public void error(String msg, Object[] args)
    {
        if (_logger.isErrorEnabled()) 
            _logger.error(msg,"",args);
        
    }
    /**
     * Log the error log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param args
     *            The parameters to the message or null if none exist
     * @param t
     *            The caught exception
     */
    public void error(String msg, Object[] args, Throwable t)
    {
        // A null args array is handed to the delegate as is.
        if (_logger.isErrorEnabled()) 
            _logger.error(msg,"",args,t);
        
    }

    /**
     * Log the error log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     */
    public void error(String origin, String method)
    {
        if (_logger.isErrorEnabled()) 
            _logger.error(origin, method);
        
    }

    /**
     * Log the error log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     * @param args
     *            The parameters to the message or null if none exist

     */
    public void error(String origin, String method, Object[] args)
    {
        if (_logger.isErrorEnabled()) 
            _logger.error(origin, method, args);
        
    }

    /**
     * Log the error log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     * @param args
     *            The parameters to the message or null if none exist
     * @param t
     *            The caught exception
     */
    public void error(String origin, String method, Object[] args, Throwable t)
    {
        if (_logger.isErrorEnabled()) 
            _logger.error(origin, method, args, t);
        
    }
    
    /**
     * Log the fatal log messages. Do not use L10n translation on the message.
     * 
     * @param cbe
     *            the CbeHelper
     */
    public void fatal(CbeHelper cbe)
    {
        // The fatal forms follow the same pattern under the fatal flag.
        if (_logger.isFatalEnabled()) 
            _logger.fatal(cbe.getMessage(),"");
        
    }

    /**
     * Log the fatal log messages. Do not use L10n translation on the message.
     * 
     * @param cbe
     *            the CbeHelper
     * @param t
     *            The caught exception
     */
    public void fatal(CbeHelper cbe, Throwable t)
    {
        // Only this fatal form passes the helper's arguments.
        if (_logger.isFatalEnabled()) 
            _logger.fatal(cbe.getMessage(),"",cbe.getArguments(),t);
        
    }
    
    /**
     * Log the fatal log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     */
    public void fatal(String msg)
    {
        // fatal("x") and fatal("x", "") reach the delegate identically.
        if (_logger.isFatalEnabled()) 
            _logger.fatal(msg,"");
        
    }

    /**
     * Log the fatal log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param args
     *            The parameters to the message or null if none exist
     */
    public void fatal(String msg, Object[] args)
    {
        if (_logger.isFatalEnabled()) 
            _logger.fatal(msg,"",args);
        
    }
    
    /**
     * Log the fatal log messages. Do not use L10n translation on the message.
     * 
     * @param msg
     *            the message to be logged
     * @param args
     *            The parameters to the message or null if none exist
     * @param t
     *            The caught exception
     */
    public void fatal(String msg, Object[] args, Throwable t)
    {
        if (_logger.isFatalEnabled()) 
            _logger.fatal(msg,"",args,t);
        
    }

    /**
     * Log the fatal log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     */
    public void fatal(String origin, String method)
    {
        if (_logger.isFatalEnabled()) 
            _logger.fatal(origin, method);
        
    }

    /**
     * Log the fatal log messages. Do not use L10n translation on the message
     * @param origin string contains the name of the class emitting this debug message
     * @param method string contains the name of the method emitting this debug message
     * @param args The parameters to the message or null if none exist
     */
    public void fatal(String origin, String method, Object[] args)
    {
        if (_logger.isFatalEnabled()) 
            _logger.fatal(origin, method, args);
        
    }

    /**
     * Log the fatal log messages. Do not use L10n translation on the message.
     * 
     * @param origin
     *            string contains the name of the class emitting this debug
     *            message
     * @param method
     *            string contains the name of the method emitting this debug
     *            message
     * @param args
     *            The parameters to the message or null if none exist
     * @param t
     *            The caught exception
     */
    public void fatal(String origin, String method, Object[] args, Throwable t)
    {
        if (_logger.isFatalEnabled()) 
            _logger.fatal(origin, method, args, t);
        
    }

    /**
     * The status queries are never gated and report the delegate's flags. The debug and info
     * queries map to trace-debug, as noted below.
     */
    public boolean isTraceEnabled()
    {
        return _logger.isTraceEnabled();
    }

   
    public boolean isTraceDebugEnabled()
    {
        return _logger.isTraceDebugEnabled();
    }

    public boolean isTraceEntryExitEnabled()
    {
        return _logger.isTraceEntryExitEnabled();
    }

    public boolean isTraceEventEnabled()
    {
        return _logger.isTraceEventEnabled();
    }

    /**
     * There is no separate debug flag, so this reports trace-debug.
     */
    public boolean isDebugEnabled()
    {
        return _logger.isTraceDebugEnabled();
    }

    /**
     * Info has no flag of its own either. This matches the gate the info methods use.
     */
    public boolean isInfoEnabled()
    {
        return _logger.isTraceDebugEnabled();
    }

    public boolean isWarnEnabled()
    {
        return _logger.isWarnEnabled();
    }

    public boolean isErrorEnabled()
    {
        return _logger.isErrorEnabled();
    }

    public boolean isFatalEnabled()
    {
        return _logger.isFatalEnabled();
    }
    

    /**
     * Changes the wrapped logger itself, so anything else holding that instance sees the new
     * severity.
     */
    public void setSeverity(Severity severity) {
        _logger.setSeverity(severity);
        
    }
    
    /**
     * Applied directly to the delegate.
     */
    public void setResourceBundle(String baseName,ClassLoader classloader) {
        _logger.setResourceBundle(baseName, classloader);
        
    }
    
    /**
     * Lookups are never gated by level and always reach the delegate.
     */
    public String getString(String locstr) {
        return _logger.getString(locstr);
        
    }
    
    public String getString(String token, Object[] args) {
        return _logger.getString(token, args);
    }
}
