/*
 * Holds every namespace in one in-memory sorted map from namespace name to a sorted map of that
 * namespace's entries, so the data lasts only as long as this instance. getObjects creates a
 * namespace on first use, and both methods lock the outer map while they touch it.
 */
package com.ibm.workplace.wcm.util.persistence;

import com.ibm.workplace.wcm.util.filters.Filter;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * An in-memory PersistenceManager keeping one map per namespace.
 */
public class SimplePersistenceManager implements PersistenceManager {

    /**
     * Keys are namespace strings and values are the per-namespace TreeMaps handed out by
     * getObjects.
     */
    private Map namespacedObjects;
    
    /** constructor */
    protected SimplePersistenceManager() {
        namespacedObjects = new TreeMap();
    }
    
    public Map getObjects(String namespace) {
        Map result = null;
        synchronized (namespacedObjects) {
            result = (Map) namespacedObjects.get(namespace);
            // A missing namespace gets an empty TreeMap that is stored before it is returned, so
            // later calls for the same name return that same map instance.
            if (result == null) {
                result = new TreeMap();
                namespacedObjects.put(namespace, result);
            }
        }
        return result;
    }
    
    public Set listNamespaces(Filter p_filter) {
        Set result = null;
        // The keys are copied into a new TreeSet while the lock is held, so the caller gets a
        // sorted snapshot that later getObjects calls do not change.
        synchronized (namespacedObjects) {
            // TODO: should filter the listed namespaces.
            result = new TreeSet(namespacedObjects.keySet());
        }
        return result;
    }
    
}
