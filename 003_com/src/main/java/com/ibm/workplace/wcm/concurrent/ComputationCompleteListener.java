package com.ibm.workplace.wcm.concurrent;

/**
 * Listener APIs for a computable barrier
 */
public interface ComputationCompleteListener<T> {
    
    /**
     * Allows subclass implementations to perform actions on the executing barrier once computation has completed
     * 
     * @param result result object created after computation
     */
    public void onComplete(T result) throws Exception;
}
