/*
 * Forwards logging, tracing and query calls to one delegate that Log.get supplies at construction,
 * adding only a null check on that delegate. Each constructor resolves the delegate once, from a
 * class or from an instance. The private field is never reassigned afterwards, so the proxy's
 * behaviour is fixed when it is created. When the delegate is null, the void methods drop the
 * call, the enabled queries report false and the getString lookups return null. Some primitive
 * traceExit overloads box their value and reroute through the Object overload instead of calling
 * the delegate directly.
 */
package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.ResourceBundleHelper;

/**
 * The delegate field is private and set only in the constructors, so a subclass can change
 * behaviour only by overriding these methods, not by swapping the delegate.
 */
public abstract class LogMgrProxy implements LogMgr {
    /**
     * Receives every forwarded call; it may be null, which is why each method tests it before use
     * instead of failing with a NullPointerException.
     */
    private LogMgr realLogger = null;
    /**
     * Starts null and is filled only by setResourceBundle, which replaces it with a fresh helper
     * on each call.
     */
    private ResourceBundleHelper _bundleHelper = null;
    /**
     * Whatever Log.get returns is stored without checks; a null result turns the proxy into a
     * no-op whose enabled queries all report false.
     */
    public LogMgrProxy(Class theClass) {
        realLogger = Log.get(theClass);
    }
    /**
     * Java chooses overloads by static type, so a Class held in an Object-typed variable binds
     * here rather than to the Class constructor, and reaches the Object overload of Log.get.
     */
    public LogMgrProxy(Object object) {
        realLogger = Log.get(object);
    }
    /**
     * The traceEvent overloads pass CbeHelper records and class- or object-keyed messages through
     * unchanged; parms arrays and throwables are handed over as the same references, and the proxy
     * neither copies nor checks them.
     */
    public void traceEvent(CbeHelper record) {
        if(realLogger != null){
            realLogger.traceEvent(record);
        }
    }
    public void traceEvent(CbeHelper record, Throwable throwable) {
        if(realLogger != null){
            realLogger.traceEvent(record, throwable);
        }
    }
    public void traceEvent(String className, String methodName, String message, Throwable throwable) {
        if(realLogger != null){
            realLogger.traceEvent(className, methodName, message, throwable);
        }
    }
    public void traceEvent(Object object, String methodName, String message, Throwable throwable) {
        if(realLogger != null){
            realLogger.traceEvent(object, methodName, message, throwable);
        }
    }
    public void traceEvent(String className, String methodName, String message) {
        if(realLogger != null){
            realLogger.traceEvent(className, methodName, message);
        }
    }
    public void traceEvent(Object object, String methodName, String message) {
        if(realLogger != null){
            realLogger.traceEvent(object, methodName, message);
        }
    }
    public void traceEvent(String className, String methodName, String message, Object[] parms) {
        if(realLogger != null){
            realLogger.traceEvent(className, methodName, message, parms);
        }
    }
    public void traceEvent(Object object, String methodName, String message, Object[] parms) {
        if(realLogger != null){
            realLogger.traceEvent(object, methodName, message, parms);
        }
    }
    public void traceEntryExit(CbeHelper record){
        if(realLogger != null){
            realLogger.traceEntryExit(record);
        }
    } 
    public void traceEntryExit(String className, String methodName, String message) {
        if(realLogger != null){
            realLogger.traceEntryExit(className, methodName, message);
        }
    }
    public void traceEntryExit(Object object, String methodName, String message) {
        if(realLogger != null){
            realLogger.traceEntryExit(object, methodName, message);
        }
    }
    public void traceEntryExit(String className, String methodName, String message, Object[] parms) {
        if(realLogger != null){
            realLogger.traceEntryExit(className, methodName, message, parms);
        }
    }
    public void traceEntryExit(Object object, String methodName, String message, Object[] parms) {
        if(realLogger != null){
            realLogger.traceEntryExit(object, methodName, message, parms);
        }
    }
    /**
     * A String third argument binds to the message overload, not this retval one, so a String
     * return value reaches the delegate as a message unless the caller casts it to Object.
     */
    public void traceEntryExit(String className, String methodName, Object retval) {
        if(realLogger != null){
            realLogger.traceEntryExit(className, methodName, retval);
        }
    }
    public void traceEntryExit(Object object, String methodName, Object retval) {
        if(realLogger != null){
            realLogger.traceEntryExit(object, methodName, retval);
        }
    }
    public void traceEntry(String className, String methodName) {
        if(realLogger != null){
            realLogger.traceEntry(className, methodName);
        }
    }
    public void traceEntry(Object object, String methodName) {
        if(realLogger != null){
            realLogger.traceEntry(object, methodName);
        }
    }
    public void traceEntry(String className, String methodName, Object[] parms) {
        if(realLogger != null){
            realLogger.traceEntry(className, methodName, parms);
        }
    }
    public void traceEntry(Object object, String methodName, Object[] parms) {
        if(realLogger != null){
            realLogger.traceEntry(object, methodName, parms);
        }
    }
    public void traceExit(String className, String methodName) {
        if(realLogger != null){
            realLogger.traceExit(className, methodName);
        }
    }
    /**
     * The String-keyed byte, char, float and double overloads below also land here after boxing,
     * so this null check covers them too. A subclass overriding this method also receives those
     * values as Byte, Character, Float or Double objects.
     */
    public void traceExit(String className, String methodName, Object retValue) {
        if(realLogger != null){
            realLogger.traceExit(className, methodName, retValue);
        }
    }
    /**
     * Boxes the value and calls the Object overload; for example traceExit("A", "m", (byte) 5)
     * reaches the delegate as traceExit("A", "m", Byte 5), not as a byte call.
     */
    public void traceExit(String className, String methodName, byte retValue) {
        traceExit(className, methodName, new Byte(retValue));
    }
    public void traceExit(String className, String methodName, char retValue) {
        traceExit(className, methodName, new Character(retValue));
    }
    public void traceExit(String className, String methodName, float retValue) {
        traceExit(className, methodName, new Float(retValue));
    }
    /**
     * Which delegate method handles a double depends on the key type: a String key such as
     * traceExit("A", "m", 2.5) arrives as a Double object, while the Object-keyed double overload
     * forwards the primitive.
     */
    public void traceExit(String className, String methodName, double retValue) {
        traceExit(className, methodName, new Double(retValue));
    }
    /**
     * Unlike byte, char, float and double, the String-keyed boolean, int, long and short exits go
     * straight to the delegate with the primitive value, each with its own null check.
     */
    public void traceExit(String className, String methodName, boolean retValue) {
        if(realLogger != null){
            realLogger.traceExit(className, methodName, retValue);
        }
    }
    public void traceExit(String className, String methodName, int retValue) {
        if(realLogger != null){
            realLogger.traceExit(className, methodName, retValue);
        }
    }
    public void traceExit(String className, String methodName, long retValue) {
        if(realLogger != null){
            realLogger.traceExit(className, methodName, retValue);
        }
    }
    public void traceExit(String className, String methodName, short retValue) {
        if(realLogger != null){
            realLogger.traceExit(className, methodName, retValue);
        }
    }
    /**
     * Every primitive in the Object-keyed traceExit family is forwarded directly, and none is
     * boxed by the proxy.
     */
    public void traceExit(Object object, String methodName) {
        if(realLogger != null){
            realLogger.traceExit(object, methodName);
        }
    }
    public void traceExit(Object object, String methodName, Object retValue) {
        if(realLogger != null){
            realLogger.traceExit(object, methodName, retValue);
        }
    }
    public void traceExit(Object object, String methodName, byte retValue) {
        if(realLogger != null){
            realLogger.traceExit(object, methodName, retValue);
        }
    }
    public void traceExit(Object object, String methodName, char retValue) {
        if(realLogger != null){
            realLogger.traceExit(object, methodName, retValue);
        }
    }
    public void traceExit(Object object, String methodName, double retValue) {
        if(realLogger != null){
            realLogger.traceExit(object, methodName, retValue);
        }
    }
    public void traceExit(Object object, String methodName, float retValue) {
        if(realLogger != null){
            realLogger.traceExit(object, methodName, retValue);
        }
    }
    public void traceExit(Object object, String methodName, int retValue) {
        if(realLogger != null){
            realLogger.traceExit(object, methodName, retValue);
        }
    }
    public void traceExit(Object object, String methodName, long retValue) {
        if(realLogger != null){
            realLogger.traceExit(object, methodName, retValue);
        }
    }
    public void traceExit(Object object, String methodName, short retValue) {
        if(realLogger != null){
            realLogger.traceExit(object, methodName, retValue);
        }
    }

