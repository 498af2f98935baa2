/*
 * Event log record of a controllable item in one virtual portal, keyed by uuid, item type and
 * portal id. It also holds the library, a parent chain, children, project id, workflow state, a
 * syndication failure flag and versions. createMoveMarker copies an entry under its type plus
 * MOVE_MARKER_SUFFIX, and getTypeClass strips that suffix again to load the class. equals and
 * hashCode use only the three key fields, so entries with the same key are equal whatever their
 * other state.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.eventlog.model.keys.ControllableEntryID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;

/**
 * Event log entry of a controllable item within one virtual portal: its library, parent, project,
 * workflow state, state and versions. The SYNDICATION_UPDATE queries are the ones
 * ReplicationService.Scope names per syndication mode: LIVE leaves out drafts (workflow state 0)
 * and project items, LIVE_AND_PROJECTS leaves out drafts outside projects, and a rebuild leaves
 * out removed items.
 */
@Entity
@Table(name = "EL_CONTROLLABLE")
@IdClass(ControllableEntryID.class)
// the whole chain of parents loads with an entry; persistence.xml makes the group active
@FetchGroup(name = "parents", attributes = @FetchAttribute(name = "parent", recursionDepth = -1))
@NamedQueries({
   // MAX over no rows gives null, so FIND_MOST_RECENT_ITEM yields null for a project with no
   // entries in the portal. The DELETE queries are JPQL bulk statements, which bypass managed
   // entities and cascades.
   @NamedQuery(name = "FIND_BY_UUID_FOR_VP",
               query = "SELECT e FROM ControllableEntryImpl e WHERE e.uuid = :JCRUUID AND e.vp = :VP"),
   @NamedQuery(name = "FIND_BY_UUID_IN_LIBRARY_FOR_VP",
               query = "SELECT e FROM ControllableEntryImpl e WHERE e.uuid = :JCRUUID AND e.itemType = :TYPE"
                     + " AND e.library = :LIBRARY AND e.vp = :VP"),
   @NamedQuery(name = "FIND_LIBS_FOR_PROJECT",
               query = "SELECT DISTINCT e.library FROM ControllableEntryImpl e WHERE e.vp = :VP AND e.projectid = :PID"),
   @NamedQuery(name = "FIND_MOST_RECENT_ITEM",
               query = "SELECT MAX(e.lastModified) FROM ControllableEntryImpl e WHERE e.projectid = :PID AND e.vp = :VP"),
   @NamedQuery(name = "DELETE_CONTROLLABLES_FOR_LIBRARY",
               query = "DELETE FROM ControllableEntryImpl e WHERE e.library = :LIBRARY"),
   @NamedQuery(name = "DELETE_CONTROLLABLES_FOR_VP",
               query = "DELETE FROM ControllableEntryImpl e WHERE e.vp = :VP"),
   @NamedQuery(name = "SYNDICATION_UPDATE_ALL",
               query = "SELECT e FROM ControllableEntryImpl e WHERE e.library = :LIBRARY AND e.lastModifiedAll > :SINCE"
                     + " ORDER BY e.lastModifiedAll, e.uuid, e.itemType"),
   @NamedQuery(name = "SYNDICATION_UPDATE_LIVE",
               query = "SELECT e FROM ControllableEntryImpl e WHERE e.library = :LIBRARY AND e.lastModifiedLive > :SINCE"
                     + " AND e.workflowState <> 0 AND e.projectid IS NULL"
                     + " ORDER BY e.lastModifiedLive, e.uuid, e.itemType"),
   @NamedQuery(name = "SYNDICATION_UPDATE_LIVE_AND_PROJECTS",
               query = "SELECT e FROM ControllableEntryImpl e WHERE e.library = :LIBRARY AND e.lastModifiedLiveAndProjects > :SINCE"
                     + " AND (e.workflowState <> 0 OR e.projectid IS NOT NULL)"
                     + " ORDER BY e.lastModifiedLiveAndProjects, e.uuid, e.itemType"),
   @NamedQuery(name = "SYNDICATION_UPDATE_ALL_REBUILD",
               query = "SELECT e FROM ControllableEntryImpl e WHERE e.library = :LIBRARY AND e.lastModifiedAll > :SINCE"
                     + " AND e.state NOT IN :REMOVED"
                     + " ORDER BY e.lastModifiedAll, e.uuid, e.itemType"),
   @NamedQuery(name = "SYNDICATION_UPDATE_LIVE_REBUILD",
               query = "SELECT e FROM ControllableEntryImpl e WHERE e.library = :LIBRARY AND e.lastModifiedLive > :SINCE"
                     + " AND e.workflowState <> 0 AND e.projectid IS NULL AND e.state NOT IN :REMOVED"
                     + " ORDER BY e.lastModifiedLive, e.uuid, e.itemType"),
   @NamedQuery(name = "SYNDICATION_UPDATE_LIVE_AND_PROJECTS_REBUILD",
               query = "SELECT e FROM ControllableEntryImpl e WHERE e.library = :LIBRARY AND e.lastModifiedLiveAndProjects > :SINCE"
                     + " AND (e.workflowState <> 0 OR e.projectid IS NOT NULL) AND e.state NOT IN :REMOVED"
                     + " ORDER BY e.lastModifiedLiveAndProjects, e.uuid, e.itemType")
})
public class ControllableEntryImpl<T extends Controllable> extends AbstractEntry implements ControllableEntry<T>
{
   /**
    * Appended to the type of a moved item to give the type of its move marker.
    */
   public static final String MOVE_MARKER_SUFFIX = "#moved";

