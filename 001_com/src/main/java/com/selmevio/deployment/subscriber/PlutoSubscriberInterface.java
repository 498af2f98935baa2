package com.selmevio.deployment.subscriber;

import com.selmevio.deployment.DeploymentException;
import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.deployment.SyndicationSummary;
import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.PlutoConstants;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.PropertyMissingException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.SerialisedFileSystemStrategy;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.subscriber.SubscriberTaskManager;
import com.selmevio.syndication.data.FailedUpdateException;
import com.selmevio.syndication.data.InvalidSubscriberException;
import com.selmevio.syndication.data.InvalidSubscriptionException;
import com.selmevio.syndication.data.InvalidSyndicatorException;
import com.selmevio.syndication.data.PackageStateCurrentException;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriberInterface;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.data.xml.IcePackage;
import com.selmevio.syndication.messaging.GenericPayloadException;
import com.selmevio.util.FileUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.messaging.MessagingService;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.ConnectException;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.StaleValueException;
import javax.jcr.Workspace;

/**
 * The Subscriber finds and receives syndicated packages, one or more of which
 * will contain a subscription that is registered with this subscriber.
 * <p>
 *
 */
public class PlutoSubscriberInterface implements SubscriberInterface
{
   /**
    * The log.
    */
   private final static Logger s_log = WCMLogger.getLogger(PlutoSubscriberInterface.class);

   /**
    * The access context used to retrieve resources.
    */
   private AccessContext m_context = AccessContext.SYSTEM_ACCESS;

   /**
    * The maximum number of retries when a StaleValueException occurs during 
    * save.
    */
   private static int maxRetries = WCMConfig.getInt("wcm.num.retry.stalevalue",2);
   
   /**
    * Static reference to the WCM messaging service.
    */
   private static MessagingService s_messagingService;
   static
   {
      try
      {
         s_messagingService = WCMServiceManager
                              .getService(MessagingService.class);
      }
      catch(WCMServiceUnavailableException e)
      {
         s_log.log(Level.WARNING,ResourceBundleUtils.getString(
            "com.selmevio.servermisc",
            "SERV_CACHER_MISSING_MSG_SERVICE"),e);
      }
   }
   
   /**
    * Get access to this subscriber's registered packages and subscriptions.
    * <p>
    * 
    * @param id The id of the subscriber to get; must match this subscriber
    *           to be valid.
    * @return the subscriber
    * @exception InvalidSubscriberException if there is no subscriber by the 
    *  given name.
    */
   public Subscriber getSubscriber(String id) throws InvalidSubscriberException
   {
      return getPlutoSubscriber(id).getSubscriber();
   }
   
   /**
    * Get the default subscriber. This will be a non-null subscriber in the
    * case there is no info about the subscriber available yet. This may
    * happen on first deployment or corruption of the syndication content
    * types.
    * The URL will be null at this point if the subscriber has not been
    * configured.
    * <p>
    * 
    * @return the default subscriber
    */
   public Subscriber getDefaultSubscriber()
   {
      return new Subscriber("IBM Web Content Manager",
                            "NO ID",
                            Pluto.isReady() ? 
                                WCMConfig.getString("deployment.subscriberUrl") :
                                null);   
   }

   /**
    * Give the the subscriber a Syndicator to get the full syndicator
    * representation to work with.
    * <p>
    * 
    * @param subscriber The subscriber.
    * @param syndicatorId The ID of the Syndicator object.
    * @return The syndicator object with its full details provided
    * @exception InvalidSubscriberException if the subscriber does not match 
    *  the one this subscriber represents.
    * @exception InvalidSyndicatorException if the syndicator is not valid 
    *  within the scope of this subscriber.
    */
   public Syndicator getSyndicator(Subscriber subscriber,
                                   String syndicatorId) 
                            throws InvalidSubscriberException, 
                                   InvalidSyndicatorException
   {
      PlutoSubscriber localSubscriber = getPlutoSubscriber(subscriber.getIceId());
      return validateSyndicator(localSubscriber, syndicatorId);
   }

