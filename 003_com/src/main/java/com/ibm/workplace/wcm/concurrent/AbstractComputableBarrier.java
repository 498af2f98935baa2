package com.ibm.workplace.wcm.concurrent;

import com.ibm.workplace.wcm.util.log.Trace;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract implementation class for computable barrier. 
 *
 */
public abstract class AbstractComputableBarrier<V> implements Computable<V> {
    
    public static final String CLASS_NAME = AbstractComputableBarrier.class.getName();

    /**
     * Default lock timeout in milliseconds, used when no wait duration has been set.
     */
    public static final long DEFAULT_LOCK_TIMEOUT = 30000;
    
    /**
     * Object that has been computed. Once the value has been set it, it cannot
     * change.
     */
    protected V m_object = null;

    /**
     * Timestamp representing when the last computation occurred.
     */
    protected long m_computedTime = -1;

    /**
     * Type of computation value
     */
    protected Class<V> m_type = null;
    
    /**
     * Listeners for notification of computation completion. 
     */
    protected List<ComputationCompleteListener<V>> m_listeners = null;
    
    /**
     * Set only once listeners have been run, and call() checks it, so a repeated call() does not
     * notify listeners twice. It stays false while no listener is registered.
     */
    protected volatile boolean completeListenerCalled = false;
    
    /**
     * Wait timeout in milliseconds; -1 means the default timeout is used.
     */
    protected long m_waitDuration = -1; 
    
    /**
     * Constructor
     * 
     * @param c class of type for this computation.
     */
    @SuppressWarnings("unchecked")
    public AbstractComputableBarrier(Class<V> c) {
        m_type = c;
    }
    
    
    /**
     * A waitDuration of -1 selects DEFAULT_LOCK_TIMEOUT. Any other value, including 0, is used as
     * given.
     */
    public AbstractComputableBarrier(Class<V> c, long waitDuration) {
        m_type = c;
        m_waitDuration = waitDuration;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasComputed() {
        // A computation that returned null counts as not computed.
        return m_object != null;
    }

    /**
     * {@inheritDoc}
     */
    public V getComputedValue() {
        return m_object;
    }

    /**
     * {@inheritDoc}
     */
    public long getComputeTime() {
        return m_computedTime;
    }

    /**
     * {@inheritDoc}
     */
    public V call() throws Exception
    {
        // Stays null if compute() throws, so listeners then receive null.
        V o = null;
        try
        {
            o = compute();
        }
        finally
        {
            if(!completeListenerCalled)
            {
                // Listeners are notified even if the computation failed.
                onComplete(o);
            }
        } 
        return o;
    }

    /**
     * {@inheritDoc}
     */
    public void addListener(ComputationCompleteListener<V> listener)
    {
        if(m_listeners == null)
        {
            // Created on first add, so onComplete does nothing until a listener is added.
            m_listeners = new ArrayList<ComputationCompleteListener<V>>();
        }
        m_listeners.add(listener);
    }
    
    /**
     * On complete, listeners are notified of result.
     */
    protected void onComplete(V o)
    {
        if(m_listeners != null)
        {
            // The first listener that throws stops the loop, so later listeners are skipped. The
            // exception is logged, not rethrown.
            try
            {
                for(ComputationCompleteListener<V> listener : m_listeners)
                {
                    listener.onComplete(o);
                }
            }
            catch(Exception e)
            {
                Trace.error(CLASS_NAME, e.getMessage(), e); 
            }
            finally
            {
                // Set even when a listener threw, so notification is not retried.
                completeListenerCalled = true;
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public Class<V> getComputedType() 
    {
        if(m_type == null)
        {
            // With no class given, the type comes from the subclass declaration. For example, a
            // subclass extending this with <String> yields String.class. The direct superclass
            // must be parameterized with a concrete class, or the cast fails.
            ParameterizedType parameterizedType = (ParameterizedType)getClass().getGenericSuperclass();
            m_type = (Class<V>)parameterizedType.getActualTypeArguments()[0];
        }
        return m_type;
    }

    /**
     * Return the wait duration for timeout.
     * @return the wait duration in milliseconds
     */
    public long getWaitDuration()
    {
        return m_waitDuration == -1 ? DEFAULT_LOCK_TIMEOUT : m_waitDuration;
    }

}
