/*
 * Holds one queued reflective call: the target object, the method, its arguments and whether
 * failures are printed, plus the AsyncFuture created with it that the worker thread fills in and
 * the caller polls.
 */
package com.ibm.workplace.util.async;

import java.lang.reflect.Method;

public class AsyncEvent {
    private Object _obj;
    private Method _method;
    private Object [] _args;
    private boolean _writeErrors = true;
    /**
     * There is one future per event, and the caller and the worker share this same instance.
     */
    private AsyncFuture _future = new AsyncFuture(this);
    
    protected AsyncEvent(Object obj, Method m, Object[] args) {
        this(obj, m, args, true);
    }

    protected AsyncEvent(Object obj, Method m, Object[] args, boolean writeErrors) {
        _obj = obj;
        _method = m;
        _args = args;
        _writeErrors = writeErrors;
    }

    public Object[] getArgs() {
        return _args;
    }

    public Method getMethod() {
        return _method;
    }

    public Object getObj() {
        return _obj;
    }

    public AsyncFuture getAsyncFuture() {
        return _future;
    }

    public boolean isWriteErrors() {
        return _writeErrors;
    }

}
