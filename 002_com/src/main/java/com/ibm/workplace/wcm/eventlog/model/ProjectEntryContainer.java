/*
 * Adapts a ProjectEntry to EntryContainer. ID, type class, entity, state and last-modified time
 * delegate to the wrapped entry. The syndication details are fixed: mode ALL, never live, and no
 * version timestamps.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.jpa.JPAEntity;

import java.util.List;

public class ProjectEntryContainer implements EntryContainer<Project> {

    private static final long serialVersionUID = 1L;
    
    /**
     * Wrapped entry; each delegating method dereferences it, so a null passed to the constructor
     * fails on first use.
     */
    ProjectEntry m_projectEntry;

    public ProjectEntryContainer(ProjectEntry projectEntry) {
        m_projectEntry = projectEntry;
    }

    public String getID() {
        return m_projectEntry.getID(); 
    }

    public Class<Project> getTypeClass()  {
        return m_projectEntry.getTypeClass();
    }

    public SyndicationMode getType() {
        return SyndicationMode.ALL;
    }

    public boolean isLive() {
        return false;
    }

    /**
     * Returns null, not an empty list; hasVersionTimeStamps reports false to match.
     */
    public List<Long> getVersionsTimestamps() {
        return null;
    }

    public boolean hasVersionTimeStamps() {
        return false;
    }

    /**
     * Casts to Identity, so an argument of any other type throws ClassCastException; ordering is
     * by string ID.
     */
    public int compareTo(Object o) {
    	Identity other = (Identity)o;
        return getID().compareTo(other.getID());
    }

    @SuppressWarnings("unchecked")
	public JPAEntity<Project> getEntry() {
        return m_projectEntry;
    }

    public long getLastModified() {
        return m_projectEntry.getLastModified();    }

	@Override
	public ItemState getState() {
		return m_projectEntry.getState();
	}

}
