/*
 * Backs the persistence service with a database PersistenceManager that
 * DBPersistenceManagerFactory builds from configuration properties and a JNDI data source. init
 * must run first, because it sets the manager field that isAvailable tests; destroy clears that
 * field. When no manager is set, getObjects and listNamespaces return empty collections and
 * setObjects does nothing. Reads copy the namespace map filtered by key, while writes and removals
 * change the map the manager returns for the namespace.
 */
package com.ibm.workplace.wcm.util.persistence.service;

import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.filters.Filter;
import com.ibm.workplace.wcm.util.persistence.PersistenceManager;
import com.ibm.workplace.wcm.util.persistence.db.DBPersistenceManagerFactory;
import com.ibm.workplace.wcm.util.persistence.db.SimpleDBContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public final class PersistenceManagerServiceImpl extends AbstractPersistenceManagerService {
	/**
	 * JNDI name of the data source that the SimpleDBContext wraps; it is looked up on every call
	 * to init.
	 */
	private static final String WCM_DATA_SOURCE_REFERENCE = "java:comp/env/jdbc/JCRDSRC";

	private PersistenceManager persistenceManager;

	public void init(Map<String, String> properties) {

		DBPersistenceManagerFactory factory = new DBPersistenceManagerFactory();

		factory.setIgnoreOldValues(true);

		String table = properties.get("persistence_manager.table");
		// Keeps only the text after the last dot before the schema prefix is added, so a
		// configured value of X.EVENTS with eventLog.schema S becomes S.EVENTS.
		if (null != table && -1 != table.indexOf('.')) {
			table = table.substring(table.lastIndexOf('.') + 1);
		}
		factory.setTable(WCMConfig.getString("eventLog.schema") + "." + table);

		// Maps the factory's column roles Namespace, Key and Value to configured column names; a
		// property that is not set gives a null value.
		Map<String,String> columnNames = new TreeMap<String,String>();
		columnNames.put("Namespace", properties.get("persistence_manager.column.namespace"));
		columnNames.put("Key", properties.get("persistence_manager.column.key"));
		columnNames.put("Value", properties.get("persistence_manager.column.value"));
		factory.setColumnNames(columnNames);

		DataSource wcmDataSource = null;
		try {
			InitialContext initialContext = new InitialContext();
			wcmDataSource = (DataSource)initialContext.lookup(WCM_DATA_SOURCE_REFERENCE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		SimpleDBContext context = new SimpleDBContext(wcmDataSource);
		factory.setContext(context);

		persistenceManager = factory.getPersistenceManager();

	}

	public void destroy() {
		persistenceManager = null;
	}

	public boolean isAvailable() {
		return null != persistenceManager;
	}

	public Map getObjects(String namespace, Filter filter) throws PersistenceManagerServiceException {
		if (isAvailable()) {
			try {
				// Reads the whole namespace and copies only the accepted keys into a new TreeMap,
				// so the result comes back sorted by key.
				Map superMap = persistenceManager.getObjects(namespace);
				Map map = new TreeMap();
				for (Iterator i = superMap.keySet().iterator(); i.hasNext();) {
					String key = (String) i.next();
					if (filter.accept(key)) {
						map.put(key, superMap.get(key));
					}
				}
				return map;
			} catch (Exception e) {
				throw new PersistenceManagerServiceException(e);
			}
		} else {
			// An unavailable service gives an empty map rather than an exception.
			return new HashMap(0);
		}
	}

	public void setObjects(String namespace, Map pairs) throws PersistenceManagerServiceException {
		if (isAvailable()) {
			try {
				// Writes straight into the map the manager returns for the namespace; when the
				// service is unavailable the call is skipped and nothing signals it.
				persistenceManager.getObjects(namespace).putAll(pairs);
			} catch (Exception e) {
				throw new PersistenceManagerServiceException(e);
			}
		}
	}

	public void removeObjects(String namespace, Filter filter) throws PersistenceManagerServiceException {
		// There is no isAvailable check here; with no manager set, the null dereference is caught
		// below and rethrown as PersistenceManagerServiceException.
		try {
			Map map = persistenceManager.getObjects(namespace);
			// Matching keys are gathered first and removed in a second pass, because removing
			// entries while iterating the key set could make that iteration fail.
			Set set = new HashSet();
			for (Iterator i = map.keySet().iterator(); i.hasNext();) {
				String key = (String) i.next();
				if (filter.accept(key)) {
					set.add(key);
				}
			}
			for (Iterator i = set.iterator(); i.hasNext();) {
				String key = (String) i.next();
				map.remove(key);
			}
		} catch (Exception e) {
			throw new PersistenceManagerServiceException(e);
		}
	}

	public Set listObjectNames(String namespace, Filter filter) throws PersistenceManagerServiceException {
		try {
			// Goes through the inherited getObjects(namespace), which applies an AllFilter and
			// returns an empty map when the service is unavailable, so the result is then an empty
			// set; the TreeSet keeps the accepted keys sorted.
			Set set = getObjects(namespace).keySet();
			Set tmp = new TreeSet();
			for (Iterator i = set.iterator(); i.hasNext();) {
				String key = (String) i.next();
				if (filter.accept(key)) {
					tmp.add(key);
				}
			}
			return tmp;
		} catch (Exception e) {
			throw new PersistenceManagerServiceException(e);
		}
	}

	public Set listNamespaces(Filter filter) throws PersistenceManagerServiceException {
		if (isAvailable()) {
			try {
				// Passes the caller's filter straight to the manager's own namespace listing.
				return persistenceManager.listNamespaces(filter);
			} catch (Exception e) {
				throw new PersistenceManagerServiceException(e);
			}
		} else {
			return new HashSet(0);
		}
	}
}
