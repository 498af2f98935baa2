package com.ibm.workplace.wcm.services.replication;

import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.eventlog.action.EntryAction;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorStatus;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The basic service of Replication.
 * <p>
 * Essentially, this service is responsible for finding projects and items to be syndicated in
 * whatever way they have already been identified as needing syndication.
 * </p>
 * 
 */
public interface ReplicationService extends WCMService
{

   /**
    * the mode a particular syndicator is in, see javadoc for each mode.
    * 
    */
   public static enum Modes
   {
      /** where automatic indexing of changes is performed */
      AUTOMATIC,
      /** where old school manual indexing is used */
      MANUAL,
      /** where there is only one endpoint, no deadtree */
      SUBSCRIBERONLY,
      /**
       * where we do not trust the versioning of version number, and full copy of all items needs to
       * be migrated.
       */
      NOVERSIONS
   }

   /** the default timeout for transactions */
   public static final int DEFAULT_TIMEOUT = 2 * 60;

   /** timeout to use for payload generation, in seconds */
   public static final int PAYLOAD_GENERATION_TRANSACTION_TIMEOUT = 7200;

   /**
    * Maps a SyndicationMode to a query name for the chosen scope. The FULLREBUILD names end in
    * _REBUILD and the PARTIAL names do not. Any mode not listed yields null, so callers must
    * handle a null name. A new SyndicationMode needs a case in both constants.
    */
   public static enum Scope
   {
      /**
       * Selects the _REBUILD variant of each query.
       */
      FULLREBUILD
      {
         @Override
         public String getQuery(SyndicationMode mode)
         {
            String out = null;
            // A switch on an enum throws NullPointerException for a null mode, so mode must not be
            // null.
            switch (mode)
            {
               case ALL:
                  out = "SYNDICATION_UPDATE_ALL_REBUILD";
                  break;
               case LIVE:
                  out = "SYNDICATION_UPDATE_LIVE_REBUILD";
                  break;
               case LIVE_AND_PROJECTS:
                  out = "SYNDICATION_UPDATE_LIVE_AND_PROJECTS_REBUILD";
                  break;
               // Unlisted modes fall through to here and return null.
               default:
                  // no op
            }
            return out;
         }
      },
      /**
       * Selects the non-rebuild query for each mode.
       */
      PARTIAL
      {
         @Override
         public String getQuery(SyndicationMode mode)
         {
            String out = null;
            switch (mode)
            {
               case ALL:
                  out = "SYNDICATION_UPDATE_ALL";
                  break;
               case LIVE:
                  out = "SYNDICATION_UPDATE_LIVE";
                  break;
               case LIVE_AND_PROJECTS:
                  out = "SYNDICATION_UPDATE_LIVE_AND_PROJECTS";
                  break;
               // Unlisted modes fall through to here and return null, matching FULLREBUILD.
               default:
                  // no op
            }
            return out;
         }
      };

      /**
       * build the query based on syndication mode and scope.
       * 
       * @param mode to syndicate
       * @return query with the scope and mode applied
       */
      public abstract String getQuery(SyndicationMode mode);
   }

   /**
    * handle the notification of a library operation
    * 
    * @param notification the details of the event that occured
    */
   public void notifyLibraryChange(LibraryChangeNotification notification);

   /**
    * Iterates through all items by the provided criteria calling the consumer. processed items are
    * updated.
    * 
    * @param syndicator to syndicate the items for
    * @param scope full or partial
    * @param consumer the thing to call for the results
    */
   public void processItemsBySyndicator(PlutoSyndicator syndicator, Scope scope, EntryAction consumer);

   /**
    * Return an iterator of items for syndication, this iterator is stateful with iteration so use
    * with care
    * 
    * @param syndicator needs items
    * @param scope find items scope and syndicator
    * @return iterator of syndication entries
    */
   public Iterator<?> findItemsBySyndicator(PlutoSyndicator syndicator, Scope scope);

   /**
    * Return an iterator of items for syndication at a specific point in time, this iterator is
    * stateful with iteration so use with care
    * 
    * @param syndicator needs items
    * @param scope find items scope and syndicator
    * @param time the point in time
    * @return iterator of syndication entries
    */
   public Iterator<?> findItemsBySyndicator(PlutoSyndicator syndicator, Scope scope, Date time);

   /**
    * @param syndicator
    * @return a list of project ids in "ready to publish" state
    */
   public List<String> findProjectsBySyndicator(final PlutoSyndicator syndicator);

   /**
    * @param projectId
    * @return a list of syndicators who are syndicating for a project id
    */
   public List<SyndicatorEntry> findSyndicatorsByProject(String projectId);

   /**
    * @param libs
    * @return a list of syndicators who are syndicating for the given libraries
    */
   public List<SyndicatorEntry> findSyndicatorsByLibrary(final Collection<? extends LibraryEntry> libs);

   /**
    * @param syndicatorEntry
    * @param projectId
    * @return true if the project id is active for the given syndicator
    */
   public boolean isProjectValidForSyndicator(SyndicatorEntry syndicatorEntry, String projectId);

   public void processProjectStatesForSyndicator(final PlutoSyndicator syndicator);

   /**
    * Fires syndication.
    * 
    * @param context the virtual portal context for syndication
    */
   public void kickstart(final VirtualPortalContext context);

   /**
    * Schedules an item for syndication, note, if it exists, it is not updated.
    * 
    * @param entry the entry to update
    * @param context what virtual portal context is going to be used
    */
   public void scheduleSyndication(SyndicatorEntry entry, VirtualPortalContext context);

   /**
    * Sets the status on a given syndicator instance.
    * 
    * @param syndicatorId given syndicator
    * @param newState to set for the given instance
    */
   public void setSyndicatorStatus(String syndicatorId, SyndicatorStatus newState);

   /**
    * @param syndicatorId given syndicator
    * @return the current status of a syndicator
    */
   public SyndicatorStatus getSyndicatorStatus(String syndicatorId);

   /**
    * Schedules syndication for a syndicator, note, if it exists, it is not updated.
    * 
    * @param syndicatorId the identity of the syndicator
    * @param context what virtual portal context is going to be used
    */
   public void scheduleSyndication(final Identity<?> syndicatorId, final VirtualPortalContext context);

   /**
    * Puts an item into the failed state.
    * 
    * @param item the item that failed
    * @param context in which the failure occured
    */
   public void fail(final Identity<?> item, final VirtualPortalContext context);

   /**
    * Attempts to retry a failed item.
    * 
    * @param item to retry syndication
    * @return true if it can be retried, false otherwise
    */
   public boolean retryFailed(final Identity<?> item);

   public void markForSyndication(final Identity<?> item);

   /**
    * @param syndicator
    * @return map of gatherers to status of that gatherer on the syndicator
    */
   @Deprecated
   public Map<LibraryEntry, String> getLegacyItemGatherersForSyndicator(PlutoSyndicator syndicator);

   /**
    * Takes the virtual portal context explicitly, whereas handleReschedule takes only the syndicator.
    */
   public void markForReschedule(final Identity<?> syndicatorId, final VirtualPortalContext context);

   public void handleReschedule(final Identity<?> syndicatorId);

   public void updateSyndicatorLastUpdate(PlutoSyndicator syndicator, long timestamp);


   /**
    * Clears the persisted syndication information.
    */
   public void clearSyndicationPersistedInfo();


   /**
    * Check the modes this syndication engine is in.
    * 
    * @param theModes the modes to check
    * @return whether a part of the overarching mode of operation is turned on.
    */
   public boolean isEnabled(Modes... theModes);
}
