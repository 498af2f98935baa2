/*
 * Maps each convenience overload of the service interface onto a small set of methods left to
 * subclasses: getObjects, removeObjects and listObjectNames with a namespace and a Filter,
 * listNamespaces with a Filter, and setObjects with a Map. A Pattern is wrapped in a
 * PatternFilter, a Collection of names in a SimpleFilter, and a missing selector in an AllFilter.
 * Single-key operations pass a one-element list or map to the collection or map forms. Every
 * method here is final, so subclasses cannot change this routing.
 */
package com.ibm.workplace.wcm.util.persistence.service;

import com.ibm.workplace.wcm.util.filters.AllFilter;
import com.ibm.workplace.wcm.util.filters.PatternFilter;
import com.ibm.workplace.wcm.util.filters.SimpleFilter;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class AbstractPersistenceManagerService implements PersistenceManagerService {

	public final Set listObjectNames(String namespace) throws PersistenceManagerServiceException {
		return listObjectNames(namespace, new AllFilter());
	}

	public final Set listObjectNames(String namespace, Collection names) throws PersistenceManagerServiceException {
		return listObjectNames(namespace, new SimpleFilter(names));
	}

	public final Set listNamespaces(Collection names) throws PersistenceManagerServiceException {
		return listNamespaces(new SimpleFilter(names));
	}

	public final Set listNamespaces(Pattern pattern) throws PersistenceManagerServiceException {
		return listNamespaces(new PatternFilter(pattern));
	}

	public final void removeObjects(String namespace, Pattern pattern) throws PersistenceManagerServiceException {
		removeObjects(namespace, new PatternFilter(pattern));
	}

	public final void removeObjects(String namespace, Collection names) throws PersistenceManagerServiceException {
		removeObjects(namespace, new SimpleFilter(names));
	}

	public final void removeObjects(String namespace) throws PersistenceManagerServiceException {
		removeObjects(namespace, new AllFilter());
	}

	/**
	 * Routes through the Collection overload, so the key ends up inside a SimpleFilter over a
	 * one-element list.
	 */
	public final void removeObject(String namespace, String key) throws PersistenceManagerServiceException {
		removeObjects(namespace, Collections.singletonList(key));
	}

	public final Set listObjectNames(String namespace, Pattern pattern) throws PersistenceManagerServiceException {
		return listObjectNames(namespace, new PatternFilter(pattern));
	}

	public final Map getObjects(String namespace) throws PersistenceManagerServiceException {
		return getObjects(namespace, new AllFilter());
	}

	public final Map getObjects(String namespace, Pattern pattern) throws PersistenceManagerServiceException {
		return getObjects(namespace, new PatternFilter(pattern));
	}

	public final Map getObjects(String namespace, Collection names) throws PersistenceManagerServiceException {
		return getObjects(namespace, new SimpleFilter(names));
	}

	/**
	 * The singleton map is immutable, so a setObjects implementation that receives it can read it
	 * but not modify it.
	 */
	public final void setObject(String namespace, String key, Serializable value) throws PersistenceManagerServiceException {
		setObjects(namespace, Collections.singletonMap(key, value));
	}

	public final Set listNamespaces() throws PersistenceManagerServiceException {
		return listNamespaces(new AllFilter());
	}

	/**
	 * Fetches a map filtered to the one key and reads that key back; a key absent from the
	 * namespace gives null, just as a key stored with a null value does.
	 */
	public final Object getObject(String namespace, String key) throws PersistenceManagerServiceException {
		return getObjects(namespace, Collections.singletonList(key)).get(key);
	}
	
}
