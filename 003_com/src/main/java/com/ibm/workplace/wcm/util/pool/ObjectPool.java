package com.ibm.workplace.wcm.util.pool;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fixed-capacity stack of reusable objects. m_top counts the stored entries, and slots at or above
 * m_top are null. An empty pool hands out a fresh instance, and a release into a full pool drops
 * the object.
 */
public class ObjectPool {
    private static final Logger s_log = WCMLogger.getLogger(ObjectPool.class);
    private ObjectPoolInstanceFactory m_instanceFactory = null;
    // no checking required because this array is not changed after init.
    protected Object[] m_pool = null;
    private volatile int m_top = 0;   // volatile so can check without synchronizing
    /**
     * Counts instances created because the pool was empty. It is read only for FINER logging.
     */
    private int m_nonPoolCreates = 0;

    public ObjectPool(ObjectPoolConfiguration objectPoolConfig) {
       init(objectPoolConfig.getMaxSize(), 
            objectPoolConfig.getInstanceFactory());
    }

    /**
     * Perform initialization on the pool.
     * 
     * @param maxSize Maximum size of the pool.
     * @param instanceFactory ObjectPoolInstanceFactory
     */
    protected void init(int maxSize, ObjectPoolInstanceFactory instanceFactory) {
        // A maxSize of 0 gives a pool that never stores anything, so every obtain creates. A
        // negative maxSize throws NegativeArraySizeException here.
        m_pool = new Object[maxSize];
        m_instanceFactory = instanceFactory;
        
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Object Pool created with maxSize " + maxSize);
        }
    }
    
    /**
     * Get an object from the pool.  If no object is available from the pool,
     * a new object of the related type is created and returned.  In this case
     * the new object is not returned to the pool.
     * 
     * @return An object of the type being pooled.
     * @throws ObjectPoolException 
     */
    public Object obtainObject() 
          throws ObjectPoolException {
        boolean isFinerLogging = s_log.isLoggable(Level.FINER);
        if (isFinerLogging) {
            s_log.entering("ObjectPool", "obtainObject");
        }
        Object result = null;

        // check top first to avoid synchronization in most cases. usually there will
        // be something in the pool.
        if (m_top > 0) {
            // Try to get something from pool, decrementing as 
            // the queue is emptied.
            synchronized (m_pool) {
                // This loops because a subclass's retrieveFromPool may yield null, as a cleared
                // soft reference does. Such slots are discarded and the next lower slot is tried
                // until an object is found or the pool is empty.
                while (result == null ) {
                    if (m_top > 0) {
                        result = retrieveFromPool(--m_top);
                    } else {
                        break;
                    }                    
                }
            }
        }
    
        // Nothing in the pool so create an object for the caller
        if (result == null) {
            // Created outside the lock and not counted against maxSize. The instance is stored
            // only if it is later released while there is room.
            result = m_instanceFactory.createInstance();
            ++m_nonPoolCreates;
            if (isFinerLogging) {
                s_log.log(Level.FINER, "Object Pool empty, created object for request.");
            }
        }

        if (isFinerLogging) {
            s_log.exiting("ObjectPool", "obtainObject", 
               "Pool Size: " + m_top + "  -- Total objects created due to empty pool " + m_nonPoolCreates);
        }
        return result;
    }
    
    /**
     * Return an object previously obtained from the pool via the obtainObject
     * method.
     * 
     * @param o The object of the type being pooled.
     */
    public void releaseObject(Object o) {
        // return if a null was sent.
        if (o == null) 
          return;      
        
        boolean isFinerLogging = s_log.isLoggable(Level.FINER);
        if (isFinerLogging) {
            s_log.entering("ObjectPool", "releaseObject", o);
        }
        boolean objectReturnedToPool = false;        
    
        // check top first to avoid synchronization in many cases. usually top will
        // be less than the maxsize of the pool.
        if (m_top < m_pool.length) {
            synchronized (m_pool) {
                if (m_top < m_pool.length) {
                    // Store object in pool so it can be reused and 
                    // incrementing as the queue is filled.
                    returnToPool(m_top++, o);
                    objectReturnedToPool = true;
                }
            }
        }
        
        // allow the object to be notified that it is no longer in use
        if (o instanceof ObjectPoolInstance) {
            ((ObjectPoolInstance) o).released(objectReturnedToPool);
        }
        
        if (isFinerLogging) {
            s_log.exiting("ObjectPool", "releaseObject", 
               "Pool size: " + m_top + "   - object returned to pool " + objectReturnedToPool);
        }
    }
    
    /**
     * Store an object in the pool.
     * 
     * @param index The index within the pool at which the object should be stored.
     * @param object The object being put into the pool.
     */
    protected void returnToPool(int index, Object object) {
        // Called with the lock on m_pool held. Overrides may wrap the object but must store it at
        // exactly this index.
        m_pool[index] = object;
    }
    
    /**
     * Retrieve an object out of the pool.
     * 
     * @param index
     * @return The specific object retrieved out of the pool.
     */
    protected Object retrieveFromPool(int index) {
        // Clearing the slot stops the pool from holding a reference to an object that is now in
        // use.
        Object result = m_pool[index];
        m_pool[index] = null;
        return result;
    }
}
