/*
 * Lifecycle states that an event-log item or version can be recorded in.
 */
package com.ibm.workplace.wcm.eventlog.model;

public enum ItemState {

	DELETED,

	PURGED,

	EXPUNGED,

	MOVED,

	ACTIVE,

	CREATED,

	UPDATED,

	PUBLISH_DOC,
	
	REMOVE_FROM_PROJ, 
	
	RESTART_DOC, 
	
	PROJECT_UPDATED,;


}
