/*
 * Publication, unpublication and segment expiry all go through the storage engine, then
 * composeFullDocument stores the recomposed full document, and presenceChanged sends it to the
 * watchers and to the cluster. A subscription request passes doSubscribe's event and authorization
 * checks into subscribe, which registers it with the event's SubscriptionManager. Only the first
 * subscription of a presentity subscribes its group and the external providers; a fetch or an
 * unsubscribe leads to subscriptionEnded, which undoes those only once no subscription of the
 * presentity is left. The static complete is the single way answers go out, and
 * RegisterServicesBean answers through it as well.
 */
package com.ibm.wkplc.presence.services;

import com.ibm.wkplc.presence.aggregators.AggregatorManager;
import com.ibm.wkplc.presence.aggregators.AggregatorManagerUtil;
import com.ibm.wkplc.presence.authentication.AuthorizationRulesListenerBean;
import com.ibm.wkplc.presence.authentication.RegisterAuthorizationServiceBean;
import com.ibm.wkplc.presence.management.PresentityNode;
import com.ibm.wkplc.presence.management.ServerIdGenerator;
import com.ibm.wkplc.presence.management.SubscriptionManager;
import com.ibm.wkplc.presence.management.SubscriptionManagersMap;
import com.ibm.wkplc.presence.notify.GroupContentUpdateNotify;
import com.ibm.wkplc.presence.notify.SubscribeEventNotify;
import com.ibm.wkplc.presence.rls.RLSManager;
import com.ibm.wkplc.presence.subscribe.Subscription;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.wkplc.presence.xprovider.XProviderHandler;
import com.ibm.wkplc.presence.xprovider.XProviderManager;
import com.ibm.workplace.presence.api.aggregator.Aggregator;
import com.ibm.workplace.presence.api.aggregator.RequestInfo;
import com.ibm.workplace.presence.api.authorization.AuthorizationService;
import com.ibm.workplace.presence.api.datamodel.Document;
import com.ibm.workplace.presence.api.datamodel.NotifyData;
import com.ibm.workplace.presence.api.datamodel.NotifyListener;
import com.ibm.workplace.presence.api.datamodel.PresenceErrorCodes;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.datamodel.PublishEvent;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;
import com.ibm.workplace.presence.api.datamodel.UnpublishData;
import com.ibm.workplace.presence.api.datamodel.UnsubscribeData;
import com.ibm.workplace.presence.api.datamodel.XProviderEvent;
import com.ibm.workplace.presence.api.listener.RequestCompletionListener;
import com.ibm.workplace.presence.api.rls.RLSProviderData;
import com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData;
import com.ibm.workplace.presence.api.rls.RlsErrorCodes;
import com.ibm.workplace.presence.api.service.PresenceServices;
import com.ibm.workplace.presence.api.service.PresenceServicesLocal;
import com.ibm.workplace.presence.api.service.SegmentIdFactory;
import com.ibm.workplace.presence.api.service.ejb.PublisherLocal;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * The presence engine. A presentity's publications of an event are kept as segments, each
 * under its entity tag, and composed by the event's aggregator into its full document; the
 * watchers of the presentity are notified of each change. A subscription to a resource list
 * gets its members from the event's RLS provider. The first watcher of a presentity subscribes
 * the managing server to the external providers that the event triggers, the last one ends
 * that. Each request is answered through its completion listener under its request id.
 */
public class PresenceServicesBean extends EngineBean implements PresenceServicesLocal, PresenceServices {

	/**
	 * The source name passed to every PresenceLogging call in this class.
	 */
	private static final String CLASS_NAME = PresenceServicesBean.class.getName();

