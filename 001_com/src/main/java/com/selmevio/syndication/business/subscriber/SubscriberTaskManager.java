/*
 * Runs subscriber-side syndication updates as background managed tasks and reports each outcome
 * back to the syndicator. startUpdate persists the update info and starts an UpdateTask, whose
 * doManagedWork switches the content service into syndication mode and runs processUpdate as the
 * portal administrator through an unrestricted command. processUpdate hands the package to the
 * subscriber interface, then maps the result or the exception to a numeric state and a detail. It
 * passes these to the completed, failed or timed-out handler, each of which removes the persisted
 * info by id, finishes the attempt, notifies, and sends a package-complete status. One shared
 * instance comes from getInstance, and a static active flag decides whether startUpdate accepts
 * new work.
 */
package com.selmevio.syndication.business.subscriber;

import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.deployment.SyndicationReportService;
import com.selmevio.deployment.SyndicationSummary;
import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.UnresolvedReferenceException;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.TaskManager;
import com.selmevio.syndication.data.InvalidSubscriberException;
import com.selmevio.syndication.data.PackageStateCurrentException;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.xml.IceElement;
import com.selmevio.syndication.data.xml.IcePackage;
import com.selmevio.syndication.data.xml.IcePayload;
import com.ibm.workplace.wcm.domain.syndication.SyndicationContext;
import com.selmevio.util.SelmevioRuntimeException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.util.filters.PrefixFilter;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceException;
import com.ibm.wps.command.ac.ExecuteUnrestrictedCommand;
import com.obvelix.connect.connector.ConnectException;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Subclass of TaskManager that supplies the work prefix and the outcome handlers for subscriber
 * updates.
 */
public class SubscriberTaskManager extends TaskManager
{
   /* Class Implementation
   */
   private final boolean m_destroy = false;
   /**
    * Created lazily by getInstance and never reset in this class.
    */
   private static SubscriberTaskManager s_instance;
   /**
    * Static and shared by every caller; startUpdate refuses new updates while it is false, and
    * only setActive writes it.
    */
   private static boolean m_active = true;

   /**
    * Private, so getInstance is the only way to obtain a manager.
    */
   private SubscriberTaskManager()
   {
      super();
   }
   
   /**
    * Provide a way to initialise the task manager explicitly instead of waiting
    * for the first get.
    */
   public static final void init()
   {
      // The returned instance is discarded; the call only forces the singleton to be created.
      getInstance();
   }
   
   //*************************************************************************
   //*      update task subclass
   //*************************************************************************
   
   public static class UpdateTask extends TaskManager.ManagedTask
   {
      private static final long serialVersionUID = 1L;
      private final SubscriptionUpdateInfo m_updateInfo;
      private final IcePackage m_icePackage;
      /**
       * Set through destroy() by destroyAll; callers observe it through isDestroyed().
       */
      private boolean m_destroy;
      
      public UpdateTask( TaskManager manager, SubscriptionUpdateInfo updateInfo, IcePackage icePackage )
      {
         // The task id is taken from updateInfo, so updateInfo must not be null.
         super( manager, updateInfo.getId() );
         m_updateInfo = updateInfo;
         m_icePackage = icePackage;
         m_destroy = false;
      }
      
