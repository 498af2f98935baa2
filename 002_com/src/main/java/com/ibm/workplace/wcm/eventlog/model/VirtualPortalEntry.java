/*
 * JPA entity for a VirtualPortal that holds its list of LibraryEntry records.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.jpa.JPAEntity;
import com.ibm.workplace.wcm.services.vp.VirtualPortal;

import java.util.List;

public interface VirtualPortalEntry extends JPAEntity<VirtualPortal> {
	
	public List<LibraryEntry> getLibraries();

    public void setLibraries(List<LibraryEntry> newEntries);

    public void addLibrary(LibraryEntry library);

    public void removeLibrary(LibraryEntry library);

    /**
     * The ID is set as an int but read back as a String by getID; getShortID returns an int.
     */
    public void setID(int id);
    
    public String getID();
    
    public int getShortID();

}
