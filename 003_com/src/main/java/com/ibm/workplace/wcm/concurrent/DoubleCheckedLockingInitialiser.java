package com.ibm.workplace.wcm.concurrent;

/**
 * An abstract class that allows lazy initialisation of a type.
 * @param <T> The type that is to be initialised.
 */
public abstract class DoubleCheckedLockingInitialiser<T> {

    /**
     * Must be volatile so an instance written inside the lock is fully visible to threads reading
     * it outside the lock.
     */
    private volatile T m_t;

    /**
     * @return the type that has been initialised.
     */
    public T get() {
        
        if(m_t == null)
        {
            synchronized (this)
            {
                // The second check under the lock keeps init() to one thread at a time. If init()
                // returns null, the next get() calls it again.
                if (m_t == null)
                {
                    m_t = init();
                }
            }
        }
        return m_t;
    }
    
    
    /**
     * Simple setter to set the type
     * @param t type to set
     */
    public void set(T t)
    {
        m_t = t;
    }

    /**
     * Abstract method to allow the implementer to provide the instance of the
     * type required.
     * @return the type required.
     */
    protected abstract T init();

}
