package com.ibm.workplace.wcm.services.replication;

/**
 * This interface represents a single change to a library/librarychangenotificationgroup. It is used
 * to enable syndicators to be identified against a library where an item has been moved/added etc.
 * 
 */
public interface LibraryChangeNotification
{
   /**
    * @return the id of the library affected
    */
   public String getLibraryId();

   /**
    * @return the {@link AffectedSyndicators} for items in that library.
    */
   public AffectedSyndicators getAffectedSyndicators();
}
