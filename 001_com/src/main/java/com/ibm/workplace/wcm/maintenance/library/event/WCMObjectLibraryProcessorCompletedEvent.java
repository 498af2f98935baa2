/*
 * Carries the outcome of a library processor run to listeners: a SUCCESS or FAILED status code and
 * an optional error message, both settable after construction. These sit on top of the source
 * processor and processor type held by the base event; the two-argument constructor defaults the
 * status to SUCCESS.
 */
package com.ibm.workplace.wcm.maintenance.library.event;

import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessor;

public class WCMObjectLibraryProcessorCompletedEvent extends WCMObjectLibraryProcessorEvent 
{
	public final static int SUCCESS 	= 1;
	public final static int FAILED 	= 2;
	private int m_status;
	private String m_errorMessage;

	public WCMObjectLibraryProcessorCompletedEvent(WCMObjectLibraryProcessor src, int processorType) 
	{
		this(src, processorType, SUCCESS);
	}

	public WCMObjectLibraryProcessorCompletedEvent(WCMObjectLibraryProcessor src, int processorType, int status) 
	{
		super(src, processorType);
		m_status = status;
	}
	public String getErrorMessage() 
	{
		return m_errorMessage;
	}
	public void setErrorMessage(String message) 
	{
		m_errorMessage = message;
	}
	public int getStatus() 
	{
		return m_status;
	}
	public void setStatus(int status) 
	{
		m_status = status;
	}
}
