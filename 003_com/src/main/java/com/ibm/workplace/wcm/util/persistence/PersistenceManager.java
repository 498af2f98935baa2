package com.ibm.workplace.wcm.util.persistence;

import com.ibm.workplace.wcm.util.filters.Filter;

import java.util.Map;
import java.util.Set;

/**
 * PersistenceManager defines the interface for classes which handle the
 * persistence of objects in a persistence store.
 * 
 * PersistenceManager is similar in functionality to the Maps interface
 * but has the added ability to be able to deal with namespaced objects.
 */
public interface PersistenceManager {

    /**
     * Get the map for the given namespace.  This will create a new map if
     * there is no existing object associated with the given namespace. 
     * 
     * @param namespace the namespace to retrieve or create.
     * @return a map associated with the namespace.
     */
    public Map getObjects(String namespace);

    /**
     * List all namespaces (Strings) in this persistence store
     * @return a Set containing namespaces matching the filter (may be empty).
     */
    public Set listNamespaces(Filter code);
    
}
