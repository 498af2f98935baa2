package com.ibm.workplace.wcm.maintenance.library;

/**
 * Persistence Handler defines interface to handle storage/removal of exported data.
 * (ex: write exported file on filesystem)
 */
public interface ObjectPersistenceHandler
{
    public void setCurrentPath(String p_path) throws WCMObjectLibraryProcessorException;
    
    public String getCurrentPath();
    
    public String getPathSeparator();
}
