/*
 * Embeddable value that pairs a library entry with the mode it is syndicated in. Instances sit in
 * a syndicator's element collection, so equality and hashing cover both fields. The same library
 * in two modes therefore counts as two distinct elements.
 */
package com.ibm.workplace.wcm.eventlog.model;

import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;

/**
 * A library a syndicator syndicates, with the mode it syndicates it in.
 */
@Embeddable
public class SyndicationLibraryImpl implements SyndicationLibrary
{
   @ManyToOne(targetEntity = LibraryEntryImpl.class)
   private LibraryEntry library;

   @Enumerated(EnumType.STRING)
   private SyndicationMode mode;

   public SyndicationLibraryImpl()
   {
   }

   public SyndicationLibraryImpl(LibraryEntry p_library, SyndicationMode p_mode)
   {
      library = p_library;
      mode = p_mode;
   }

   public LibraryEntry getSyndicatedLibrary()
   {
      return library;
   }

   public SyndicationMode getSyndicationMode()
   {
      return mode;
   }

   public boolean equals(Object o)
   {
      if (!(o instanceof SyndicationLibraryImpl))
      {
         return false;
      }
      SyndicationLibraryImpl other = (SyndicationLibraryImpl) o;
      // Two null libraries compare equal. The mode is an enum, so == is enough to compare it.
      return mode == other.mode && (library == null ? other.library == null : library.equals(other.library));
   }

   public int hashCode()
   {
      return (library == null ? 0 : library.hashCode()) * 31 + (mode == null ? 0 : mode.hashCode());
   }

   public String toString()
   {
      return "SyndicationLibrary[" + library + ", " + mode + "]";
   }
}
