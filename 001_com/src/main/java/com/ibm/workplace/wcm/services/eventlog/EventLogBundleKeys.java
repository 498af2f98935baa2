package com.ibm.workplace.wcm.services.eventlog;

/**
 * This class provides keys to a message bundle.
 */
public class EventLogBundleKeys {
	/** The bundle name */
	public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.eventlog.eventlog";

	/** The datasource is not available or working. */
	public static final String CANNOT_OBTAIN_DB_DATA_SOURCE_1 = "CANNOT_OBTAIN_DB_DATA_SOURCE_1";

	/** Cannot get a database connection from the data source */
	public static final String CANNOT_CONNECT_TO_DB = "CANNOT_CONNECT_TO_DB";

	/** Cannot release the database connection to data source */
	public static final String CANNOT_DISCONNECT_FROM_DB = "CANNOT_DISCONNECT_FROM_DB";

	/** Cannot add event to the log */
	public static final String CANNOT_ADD_LOG_ENTRY_1 = "CANNOT_ADD_LOG_ENTRY_1";

	/** Cannot update event in the log */
	public static final String CANNOT_UPDATE_LOG_ENTRY_1 = "CANNOT_UPDATE_LOG_ENTRY_1";

	/** Cannot move log entry */
	public static final String CANNOT_MOVE_LOG_ENTRY_1 = "CANNOT_MOVE_LOG_ENTRY_1";

	/** Cannot add version entry to the log */
	public static final String CANNOT_ADD_VERSION_ENTRY_1 = "CANNOT_ADD_VERSION_ENTRY_1";

	/** Cannot update version entry in the log */
	public static final String CANNOT_UPDATE_VERSION_ENTRY_1 = "CANNOT_UPDATE_VERSION_ENTRY_1";

	/** SyndicatorEntry cannot be created */
	public static final String CANNOT_CREATE_SYNDICATOR_ENTRY_1 = "CANNOT_CREATE_SYNDICATOR_ENTRY_1";

	/** SyndicatorEntry cannot be updated */
	public static final String CANNOT_UPDATE_SYNDICATOR_1 = "CANNOT_UPDATE_SYNDICATOR_1";

	/** SyndicatorEntry cannot be retrieved */
	public static final String CANNOT_RETRIEVE_SYNDICATOR_1 = "CANNOT_RETRIEVE_SYNDICATOR_1";

	/** SyndicatorEntry cannot be removed */
	public static final String CANNOT_REMOVE_SYNDICATOR_1 = "CANNOT_REMOVE_SYNDICATOR_1";

	/** Cannot create item gatherer for the specified library In The Catalog */
	public static final String CANNOT_CREATE_ITEM_GATHERER_1 = "CANNOT_CREATE_ITEM_GATHERER_1";

	/** Unable to reset the event log entries */
	public static final String CANNOT_RESET_EVENTLOG = "CANNOT_RESET_EVENTLOG";

	/** Cannot obtain the event log counter */
	public static final String CANNOT_OBTAIN_DB_COUNTER = "CANNOT_OBTAIN_DB_COUNTER";

	/** Cannot retrieve the list of syndicators from syndicator entries */
	public static final String CANNOT_RETRIEVE_SYNDICATORS = "CANNOT_RETRIEVE_SYNDICATORS";

	/** Cannot clear pending flag on the syndicator entry */
	public static final String CANNOT_CLEAR_PENDING_FLAG_ON_SYNDICATOR = "CANNOT_CLEAR_PENDING_FLAG_ON_SYNDICATOR";

	/**
	 * Cannot retrieve entries from event log for full syndication to the target
	 * environment
	 */
	public static final String CANNOT_RETRIEVE_EVENT_LOG_FOR_FULL_SYNDICATION = "CANNOT_RETRIEVE_EVENT_LOG_FOR_FULL_SYNDICATION";

	/** Cannot retrieve entries from event log for partial syndication */
	public static final String CANNOT_RETRIEVE_EVENT_LOG_FOR_PARTIAL_SYNDICATION = "CANNOT_RETRIEVE_EVENT_LOG_FOR_PARTIAL_SYNDICATION";

	/** Cannot remove the specified query from the event log */
	public static final String CANNOT_REMOVE_QUERY_1 = "CANNOT_REMOVE_QUERY_1";

	/** Cannot retrieve the Eventlog SyndicatorQueryVersionEntry from version id */
	public static final String CANNOT_RETRIEVE_VERSION_ENTRY_1 = "CANNOT_RETRIEVE_VERSION_ENTRY_1";

	/**
	 * Failed to create query when retrieving entries from event log for
	 * syndication
	 */
	public static final String CANNOT_CREATE_QUERY = "CANNOT_CREATE_QUERY";

	/** CabinetItemEntry cannot be created */
	public static final String CANNOT_CREATE_CABINET_ITEM_ENTRY = "CANNOT_CREATE_CABINET_ITEM_ENTRY";

	/** Cannot remove CabinetEntry */
	public static final String CANNOT_REMOVE_CABINET_ITEM_ENTRY = "CANNOT_REMOVE_CABINET_ITEM_ENTRY";

	/** Cannot retrieve the cabinet entry from the event log */
	public static final String CANNOT_RETRIEVE_CABINET_ITEM_ENTRY = "CANNOT_RETRIEVE_CABINET_ITEM_ENTRY";

	/** Cannot retrieve the event log Entries */
	public static final String CANNOT_RETRIEVE_EVENT_LOG_ENTRIES = "CANNOT_RETRIEVE_EVENT_LOG_ENTRIES";

	/** Cannot retrieve the Syndicators for the specified library */
	public static final String CANNOT_RETRIEVE_SYNDICATORS_FOR_LIBRARY = "CANNOT_RETRIEVE_SYNDICATORS_FOR_LIBRARY";

	/** Cannot remove the event log entries for the specified syndicator */
	public static final String CANNOT_REMOVE_EVENT_LOG_ENTRIES = "CANNOT_REMOVE_EVENT_LOG_ENTRIES";

	/** Cannot get the library ID for the specified item */
	public static final String CANNOT_RETRIEVE_LIBRARY_ID_FOR_ITEM_1 = "CANNOT_RETRIEVE_LIBRARY_ID_FOR_ITEM_1";

	/** Cannot remove ItemGatherers for the specified library */
	public static final String CANNOT_REMOVE_ITEM_GATHERERS_FOR_LIBRARY_1 = "CANNOT_REMOVE_ITEM_GATHERERS_FOR_LIBRARY_1";

	/** VersionEntry cannot be deleted. */
	public static final String CANNOT_DELETE_VERSION_ENTRY = "CANNOT_DELETE_VERSION_ENTRY";

	/** Initialization could not proceed as SyndicationLibrary not found. */
	public static final String INITIALIZE_FAILED_SYND_LIB_NOT_FOUND = "INITIALIZE_FAILED_SYND_LIB_NOT_FOUND";

	/** Error occurred during VP initialization. */
	public static final String VP_INITIALIZATION_ERROR = "VP_INITIALIZATION_ERROR";
}
