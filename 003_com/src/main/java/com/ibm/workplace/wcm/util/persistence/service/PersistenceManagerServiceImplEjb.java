/*
 * Backs the persistence service with a remote EJBPersistenceManager. init looks up a home under
 * the JNDI name given by the persistence_manager.ejb.name property, narrows it and creates the
 * bean. Each read or write is packaged as a Query or Update object (the nested classes), and the
 * object's execute(Map) works on a map of namespace entries. The object is handed to the bean's
 * execute method together with the namespace, and query results come back as a Serializable that
 * is cast to Map or Set. Failures in the service methods are wrapped in
 * PersistenceManagerServiceException, while init only logs its failures.
 */
package com.ibm.workplace.wcm.util.persistence.service;

import com.ibm.workplace.wcm.util.filters.Filter;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.persistence.Query;
import com.ibm.workplace.wcm.util.persistence.Update;
import com.ibm.workplace.wcm.util.persistence.ejb.EJBPersistenceManager;
import com.ibm.workplace.wcm.util.persistence.ejb.EJBPersistenceManagerHome;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Our implementation of the PersistenceManagerService interface.
 * 
 * Delegates responsibility to the {@link EJBPersistenceManager} instance
 * created through the {@link EJBPersistenceManagerHome} looked up by the
 * configured EJB name.
 */
public class PersistenceManagerServiceImplEjb extends AbstractPersistenceManagerService {


	/**
	 * Update that removes the entries whose names are accepted by the filter.
	 */
	public static class RemoveObjectsUpdate implements Update {

		/**
		 * setNameFilter rejects null with IllegalArgumentException, so execute can call accept
		 * without checking.
		 */
		public RemoveObjectsUpdate(Filter nameFilter) {
			setNameFilter(nameFilter);
		}

		/* (non-Javadoc)
		 * @see com.ibm.workplace.wcm.util.persistence.Update#execute(java.util.Map)
		 */
		public void execute(Map map_) {
			// Collects the matching keys before removing any, so the key set is not iterated while
			// the map changes; for keys a, ab and b with a filter that accepts a and ab, only b
			// remains.
			Set set = new HashSet();
			for (Iterator i = map_.keySet().iterator(); i.hasNext();) {
				String key = (String) i.next();
				if (nameFilter.accept(key)) {
					set.add(key);
				}
			}
			for (Iterator i = set.iterator(); i.hasNext();) {
				String key = (String) i.next();
				map_.remove(key);
			}
		}

		private static final long serialVersionUID = 1L;

		/**
		 * As a non-transient field, the filter is written out with the update whenever the update
		 * is serialized.
		 */
		private Filter nameFilter;

		public final Filter getNameFilter() {
			return nameFilter;
		}

		public final void setNameFilter(Filter nameFilter) {
			if (null == nameFilter) {
				throw new IllegalArgumentException();
			} else {
				this.nameFilter = nameFilter;
			}
		}
	}

	/**
	 * Query that returns the entries whose names are accepted by the filter.
	 */
	public static class GetObjectsQuery implements Query {

		/**
		 * As with the remove update, a null filter is rejected here with IllegalArgumentException.
		 */
		public GetObjectsQuery(Filter nameFilter) {
			setNameFilter(nameFilter);
		}

		/* (non-Javadoc)
		 * @see com.ibm.workplace.wcm.util.persistence.Query#execute(java.util.Map)
		 */
		public Serializable execute(Map map_) {
			// Copies the accepted entries into a TreeMap, which is Serializable, so the cast on
			// return holds and the result is sorted by key.
			Map map = new TreeMap();
			for (Iterator i = map_.keySet().iterator(); i.hasNext();) {
				String key = (String) i.next();
				if (nameFilter.accept(key)) {
					map.put(key, map_.get(key));
				}
			}
			return (Serializable) map;
		}

		private static final long serialVersionUID = 1L;

		private Filter nameFilter;

		public final Filter getNameFilter() {
			return nameFilter;
		}

		public final void setNameFilter(Filter nameFilter) {
			if (null == nameFilter) {
				throw new IllegalArgumentException();
			} else {
				this.nameFilter = nameFilter;
			}
		}
	}

	/**
	 * Update that puts all the given objects into the namespace.
	 */
	public static class SetObjectsUpdate implements Update {

		public SetObjectsUpdate(Map objects) {
			// Unlike the filter-based classes there is no null check, so the map is stored exactly
			// as given.
			setObjects(objects);
		}

		public final Map getObjects() {
			return objects;
		}

		public final void setObjects(Map map) {
			this.objects = map;
		}

		public void execute(Map map) {
			// Given values overwrite existing entries with the same key, and keys not in objects
			// are left untouched.
			map.putAll(objects);
		}

		private static final long serialVersionUID = 1L;

		private Map objects;
	}

	/**
	 * Query that returns the names accepted by the filter.
	 */
	public static class ListObjectNamesQuery implements Query {

		public ListObjectNamesQuery(Filter nameFilter) {
			setNameFilter(nameFilter);
		}

		/* (non-Javadoc)
		 * @see com.ibm.workplace.wcm.util.persistence.Query#execute(java.util.Map)
		 */
		public Serializable execute(Map map_) {
			// Returns only the key names, gathered in a TreeSet so they come back sorted and as a
			// Serializable Set.
			Set set = map_.keySet();
			Set set_ = new TreeSet();
			for (Iterator i = set.iterator(); i.hasNext();) {
				String key = (String) i.next();
				if (nameFilter.accept(key)) {
					set_.add(key);
				}
			}
			return (Serializable) set_;
		}

