package com.ibm.workplace.wcm.eventlog.model;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.jpa.JPAEntity;

import java.util.List;

/**
 * A controllable entry found for syndication in one mode, with the timestamps of the versions to
 * send along when the mode carries versions.
 */
public class ControllableEntryContainer<T extends Controllable> implements EntryContainer<T>
{
   private final ControllableEntry<T> m_entry;

   private final SyndicationMode m_mode;

   private final List<Long> m_versions;

   /**
    * @param versions the version timestamps to send, or null when the mode sends none
    */
   public ControllableEntryContainer(ControllableEntry<T> entry, SyndicationMode mode, List<Long> versions)
   {
      m_entry = entry;
      m_mode = mode;
      m_versions = versions;
   }

   public String getID()
   {
      return m_entry.getID();
   }

   public Class<T> getTypeClass()
   {
      return m_entry.getTypeClass();
   }

   public JPAEntity<T> getEntry()
   {
      return m_entry;
   }

   public ItemState getState()
   {
      return m_entry.getState();
   }

   public SyndicationMode getType()
   {
      return m_mode;
   }

   /**
    * Only the ALL mode syndicates more than the live state of an item.
    */
   public boolean isLive()
   {
      return m_mode != SyndicationMode.ALL;
   }

   public List<Long> getVersionsTimestamps()
   {
      return m_versions;
   }

   public boolean hasVersionTimeStamps()
   {
      return m_versions != null && !m_versions.isEmpty();
   }

   public long getLastModified()
   {
      return m_entry.getLastModified(m_mode);
   }

   public int compareTo(Object o)
   {
      return getID().compareTo(((Identity) o).getID());
   }

   public boolean equals(Object o)
   {
      return o instanceof ControllableEntryContainer && m_entry.equals(((ControllableEntryContainer) o).m_entry);
   }

   public int hashCode()
   {
      return m_entry.hashCode();
   }

   public String toString()
   {
      return "ControllableEntryContainer[" + m_entry + ", " + m_mode + "]";
   }
}
