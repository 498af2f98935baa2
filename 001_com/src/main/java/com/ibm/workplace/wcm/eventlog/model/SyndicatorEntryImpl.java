/*
 * Persists, for one syndicator in one virtual portal, the libraries it carries and the mode for
 * each, along with its name, status, directive and last run time. The key is the pair uuid and
 * vpid, and setVp keeps vpid in step with the joined portal. The libraries form an element
 * collection of SyndicationLibraryImpl values, and every lookup method scans that set linearly.
 * The named queries select syndicators by portal, by library, or by the libraries holding a given
 * project's items.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.ibm.workplace.wcm.eventlog.model.keys.SyndicatorEntryID;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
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
 * Event log entry of a syndicator within one virtual portal: the libraries it syndicates, in which
 * mode, and when it last ran.
 */
@Entity
@Table(name = "EL_SYNDICATOR")
@IdClass(SyndicatorEntryID.class)
@NamedQueries({
   // FIND_SYNDICATORS_FOR_PROJECT joins each syndicated library to the controllable entries of
   // project PID in portal LIBVP. It keeps the syndicators of portal VP whose mode for that
   // library is one of MODES, and DISTINCT drops the repeats the joins produce.
   @NamedQuery(name = "FIND_SYNDICATORS_FOR_VP",
               query = "SELECT s FROM SyndicatorEntryImpl s WHERE s.vp = :VP"),
   @NamedQuery(name = "FIND_SYNDICATORS_BY_LIBRARY",
               query = "SELECT DISTINCT s FROM SyndicatorEntryImpl s JOIN s.libraries l"
                     + " WHERE l.library IN :LIBRARIES"),
   @NamedQuery(name = "FIND_SYNDICATORS_FOR_PROJECT",
               query = "SELECT DISTINCT s FROM SyndicatorEntryImpl s JOIN s.libraries l, ControllableEntryImpl e"
                     + " WHERE s.vp = :VP AND l.mode IN :MODES AND e.library = l.library"
                     + " AND e.projectid = :PID AND e.vp = :LIBVP")
})
public class SyndicatorEntryImpl extends AbstractEntry implements SyndicatorEntry
{
   @Id
   private String uuid;

   @Id
   private int vpid;

   // The join column reuses the VPID column that backs the vpid key field, so it is neither
   // inserted nor updated from here. Only setVp changes the stored key value.
   @ManyToOne(targetEntity = VirtualPortalEntryImpl.class)
   @JoinColumn(name = "VPID", insertable = false, updatable = false)
   private VirtualPortalEntry vp;

   private String name;

   private long lastUpdate;

   @Enumerated(EnumType.STRING)
   private SyndicatorStatus syndicatorStatus = SyndicatorStatus.IDLE;

   @Enumerated(EnumType.STRING)
   private SyndicatorDirective directive = SyndicatorDirective.NONE;

   // The set is kept in EL_SYNDICATOR_LIBRARY. Because its elements are equal only when both
   // library and mode match, one library can be held once per mode.
   @ElementCollection(targetClass = SyndicationLibraryImpl.class)
   @CollectionTable(name = "EL_SYNDICATOR_LIBRARY")
   private Set<SyndicationLibrary> libraries = new HashSet<SyndicationLibrary>();

   public String getID()
   {
      return uuid;
   }

   public void setID(String id)
   {
      uuid = id;
   }

   public Set<SyndicationLibrary> getSyndicatedLibraries()
   {
      return libraries;
   }

   public Set<LibraryEntry> getLibraries()
   {
      // Passing every mode turns this into the set of all syndicated libraries. A library held in
      // two modes appears once, because the result is a set.
      return getLibrariesForMode(SyndicationMode.values());
   }

   public void setLibraries(Set<SyndicationLibrary> serverSpecificLibraries)
   {
      // The caller's set becomes this entry's collection itself, so later changes made through
      // either reference show in both.
      libraries = serverSpecificLibraries;
   }

   public void addLibrary(SyndicationLibrary library)
   {
      libraries.add(library);
   }

   /**
    * The mode the given library is syndicated in by this syndicator, or null if it is not.
    */
   public SyndicationMode getType(SyndicationLibrary syndicationLibrary)
   {
      // Only the argument's library is used; its mode is ignored, and the mode returned is the one
      // this syndicator holds. If the library is held in several modes, the first match in the
      // set's iteration order wins.
      SyndicationLibrary library = getLibrary(syndicationLibrary.getSyndicatedLibrary());
      return library != null ? library.getSyndicationMode() : null;
   }

   public void removeLibrary(SyndicationLibrary library)
   {
      libraries.remove(library);
   }

   public SyndicationLibrary getLibrary(LibraryEntry libraryEntry)
   {
      for (SyndicationLibrary library : libraries)
      {
         // Elements without a library are skipped. By the equals contract, a null argument never
         // matches anything.
         if (library.getSyndicatedLibrary() != null && library.getSyndicatedLibrary().equals(libraryEntry))
         {
            return library;
         }
      }
      return null;
   }

   public SyndicatorStatus getSyndicatorStatus()
   {
      return syndicatorStatus;
   }

   public void setSyndicatorStatus(SyndicatorStatus status)
   {
      syndicatorStatus = status;
   }

   public long getLastUpdate()
   {
      return lastUpdate;
   }

   public void setLastUpdate(long p_lastUpdate)
   {
      lastUpdate = p_lastUpdate;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String p_name)
   {
      name = p_name;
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
      if (p_vp != null)
      {
         // A null portal clears the relation but leaves vpid, and so the key, unchanged.
         vpid = p_vp.getShortID();
      }
   }

   public void setDirective(SyndicatorDirective p_directive)
   {
      directive = p_directive;
   }

   public SyndicatorDirective getDirective()
   {
      return directive;
   }

   /**
    * The syndicated libraries whose mode is one of the given modes.
    */
   public Set<LibraryEntry> getLibrariesForMode(SyndicationMode... modes)
   {
      // The contains test is a linear scan of the given modes, and with no modes the result is
      // empty. Example: libraries {(A, m1), (B, m2), (C, m1)} and modes {m1} give {A, C}.
      List<SyndicationMode> wanted = Arrays.asList(modes);
      Set<LibraryEntry> result = new HashSet<LibraryEntry>();
      for (SyndicationLibrary library : libraries)
      {
         if (library.getSyndicatedLibrary() != null && wanted.contains(library.getSyndicationMode()))
         {
            result.add(library.getSyndicatedLibrary());
         }
      }
      return result;
   }

   public Class<PlutoSyndicator> getTypeClass()
   {
      return PlutoSyndicator.class;
   }

   public boolean equals(Object o)
   {
      if (!(o instanceof SyndicatorEntryImpl))
      {
         return false;
      }
      SyndicatorEntryImpl other = (SyndicatorEntryImpl) o;
      // Identity is the key pair alone, so name, status, directive and libraries play no part,
      // matching SyndicatorEntryID.
      return vpid == other.vpid && (uuid == null ? other.uuid == null : uuid.equals(other.uuid));
   }

   public int hashCode()
   {
      return (uuid == null ? 0 : uuid.hashCode()) * 31 + vpid;
   }

   public String toString()
   {
      return "SyndicatorEntry[" + uuid + ", " + name + ", vp " + vpid + "]";
   }
}
