/*
 * Event log record of a project in one virtual portal, keyed by uuid and portal id. It holds a
 * last update time, a project state and the libraries that hold the project's items. Libraries are
 * stored as ProjectLibrary elements: the setters wrap LibraryEntry values and getLibraries unwraps
 * them into a new set. The named queries list a portal's projects, find projects touching given
 * libraries that were updated after a time, and list the ids of projects touching given libraries.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.eventlog.model.keys.ProjectEntryID;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Event log entry of a project within one virtual portal, with the libraries that hold its items.
 */
@Entity
@Table(name = "EL_PROJECT")
@IdClass(ProjectEntryID.class)
@NamedQueries({
   // PROJS_WITH_LIBS_SINCE needs lastUpdate strictly later than LASTUPDATE. DISTINCT collapses the
   // join rows of a project that touches several of the given libraries.
   // FIND_PROJECTS_SYNDICATED_BY has no portal filter, so it returns ids from every portal.
   @NamedQuery(name = "ALL_PROJECTS_FOR_VP",
               query = "SELECT p FROM ProjectEntryImpl p WHERE p.vp = :VP"),
   @NamedQuery(name = "PROJS_WITH_LIBS_SINCE",
               query = "SELECT DISTINCT p FROM ProjectEntryImpl p JOIN p.libraries l"
                     + " WHERE l.library IN :LIBRARIES AND p.lastUpdate > :LASTUPDATE AND p.vp = :VP"),
   @NamedQuery(name = "FIND_PROJECTS_SYNDICATED_BY",
               query = "SELECT DISTINCT p.uuid FROM ProjectEntryImpl p JOIN p.libraries l WHERE l.library IN :LIBRARIES")
})
public class ProjectEntryImpl extends AbstractEntry implements ProjectEntry
{
   @Id
   private String uuid;

   @Id
   private int vpid;

   @ManyToOne(targetEntity = VirtualPortalEntryImpl.class)
   @JoinColumn(name = "VPID", insertable = false, updatable = false)
   private VirtualPortalEntry vp;

   private String name;

   // Separate from AbstractEntry's modification times; PROJS_WITH_LIBS_SINCE compares this field.
   private long lastUpdate;

   // Stored by enum name.
   @Enumerated(EnumType.STRING)
   private ProjectState projectState;

   // Stored in EL_PROJECT_LIBRARY. removeLibrary finds an element by equality with a fresh
   // wrapper, so it depends on how ProjectLibrary defines equals.
   @ElementCollection
   @CollectionTable(name = "EL_PROJECT_LIBRARY")
   private Set<ProjectLibrary> libraries = new HashSet<ProjectLibrary>();

   public String getID()
   {
      return uuid;
   }

   public void setID(String id)
   {
      uuid = id;
   }

   public void setLastUpdate(long update)
   {
      lastUpdate = update;
   }

   public long getLastUpdate()
   {
      return lastUpdate;
   }

   public void setName(String p_name)
   {
      name = p_name;
   }

   public String getName()
   {
      return name;
   }

   public void setLibraries(Set<LibraryEntry> libs)
   {
      // Builds a new set rather than clearing the old one; a null argument throws
      // NullPointerException in the loop.
      libraries = new HashSet<ProjectLibrary>();
      for (LibraryEntry lib : libs)
      {
         addLibrary(lib);
      }
   }

   public void addLibrary(LibraryEntry lib)
   {
      // The set keeps no second wrapper equal to one it already holds.
      libraries.add(new ProjectLibrary(lib));
   }

   public void removeLibrary(LibraryEntry lib)
   {
      libraries.remove(new ProjectLibrary(lib));
   }

   /**
    * A copy; addLibrary, removeLibrary and setLibraries change the project's libraries.
    */
   public Set getLibraries()
   {
      // A new set on each call, so changing it leaves the stored libraries untouched.
      Set<LibraryEntry> result = new HashSet<LibraryEntry>();
      for (ProjectLibrary lib : libraries)
      {
         result.add(lib.getLibrary());
      }
      return result;
   }

   public VirtualPortalEntry getVp()
   {
      return vp;
   }

   /**
    * The portal's id is part of this entry's key.
    */
   public void setVp(VirtualPortalEntry p_vp)
   {
      vp = p_vp;
      // A null portal leaves vpid, and so the key, unchanged.
      if (p_vp != null)
      {
         vpid = p_vp.getShortID();
      }
   }

   public ProjectState getProjectState()
   {
      return projectState;
   }

   public void setProjectState(ProjectState state)
   {
      projectState = state;
   }

   public Class<Project> getTypeClass()
   {
      // The same class for every project entry.
      return Project.class;
   }

   public boolean equals(Object o)
   {
      if (!(o instanceof ProjectEntryImpl))
      {
         return false;
      }
      ProjectEntryImpl other = (ProjectEntryImpl) o;
      // Name, state and libraries are ignored; only uuid and portal id decide equality.
      return vpid == other.vpid && (uuid == null ? other.uuid == null : uuid.equals(other.uuid));
   }

   public int hashCode()
   {
      return (uuid == null ? 0 : uuid.hashCode()) * 31 + vpid;
   }

   public String toString()
   {
      return "ProjectEntry[" + uuid + ", " + name + ", vp " + vpid + "]";
   }
}