   /**
    * Give the the subscriber a Subscription to get the full subscription
    * body for that has details not given by the basic subscription inner
    * elements from the package.
    * <p>
    * 
    * @param subscriber The subscriber.
    * @param syndicator The Syndicator object to lookup.
    * @param subscriptionId The ID of the Subscription object.
    * @return The subscription object with its full details provided.
    * @exception InvalidSubscriberException if the subscriber does not match 
    *  the one this subscriber represents.
    * @exception InvalidSyndicatorException if the syndicator is not valid 
    *  within the scope of this subscriber.
    * @exception InvalidSubscriptionException if the subscription is not valid 
    *  within the scope of this subscriber.
    */
   public SubscriptionImpl getSubscription(Subscriber subscriber,
                                           Syndicator syndicator,
                                           String subscriptionId)
                                throws InvalidSyndicatorException, 
                                       InvalidSubscriberException, 
                                       InvalidSubscriptionException
   {
      PlutoSubscriber localSubscriber = getPlutoSubscriber(subscriber.getIceId());

      if (!localSubscriber.isEnabled())
      {
         return new SubscriptionImpl(syndicator.getIceId(), 
                                     "SUBSCRIBER-DISABLED");
      }
      validateSyndicator(localSubscriber, syndicator.getIceId());
      SubscriptionImpl subscription = validateSubscription(localSubscriber, 
                                                           subscriptionId);
      return subscription;
   }

   /**
    * Process an upload of syndication content using a particular 
    * assist method.
    * <p>
    * 
    * @param updateInfo Information about the update, and also details 
    *           required to get the repository's state information about the
    *           subscriber, syndicator and subscription, which are available in
    *           the following format: Subscriber, Syndicator, Subscription.
    * @param icePackage The package to upload
    * @param monitor A monitor to inform on task progress.
    * @exception InvalidSubscriberException if the subscriber does not match 
    *  the one this subscriber represents.
    * @exception InvalidSyndicatorException if the syndicator is not valid 
    *  within the scope of this subscriber.
    * @exception InvalidSubscriptionException if the subscription is not valid 
    *  within the scope of this subscriber.
    * @exception PackageStateCurrentException if the contents of the package to
    * process are not active and approved; the syndicator should not send them.
    * @exception FailedUpdateException if there is a problem during
    * the process of creating or updating a resource.
    * @exception SyndicationNotEnabledException if an attempt is made to 
    * process a package when the subscriber is not currently enabled.
    * @throws ConnectException If the package processing requires a relationship 
    *         to the Learning Connector service and this fails for whatever
    *         reason.
    */
   public void processPackage(SubscriptionUpdateInfo updateInfo,
                              IcePackage icePackage,
                              SubscriberTaskManager.UpdateTask monitor)
                   throws InvalidSyndicatorException, 
                          InvalidSubscriberException,
                          InvalidSubscriptionException, 
                          PackageStateCurrentException, 
                          FailedUpdateException, 
                          SyndicationNotEnabledException,
                          ConnectException
   {
      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.finest("processPackage() updateInfo "+updateInfo
            +", icePackage "+icePackage);
      }
      
      PlutoSubscriber ourSubscriber = getPlutoSubscriber(updateInfo.getSubscriber().getIceId());
      validateSyndicator(ourSubscriber, updateInfo.getSyndicator().getIceId());
      validateSubscription(ourSubscriber, updateInfo.getSubscription().getIceId());

