/*
 * JPA entity for a PlutoSyndicator. It records the ID, name, virtual portal, status, last update
 * and directive. It also holds the libraries the syndicator covers, each paired with a
 * SyndicationMode through SyndicationLibrary.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.ibm.workplace.wcm.jpa.JPAEntity;

import java.util.Set;

public interface SyndicatorEntry extends JPAEntity<PlutoSyndicator> {

    public String getID();

    public void setID(String id);

    public Set<SyndicationLibrary> getSyndicatedLibraries();

    public Set<LibraryEntry> getLibraries();
    
    /**
     * Takes SyndicationLibrary pairs, not the LibraryEntry set that getLibraries returns.
     */
    public void setLibraries(Set<SyndicationLibrary> serverSpecificLibraries);
    
	
    public void addLibrary(SyndicationLibrary library);

    public SyndicationMode getType(SyndicationLibrary syndicationLibrary);

    public void removeLibrary(SyndicationLibrary library);

    /**
     * Goes from a bare LibraryEntry back to a SyndicationLibrary.
     */
    public SyndicationLibrary getLibrary(LibraryEntry libraryEntry);
	
	public SyndicatorStatus getSyndicatorStatus();
	
	public void setSyndicatorStatus(SyndicatorStatus status);
	
    public long getLastUpdate();
	
	public void setLastUpdate(long lastUpdate);

    public String getName();

    public void setName(String name);

    public VirtualPortalEntry getVp();

    public void setVp(VirtualPortalEntry vp);
    
    public void setDirective(SyndicatorDirective directive);
    
    public SyndicatorDirective getDirective();

    /**
     * Varargs, so it accepts any number of modes, including none.
     */
    public Set<LibraryEntry> getLibrariesForMode(SyndicationMode... modes);

}
