package com.selmevio.syndication.business.subscriber;

import com.selmevio.deployment.DeploymentReference;
import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.business.AbstractRequestBL;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriberInterface;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.data.xml.IceCatalog;
import com.selmevio.syndication.data.xml.IceGetCatalog;
import com.selmevio.syndication.data.xml.IceGetPackage;
import com.selmevio.syndication.data.xml.IceGetStatus;
import com.selmevio.syndication.data.xml.IceMessage;
import com.selmevio.syndication.data.xml.IceNop;
import com.selmevio.syndication.data.xml.IceOffer;
import com.selmevio.syndication.data.xml.IceReceiver;
import com.selmevio.syndication.data.xml.IceResolvableMessage;
import com.selmevio.syndication.data.xml.IceResponse;
import com.selmevio.syndication.data.xml.IceSender;
import com.selmevio.syndication.data.xml.IceStatus;
import com.selmevio.syndication.data.xml.IceSubscription;
import com.selmevio.syndication.messaging.RequestMsg;
import com.selmevio.syndication.util.IceMsgUtil;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.services.synchronize.message.MessageSerializer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Client side of the subscriber's conversation with a syndicator. Each public method builds one
 * request, sends it to the syndicator's URL, picks out the matching reply by its reference, and
 * passes that reply to checkResponse.
 */
public class RequestBL extends AbstractRequestBL {
	/**
	 * Constant <code>s_log</code>
	 */
	private static final Logger s_log =
		WCMLogger.getLogger(RequestBL.class);
	private SubscriberInterface m_si;

	/**
	 * <p>Constructor for RequestBL.</p>
	 */
	public RequestBL() {
		// The subscriber interface is fetched once, when the instance is created.
		m_si = Syndication.getSubscriberInterface();
	}

	/**
	 * <p>sendPackageComplete.</p>
	 *
	 * @param subscriber a {@link com.selmevio.syndication.data.Subscriber} object.
	 * @param syndicator a {@link com.selmevio.syndication.data.Syndicator} object.
	 * @param subscription a {@link com.selmevio.syndication.data.SubscriptionImpl} object.
	 * @param codeInfo a {@link com.selmevio.syndication.IceCodeInfo} object.
	 * @param packageId a {@link java.lang.String} object.
	 * @param updateId a {@link java.lang.String} object.
	 * @exception IceException if any.
	 */
	public void sendPackageComplete(Subscriber subscriber, Syndicator syndicator,
		SubscriptionImpl subscription, IceCodeInfo codeInfo, String packageId, String updateId)
		throws IceException {
		// The level is checked once so that the entering and exiting traces are either both
		// written or both skipped.
		boolean isTraceable = s_log.isLoggable(Level.FINER);

		if (isTraceable) {
			s_log.entering("RequestBL", "sendPackageComplete");
		}

		// Every request here is built by createRequestMsg, so the subscriber is always the sender
		// and the syndicator the receiver.
		RequestMsg request = createRequestMsg(subscriber, syndicator);
		// The code carries the package and update ids back to the syndicator. The returned ref is
		// used to pick this request's reply.
		String ref = request.setCode(IceMsgUtil.createCodeForPackage(codeInfo, packageId, updateId));

		// Only this request passes the extra true argument to sendRequest.
		IceResponse iceResponse = sendRequest(syndicator.getUrl(), request, true).getResponse(ref);
		checkResponse(iceResponse);

		if (isTraceable) {
			s_log.exiting("RequestBL", "sendPackageComplete");
		}
	}

	/**
	 * Convenience method to determine whether a syndicator is reachable or not.
	 *
	 * @param subscriber a {@link com.selmevio.syndication.data.Subscriber} object.
	 * @param syndicator a {@link com.selmevio.syndication.data.Syndicator} object.
	 * @exception IceException if any.
	 */
	public void checkSyndicator(Subscriber subscriber, Syndicator syndicator)
		throws IceException {
		// Reachability is tested with a no-op request. A failure shows up as an exception from
		// sendRequest or checkResponse, not as a return value.
		RequestMsg request = createRequestMsg(subscriber, syndicator);

		String ref = request.setNop(new IceNop());

		IceResponse iceResponse = sendRequest(syndicator.getUrl(), request).getResponse(ref);
		checkResponse(iceResponse);
	}

	/**
	 * <p>sendFailedItemToSyndicator.</p>
	 *
	 * @param subscriber a {@link com.selmevio.syndication.data.Subscriber} object.
	 * @param syndicator a {@link com.selmevio.syndication.data.Syndicator} object.
	 * @param exceptionCode a int.
	 * @param item a {@link com.selmevio.deployment.DeploymentReference} object.
	 * @exception IceException if any.
	 */
	public void sendFailedItemToSyndicator(Subscriber subscriber, Syndicator syndicator,
	    int exceptionCode, DeploymentReference item)
		throws IceException {
		// This overload sends no reference id. Passing null skips the
		// setIceDeploymentReferenceReferenceId call.
		sendFailedItemReferenceToSyndicator(subscriber, syndicator, exceptionCode, item, null);
	}

