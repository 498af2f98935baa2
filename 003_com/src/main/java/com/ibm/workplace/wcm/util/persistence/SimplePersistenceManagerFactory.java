/*
 * Hands out one SimplePersistenceManager created when the class loads, so every caller shares the
 * same in-memory namespaces.
 */
package com.ibm.workplace.wcm.util.persistence;

/**
 * A non-persistent PersistenceManagerFactory.
 */
public class SimplePersistenceManagerFactory implements PersistenceManagerFactory {

    private static SimplePersistenceManager PERSISTENCE_MANAGER = new SimplePersistenceManager();
    
    public PersistenceManager getPersistenceManager() {
        return PERSISTENCE_MANAGER;
    }
    
}
