/*
 * JPA entity contract that tracks one Controllable item for the event log. It records the parent
 * and children, the library and virtual portal, a workflow state, a syndication-failure flag, an
 * item state, project membership and a list of VersionEntry records. Version and child lists can
 * be replaced whole, appended one at a time, or read back with a Date argument.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.jpa.JPAEntity;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface ControllableEntry<T extends Controllable> extends JPAEntity<T> {

	public ControllableEntry<?> getParent();

	public void setParent(ControllableEntry<?> parent);
	
	public LibraryEntry getLibrary();
	
	public void setLibrary(LibraryEntry entry);

	public void setWorkflowState(int wfState);

	public int getWorkflowState();

	public void setFailedToSyndicate(boolean failedToSyndicate);

	public boolean isFailedToSyndicate();

    public void setVersions(List<VersionEntry> versions);

    public void addVersionEntry(VersionEntry entry);

    public List<VersionEntry> getVersions();

    /**
     * Date-taking overload of getVersions; the no-argument form returns the full list.
     */
    public List<VersionEntry> getVersions(Date lastVersionDate);    
    
    public void setState(ItemState state);

    public ItemState getState();

    public String getName();
    
    public void setName(String name);

    public String getProjectid();

    public void setProjectid(String id);    
    
    public boolean isInProject();
    
    public boolean isProject();
    
    /**
     * Takes a long, the same type that VersionEntry.getVersionTimestamp returns.
     */
    public VersionEntry findVersion(long versionDate);

    public void markDirty();
    
    /**
     * Redeclaring hashCode here does not force an override, since Object already supplies one.
     */
    public int hashCode();
    
    public VirtualPortalEntry getVp();
    
    public void setVp(VirtualPortalEntry vp);
    
    public void setType(String type);
    
    public String getType();
    
    public void addChildren(ControllableEntry<?> child);
    
    /**
     * Unlike the single-child overload, this one takes a collection and also returns a collection.
     */
    public Collection<ControllableEntry<?>> addChildren(Collection<ControllableEntry<?>> oldChildren);
    
    public void setChildren(Collection<ControllableEntry<?>> oldChildren);
    
    public Collection<ControllableEntry<?>> getChildren();
    
    public String getRepositoryLibraryId();
    
    public String getRepositoryProjectId();
}
