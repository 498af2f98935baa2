/*
 * Callback contract for following a library processor run, with one method per event kind: start,
 * progress status and completion.
 */
package com.ibm.workplace.wcm.maintenance.library.event;

import java.util.EventListener;

public interface WCMObjectLibraryProcessorListener extends EventListener 
{
	public void started(WCMObjectLibraryProcessorStartedEvent evt);
	public void status(WCMObjectLibraryProcessorStatusEvent evt);
	public void completed(WCMObjectLibraryProcessorCompletedEvent evt);
}
