package com.ibm.workplace.wcm.util.persistence.service;

import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.util.filters.Filter;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Namespaced key/value store offered as a WCM service. Each namespace maps string keys to values.
 * The Filter overloads are the primitives. The Pattern overloads select keys by regular expression
 * and the Collection overloads select them by exact name.
 */
public interface PersistenceManagerService extends WCMService {

	/**
	 * @param namespace the namespace whose objects you wish to iterate.
	 * @return a new Map representing a "snapshot" of the objects in the named namespace.
	 * @throws PersistenceManagerServiceException if the objects cannot be read.
	 */
	Map getObjects(String namespace) throws PersistenceManagerServiceException;

	/**
	 * Returns the entries whose keys the filter accepts. In the implementations here the result is
	 * a new map, so changing it does not change the store.
	 */
	Map getObjects(String namespace, Filter filter) throws PersistenceManagerServiceException;

	/**
	 * 
	 * @param namespace the name map from which to get.
	 * @param pattern the regular expression pattern governing which keys to get.
	 * @return a new Map composed of the namespace values of those keys which are matched by the pattern.
	 * @throws PersistenceManagerServiceException if something prevents the getting.
	 * 
	 */
	Map getObjects(String namespace, Pattern pattern) throws PersistenceManagerServiceException;

	/**
	 * 
	 * @param namespace the namespace from which to get.
	 * @param names the keys to get.
	 * @return a new Map composed of the namespace values of the given keys.
	 * @throws PersistenceManagerServiceException if the objects cannot be read.
	 */
	Map getObjects(String namespace, Collection names) throws PersistenceManagerServiceException;

	/**
	 * Returns the value stored under the name, or null when the name is absent.
	 */
	Object getObject(String namespace, String name) throws PersistenceManagerServiceException;

	/**
	 * @param namespace the namespace to write to.
	 * @param pairs the key/value pairs to store.
	 * @throws PersistenceManagerServiceException if the objects cannot be stored.
	 */
	void setObjects(String namespace, Map pairs) throws PersistenceManagerServiceException;

	/**
	 * 
	 * @param namespace the namespace to write to.
	 * @param name the key to store.
	 * @param value the value to store.
	 * @throws PersistenceManagerServiceException if the object cannot be stored.
	 */
	void setObject(String namespace, String name, Serializable value) throws PersistenceManagerServiceException;

	/**
	 * 
	 * @param namespace the namespace to remove from.
	 * @param pattern the regular expression pattern governing which keys to remove.
	 * @throws PersistenceManagerServiceException if the objects cannot be removed.
	 */
	void removeObjects(String namespace, Pattern pattern) throws PersistenceManagerServiceException;

	/**
	 * 
	 * @param namespace the namespace to remove from.
	 * @param names the keys to remove.
	 * @throws PersistenceManagerServiceException if the objects cannot be removed.
	 */
	void removeObjects(String namespace, Collection names) throws PersistenceManagerServiceException;

	/**
	 * 
	 * @param namespace the namespace to remove from.
	 * @param filter the filter governing which keys to remove.
	 * @throws PersistenceManagerServiceException if the objects cannot be removed.
	 */
	void removeObjects(String namespace, Filter filter) throws PersistenceManagerServiceException;

	/**
	 * 
	 * @param namespace object namespace.
	 * @throws PersistenceManagerServiceException if the namespace is not removable or the objects otherwise cannot be removed.
	 */
	void removeObjects(String namespace) throws PersistenceManagerServiceException;

	/**
	 * 
	 * @param namespace The namespace whose mapping is to be cleared.
	 * @param key the key for which the mapping is to be removed.
	 * @throws PersistenceManagerServiceException if the mapping cannot be removed.
	 */
	void removeObject(String namespace, String key) throws PersistenceManagerServiceException;

	/**
	 * 
	 * @param namespace the namespace whose keys are to be listed.
	 * @param keys the keys to list.
	 * @return a new Set containing only the requested keys.
	 * @throws PersistenceManagerServiceException if the keys cannot be listed.
	 */
	Set listObjectNames(String namespace, Collection keys) throws PersistenceManagerServiceException;

	/**
	 * @param namespace the namespace in which to search.
	 * @param pattern the regular expression pattern governing which keys to return.
	 * @return a new Set composed of those keys which are matched by the pattern.
	 * @throws PersistenceManagerServiceException if the keys cannot be listed.
	 */
	Set listObjectNames(String namespace, Pattern pattern) throws PersistenceManagerServiceException;

	/**
	 * Returns the keys of the namespace that the filter accepts, as a new set.
	 */
	Set listObjectNames(String namespace, Filter filter) throws PersistenceManagerServiceException;

	/**
	 * Lists all the object names (keys) in the given namespace.
	 * @param namespace The namespace to be parsed.
	 * @return list of all the object names (keys) in the given namespace.
	 * @throws PersistenceManagerServiceException if the keys cannot be listed.
	 */
	Set listObjectNames(String namespace) throws PersistenceManagerServiceException;

	/**
	 * @param names the namespaces to look for.
	 * @return a new Set composed of those given names that are namespaces.
	 * @throws PersistenceManagerServiceException if the namespaces cannot be listed.
	 */
	Set listNamespaces(Collection names) throws PersistenceManagerServiceException;

	/**
	 * @param pattern the regular expression pattern governing which namespaces to return.
	 * @return a new Set composed of those namespaces which are matched by the pattern.
	 * @throws PersistenceManagerServiceException if the namespaces cannot be listed.
	 */
	Set listNamespaces(Pattern pattern) throws PersistenceManagerServiceException;

	/**
	 * Returns the namespaces whose names the filter accepts.
	 */
	Set listNamespaces(Filter filter) throws PersistenceManagerServiceException;

	/**
	 * 
	 * @return a new Set reflecting the set of namespaces available at the moment of creation.
	 * @throws PersistenceManagerServiceException if the namespaces cannot be listed.
	 */
	Set listNamespaces() throws PersistenceManagerServiceException;
}
