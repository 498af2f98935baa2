package com.ibm.workplace.wcm.eventlog.model;

import javax.persistence.Embeddable;
import javax.persistence.ManyToOne;

/**
 * A library holding items of a project; ProjectEntryImpl stores its libraries as these values so
 * that the queries can select projects by library.
 */
@Embeddable
public class ProjectLibrary
{
   @ManyToOne(targetEntity = LibraryEntryImpl.class)
   private LibraryEntry library;

   public ProjectLibrary()
   {
   }

   public ProjectLibrary(LibraryEntry p_library)
   {
      library = p_library;
   }

   public LibraryEntry getLibrary()
   {
      return library;
   }

   public boolean equals(Object o)
   {
      return o instanceof ProjectLibrary && library != null && library.equals(((ProjectLibrary) o).library);
   }

   public int hashCode()
   {
      return library == null ? 0 : library.hashCode();
   }
}