	/**
	 * Stores the segment and answers with its new entity tag (SIP-ETag); a publication with an
	 * entity tag that is no segment's gets 412. A publication without content refreshes the
	 * segment's expiration only.
	 */
	public void doPublish(PublishData data, RequestCompletionListener listener) {
		// An unsupported event is refused with Allow-Events before the storage engine is looked
		// up, so nothing is stored.
		String event = data.getPresenceType();
		String requestId = data.getRequestId();
		AggregatorManager aggregators = AggregatorManager.getInstance();
		if (!aggregators.isSupportedEventHeader(event)) {
			complete(listener, requestId, PresenceErrorCodes.PS_BAD_EVENT, header(null, "Allow-Events", AggregatorManagerUtil.getSupportedEventsStr()));
			return;
		}
		Document document = null;
		// Only a publication with non-empty content builds a document and has its content type
		// checked; a null or empty body leaves document null, so nothing is composed and no
		// watcher is notified below.
		if (data.getContent() != null && data.getContent().length() > 0) {
			if (!aggregators.isSupportedContentType(event, data.getContentType())) {
				complete(listener, requestId, PresenceErrorCodes.PS_UNSUPPORTED_MEDIA_TYPE, header(null, "Accept", getContentTypes(event)));
				return;
			}
			document = new Document(data.getContentType(), data.getContent());
		}
		// On a null result locateStorageEngine has already answered PS_INTERNAL_ERROR, so
		// returning is all that is left to do.
		StorageEngineLocal storage = locateStorageEngine(listener, requestId);
		if (storage == null) {
			return;
		}
		SegmentIdFactory ids = SegmentIdFactory.instance();
		// A fixed segment id serves as the entity tag itself; any other publication gets a fresh
		// unique id built from this server's id, so its tag changes with each publish.
		boolean fixed = ids.isFixedSegment(data.getSegmentId());
		String etag = fixed ? data.getSegmentId() : ids.generateUniqueRequestId(ServerIdGenerator.getServerUniqueId());
		int status = storage.doPublish(data, document, etag, data.getExpires());
		Document fullDocument = null;
		// The full document is composed and stored before the answer, and the watchers are
		// notified only after it, so the publisher's answer goes out first.
		if (status == PresenceErrorCodes.PS_OK && document != null) {
			fullDocument = composeFullDocument(storage, data.getPresenceId(), event);
		}
		// SIP-ETag goes only with a successful publication of a non-fixed segment; a fixed segment
		// or a failure gets no headers at all.
		complete(listener, requestId, status, status == PresenceErrorCodes.PS_OK && !fixed ? header(null, "SIP-ETag", etag) : null);
		if (status == PresenceErrorCodes.PS_OK && document != null) {
			presenceChanged(storage, data.getPresenceId(), event, fullDocument);
		}
	}

	/**
	 * Removes the segment of the entity tag given as segment id; 412 when there is none.
	 */
	public void doUnpublish(UnpublishData data, RequestCompletionListener listener) {
		StorageEngineLocal storage = locateStorageEngine(listener, data.getRequestId());
		if (storage == null) {
			return;
		}
		// Unlike doPublish, there is no event check here. The full document is recomposed after
		// every successful removal; when no segment is left, composeFullDocument drops the stored
		// full document and the watchers are notified with a null document.
		int status = storage.doUnpublish(data);
		Document fullDocument = null;
		if (status == PresenceErrorCodes.PS_OK) {
			fullDocument = composeFullDocument(storage, data.getPresenceId(), data.getPresenceType());
		}
		complete(listener, data.getRequestId(), status, null);
		if (status == PresenceErrorCodes.PS_OK) {
			presenceChanged(storage, data.getPresenceId(), data.getPresenceType(), fullDocument);
		}
	}

	public void doSubscribe(SubscribeData data, RequestCompletionListener listener, NotifyListener notifyListener) {
		// For a resource list subscription the Allow-Events header is added to the map that
		// already holds Require: eventlist, so the refusal carries both.
		if (!AggregatorManager.getInstance().isSupportedEventHeader(data.getPresenceType())) {
			complete(listener, data.getRequestId(), PresenceErrorCodes.PS_BAD_EVENT,
					header(getSubscribeHeaders(data), "Allow-Events", AggregatorManagerUtil.getSupportedEventsStr()));
			return;
		}
		AuthorizationService authorizationService = RegisterAuthorizationServiceBean.getAuthorizationService();
		// Authorization is asked only for a new request and only when an authorization service is
		// registered; a refresh goes straight to subscribe. When authorization is asked, this
		// method does not call subscribe itself.
		if (authorizationService != null && data.isNewReq()) {
			AuthorizationRulesListenerBean.askAuthorization(authorizationService, data, listener, notifyListener);
			return;
		}
		subscribe(data, listener, notifyListener);
	}

