/*
 * A single shared instance resolves JNDI names and caches every non-null result in one map.
 * Because locate and resetCache are synchronized on that instance, two threads never use the map
 * at once. Each locateX method looks up a local home through locate and calls its create method. A
 * missing home or a failed create is logged and turned into null, so callers must check for null.
 */
package com.ibm.wkplc.presence.util;

import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.service.PresenceServicesLocal;
import com.ibm.workplace.presence.api.service.PresenceServicesLocalHome;
import com.ibm.workplace.presence.api.service.RegisterServicesLocal;
import com.ibm.workplace.presence.api.service.RegisterServicesLocalHome;
import com.ibm.workplace.presence.api.service.ejb.PublisherLocal;
import com.ibm.workplace.presence.api.service.ejb.PublisherLocalHome;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocalHome;
import com.ibm.workplace.presence.api.xprovider.XProviderListenerLocal;
import com.ibm.workplace.presence.api.xprovider.XProviderListenerLocalHome;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Looks up JNDI resources (data sources, topics, local EJB homes) and creates the local presence
 * engine beans. Found objects are cached by name until resetCache is called.
 */
public class ServiceLocator {

	private static final String CLASS_NAME = ServiceLocator.class.getName();

	/**
	 * Local references of the presence engine beans.
	 */
	public static final String PRESENCE_SERVICES_JNDI_NAME = "java:comp/env/ejb/PresenceServices";
	public static final String REGISTER_SERVICES_JNDI_NAME = "java:comp/env/ejb/RegisterServices";
	public static final String STORAGE_ENGINE_JNDI_NAME = "java:comp/env/ejb/StorageEngine";
	public static final String JMS_PUBLISHER_JNDI_NAME = "java:comp/env/ejb/Publisher";
	public static final String XPROVIDER_LISTENER_JNDI_NAME = "java:comp/env/ejb/XProviderListener";

	/**
	 * The instance is created when the class loads, so getInstance needs no locking.
	 */
	private static final ServiceLocator _instance = new ServiceLocator();

	/**
	 * Maps a JNDI name to its bound object. Failed lookups are never stored, so the next call for
	 * that name tries JNDI again.
	 */
	private Map _cache = new HashMap();

	private ServiceLocator() {
	}

	public static ServiceLocator getInstance() {
		return _instance;
	}

	/**
	 * Drops every cached lookup, so the next calls go to JNDI again.
	 */
	public synchronized void resetCache() {
		_cache.clear();
	}

	/**
	 * Looks up a JNDI name.
	 * 
	 * @return the bound object, or null when the name can't be looked up
	 */
	public synchronized Object locate(String jndiName) {
		Object obj = _cache.get(jndiName);
		// A hit returns the cached object without asking JNDI. An object that has gone stale stays
		// here until resetCache clears it.
		if (obj != null) {
			return obj;
		}
		try {
			// A new InitialContext is built for each lookup that misses the cache.
			InitialContext ctx = new InitialContext();
			obj = ctx.lookup(jndiName);
		} catch (NamingException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "JNDI lookup of {0} failed, {1}", new Object[] { jndiName, e.getMessage() });
			return null;
		}
		if (obj != null) {
			_cache.put(jndiName, obj);
		}
		return obj;
	}

	/**
	 * The home is cached, but every call creates a new bean from it. Any exception from create,
	 * checked or not, is logged and turns into null.
	 */
	public PresenceServicesLocal locatePresenceServices() {
		PresenceServicesLocalHome home = (PresenceServicesLocalHome) locate(PRESENCE_SERVICES_JNDI_NAME);
		try {
			return home == null ? null : home.create();
		} catch (Exception e) {
			logCreateFailure(PRESENCE_SERVICES_JNDI_NAME, e);
			return null;
		}
	}

	public RegisterServicesLocal locateRegisterServices() {
		RegisterServicesLocalHome home = (RegisterServicesLocalHome) locate(REGISTER_SERVICES_JNDI_NAME);
		try {
			return home == null ? null : home.create();
		} catch (Exception e) {
			logCreateFailure(REGISTER_SERVICES_JNDI_NAME, e);
			return null;
		}
	}

	public StorageEngineLocal locateStorageEngine() {
		StorageEngineLocalHome home = (StorageEngineLocalHome) locate(STORAGE_ENGINE_JNDI_NAME);
		try {
			return home == null ? null : home.create();
		} catch (Exception e) {
			logCreateFailure(STORAGE_ENGINE_JNDI_NAME, e);
			return null;
		}
	}

	public PublisherLocal locateJmsPublisher() {
		PublisherLocalHome home = (PublisherLocalHome) locate(JMS_PUBLISHER_JNDI_NAME);
		try {
			return home == null ? null : home.create();
		} catch (Exception e) {
			logCreateFailure(JMS_PUBLISHER_JNDI_NAME, e);
			return null;
		}
	}

	public XProviderListenerLocal locateXProviderListener() {
		XProviderListenerLocalHome home = (XProviderListenerLocalHome) locate(XPROVIDER_LISTENER_JNDI_NAME);
		try {
			return home == null ? null : home.create();
		} catch (Exception e) {
			logCreateFailure(XPROVIDER_LISTENER_JNDI_NAME, e);
			return null;
		}
	}

	/**
	 * Logs at WARNING, unlike lookup failures at FINE, and names the home whose create failed.
	 */
	private void logCreateFailure(String jndiName, Exception e) {
		PresenceLogging.log(Level.WARNING, CLASS_NAME, "Can not create bean from home {0}, {1}", new Object[] { jndiName, e.getMessage() });
	}
}
