/*
 * Embeddable record of one version of an item. The version timestamp identifies the version, while
 * the state and lastModified record what last happened to it. The Date constructor stamps
 * lastModified with the current time, and update() marks the version UPDATED and restamps it.
 */
package com.ibm.workplace.wcm.eventlog.model;

import java.util.Date;

import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
 * One version of an item in the event log, stored with its entry.
 */
@Embeddable
public class VersionEntryImpl implements VersionEntry
{
   private long versionTimestamp;

   @Enumerated(EnumType.STRING)
   private ItemState versionState = ItemState.CREATED;

   private long lastModified;

   public VersionEntryImpl()
   {
   }

   public VersionEntryImpl(Date p_versionDate)
   {
      versionTimestamp = p_versionDate.getTime();
      lastModified = new Date().getTime();
   }

   public void setVersionState(ItemState itemState)
   {
      versionState = itemState;
   }

   public ItemState getVersionState()
   {
      return versionState;
   }

   public long getVersionTimestamp()
   {
      return versionTimestamp;
   }

   /**
    * Records that the version changed now.
    */
   public void update()
   {
      versionState = ItemState.UPDATED;
      lastModified = new Date().getTime();
   }

   /**
    * Two entries match when they describe the same version.
    */
   public boolean matches(VersionEntry vEntry)
   {
      // Only the version timestamp is compared; state and lastModified are ignored. A null
      // argument never matches.
      return vEntry != null && vEntry.getVersionTimestamp() == versionTimestamp;
   }

   public int compareTo(VersionEntry o)
   {
      // Explicit comparisons avoid the overflow that casting a long difference to int could cause.
      // The order is oldest version first, e.g. 1000 before 2000 gives -1.
      return versionTimestamp < o.getVersionTimestamp() ? -1 : (versionTimestamp == o.getVersionTimestamp() ? 0 : 1);
   }

   public ItemState getState()
   {
      return versionState;
   }

   public long getLastModified()
   {
      return lastModified;
   }

   public void setLastModified(long p_lastModified)
   {
      lastModified = p_lastModified;
   }

   public String toString()
   {
      return "Version[" + versionTimestamp + ", " + versionState + "]";
   }
}
