/*
 * Signals that a library processor run has begun; it adds nothing to the base event beyond its
 * type.
 */
package com.ibm.workplace.wcm.maintenance.library.event;

import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessor;

public class WCMObjectLibraryProcessorStartedEvent extends WCMObjectLibraryProcessorEvent
{
	public WCMObjectLibraryProcessorStartedEvent(WCMObjectLibraryProcessor src, int processorType) 
	{
		super(src, processorType);
	}
}