	/**
	 * <p>sendFailedItemToSyndicator.</p>
	 *
	 * @param subscriber a {@link com.selmevio.syndication.data.Subscriber} object.
	 * @param syndicator a {@link com.selmevio.syndication.data.Syndicator} object.
	 * @param item a {@link com.selmevio.deployment.DeploymentReference} object.
	 * @param resolvableMessage a {@link Message} object.
	 * @exception IceException if any.
	 */
	public void sendFailedItemToSyndicator(Subscriber subscriber, Syndicator syndicator,
		DeploymentReference item, Message resolvableMessage)
		throws IceException {
		// Sends the resolvable message's code and its serialized data together. The serialized
		// form travels as CDATA.
		RequestMsg request = createRequestMsg(subscriber, syndicator);

		IceResolvableMessage iceImage = new IceResolvableMessage();
		iceImage.setIceDeploymentReference(DeploymentUtils.getItemName(item));
		iceImage.setIceResolveMessageCode(resolvableMessage.getCode());
		MessageSerializer serializer = null;
		String serializedMsg = null;
		try {
			serializer = new MessageSerializer();
			serializedMsg = serializer.serializeMessageData(resolvableMessage);
			} catch (IOException e) {
			// A serialization failure is reported as an IceException with code 500, so callers
			// only handle one exception type.
			throw new IceException(new IceCodeInfo(500),e);
		}
		iceImage.setCData(serializedMsg);

		String ref = request.setIceResolvableMessage(iceImage);

		IceResponse iceResponse = sendRequest(syndicator.getUrl(), request).getResponse(ref);
		checkResponse(iceResponse);
	}

	/**
	 * <p>sendFailedItemReferenceToSyndicator.</p>
	 *
	 * @param subscriber a {@link com.selmevio.syndication.data.Subscriber} object.
	 * @param syndicator a {@link com.selmevio.syndication.data.Syndicator} object.
	 * @param exceptionCode a int.
	 * @param item a {@link com.selmevio.deployment.DeploymentReference} object.
	 * @param referenceId a {@link java.lang.String} object.
	 * @exception IceException if any.
	 */
	public void sendFailedItemReferenceToSyndicator(Subscriber subscriber, Syndicator syndicator,
		int exceptionCode, DeploymentReference item, String referenceId)
		throws IceException {
		// The item is identified by DeploymentUtils.getItemName, as in the resolvable-message
		// variant.
		RequestMsg request = createRequestMsg(subscriber, syndicator);

		IceMessage iceImage = new IceMessage();
		iceImage.setIceDeploymentReference(DeploymentUtils.getItemName(item));
		iceImage.setIceMessageCode(exceptionCode);

		String ref = request.setIceMessage(iceImage);

		if (referenceId != null) {
			iceImage.setIceDeploymentReferenceReferenceId(referenceId);
        }

		IceResponse iceResponse = sendRequest(syndicator.getUrl(), request).getResponse(ref);
		checkResponse(iceResponse);
	}

	/**
	 * <p>getCurrentState.</p>
	 *
	 * @param subscriber a {@link com.selmevio.syndication.data.Subscriber} object.
	 * @param syndicator a {@link com.selmevio.syndication.data.Syndicator} object.
	 * @param subscription a {@link com.selmevio.syndication.data.SubscriptionImpl} object.
	 * @return a {@link java.lang.String} object.
	 * @exception IceException if any.
	 */
	public String getCurrentState(Subscriber subscriber, Syndicator syndicator, SubscriptionImpl subscription)
		throws IceException {
		// Asks the syndicator for the state it holds for this subscription.
		RequestMsg request = createRequestMsg(subscriber, syndicator);

		IceGetStatus status = new IceGetStatus();
		status.setSubscriptionId(subscription.getIceId());

		String ref = request.setGetStatus(status);

		IceResponse iceResponse = sendRequest(syndicator.getUrl(), request).getResponse(ref);
		checkResponse(iceResponse);

		// The status is read only after checkResponse has run on the reply.
		IceStatus iceStatus = iceResponse.getIceSatus();

		IceSubscription[] subscriptions = iceStatus.getAllIceSubscriptions();

		// Only the first subscription in the status is read. An empty array throws
		// ArrayIndexOutOfBoundsException here.
		return subscriptions[0].getCurrentState();
	}

