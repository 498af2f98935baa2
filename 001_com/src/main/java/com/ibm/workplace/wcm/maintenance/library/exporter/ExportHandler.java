/*
 * Operations an exporter calls to write output: serialize objects and library descriptors under
 * the current path, write an entry at an explicit path, and finish once all writing is done.
 */
package com.ibm.workplace.wcm.maintenance.library.exporter;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.maintenance.library.LibraryDescriptor;
import com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;

public interface ExportHandler extends ObjectPersistenceHandler 
{
	void serializeControllable(Controllable obj) throws WCMObjectLibraryProcessorException;
	void serializeLibraryDescriptor(LibraryDescriptor obj) throws WCMObjectLibraryProcessorException;
	void finish() throws WCMObjectLibraryProcessorException;
	void writeEntry(String entryName, String entryContent) throws WCMObjectLibraryProcessorException;
}
