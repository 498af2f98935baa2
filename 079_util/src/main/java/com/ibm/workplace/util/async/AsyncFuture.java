/*
 * Carries the outcome of one queued call from the worker thread to whoever polls it: a result or a
 * thrown cause, then a completion flag.
 */
package com.ibm.workplace.util.async;

public class AsyncFuture {
    /**
     * Volatile so a polling thread sees the flag, and because the worker sets it last, it also
     * sees the result or exception written before it.
     */
    private volatile boolean _isComplete = false;
    private volatile Object _result;
    private volatile Throwable _exception = null;
    private AsyncEvent _event = null;
    
    protected AsyncFuture(AsyncEvent event) {
        super();
        _event = event;
    }

    public boolean isError() {
        return (_exception != null);
    }
    
    public Throwable getException() {
        return _exception;
    }
    
    public boolean isComplete() {
        return _isComplete;
    }

    public Object getResult() {
        return _result;
    }
    
    protected void setException(Throwable exception) {
        _exception = exception;
    }
    
    protected void setComplete(boolean bool) {
        _isComplete = bool;
    }
    
    protected void setResult(Object result) {
        _result = result;
    }
}