	/**
	 * <p>getCatalog.</p>
	 *
	 * @param subscriber a {@link com.selmevio.syndication.data.Subscriber} object.
	 * @param syndicator a {@link com.selmevio.syndication.data.Syndicator} object.
	 * @return a {@link com.selmevio.syndication.data.xml.IceCatalog} object.
	 * @throws com.selmevio.syndication.IceException if any.
	 */
	public IceCatalog getCatalog(Subscriber subscriber, Syndicator syndicator)
		throws IceException {
		// The catalog request carries no parameters. Only sender and receiver identify the caller.
		RequestMsg request = createRequestMsg(subscriber, syndicator);

		String ref = request.setGetCatalog(new IceGetCatalog());

		IceResponse iceResponse = sendRequest(syndicator.getUrl(), request).getResponse(ref);
		checkResponse(iceResponse);

		return iceResponse.getIceCatalog();
	}

	/**
	 * <p>subscribe.</p>
	 *
	 * @param subscriber a {@link com.selmevio.syndication.data.Subscriber} object.
	 * @param syndicator a {@link com.selmevio.syndication.data.Syndicator} object.
	 * @param iceOffer a {@link com.selmevio.syndication.data.xml.IceOffer} object.
	 * @return a {@link com.selmevio.syndication.data.SubscriptionImpl} object.
	 * @exception IceException if any.
	 */
	public SubscriptionImpl subscribe(Subscriber subscriber, Syndicator syndicator, IceOffer iceOffer)
		throws IceException {
		boolean isTraceable = s_log.isLoggable(Level.FINER);

		if (isTraceable) {
			s_log.entering("RequestBL", "subscribe");
		}

		RequestMsg request = createRequestMsg(subscriber, syndicator);

		// The offer is sent as given. The subscription id comes from the syndicator's reply.
		String ref = request.setOffer(iceOffer);

		IceResponse iceResponse = sendRequest(syndicator.getUrl(), request).getResponse(ref);
		checkResponse(iceResponse);

		if (isTraceable) {
			s_log.exiting("RequestBL", "subscribe");
		}

		// A new subscription always starts in state "ICE-INITIAL", whatever the offer contained.
		return new SubscriptionImpl(iceResponse.getIceSubscription().getSubscriptionId(), "ICE-INITIAL");
	}

	/**
	 * <p>updateSubscription.</p>
	 *
	 * @param subscriber a {@link com.selmevio.syndication.data.Subscriber} object.
	 * @param syndicator a {@link com.selmevio.syndication.data.Syndicator} object.
	 * @param subscription a {@link com.selmevio.syndication.data.SubscriptionImpl} object.
	 * @param resetSubscription a boolean.
	 * @exception IceException if any.
	 */
	public void updateSubscription(Subscriber subscriber, Syndicator syndicator, SubscriptionImpl subscription, boolean resetSubscription)
		throws IceException {
		boolean isTraceable = s_log.isLoggable(Level.FINER);

		if (isTraceable) {
			s_log.entering("RequestBL", "updateSubscription");
		}

		RequestMsg requestMsg = createRequestMsg(subscriber, syndicator);

		IceGetPackage getPackage = new IceGetPackage();
		// The package request names the subscription by its ICE id, not by any local id.
		getPackage.setSubscriptionId(subscription.getIceId());

		// When resetSubscription is true, the stored current state is ignored.
		if (!resetSubscription) {
			// Perform an incremental update.
			getPackage.setCurrentState(subscription.getCurrentState());

		} else {
			// Set the currentState to be ICE-ANY to force a full update.
			getPackage.setCurrentState("ICE-ANY");
		}

		String ref = requestMsg.setGetPackage(getPackage);

		IceResponse iceResponse = sendRequest(syndicator.getUrl(), requestMsg).getResponse(ref);
		checkResponse(iceResponse);

		if (isTraceable) {
			s_log.exiting("RequestBL", "updateSubscription");
		}
	}

	/**
	 * <p>createRequestMsg.</p>
	 *
	 * @param subscriber a {@link com.selmevio.syndication.data.Subscriber} object.
	 * @param syndicator a {@link com.selmevio.syndication.data.Syndicator} object.
	 * @return a {@link com.selmevio.syndication.messaging.RequestMsg} object.
	 */
	private RequestMsg createRequestMsg(Subscriber subscriber, Syndicator syndicator) {
		// Builds the header shared by all requests. The role is fixed to "subscriber", and ids
		// come from getIceId on both ends.
		IceSender sender = new IceSender();
		IceReceiver receiver = new IceReceiver();

		sender.setName(subscriber.getName());
		sender.setSenderId(subscriber.getIceId());
		sender.setRole("subscriber");
		receiver.setName(syndicator.getName());
		receiver.setReceiverId(syndicator.getIceId());

		return new RequestMsg(sender, receiver);
	}
}
