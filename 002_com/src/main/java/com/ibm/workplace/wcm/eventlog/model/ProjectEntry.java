/*
 * JPA entity for a Project. It carries a last-update time, a name, a set of LibraryEntry records,
 * its virtual portal and its ProjectState.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.jpa.JPAEntity;

import java.util.Set;

public interface ProjectEntry extends JPAEntity<Project> {
	
	public void setLastUpdate(long update);
	
	public long getLastUpdate();
	
	public void setName(String name);
	
	public String getName();
	
    public void setLibraries(Set<LibraryEntry> libs);
    
    public void addLibrary(LibraryEntry lib);
    
    public void removeLibrary(LibraryEntry lib);
    
    /**
     * Returns a raw Set, while setLibraries takes Set<LibraryEntry>, so callers cast the elements.
     */
    public Set getLibraries();
	
	public VirtualPortalEntry getVp();
	
	public void setVp(VirtualPortalEntry vp);
	
	public ProjectState getProjectState();
	
	public void setProjectState(ProjectState state);

}
