/*
 * Carries a progress message from a running library processor to listeners; the message is
 * optional, stays null with the two-argument constructor, and may be replaced afterwards.
 */
package com.ibm.workplace.wcm.maintenance.library.event;

import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessor;

public class WCMObjectLibraryProcessorStatusEvent extends WCMObjectLibraryProcessorEvent 
{
	private String m_statusMessage;

	public WCMObjectLibraryProcessorStatusEvent(WCMObjectLibraryProcessor src, int processorType)
	{
		super(src, processorType);
	}

	public WCMObjectLibraryProcessorStatusEvent(WCMObjectLibraryProcessor src, int processorType, String message) 
	{
		super(src, processorType);
		setStatusMessage(message);
	}

	public String getStatusMessage() 
	{
		return m_statusMessage;
	}

	public void setStatusMessage(String message) 
	{
		m_statusMessage = message;
	}
}