	/**
	 * Subscribes once the subscription is allowed, and sends the first NOTIFY. A fetch, or an
	 * unsubscribe in the subscription's dialog, gets the state once, with state terminated.
	 */
	public void subscribe(SubscribeData data, RequestCompletionListener listener, NotifyListener notifyListener) {
		String event = data.getPresenceType();
		String requestId = data.getRequestId();
		// Subscriptions, presentity nodes and group state are kept per event, so every lookup here
		// goes through that event's manager.
		SubscriptionManager subMgr = SubscriptionManagersMap.instance().getSubscriptionManager(event);
		Subscription subscription = new Subscription(data, notifyListener);
		// A fetch removes any subscription held under the same request id, answers, and sends one
		// NOTIFY with false as the second argument. Only a subscription that was actually removed
		// runs the teardown in subscriptionEnded.
		if (data.isFetch()) {
			Subscription ended = subMgr.removeSubscription(requestId);
			complete(listener, requestId, PresenceErrorCodes.PS_OK, getSubscribeHeaders(data));
			new SubscribeEventNotify(subscription, false).execute();
			if (ended != null) {
				subscriptionEnded(ended);
			}
			return;
		}
		// The result decides below whether the once-per-presentity steps run: asking for the
		// group's members and subscribing the external providers.
		boolean first = subMgr.addSubscription(subscription);
		complete(listener, requestId, PresenceErrorCodes.PS_OK, getSubscribeHeaders(data));
		// Nodes are looked up by the lower-cased presentity id; RLSListenerBean lower-cases the
		// group id the same way, so both reach the same node.
		PresentityNode node = subMgr.getPresentityNode(data.getSubscribedPresenceId().toLowerCase());
		// An RLS type of 1 or a non-group presentity gets an ordinary NOTIFY. A group whose
		// members are known gets all of them as added and an empty removed map. A group still
		// waiting for its members gets no NOTIFY here, and only the first subscription asks the
		// provider.
		if (data.getRLSType() == 1 || !node.getPresence().isGroup()) {
			new SubscribeEventNotify(subscription, true).execute();
		} else if (node.isComplete()) {
			new GroupContentUpdateNotify(node, event, node.getChildrenCopy(), new HashMap()).execute();
		} else if (first) {
			subscribeGroup(data);
		}
		if (first) {
			subscribeXProviders(data.getSubscribedPresenceId(), event);
		}
	}