      @Override
      public void doManagedWork()
      {
         try
         {
            ContentService icService = WCMServiceManager.getService( ContentService.class );
            // Syndication mode is switched on before processing, and nothing in this method
            // switches it off again.
            icService.setSyndicationMode( true );

            // The command runs the action below with unrestricted access as the user set on it, so
            // the update is not limited by the calling thread's permissions.
            ExecuteUnrestrictedCommand cmd = new ExecuteUnrestrictedCommand();
            cmd.setPrivilegedExceptionAction( new PrivilegedExceptionAction<Object>()
            {
               @Override
               public Object run()
               throws Exception
               {
                  // processUpdate reports its own outcome for everything it catches, so the action
                  // normally returns null without throwing.
                  getInstance().processUpdate( UpdateTask.this, m_updateInfo, m_icePackage );
                  return null;
               }
            } );
            // When the configured flag is true, the command is told to hold back its cache clear.
            if ( WCMConfig.getBoolean(SubscriberTaskManager.ACCESSCONTROL_CACHE_DELAY_FLUSH) )
            {
               cmd.setHoldBackCacheClear( true );
            }
            UserManagementService ums = WCMServiceManager.getService( UserManagementService.class );
            // Every update runs as the portal administrator, whichever subscriber it belongs to.
            cmd.setUser( ums.getPortalAdministrator() );
            cmd.execute();
         }
         catch ( Exception e )
         {
            // Reached when service lookup, command setup or execute throws, or when processUpdate
            // lets an exception escape; it reports the same failure message as processUpdate's
            // catch-all branch.
            s_log.log( Level.SEVERE,
                       ResourceBundleUtils.getFormattedString( "com.selmevio.syndication.syndication", "SYND_UNEXPECTED_ERROR_DURING_UPDATE_2",
                                                               new Object[] { m_updateInfo.getSubscription(), e } )
                     , e );
            // State 8 is the same state that processUpdate uses for unexpected errors.
            getInstance().processFailedUpdate( m_updateInfo, 8,
                                                             DeploymentUtils.encodeDetail( "com.selmevio.syndication.syndication",
                                                                                           "SYND_UNEXPECTED_ERROR_DURING_UPDATE_2",
                                                                                           new Object[] { m_updateInfo.getSubscription()
                                                                                                        , e
                                                                                                        }
                                                                                         ));
         }
      }

      /**
       * Only destroyAll calls this, and only for tasks that are UpdateTasks.
       */
      private void destroy()
      {
         m_destroy = true;
      }

      public boolean isDestroyed()
      {
         return m_destroy;
      }
   }
   
