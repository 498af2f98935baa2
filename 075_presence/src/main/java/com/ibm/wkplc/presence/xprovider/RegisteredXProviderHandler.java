package com.ibm.wkplc.presence.xprovider;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.xprovider.XProviderData;
import com.ibm.workplace.presence.api.xprovider.XProviderListener;
import com.ibm.workplace.presence.api.xprovider.XProviderListenerLocal;
import com.ibm.workplace.presence.api.xprovider.XProviderSubscribeData;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.logging.Level;

/**
 * An external provider registered through RegisterXProvider, as the core sees it. Its
 * subscriptions go to the provider's XProvider with the XProviderListener bean as the listener
 * of both its answers and its notifications.
 */
public class RegisteredXProviderHandler implements XProviderHandler {

	private static final String CLASS_NAME = RegisteredXProviderHandler.class.getName();

	private XProviderData _data;

	public RegisteredXProviderHandler(XProviderData data) {
		_data = data;
	}

	public String getName() {
		return _data.getName();
	}

	public String getTriggeredPresenceEvent() {
		return _data.getTriggeredPresenceEvent();
	}

	public String getNotifiedPresenceEvent() {
		return _data.getNotifiedPresenceEvent();
	}

	public Collection getAcceptedContentTypes() {
		return _data.getAcceptedContentTypes();
	}

	/**
	 * @return null, the provider is no SIP one
	 */
	public String getSipAddress() {
		return null;
	}

	/**
	 * @return 0, the provider keeps its subscriptions until they are ended
	 */
	public int getSubscriptionExpriration() {
		return 0;
	}

	public void doSubscribe(String toPresenceId) {
		XProviderListener listener = getListener();
		try {
			_data.getXProvider().doSubscribe(new XProviderSubscribeData(toPresenceId, getNotifiedPresenceEvent()), listener, listener);
		} catch (RemoteException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "error.subscribe.to.xprovider", new Object[] { toPresenceId, getName(), e.getMessage() });
		}
	}

	public void doSubscribeAfterFailover(String toPresenceId) {
		doSubscribe(toPresenceId);
	}

	public void doUnSubscribe(String toPresenceId) {
		try {
			_data.getXProvider().doUnsubscribe(new XProviderSubscribeData(toPresenceId, getNotifiedPresenceEvent()), getListener());
		} catch (RemoteException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "error.unsubscribe.from.xprovider", new Object[] { toPresenceId, getName(), e.getMessage() });
		}
	}

	private static XProviderListener getListener() {
		XProviderListenerLocal listener = ServiceLocator.getInstance().locateXProviderListener();
		return listener == null ? null : listener.getEjbObject();
	}
}
