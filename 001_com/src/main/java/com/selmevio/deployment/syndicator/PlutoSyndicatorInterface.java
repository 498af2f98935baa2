/*
 * Answers syndication requests against one stored syndicator, loaded by id from the content
 * repository, with its single subscriber and subscription. Most request methods first call
 * getPlutoSyndicator, which throws if the syndicator is absent or incomplete. They then call
 * validateSubscriber and, where a subscription is named, validateSubscription, and only then build
 * a result. getPackage passes the validated syndicator to a PackageGenerator to build the update
 * package. notifyUpdateComplete records the finished update, unlocks the syndicator and saves it
 * in a unit of work, retrying when the stored value is stale. Whenever a syndicator was loaded, it
 * then sets the replication status back to idle and asks for a reschedule.
 */
package com.selmevio.deployment.syndicator;

import com.selmevio.deployment.diagnostics.SyndicationDiagnostics;
import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.data.FailedUpdateException;
import com.selmevio.syndication.data.InvalidOfferingException;
import com.selmevio.syndication.data.InvalidStateException;
import com.selmevio.syndication.data.InvalidSubscriberException;
import com.selmevio.syndication.data.InvalidSubscriptionException;
import com.selmevio.syndication.data.InvalidSyndicatorException;
import com.selmevio.syndication.data.PackageStateCurrentException;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.Subscription;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.data.SyndicatorInterface;
import com.selmevio.syndication.data.SyndicatorNotFoundException;
import com.selmevio.syndication.data.xml.IceCatalog;
import com.selmevio.syndication.data.xml.IceDeliveryPolicy;
import com.selmevio.syndication.data.xml.IceDeliveryRule;
import com.selmevio.syndication.data.xml.IceOffer;
import com.selmevio.syndication.data.xml.IcePackage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorStatus;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.StaleValueException;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.services.transaction.steps.repository.SaveWorkspace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Implementation of SyndicatorInterface for retrieving syndication data
 * about instances of PlutoSyndicator stored in the CMS.
 */
public class PlutoSyndicatorInterface implements SyndicatorInterface {
  /**
   * Shared by every instance; entry and exit tracing is written only when FINEST is enabled, so
   * the isLoggable guards keep normal runs from building trace messages.
   */
  private static Logger s_log = WCMLogger.getLogger(PlutoSyndicatorInterface.class);
  /**
   * Access context used for the repository get in getPlutoSyndicator; the existence check there
   * passes SYSTEM_ACCESS directly rather than this field.
   */
  private AccessContext m_context = AccessContext.SYSTEM_ACCESS;
  
  /**
   * Returns the Syndicator view of the stored object; lookup failures and incomplete syndicators
   * reach the caller as the exceptions thrown by getPlutoSyndicator.
   */
  public Syndicator getSyndicator(String syndicatorId) throws InvalidSyndicatorException {
    if (s_log.isLoggable(Level.FINEST))
      s_log.entering("PlutoSyndicatorInterface", "getSyndicator(String)");
    
    PlutoSyndicatorImpl pluto = getPlutoSyndicator(syndicatorId);
    
    if (s_log.isLoggable(Level.FINEST))
      s_log.exiting("PlutoSyndicatorInterface", "getSyndicator(String)");
    
    return pluto.getSyndicator();
  }
  
  /**
   * Builds a new placeholder syndicator on each call, with a fixed name and id and the URL read
   * from the deployment.syndicatorUrl configuration key; the repository is not consulted.
   */
  public Syndicator getDefaultSyndicator() {
    if (s_log.isLoggable(Level.FINEST))
      s_log.log(Level.FINEST, "PlutoSyndicatorInterface - getDefaultSyndicator()");
    return new Syndicator("IBM Web Content Manager", "NO ID", WCMConfig.getString("deployment.syndicatorUrl"));
  }
  
  
  /**
   * The syndicator's ICE id selects the stored syndicator, and the returned subscriber is the one
   * stored on it, provided its id matches subscriberId.
   */
  public Subscriber getSubscriber(Syndicator syn, String subscriberId) throws InvalidSyndicatorException, InvalidSubscriberException {
    if (s_log.isLoggable(Level.FINEST))
      s_log.entering("PlutoSyndicatorInterface", "getSubscriber(Syndicator, String)");
    
    // get the associated PlutoSyndicator object
    PlutoSyndicatorImpl pSyn = getPlutoSyndicator(syn.getIceId());
    
    if (s_log.isLoggable(Level.FINEST))
      s_log.exiting("PlutoSyndicatorInterface", "getSubscriber(Syndicator, String)");
    
    return validateSubscriber(pSyn, subscriberId);
    
  }
  
