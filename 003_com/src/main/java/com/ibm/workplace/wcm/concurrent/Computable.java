package com.ibm.workplace.wcm.concurrent;

import com.ibm.workplace.wcm.util.Callable;

/**
 * Computable barrier interface. Implemented for objects that provide a method
 * of determining if, and how long it takes to perform a computation. The
 * computation is guaranteed to be performed only once.
 * 
 * An example of an object that uses this pattern is the
 * ReentrantComputingBarrier.
 * 
 * @see com.ibm.workplace.wcm.concurrent.ReentrantComputingBarrier
 */
public interface Computable<V> extends Callable<V> 
{
    /**
     * Determine if the computation has been performed.
     * 
     * @return true if this object has been computed.
     */
    public boolean hasComputed();

    /**
     * 
     * @return The results of the computation.
     * @throws Exception if there was a problem with computation.
     */
    public V compute() throws Exception;

    /**
     * Add a listener who will be notified when the computation is complete.
     * 
     * @param listener The listener to add.
     */
    public void addListener(ComputationCompleteListener<V> listener);

    /**
     * How long it took for the first request to compute the value.
     * 
     * @return The time it took to compute the value. -1 if the value hasn't
     * yet been computed.
     */
    public long getComputeTime();
    
    /**
     * The type of object to be computed.
     * 
     * @return the class of the computed object to return.
     */
    public Class<V> getComputedType();
    
    /**
     * Force the caller to wait until the value has been computed. 
     * @return the object class if the computed type.
     */
    public V waitForValue();
}
