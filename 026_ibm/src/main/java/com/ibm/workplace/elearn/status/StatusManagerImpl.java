/*
 * Keeps a registry of status providers keyed by name and gathers their current StatusInfo on
 * request. The settings framework calls init, which creates the shared static map and publishes
 * this object as the singleton returned by getInstance. Registration, removal and collection must
 * come after that call. update simply reruns init, which starts a new empty map, so providers
 * registered earlier are dropped.
 */
package com.ibm.workplace.elearn.status;

import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.jdom.Element;

/**
 * Singleton instance of Euphrates StatusManager, initialized through the
 * settings framework. StatusProviders register with it programmatically.
 */
public class StatusManagerImpl implements StatusManager, StatusConstants,
		SettingsComponent {

	private static LogMgr _logger = StatusLogMgr.get();

	/**
	 * Null until init runs, so register, unregister and collection calls made before then fail
	 * with a NullPointerException.
	 */
	private static HashMap mStatusProviders = null;

	private static StatusManagerImpl mInstance = null;

	public void init(Element elGroup) throws SettingsException {

		mStatusProviders = new HashMap();
		mInstance = this;

		if (_logger.isTraceDebugEnabled()) {
			_logger.traceDebug("info_message1", "Start.START COMPLETED",
					"init status manager");
		}
	}

	public Hashtable update(Element config) throws SettingsException {
		init(config);
		return null;
	}

	/**
	 * @throws IllegalStateException If StatusManager has not been created yet.
	 */
	public static StatusManager getInstance() throws IllegalStateException {
		if (null == mInstance)
			throw new IllegalStateException();

		return mInstance;
	}

	public synchronized void registerStatusProvider(String key,
			StatusProvider sp) throws StatusProviderAlreadyRegisteredException {

		// Duplicate keys are rejected, and the first provider stays registered.
		if (mStatusProviders.containsKey(key)) {
			throw new StatusProviderAlreadyRegisteredException(key);
		} else {
			mStatusProviders.put(key, sp);
		}

		if (_logger.isTraceDebugEnabled()) {
			_logger.traceDebug("info_message2", "Configure", key);
		}
	}

	public synchronized void unregisterStatusProvider(String key)
			throws StatusProviderNotRegisteredException {
		if (!mStatusProviders.containsKey(key)) {
			throw new StatusProviderNotRegisteredException(key);
		} else {
			mStatusProviders.remove(key);
		}

		if (_logger.isTraceDebugEnabled()) {
			_logger.traceDebug("info_message3", "Configure", key);
		}
	}

	public synchronized StatusInfo[] getSystemStatistics() {

		Set keys = mStatusProviders.keySet();

		// Sized to the current count and filled in HashMap iteration order, which is unspecified.
		// The method is synchronized, so register or unregister cannot change the count during the
		// loop.
		StatusInfo[] statusInfo = new StatusInfo[mStatusProviders.size()];

		int i = 0;

		for (Iterator iter = keys.iterator(); iter.hasNext();) {			
			String key = (String) iter.next();
			StatusProvider sp = (StatusProvider) mStatusProviders.get(key);
			// Each provider is asked with the key it was registered under, so a provider
			// registered under two keys reports twice.
			statusInfo[i] = sp.getStatusInfo(key);
			i++;
		}
		
		return statusInfo;
	}

}
