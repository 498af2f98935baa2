/*
 * Event log record of a library in one virtual portal, keyed by uuid and portal id. The portal
 * relation is read from the VPID column that vpid writes. equals and hashCode compare only that
 * key.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.eventlog.model.keys.LibraryEntryID;
import com.ibm.workplace.wcm.services.library.Library;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Event log entry of a library within one virtual portal.
 */
@Entity
@Table(name = "EL_LIBRARY")
@IdClass(LibraryEntryID.class)
public class LibraryEntryImpl extends AbstractEntry implements LibraryEntry
{

   /**
    * With vpid, forms the key that LibraryEntryID mirrors.
    */
   @Id
   private String uuid;

   @Id
   private int vpid;

   /**
    * Read-only relation; vpid owns the VPID column.
    */
   @ManyToOne(targetEntity = VirtualPortalEntryImpl.class)
   @JoinColumn(name = "VPID", insertable = false, updatable = false)
   private VirtualPortalEntry vp;

   private String name;

   public String getID()
   {
      return uuid;
   }

   public void setID(String id)
   {
      uuid = id;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String p_name)
   {
      name = p_name;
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

   public VirtualPortalEntry getVp()
   {
      return vp;
   }

   public Class<Library> getTypeClass()
   {
      // The same class for every library entry.
      return Library.class;
   }

   public boolean equals(Object o)
   {
      if (!(o instanceof LibraryEntryImpl))
      {
         return false;
      }
      LibraryEntryImpl other = (LibraryEntryImpl) o;
      // Name and state are ignored; the same uuid in two portals gives two distinct entries.
      return vpid == other.vpid && (uuid == null ? other.uuid == null : uuid.equals(other.uuid));
   }

   public int hashCode()
   {
      return (uuid == null ? 0 : uuid.hashCode()) * 31 + vpid;
   }

   public String toString()
   {
      return "LibraryEntry[" + uuid + ", " + name + ", vp " + vpid + "]";
   }
}
