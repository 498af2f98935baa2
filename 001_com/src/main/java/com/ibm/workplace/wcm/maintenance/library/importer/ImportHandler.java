package com.ibm.workplace.wcm.maintenance.library.importer;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.maintenance.library.LibraryDescriptor;
import com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;

import java.util.Iterator;

/**
 * The ImportHandler performs the heavy lifting of deserializing the controllables that comprise the objectlibrary,
 * reading assets from local file system files or from within an archive.
 */
public interface ImportHandler extends ObjectPersistenceHandler
{
    /**
     * Takes an object from getLibraryDescriptorFile or getFilesForDirEntry. The shown handlers
     * return null for other types.
     */
    public LibraryDescriptor deserializeLibraryDescriptor(Object fileName) throws WCMObjectLibraryProcessorException;

    public Controllable deserializeControllable(Object fileName) throws WCMObjectLibraryProcessorException;

    /**
     * The order of the returned entries is not specified.
     */
    public Iterator getFilesForDirEntry(String dirName);

    public Object getLibraryDescriptorFile(String path);
}
