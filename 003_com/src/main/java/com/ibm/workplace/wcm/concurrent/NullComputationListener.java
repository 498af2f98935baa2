package com.ibm.workplace.wcm.concurrent;

/**
 * Simple default implementation
 */
public class NullComputationListener<V> implements ComputationCompleteListener<V>
{
    /**
     * No-op listener for constructors that need one when nothing must be notified.
     */
    public void onComplete(V result)
    {
        // Do nothing.
    }
}