  /**
   * Creates nothing new: after the subscriber and offering checks pass, it hands back the
   * subscription already stored on the syndicator.
   */
  public SubscriptionImpl subscribe(Syndicator syn, Subscriber subscriber, IceOffer offering)  throws InvalidSyndicatorException, InvalidSubscriberException, InvalidOfferingException {
    if (s_log.isLoggable(Level.FINEST))
      s_log.entering("PlutoSyndicatorInterface", "subscribe(Syndicator,Subscriber, IceOffer)");
    
    // get the associated PlutoSyndicator object
    PlutoSyndicatorImpl pSyn = getPlutoSyndicator(syn.getIceId());
    
    //check the subscriber is valid
    validateSubscriber(pSyn, subscriber.getIceId());
    
    // The offer is accepted only if its description exactly equals the syndicator's offering
    // description, which is the value getCatalogue puts into the single offer it publishes.
    if(!offering.getDescription().equals(pSyn.getOfferingDescription()))
      throw new InvalidOfferingException(
        ResourceBundleUtils.getString("com.selmevio.deployment.deployment","SERV_OFFERING_DOESNT_EXIST"));
    
    if (s_log.isLoggable(Level.FINEST))
      s_log.exiting("PlutoSyndicatorInterface", "subscribe(Syndicator,Subscriber, IceOffer)");
    
    return pSyn.getSubscription();
    
  }
  
  
  /**
   * Publishes a catalogue of exactly one offer, described by the syndicator's offering
   * description, so a subscriber that echoes that offer back will pass the check in subscribe.
   */
  public IceCatalog getCatalogue(Syndicator syn, Subscriber subscriber)  throws InvalidSyndicatorException, InvalidSubscriberException{
    if (s_log.isLoggable(Level.FINEST))
      s_log.entering("PlutoSyndicatorInterface", "getCataogue(Syndicator,Subscriber)");
    
    // get the associated PlutoSyndicator object
    PlutoSyndicatorImpl pSyn = getPlutoSyndicator(syn.getIceId());
    
    //defaults for the catalog
    IceCatalog cat = new IceCatalog();
    IceOffer offering = new IceOffer();
    IceDeliveryPolicy policy = new IceDeliveryPolicy();
    IceDeliveryRule pushRule = new IceDeliveryRule();
    IceDeliveryRule pullRule = new IceDeliveryRule();
    
    // Validation runs after the default objects are built but before any of them is filled in or
    // returned, so an unknown subscriber never receives a catalogue.
    validateSubscriber(pSyn, subscriber.getIceId());
    
    //setup the defaults we support
    offering.setEditable(Boolean.TRUE.toString());
    offering.setUsageRequired(Boolean.TRUE.toString());
    offering.setDescription(pSyn.getOfferingDescription());
    offering.setIceDeliveryPolicy(policy);
    pushRule.setMode("push");
    pullRule.setMode("pull");
    policy.addIceDeliveryRule(pushRule);
    policy.addIceDeliveryRule(pullRule);
    cat.addIceOffer(offering);
    
    if (s_log.isLoggable(Level.FINEST))
      s_log.exiting("PlutoSyndicatorInterface", "getCatalogue(Syndicator,Subscriber)");
    
    return cat;
  }
  
  
  /**
   * The syndicator and subscriber are checked first; validateSubscription then checks the
   * subscription id and that syndication is enabled.
   */
  public SubscriptionImpl getSubscription(Syndicator syn, Subscriber subscriber, String subscriptionId) throws InvalidSyndicatorException, InvalidSubscriberException, InvalidSubscriptionException, SyndicationNotEnabledException {
    if (s_log.isLoggable(Level.FINEST))
      s_log.entering("PlutoSyndicatorInterface", "getSubscription(Syndicator,Subscriber, String)");
    
    // get the associated PlutoSyndicator object
    PlutoSyndicatorImpl pSyn = getPlutoSyndicator(syn.getIceId());
    
    //check the subscriber
    validateSubscriber(pSyn, subscriber.getIceId());
    
    if (s_log.isLoggable(Level.FINEST))
      s_log.exiting("PlutoSyndicatorInterface", "getSubscription(Syndicator,Subscriber, String)");
    
    // For a disabled syndicator with a matching subscription id, this throws
    // SyndicationNotEnabledException rather than returning the subscription.
    return validateSubscription(pSyn, subscriptionId);
  }
  
  
  /**
   * Every check runs before any generation work starts, so a rejected request creates no
   * PackageGenerator and touches no monitor.
   */
  public IcePackage getPackage(SubscriptionUpdateInfo data, SyndicationDiagnostics.SubscriptionMonitor mon)
    throws InvalidSyndicatorException, InvalidSubscriberException, InvalidSubscriptionException,
      InvalidStateException, FailedUpdateException, SyndicationNotEnabledException, PackageStateCurrentException
  {
    if (s_log.isLoggable(Level.FINEST))
      s_log.entering("PlutoSyndicatorInterface", "getPackage(Syndicator,Subscriber, Subscription, String)");
    
    Syndicator syn = data.getSyndicator();
    Subscriber subscriber = data.getSubscriber();
    Subscription sub = data.getSubscription();
    
    // get the associated PlutoSyndicator object
    PlutoSyndicatorImpl pSyn = getPlutoSyndicator(syn.getIceId());
    
    //check the subscriber
    validateSubscriber(pSyn, subscriber.getIceId());
    
    //check the subscription
    validateSubscription(pSyn, sub.getIceId());
    
    if(!pSyn.isComplete())
      throw new FailedUpdateException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment","SERV_SUBSCRIPTION_IS_INVALID"));
    
    PackageGenerator generator = new PackageGenerator(pSyn, mon);
    
    if (s_log.isLoggable(Level.FINEST))
      s_log.exiting("PlutoSyndicatorInterface", "getPackage(Syndicator,Subscriber, Subscription, String)");
    
    // The update info decides whether the generator builds a full package or an incremental one.
    return generator.generate(data.isFullUpdate());
  }
  
  
  /**
   * Records a completed update by delegating with full set to false.
   */
  public void notifyUpdateComplete(SubscriptionUpdateInfo data) {
    notifyUpdateComplete(data, false);
  }
  
  
  /**
   * The update info is stored and the lock released inside a retry loop. The status reset and the
   * reschedule sit in the finally block, so they run even when saving fails or throws.
   */
  public void notifyUpdateComplete(SubscriptionUpdateInfo data, boolean full) {
    if (s_log.isLoggable(Level.FINEST))
      s_log.entering("PlutoSyndicatorInterface", "notifyUpdateComplete(SubscriptionUpdateInfo)");

    // Counts stale-value retries. Because retrying stops once it reaches 2, there are at most
    // three attempts: 0→retry(1), 1→retry(2), 2→give up.
    int RETRY_COUNT = 0;
    boolean retry = false;
    // Declared outside the loop so the finally block can reach the last syndicator loaded; it
    // stays null only if no attempt managed to load one.
    PlutoSyndicatorImpl pluto = null;

    try {
      do {

        try {
          // get the associated PlutoSyndicator object
          pluto = getPlutoSyndicator(data.getSyndicator().getIceId());
          // The update info is recorded and the update id cleared on the loaded copy before the
          // unit of work saves that copy.
          pluto.setLastUpdateInfo(data);
          pluto.setUpdateId(null);

          // unlock the syndicator
          Syndication.unlockSyndicator(pluto);

          // generate the UOW for updating the syndicator's last updated status
          Workspace workspace = ServiceLayerManager.getWorkspaceManager()
              .getWorkspace();
          // The repository update step for the syndicator is added before the workspace save, so
          // the save commits the changed item.
          UnitOfWork uow = UOWManager.createUnitOfWork();
          uow.add(RepositoryUpdate.getStep(workspace, pluto.extractReference(),
              pluto));
          uow.add(SaveWorkspace.getStep(workspace));

          // run the UOW
          uow.run();

          // Reached only after the unit of work runs without an exception, which ends the loop.
          retry = false;

        } catch (InvalidSyndicatorException e) {
          // A syndicator that cannot be loaded or is incomplete is logged and not retried, since
          // reloading it would give the same result.
          s_log.log(
              Level.WARNING,
              ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                  "SERV_SYNDICATION_GAVE_UPDATE_INFO_FOR_INVALID_SYNDICATOR_2",
                  new Object[] { data, e.toString() }), e);
          retry = false;
        } catch (StaleValueException e) {
          // A stale value means the stored syndicator changed after it was read; each retry calls
          // getPlutoSyndicator again to get a fresh copy before reapplying the update.
          s_log.log(Level.WARNING, "StaleValueException: " + e);
          if (RETRY_COUNT < 2) {
            retry = true;
            RETRY_COUNT = RETRY_COUNT + 1;
            s_log.log(Level.FINEST, "retry StaleValueException numOfRetries = "
                    + RETRY_COUNT);
          } else {
            retry = false;
            s_log.log(Level.FINEST,
                "Do not retry StaleValueException numOfRetries = " + RETRY_COUNT);
          }
        } catch (RepositoryException e) {
          // Other repository failures are logged and end the loop without a retry.
          s_log.log(
              Level.WARNING,
              ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                  "SERV_COULDNT_SAVE_UPDATED_SYNDICATOR_WITH_UPDATE_INFO_2",
                  new Object[] { data, e.toString() }), e);
          retry = false;
        } catch (Exception e) {
          // Any other exception is logged with the same save-failure message and also ends the
          // loop.
          s_log.log(
              Level.WARNING,
              ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                  "SERV_COULDNT_SAVE_UPDATED_SYNDICATOR_WITH_UPDATE_INFO_2",
                  new Object[] { data, e.toString() }), e);
          retry = false;
        }
      } while (retry);

    } finally {
      // Set SyndicatorStatus to IDLE

      if (pluto != null) {
        //need a final version for the uow steps
        final PlutoSyndicatorImpl finalPlutoSyn = pluto;
        
        // The idle status is set in a separate unit of work, so it is applied whether or not the
        // earlier save succeeded.
        UnitOfWork uow = UOWManager.createUnitOfWork();
        uow.add(new CompositeTransactionStep() {
          @Override
          public void execute() throws Exception {
            // The status is set before the superclass's execute runs.
            ReplicationService rs = WCMServiceManager.getService(ReplicationService.class);
            rs.setSyndicatorStatus(((PlutoSyndicator)finalPlutoSyn).extractReference().getID(), SyndicatorStatus.IDLE);
            super.execute();
          }
        });
        try {
          uow.run();
        } catch (Exception e) {
          // Failures here are logged at SEVERE and not rethrown, so the caller never sees an error
          // from the status reset.
          s_log.log(Level.SEVERE, e.getMessage(), e);
        } finally {
          // Runs even if setting the idle status failed, so the syndicator is always handed to the
          // rescheduling logic once it has been loaded.
          ReplicationService rs = WCMServiceManager
          .getService(ReplicationService.class);
          rs.handleReschedule(pluto.extractReference());
        }
      } else if (s_log.isLoggable(Level.FINE))
        s_log.log(Level.FINE,
            "notifyUpdateComplete(): plutoSyndicator is NULL! Cant revert to IDLE");
    }
    if (s_log.isLoggable(Level.FINEST))
      s_log.exiting("PlutoSyndicatorInterface", "notifyUpdateComplete(SubscriptionUpdateInfo)");
  }
  
  
  /**
   * Each syndicator stores at most one subscriber. A missing subscriber, or an id that differs by
   * case-sensitive comparison, is rejected. For example, a request of null gives equals(null) ==
   * false, so it throws.
   */
  public Subscriber validateSubscriber(PlutoSyndicatorImpl data, String request) throws InvalidSubscriberException {
    if (s_log.isLoggable(Level.FINEST))
      s_log.entering("PlutoSyndicatorInterface", "validateSubscriber(PlutoSyndicator, String)");
    
    Subscriber test = data.getSubscriber();
    if (test == null || !test.getIceId().equals(request))
      throw new InvalidSubscriberException(
        ResourceBundleUtils.getString("com.selmevio.deployment.deployment","SERV_NO_SUBSCRIBER_BY_THAT_ID"));
    
    if (s_log.isLoggable(Level.FINEST))
      s_log.exiting("PlutoSyndicatorInterface", "validateSubscriber(PlutoSyndicator, String)");
    
    return test;
  }

  /**
   * The id is checked before the enabled flag, so a wrong id on a disabled syndicator reports an
   * invalid subscription rather than a disabled syndicator.
   */
  public SubscriptionImpl validateSubscription(PlutoSyndicatorImpl data, String request)
    throws InvalidSubscriptionException, SyndicationNotEnabledException
  {
    if (s_log.isLoggable(Level.FINEST))
      s_log.entering("PlutoSyndicatorInterface", "validateSubscription(PlutoSyndicator, String)");
    
    SubscriptionImpl test = data.getSubscription();
    if(!test.getIceId().equals(request))
      throw new InvalidSubscriptionException(
        ResourceBundleUtils.getString("com.selmevio.deployment.deployment","SERV_NO_SUBSCRIPTION_BY_THAT_ID"));
    
    if (!data.isEnabled()) {
            throw new SyndicationNotEnabledException(
                    ResourceBundleUtils.getString(
                            "com.selmevio.deployment.deployment",
                            "SERV_SYNDICATOR_DISABLED"));
    }
    
    if (s_log.isLoggable(Level.FINEST))
      s_log.exiting("PlutoSyndicatorInterface", "validateSubscription(PlutoSyndicator, String)");
    
    return test;
  }
  
  
  /**
   * First checks, using system access, that an item with this id exists, and throws
   * SyndicatorNotFoundException if it does not. It then loads the item and maps load errors to
   * InvalidSyndicatorException, or to the system-user error for authorisation failures.
   */
  public PlutoSyndicatorImpl getPlutoSyndicator(String syndicatorId) throws InvalidSyndicatorException, SyndicatorNotFoundException {
    if (s_log.isLoggable(Level.FINEST))
      s_log.entering("PlutoSyndicatorInterface", "getPlutoSyndicator(String)");
    
    PlutoSyndicator pluto = null;
    
    ContentService service = WCMServiceManager.getService(ContentService.class);
    if(service.contains(AccessContext.SYSTEM_ACCESS, new IdentityReference(syndicatorId, PlutoSyndicator.class))) {
      // load syndicator
      try {
        pluto = (PlutoSyndicatorImpl) WCMServiceManager.getService(ContentService.class).get(m_context,
            IdentityUtils.getIdentityReference(syndicatorId, PlutoSyndicatorImpl.class.getName()));
      } catch (RepositoryException e) {
        throw new InvalidSyndicatorException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_RETRIEVE_SYNDICATOR"), e);
      } catch (ItemStateException e) {
        throw new InvalidSyndicatorException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_RETRIEVE_SYNDICATOR"), e);
      } catch (AuthorisationException e) {
        throw PlutoError.getSystemUserFail(e);
      } catch (IdentityCorruptException e) {
        if (s_log.isLoggable(Level.FINE)) {
          s_log.log(Level.FINE, "Identity provided by Syndication could not be converted: " + e, e);
        }
      }

      // Only complete syndicators are returned, so every caller can rely on a fully configured
      // syndicator.
      if(!pluto.isComplete())
        throw new InvalidSyndicatorException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment","SERV_SYNDICATOR_CURRENTLY_INVALID"));

    } else {
      throw new SyndicatorNotFoundException("An update was attempted on a syndicator which has been deleted.");
    }
    
    if (s_log.isLoggable(Level.FINEST))
      s_log.exiting("PlutoSyndicatorInterface", "getPlutoSyndicator(String)");
    
    return (PlutoSyndicatorImpl)pluto;
  }
}
