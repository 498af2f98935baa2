/*
 * Holds the configuration of one syndicator as a controllable object: its item gatherer
 * references, an item formatter (a SerialisationFormatter by default), a subscriber, a
 * management-level enabled flag, a repository-enabled flag, and the id and summary of the latest
 * update. isComplete gates the subscription path: getOfferingDescription, getSubscription and
 * sendUpdateRequest all refuse to proceed when it is false. sendUpdateRequest runs a chain of
 * readiness checks and then hands this object to the SyndicatorTaskManager singleton, turning its
 * exceptions into deployment exceptions. getSyndicator builds the endpoint URL from the virtual
 * portal context and configuration values. notifySaveComplete asks the replication service to
 * schedule a run after a save, but only when the syndicator is enabled and the repository flag is
 * off.
 */
package com.selmevio.deployment.syndicator;

import com.selmevio.deployment.DeploymentException;
import com.selmevio.deployment.SocketTimeoutException;
import com.selmevio.deployment.SyndicationSummary;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.SyndicationException;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.syndicator.SyndicatorTaskManager;
import com.selmevio.syndication.data.InvalidSubscriptionException;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.SyndicationAlreadyQueuedException;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.util.SyndicationStatusUtil;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMSyndicationMessages;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.MessageException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An implementation of the <code>Syndicator</code> interface within Pluto.
 */
public class PlutoSyndicatorImpl extends AbstractControllable implements PlutoSyndicator
{
    /**
     * Serialization version for this Serializable controllable; keep it in step with any change to
     * the persisted field layout.
     */
    private static final long serialVersionUID = 1L;
    private static final String CLASS_NAME = PlutoSyndicatorImpl.class.getName();
    /**
     * Shared logger; every trace call below is guarded by a FINEST check, so no message strings
     * are built when tracing is off.
     */
    private static final Logger s_log = WCMLogger.getLogger(PlutoSyndicatorImpl.class);

    /**
     * The item gatherers contained by this syndicator.
     */
    private List<IdentityReference<?>> m_itemGathererRefs = null;

    /**
     * The item formatter that this syndicator will format item streams into.
     */
    private ItemFormatter m_itemFormatter = new SerialisationFormatter();

    /**
     * The subscriber object that this syndicator will deliver data to.
     */
    private Subscriber m_subscriber = null;

    /**
     * Enabled/Disabled
     */
    private boolean m_enabled = true;

    /**
     * Repository Enabled/Disabled
     */
    private boolean m_repositoryEnabled;
    
    /**
     * ID of the most recently requested update (if applicable).
     */
    private String m_updateId;

    /**
     * Summary of the most recent update executed by Syndication (if applicable).
     */
    private SyndicationSummary m_updateSummary;

    /**
     * No-arg constructor required for bean and persistency purposes only.
     */
    public PlutoSyndicatorImpl()
    {
    }

    /**
     * Reachable only from inside this class or by reflection; it passes the argument straight to
     * AbstractControllable, and the field initialisers still apply, so m_enabled starts true and
     * the formatter starts as a SerialisationFormatter.
     */
    private PlutoSyndicatorImpl(PersistencyConstructorArgument arg)
    {
        super(arg);
    }

