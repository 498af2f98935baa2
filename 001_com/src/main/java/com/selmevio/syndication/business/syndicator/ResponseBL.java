/*
 * Answers ICE requests that a subscriber sends to this syndicator, building each reply through the
 * inherited request and response messages. The constructor looks up the syndicator named as
 * receiver in the payload header and the subscriber named as sender, then swaps them to address
 * the reply. callProcessor routes each request by type to one handler. Catalogue, offer and status
 * requests go to the SyndicatorInterface, package requests start an update on the stored
 * syndicator, and code replies are handed to the matching active update session in
 * SyndicatorTaskManager. Message and resolvable-message requests mark a deployed item as failed
 * through the failItem overloads: record the failure with SyndicationReportService, tell
 * ReplicationService to fail the item only if recording worked, and if the item is not found
 * remove it from the event log as EXPUNGED instead.
 */
package com.selmevio.syndication.business.syndicator;

import com.selmevio.deployment.DeploymentBundleKeyConstants;
import com.selmevio.deployment.DeploymentException;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.deployment.DispatchResult;
import com.selmevio.deployment.SyndicationReportService;
import com.selmevio.deployment.SyndicationSummary;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.business.AbstractResponseBL;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.data.SyndicatorInterface;
import com.selmevio.syndication.data.xml.IceCode;
import com.selmevio.syndication.data.xml.IceGetCatalog;
import com.selmevio.syndication.data.xml.IceGetPackage;
import com.selmevio.syndication.data.xml.IceGetStatus;
import com.selmevio.syndication.data.xml.IceMessage;
import com.selmevio.syndication.data.xml.IceOffer;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceReceiver;
import com.selmevio.syndication.data.xml.IceRequest;
import com.selmevio.syndication.data.xml.IceResolvableMessage;
import com.selmevio.syndication.data.xml.IceResponse;
import com.selmevio.syndication.data.xml.IceSender;
import com.selmevio.syndication.data.xml.IceStatus;
import com.selmevio.syndication.data.xml.IceSubscription;
import com.selmevio.syndication.messaging.ResponseMsg;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMSyndicationMessages;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.synchronize.message.MessageSerializer;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResponseBL extends AbstractResponseBL {
	
	/**
	 * One logger shared by all instances; most tracing below is wrapped in isLoggable checks so
	 * that argument arrays and strings are only built when the level is enabled.
	 */
	private static Logger s_log = WCMLogger.getLogger(ResponseBL.class);
	/**
	 * Data access used to resolve the syndicator, subscriber, subscriptions and catalogue for
	 * every handler.
	 */
	private final SyndicatorInterface m_si;
	/**
	 * Resolved once from the receiver id in the payload header; its ICE id is the key under which
	 * every failed item is recorded.
	 */
	private final Syndicator m_syndicator;
	/**
	 * Resolved once from the sender id; processGetPackage also compares it with the subscriber
	 * stored on the syndicator.
	 */
	private final Subscriber m_subscriber;

	/**
	 * The syndicator must be resolved before the subscriber, because getSubscriber looks the
	 * sender up within that syndicator; lookup failures leave the constructor as IceException.
	 */
	public ResponseBL(IcePayload payload, final SyndicatorInterface si)
			throws IceException {
		super(payload);
		m_si = si;
		m_syndicator = m_si.getSyndicator(payload.getIceHeader().getIceReceiver()
				.getReceiverId());

		// The reply reverses the incoming header: the requesting subscriber becomes the receiver,
		// and this syndicator the sender with role "syndicator".
		IceSender sender = new IceSender();
		IceReceiver receiver = new IceReceiver();
		
	    s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication", 
	    				"SYND_PERFORMING_SENDER_RESPONSE_1", 
	    				new Object[] {payload.getIceHeader().getIceSender().getSenderId()}));		

		m_subscriber = m_si.getSubscriber(m_syndicator, payload.getIceHeader()
				.getIceSender().getSenderId());
		receiver.setName(m_subscriber.getName());
		receiver.setReceiverId(m_subscriber.getIceId());

		sender.setName(m_syndicator.getName());
		sender.setSenderId(m_syndicator.getIceId());
		sender.setRole("syndicator");
		
		// Stored in the inherited response message field, so every reply built by this instance
		// goes back to the same subscriber.
		m_responseMsg = new ResponseMsg(sender, receiver);
		
	}
	
	
	/**
	 * Tests the request kinds in a fixed order and the first match wins; any kind not tested here,
	 * such as a status request, is passed to the superclass implementation.
	 */
	protected IceCodeInfo callProcessor(IceResponse response, IceRequest request) throws IceException
	{
		IceCodeInfo code = null;
		if (m_requestMsg.isGetCatalog(request)) {
			code = processGetCatalog(request.getIceGetCatalog(), response);
		}
		else if (m_requestMsg.isGetPackage(request)) {
			code = processGetPackage(request.getIceGetPackage(), response);
		}
		else if (m_requestMsg.isOffer(request)) {
			code = processOffer(request.getIceOffer(), response);
		}
		else if (m_requestMsg.isCode(request)) {
			code = processCode(request.getIceCode(), response);
		}
		else if (m_requestMsg.isIceMessage(request)) {
			code = processIceMessage(request.getIceMessage(), response);
		}
		else if (m_requestMsg.isIceResolvableMessage(request)) {
			code = processIceResolvableMessage(request.getIceResolvableMessage(), response);
		}
		else {
			code = super.callProcessor(response, request);
		}			
		
		return code;
	}

	
	/**
	 * Rebuilds a WCM Message from the resolve code and the CDATA text, then fails the referenced
	 * item with it; 200 is returned whatever happened to the item.
	 */
	private IceCodeInfo processIceResolvableMessage(IceResolvableMessage iceResolvableMessage,
			IceResponse response) {
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.entering("ResponseBL", "processIceMessage", new Object[] {iceResolvableMessage, response});
		}
		
		// construct a WCM Message object from the CDATA constitutent of the
		// IceResolvableMessage using appropriate MessageSerializer
		final String messageCode = iceResolvableMessage.getIceResolveMessageCode();
		final String messageData = iceResolvableMessage.getCData();
		MessageSerializer messageSerializer = new MessageSerializer();
		// If constructMessage throws IOException the error is only logged at FINE, and failItem is
		// still called with a null message.
		Message message = null;
		try {
			message = messageSerializer.constructMessage(messageCode, messageData);
		} catch (IOException e) {
			
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
						
		}

		// obtain the current VirtualPortalContext from the mapping service
		final VirtualPortalMappingService vpms = 
			WCMServiceManager.getService(VirtualPortalMappingService.class);
		// The current virtual portal context is passed on so that event-log removal and the
		// replication fail act in the same portal as this request.
		final VirtualPortalContext vpc = vpms.getVirtualPortalContext();

		final DeploymentReference dr = DeploymentUtils.getIdentity(iceResolvableMessage.getIceDeploymentReference());
		// fail the item with the WCM Message object
		failItem(dr, message, vpc);
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.exiting("ResponseBL", "processIceMessage");
		}
		
		return new IceCodeInfo(200);
	}

	/**
	 * Replies with a status that holds one subscription entry, carrying only the ICE id of the
	 * subscription named in the request.
	 */
	protected IceCodeInfo processGetStatus(IceGetStatus igs, IceResponse ir) throws IceException {
		
		IceStatus is = new IceStatus();
		SubscriptionImpl sp = m_si.getSubscription(m_syndicator, m_subscriber,
				igs.getSubscriptionId());
		IceSubscription isub = new IceSubscription();
		isub.setSubscriptionId(sp.getIceId());
		is.addIceSubscription(isub);
		ir.setIceStatus(is);
		
		return new IceCodeInfo(200);
	}
	
	
	private IceCodeInfo processGetCatalog(IceGetCatalog igc, IceResponse response) 
				throws IceException {
		
		// The catalogue is built for this syndicator and subscriber pair, so each subscriber sees
		// its own offers.
		response.setIceCatalog(m_si.getCatalogue(m_syndicator, m_subscriber));
		return new IceCodeInfo(200);
	}


	private IceCodeInfo processOffer(IceOffer io, IceResponse response) 
				throws IceException {
		IceSubscription isub = new IceSubscription();
		// subscribe creates the subscription from the offer; only its ICE id is echoed back to the
		// subscriber.
		isub.setSubscriptionId(m_si.subscribe(m_syndicator, m_subscriber, io)
				.getIceId());
		response.setIceSubscription(isub);
		
		return new IceCodeInfo(200);
	}
	
	
	/**
	 * Turns a numeric failure code sent by the subscriber into a failed item on this side. Codes
	 * 1000 to 1015 each choose a message; any other code matches no case, nothing is failed, and
	 * 200 is still returned. The DispatchResult values returned by the failItem overloads are not
	 * used here.
	 */
	private IceCodeInfo processIceMessage(IceMessage iceMessage,
			IceResponse response) {
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.entering("ResponseBL", "processIceMessage", new Object[] {iceMessage, response});
		}
		
		
		int iceMessageCode = iceMessage.getIceMessageCode();
		
		// Boxing and unboxing gives back the same int; the switch below works on this value.
		final int code = Integer.valueOf(iceMessageCode).intValue();
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("code: " + iceMessageCode);
		}
		
		final VirtualPortalMappingService vpms = 
			WCMServiceManager.getService(VirtualPortalMappingService.class);
		final VirtualPortalContext vpc = vpms.getVirtualPortalContext();
		
		switch (code) 
		{
			// 1000 is the generic case: the two-argument overload supplies a generic error text
			// itself.
			case 1000:
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), vpc);
				break;
				
			// 1001 also carries the id of the referenced item that could not be resolved, so the
			// container is failed with a message naming both paths.
			case 1001:
				failItemReference(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()),
						iceMessage.getIceDeploymentReferenceReference(), vpc);
				break;
				
			// From 1002 to 1015 every case follows one pattern: format a fixed message in the
			// default locale and fail the item with it. For example, 1003 yields the item-locked
			// text and 1007 the not-found text.
			case 1002:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}
		    break;
				
			case 1003:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}
			break;
			
			case 1004:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}
			break;
			
			case 1005:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}
			break;
				
			case 1006:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}
			break;
				
			case 1007:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}
			break;
			 
			case 1008:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}
			break;
				
			case 1009:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}
			break;
				
			case 1010:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}
			break;
				
			case 1011:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}
			break;	
			case 1012:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}	
			break;
			
			case 1013:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);
			}	
			break;	
			
			case 1014:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);	
			}
			break;
			
			case 1015:
			{
				String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0.formatMessage(Locale.getDefault(), new Object[] {});
				failItem(DeploymentUtils.getIdentity(iceMessage.getIceDeploymentReference()), content, vpc);	
			}
			break;
		}
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.exiting("ResponseBL", "processIceMessage");
		}
		
		return new IceCodeInfo(200);
	}
	
	/**
	 * Routes a code reply to the subscription update that sent the matching message, and always
	 * answers 200 whatever code was received.
	 */
	private IceCodeInfo processCode(IceCode ic, IceResponse responseMsg) {
		IceCodeInfo iceCodeInfo = new IceCodeInfo(ic);
		String messageId = ic.getMessageId();
		
		// The active update ids are read as a set of session ids (cast to String in the loop)
		// once, before the search.
		Set activeUpdateIds = SyndicatorTaskManager.getInstance().getActiveUpdateIds();
		
		// The summary is deserialized only so it can be logged at FINEST; a failure to parse it is
		// logged and does not change the outcome.
		if (s_log.isLoggable(Level.FINEST)) {
			try {
				SyndicationSummary syndicationSummary = SyndicationSummary.fromSerializedString(iceCodeInfo.getDetail());
				s_log.finest("extracting summary from iceCode " + syndicationSummary);
			} catch (IOException e) {
				s_log.log(Level.SEVERE, e.getMessage(), e);
			}
		}		
		
		
		// A code without a message id cannot be matched to a session and is dropped without
		// effect.
		if (messageId != null) {
			// find the active session whose message ID matches this response
			// and pass the response on to its subscription update
			
			for (Iterator it = activeUpdateIds.iterator(); it.hasNext(); ) {
				String sessionId = (String) it.next();
				String sessionMsgId = SyndicatorTaskManager.getInstance().getSessionMessageId(sessionId);
				// Sessions with no recorded message id are skipped; the break stops at the first
				// match, so a message id is handled by at most one session.
				if (sessionMsgId != null && sessionMsgId.equals(messageId)) {
					// this is the one
					String updateId = SyndicatorTaskManager.getInstance().sessionIdToUpdateId(sessionId);
					SubscriptionUpdateInfo sui = SyndicatorTaskManager.getInstance().getSubscriptionUpdate(updateId);
					
					SyndicatorTaskManager.getInstance().processUpdateResponse(sui, iceCodeInfo);
					
					break;
				}
			}					
		}
		
		return new IceCodeInfo(200);
	}
	
	private IceCodeInfo processGetPackage(IceGetPackage igp,
			IceResponse responseMsg) throws IceException {		
        
		// The update is full when the subscriber's current state is "ICE-ANY" or "ICE-INITIAL" and
		// incremental otherwise. For example, "ICE-INITIAL" gives full = true, and any other state
		// string leaves it false.
		boolean full = false;
	
		final boolean isLogFinest = s_log.isLoggable(Level.FINEST);
		
        if (igp.getCurrentState().equals("ICE-ANY") ||
			igp.getCurrentState().equals("ICE-INITIAL"))
        {
            full = true;
        }
        try
        {
            // The stored syndicator is loaded with system access by its ICE id, so the lookup is
            // not limited by the caller's rights.
            PlutoSyndicatorImpl psi = (PlutoSyndicatorImpl) WCMServiceManager.getService(ContentService.class).get(
            		AccessContext.SYSTEM_ACCESS, new IdentityReference(m_syndicator.getIceId(), PlutoSyndicatorImpl.class));
            // Only the subscriber paired with this syndicator may request a package; for any
            // other, a DeploymentException is thrown and caught below, giving 400.
            if (psi.getSubscriber().compareTo(m_subscriber) != 0)
            {
                throw new DeploymentException((Throwable) null);
            }
            
            if (isLogFinest) s_log.finest("Update Request Sent :" + full);
            // sendUpdateRequest reports whether the update ran; unlocking and saving happen only
            // in that case.
            boolean requestExecuted = psi.sendUpdateRequest(full);
			if (requestExecuted) {
						// release the syndicator lock and store the updated syndicator
						Syndication.unlockSyndicator(psi);
						if (isLogFinest) s_log.finest("Unlocking Syndicator if necessary");
						UnitOfWork unitOfWork = UOWManager.createUnitOfWork();
						unitOfWork.add(RepositoryUpdate.getStep(ServiceLayerManager.getWorkspaceManager().getWorkspace(), psi.extractReference(), psi));
						unitOfWork.run();						
			}
        }
        catch (ItemNotFoundException rsie)
        {
            // Failures map to reply codes: missing syndicator 410, syndication not enabled 440,
            // authorisation 412, and repository, deployment or any other exception 400. The catch
            // for Exception has to stay last, since Java rejects a catch for a subtype placed
            // after a broader one.
            return new IceCodeInfo(410);
        }
		catch (SyndicationNotEnabledException sne) 
		{
			return new IceCodeInfo(440);
		}
		catch (AuthorisationException ae) 
		{
			return new IceCodeInfo(412);
		} 
		catch (RepositoryException re) 
		{	
			return new IceCodeInfo(400);						
		} 
		catch (DeploymentException re) 
		{			
			return new IceCodeInfo(400);							
		} 
		catch (Exception e) {	
			return new IceCodeInfo(400);
		}
		
		return new IceCodeInfo(200);	        		
	}
	
	/**
	 * Fails an item with the generic error text. The returned DispatchResult carries 200 and the
	 * same text whichever branch ran.
	 */
	private Object failItem( DeploymentReference id, VirtualPortalContext vpc) {
		if (s_log.isLoggable(Level.FINE))
		{
			s_log.entering(getClass().getName(), "failItem", id);
		}
		
		boolean success = true;
		
		final String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_GENERIC_0.formatMessage(Locale.getDefault(), new Object[] {});
		
		try
		{
			SyndicationReportService srs = 
				WCMServiceManager.getService(SyndicationReportService.class);
			// The same text fills both message arguments; the null last argument means no
			// referenced item, unlike failItemReference.
			srs.addFailedSyndicationItem(m_syndicator.getIceId(),
					id, 
					content,
					content, 
					null);
		}
		catch (WCMServiceUnavailableException wsue)
		{
			// We couldn't record the failed item, so don't fail with the
			// syndicator.
			success = false;
			s_log.log(Level.SEVERE, wsue.getMessage(), wsue);
		}
		catch (ItemNotFoundException infe)
		{
			// the item was not found, so remove it from the event log instead
			s_log.log(Level.WARNING, "Could not fail item with id: " + id + " because it could not be found", infe.getMessage());

			// The event-log entry is removed as EXPUNGED in the given portal context, so the
			// missing item is no longer tracked.
			final JPAEventLogService els = WCMServiceManager.getService(JPAEventLogService.class);
			els.remove(id, ItemState.EXPUNGED , vpc);
			success = false;
		}
			
		// success stays true only when the report was recorded, so an item is never failed in
		// replication without a matching report entry.
		if (success)
		{
			ReplicationService rs = 
				WCMServiceManager.getService(ReplicationService.class);
			rs.fail(id, vpc);
		}
		
		if (s_log.isLoggable(Level.FINE))
		{
			s_log.exiting(getClass().getName(), "failItem");
		}
		
		return new DispatchResult(new IceCodeInfo(200),
					"Item " + id + " was failed successfully.");
					
			
	}
	
	/**
	 * Same record-then-fail flow as the other overloads, but passes the whole WCM Message to the
	 * report service; it does no entry or exit tracing and returns nothing. The message may be
	 * null when deserialization failed.
	 */
	private void failItem(DeploymentReference id, Message message, VirtualPortalContext vpc) {
		boolean success = true;

		try {
			SyndicationReportService srs = WCMServiceManager.getService(SyndicationReportService.class);
			srs.addFailedSyndicationItem(m_syndicator.getIceId(), id,
					message);
		} catch (WCMServiceUnavailableException wsue) {
			// We couldn't record the failed item, so don't fail with the
			// syndicator.
			success = false;
			s_log.log(Level.SEVERE, wsue.getMessage(), wsue);
		} catch (ItemNotFoundException infe) {
			// the item was not found, so remove it from the event log instead
			s_log.log(Level.WARNING, "Could not fail item with id: " + id + " because it could not be found", infe.getMessage());

			final JPAEventLogService els = WCMServiceManager.getService(JPAEventLogService.class);
			els.remove(id, ItemState.EXPUNGED , vpc);
			success = false;
		}

		if (success) {
			ReplicationService rs = WCMServiceManager
					.getService(ReplicationService.class);
			rs.fail(id, vpc);
		}
	}
	
	/**
	 * Same flow as the generic overload, with the caller's formatted text used as both message
	 * arguments and no referenced item.
	 */
	private Object failItem(DeploymentReference id, String content, VirtualPortalContext vpc) {
		if (s_log.isLoggable(Level.FINE))
		{
			s_log.entering(getClass().getName(), "failItem", id);
		}
		
		boolean success = true;
		
		try
		{
			SyndicationReportService srs = 
				WCMServiceManager.getService(SyndicationReportService.class);
			srs.addFailedSyndicationItem(m_syndicator.getIceId(),
					id, content,
					content, null);
		}
		catch (WCMServiceUnavailableException wsue)
		{
			// We couldn't record the failed item, so don't fail with the
			// syndicator.
			success = false;
			s_log.log(Level.SEVERE, wsue.getMessage(), wsue);
		}
		catch (ItemNotFoundException infe)
		{
			// the item was not found, so remove it from the event log instead
			s_log.log(Level.WARNING, "Could not fail item with id: " + id + " because it could not be found", infe.getMessage());

			final JPAEventLogService els = WCMServiceManager.getService(JPAEventLogService.class);
			els.remove(id, ItemState.EXPUNGED , vpc);
			success = false;
		}
		
		if (success)
		{
			ReplicationService rs = 
				WCMServiceManager.getService(ReplicationService.class);
			rs.fail(id, vpc);
		}
		
		if (s_log.isLoggable(Level.FINE))
		{
			s_log.exiting(getClass().getName(), "failItem");
		}
		
		return new DispatchResult(new IceCodeInfo(200),
			"Item " + id + " was failed successfully.");
	}
	
	/**
	 * Fails a container whose reference could not be resolved. Both item paths are looked up only
	 * to build the message text; each failed lookup is logged at FINE and leaves its path null, so
	 * a missing item never stops the failure from being recorded.
	 */
	private Object failItemReference(DeploymentReference containerId, String id, VirtualPortalContext vpc) {
		if (s_log.isLoggable(Level.FINE))
		{
			s_log.entering(getClass().getName(), "failItemReference");
		}
		
		ItemPath containerPath = null;
		ItemPath resourcePath = null;
		
		try
		{
			// Repository, not-found and argument errors are handled the same way for both lookups:
			// log and go on with a null path.
			containerPath = WCMServiceManager.getService(ContentService.class).getItemPath(ServiceLayerManager.getWorkspaceManager().getWorkspace(), containerId);
		}
		catch (RepositoryException ce)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, ce.getMessage(), ce);
			}
		}
		catch (ItemNotFoundException ife)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, ife.getMessage(), ife);
			}
		}
		catch (IllegalArgumentException ife)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, ife.getMessage(), ife);
			}
		}
        
        try
		{
		   // The referenced item is looked up by its raw id as a Controllable.
		   resourcePath = WCMServiceManager.getService(ContentService.class).getItemPath(ServiceLayerManager.getWorkspaceManager().getWorkspace(), new IdentityReference(id, Controllable.class));
		}
		catch (RepositoryException ce)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, ce.getMessage(), ce);
			}
		}
		catch (ItemNotFoundException ife)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, ife.getMessage(), ife);
			}
		}
		catch (IllegalArgumentException ife)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, ife.getMessage(), ife);
			}
		}

		// The message is formatted with the two paths, either of which may be null here.
		final String content = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_MISS_REF_1.formatMessage(Locale.getDefault(), new Object[] {containerPath, resourcePath});
		
		boolean success = true;
		try 
		{
			SyndicationReportService srs = 
				WCMServiceManager.getService(SyndicationReportService.class);
			// The failure is recorded against the container, with the referenced item's id as the
			// last argument.
			srs.addFailedSyndicationItem(m_syndicator.getIceId(),
					containerId, 
					content,
					content, 
					id);
		}
		catch (WCMServiceUnavailableException wsue)
		{
			// We couldn't record the failed item, so don't fail with the
			// syndicator.
			success = false;
			
			s_log.log(Level.SEVERE, wsue.getMessage(), wsue);
		}
		catch (ItemNotFoundException infe)
		{
			// the item was not found, so remove it from the event log instead
			s_log.log(Level.WARNING, "Could not fail item with id: " + containerId + " because it could not be found", infe.getMessage());

			final JPAEventLogService els = WCMServiceManager.getService(JPAEventLogService.class);
			els.remove(containerId, ItemState.EXPUNGED , vpc);
			success = false;
		}
		
		if (success)
		{
			ReplicationService rs = 
				WCMServiceManager.getService(ReplicationService.class);
			rs.fail(containerId, vpc);
		}
		
		// Concatenating with "" turns a null path into the text "null", so the warning can still
		// be formatted.
		s_log.log(Level.WARNING, 
					DeploymentBundleKeyConstants.getFormattedString("SERV_FAILED_REFERENCE_UDPATE_4", 
								new Object[] {containerId, containerPath + "", id, resourcePath + ""},
								Locale.getDefault()));
		
		// Unlike the failItem overloads, this returns a 500 result; processIceMessage does not use
		// it.
		return handleItemError("Item " + containerId + " has failed reference " + id);
	}
	
	private Object handleItemError(String string) {
		// Items whose error needs no specific code are reported with 500.
		return handleItemError(new IceCodeInfo(500), string);
	}

	private Object handleItemError(IceCodeInfo info, String string) {
		return new DispatchResult(info, string);
	}
}
