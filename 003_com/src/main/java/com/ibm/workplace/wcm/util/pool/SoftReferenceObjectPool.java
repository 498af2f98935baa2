package com.ibm.workplace.wcm.util.pool;

import java.lang.ref.SoftReference;

/**
 * Pooled objects here may be reclaimed by the garbage collector. A reclaimed slot reads back as
 * null, and obtainObject skips it.
 */
public class SoftReferenceObjectPool extends ObjectPool {

    public SoftReferenceObjectPool(ObjectPoolConfiguration objectPoolConfig) {
        super(objectPoolConfig);
    }
    
    /**
     * Override method to maintain objects in the pool using soft references. 
     */
    protected void returnToPool(int index, Object object) {
        super.returnToPool(index, new SoftReference(object));
    }

    /**
     * Override method to retrieve objects from the pool and convert references to the actual objects. 
     */
    protected Object retrieveFromPool(int index) {
        Object result = m_pool[index];
        
        // get() returns null once the referent has been collected.
        if (result instanceof SoftReference) {
            result = ((SoftReference)result).get();
        }
        m_pool[index] = null;
        return result;
    }
}
