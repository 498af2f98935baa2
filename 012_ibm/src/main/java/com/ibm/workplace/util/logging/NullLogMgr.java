/*
 * A LogMgr that discards trace, debug, info, warn and fatal calls and whose isXxxEnabled checks
 * all return false, while the error calls still print to standard error. Resource keys are never
 * looked up: getString returns the key itself, with any arguments appended after " : " separators,
 * so error output shows raw keys rather than translated text. No state is kept, so setSeverity and
 * setResourceBundle have no effect.
 */
package com.ibm.workplace.util.logging;

public class NullLogMgr implements LogMgr
{
    public NullLogMgr(String resourcebase)
    {
        // The same notice goes to both standard output and standard error, so it shows up
        // whichever stream is captured.
        System.out.println("Creating Null Logger for " + resourcebase);
        System.err.println("Creating Null Logger for " + resourcebase);
    }

    // Trace event methods.
    public void traceEvent(CbeHelper record) { }
    public void traceEvent(CbeHelper record, Throwable t) { }
    public void traceEvent(String classname, String methodname, String text, Throwable t) { }
    public void traceEvent(Object object, String methodname, String text, Throwable t) { }
    public void traceEvent(String classname, String methodname, String text) { }
    public void traceEvent(Object object, String methodname, String text) { }
    public void traceEvent(String classname, String methodname, String text, Object[] parms) { }
    public void traceEvent(Object object, String methodname, String text, Object[] parms) { }

    // Trace entry/exit methods.
    public void traceEntryExit(CbeHelper record) { }
    public void traceEntryExit(String classname, String methodname, String text) { }
    public void traceEntryExit(Object object, String methodname, String text) { }
    public void traceEntryExit(String classname, String methodname, String text, Object[] parms) { }
    public void traceEntryExit(Object object, String methodname, String text, Object[] parms) { }
    public void traceEntryExit(String classname, String methodname, Object retValue) { }
    public void traceEntryExit(Object object, String methodname, Object retValue) { }

    // Trace methods.
    public void traceEntry(String classname, String methodname) { }
    public void traceEntry(Object object, String methodName) { }
    public void traceEntry(String classname, String methodname, Object[] parms) { }
    public void traceEntry(Object object, String methodName, Object[] parms) { }
    public void traceEntry(String classname, String methodname, String parm1) { }
    public void traceEntry(String classname, String methodname, int parm1) { }
    public void traceEntry(String classname, String methodname, boolean parm1) { }
    public void traceEntry(String classname, String methodname, long parm1) { }

    public void traceExit(String classname, String methodname) { }
    public void traceExit(Object object, String methodName) { }
    public void traceExit(String classname, String methodname, Object retValue) { }
    public void traceExit(String classname, String methodname, int retValue) { }
    public void traceExit(String classname, String methodname, long retValue) { }
    public void traceExit(String classname, String methodname, byte retValue) { }
    public void traceExit(String classname, String methodname, char retValue) { }
    public void traceExit(String classname, String methodname, float retValue) { }
    public void traceExit(String classname, String methodname, double retValue) { }
    public void traceExit(String classname, String methodname, boolean retValue) { }
    public void traceExit(Object object, String methodName, Object retValue) { }

    public void traceDebug(String text) { }
    public void traceDebug(String classname, String methodname, String text) { }
    public void traceDebug(Object object, String methodname, String text) { }
    public void traceDebug(String classname, String methodname, String text, Throwable t) { }
    public void traceDebug(Object object, String methodname, String text, Throwable t) { }

    public void trace(String text) { }
    public void trace(String text, Throwable t) { }

    // Debug methods.
    public void debug(String key) { }
    public void debug(String key, Object[] args) { }
    public void debug(String key, Object[] args, Throwable t) { }

    // Info methods.
    public void info(CbeHelper record) { }
    public void info(CbeHelper record, Throwable t) { }
    public void info(String key) { }
    public void info(String key, Object[] args) { }
    public void info(String key, Object[] args, Throwable t) { }
    public void info(String key, String situation) { }
    public void info(String key, String situation, Object[] args) { }
    public void info(String key, String situation, Object[] args, Throwable t) { }

    // Warn methods.
    public void warn(CbeHelper record) { }
    public void warn(CbeHelper record, Throwable t) { }
    public void warn(String key) { }
    public void warn(String key, Object[] args) { }
    public void warn(String key, Object[] args, Throwable t) { }
    public void warn(String key, String situation) { }
    public void warn(String key, String situation, Object[] args) { }
    public void warn(String key, String situation, Object[] args, Throwable t) { }

    // Error methods.
    public void error(CbeHelper record)
    {
        // A null record prints a placeholder instead of throwing from toString.
        String msg = (record == null) ? "<Unknown record>" : record.toString();
        System.err.println(msg);
    }

    public void error(CbeHelper record, Throwable t)
    {
        String msg = (record == null) ? "<Unknown record>" : record.toString();
        // The message and the stack trace share one line start; t must not be null, since
        // printStackTrace is called on it directly.
        System.err.print(msg + " : ");
        t.printStackTrace(System.err);
    }

