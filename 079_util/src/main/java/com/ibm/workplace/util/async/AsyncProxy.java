/*
 * Invocation handler behind the dynamic proxy: calls to IAsyncProxy methods run on the handler
 * itself, while every other call is queued on the shared invoker against the wrapped object and
 * returns at once.
 */
package com.ibm.workplace.util.async;

import com.ibm.workplace.util.BaseDynamicProxy;

import java.lang.reflect.Method;

public class AsyncProxy extends com.ibm.workplace.util.BaseDynamicProxy implements IAsyncProxy {

    private Class _clazz = null;
    private Object _obj = null;
    private AsyncInvoker _invoker = AsyncInvokerFactory.INSTANCE.create();
    private AsyncFuture _lastFuture = null;
    private boolean _bWriteErrors = false;

    protected AsyncProxy(Class clazz, Object obj) {
        this(clazz, obj, true);
    }

    protected AsyncProxy(Class clazz, Object obj, boolean writeErrors) {
        super();
        _clazz = clazz;
        _obj = obj;
        _bWriteErrors = writeErrors;
    }

    /**
     * Queued calls return null to the caller; the real result arrives later in the future kept as
     * the last one, and the IAsyncProxy Class is cached in a static field on first use.
     */
    public Object invokeImpl(Object proxy, Method method, Object[] args) throws Throwable {
        Class c = method.getDeclaringClass();
        Object result = null;
        // If this method is not explicitly defined in the IAsyncProxy
        // interface, turn the call into async call.
        if (c == (iAsyncProxyClass == null ? (iAsyncProxyClass = AsyncProxy.loadClass("com.ibm.workplace.util.async.IAsyncProxy")) : iAsyncProxyClass))
            result = method.invoke(this, args);
        else
            _lastFuture = _invoker.invokeAsync(_obj, method, args, _bWriteErrors);
        return result;
    }

    /*
     * @see
     * com.ibm.workplace.util.async.IAsyncProxy#getLastAsyncFuture()
     */
    public AsyncFuture getLastAsyncFuture() {
        // Reflects only the most recent queued call; a later call through this proxy replaces it.
        return _lastFuture;
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an error with the original exception as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static Class iAsyncProxyClass;
}
