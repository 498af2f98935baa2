package com.ibm.workplace.wcm.eventlog.model.keys;

import java.io.Serializable;

/**
 * Primary key of a ProjectEntryImpl: the item id within one virtual portal.
 */
public class ProjectEntryID implements Serializable
{
   private static final long serialVersionUID = 1L;

   /** must match the id fields of ProjectEntryImpl */
   public String uuid;

   public int vpid;

   public ProjectEntryID()
   {
   }

   public ProjectEntryID(String id, int vp)
   {
      uuid = id;
      vpid = vp;
   }

   public boolean equals(Object o)
   {
      if (!(o instanceof ProjectEntryID))
      {
         return false;
      }
      ProjectEntryID other = (ProjectEntryID) o;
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