		private static final long serialVersionUID = 1L;

		private Filter nameFilter;

		public final Filter getNameFilter() {
			return nameFilter;
		}

		public final void setNameFilter(Filter nameFilter) {
			// This setter, unlike the other two filter setters, stores null without complaint; a
			// null filter surfaces only when execute calls accept.
			this.nameFilter = nameFilter;
		}
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.WCMService#init(java.util.Map)
	 */
	public void init(Map<String,String> properties_) {
		// Stored before the lookup, so getProperty works even if creating the bean fails.
		this.properties = properties_;
		String ejbName = properties_.get("persistence_manager.ejb.name");
		try {
			// The looked-up object is narrowed with PortableRemoteObject rather than cast
			// directly, as EJB remote homes reached over RMI-IIOP require.
			Object object = new InitialContext().lookup(ejbName);
			EJBPersistenceManagerHome home = (EJBPersistenceManagerHome) PortableRemoteObject.narrow(
				object,
				EJBPersistenceManagerHome.class
			);
			ejbPersistenceManager = home.create();
		} catch (Throwable e) {
			// Failures are logged at SEVERE and swallowed, leaving the delegate as it was, which
			// is null on a first init, so isAvailable then reports false.
			if (s_log.isLoggable(Level.SEVERE)) {
				s_log.log(Level.SEVERE, e.getLocalizedMessage(), e);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.WCMService#destroy()
	 */
	public void destroy() {
		ejbPersistenceManager = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.WCMService#isAvailable()
	 */
	public boolean isAvailable() {
		return (null != ejbPersistenceManager); 
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService#getObjects(java.lang.String, com.ibm.workplace.wcm.util.filters.Filter)
	 */
	public Map getObjects(String namespace, Filter nameFilter) throws PersistenceManagerServiceException {
		// The level check keeps the argument array from being built unless FINER logging is
		// enabled.
		if (s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "Getting objects with namespace: {0} filter: {1}", new Object[]{namespace, nameFilter});
		}
		// Catching Throwable means a null filter rejected by the query constructor, and the
		// NullPointerException from a delegate that was never created, both surface as
		// PersistenceManagerServiceException.
		try {
			Query query = new GetObjectsQuery(nameFilter);
			return (Map) ejbPersistenceManager.execute(namespace, query);
		} catch (Throwable e) {
			throw new PersistenceManagerServiceException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService#setObjects(java.lang.String, java.util.Map)
	 */
	public void setObjects(String namespace, Map objects_) throws PersistenceManagerServiceException {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "Setting objects with namespace: {0} objects: {1}", new Object[]{namespace, objects_});
		}
		try {
			Update update = new SetObjectsUpdate(objects_);
			// All pairs travel in one update, and SetObjectsUpdate.execute applies them with
			// putAll.
			ejbPersistenceManager.execute(namespace, update);
		} catch (Throwable e) {
			throw new PersistenceManagerServiceException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService#removeObjects(java.lang.String, com.ibm.workplace.wcm.util.filters.Filter)
	 */
	public void removeObjects(String namespace, Filter nameFilter) throws PersistenceManagerServiceException {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "Removing objects with namespace: {0} filter: {1}", new Object[]{namespace, nameFilter});
		}
		try {
			// The filter is checked here, so a null filter fails before any remote call is made.
			Update update = new RemoveObjectsUpdate(nameFilter);
			ejbPersistenceManager.execute(namespace, update);
		} catch (Throwable e) {
			throw new PersistenceManagerServiceException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService#listObjectNames(java.lang.String, com.ibm.workplace.wcm.util.filters.Filter)
	 */
	public Set listObjectNames(String namespace, Filter nameFilter) throws PersistenceManagerServiceException {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "Listing object names with namespace: {0} filter: {1}", new Object[]{namespace, nameFilter});
		}
		try {
			Query query = new ListObjectNamesQuery(nameFilter);
			// The cast relies on the Set that ListObjectNamesQuery.execute produces, a sorted
			// TreeSet of the accepted keys.
			return (Set) ejbPersistenceManager.execute(namespace, query);
		} catch (Throwable e) {
			throw new PersistenceManagerServiceException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService#listNamespaces(com.ibm.workplace.wcm.util.filters.Filter)
	 */
	public Set listNamespaces(Filter nameFilter) throws PersistenceManagerServiceException {
		try {
			// Uses the bean's own listNamespaces rather than a Query, because a Query only sees
			// the map of a single namespace; with no delegate set, the failure is wrapped below.
			return ejbPersistenceManager.listNamespaces(nameFilter);
		} catch (Throwable e) {
			throw new PersistenceManagerServiceException(e);
		}
	}

	/**
	 * The properties passed to {@link #init(Map)}.
	 */
	private Map<String,String> properties;
	
	/**
	 * 
	 * @param key the key of the property to get.
	 * @see java.util.Map#get(java.lang.Object)
	 * @return the property value.
	 */
	public final String getProperty(String key) {
		// properties is assigned only in init, so calling this beforehand throws
		// NullPointerException.
		return properties.get(key);
	}

	/**
	 * The delegate {@link EJBPersistenceManager} instance.
	 */
	private EJBPersistenceManager ejbPersistenceManager;
	/**
	 * The logger.
	 */
	private static final Logger s_log = WCMLogger.getLogger(PersistenceManagerServiceImplEjb.class);

}