      if (!ourSubscriber.isEnabled() || !ourSubscriber.isComplete())
      {
         // need to abort the operation.
         throw new FailedUpdateException(
                  DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
                  "SERV_SUBSCRIPTION_CURRENTLY_DISABLED",null));
      }

      PackageProcessor processor;

      // temporary item manager location
      File temporaryDir = null;
      PackageProcessorReport report = null;   
      try
      {
         temporaryDir = getSubscriberDirectory();
      }
      catch (PropertyMissingException e ) 
      {
         if(s_log.isLoggable(Level.FINEST))
         {
            s_log.finest("processPackage()"
               +" PropertyMissingException"
               +" temporaryDir "+PlutoConstants.PROP_TMP_SYSTEM_DIR);
         }

         throw new FailedUpdateException(DeploymentUtils.encodeDetail(
                       "com.selmevio.util.bundle",
                       "FAILED_TO_GET_PROPERTY_1",
                       new Object[]{PlutoConstants.PROP_TMP_SYSTEM_DIR}));
      }

      // enforce specific subscriber temporary directory and clean if needed
      temporaryDir = new File(temporaryDir, ourSubscriber.getSubscriber().getIceId());
      if (temporaryDir.isDirectory()) 
      {
         if(s_log.isLoggable(Level.FINEST))
         {
            s_log.finest("processPackage() "
               +"Removing temporaryDir "+temporaryDir);
         }

         FileUtils.deleteDir(temporaryDir);
      }
      
      boolean bIsPackageProcessorReportEnabled =
         isPackageProcessorReportEnabled();
      
      try 
      {
         if(s_messagingService != null
            && s_messagingService.isEnabled(
                    MessagingConstants.TopicID.SYNDICATION))
         {
            s_messagingService.syndicationStarted(updateInfo,
               MessagingConstants.SyndicationMessageMode.Subscriber);
         }
         
         // create and set required spooling directory.
         if (!temporaryDir.mkdirs())
         {
            s_log.log(Level.WARNING,
               ResourceBundleUtils.getString(
                  "com.selmevio.deployment.deployment",
                  "SERV_REPORT_ERR_WRITING_TO")+temporaryDir.getAbsolutePath());
            throw new FailedUpdateException(
               ResourceBundleUtils.getString(
                  "com.selmevio.deployment.deployment",
                  "SERV_REPORT_ERR_WRITING_TO")+temporaryDir.getAbsolutePath());
         }
         temporaryDir.deleteOnExit();

         // create the strategy for the SerialisedFileSystemManager
         SerialisedFileSystemStrategy strategy =
               new SerialisedFileSystemStrategy(temporaryDir);
         
         // create static strategy used by migrating SerialisedFileSystemManager
         PackageProcessor.setManagerStrategy(strategy);   
         
         // create item transformer to handle serialisation for this temporary workspace
         SerialisationTransformer itemTransformer = new SerialisationTransformer();
         
         // create the package assembler to manage the unpacking
         PackageAssembler manager = 
            new PackageAssembler(temporaryDir, itemTransformer);
         
         // create the package processor 
         processor = new PackageProcessor(
            ourSubscriber, strategy, manager, itemTransformer,monitor); 
         
         // initialise the report to capture example information of major errors
         if(bIsPackageProcessorReportEnabled)
         {
            report = new PackageProcessorReport(temporaryDir, updateInfo);      
            processor.setReport(report);
         }
         
         // process package
         processor.process(icePackage, updateInfo); 

         if(report != null)
         {
            report.outputToLog();
         }
      }
      catch (SyndicationNotEnabledException e)
      {
         s_log.log(Level.WARNING,e.getMessage());
         if (report != null) 
         {
            report.addGeneralFailure(e.getMessage());
            report.outputToLog();
         }
         // rethrow
         throw e;
      }
      catch (FailedUpdateException e)
      {
         String message = e.getMessage();
         s_log.log(Level.SEVERE,message,e);
         if (report != null) 
         {
            report.addGeneralFailure(message);
            report.outputToLog();
         }          
         // rethrow the exception so that the status matches what this method 
         // is supposed to throw
         throw e;
      }
      catch (PackageStateCurrentException e)
      {
         s_log.log(Level.SEVERE,e.getMessage(),e);
         // rethrow
         throw e;
      }
      catch (SecurityException e)
      {
         s_log.log(Level.WARNING,e.getMessage(),e);
         return;
      }
      catch (ConnectException  e)
      {
         s_log.log(Level.WARNING,e.getMessage(),e);
         // rethrow
         throw e;
      }
      finally 
      {
         if(s_messagingService != null
            && s_messagingService.isEnabled(
                    MessagingConstants.TopicID.SYNDICATION))
         {
            s_messagingService.syndicationEnded(updateInfo,
               MessagingConstants.SyndicationMessageMode.Subscriber);
         }

         // clear static strategy used by migrating SerialisedFileSystemManager
         PackageProcessor.unsetManagerStrategy();

         // clean the temporary space used by the processing
         if (temporaryDir.exists()) 
         {
            FileUtils.deleteDir(temporaryDir);
         }
      }
   }

   /**
    * Retrieve whether the package processor report is enabled. This will
    * look for the value deployment.enableReport in the configuration and
    * will default to true.
    * @return true if the report is enabled.
    */
   public boolean isPackageProcessorReportEnabled()
   {
      boolean bIsPackageProcessorReportEnabled = WCMConfig.getBoolean(
         "deployment.enableReport",true);
         
      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.finest("enablePackageProcessorReport: "
            +bIsPackageProcessorReportEnabled);
      }
      
      if(!bIsPackageProcessorReportEnabled)
      {
         Logger packageProcessorLogger =    
            WCMLogger.getLogger(
                 PackageProcessorReport.class,
                 "com.selmevio.deployment.deployment");
         if ((packageProcessorLogger != null) 
            && packageProcessorLogger.isLoggable(Level.FINE)) 
         {
            bIsPackageProcessorReportEnabled = true;
         }
      }
      return bIsPackageProcessorReportEnabled;
   }

   /**
    * Get the subscriber directory.
    * <p>
    * 
    * @return the subscriber directory
    */
   public static File getSubscriberDirectory() 
                         throws PropertyMissingException 
   {
      return new File(PlutoConstants.PROP_TMP_SYSTEM_DIR + "/subscriber");
   }
   
   /**
    * Notification by syndication that it is commencing an update task for this
    * subscriber. If there is any state change or information update as a 
    * result of notifyUpdateComplete, this is the place to change the update
    * time on the subscriber.
    * <p>
    * 
    * @param updateId The ID that syndication is using to manage the task.
    * @param subscriber The subscriber that has been created during the 
    *        transaction.
    * @param subscription The subscription that is subject to the commencing
    * update.
    * @exception InvalidSubscriberException if the subscriber does not match 
    *  the one this subscriber represents.
    * @exception SyndicationNotEnabledException if an attempt is made to 
    * process a package when the subscriber is not currently enabled.
    */
   public void notifyUpdateCommence(Subscriber subscriber, 
                                    SubscriptionImpl subscription, 
                                    String updateId)
                 throws InvalidSubscriberException, 
                        SyndicationNotEnabledException
   {
      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.finest("notifyUpdateCommence()"
            +" updateId "+updateId
            +", subscriber "+subscriber
            +", subscription "+subscription);
      }
      
      int numOfRetries = 0;
      boolean bRetry = true;
      while (bRetry) 
      {
         try
         {
            // get handle to real subscriber
            PlutoSubscriber localSubscriber = 
               getPlutoSubscriber(subscriber.getIceId());

            if (!localSubscriber.isEnabled())
            {
               // throw exception that the subscription is disabled
               throw new SyndicationNotEnabledException(
                  ResourceBundleUtils.getString(
                     "com.selmevio.deployment.deployment",
                     "SERV_COULDNT_SUBSCRIBE_SUBSCRIBER_NOT_ENABLED"));
            }

            localSubscriber.setUpdateId(updateId);

            // Unlock the subscriber before it is saved.
            Syndication.unlockSubscriber(localSubscriber);
            // Create a unit of work
            UnitOfWork uow = UOWManager.createUnitOfWork();

            // Create a repository step for that can save the update ID.
            uow.add(RepositoryUpdate.getStep(
                                ServiceLayerManager.getWorkspaceManager()
                                                   .getWorkspace(),
                                localSubscriber.extractReference(),
                                localSubscriber));

            uow.run();      
            bRetry = false;
         }
         catch (InvalidSubscriberException e)
         {
            throw e;
         }
         catch (SyndicationNotEnabledException e)
         {
            throw e;
         }
         catch (StaleValueException e)
         {
            s_log.log(Level.WARNING,"StaleValueException: "+e);   
            if (numOfRetries < maxRetries)
            {
               bRetry = true;
               numOfRetries++;
               s_log.log(Level.FINEST,"retry StaleValueException numOfRetries = "+numOfRetries);
            }
            else
            {
               bRetry = false;
               s_log.log(Level.FINEST,"Do not retry StaleValueException numOfRetries = "+numOfRetries);
            }
         }
         catch (RepositoryException e)
         {
            s_log.log(Level.WARNING,
               ResourceBundleUtils.getFormattedString(
               "com.selmevio.deployment.deployment",
               "SERV_COULDNT_SAVE_UPDATED_SUBSCRIBER_FOR_ID_2",
               new Object[]{updateId, e.toString()}),e);
            bRetry = false;
         }
         catch (Exception e)
         {
            s_log.log(Level.WARNING,
               ResourceBundleUtils.getFormattedString(
               "com.selmevio.deployment.deployment",
               "SERV_COULDNT_SAVE_UPDATED_SUBSCRIBER_FOR_ID_2",
               new Object[]{updateId,e.toString()}),e);
            bRetry = false;
         }
      }
   }

   /**
    * Notification by syndication that it has finished an update task for this
    * subscriber.
    * <p>
    * 
    * @param updateInfo The update info generated by the update task and
    * processed by this subscriber.
    */
   public void notifyUpdateComplete(SubscriptionUpdateInfo updateInfo)
   {
      notifyUpdateComplete(updateInfo, false);
   }

   /**
    * Notification by syndication that it has finished an update task for this
    * subscriber.
    * <p>
    * 
    * @param updateInfo The update info generated by the update task and
    * processed by this subscriber.
    * @param bHandleFailedSubscriptionUpdate true if this is an error case
    *           where the supplied update info is not valid (for example it
    *           refers to an invalid subscription).
    */
   public void notifyUpdateComplete(SubscriptionUpdateInfo updateInfo,
      boolean bHandleFailedSubscriptionUpdate)
   {   
      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.finest("notifyUpdateComplete() updateInfo "+updateInfo);
      }
      
      int numOfRetries = 0;
      boolean bRetry = false;
      do
      {
         try
         {
            // Get the subscriber to be updated, doing like this causes retries
            // to work.
            PlutoSubscriber subscriber = 
               getPlutoSubscriber(updateInfo.getSubscriber().getIceId());

            // update the stored subscription with the information in the
            // current upload (summary status 0 or 5).
            if(updateInfo.getSummary().getStatus() == 0
               || updateInfo.getSummary().getStatus() == 5)
            {
               // update subscription's internal
               subscriber.setSubscription(new SubscriptionImpl(
                  subscriber.getSubscription().getIceId(), 
                  updateInfo.getNewState()));
            }

            // Copy the summary information form the last update if requested.
            if(bHandleFailedSubscriptionUpdate)
            {
               SyndicationSummary lastSummary = subscriber.getUpdateSummary();
               updateInfo.getSummary().setNewState(lastSummary.getNewState());
               updateInfo.getSummary().setOldState(lastSummary.getOldState());                  
            }
            
            
            subscriber.setLastUpdateInfo(updateInfo);

            subscriber.setUpdateId(null);
            // Unlock the subscriber before it is saved.
            Syndication.unlockSubscriber(subscriber);

            // Create a unit of work there are no other steps required
            UnitOfWork uow = UOWManager.createUnitOfWork();

            // Create a repository step for that can save the update ID.
            uow.add(
                RepositoryUpdate.getStep(
                    ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                    subscriber.extractReference(),
                    subscriber));

            uow.run();
            
            bRetry = false;
         }
         catch (InvalidSubscriberException e)
         {
            s_log.log(Level.WARNING,
               ResourceBundleUtils.getFormattedString(
                  "com.selmevio.deployment.deployment",
                  "SERV_SYNDICATION_GAVE_UPDATE_INFO_FOR_INVALID_SUBSCRIBER_2",
                  new Object[]{updateInfo,e.toString()}),e);
            bRetry = false;
         }      
         catch (StaleValueException e)
         {
            s_log.log(Level.WARNING,"StaleValueException: "+e);   
            if (numOfRetries < maxRetries)
            {
               bRetry = true;
               numOfRetries++;
               s_log.log(Level.FINEST,"retry StaleValueException numOfRetries = "+numOfRetries);
            }
            else
            {
               bRetry = false;
               s_log.log(Level.FINEST,"Do not retry StaleValueException numOfRetries = "+numOfRetries);
            }
         }
         catch (RepositoryException e)
         {
            s_log.log(Level.WARNING,
               ResourceBundleUtils.getFormattedString(
                  "com.selmevio.deployment.deployment",
                  "SERV_COULDNT_SAVE_UPDATED_SUBSCRIBER_WITH_UPDATE_INFO_2",
                  new Object[]{updateInfo,e.toString()}),e);
            bRetry = false;
         }
         catch (Exception e)
         {
            s_log.log(Level.WARNING,
               ResourceBundleUtils.getFormattedString(
                  "com.selmevio.deployment.deployment",
                  "SERV_COULDNT_SAVE_UPDATED_SUBSCRIBER_WITH_UPDATE_INFO_2",
                  new Object[]{updateInfo,e.toString()}),e);
            bRetry = false;
         }
      } while(bRetry);
   }

   /**
    * Validate that this syndicator object matches the given syndicator ID.
    * <p>
    * 
    * @param subscriber The subscriber that will validate the supplied
    *           syndicator against its contained syndicator to see if things
    *           match and are both valid.
    * @param syndicatorId The ID of the syndicator to validate.
    * @return syndicator The syndicator that is both contained and validated
    * @exception InvalidSyndicatorException if the syndicator does not match.
    */
   public Syndicator validateSyndicator(PlutoSubscriber subscriber, 
                                        String syndicatorId)
                      throws InvalidSyndicatorException
   {
      // check that the Syndicator is valid
      Syndicator syndicator = subscriber.getSyndicator();

      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.finest("validateSyndicator() syndicator "+syndicator);
      }

      if ((syndicator == null) || !syndicator.getIceId().equals(syndicatorId)) 
      {
         throw new InvalidSyndicatorException(ResourceBundleUtils.getString(
            "com.selmevio.deployment.deployment",
            "SERV_NO_SYNDICATOR_BY_THAT_ID"));
      }

      return syndicator;
   }

   /**
    * Validate that this subscription object matches the given subscription 
    * ID.
    * <p>
    * 
    * @param subscriber The subscriber that will validate the supplied
    *           subscription against its contained subscription to see if 
    *           things match and are both valid.
    * @param subscriptionId The ID of the subscription to validate.
    * @return subscription The subscription that is both contained and 
    * validated
    * @exception InvalidSubscriptionException if the subscription does not 
    *  match.
    */
   public SubscriptionImpl validateSubscription(PlutoSubscriber subscriber, 
                                                String subscriptionId)
                                   throws InvalidSubscriptionException
   {
      // check that the Subscription is valid
      SubscriptionImpl subscription = subscriber.getSubscription();

      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.finest("validateSubscription() subscription "+subscription);
      }

      if (!subscription.getIceId().equals(subscriptionId)) 
      {
         throw new InvalidSubscriptionException(ResourceBundleUtils.getString(
            "com.selmevio.deployment.deployment",
            "SERV_NO_SUBSCRIPTION_WITH_THAT_ID"));
      }

      return subscription;
   }

   /**
    * Get a valid subscriber from a given subscriber ID. 
    * <p>
    * 
    * @param id The ID of the the subscriber to validate and return.
    * @return the subscriber
    * @exception InvalidSubscriberException if the subscriber does not match 
    *  the one this subscriber represents, if it is not complete or there is an 
    *  exception retrieving the subscriber.
    */
   public PlutoSubscriber getPlutoSubscriber(String id) 
                                  throws InvalidSubscriberException
   {
      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.finest("getPlutoSubscriber() id "+id);
      }

      PlutoSubscriber subscriber = null;

      try
      {
         ContentService service = WCMServiceManager 
                                    .getService(ContentService.class);
         subscriber = (PlutoSubscriber) service.get(m_context,
                            IdentityUtils.getIdentityReference(id, PlutoSubscriber.class.getName()));
      }  
      catch (RepositoryException e)
      {
         throw new InvalidSubscriberException(ResourceBundleUtils.getString(
            "com.selmevio.deployment.deployment",
            "SERV_FAILED_TO_RETRIEVE_SUBSCRIBER"),e);
      }
      catch (ItemStateException e)
      {
         throw new InvalidSubscriberException(ResourceBundleUtils.getString(
         "com.selmevio.deployment.deployment",
         "SERV_FAILED_TO_RETRIEVE_SUBSCRIBER"),e);
      }
      catch (AuthorisationException e)
      {
         throw PlutoError.getSystemUserFail(e);
      }
      catch (IdentityCorruptException e)
      {
         s_log.log(Level.WARNING,
            "Identity provided by Syndication could not be converted: e "+e);
      }

      if (subscriber == null)
      {
         throw new InvalidSubscriberException(ResourceBundleUtils.getString(
            "com.selmevio.deployment.deployment",
            "SERV_NO_SUBSCRIBER_BY_THAT_NAME"));
      }

      if (!subscriber.isComplete())
      {
         throw new InvalidSubscriberException(
            WCMCoreMessages.SERV_SUBSCRIBER_CURRENTLY_INVALID_0.formatMessage(
               Locale.getDefault(),
               new Object[0]));
      }

      return subscriber;
   }

   /** 
    * Send an update request to every enabled and complete subscriber.
    */
   public void updateSubscribers()
   {
      if (s_log.isLoggable(Level.FINEST))
      {
         s_log.entering(getClass().getName(), "updateSubscribers");
      }

      // find all subscribers in the system
      Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
      Iterator subscribers = 
         ServiceLayerManager.getCoreQueries().findByType(
            workspace,
            SystemLibraryUtils.getSystemLibrary(),
            PlutoSubscriber.class,
            (ObjectTransformer) null,
            WorkflowStatusSelector.selectAllButDeleted());

      // for each subscriber... 
      while (subscribers.hasNext())
      {
         PlutoSubscriber subscriber = (PlutoSubscriber)subscribers.next();

         if (subscriber.isEnabled() && subscriber.isComplete())
         {
            if(s_log.isLoggable(Level.FINEST))
            {
               s_log.finest("Sending initial update for subscriber "+subscriber);
            }
            try
            {
               // do not include subscription details
               subscriber.sendUpdateRequest(false);
            }
            catch (DeploymentException e)
            {
               s_log.log(Level.SEVERE, e.getBaseExceptionMessage(),e);          
            }
            catch(GenericPayloadException gpe)
            {
               s_log.log(Level.SEVERE,
                  ResourceBundleUtils.getFormattedString(
                     "com.selmevio.syndication.syndication",
                     "SYND_SOCKET_TIMEOUT_NAME",
                     new Object[]{subscriber.getName()}));
               s_log.log(Level.FINE, gpe.getMessage(),gpe);
            }
            catch (IceException e)
            {
               s_log.log(Level.SEVERE, e.getMessage(),e);          
            }
         }      
      }

      if (s_log.isLoggable(Level.FINEST))
      {
         s_log.exiting(getClass().getName(), "updateSubscribers");
      }
   }
}