   /**
    * Processes one package and reports exactly one outcome through a handler, unless a handler
    * itself throws.
    */
   public void processUpdate( UpdateTask updateTask, SubscriptionUpdateInfo updateInfo, IcePackage icePackage )
   {
      // The log levels are read once, so the checks below do not repeat the lookup.
      boolean is_finest_loggable = s_log.isLoggable( Level.FINEST );
      boolean is_finer_loggable = s_log.isLoggable( Level.FINER );
      if ( is_finer_loggable ) s_log.entering( "SubscriberTaskManager"
                                             , "processUpdate" ,new Object[] { updateTask
                                                                             , updateInfo
                                                                             , icePackage
                                                                             } );
      // set once the outcome has been reported; otherwise the finally block reports a failure
      boolean handled = false;
      try
      {
         // The commence notice is sent before the package is processed, so it goes out even when
         // processing later throws.
         Syndication.getSubscriberInterface().notifyUpdateCommence( updateInfo.getSubscriber(),
                                                                  updateInfo.getSubscription(),
                                                                  updateInfo.getId() );
         if ( is_finest_loggable ) s_log.finest( "about to process package..." );
         // the syndicator's version, as the message that brought the package names it, for the
         // extensions that complete the update
         SyndicationContext.get().setSyndicatorAgent( getUserAgent( icePackage ) );
         // Processing fills updateInfo's summary, and the state chosen below depends on the error
         // summary it leaves behind.
         Syndication.getSubscriberInterface().processPackage( updateInfo, icePackage, updateTask );
         if ( is_finest_loggable ) s_log.finest( "Process packaged..." );
         int state;
         String detail;
         // Example: no recorded errors gives state 0 and the succeeded detail; three errors give
         // state 5 and a detail carrying the count 3.
         if ( updateInfo.getSummary().getErrorSummary().size() == 0 ) 
         {
            if ( is_finest_loggable ) s_log.finest( "Syndication succeeded for " + updateInfo.getId() );
            state = 0;
            detail = DeploymentUtils.encodeDetail( "com.selmevio.syndication.syndication", "SYND_SUNDICATION_SUCCEEDED", null );
         }
         else
         {
            if ( is_finest_loggable ) s_log.finest( "Syndication completed with errors  for " + updateInfo.getId() );
            state = 5;
            detail = DeploymentUtils.encodeDetail( "com.selmevio.syndication.syndication", "SYND_COMPLETED_WITH_ERRORS_1"
                                          , new Object[] { Integer.valueOf( updateInfo.getSummary().getErrorCount() ) } );
         }
         // If the completion handler throws, handled stays false and the Throwable branch reports
         // a failure with state 8 instead.
         processCompletedUpdate( updateInfo, icePackage, state, detail );
         handled = true;
      }
      catch ( SyndicationNotEnabledException snee )
      {
         // The failure detail is taken from the exception's own code info rather than built here.
         processFailedUpdate( updateInfo, 8, snee.getIceCodeInfo().getDetail() );
         handled = true;
      }
      catch ( InvalidSubscriberException x )
      {
         s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment"
                                                                         , "SERV_SYNDICATION_GAVE_UPDATE_ID_FOR_INVALID_SUBSCRIBER_2"
                                                                         , new Object[] { updateInfo.getId(), x.toString() }
                                                                         ), x );
         processFailedUpdate( updateInfo, 8
                                        , DeploymentUtils.encodeDetail( "com.selmevio.deployment.deployment"
                                                                      , "SERV_SYNDICATION_GAVE_UPDATE_ID_FOR_INVALID_SUBSCRIBER_2"
                                                                      , new Object[] { updateInfo.getId(), x.toString() }
                                                                      ) );
         handled = true;
      }
      catch ( PackageStateCurrentException x )
      {
         // A package that is already current counts as a completed update with state 1, so it
         // sends the completion code rather than the failure code.
         processCompletedUpdate( updateInfo, icePackage, 1
                                 , DeploymentUtils.encodeDetail( "com.selmevio.syndication.syndication", "SYND_NO_UPDATE_REQUIRED", null ) );
         handled = true;
      }
      catch ( ConnectException x )
      {
         // Connection failures go to the timeout handler with state 4, which notifies with a flag
         // set and saves no summary report.
         processFailedTimeOutUpdate( updateInfo, 4
                                              , DeploymentUtils.encodeDetail( "com.selmevio.syndication.syndication",
                                                                              "SYND_FAILED_TO_UPDATE_1",
                                                                              new Object[] { x.getMessage() }
                                                                            ));
         handled = true;
      }
      catch ( UnresolvedReferenceException e )
      {
         processFailedUpdate( updateInfo, 6
                                        , DeploymentUtils.encodeDetail( "com.selmevio.syndication.syndication"
                                                                      , "SYND_ERROR_DURING_ERROR_PROCESSING_1"
                                                                      , new Object[] { e.getMessage() }
                                                                      ) );
         // Reported here alone: neither the finally block nor doManagedWork's catch reports this
         // failure a second time.
         handled = true;
      }
      catch ( Throwable e )
      {
         // Throwable also catches Errors, so even those are reported as state 8 instead of
         // reaching doManagedWork.
         s_log.log( Level.SEVERE,
                    ResourceBundleUtils.getFormattedString( "com.selmevio.syndication.syndication", "SYND_UNEXPECTED_ERROR_DURING_UPDATE_2",
                                                            new Object[] { updateInfo.getSubscription(), e } )
                  , e );
         processFailedUpdate( updateInfo, 8,
                                          DeploymentUtils.encodeDetail( "com.selmevio.syndication.syndication",
                                                                        "SYND_UNEXPECTED_ERROR_DURING_UPDATE_2",
                                                                        new Object[] { updateInfo.getSubscription(), e } ) );
         handled = true;
      }
      finally
      {
         // handled is still false here only when a catch branch threw before setting it; the
         // failure is then reported with an empty cause, and the exception keeps propagating.
         if ( !handled )
         {
           processFailedUpdate( updateInfo, 8,
                                            DeploymentUtils.encodeDetail( "com.selmevio.syndication.syndication",
                                                                          "SYND_UNEXPECTED_ERROR_DURING_UPDATE_2",
                                                                          new Object[] { updateInfo.getSubscription(), "" } ) );
         }
         // The finish message is logged at INFO, but only when FINE is enabled.
         if ( s_log.isLoggable( Level.FINE ))
         {
           s_log.log( Level.INFO, ResourceBundleUtils.getFormattedString( "com.selmevio.syndication.syndication", "SYND_FINISHED_PROCESSING_UPDATE_1"
                                                                       , new Object[] { updateInfo.getSubscription() } ) );
         }
      }
      if ( is_finer_loggable ) s_log.exiting( "SubscriberTaskManager", "processUpdate" );
   }

   /**
    * Marks every active UpdateTask as destroyed; any other task type is only logged.
    */
   public static void destroyAll()
   {
      SubscriberTaskManager mgr = getInstance();
      Trace.entering( LOG_CLASS, "destroyAll()" );
      if ( null == mgr )
      {
         return;
      }
      // Indicate the manager is not active so that subsequent
      // syndication requests are rejected.
      mgr.setActive( false );
      // The collection is raw, so each element is cast to ManagedTask.
      Iterator iter = mgr.getAllActiveTasks().iterator();
      while ( iter.hasNext() )
      {
         TaskManager.ManagedTask task = (TaskManager.ManagedTask)iter.next();
         if ( task instanceof UpdateTask )
         {
            ((UpdateTask)task).destroy();
         }
         else
         {
            Trace.warn( LOG_CLASS, "Task {0} not instance of UpdateTask", new Object[] { task } );
         }
      }
      mgr.setActive( true );
      Trace.exiting( LOG_CLASS, "destroyAll()" );
   }

   /**
    * Synchronized on the instance although the field it writes is static.
    */
   private synchronized void setActive( boolean active )
   {
      m_active = active;
   }
   
   /**
    * The manager itself always reports not destroyed; this is separate from
    * UpdateTask.isDestroyed.
    */
   public boolean isDestroyed()
   {
      return false;
   }
   
   @Override
   protected String getWorkPrefix()
   {
      // The same prefix selects the persisted sessions that clearPersistenceInfo lists.
      return WORK_PREFIX;
   }
   
   /**
    * The user agent of the payload that holds the element, null if it holds none.
    */
   private static String getUserAgent( IceElement element )
   {
      // Climbs to the root element; for example, an element inside a package inside a payload
      // resolves to that payload, whose header supplies the agent text. The element must not be
      // null.
      while ( element.getParent() != null )
      {
         element = element.getParent();
      }
      // Null is returned when the root is not a payload or when the header or its user agent is
      // absent.
      if ( element instanceof IcePayload && ( (IcePayload)element ).getIceHeader() != null
           && ( (IcePayload)element ).getIceHeader().getUserAgent() != null )
      {
         return ( (IcePayload)element ).getIceHeader().getUserAgent().getPCData();
      }
      return null;
   }

   /**
    * Gets the single instance of task manager. The manager is an application
    * level singleton service.
    */
   public static SubscriberTaskManager getInstance()
   {
      // Double-checked: the unsynchronized test skips the lock once the instance exists, and the
      // second test stops two threads that both passed the first from creating two managers.
      if ( null == s_instance )
      {
         // Ensure only one instance created.
         synchronized ( SubscriberTaskManager.class )
         {
            if ( null == s_instance )
            {
               s_instance = new SubscriberTaskManager();
            }
         }
      }
      return s_instance;
   }
   
   public boolean startUpdate( SubscriptionUpdateInfo updateInfo, IcePackage icePackage )
   {
      // An inactive manager returns false before anything is saved or started.
      if ( !m_active ) return false;
      
      try
      {
         // The info is persisted before the task starts; each outcome handler later removes it by
         // the same id.
         saveUpdateInfo( updateInfo );
      }
      catch ( PersistenceManagerServiceException pmse )
      {
         String error_msg = ResourceBundleUtils.getString( "com.selmevio.syndication.syndication"
                                                         , "SYND_CANNOT_SAVE_UPDATE_INFORMATION" );
         s_log.log( Level.SEVERE, error_msg, pmse );
         // When saving fails, the error is logged and no task is started.
         return false;
      }
      
      // The caller receives startTask's own result.
      return startTask( new UpdateTask( this, updateInfo, icePackage ) );
   }
   
   /**
    * Failure path: removes the persisted info, records the failed attempt, notifies, saves the
    * summary report, then sends code 430 with the serialized summary.
    */
   @Override
   protected void processFailedUpdate( SubscriptionUpdateInfo updateInfo
                                     , int state
                                     , String sDetail )
   {
      boolean is_finer_loggable = s_log.isLoggable( Level.FINER );
      if ( is_finer_loggable ) s_log.entering( "SubscriberTaskManager"
                                             , "processFailedUpdate" ,new Object[] { updateInfo
                                                                                   , Integer.valueOf( state )
                                                                                   , sDetail
                                                                                   } );
      // Removal comes first, so the persisted record is gone before any of the later notification
      // steps run.
      removeUpdateInfo( updateInfo.getId() );
      
      updateInfo.finishFailedAttempt( state, sDetail );
      
      // send admin notification
      Syndication.getSubscriberInterface().notifyUpdateComplete( updateInfo );
      
      // save full syndication summary as a report
      SyndicationReportService service = WCMServiceManager.getService( SyndicationReportService.class );
      service.saveSyndicationSummaryReport( updateInfo, false );

      // send ice status
      sendPackageComplete( updateInfo, null, new IceCodeInfo( 430,updateInfo.getSummary().toSerializedString() ));
      if ( is_finer_loggable ) s_log.exiting( "SubscriberTaskManager", "processFailedUpdate" );
   }

   @Override
   protected void processFailedTimeOutUpdate( SubscriptionUpdateInfo updateInfo
                                            , int state
                                            , String sDetail )
   {
      // Same order as processFailedUpdate, except that the notification passes true and no summary
      // report is saved.
      removeUpdateInfo( updateInfo.getId() );
      
      updateInfo.finishFailedAttempt( state, sDetail );
      
      // send admin notification
      Syndication.getSubscriberInterface().notifyUpdateComplete( updateInfo, true );

      // send ice status
      sendPackageComplete( updateInfo, null, new IceCodeInfo( 430,updateInfo.getSummary().toSerializedString() ));
   }


   @Override
   public void clearPersistenceInfo()
   throws PersistenceManagerServiceException
   {
      PersistenceManagerService pms = WCMServiceManager.getService( PersistenceManagerService.class );
      // Each persisted namespace that starts with the work prefix is treated as one session left
      // unfinished by a restart.
      Iterator updateIds = pms.listNamespaces( new PrefixFilter(getWorkPrefix()) ).iterator();
      while ( updateIds.hasNext() )
      {
         String updateId = (String)(updateIds.next());
         if ( Trace.doTrace(TaskManager.class,
                         Level.FINE) )
         {
            Trace.fine( TaskManager.class, "Removing syndication session with id: " + updateId );
         }
         try
         {
            Map objects = pms.getObjects( updateId );
            SubscriptionUpdateInfo updateInfo = new SubscriptionUpdateInfo( objects );
            // State 12 marks the session as failed; processFailedUpdate also removes its persisted
            // info.
            this.processFailedUpdate( updateInfo, 12, "Subscriber restarted during syndication" );
         }
         catch ( Exception e )
         {
            // Any failure is wrapped in an anonymous runtime subclass and ends the loop, so
            // sessions after it are left in place.
            throw new SelmevioRuntimeException( e ) {}; 
         }
      }
   }
   
   /**
    * Success path: same order as the failure handler, but it records a successful attempt and
    * sends code 201 with the package id.
    */
   protected void processCompletedUpdate( SubscriptionUpdateInfo updateInfo
                                        , IcePackage icePackage
                                        , int state
                                        , String sDetail )
   {
      boolean is_finer_loggable = s_log.isLoggable( Level.FINER );
      if ( is_finer_loggable ) s_log.entering( "SubscriberTaskManager"
                                             , "processCompletedUpdate" ,new Object[] { updateInfo
                                                                                      , icePackage
                                                                                      , Integer.valueOf( state )
                                                                                      , sDetail
                                                                                      } );
      removeUpdateInfo( updateInfo.getId() );
      
      // State 0, 1 or 5 arrives here, chosen by processUpdate.
      updateInfo.finishSuccessfulAttempt( state, sDetail );
    
      // send admin notification
      Syndication.getSubscriberInterface().notifyUpdateComplete( updateInfo );
    
      // save full syndication summary as a report
      SyndicationReportService service = WCMServiceManager.getService( SyndicationReportService.class );
      service.saveSyndicationSummaryReport( updateInfo, false );
      
      // send package complete
      sendPackageComplete( updateInfo, icePackage, new IceCodeInfo( 201, updateInfo.getSummary().toSerializedString()));
      if ( is_finer_loggable ) s_log.exiting( "SubscriberTaskManager", "processCompletedUpdate" );    
   }
   
   /**
    * Sends the status to the syndicator for this subscription and message; the package id is null
    * when no package is given, as on the failure paths.
    */
   private void sendPackageComplete( SubscriptionUpdateInfo updateInfo, IcePackage icePackage, IceCodeInfo codeInfo )
   {
      boolean is_finer_loggable = s_log.isLoggable( Level.FINER );
      if ( is_finer_loggable ) s_log.entering( "SubscriberTaskManager"
                                             , "sendPackageComplete" ,new Object[] { updateInfo
						     				, icePackage
                                                                                   , codeInfo
                                                                                   } );

      RequestBL requestBL =  new RequestBL();
      try
      {
         if ( s_log.isLoggable( Level.FINEST ) )
         {
            s_log.log( Level.FINEST, updateInfo.getSummary().toString() );
            // At FINEST, the summary is logged both directly and as rebuilt from the serialized
            // detail, so the two can be compared.
            s_log.log( Level.FINEST, "From Serialised String: " + SyndicationSummary.fromSerializedString( codeInfo.getDetail() ) );
         }
         requestBL.sendPackageComplete( updateInfo.getSubscriber(), updateInfo.getSyndicator(), updateInfo.getSubscription(), codeInfo,
                                        updateInfo.getMessageId(), icePackage == null ? null : icePackage.getPackageId() );
      }
      catch ( Exception e )
      {
         // Log the error and continue processing
         if ( s_log.isLoggable( Level.FINE ))
         {
           // Send errors are swallowed so that the outcome handlers still finish; they are logged
           // only when FINE is enabled.
           s_log.log( Level.INFO, ResourceBundleUtils.getFormattedString( "com.selmevio.syndication.syndication"
                                                                       , "SYND_ERROR_SENDING_PACKAGE_1", new Object[] {e} ), e );
         }
      }
      if ( is_finer_loggable ) s_log.exiting( "SubscriberTaskManager", "sendPackageComplete" );
   }
   
   /* Statics and other non-method members
    */
   public static final String WORK_PREFIX = "wcm.subsc.";
   private static final String LOG_CLASS = SubscriberTaskManager.class.getName();
   private static final Logger s_log = WCMLogger.getLogger(SubscriberTaskManager.class);
   /**
    * Configuration key read in doManagedWork to decide whether the command holds back its cache
    * clear.
    */
   private static final String ACCESSCONTROL_CACHE_DELAY_FLUSH = "accesscontrol.cache.delaysyndicationflush";
}
