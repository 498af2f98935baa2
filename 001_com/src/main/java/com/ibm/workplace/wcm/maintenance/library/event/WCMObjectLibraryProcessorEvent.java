/*
 * Base event for library processor notifications: it wraps the processor as the EventObject source
 * and records which kind of run (import, export, backup, restore, install, uninstall or unknown)
 * raised it. The handler and library name are not stored here but read from that processor on each
 * call.
 */
package com.ibm.workplace.wcm.maintenance.library.event;

import com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessor;

import java.util.EventObject;

public class WCMObjectLibraryProcessorEvent extends EventObject 
{
	public static final int UNKNOWN_PROCESSOR	= 0;
	public static final int IMPORT_PROCESSOR 	= 1;
	public static final int EXPORT_PROCESSOR 	= 2;
	public static final int BACKUP_PROCESSOR 	= 3;
	public static final int RESTORE_PROCESSOR 	= 4;
	public static final int INSTALL_PROCESSOR 	= 5;
	public static final int UNINSTALL_PROCESSOR = 6;
	/**
	 * Holds the type given to the constructor or to setProcessorType.
	 */
	int m_processorType 						= UNKNOWN_PROCESSOR;

	public WCMObjectLibraryProcessorEvent(WCMObjectLibraryProcessor source, int processorType) 
	{
		super(source);
		m_processorType = processorType;
	}

	/**
	 * The cast holds because the constructor accepts only a WCMObjectLibraryProcessor as source.
	 */
	public WCMObjectLibraryProcessor getWCMObjectLibraryProcessor() 
	{
		return (WCMObjectLibraryProcessor) getSource();
	}

	public ObjectPersistenceHandler getHandler() 
	{
		return getWCMObjectLibraryProcessor().getPersistenceHandler();
	}

	public String getLibraryName() 
	{
		return getWCMObjectLibraryProcessor().getLibraryName();
	}

	public int getProcessorType() 
	{
		return m_processorType;
	}

	public void setProcessorType(int type) 
	{
		m_processorType = type;
	}
}
