/*
 * Answers the ICE requests that a syndicator sends to this subscriber. The constructor resolves
 * the local subscriber and the syndicator from the incoming header and prepares the reply
 * envelope. callProcessor then routes package, send-confirmation and subscriber-ready requests to
 * this class's handlers and passes any other request kind to the superclass. Package requests are
 * handed to the SubscriberTaskManager singleton, and send-confirmations and subscriber-ready
 * failures look up or record updates through that same manager. Every handler writes its result
 * into the given IceResponse and returns the ICE code for it.
 */
package com.selmevio.syndication.business.subscriber;

import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.SyndicationException;
import com.selmevio.syndication.business.AbstractResponseBL;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriberInterface;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.data.xml.IceExtensionResult;
import com.selmevio.syndication.data.xml.IceGetStatus;
import com.selmevio.syndication.data.xml.IcePackage;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceReceiver;
import com.selmevio.syndication.data.xml.IceRequest;
import com.selmevio.syndication.data.xml.IceResponse;
import com.selmevio.syndication.data.xml.IceSendConfirmations;
import com.selmevio.syndication.data.xml.IceSender;
import com.selmevio.syndication.data.xml.IceStatus;
import com.selmevio.syndication.data.xml.IceSubscriberReady;
import com.selmevio.syndication.data.xml.IceSubscription;
import com.selmevio.syndication.messaging.ResponseMsg;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.syndication.extensions.ExtensionResult;
import com.ibm.workplace.wcm.services.syndication.extensions.SubscriberReadyService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResponseBL extends AbstractResponseBL {
	/**
	 * Constant <code>s_log</code>
	 */
	private static final Logger s_log =
		WCMLogger.getLogger(ResponseBL.class);
	/**
	 * Set once in the constructor and read by every process method, so each request in one payload
	 * is handled for the same subscriber and syndicator pair.
	 */
	private SubscriberInterface m_si;
	private Syndicator m_syndicator;
	private Subscriber m_subscriber;

	/**
	 * <p>Constructor for ResponseBL.</p>
	 *
	 * @param payload a {@link com.selmevio.syndication.data.xml.IcePayload} object.
	 * @param si a {@link com.selmevio.syndication.data.SubscriberInterface} object.
	 * @exception IceException if any.
	 */
	public ResponseBL(IcePayload payload, SubscriberInterface si) throws IceException {
		super(payload);
		m_si = si;

		IceSender sender = new IceSender();
		IceReceiver receiver = new IceReceiver();

		if (s_log.isLoggable(Level.FINE)) {
			s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
					"com.selmevio.syndication.syndication", "SYND_PERFORMING_RESPONSE_1",
					new Object[] {payload.getIceHeader().getIceSender().getSenderId()}));
		}

		// The incoming receiver id names this subscriber and the sender id names the syndicator.
		// The syndicator lookup needs the subscriber, so the subscriber must be resolved first.
		m_subscriber = m_si.getSubscriber(payload.getIceHeader().getIceReceiver().getReceiverId());
		m_syndicator = m_si.getSyndicator(m_subscriber, payload.getIceHeader().getIceSender().getSenderId());

		// Sender and receiver are swapped relative to the incoming header, so the reply travels
		// from this subscriber back to the syndicator, with the role always set to "subscriber".
		receiver.setName(m_syndicator.getName());
		receiver.setReceiverId(m_syndicator.getIceId());

		sender.setName(m_subscriber.getName());
		sender.setSenderId(m_subscriber.getIceId());
		sender.setRole("subscriber");

		m_responseMsg = new ResponseMsg(sender, receiver);
	}

	/** {@inheritDoc} */
	@Override
	protected IceCodeInfo callProcessor(IceResponse iceRes, IceRequest request)
		throws IceException {
		//TODO: Make more generic so we can avoid this if check
		IceCodeInfo iceCodeInfo = null;

		// The checks run in this order and the first match wins. The request's own id is passed to
		// processPackage, where it is stored with each started update.
		if (m_requestMsg.isPackage(request)) {
			iceCodeInfo = processPackage(request.getRequestId(), request.getAllIcePackages(), iceRes);
		} else if (m_requestMsg.isSendConfirmations(request)) {
		    iceCodeInfo = processSendConfirmations(request.getIceSendConfirmations(), iceRes);
		} else if (m_requestMsg.isSubscriberReady(request)) {
		    iceCodeInfo = processSubscriberReady(request.getIceSubscriberReady(), iceRes);
		} else {
			iceCodeInfo = super.callProcessor(iceRes, request);
		}

		return iceCodeInfo;
	}

	/** {@inheritDoc} */
	@Override
	public IceCodeInfo processGetStatus(IceGetStatus iceGetStatus, IceResponse iceRes)
		throws IceException {
		IceStatus iceStatus = new IceStatus();
		IceSubscription iceSubscription = new IceSubscription();

		// The reply carries exactly one subscription entry, holding the stored current state and
		// ICE id of the subscription named in the request, and always returns 200.
		SubscriptionImpl subscription = m_si.getSubscription(m_subscriber, m_syndicator, iceGetStatus.getSubscriptionId());

		if (s_log.isLoggable(Level.FINE)) {
			s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
					"com.selmevio.syndication.syndication", "SYND_SUBS_FOR_STATUS_REQUEST_1",
					new Object[] {subscription}));
		}

		iceSubscription.setCurrentState(subscription.getCurrentState());
		iceSubscription.setSubscriptionId(subscription.getIceId());

		iceStatus.addIceSubscription(iceSubscription);
		iceRes.setIceStatus(iceStatus);

		return new IceCodeInfo(200);
	}

	/**
	 * <p>processSendConfirmations.</p>
	 *
	 * @param iceSendConfirmation a {@link com.selmevio.syndication.data.xml.IceSendConfirmations} object.
	 * @param iceResponse a {@link com.selmevio.syndication.data.xml.IceResponse} object.
	 * @return a {@link com.selmevio.syndication.IceCodeInfo} object.
	 * @exception IceException if any.
	 */
	public IceCodeInfo processSendConfirmations(IceSendConfirmations iceSendConfirmation, IceResponse iceResponse)
	throws IceException {
	    // Only a running update is found here, and it is found by subscription id. When one
	    // exists, its last-checked date is refreshed and the syndicator gets 200.
	    SubscriberTaskManager sm = SubscriberTaskManager.getInstance();
	    SubscriptionUpdateInfo subscriptionUpdate =
	        sm.getSubscriptionUpdate(iceSendConfirmation.getSubscriptionId());

	    if (subscriptionUpdate != null) {
	        subscriptionUpdate.setLastCheckedDate();
	        return new IceCodeInfo(200);
	    }

	    // No running update is known for the given subscription id.
	    return new IceCodeInfo(603);
	}

	/**
	 * <p>processSubscriberReady.</p>
	 *
	 * @param iceSubscriberReady a {@link com.selmevio.syndication.data.xml.IceSubscriberReady} object.
	 * @param iceResponse a {@link com.selmevio.syndication.data.xml.IceResponse} object.
	 * @return a {@link com.selmevio.syndication.IceCodeInfo} object.
	 */
	public IceCodeInfo processSubscriberReady(IceSubscriberReady iceSubscriberReady, IceResponse iceResponse) {
	    boolean isLoggable = s_log.isLoggable(Level.FINE);

	    // The libraries attribute is a space-separated list, so "libA libB" becomes [libA, libB].
	    // When the attribute is absent, null is passed to the extensions.
	    String libs = iceSubscriberReady.getLibraries();
		List libraries = null;
		if (libs != null) {
			libraries = StringUtils.toList(libs, " "); //$NON-NLS-1$
		}

		IceCodeInfo iceCodeInfo = null;

		// A fresh element is built here and always set on the response. It only gains an extension
		// result when an extension stops syndication.
		IceSubscriberReady subscriberReady = new IceSubscriberReady();

		SubscriberReadyService srs = WCMServiceManager.getService(SubscriberReadyService.class);
		try{
		    if (isLoggable) s_log.fine("About to process the extensions for the subscriber ready interface");
		    ExtensionResult result = srs.processExtensions(m_subscriber, libraries);
		    // If the extensions allow syndication, the answer is 200. Otherwise the answer is 701,
		    // the update is recorded as failed with code 11 and an encoded detail naming the
		    // failing extension, and that same name is returned to the syndicator.
		    if (result.isContinueSyndication()) {
		        iceCodeInfo = new IceCodeInfo(200);
		    } else {
		        iceCodeInfo = new IceCodeInfo(701);

		        SubscriptionImpl subscription = m_si.getSubscription(m_subscriber, m_syndicator, iceSubscriberReady.getSubscriptionId());
		        // Boolean.valueOf gives true only for "true" in any case, so a missing or other
		        // fullUpdate value counts as an incremental update.
		        SubscriptionUpdateInfo subscriptionUpdate =
		            new SubscriptionUpdateInfo(m_syndicator, m_subscriber,
		                subscription, Boolean.valueOf(iceSubscriberReady.getFullUpdate()).booleanValue());

		        SubscriberTaskManager.getInstance().processFailedUpdate(subscriptionUpdate,
		            11,
		            DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_EXTENSION_FAILED_1",  //$NON-NLS-1$
		                new Object[] {result.getExtensionFailed()}));

		        IceExtensionResult extensionResult = new IceExtensionResult();
		        extensionResult.setMessage(result.getExtensionFailed());
		        subscriberReady.addIceExtensionResult(extensionResult);
		    }

		    iceResponse.setIceSubscriberReady(subscriberReady);
		} catch (SyndicationException e) {
		    // A SyndicationException is logged and answered with 400. The empty subscriber-ready
		    // element is still set.
		    s_log.log(Level.SEVERE, "", e);
		    iceCodeInfo = new IceCodeInfo(400, "Unexpected exception thrown: " + e.getMessage());
		    iceResponse.setIceSubscriberReady(subscriberReady);
		}

		return iceCodeInfo;
	}

	/**
	 * <p>processPackage.</p>
	 *
	 * @param id a {@link java.lang.String} object.
	 * @param packages an array of {@link com.selmevio.syndication.data.xml.IcePackage} objects.
	 * @param iceRes a {@link com.selmevio.syndication.data.xml.IceResponse} object.
	 * @return a {@link com.selmevio.syndication.IceCodeInfo} object.
	 * @exception IceException if any.
	 */
	public IceCodeInfo processPackage(String id, IcePackage[] packages, IceResponse iceRes) throws IceException {
		// Packages are handled in array order, and the method returns at the first one that cannot
		// start. For example, with three packages where the second already has a running update,
		// the first stays started, 422 is returned, and the third is never looked at.
		for (int i = 0; i < packages.length; i++) {
			IcePackage iceUpdate = packages[i];

			SubscriptionImpl subscription = m_si.getSubscription(m_subscriber, m_syndicator, iceUpdate.getSubscriptionId());

			// Only one update may run per subscription at a time.
			if (SubscriberTaskManager.getInstance().isExistingUpdate(subscription.getIceId()) ) {
				return new IceCodeInfo(
					422,
					"Currently processing an update for this subscription already.");
			}

			SubscriptionUpdateInfo updateInfo =
				new SubscriptionUpdateInfo(m_syndicator,
				    m_subscriber, subscription, Boolean.valueOf(iceUpdate.getFullUpdate()).booleanValue());
			// The update info must carry the request id, package id and old and new states before
			// it is handed to the task manager.
			updateInfo.startAttempt();
			updateInfo.setPackageDetails(id, iceUpdate.getPackageId(), iceUpdate.getOldState(), iceUpdate.getNewState());

			// When the manager refuses to start the update, a 400 with a generic message is
			// returned for the whole payload.
			if (!SubscriberTaskManager.getInstance().startUpdate(updateInfo, iceUpdate)) {
				return new IceCodeInfo(400, "Unexpected exception thrown: ");
			}
		}

		// This point is reached only when every package has started. An empty array also reaches
		// it and gets 200 without starting anything.
		return new IceCodeInfo(
			200,
			"Processing update, confirmation notification will follow...");
	}
}
