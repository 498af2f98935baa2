/*
 * Reads and writes per-session syndication data through the PersistenceManagerService fetched from
 * WCMServiceManager, where each session id names a namespace holding attributes under fixed keys.
 * Each session method traces entry and exit when tracing is on. Most catch
 * PersistenceManagerServiceException, log it at SEVERE and return a default (empty set, empty map,
 * null or false), so callers cannot tell a failure from absent data. saveUpdateInfo alone lets the
 * exception reach the caller. The start-date pair uses a syndicator id as the namespace and logs
 * through Trace.error.
 */
package com.selmevio.syndication.business;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.filters.PrefixFilter;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceException;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * Basic implementation for SyndicationPersistenceHelper interface.
 */
public class SyndicationPersistenceHelperImpl implements SyndicationPersistenceHelper {

	private static final String LOG_CLASS = SyndicationPersistenceHelperImpl.class.getName();
	/**
	 * Attribute keys inside a session namespace; they differ from
	 * SubscriptionUpdateInfo.UPDATEINFO_OBJECT_ATTRIBUTE ("updateInfo.object"), so a map from
	 * toMap saved into the same namespace does not overwrite them.
	 */
	private static final String ATTR_LAST_MODIFIED = "updateInfo.lastModified";
	private static final String ATTR_EVENTLOG_UPDATE = "updateInfo.lastEventlogUpdate";
	private static final String ATTR_MESSAGE_ID = "updateInfo.messageId";
	/**
	 * Looked up once at construction and shared by every call; final, so it cannot be swapped
	 * afterwards.
	 */
	private final PersistenceManagerService m_persistenceManagerService;

	SyndicationPersistenceHelperImpl() {
		m_persistenceManagerService = WCMServiceManager.getService(PersistenceManagerService.class);
	}

