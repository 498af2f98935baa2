package com.ibm.workplace.wcm.util.pool;

/**
 * Settings read once by the ObjectPool constructor. The setters are protected, so only subclasses
 * or same-package code can change them.
 */
public class ObjectPoolConfiguration {
    /**
     * Default capacity for the no-arg constructor. The factory stays null in that case.
     */
    private int m_maxSize = 5;  
    private boolean m_preCreateInstances = false;
    
    private ObjectPoolInstanceFactory m_instanceFactory;

    public ObjectPoolConfiguration(){}
    
    public ObjectPoolConfiguration(int maxSize, ObjectPoolInstanceFactory instanceFactory) {
       setMaxSize(maxSize);
       setInstanceFactory(instanceFactory);
    }
    
    /**
     * This method is a synonym for {@link #getInstanceFactory()}.
     * @return The previously configured ObjectPoolInstanceFactory.
     */
    public ObjectPoolInstanceFactory getFactory() {
        return m_instanceFactory;
    }
    
    /**
     * @return The previously configured ObjectPoolInstanceFactory.
     */
    public ObjectPoolInstanceFactory getInstanceFactory() {
        return m_instanceFactory;
    }
    
    /**
     * @param instanceFactory
     */
    protected void setInstanceFactory(ObjectPoolInstanceFactory instanceFactory) {
        m_instanceFactory = instanceFactory;
    }
    
    /**
     * @return The maximum number of objects the ObjectPool can contain. 
     */
    public int getMaxSize() {
        return m_maxSize;
    }

    /**
     * @param maxSize The maximum number of object instances contained by the ObjectPool.
     */
    protected void setMaxSize(int maxSize) {
        // No range check is made. The value becomes the array size, so a negative value fails when
        // the pool is built.
        m_maxSize = maxSize;
    }

    /**
     * @return Whether or not the pool must, upon initialization, precreate instances.
     */
    public boolean isPreCreateInstances() {
        return m_preCreateInstances;
    }
    
    /**
     * @param preCreateInstances Whether or not precreation of instance is required.
     */
    protected void setPreCreateInstances(boolean preCreateInstances) {
        m_preCreateInstances = preCreateInstances;
    }

}
