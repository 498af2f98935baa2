/*
 * JPA entity for one virtual portal, keyed by an int id. getID exposes that id as a string and
 * getShortID as an int, and SyndicatorEntryImpl copies the int into its own key. The libraries
 * list is the inverse side of the vp mapping held by LibraryEntryImpl, so the owning side decides
 * what is stored.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.services.vp.VirtualPortal;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Event log entry of a virtual portal, keyed by the portal's unique id.
 */
@Entity
@Table(name = "EL_VP")
public class VirtualPortalEntryImpl extends AbstractEntry implements VirtualPortalEntry
{

   @Id
   private int vpid;

   @OneToMany(mappedBy = "vp", targetEntity = LibraryEntryImpl.class)
   private List<LibraryEntry> libraries = new ArrayList<LibraryEntry>();

   public List<LibraryEntry> getLibraries()
   {
      return libraries;
   }

   public void setLibraries(List<LibraryEntry> newEntries)
   {
      libraries = newEntries;
   }

   public void addLibrary(LibraryEntry library)
   {
      // The contains test keeps duplicates out of the list, at the cost of a linear scan on every
      // add.
      if (!libraries.contains(library))
      {
         libraries.add(library);
      }
   }

   public void removeLibrary(LibraryEntry library)
   {
      libraries.remove(library);
   }

   public void setID(int id)
   {
      vpid = id;
   }

   /**
    * The id as a string; setID(String) must be given a decimal number.
    */
   public void setID(String id)
   {
      // Text that is not a decimal int, such as "12a" or a value beyond the int range, throws
      // NumberFormatException.
      vpid = Integer.parseInt(id);
   }

   public String getID()
   {
      return Integer.toString(vpid);
   }

   public int getShortID()
   {
      return vpid;
   }

   public Class<VirtualPortal> getTypeClass()
   {
      return VirtualPortal.class;
   }

   public boolean equals(Object o)
   {
      return o instanceof VirtualPortalEntryImpl && ((VirtualPortalEntryImpl) o).vpid == vpid;
   }

   public int hashCode()
   {
      return vpid;
   }

   public String toString()
   {
      return "VirtualPortalEntry[" + vpid + "]";
   }
}
