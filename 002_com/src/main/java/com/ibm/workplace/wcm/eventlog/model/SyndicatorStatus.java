/*
 * States a syndicator can be reported in through SyndicatorEntry.
 */
package com.ibm.workplace.wcm.eventlog.model;

public enum SyndicatorStatus {
	
	IDLE,
	ACTIVE,
	QUEUED,
	PENDING,
	MISSING

}