	/**
	 * Ends a subscription, as when it expired: the watcher gets a last NOTIFY with state
	 * terminated;reason=timeout. 481 when the request id has no subscription.
	 */
	public void doUnsubscribe(UnsubscribeData data, RequestCompletionListener listener) {
		// The unsubscribe is answered before the last NOTIFY; a request id with no subscription
		// gets PS_NO_SUCH_REQUEST and nothing else happens.
		SubscriptionManager subMgr = SubscriptionManagersMap.instance().getSubscriptionManager(data.getPresenceType());
		Subscription subscription = subMgr.removeSubscription(data.getRequestId());
		complete(listener, data.getRequestId(), subscription == null ? PresenceErrorCodes.PS_NO_SUCH_REQUEST : PresenceErrorCodes.PS_OK, null);
		if (subscription == null) {
			return;
		}
		SubscribeData subscribeData = subscription.getSubscribeData();
		// The NOTIFY carries SUBSCRIPTION_EXPIRED and the subscription's last RLMI version.
		NotifyData notifyData = new NotifyData(subscribeData.getSubscribedPresenceId(), data.getPresenceType(), null, null,
				data.getRequestId(), SubscribeData.SUBSCRIPTION_EXPIRED, null, subscribeData.getLastRlmiVersion());
		// A watcher that can't be notified is only logged; the teardown below still runs.
		try {
			subscription.getNotifyListener().onNotify(notifyData);
		} catch (Exception e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "warning.failed.to.notify", data.getRequestId());
		}
		subscriptionEnded(subscription);
	}

	/**
	 * Removes the segments whose expiration passed and notifies the watchers of their
	 * presentities.
	 */
	public void handleExpiredPublishData() {
		// There is no listener to answer here, so a missing storage engine is only logged.
		StorageEngineLocal storage = ServiceLocator.getInstance().locateStorageEngine();
		if (storage == null) {
			PresenceLogging.log(Level.SEVERE, CLASS_NAME, "error.unable.to.locate.ejb", "StorageEngine");
			return;
		}
		// The key joins presentity id and event with a newline, so each presentity and event is
		// recomposed and notified once however many of its segments expired. Two expired segments
		// of the same presentity and event give one entry, which keeps the position of the first.
		Map changed = new LinkedHashMap();
		Iterator iter = storage.getExpiredPublishData().iterator();
		while (iter.hasNext()) {
			PublishData expired = (PublishData) iter.next();
			PresenceLogging.log(Level.FINER, CLASS_NAME, "Publication {0} of {1} expired", new Object[] { expired.getSegmentId(), expired.getPresenceId() });
			storage.doUnpublish(new UnpublishData(expired.getPublisherPresenceId(), expired.getPresenceId(), expired.getPresenceType(),
					expired.getSegmentId(), null));
			changed.put(expired.getPresenceId() + '\n' + expired.getPresenceType(), expired);
		}
		// Recomposition waits until every expired segment is removed, so no full document is built
		// from a segment that is about to go.
		iter = changed.values().iterator();
		while (iter.hasNext()) {
			PublishData expired = (PublishData) iter.next();
			presenceChanged(storage, expired.getPresenceId(), expired.getPresenceType(),
					composeFullDocument(storage, expired.getPresenceId(), expired.getPresenceType()));
		}
	}

	/**
	 * Composes the presentity's full document anew from its segments and stores it, with the
	 * next version; without segments it has none.
	 * 
	 * @return the full document, null for none
	 */
	private Document composeFullDocument(StorageEngineLocal storage, String presenceId, String event) {
		ArrayList documents = storage.getPresenceDocuments(presenceId, event);
		Aggregator aggregator = AggregatorManager.getInstance().getAggregator(event);
		Document fullDocument = null;
		// Without segments or without an aggregator for the event, fullDocument stays null.
		if (!documents.isEmpty() && aggregator != null) {
			fullDocument = aggregator.composeDocument(documents, new RequestInfo(event, null));
		}
		// The version is a decimal counter: none stored gives "1", "4" gives "5". A stored version
		// that is not a number makes Long.parseLong throw. With no document and a stored version,
		// the stored full document is removed under that version.
		String version = storage.getFullDocumentVersion(presenceId, event);
		if (fullDocument != null) {
			version = String.valueOf(version == null ? 1 : Long.parseLong(version) + 1);
			storage.updateFullDoc(presenceId, event, fullDocument, version, null);
		} else if (version != null) {
			storage.removeFullDoc(presenceId, event, version);
		}
		return fullDocument;
	}

	/**
	 * Notifies the presentity's watchers of its full document and tells the cluster.
	 */
	private void presenceChanged(StorageEngineLocal storage, String presenceId, String event, Document fullDocument) {
		// A null collection means the presentity has no watchers for this event.
		Collection subscriptions = SubscriptionManagersMap.instance().getSubscriptionManager(event).getSubscriptions(presenceId);
		if (subscriptions != null) {
			Iterator iter = subscriptions.iterator();
			while (iter.hasNext()) {
				new SubscribeEventNotify((Subscription) iter.next(), true).execute();
			}
		}
		PublisherLocal publisher = ServiceLocator.getInstance().locateJmsPublisher();
		if (publisher != null) {
			// The version is read after composeFullDocument stored or removed the full document,
			// so the event carries the state that was just written.
			publisher.publishMessagePresenceChanged(new PublishEvent(presenceId, event, fullDocument, storage.getFullDocumentVersion(presenceId, event)));
		}
	}

	/**
	 * Asks the event's RLS provider for the members of the group; without one the group's
	 * watchers get the presentity's own state.
	 */
	private void subscribeGroup(SubscribeData data) {
		// One listener serves as both the completion listener and the notify listener for the
		// provider.
		RLSListenerBean rlsListener = new RLSListenerBean();
		RLSServiceSubscribeData subscribeData = new RLSServiceSubscribeData(getGroupId(data), data.getPresenceType());
		RLSProviderData provider = RLSManager.instance().getRLSProvider(data.getPresenceType());
		if (provider != null) {
			try {
				// A successful request returns here. A missing provider or a RemoteException falls
				// through to answering the listener as if the group were unknown, which turns the
				// node into a single presentity and notifies its watchers.
				provider.getProvider().doSubscribe(subscribeData, rlsListener, rlsListener);
				return;
			} catch (RemoteException e) {
				PresenceLogging.log(Level.SEVERE, CLASS_NAME, "error.subscribe.to.rls",
						new Object[] { subscribeData.getPresenceId(), provider.getProviderName(), data.getPresenceType(), e.getMessage() });
			}
		}
		rlsListener.onRequestCompleted(subscribeData, RlsErrorCodes.RLS_UNKNOWN_GROUP);
	}

	/**
	 * After the last watcher of a presentity left: ends the subscriptions to its list and to the
	 * external providers.
	 */
	private void subscriptionEnded(Subscription subscription) {
		SubscribeData data = subscription.getSubscribeData();
		String event = data.getPresenceType();
		AuthorizationService authorizationService = RegisterAuthorizationServiceBean.getAuthorizationService();
		// Authorization is ended for every ended subscription, before the check for other
		// watchers.
		if (authorizationService != null) {
			AuthorizationRulesListenerBean.endAuthorization(authorizationService, data);
		}
		// While the presentity keeps any subscription for this event, its list and provider
		// subscriptions stay.
		if (SubscriptionManagersMap.instance().getSubscriptionManager(event).getSubscriptions(data.getSubscribedPresenceId()) != null) {
			return;
		}
		RLSProviderData provider = RLSManager.instance().getRLSProvider(event);
		// Only a resource list subscription, RLS type above 1, had a list subscription to end.
		if (data.getRLSType() > 1 && provider != null) {
			try {
				provider.getProvider().doUnsubscribe(new RLSServiceSubscribeData(getGroupId(data), event), new RLSListenerBean());
			} catch (RemoteException e) {
				PresenceLogging.log(Level.WARNING, CLASS_NAME, "error.unsubscribe.from.rls",
						new Object[] { getGroupId(data), provider.getProviderName(), event, e.getMessage() });
			}
		}
		unsubscribeXProviders(data.getSubscribedPresenceId(), event);
	}

	private void subscribeXProviders(String presenceId, String event) {
		Collection handlers = XProviderManager.instance().getXProviderHandlers(event);
		StorageEngineLocal storage = ServiceLocator.getInstance().locateStorageEngine();
		// With no handlers for the event or no storage engine, this server is not even recorded as
		// a subscriber.
		if (handlers.isEmpty() || storage == null) {
			return;
		}
		String serverId = ServerIdGenerator.getServerUniqueId();
		// This server is recorded as interested first. Only the server that storage reports as
		// managing the presentity announces itself through JMS and subscribes each handler.
		storage.addXProviderSubscriber(presenceId, event, serverId);
		if (!serverId.equals(storage.getManagingServerForPresentity(presenceId, event))) {
			return;
		}
		PublisherLocal publisher = ServiceLocator.getInstance().locateJmsPublisher();
		if (publisher != null) {
			publisher.publishXProviderManagingServer(new XProviderEvent(presenceId, event, serverId));
		}
		Iterator iter = handlers.iterator();
		while (iter.hasNext()) {
			((XProviderHandler) iter.next()).doSubscribe(presenceId);
		}
	}

	private void unsubscribeXProviders(String presenceId, String event) {
		Collection handlers = XProviderManager.instance().getXProviderHandlers(event);
		StorageEngineLocal storage = ServiceLocator.getInstance().locateStorageEngine();
		if (handlers.isEmpty() || storage == null) {
			return;
		}
		// The handlers are unsubscribed only when, once this server is removed, no interested
		// server is left.
		storage.removeXProviderSubscriber(presenceId, event, ServerIdGenerator.getServerUniqueId());
		Collection servers = storage.getInterestedServersForPresentity(presenceId, event);
		if (servers != null && !servers.isEmpty()) {
			return;
		}
		Iterator iter = handlers.iterator();
		while (iter.hasNext()) {
			((XProviderHandler) iter.next()).doUnSubscribe(presenceId);
		}
	}

	/**
	 * Callers must return on null without answering again, because the request was already
	 * answered with PS_INTERNAL_ERROR here.
	 */
	private static StorageEngineLocal locateStorageEngine(RequestCompletionListener listener, String requestId) {
		StorageEngineLocal storage = ServiceLocator.getInstance().locateStorageEngine();
		if (storage == null) {
			PresenceLogging.log(Level.SEVERE, CLASS_NAME, "error.unable.to.locate.ejb", "StorageEngine");
			complete(listener, requestId, PresenceErrorCodes.PS_INTERNAL_ERROR, null);
		}
		return storage;
	}

	/**
	 * @return the list's id as the watcher wrote it
	 */
	private static String getGroupId(SubscribeData data) {
		// Requests to the RLS provider use the list id as the watcher wrote it, and fall back to
		// the subscribed id when no original was kept.
		String original = data.getOriginalSubscribedPresenceId();
		return original == null ? data.getSubscribedPresenceId() : original;
	}

	/**
	 * @return Require: eventlist for a resource list subscription (RFC 4662), else null
	 */
	private static Map getSubscribeHeaders(SubscribeData data) {
		// Only resource list subscriptions, RLS type above 1, get the header.
		return data.getRLSType() > 1 ? header(null, "Require", "eventlist") : null;
	}

	/**
	 * Builds the Accept value: an aggregator with two content types gives "first,second", and an
	 * event without an aggregator gives an empty string.
	 */
	private static String getContentTypes(String event) {
		Aggregator aggregator = AggregatorManager.getInstance().getAggregator(event);
		StringBuffer types = new StringBuffer();
		Iterator iter = aggregator == null ? new ArrayList().iterator() : aggregator.getContentTypes().iterator();
		while (iter.hasNext()) {
			types.append(types.length() == 0 ? "" : ",").append(iter.next());
		}
		return types.toString();
	}

	/**
	 * Creates the map when given null and returns the same map, so callers can add a header to a
	 * map they already have.
	 */
	private static Map header(Map headers, String name, String value) {
		if (headers == null) {
			headers = new HashMap();
		}
		headers.put(name, value);
		return headers;
	}

	/**
	 * Answers the request through its listener; no listener, no answer.
	 */
	public static void complete(RequestCompletionListener listener, String requestId, int status, Map headers) {
		// A request without a listener gets no answer.
		if (listener == null) {
			return;
		}
		// A RemoteException is logged and swallowed, so callers go on to notify watchers even when
		// the requester could not be answered.
		try {
			listener.onRequestCompleted(requestId, status, headers);
		} catch (RemoteException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "warning.failed.to.respond", new Object[] { requestId, "", e.getMessage() });
		}
	}
}
