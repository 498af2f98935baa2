package com.selmevio.deployment.subscriber;

import com.selmevio.deployment.DeploymentException;
import com.selmevio.deployment.SyndicationSummary;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.subscriber.RequestBL;
import com.selmevio.syndication.business.subscriber.SubscriberTaskManager;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.data.xml.IceCatalog;
import com.selmevio.syndication.data.xml.IceOffer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Subscriber Controllable. This Controllable is responsible for storing subscription and 
 * subscriber information and also provides a number of helper methods for manipulating an update to 
 * this subscriber.
 */
public class PlutoSubscriber extends AbstractControllable implements
		ControllableType<PlutoSubscriber>
{
	/** Constants */
	public static final int DEFAULT_RECENT_ERRORS_SIZE = 50;

	public static final int DEFAULT_RECENT_DOCUMENT_ERRORS_SIZE = 100;

	/** Loggers */
	private static Logger s_log = WCMLogger.getLogger(PlutoSubscriber.class);
	
	/** Instance properties */
	private Syndicator m_syndicator = null;

	private SubscriptionImpl m_subscription = null;

	/**
	 * New subscribers start enabled.
	 */
	private boolean m_enabled = true;

	/**
	 * Holds the id of the update this subscriber is tracking. Null means none;
	 * getCurrentUpdateInfo resets it once the update is no longer known.
	 */
	private String m_updateId = null;
	
	private SyndicationSummary m_updateSummary = null;
	
	/**
	 * The credential vault slot that holds the credential for calls to the syndicator.
	 */
	private String m_credentialVaultSlotName = null;
	
	/**
	 * Constructor
	 */
	public PlutoSubscriber()
	{
	}

	/**
	 * Constructor
	 * @param arg
	 */
	private PlutoSubscriber(PersistencyConstructorArgument arg)
	{
		// Private, so it can be reached only from inside this class or through reflection.
		super(arg);
	}
	
	/**
     * Gets the SubscriptionUpdateInfo of the update currently tracked by this subscriber, if any.
     * @return Get the SubscriptionUpdateInfo
     */
	public SubscriptionUpdateInfo getCurrentUpdateInfo()
	{
		final boolean isBasicLog = s_log.isLoggable(Level.FINER);
		if (isBasicLog)
		{
			s_log.entering("PlutoSubscriber", "getCurrentUpdateInfo()");
		}
		
		SubscriptionUpdateInfo info = null;

		// Without a running syndication service the stored id is neither looked up nor cleared, so
		// null here can also mean "unknown", not only "no update".
		if (m_updateId != null && Syndication.isReady())
		{
			// A null result means the task manager no longer tracks this id. The id is then
			// dropped, so this getter can change state and later calls skip the lookup.
			info = SubscriberTaskManager.getInstance().getSubscriptionUpdate(m_updateId);

			// Check to see if we have a valid update id
			if (info == null)
			{
				// the Update id in this subscriber must have been for a update that
				// has finished some time ago - clear it
				m_updateId = null;
			}
		}

		// Default detailed log
		if (isBasicLog)
		{
			s_log.log(Level.FINEST, "getCurrentUpdateInfo() returning SubscriptionUpdateInfo " + info);
			s_log.exiting("PlutoSubscriber", "getCurrentUpdateInfo()");
		}
		
		return info;
	}
	
	/**
	 * Set the update ID to the new update ID.
	 * @param updateId The new update id
	 */
	public void setUpdateId(String updateId)
	{
		final boolean isBasicLog = s_log.isLoggable(Level.FINER);
		if (isBasicLog)
		{
			s_log.entering("PlutoSubscriber", "setUpdateId(String)");
		}
		
		m_updateId = updateId;
		
		if (isBasicLog)
		{
			s_log.exiting("PlutoSubscriber", "setUpdateId(String)");
		}
	}
	
	/**
	 * Sets the new syndicator to the given syndicator
	 * @param syndicator The new syndicator
	 */
	public void setSyndicator(Syndicator syndicator)
	{
		final boolean isBasicLog = s_log.isLoggable(Level.FINER);
		if (isBasicLog)
		{
			s_log.entering("PlutoSubscriber", "setSyndicator(Syndicator)");
		}
		
		m_syndicator = syndicator;
		
		if (isBasicLog)
		{
			s_log.exiting("PlutoSubscriber", "setSyndicator(Syndicator)");
		}
	}
	
	/**
	 * Get's the syndicator that this subscriber is subscribed to.
	 * @return Syndicator Returns a syndicator
	 */
	public Syndicator getSyndicator()
	{
		// Default Detailed log
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "getSyndicator() returning Syndicator " + m_syndicator);
		}
		
		return m_syndicator;
	}
	
	/**
	 * Creates a Syndication Subscriber object for this subscriber. The subscriber object has a reference
	 * of this Subscriber Controllable as an id.
	 * @return Subscriber Returns the subscriber object for this subscriber
	 */
	public Subscriber getSubscriber()
	{
		final boolean isBasicLog = s_log.isLoggable(Level.FINER);
		if (isBasicLog)
		{
			s_log.log(Level.FINER, "getSubscriber()");
		}
		
		// Try to find the host from the wcm portal virtual host resource mapping
		String contextPath = null;
		// try to find the server name for the connect servlet from WCM virtual portal mapping
		String hostNameParam = null;
		// A virtual portal context, when present, supplies both the host and an extra path
		// segment. Without one, the configured host is used and no segment is added.
		final VirtualPortalMappingService vpmService = WCMServiceManager
		.getService(VirtualPortalMappingService.class);
		final VirtualPortalContext vpContext = vpmService
		.getVirtualPortalContext();
		if (vpContext != null)
		{
			contextPath = vpContext.getUrlContextPath();
			hostNameParam = vpContext.getHostName();
		}
		// The configured host is used only when the virtual portal gives no host name. A context
		// path from the portal is still appended even if its host was null.
		if (hostNameParam == null)
		{
			hostNameParam = WCMConfig.getString("wcm.host.name", "${WCM_HOST}");
		}
		final String port = WCMConfig.getString("wcm.host.port", "${WCM_PORT}");
		final String contextRoot = WCMConfig.getString("wcm.context.path",
				"/${WCM_CONTEXT_ROOT}");
		final String connectServletName = WCMConfig.getString(
				"connect.defaultservletpath", "/connect");
		// build correct url
		final StringBuilder callbackURL = new StringBuilder(100);
		// The scheme is always plain http, whatever the server's own configuration.
		callbackURL.append("http://");
		callbackURL.append(hostNameParam);
		callbackURL.append(':');
		callbackURL.append(port);
		callbackURL.append(contextRoot);
		callbackURL.append(connectServletName);

		if (contextPath != null && contextPath.length() > 0)
		{
			callbackURL.append("/").append(contextPath);
		}
		
		callbackURL.append("?MOD=Subs");
		
		// Build the Subscriber object
		String name = getName() != null ? getName() : "";
		// The subscriber id is this controllable's own reference id, so the callback resolves back
		// to this object. A null name is sent as an empty string.
		Subscriber subscriber = new Subscriber(name, this.extractReference().getID(), callbackURL.toString());
		
	    // Default logging
		if (isBasicLog)
		{
			s_log.log(Level.FINER, "getSubscriber() returning Subscriber " + subscriber);
		}
		
		return subscriber;
	}
	
	/**
	 * Get this subscribers subscription
	 * @return The subscription, or null if none is set
	 */
	public SubscriptionImpl getSubscription()
	{
		// Default Detailed log
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "getSubscription() - returning Subscription " + m_subscription);
		}
		
		return m_subscription;
	}

	/**
	 * Set this subscribers subscription
	 * @param subscription The subscription
	 */
	public void setSubscription(SubscriptionImpl subscription)
	{
		final boolean isBasicLog = s_log.isLoggable(Level.FINER);
		if (isBasicLog)
		{
			s_log.entering("PlutoSubscriber", "setSubscription(Subscription)");
		}
		
		m_subscription = subscription;
		
		if (isBasicLog)
		{
			s_log.exiting("PlutoSubscriber", "setSubscription(Subscription)");
		}
	}
	
	/**
	 * Is this subscriber object complete for syndication purposes.
	 * @return boolean
	 */
	public boolean isComplete()
	{		
		// Default log
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "isComplete()");
		}
		
		// Enabled state plays no part here; callers check isEnabled separately.
		return getSyndicator() != null && getSubscription() != null;
	}
	
	/**
	 * Sends a request to update this subscribers subscription to the
	 * given syndicator.
	 * 
	 * @param rebuild boolean If set to true a rebuild of the subscribers content will be issued
	 * @throws IceException If an exception occured attempting to update the subscription.
	 * @throws DeploymentException If the this subscribers subscription is invalid.
	 * @throws SyndicationNotEnabledException If this subscriber is disabled.
	 */
	public void sendUpdateRequest(boolean rebuild) throws IceException, DeploymentException, SyndicationNotEnabledException 
	{
		// Detailed logging
		final boolean isBasicLog = s_log.isLoggable(Level.FINER);
		if (isBasicLog)
		{
			s_log.entering("PlutoSubscriber", "sendUpdateRequest(boolean) rebuild is " + rebuild);
		}
		
		// Check that syndication is ready
		if (!Syndication.isReady())
		{
			// The checks run in a fixed order: readiness, then completeness, then enabled state. A
			// subscriber that is both incomplete and disabled therefore reports the incomplete
			// error. Only the disabled case raises SyndicationNotEnabledException.
			throw new DeploymentException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_COULDNT_UPDATE_SUBSCRIBER_SYNDICATION_NOT_READY"));
		}
		
		// Check that this subscriber is complete
		if (!isComplete())
		{
			throw new DeploymentException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_COULDNT_UPDATE_SUBSCRIBER_SUBSCRIBER_NOT_COMPLETE"));
		}
		
		// Check that this subscriber is enabled
		if (!isEnabled())
		{
			throw new SyndicationNotEnabledException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_COULDNT_UPDATE_SUBSCRIBER_AS_ITS_NOT_ENABLED"));
		}
		
		// Send an update request for this subscription
		new RequestBL().updateSubscription(this.getSubscriber(), getSyndicator(), getSubscription(), rebuild);
		
		if (isBasicLog)
		{
			s_log.exiting("PlutoSubscriber", "sendUpdateRequest(boolean)");
		}
	}
	
	/**
	 * Sends a request to subscribe this subscriber to the given syndicator 
	 * @throws IceException If an exception occured attempting to subscribe.
	 * @throws DeploymentException If this subscribers subscription is invalid.
	 */
	public void sendSubscribeRequest() throws IceException, DeploymentException 
	{
		// Detailed logging
		final boolean isBasicLog = s_log.isLoggable(Level.FINER);
		if (isBasicLog)
		{
			s_log.entering("PlutoSubscriber", "sendSubscriberRequest()");
		}
		
		// Check that syndication is ready
		if (!Syndication.isReady())
		{
			throw new DeploymentException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_COULDNT_SUBSCRIBE_SYNDICATION_NOT_READY"));
		}
		
		// Check to see if the subscriber is enabled
		if (!isEnabled())
		{
			throw new SyndicationNotEnabledException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_COULDNT_SUBSCRIBE_SUBSCRIBER_NOT_ENABLED"));
		}
		
        // This path does not call isComplete, because the subscription may not exist yet. It
        // relies only on a syndicator being set.
        final RequestBL requestBL = new RequestBL();

        // get catalog of available Offers
        IceCatalog catalog = requestBL.getCatalog(getSubscriber(), getSyndicator());

        // An empty catalog is an error; there is nothing to subscribe to.
        if (catalog.getAllIceOffers().length == 0)
        {
            throw new DeploymentException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_NO_OFFERINGS_IN_CATALOG"));
        }

        // accept first offering in the catalog
        IceOffer offer = catalog.getAllIceOffers()[0];

        // request a subscription based on this offering
        final RequestBL helper = requestBL;
        // Only the first offer in the catalog is ever requested; any others are ignored.
        SubscriptionImpl returnedSubscription = helper.subscribe(getSubscriber(), getSyndicator(), offer);
        
        // A first subscribe stores the returned subscription. A later subscribe must return the
        // same ICE id; otherwise the existing subscription is kept and an error is thrown. That
        // error comes after the subscribe request has already been sent.
        if (getSubscription() == null)
        {
            setSubscription(returnedSubscription);
        }
        else
        {
            if (!getSubscription().getIceId().equals(returnedSubscription.getIceId()))
            {
                throw new DeploymentException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_CANT_SUBSCRIBE_TO_DIFFERENT_SUBSCRIPTION"));
            }
        }
		if (isBasicLog)
		{
			s_log.exiting("PlutoSubscriber", "sendSubscribeRequest()");
		}
	}
	
	/**
	 * Is this subscriber enabled
	 * @return Returns a boolean flag
	 */
	public boolean isEnabled()
	{
		// Default access detailed log
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "isEnabled() m_enabled " + m_enabled);
		}

		return m_enabled;
	}

	/**
	 * Enable the subscriber
	 * @param enabled boolean
	 */
	public void setEnabled(boolean enabled)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.entering("PlutoSubscriber", "setEnabled(boolean)");
		}
		
		m_enabled = enabled;
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setEnabled() m_enabled " + m_enabled);
			s_log.exiting("PlutoSubscriber", "setEnabled(boolean)");
		}
	}
	
	/**
	 * Return a String representation of this object.
	 * 
	 */
	public String toString()
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.entering("PlutoSubscriber", "toString()");
		}
		
		StringBuilder result = new StringBuilder();
		result.append("Name: " + getName());
		// Builds the full callback URL on every call, so each toString consults the virtual portal
		// mapping and configuration.
		result.append(", Subscriber: " + this.getSubscriber());
		result.append(", Syndicator: " + this.getSyndicator());
		result.append(", Subscription: " + this.getSubscription());
		result.append(", Complete: " + this.isComplete());
		result.append(", Enabled: " + this.isEnabled());
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "toString() Returning " + result.toString());
			s_log.exiting("PlutoSubscriber", "toString()");
		}
		
		return result.toString();
	}
	
	/**
	 * Gets the type display name for this Controllable
	 * @param locale Locale
	 */
	public String getTypeDisplayName(Locale locale)
	{
		// Default - no sub method calls
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "getTypeDisplayName(Locale)");
		}

		return ResourceBundleUtils.getString(
				"com.selmevio.util.miscbundle", 
				"SERV_SUBSCRIBER_TYPE_NAME",
				locale);
	}
	
	/**
	 * This method overrides the super-classes validate method to add
	 * the additional syndicator validation code. 
	 * @param locale
	 */
	public MessageContainer validate(Locale locale)
	{
		// Entering this method could generate lots of nested logs
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.entering("PlutoSubscriber", "validate(Locale)");
		}
		
		// Errors found here are added to the container returned by the superclass, so earlier
		// validation messages are kept.
		MessageContainer messages = super.validate(locale);
		
		List msgList = new ArrayList();
		
		boolean valid = true;
		
		// check if syn names are populated correctly
		if (m_syndicator == null || m_syndicator.getName() == null || m_syndicator.getName().equals(""))
		{
			valid = false;
			msgList.add(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_SUBSCRIBER_FIELD_SYNNAME", locale));
		}
		
		// is the syndicator ID entered
		if (m_syndicator == null || m_syndicator.getIceId() == null || m_syndicator.getIceId().equals(""))
		{
			valid = false;
			msgList.add(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_SUBSCRIBER_FIELD_SYNID", locale));
		}
		
		// is the syndicator url entered?
		if (m_syndicator == null || m_syndicator.getUrl() == null || m_syndicator.getUrl().equals(""))
		{
			valid = false;
			msgList.add(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_SUBSCRIBER_FIELD_SYNURL", locale));
		}
		
		// finalise error message
		StringBuilder errorMessage = new StringBuilder("");
		
		if (!valid)
		{
			// Each missing field name is followed by a comma, except the last, and then a space.
			// Missing "A" and "B" yield "A, B " with a trailing space, which is placed into the
			// SERV_MUST_ENTER_FIELDS_1 message.
			for (int i = 0; i < msgList.size(); i++)
			{
				errorMessage.append((String) msgList.get(i));
				if (i < msgList.size() - 1)
				{
					errorMessage.append(",");	
				}
				errorMessage.append(" ");
			}
			
			// A single combined error is added, rather than one per missing field.
			messages.error(ResourceBundleUtils.getFormattedString(
					"com.selmevio.deployment.deployment", 
					"SERV_MUST_ENTER_FIELDS_1",
					new Object[] {errorMessage}, 
					locale));
		}
		
		// Entering this method could generate lots of nested logs
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.exiting("PlutoSubscriber", "validate()");
		}
		
		return messages;
	}
	
	/**
	 * Wrap the AddedEvent in a SubscriberAddedEvent
	 * @param source the source of this event
	 * @return the event wrapped as a SubscriberAddEvent
	 */
	public AddedEvent createAddedEvent(Object source) {
		// Default - No sub-method calls
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "createAddedEvent(Object)");
		}
		
		return new SubscriberAddedEvent(source, this);
	}
	
	/**
	 * Wrap the RemovedEvent in a SubscriberRemovedEvent
	 * @param source the source of this event
	 * @return the event wrapped as a SubscriberRemovedEvent
	 */
	public RemovedEvent createRemovedEvent(Object source) {
		// Default - No sub-method calls
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "createRemovedEvent(Object)");
		}
		
		return new SubscriberRemovedEvent(source, this);
	}
	
	/**
	 * Wrap the UpdatedEvent in a SubscriberUpdatedEvent
	 * @param source the source of this event
	 * @param prechange the state of the object before the change
	 * @return the event wrapped as a SubscriberUpdatedEvent
	 */
	public UpdatedEvent createUpdatedEvent(Object source, Controllable prechange) {
		// Default - No sub-method calls
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "createUpdatedEvent()");
		}
		
		// prechange must be a PlutoSubscriber or null; any other Controllable causes a
		// ClassCastException.
		return new SubscriberUpdatedEvent(source, (PlutoSubscriber) prechange, this);
	}
	
    /**
     * Set the last update info and stores the short summary info for later reference.
     * @param info SubscriptionUpdateInfo
     */
	public void setLastUpdateInfo(SubscriptionUpdateInfo info)
	{		
		// Entering this method could generate lots of nested logs
		final boolean isBasicLog = s_log.isLoggable(Level.FINER);
		if (isBasicLog)
		{
			s_log.entering("PlutoSubscriber", "setLastUpdateInfo(SubscriptionUpdateInfo)");
		}
		
		// Set the last update summary
		m_updateSummary = info.getSummary();
		
		// Entering this method could generate lots of nested logs
		if (isBasicLog)
		{
			s_log.log(Level.FINEST, "setLastUpdateInfo() m_updateSummary " + m_updateSummary);
			s_log.exiting("PlutoSubscriber", "setLastUpdateInfo(SubscriptionUpdateInfo)");
		}
	}
    
    /**
     * Gets the save id of the last update.
     * @return Returns the last saved update Id.
     */
	public String getUpdateId()
	{
		// Entering this method creates logs - if we're in debug mode
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "getUpdateId() Returning update Id");
		}
		
		return m_updateId;
	}
   
    /**
     * Gets a summary of the last subscriber update.
     * @return Returns a SyndicationSummary
     */
	public SyndicationSummary getUpdateSummary()
	{
		// Entering this method creates logs - if we're in debug mode
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "getUpdateSummary() Returning update Summary m_updateSummary " + m_updateSummary);
		}
		
		return m_updateSummary;
	}
	
    /**
     * Set the update summary.
     * @param summary SyndicationSummary
     */
	public void setUpdateSummary(SyndicationSummary summary)
	{
		// Entering this method could generate lots of nested logs
		final boolean isBasicLog = s_log.isLoggable(Level.FINER);
		if (isBasicLog)
		{
			s_log.entering("PlutoSubscriber", "setUpdateSummary(SyndicationSummary)");
		}
		
		// Set the last update summary
		m_updateSummary = summary;

		// Entering this method could generate lots of nested logs
		if (isBasicLog)
		{
			s_log.log(Level.FINEST, "setUpdateSummary() m_updateSummary " + m_updateSummary);
			s_log.exiting("PlutoSubscriber", "setUpdateSummary(SyndicationSummary)");
		}
	}

	public String getCredentialVaultSlotName()
	{
		return m_credentialVaultSlotName;
	}

	public void setCredentialVaultSlotName(String slotName)
	{
		m_credentialVaultSlotName = slotName;
	}
    
   /**
    * Returns the class literal so the type framework can identify this controllable type.
    */
   public Class<PlutoSubscriber> getControllableType() {
      return PlutoSubscriber.class;
   }
}
