/*
 * Holds new subscriptions while the registered authorization service decides on them.
 * askAuthorization files the subscription data, completion listener and notify listener in a
 * static map under the request id, then asks the service, with a new bean as the callback. The
 * answer arrives at onSubscriptionIsAllowed, which removes the entry and either subscribes through
 * PresenceServicesBean or completes the request with 403. A remote failure while asking removes
 * the entry and completes the request with an internal error.
 */
package com.ibm.wkplc.presence.authentication;

import com.ibm.wkplc.presence.services.EngineBean;
import com.ibm.wkplc.presence.services.PresenceServicesBean;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.authorization.AuthorizationData;
import com.ibm.workplace.presence.api.authorization.AuthorizationRules;
import com.ibm.workplace.presence.api.authorization.AuthorizationRulesListener;
import com.ibm.workplace.presence.api.authorization.AuthorizationRulesListenerLocal;
import com.ibm.workplace.presence.api.authorization.AuthorizationService;
import com.ibm.workplace.presence.api.datamodel.NotifyListener;
import com.ibm.workplace.presence.api.datamodel.Presence;
import com.ibm.workplace.presence.api.datamodel.PresenceErrorCodes;
import com.ibm.workplace.presence.api.datamodel.PresenceUriImpl;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;
import com.ibm.workplace.presence.api.listener.RequestCompletionListener;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Takes the authorization service's answer to a new subscription: an allowed one goes on, a
 * refused one gets 403 Forbidden. Until the answer comes the subscription waits here under its
 * request id.
 */
public class AuthorizationRulesListenerBean extends EngineBean implements AuthorizationRulesListenerLocal, AuthorizationRulesListener {

	private static final String CLASS_NAME = AuthorizationRulesListenerBean.class.getName();

	private static final int FORBIDDEN = 403;

	/**
	 * subscription (request) id -> { SubscribeData, RequestCompletionListener, NotifyListener }
	 */
	private static Map _waiting = new HashMap();

	/**
	 * Asks the service whether the watcher may subscribe; the answer comes to
	 * onSubscriptionIsAllowed.
	 */
	public static void askAuthorization(AuthorizationService service, SubscribeData data, RequestCompletionListener listener,
			NotifyListener notifyListener) {
		// The entry is stored before asking, so an answer given while the call is still running
		// finds it. A second request with the same id replaces the first one waiting.
		synchronized (_waiting) {
			_waiting.put(data.getRequestId(), new Object[] { data, listener, notifyListener });
		}
		try {
			// The callback is a fresh instance; it can still find the entry because the map is
			// static.
			service.doSubscribeIsAllowedUser(getAuthorizationData(data), new AuthorizationRulesListenerBean());
		} catch (RemoteException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "Authorization of subscription {0} failed, {1}", new Object[] { data.getRequestId(), e.getMessage() });
			// The entry is removed so that a late answer finds nothing and the request is not
			// completed twice.
			synchronized (_waiting) {
				_waiting.remove(data.getRequestId());
			}
			PresenceServicesBean.complete(listener, data.getRequestId(), PresenceErrorCodes.PS_INTERNAL_ERROR, null);
		}
	}

	/**
	 * Tells the service that the subscription ended.
	 */
	public static void endAuthorization(AuthorizationService service, SubscribeData data) {
		try {
			service.doUnsubscribeIsAllowedUser(getAuthorizationData(data));
		} catch (RemoteException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "End of authorization of {0} failed, {1}", new Object[] { data.getRequestId(), e.getMessage() });
		}
	}

	public void onSubscriptionIsAllowed(AuthorizationData subscription, AuthorizationRules rules) {
		Object[] waiting;
		synchronized (_waiting) {
			// Removing under the lock lets only one answer act on a request. The key is the
			// request id that getAuthorizationData passed in as the subscription id.
			waiting = (Object[]) _waiting.remove(subscription.getSubscriptionId());
		}
		if (waiting == null) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "No subscription {0} waits for authorization", subscription.getSubscriptionId());
			return;
		}
		SubscribeData data = (SubscribeData) waiting[0];
		RequestCompletionListener listener = (RequestCompletionListener) waiting[1];
		if (rules.isAllowed()) {
			new PresenceServicesBean().subscribe(data, listener, (NotifyListener) waiting[2]);
		} else {
			PresenceServicesBean.complete(listener, data.getRequestId(), FORBIDDEN, null);
		}
	}

	public AuthorizationRulesListener getEjbObject() {
		return this;
	}

	private static AuthorizationData getAuthorizationData(SubscribeData data) {
		// An RLS type above 1 makes the subscribed URI a group: for example, 2 gives group, while
		// 0 or 1 gives single. The subscriber is always single.
		int type = data.getRLSType() > 1 ? Presence.PRESENCE_TYPE_GROUP : Presence.PRESENCE_TYPE_SINGLE;
		return new AuthorizationData(new PresenceUriImpl(data.getSubscriberPresenceId(), Presence.PRESENCE_TYPE_SINGLE),
				new PresenceUriImpl(data.getSubscribedPresenceId(), type), data.getPresenceType(), data.getRequestId());
	}
}
