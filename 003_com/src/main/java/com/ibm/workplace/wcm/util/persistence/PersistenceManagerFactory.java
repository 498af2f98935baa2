package com.ibm.workplace.wcm.util.persistence;

/**
 * PersistenceManagerFactory creates new persistence managers.
 * <p>
 * Note: implementors should provide additional methods for configuring new persistence managers.
 */
public interface PersistenceManagerFactory {

    /**
     * Get a persistence manager instance.
     * @return a persistence manager instance.
     */
    public PersistenceManager getPersistenceManager();
    
}
