package com.ibm.workplace.wcm.eventlog.model.keys;

import java.io.Serializable;

/**
 * Primary key of a ControllableEntryImpl: the item id and type within one virtual portal. A move
 * marker shares the id of the moved item and differs only by type.
 */
public class ControllableEntryID implements Serializable
{
   private static final long serialVersionUID = 1L;

   /** must match the id fields of ControllableEntryImpl */
   public String uuid;

   public String itemType;

   public int vpid;

   public ControllableEntryID()
   {
   }

   public ControllableEntryID(String id, String type, int vp)
   {
      uuid = id;
      itemType = type;
      vpid = vp;
   }

   public void setTYPE(String type)
   {
      itemType = type;
   }

   public boolean equals(Object o)
   {
      if (!(o instanceof ControllableEntryID))
      {
         return false;
      }
      ControllableEntryID other = (ControllableEntryID) o;
      return vpid == other.vpid && (uuid == null ? other.uuid == null : uuid.equals(other.uuid))
         && (itemType == null ? other.itemType == null : itemType.equals(other.itemType));
   }

   public int hashCode()
   {
      return ((uuid == null ? 0 : uuid.hashCode()) * 31 + (itemType == null ? 0 : itemType.hashCode())) * 31 + vpid;
   }

   public String toString()
   {
      return uuid + "/" + itemType + "/" + vpid;
   }
}
