package com.ibm.workplace.wcm.services.replication;

import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicationLibrary;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntry;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.concurrent.ConcurrencyService;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.accumulator.AbstractAccumulator;
import com.ibm.workplace.wcm.util.accumulator.AbstractConsumer;
import com.ibm.workplace.wcm.util.accumulator.BundleConsumer;
import com.ibm.workplace.wcm.util.accumulator.ConsumerFactory;
import com.ibm.workplace.wcm.util.accumulator.NotificationAccumulator;
import com.ibm.workplace.wcm.util.accumulator.NotificationBundle;
import com.ibm.workplace.wcm.util.log.Trace;
import com.selmevio.identity.IdentityReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Gathers the library changes of one virtual portal and schedules a syndication run for each
 * syndicator of a changed library whose syndication mode the change affects. The replication
 * service creates one for each virtual portal; the changes are consumed on a work of the
 * concurrency service, so the thread that saved an item does not wait for the event log.
 */
public class SyndicationNotificationAccumulator extends AbstractAccumulator<LibraryChangeNotification>
   implements ConsumerFactory<LibraryChangeNotification>
{
   private static final String CLASS_NAME = SyndicationNotificationAccumulator.class.getName();

   private final ReplicationService m_replicationService;

   private final VirtualPortalContext m_vpContext;

   public SyndicationNotificationAccumulator(ReplicationService p_replicationService, VirtualPortalContext p_vpContext)
   {
      super();
      m_replicationService = p_replicationService;
      m_vpContext = p_vpContext;
   }

   /**
    * Starts a consumer on a work of the concurrency service; it takes the bundles until the
    * accumulator has none left.
    */
   public BundleConsumer<LibraryChangeNotification> createConsumer(
      NotificationAccumulator<LibraryChangeNotification> p_accumulator)
   {
      Consumer consumer = new Consumer(p_accumulator);
      WCMServiceManager.getService(ConcurrencyService.class).startWork(consumer);
      return consumer;
   }

   private class Consumer extends AbstractConsumer<LibraryChangeNotification> implements Runnable
   {
      Consumer(NotificationAccumulator<LibraryChangeNotification> p_accumulator)
      {
         super(p_accumulator);
      }

      protected void consume(NotificationBundle<LibraryChangeNotification> p_bundle)
      {
         scheduleSyndicators(p_bundle);
      }

      public void run()
      {
         consumeBundles();
      }
   }

   /**
    * The widest change of each library in the bundle decides which of its syndicators run: a live
    * item affects them all, an item of a project those of projects and of all items, a draft only
    * those of all items.
    */
   private void scheduleSyndicators(NotificationBundle<LibraryChangeNotification> p_bundle)
   {
      final Map<String, AffectedSyndicators> changes = new HashMap<String, AffectedSyndicators>();
      for (LibraryChangeNotification notification : p_bundle)
      {
         AffectedSyndicators known = changes.get(notification.getLibraryId());
         if (known == null || notification.getAffectedSyndicators().affectsMore(known))
         {
            changes.put(notification.getLibraryId(), notification.getAffectedSyndicators());
         }
      }
      if (Trace.doTrace(CLASS_NAME, Level.FINEST))
      {
         Trace.finest(CLASS_NAME, "library changes " + changes + " in " + m_vpContext);
      }

      final JPAEventLogService eventLog = WCMServiceManager.getService(JPAEventLogService.class);
      eventLog.perform(new WriteAction<Void>()
      {
         public Void perform(TransactionContext p_context)
         {
            List<LibraryEntry> libraries = new ArrayList<LibraryEntry>();
            for (String libraryId : changes.keySet())
            {
               LibraryEntry library = (LibraryEntry) eventLog.findByID(new IdentityReference(libraryId, Library.class),
                  m_vpContext, LibraryEntry.class);
               if (library != null)
               {
                  libraries.add(library);
               }
            }
            if (!libraries.isEmpty())
            {
               for (SyndicatorEntry syndicator : m_replicationService.findSyndicatorsByLibrary(libraries))
               {
                  for (SyndicationLibrary syndicated : syndicator.getSyndicatedLibraries())
                  {
                     AffectedSyndicators affected = changes.get(syndicated.getSyndicatedLibrary().getID());
                     if (affected != null && affected.affects(syndicated.getSyndicationMode()))
                     {
                        m_replicationService.scheduleSyndication(syndicator, m_vpContext);
                        break;
                     }
                  }
               }
            }
            return null;
         }
      });
   }
}
