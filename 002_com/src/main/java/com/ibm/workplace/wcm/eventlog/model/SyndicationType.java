/*
 * Contract that pairs a query string and an example builder with a live flag and a
 * SyndicationMode. Unlike SyndicationMode.getExample, its builder also takes a modified Date.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.selmevio.pluto.control.Controllable;

import java.util.Date;

import javax.persistence.MappedSuperclass;

@MappedSuperclass
public interface SyndicationType {

	public String getQuery();
	
	public <T extends Controllable> ControllableEntry<T> getExample(LibraryEntry library, VirtualPortalEntry vp, Date modified);

	public boolean isLive();

	public SyndicationMode getMode();

}
