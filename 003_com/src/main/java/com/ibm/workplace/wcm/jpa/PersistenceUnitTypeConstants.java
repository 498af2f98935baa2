package com.ibm.workplace.wcm.jpa;

public interface PersistenceUnitTypeConstants {

	/**
	 * This is the persistence configuration that is set-up as part of the deployment
	 */
	public static final String EVENTLOG_PERSISTENCE_UNIT = "com.ibm.workplace.wcm.eventlog.managers.EventLogEntityManager";

	/**
	 * Persistence unit name returned by PersistenceUnitType.FAVOURITES.
	 */
	public static final String SCOPED_ITEMS_PERSISTENCE_UNIT = "wcm-jpa-live";



}
