package com.ibm.workplace.wcm.eventlog.model.keys;

import java.io.Serializable;

/**
 * Primary key of a LibraryEntryImpl: the item id within one virtual portal.
 */
public class LibraryEntryID implements Serializable
{
   private static final long serialVersionUID = 1L;

   /** must match the id fields of LibraryEntryImpl */
   public String uuid;

   public int vpid;

   public LibraryEntryID()
   {
   }

   public LibraryEntryID(String id, int vp)
   {
      uuid = id;
      vpid = vp;
   }

   public boolean equals(Object o)
   {
      if (!(o instanceof LibraryEntryID))
      {
         return false;
      }
      LibraryEntryID other = (LibraryEntryID) o;
      return vpid == other.vpid && (uuid == null ? other.uuid == null : uuid.equals(other.uuid));
   }

   public int hashCode()
   {
      return (uuid == null ? 0 : uuid.hashCode()) * 31 + vpid;
   }

   public String toString()
   {
      return uuid + "/" + vpid;
   }
}
