package com.selmevio.syndication.business;

import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceException;

import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Common syndication persistence helper interface.
 */
public interface SyndicationPersistenceHelper {

	/**
	 * Get last update date.
	 * 
	 * @param sessionId Session id
	 */
	public Date getLastUpdate(String sessionId);
	/**
	 * Check if given sessionId exists.
	 * 
	 * @param sessionId Session id
	 */
	public boolean isExistingSession(String sessionId);
	/**
	 * Remove a session.
	 * 
	 * @param sessionId Session id
	 */
	public void removeSession(String sessionId);
	
	/**
	 * Update session with last modified date.
	 * 
	 * @param sessionId Session id
	 */
	public void touchSubscriptionUpdate(String sessionId);

	/**
	 * Get all attributes stored for a session.
	 * 
	 * @param sessionId Session id
	 */
	public Map<?,?> getAttributes(String sessionId);

	/**
	 * Get active session IDs.
	 * 
	 * @param sessionIdPrefix Session id prefix
	 */
	public Set<String> getActiveSessionIds(String sessionIdPrefix);

	/**
	 * Get session message ID.
	 * 
	 * @param sessionId Session id
	 */
	public String getSessionMessageId(String sessionId);

	/**
	 * Set session message ID.
	 * 
	 * @param sessionId Session id
	 * @param messageId Message id
	 */
	public void setSessionMessageId(String sessionId, String messageId);

	/**
	 * Save data for sessionId
	 * 
	 * @param sessionId Session id
	 * @param properties Properties to save
	 * @throws PersistenceManagerServiceException
	 */
	public void saveUpdateInfo(String sessionId, Map<?, ?> properties) throws PersistenceManagerServiceException;

	/**
	 * Clear all syndication namespaces corresponding attributes.
	 */
	public void clearActiveSessions(String namespacePrefix);

	/**
	 * Get latest update date
	 * 
	 * @param sessionId Session id
	 */
	public Long getLastEventlogUpdate(String sessionId);

	/**
	 * Set last update date.
	 * 
	 * @param sessionId Session id
	 * @param lastUpdate Last update date
	 */
	public void setLastEventlogUpdate(String sessionId, long lastUpdate);

	/**
	 * Set syndication start date for given syndicator
	 * 
	 * @param id SyndicatorImpl id
	 * @param startDate Syndicator start date
	 */
	public void setSyndicationStartDate(String id, Date startDate);

	/**
	 * Get syndication start date for given syndicator
	 * 
	 * @param id SyndicatorImpl id
	 */
	public Date getStartDateForSyndicator(String id);

}