   // uuid, itemType and vpid together form the key that ControllableEntryID mirrors. A move marker
   // shares the uuid but has a different type, so it is a separate row.
   @Id
   private String uuid;

   @Id
   private String itemType;

   // Set only through setVp; this field writes the VPID column.
   @Id
   private int vpid;

   // Not insertable or updatable, so the relation only reads the portal from the VPID column that
   // vpid writes.
   @ManyToOne(targetEntity = VirtualPortalEntryImpl.class)
   @JoinColumn(name = "VPID", insertable = false, updatable = false)
   private VirtualPortalEntry vp;

   private String name;

   @ManyToOne(targetEntity = LibraryEntryImpl.class)
   private LibraryEntry library;

   /** a parent not yet in the log is stored with its child */
   @ManyToOne(targetEntity = ControllableEntryImpl.class, cascade = CascadeType.PERSIST)
   private ControllableEntry<?> parent;

   // Inverse side of parent: only the child's parent field is stored, so adding here alone changes
   // nothing in the database.
   @OneToMany(mappedBy = "parent", targetEntity = ControllableEntryImpl.class)
   private Collection<ControllableEntry<?>> children = new ArrayList<ControllableEntry<?>>();

   private String projectid;

   // 0 marks a draft for the LIVE and LIVE_AND_PROJECTS queries.
   private int workflowState;

   private boolean failedToSyndicate;

   @ElementCollection(targetClass = VersionEntryImpl.class)
   @CollectionTable(name = "EL_VERSION")
   private List<VersionEntry> versions = new ArrayList<VersionEntry>();

   // Not stored. It caches the class that getTypeClass loads and is cleared by setType.
   @Transient
   private Class<T> typeClass;

   /**
    * A marker for an item that moved: the item's id, library, parent and versions under the
    * marker type, in state MOVED.
    */
   public static ControllableEntry createMoveMarker(ControllableEntry<?> movedEntity)
   {
      ControllableEntryImpl<Controllable> marker = new ControllableEntryImpl<Controllable>();
      marker.setID(movedEntity.getID());
      // The changed type gives the marker its own key, so it can sit beside the moved item's row.
      marker.setType(movedEntity.getType() + MOVE_MARKER_SUFFIX);
      marker.setVp(movedEntity.getVp());
      marker.setLibrary(movedEntity.getLibrary());
      marker.setName(movedEntity.getName());
      marker.setParent(movedEntity.getParent());
      marker.setProjectid(movedEntity.getProjectid());
      // A new list, so the marker and the moved entry hold separate lists; the VersionEntry
      // objects in them are the same.
      marker.setVersions(new ArrayList<VersionEntry>(movedEntity.getVersions()));
      marker.setWorkflowState(movedEntity.getWorkflowState());
      marker.setState(ItemState.MOVED);
      // Stamps every mode's time with the current time.
      marker.setLastModified(new Date().getTime(), SyndicationMode.ALL);
      return marker;
   }

   public String getID()
   {
      return uuid;
   }

   public void setID(String id)
   {
      uuid = id;
   }

   public ControllableEntry<?> getParent()
   {
      return parent;
   }

   public void setParent(ControllableEntry<?> p_parent)
   {
      parent = p_parent;
   }

   public LibraryEntry getLibrary()
   {
      return library;
   }

   public void setLibrary(LibraryEntry entry)
   {
      library = entry;
   }

   public void setWorkflowState(int wfState)
   {
      workflowState = wfState;
   }

   public int getWorkflowState()
   {
      return workflowState;
   }

   public void setFailedToSyndicate(boolean p_failedToSyndicate)
   {
      failedToSyndicate = p_failedToSyndicate;
   }

   public boolean isFailedToSyndicate()
   {
      return failedToSyndicate;
   }

   public void setVersions(List<VersionEntry> p_versions)
   {
      versions = p_versions;
   }

   public void addVersionEntry(VersionEntry entry)
   {
      versions.add(entry);
      // Replaces the list after the add so that the change is stored.
      markDirty();
   }

   public List<VersionEntry> getVersions()
   {
      return versions;
   }

