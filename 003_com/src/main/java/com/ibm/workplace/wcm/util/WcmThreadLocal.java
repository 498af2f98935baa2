package com.ibm.workplace.wcm.util;

import com.ibm.workplace.wcm.util.log.Trace;

import java.util.logging.Level;

/**
 * A thread bound value that registers itself with the ThreadLocalRegistry so
 * that it can be cleaned up when the thread's work is finished.
 */
public abstract class WcmThreadLocal<T> {

    /**
     * One registry for all WcmThreadLocals; its per-thread sets are static anyway.
     */
    private static ThreadLocalRegistry s_registry = new ThreadLocalRegistry();
    private ThreadLocal<T> m_binding = new ThreadLocal<T>();
    
    /**
     * Called with the value that has just been removed from the current thread.
     * The default implementation does nothing but trace.
     */
    protected void cleanup(T instance) {
           if (Trace.doTrace(WcmThreadLocal.class, Level.FINEST)) {
               Trace.finest(WcmThreadLocal.class, "no cleanup for " + getClass() + " with value " + instance);
           }
    }
    
    /**
     * Create the initial value for the current thread; returns null by default.
     */
    protected T create() {
        return null;
    }
    
    /**
     * Bind a local to the current thread.
     */
    public final void set(T instance) {
        m_binding.set(instance);
        // Registered even when instance is null. remove() then finds nothing bound and never
        // deregisters, so the entry stays until cleanupThread.
        s_registry.register(this);
    }
    
    /**
     * Remove a local from the current thread. The registry is updated to know that this
     * thread no longer needs to have clean-up and this WcmThreadLocal is allowed to forget
     * that this thread ever existed.
     */
    public final void remove() {
        T instance = m_binding.get();
        // With nothing bound, neither deregistration nor cleanup happens.
        if (instance!=null) {
            s_registry.deregister(this);
            m_binding.remove();
            // Runs after unbinding, so a get() from inside cleanup calls create() again.
            cleanup(instance);
        }
    }
    
    /**
     * Get the instance of the WcmThreadLocal attached to this thread, or if one
     * is not attached then a new instance is created using the create() method.
     * If no instance can be created then null is returned.
     */
    public T get() {
        T instance = m_binding.get();
        if (instance==null) {
            // Called on every get() while create() returns null.
            instance = create();
            if (instance!=null) {
                if (Trace.doTrace(WcmThreadLocal.class, Level.FINEST)) {
                    Trace.finest(WcmThreadLocal.class, "created WcmThreadLocal " + instance);
                }
                // Bound and registered through set(), so cleanupThread reaches this value.
                set(instance);
            }
        }
        return instance;
    }
    
    /**
     * Return the current value of the thread local variable.
     * Returns null if the variable has not been initialised.
     */
    public T peek() {
        // Never calls create().
        return m_binding.get();
    }
    
}