	@Override
	public Set<String> getActiveSessionIds(String prefix) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "getActiveSessionIds(prefix)", new Object[] { prefix });
		}
		// Copying into a new HashSet gives the caller its own set; on a listing failure the set
		// stays empty.
		Set<String> activeSessions = new HashSet<String>();
		try {
			// Only namespaces accepted by a PrefixFilter on the given prefix are listed.
			activeSessions.addAll(m_persistenceManagerService.listNamespaces(new PrefixFilter(prefix)));
		} catch (PersistenceManagerServiceException e) {
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "getActiveSessionIds(prefix)", activeSessions);
		}
		return activeSessions;
	}

	@Override
	public Map<?, ?> getAttributes(String sessionId) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "getAttributes(sessionId)", new Object[] { sessionId });
		}
		// Falls back to an immutable empty map when getObjects fails, so callers must not add to
		// the result in that case.
		Map<?, ?> map = Collections.emptyMap();
		try {
			map = m_persistenceManagerService.getObjects(sessionId);
		} catch (PersistenceManagerServiceException e) {
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "getAttributes(sessionId)", map);
		}
		return map;
	}

	@Override
	public Date getLastUpdate(String sessionId) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "getLastUpdate(sessionId)", new Object[] { sessionId });
		}
		Date date = null;
		try {
			Object obj = m_persistenceManagerService.getObject(sessionId, ATTR_LAST_MODIFIED);
			// The cast fails with an uncaught ClassCastException if something other than a Date is
			// stored under this key.
			date = (Date) obj;
		} catch (PersistenceManagerServiceException e) {
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "getLastUpdate(sessionId)", date);
		}
		return date;
	}

	@Override
	public String getSessionMessageId(String sessionId) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "getSessionMessageId(sessionId)", new Object[] { sessionId });
		}
		String message = null; 
		try {
			Object obj = m_persistenceManagerService.getObject(sessionId, ATTR_MESSAGE_ID);
			message = (String) obj;
		} catch (PersistenceManagerServiceException e) {
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "getSessionMessageId(sessionId)", message);
		}
		return message;
	}

	@Override
	public boolean isExistingSession(String sessionId) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "isExistingSession(sessionId)", new Object[] { sessionId });
		}
		boolean existing = false;
		try {
			// A session counts as existing only when its namespace lists at least one object name;
			// a failed listing reports false.
			existing = !m_persistenceManagerService.listObjectNames(sessionId).isEmpty();
		} catch (PersistenceManagerServiceException e) {
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "isExistingSession(sessionId)", Boolean.valueOf(existing));
		}
		return existing;
	}

	@Override
	public void removeSession(String sessionId) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "removeSession(sessionId)", new Object[] { sessionId });
		}
		try {
			m_persistenceManagerService.removeObjects(sessionId);
		} catch (PersistenceManagerServiceException e) {
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "removeSession(sessionId)");
		}
	}

	@Override
	public void saveUpdateInfo(String sessionId, Map<?, ?> properties) throws PersistenceManagerServiceException {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "saveUpdateInfo(sessionId, map)", new Object[] { sessionId, properties });
		}
		// Not wrapped in try/catch, so a storage failure propagates to the caller, which must
		// handle it.
		m_persistenceManagerService.setObjects(sessionId, properties);
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "saveUpdateInfo(sessionId, map)");
		}
	}

	@Override
	public void setSessionMessageId(String sessionId, String messageId) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "setSessionMessageId(sessionId, messageId)", new Object[] { sessionId, messageId });
		}
		try {
			m_persistenceManagerService.setObject(sessionId, ATTR_MESSAGE_ID, messageId);
		} catch (PersistenceManagerServiceException e) {
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "setSessionMessageId(sessionId, messageId)");
		}
	}

	@Override
	public void touchSubscriptionUpdate(String sessionId) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "touchSubscriptionUpdate(sessionId)", new Object[] { sessionId });
		}
		try {
			// The timestamp is taken on this server's clock and is what getLastUpdate later
			// returns.
			Date lastModified = new Date();
			if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
				Trace.finest(LOG_CLASS, "touchSession() sessionId: {0}, lastModifiedDate: {1}", new Object[] { sessionId, lastModified });
			}
			m_persistenceManagerService.setObject(sessionId, ATTR_LAST_MODIFIED, lastModified);
		} catch (PersistenceManagerServiceException e) {
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "touchSubscriptionUpdate(sessionId)");
		}
	}

	@Override
	public void clearActiveSessions(String prefix) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "clearActiveSessions(prefix)", new Object[] { prefix });
		}
		// Iterates the set returned by getActiveSessionIds, so removing sessions does not alter
		// the collection being looped over. removeSession logs its own failures, so one failed
		// removal does not stop the loop.
		for (String sessionId : getActiveSessionIds(prefix)) {
			if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
				Trace.fine(LOG_CLASS, "Removing syndication session with id: {0}", new Object[] { sessionId });
			}
			removeSession(sessionId);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "clearActiveSessions(prefix)");
		}
	}

	@Override
	public Long getLastEventlogUpdate(String sessionId) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "getLastEventlogUpdate(sessionId)", new Object[] { sessionId });
		}
		Long lastUpdate = null;
		try {
			Object obj = m_persistenceManagerService.getObject(sessionId, ATTR_EVENTLOG_UPDATE);
			// Expects a Long, matching the autoboxed value that setLastEventlogUpdate stores; any
			// other stored type raises an uncaught ClassCastException.
			lastUpdate = (Long) obj;
		} catch (PersistenceManagerServiceException e) {
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "getLastEventlogUpdate(sessionId)", lastUpdate);
		}
		return lastUpdate;
	}

	@Override
	public void setLastEventlogUpdate(String sessionId, long lastUpdate) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "setLastEventlogUpdate(sessionId, lastUpdate)", new Object[] { sessionId, Long.valueOf(lastUpdate)});
		}
		try {
			// The long is autoboxed to Long before storing.
			m_persistenceManagerService.setObject(sessionId, ATTR_EVENTLOG_UPDATE, lastUpdate);
		} catch (PersistenceManagerServiceException e) {
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.exiting(LOG_CLASS, "setLastEventlogUpdate(sessionId, lastUpdate)");
		}
	}

	@Override
	public void setSyndicationStartDate(String id, Date startDate) {
		try {
			// The old value is removed before the new one is set under the same key. If
			// removeObject throws, setObject is not reached.
			m_persistenceManagerService.removeObject(id, "updateInfo.dates");
			m_persistenceManagerService.setObject(id, "updateInfo.dates", startDate);
		} catch (PersistenceManagerServiceException e) {
			Trace.error(LOG_CLASS, e.getMessage(), e);
		}
	}

	@Override
	public Date getStartDateForSyndicator(String id) {
		Date startDate = null;
		try {
			// Reads the key written by setSyndicationStartDate; on failure the error is logged and
			// null is returned.
			startDate = (Date) m_persistenceManagerService.getObject(id, "updateInfo.dates");
		} catch (PersistenceManagerServiceException e) {
			Trace.error(LOG_CLASS, e.getMessage(), e);
		}
		return startDate;
	}

}