   /**
    * The versions made after the given date, oldest first.
    */
   public List<VersionEntry> getVersions(Date lastVersionDate)
   {
      // A null date keeps every version.
      List<VersionEntry> result = new ArrayList<VersionEntry>();
      for (VersionEntry version : versions)
      {
         // Strictly later only: a version stamped exactly at lastVersionDate is left out.
         if (lastVersionDate == null || version.getVersionTimestamp() > lastVersionDate.getTime())
         {
            result.add(version);
         }
      }
      // Uses the natural order of VersionEntry, so its elements must be Comparable or the sort
      // throws ClassCastException.
      Collections.sort(result);
      return result;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String p_name)
   {
      name = p_name;
   }

   public String getProjectid()
   {
      return projectid;
   }

   public void setProjectid(String id)
   {
      projectid = id;
   }

   public boolean isInProject()
   {
      // The same null test that LIVE uses to leave out project items.
      return projectid != null;
   }

   public boolean isProject()
   {
      Class<?> type = getTypeClass();
      // Also true for subclasses of Project. It is false when the type class can't be loaded.
      return type != null && Project.class.isAssignableFrom(type);
   }

   // Needs an exact timestamp match; the first matching version in list order wins, and the result
   // is null when none matches.
   public VersionEntry findVersion(long versionDate)
   {
      for (VersionEntry version : versions)
      {
         if (version.getVersionTimestamp() == versionDate)
         {
            return version;
         }
      }
      return null;
   }

   /**
    * Replaces the version list with a copy, so a change made to one of its versions is stored.
    */
   public void markDirty()
   {
      // Copying creates a new list instance that holds the same versions.
      versions = new ArrayList<VersionEntry>(versions);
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
      // A null portal clears vp but leaves vpid, and so the key, as it was.
      vp = p_vp;
      if (p_vp != null)
      {
         vpid = p_vp.getShortID();
      }
   }

   public void setType(String type)
   {
      itemType = type;
      // Clears the cached class so that the next getTypeClass call loads the class for the new
      // type.
      typeClass = null;
   }

   public String getType()
   {
      return itemType;
   }

   /**
    * The class the type names; a move marker gives the class of the moved item. Null when the
    * class can't be loaded.
    */
   public Class<T> getTypeClass()
   {
      if (typeClass == null && itemType != null)
      {
         // Example: type "a.B#moved" gives class name "a.B", and type "a.B" stays "a.B".
         String className = itemType.endsWith(MOVE_MARKER_SUFFIX)
            ? itemType.substring(0, itemType.length() - MOVE_MARKER_SUFFIX.length()) : itemType;
         try
         {
            // Loads without initializing, through this class's loader. A failed load isn't cached,
            // so each later call tries again.
            typeClass = (Class<T>) Class.forName(className, false, ControllableEntryImpl.class.getClassLoader());
         }
         catch (ClassNotFoundException e)
         {
            return null;
         }
      }
      return typeClass;
   }

   public void addChildren(ControllableEntry<?> child)
   {
      // contains uses equals, so a child with the same uuid, type and portal is added only once.
      if (!children.contains(child))
      {
         children.add(child);
      }
   }

   /**
    * Adds the given children and returns all children.
    */
   public Collection<ControllableEntry<?>> addChildren(Collection<ControllableEntry<?>> oldChildren)
   {
      // Returns the entry's own collection, not a copy.
      for (ControllableEntry<?> child : oldChildren)
      {
         addChildren(child);
      }
      return children;
   }

   public void setChildren(Collection<ControllableEntry<?>> oldChildren)
   {
      // Keeps the given collection itself, not a copy.
      children = oldChildren;
   }

   public Collection<ControllableEntry<?>> getChildren()
   {
      return children;
   }

   public String getRepositoryLibraryId()
   {
      return library != null ? library.getID() : null;
   }

   public String getRepositoryProjectId()
   {
      return projectid;
   }

   public boolean equals(Object o)
   {
      if (!(o instanceof ControllableEntryImpl))
      {
         return false;
      }
      ControllableEntryImpl<?> other = (ControllableEntryImpl<?>) o;
      // Compares only the key fields; name, state, library, versions and the rest are ignored.
      return vpid == other.vpid && (uuid == null ? other.uuid == null : uuid.equals(other.uuid))
         && (itemType == null ? other.itemType == null : itemType.equals(other.itemType));
   }

   public int hashCode()
   {
      // Combines the same three key fields as equals, so equal entries hash alike.
      return ((uuid == null ? 0 : uuid.hashCode()) * 31 + (itemType == null ? 0 : itemType.hashCode())) * 31 + vpid;
   }

   public String toString()
   {
      return "ControllableEntry[" + uuid + ", " + itemType + ", " + name + ", " + state + ", vp " + vpid + "]";
   }
}