    public void error(String key)
    {
        // getString does no bundle lookup here, so this prints the key text itself.
        String msg = (key == null) ? "<Unknown resource key>" : getString(key);
        System.err.println(msg);
    }

    public void error(String key, Object[] args)
    {
        // getString appends each argument after " : ", so key "k" with args {"a", 1} prints "k : a
        // : 1".
        String msg = (key == null) ? "<Unknown resource key>" : getString(key, args);
        StringBuffer sb = new StringBuffer(msg);
        System.err.println(sb.toString());
    }

    public void error(String key, Object[] args, Throwable t)
    {
        // The message is printed first and the stack trace after it; t must not be null.
        error(key, args);
        t.printStackTrace(System.err);
    }

    public void error(String key, String situation)
    {
        // Each part gets its own placeholder, so key "k" with a null situation prints "k :
        // <Unknown Situation>".
        String errMsg      = (situation == null) ? "<Unknown Situation>" : situation;
        String errResource = (key == null) ? "<Unknown Resource Key>" : getString(key);
        System.err.println(errResource + " : " + errMsg);
    }

    public void error(String key, String situation, Object[] args)
    {
        // Only the key is resolved here; the arguments are added once by the loop below, so key
        // "k", a null situation and args {"x"} print "k : <Unknown situation> : x".
        String msg = (key == null) ? "<Unknown resource key>" : getString(key);
        StringBuffer sb = new StringBuffer(msg);
        sb.append(" : ");
        String errMsg = (situation == null) ? "<Unknown situation>" : situation;
        sb.append(errMsg);

        // A null args array prints only the key and situation.
        if (args != null)
        {
            int len = args.length;
            for (int i=0; i<len; i++)
            {
                sb.append(" : " + args[i]);
            }
        }

        System.err.println(sb.toString());
    }

    public void error(String key,
                      String situation,
                      Object[] args,
                      Throwable t)
    {
        // The key is not null-checked here; getString supplies the placeholder for a null key.
        String msg = getString(key, args);
        StringBuffer sb = new StringBuffer(msg);
        sb.append(" : ");
        String errMsg = (situation == null) ? "<Unknown Situation>" : situation;
        sb.append(errMsg);

        if (args != null)
        {
            int len = args.length;
            for (int i=0; i<len; i++)
            {
                sb.append(" : " + args[i]);
            }
        }

        System.err.println(sb.toString());
        // t must not be null, since printStackTrace is called on it directly.
        t.printStackTrace(System.err);
    }

    // Fatal Error methods.
    public void fatal(CbeHelper record) { }
    public void fatal(CbeHelper record, Throwable t) { }
    public void fatal(String key) { }
    public void fatal(String key, Object[] args) { }
    public void fatal(String key, Object[] args, Throwable t) { }
    public void fatal(String key, String situation) { }
    public void fatal(String key, String situation, Object[] args) { }
    public void fatal(String key, String situation, Object[] args, Throwable t) { }

    // Enable methods.
    public boolean isTraceEnabled() { return false; }
    public boolean isTraceDebugEnabled() { return false; }
    public boolean isTraceEntryExitEnabled() { return false; }
    public boolean isTraceEventEnabled()  { return false; }

    public boolean isDebugEnabled() { return false; }
    public boolean isInfoEnabled()  { return false; }
    public boolean isWarnEnabled()  { return false; }
    /**
     * This returns false even though the error methods print, so a caller that checks it before
     * calling error will print nothing.
     */
    public boolean isErrorEnabled() { return false; }
    public boolean isFatalEnabled() { return false; }

    public void setSeverity(Severity severity) { }
    public void setResourceBundle(String resourceBundleName, ClassLoader classLoader) { }

    public String getString(String key)
    {
        // The key is returned unchanged as its own message.
        return (key == null) ? "<Unknown resource key>" : key;
    }

    public String getString(String key, Object[] args)
    {
        String msg = (key == null) ? "<Unknown resource key>" : key;
        StringBuffer sb = new StringBuffer(msg);
        // A null or empty args array yields just the key; otherwise each element is appended with
        // String conversion, so null elements appear as "null".
        if (args != null)
        {
            int len = args.length;
            for (int i=0; i<len; i++)
            {
                sb.append(" : " + args[i]);
            }
        }
        return sb.toString();
    }

    /**
     * These Object-first and short overloads are no-ops like the other trace methods.
     */
    public void traceExit(Object object, String methodName, byte retValue) {}
    public void traceExit(Object object, String methodName, short retValue) {}
    public void traceExit(Object object, String methodName, int retValue) {}
    public void traceExit(Object object, String methodName, long retValue) {}
    public void traceExit(Object object, String methodName, float retValue) {}
    public void traceExit(Object object, String methodName, double retValue) {}
    public void traceExit(Object object, String methodName, char retValue) {}
    public void traceExit(Object object, String methodName, boolean retValue) {}
    public void traceExit(String classname, String methodname, short retValue) {}
    
    
}