    /**
     * This form and the single-argument trace forms carry no class or method name, so the delegate
     * receives only the message text.
     */
    public void traceDebug(String message) {
        if(realLogger != null){
            realLogger.traceDebug(message);
        }
    }
    public void traceDebug(String className, String methodName, String message) {
        if(realLogger != null){
            realLogger.traceDebug(className, methodName, message);
        }
    }
    public void traceDebug(Object object, String methodName, String message) {
        if(realLogger != null){
            realLogger.traceDebug(object, methodName, message);
        }
    }
    public void traceDebug(String className, String methodName, String message, Throwable throwable) {
        if(realLogger != null){
            realLogger.traceDebug(className, methodName, message, throwable);
        }
    }
    public void traceDebug(Object object, String methodName, String message, Throwable throwable) {
        if(realLogger != null){
            realLogger.traceDebug(object, methodName, message, throwable);
        }
    }

    /**
     * A null throwable is forwarded as is, not filtered out.
     */
    public void trace(String message) {
        if(realLogger != null){
            realLogger.trace(message);
        }
    }
    public void trace(String message, Throwable throwable) {
        if(realLogger != null){
            realLogger.trace(message, throwable);
        }
    }
    /**
     * debug, info, warn, error and fatal take a resource key rather than literal text; the proxy
     * forwards the key and arguments untouched and resolves nothing itself.
     */
    public void debug(String resourceKey) {
        if(realLogger != null){
            realLogger.debug(resourceKey);
        }
    }
    public void debug(String resourceKey, Object[] arguments) {
        if(realLogger != null){
            realLogger.debug(resourceKey, arguments);
        }
    }
    public void debug(String resourceKey, Object[] arguments, Throwable throwable) {
        if(realLogger != null){
            realLogger.debug(resourceKey, arguments, throwable);
        }
    }
    /**
     * The info, warn, error and fatal families share one shape: either a CbeHelper record, or a
     * resource key with an optional situation string, argument array and throwable. Each overload
     * maps one-to-one onto the delegate overload with the same parameters.
     */
    public void info(CbeHelper record) {
        if(realLogger != null){
            realLogger.info(record);
        }
                                
    }
    public void info(CbeHelper record, Throwable throwable) {
        if(realLogger != null){
            realLogger.info(record, throwable);
        }
                                
    }
    public void info(String resourceKey) {
        if(realLogger != null){
            realLogger.info(resourceKey);
        }
                                
    }
    public void info(String resourceKey, Object[] arguments) {
        if(realLogger != null){
            realLogger.info(resourceKey, arguments);
        }
    }
    public void info(String resourceKey, Object[] arguments, Throwable throwable) {
        if(realLogger != null){
            realLogger.info(resourceKey, arguments, throwable);
        }
    }
    /**
     * A second String argument binds to this situation overload, so info(key, someString) is never
     * read as a key plus an argument; arguments must be wrapped in an Object[].
     */
    public void info(String resourceKey, String situation) {
        if(realLogger != null){
            realLogger.info(resourceKey, situation);
        }
    }
    public void info(String resourceKey, String situation, Object[] arguments) {
        if(realLogger != null){
            realLogger.info(resourceKey, situation, arguments);
        }
    }
    public void info(String resourceKey, String situation, Object[] arguments, Throwable throwable) {
        if(realLogger != null){
            realLogger.info(resourceKey, situation, arguments, throwable);
        }
    }
    public void warn(CbeHelper record) {
        if(realLogger != null){
            realLogger.warn(record);
        }
                            
    }
    public void warn(CbeHelper record, Throwable throwable) {
        if(realLogger != null){
            realLogger.warn(record, throwable);
        }
    }
    public void warn(String resourceKey) {
        if(realLogger != null){
            realLogger.warn(resourceKey);
        }
    }
    public void warn(String resourceKey, Object[] arguments) {
        if(realLogger != null){
            realLogger.warn(resourceKey, arguments);
        }
    }
    public void warn(String resourceKey, Object[] arguments, Throwable throwable) {
        if(realLogger != null){
            realLogger.warn(resourceKey, arguments, throwable);
        }
    }
    public void warn(String resourceKey, String situation) {
        if(realLogger != null){
            realLogger.warn(resourceKey, situation);
        }
    }
    public void warn(String resourceKey, String situation, Object[] arguments) {
        if(realLogger != null){
            realLogger.warn(resourceKey, situation, arguments);
        }
    }
    public void warn(String resourceKey, String situation, Object[] arguments, Throwable throwable) {
        if(realLogger != null){
            realLogger.warn(resourceKey, situation, arguments, throwable);
        }
    }
    public void error(CbeHelper record) {
        if(realLogger != null){
            realLogger.error(record);
        }
    }
    public void error(CbeHelper record, Throwable throwable) {
        if(realLogger != null){
            realLogger.error(record, throwable);
        }
    }
    public void error(String resourceKey) {
        if(realLogger != null){
            realLogger.error(resourceKey);
        }
    }
    public void error(String resourceKey, Object[] arguments) {
        if(realLogger != null){
            realLogger.error(resourceKey, arguments);
        }
    }
    public void error(String resourceKey, Object[] arguments, Throwable throwable) {
        if(realLogger != null){
            realLogger.error(resourceKey, arguments, throwable);
        }
    }
    public void error(String resourceKey, String situation) {
        if(realLogger != null){
            realLogger.error(resourceKey, situation);
        }
    }
    public void error(String resourceKey, String situation, Object[] arguments) {
        if(realLogger != null){
            realLogger.error(resourceKey, situation, arguments);
        }
    }
    public void error(String resourceKey, String situation, Object[] arguments, Throwable throwable) {
        if(realLogger != null){
            realLogger.error(resourceKey, situation, arguments, throwable);
        }
    }
    /**
     * Forwards exactly like error; the proxy neither throws nor halts anything on a fatal message,
     * even when there is no delegate.
     */
    public void fatal(CbeHelper record) {
        if(realLogger != null){
            realLogger.fatal(record);
        }
    }
    public void fatal(CbeHelper record, Throwable throwable) {
        if(realLogger != null){
            realLogger.fatal(record, throwable);
        }
    }
    public void fatal(String resourceKey) {
        if(realLogger != null){
            realLogger.fatal(resourceKey);
        }
    }
    public void fatal(String resourceKey, Object[] arguments) {
        if(realLogger != null){
            realLogger.fatal(resourceKey, arguments);
        }
    }
    public void fatal(String resourceKey, Object[] arguments, Throwable throwable) {
        if(realLogger != null){
            realLogger.fatal(resourceKey, arguments, throwable);
        }
    }
    public void fatal(String resourceKey, String situation) {
        if(realLogger != null){
            realLogger.fatal(resourceKey, situation);
        }
    }
    public void fatal(String resourceKey, String situation, Object[] arguments) {
        if(realLogger != null){
            realLogger.fatal(resourceKey, situation, arguments);
        }
    }
    public void fatal(String resourceKey, String situation, Object[] arguments, Throwable throwable) {
        if(realLogger != null){
            realLogger.fatal(resourceKey, situation, arguments, throwable);
        }
    }
    /**
     * The nine enabled queries return the delegate's answer, or false without a delegate, so a
     * guard such as if (isDebugEnabled()) skips its body on a proxy with no delegate.
     */
    public boolean isTraceEnabled() {
        if(realLogger != null){
            return realLogger.isTraceEnabled();
        }
        // Reached only when construction stored a null delegate, because the field never changes
        // afterwards.
        return false;
    }
    public boolean isTraceDebugEnabled() {
        if(realLogger != null){
            return realLogger.isTraceDebugEnabled();
        }
        return false;
    }
    public boolean isTraceEntryExitEnabled() {
        if(realLogger != null){
            return realLogger.isTraceEntryExitEnabled();
        }
        return false;
    }
    public boolean isTraceEventEnabled() {
        if(realLogger != null){
            return realLogger.isTraceEventEnabled();
        }
        return false;
    }
    public boolean isDebugEnabled() {
        if(realLogger != null){
            return realLogger.isDebugEnabled();
        }
        return false;
    }
    public boolean isInfoEnabled() {
        if(realLogger != null){
            return realLogger.isInfoEnabled();
        }
        return false;
    }
    public boolean isWarnEnabled() {
        if(realLogger != null){
            return realLogger.isWarnEnabled();
        }
        return false;
    }
    public boolean isErrorEnabled() {
        if(realLogger != null){
            return realLogger.isErrorEnabled();
        }
        return false;
    }
    public boolean isFatalEnabled() {
        if(realLogger != null){
            return realLogger.isFatalEnabled();
        }
        return false;
    }
    /**
     * The severity goes to the delegate only; with no delegate the request is dropped and nothing
     * is remembered, so the enabled checks keep returning false.
     */
    public void setSeverity(Severity severity) {
        if(realLogger != null){
            realLogger.setSeverity(severity);
        }
    }
    /**
     * Returns null, not the key or an empty string, when there is no delegate, so callers using
     * the result must allow for null.
     */
    public String getString(String resourceKey) {
        if(realLogger != null){
            return realLogger.getString(resourceKey);
        }
        return null;
    }
    /**
     * Same null fallback as the single-key form; the arguments array is passed through and no
     * formatting happens in the proxy.
     */
    public String getString(String resourceKey, Object [] arguments) {
        if(realLogger != null){
            return realLogger.getString(resourceKey, arguments);
        }
        return null;
    }
    /**
     * Single-value entry tracing exists only for String keys, and only for boolean, int, long and
     * String values. A byte, short or char argument widens to the int overload, so traceEntry("A",
     * "m", 'x') forwards the int 120.
     */
    public void traceEntry(String className, String methodName, boolean param)  {
        if(realLogger != null){
            realLogger.traceEntry(className, methodName, param);
        }
    }

    public void traceEntry(String className, String methodName, int param)  {
        if(realLogger != null){
            realLogger.traceEntry(className, methodName, param);
        }
    }

    public void traceEntry(String className, String methodName, long param)  {
        if(realLogger != null){
            realLogger.traceEntry(className, methodName, param);
        }
    }

    public void traceEntry(String className, String methodName, String param) {
        if(realLogger != null){
            realLogger.traceEntry(className, methodName, param);
        }
    }

    /**
     * The boolean member of the Object-keyed exit family, forwarded directly like the other
     * primitives there.
     */
    public void traceExit(Object object, String methodName, boolean retValue)  {
        if(realLogger != null){
            realLogger.traceExit(object, methodName, retValue);
        }
    }

    /**
     * Never touches the delegate, so it works even when the delegate is null. If the
     * ResourceBundleHelper constructor throws, the exception reaches the caller and the assignment
     * does not happen, leaving the previous helper in place.
     */
    public void setResourceBundle(String name, ClassLoader classLoader) {
        _bundleHelper = new ResourceBundleHelper(name, classLoader);
    }

}