    /**
     * @see PlutoSyndicator#setItemGatherers(List)
     */
    public void setItemGatherers(List<IdentityReference<?>> itemGathererRefs)
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.entering(CLASS_NAME, "setItemGatherers(List)");
    	// Keeps the caller's list reference itself rather than a copy; a null or empty list makes
    	// isComplete false and makes validate report that libraries must be selected.
    	m_itemGathererRefs = itemGathererRefs;
        if(s_log.isLoggable(Level.FINEST)) s_log.exiting(CLASS_NAME, "setItemGatherers()");
    }

    /**
     * @see PlutoSyndicator#getCurrentUpdateInfo()
     */
    public SubscriptionUpdateInfo getCurrentUpdateInfo()
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.entering(CLASS_NAME, "getCurrentUpdateInfo");
        SubscriptionUpdateInfo ret = null;
        // The singleton may be absent, in which case null is returned; null is also whatever the
        // manager gives when it holds no update for this syndicator.
        SyndicatorTaskManager mgr = SyndicatorTaskManager.getInstance();
        if (mgr != null)
        {
            // Pending updates are looked up by this object's identity ID.
            ret = mgr.getSubscriptionUpdate(this.getIdentity().getID());
        }
        if(s_log.isLoggable(Level.FINEST)) s_log.exiting(CLASS_NAME, "getCurrentUpdateInfo");
        return ret;
    }

    /**
     * @see PlutoSyndicator#setUpdateId(String)
     */
    public void setUpdateId(String updateId)
    {
    	if(s_log.isLoggable(Level.FINEST)) 
    	{
    		s_log.entering(CLASS_NAME, "setUpdateId(String)");
    		s_log.finest("updateId " + updateId);
    	}
    	
    	// Only stored here; it is read back through getUpdateId and has no effect on the checks in
    	// sendUpdateRequest.
    	m_updateId = updateId;
        if(s_log.isLoggable(Level.FINEST)) s_log.exiting(CLASS_NAME, "setUpdateId()");
    }

    /**
     * @see PlutoSyndicator#setItemFormatter(ItemFormatter)
     */
    public void setItemFormatter(ItemFormatter formatter)
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.entering(CLASS_NAME, "setItemFormatter()", formatter);
    	// Setting null makes isComplete false, which blocks getSubscription and sendUpdateRequest.
    	m_itemFormatter = formatter;
    	if(s_log.isLoggable(Level.FINEST)) s_log.exiting(CLASS_NAME, "setItemFormatter()");
    }

    /**
     * @see PlutoSyndicator#setSubscriber(Subscriber)
     */
    public void setSubscriber(Subscriber subscriber)
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "setSubscriber(Subscriber)");
        // A null subscriber makes isComplete false and causes validate to report the name, ICE id
        // and URL fields all at once.
        m_subscriber = subscriber;
    }

    /**
     * @see PlutoSyndicator#getItemFormatter()
     */
    public ItemFormatter getItemFormatter()
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "getItemFormatter()");
        return m_itemFormatter;
    }

    /**
     * @see PlutoSyndicator#getItemGathererRefs()
     */
    public List<IdentityReference<?>> getItemGathererRefs()
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "getItemGathererRefs()");
        // Returns the stored list itself, so callers that modify it change this syndicator's
        // gatherers.
        return m_itemGathererRefs;
    }

    /**
     * @see PlutoSyndicator#getSubscriber()
     */
    public Subscriber getSubscriber()
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "getSubscriber() returning " + m_subscriber);
        return m_subscriber;
    }

    /**
     * Construct a <code>Syndicator</code> object using the properties of this Pluto
     * Syndicator object.
     * @return a <code>Syndicator</code> object.
     */
    public Syndicator getSyndicator()
    {
        // Calculate the url path and context path
    	
    	String vp_contextPath 	= null;
    	// The host name comes from the virtual portal context when there is one, otherwise from
    	// configuration.
    	String vp_hostName		= null;
    	
        VirtualPortalMappingService vpMappingService = WCMServiceManager.getService(VirtualPortalMappingService.class);
        // When the service returns no context, both the context path and host name stay null and
        // the configuration values are used instead.
        VirtualPortalContext vpcontext = vpMappingService.getVirtualPortalContext();
        if(vpcontext != null){
	        vp_contextPath 	= vpcontext.getUrlContextPath();
	        vp_hostName    	= vpcontext.getHostName();
        }
        
        // Falls back to the wcm.host.name setting when the context supplied no host name.
        if(vp_hostName == null){
	        vp_hostName 	= WCMConfig.getString("wcm.host.name",			"${WCM_HOST}");
        }
        String vp_port 		= WCMConfig.getString("wcm.host.port",			"${WCM_PORT}");
        String wcm_context 	= WCMConfig.getString("wcm.context.path",		"/${WCM_CONTEXT_ROOT}");
        String wcm_conext_path = WCMConfig.getString("connect.defaultservletpath", "/connect");
        
        StringBuilder sb = new StringBuilder(100);
        sb.append("http://");
        sb.append(vp_hostName);
        sb.append(":");
        sb.append(vp_port);
        sb.append(wcm_context);
        sb.append(wcm_conext_path);
        
        if (vpcontext != null && vp_contextPath != null && vp_contextPath.length() > 0)
        {
        	sb.append("/");
        	sb.append(vp_contextPath);
        }
        sb.append("?MOD=Synd");
        
        // A null name becomes an empty string; the reference ID identifies the syndicator and the
        // URL tells the subscriber where to reach it.
        Syndicator ret = new Syndicator(getName() != null ? getName() : "", extractReference().getID(), sb.toString());
        if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "getSyndicator() returning " + ret);
        return ret;
    }

    /**
     * @see PlutoSyndicator#getOfferingDescription()
     */
    public String getOfferingDescription() 
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.entering(CLASS_NAME, "getOfferingDescription()");
        // Dont return a subscription if this syndicator is not complete
        if (!isComplete())
        {
            // When incomplete, a missing or empty gatherer list is reported ahead of a missing
            // subscriber; both messages use the JVM default locale, not a caller's locale.
            if ((getItemGathererRefs() == null || getItemGathererRefs().size() == 0))
                throw new IllegalStateException(WCMSyndicationMessages.SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0.formatMessage(Locale.getDefault(), new Object[0]));
            else if (getSubscriber() == null)
                throw new IllegalStateException(WCMSyndicationMessages.SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0.formatMessage(Locale.getDefault(), new Object[0]));
        }

        if (s_log.isLoggable(Level.FINEST))
            s_log.exiting(CLASS_NAME, "getOffering()");

        // The reference ID serves as the offering description, and the same ID is the single key
        // of the map returned by getCurrentState.
        return extractReference().getID();
    }
    
	/**
	 * Runs the inherited save-completion handling first, so any scheduling happens only after the
	 * core save work is done.
	 */
	public void notifySaveComplete()
	{
		// Call the core notifySaveComplete()
		super.notifySaveComplete();
		
		// Only schedule a syndication run if the repository is disabled but the
		// management layer syndicator is enabled
		if(!m_repositoryEnabled && m_enabled)
		{
	        // The virtual portal context is read at save time and passed with the reference, so
	        // the scheduled run targets the portal that was current during the save.
	        VirtualPortalMappingService vpMappingService = WCMServiceManager.getService(VirtualPortalMappingService.class);
	        VirtualPortalContext vpcontext = vpMappingService.getVirtualPortalContext();
	        
			String refId = extractReference().getID();
			
			if(s_log.isLoggable(Level.FINEST))
			{
				isNew();
				s_log.finest("notifySaveComplete(): Syndicator was disabled and is now enabled, scheduling a syndication run for syndicator :" + refId + " in vp: " + vpcontext);
			}
			
	        // Scheduling is delegated to the replication service; this method neither checks
	        // isComplete nor sends an update request itself.
	        WCMServiceManager.getService(ReplicationService.class).scheduleSyndication(extractReference(), vpcontext);
		}
	}

    /**
     * @see PlutoSyndicator#getSubscription()
     */
    public SubscriptionImpl getSubscription()
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.entering(CLASS_NAME, "getSubscription()");
        // Calls getOfferingDescription, so it throws IllegalStateException when the syndicator is
        // incomplete; toString relies on that and catches it.
        SubscriptionImpl subscription = new SubscriptionImpl(getOfferingDescription(), SyndicationStatusUtil.getStatusString(getCurrentState()));

        if(s_log.isLoggable(Level.FINEST)) {
        	s_log.finest("getSubscription() returning " + subscription);
    		s_log.exiting(CLASS_NAME, "getSubscription()");    		
        }
        
        return subscription;
    }

    /**
     * @see PlutoSyndicator#getCurrentState()
     */
    public Map<String, String> getCurrentState()
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.entering(CLASS_NAME, "getCurrentState()");
    	
        // The returned state holds exactly one entry, keyed by this syndicator's reference ID.
        Map<String, String> state = new HashMap<String, String>();
        
        // Use last modified as a crude last update time
        Date lastModifiedDate = getLastModifiedDate();
        
        String dateString;
        // The value is the last-modified time in epoch milliseconds as text, so a date one second
        // after the epoch gives "1000"; a missing date gives "0".
        if (lastModifiedDate != null)
        	dateString = Long.toString(lastModifiedDate.getTime());
        else
        	dateString = "0";
        
        state.put(extractReference().getID(), dateString);
        
        return state;
    }

    /**
     * @see PlutoSyndicator#isComplete()
     */
    public boolean isComplete()
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "isComplete()");
        // The null check on the gatherer list comes before the size call, so short-circuit
        // evaluation prevents a NullPointerException.
        return getItemFormatter() != null && getItemGathererRefs() != null && getItemGathererRefs().size() > 0 && getSubscriber() != null;
    }

    /**
     * @see PlutoSyndicator#sendUpdateRequest(boolean)
     */
    public boolean sendUpdateRequest(boolean fullUpdate) throws DeploymentException, SyndicationNotEnabledException
    {
    	if(s_log.isLoggable(Level.FINEST)) 
    	{
    		s_log.entering(CLASS_NAME, "sendUpdateRequest()");
    		s_log.finest("sendUpdateRequest() - rebuild is " + fullUpdate);
    	}

        // The checks run in a fixed order: syndication readiness and completeness raise
        // DeploymentException, while the disabled flag and an active event-log rebuild both raise
        // SyndicationNotEnabledException with the same message key.
        if (!Syndication.isReady())
            throw new DeploymentException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_COULDNT_UPDATE_SYNDICATOR_SYNDICATION_NOT_READY"));

        if (!isComplete())
            throw new DeploymentException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_COULDNT_UPDATE_SYNDICATOR_SUBSCRIBER_NOT_COMPLETE"));

        if (!isEnabled())
            throw new SyndicationNotEnabledException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_COULDNT_UPDATE_SYNDICATOR_AS_ITS_NOT_ENABLED"));

        JPAEventLogService eventLogService = WCMServiceManager.getService(JPAEventLogService.class);
        // While the event log service reports a rebuild in progress, an update request is refused
        // as if the syndicator were disabled.
        if (eventLogService.isRebuildActive())
            throw new SyndicationNotEnabledException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_COULDNT_UPDATE_SYNDICATOR_AS_ITS_NOT_ENABLED"));

        if(s_log.isLoggable(Level.FINEST)) s_log.finest("Checking outstanding updates first.. for id: " + this.getSubscription().getIceId());
        // Outstanding updates for the subscription's ICE id are checked before a new one is
        // queued; getSubscription cannot throw here because completeness has already been checked.
        SyndicatorTaskManager.getInstance().checkOutstandingUpdates(this.getSubscription().getIceId());

        try
        {
        	if(s_log.isLoggable(Level.FINEST)) s_log.finest("Sending update request to Syndication for Syndicator: " + getName());
            // Passes this object and the full-update flag to the task manager and returns whatever
            // it reports.
            return SyndicatorTaskManager.getInstance().addSubscriptionUpdate(this, fullUpdate);
        }
        catch (SyndicationAlreadyQueuedException e)
        {
            // An update that is already queued is not an error: the method returns false so the
            // caller knows nothing new was queued.
            if(s_log.isLoggable(Level.FINEST)) s_log.finest("Syndication is already queued for " + getSyndicator().getName());
            return false;
        }
        catch (InvalidSubscriptionException e)
        {
            throw new DeploymentException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_COULDNT_RETRIEVE_SUBSCRIPTION"), e);
        }
        catch (SyndicationNotEnabledException e)
        {
            // The cause is replaced by a new exception with a subscription-specific message, so
            // the original stack trace is not carried along.
            throw new SyndicationNotEnabledException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_SUBSCRIPTION_NOT_CURRENTLY_ENABLED"));
        }
        catch (SyndicationException e)
        {
            // A MessageException cause with error code 408 becomes a SocketTimeoutException naming
            // the syndicator; any other SyndicationException is wrapped as a DeploymentException
            // with its own message.
            if (e.getCause() instanceof MessageException && ((MessageException) e.getCause()).getErrorCode() == 408)
            {
                throw new SocketTimeoutException(ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication",
                        "SYND_SOCKET_TIMEOUT_NAME", new Object[] {getSyndicator().getName()}));
            }
            else
            {
                throw new DeploymentException(e.getMessage(), e);
            }
        }
    }

    /**
     * @see PlutoSyndicator#isEnabled()
     */
    public boolean isEnabled()
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "isEnabled() m_enabled " + m_enabled);
        return m_enabled;
    }

    /**
     * @see PlutoSyndicator#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled)
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.entering(CLASS_NAME, "setEnabled()");
        // Only stores the flag; the effect appears when notifySaveComplete or sendUpdateRequest
        // reads it.
        m_enabled = enabled;
    }

    /**
     * @see Object#toString()
     */
    public String toString()
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.entering(CLASS_NAME, "toString()");
        // Building this string calls getSyndicator, so it also queries the virtual portal service
        // and configuration.
        StringBuilder sb = new StringBuilder();
        sb.append("Name: " + getName());
        sb.append(", ItemGatherers: " + getItemGathererRefs());
        sb.append(", ItemFormatter: " + getItemFormatter());
        sb.append(", Syndicator: " + getSyndicator());
        sb.append(", Subscriber: " + getSubscriber());
        try
        {
            // getSubscription throws IllegalStateException for an incomplete syndicator, and that
            // case is reported in the text rather than propagated.
            sb.append(", Subscription: " + getSubscription());
        }
        catch (IllegalStateException e)
        {
            sb.append(", No subscription available because syndication not complete");
        }
        sb.append(", Complete: " + isComplete());
        sb.append(", Enabled: " + isEnabled());
        if(s_log.isLoggable(Level.FINEST)) s_log.exiting(CLASS_NAME, "toString()");
        return sb.toString();
    }

	public String getTypeDisplayName(Locale loc)
	{
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "getTypeDisplayName()");
		// The display name comes from the deployment resource bundle in the caller's locale.
		return ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_OBJECTNAME_SYNDICATOR", loc);
	}
	
	public MessageContainer validate(Locale loc)
	{
     	if(s_log.isLoggable(Level.FINEST)) s_log.entering(CLASS_NAME, "validate()");
		// Errors are added to the container returned by the superclass, so inherited validation
		// messages are kept.
		MessageContainer mc = super.validate(loc);
		
		List errors = new ArrayList();
		
		boolean ok = true;
		// The three subscriber checks are independent; a null subscriber fails all three and adds
		// all three field names.
		if(m_subscriber == null || m_subscriber.getName() == null || m_subscriber.getName().equals(""))
		{
			ok = false;
			errors.add(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_SYNDICATOR_FIELD_SUBNAME",loc));
		}
		if(m_subscriber == null || m_subscriber.getIceId() == null || m_subscriber.getIceId().equals(""))
		{
			ok = false;
			errors.add(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_SYNDICATOR_FIELD_SUBID",loc));
		}
		if(m_subscriber == null || m_subscriber.getUrl() == null || m_subscriber.getUrl().equals(""))
		{
			ok = false;
			errors.add(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_SYNDICATOR_FIELD_SUBURL",loc));
		}
		
		// Joins the field names with a comma after each one except the last, plus a space after
		// every one; names A and B give "A, B " and a single name A gives "A ".
		StringBuilder s = new StringBuilder("");
		if(!ok)
		{
			for(int i = 0; i < errors.size(); i++)
			{
				s.append((String)errors.get(i));
				if(i < (errors.size() -1))
					s.append(",");
				s.append(" ");
			}
			mc.error(ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",	"SERV_MUST_ENTER_FIELDS_1", new Object[] {s}, loc));
		}
		
		// Missing libraries produce a separate error from the subscriber fields, so one call can
		// add two errors.
		if(m_itemGathererRefs == null || m_itemGathererRefs.size() == 0)
			mc.error(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_MUST_SELECT_LIBRARIES", loc));
		
		if(s_log.isLoggable(Level.FINEST)) s_log.exiting(CLASS_NAME, "validate()");
		return mc;
	}
	
	// ------------------------------------------------------------- events methods

    /**
     * @see Controllable#createAddedEvent(Object)
     */
    public AddedEvent createAddedEvent(Object source)
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "createAddedEvent(Object)");
        // The event carries the given source and this syndicator as the added object.
        return new SyndicatorAddedEvent(source, this);
    }

    /**
     * @see Controllable#createRemovedEvent(Object)
     */
    public RemovedEvent createRemovedEvent(Object source)
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "createRemovedEvent(Object)");
        // The event carries the given source and this syndicator as the removed object.
        return new SyndicatorRemovedEvent(source, this);
    }

    /**
     * @see Controllable#createUpdatedEvent(Object, Controllable)
     */
    public UpdatedEvent createUpdatedEvent(Object source, Controllable oldValue)
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "createUpdatedEvent(Object, Controllable)");
        // The old value is cast to PlutoSyndicatorImpl, so passing any other Controllable
        // implementation throws ClassCastException.
        return new SyndicatorUpdatedEvent(source, (PlutoSyndicatorImpl)oldValue, this);
    }

    /**
     * Set the summary details of the last syndication update executed for this
     * syndicator.
     * @param info The update info summary for the syndication update that was
     *              last executed.
     */
    public void setLastUpdateInfo(SubscriptionUpdateInfo info)
    {
    	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "setLastUpdateInfo(SubscriptionUpdateInfo)");
        // info must not be null; only its summary is kept, and it overwrites any value set through
        // setUpdateSummary.
        m_updateSummary = info.getSummary();
    }

    /**
     * @see PlutoSyndicator#getUpdateId()
     */
    public String getUpdateId()
    {
      	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "getUpdateId()");
        return m_updateId;
    }

    /**
     * @see PlutoSyndicator#getUpdateSummary()
     */
    public SyndicationSummary getUpdateSummary()
    {
      	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "getUpdateSummary()");
      	return m_updateSummary;
    }

    /**
     * @see PlutoSyndicator#setUpdateSummary(SyndicationSummary)
     */
    public void setUpdateSummary(SyndicationSummary summary)
    {
      	if(s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "setUpdateSummary(SyndicationSummary)");
      	// Shares its field with setLastUpdateInfo, so whichever of the two is called last decides
      	// what getUpdateSummary returns.
      	m_updateSummary = summary;
    }
    
    /**
     * @see Controllable#getControllableType()
     */
    public Class<PlutoSyndicator> getControllableType()
    {
        // Reports the interface type instead of this implementation class.
        return PlutoSyndicator.class;
    }

    /**
     * @see PlutoSyndicator#setRepositoryEnabled(boolean)
     */
	public void setRepositoryEnabled(boolean repositoryEnabled) 
	{
		// notifySaveComplete reads this flag; while it is true, a save does not schedule a
		// syndication run.
		m_repositoryEnabled = repositoryEnabled;
	}

    /**
     * @see PlutoSyndicator#isRepositoryEnabled()
     */
	public boolean isRepositoryEnabled() 
	{
		return m_repositoryEnabled;
	}
}
