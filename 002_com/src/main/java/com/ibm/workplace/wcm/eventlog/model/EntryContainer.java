/*
 * Wrapper around a JPA entity that adds syndication details: item state, syndication mode, live
 * flag, version timestamps and last-modified time.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.jpa.JPAEntity;

import java.util.List;

public interface EntryContainer<T> extends Identity<T> {

	JPAEntity<T> getEntry();

	ItemState getState();

	SyndicationMode getType();

	boolean isLive();

	List<Long> getVersionsTimestamps();

	boolean hasVersionTimeStamps();
	
	public boolean equals(Object o);
	
	public int hashCode();
	
	public long getLastModified();

	/**
	 * Takes Object because the interface does not extend Comparable.
	 */
	public int compareTo(Object o);
	
}
