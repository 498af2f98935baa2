package com.ibm.wkplc.presence.xprovider;

import com.ibm.wkplc.presence.configuration.SystemConfiguration;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.xprovider.XProviderErrorCodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

/**
 * The external providers registered on this server, keyed by name, and the application session
 * of each presentity and event that this server subscribes to providers for.
 */
public class XProviderManager {

	private static final String CLASS_NAME = XProviderManager.class.getName();

	private static final XProviderManager _instance = new XProviderManager();

	private static SipXProvider _sipXProvider;

	private Map _handlers = new HashMap();

	/**
	 * presenceId + '\n' + presenceEvent -> application session
	 */
	private Map _appSessions = new HashMap();

	private XProviderManager() {
	}

	public static XProviderManager instance() {
		return _instance;
	}

	/**
	 * Sets what makes the application sessions; called once at startup.
	 */
	public static void setSipXProviderManager(SipXProvider sipXProvider) {
		_sipXProvider = sipXProvider;
	}

	/**
	 * @return XProviderErrorCodes.XPROVIDER_SUCCESS, XPROVIDER_NOT_ENABLED when external providers
	 *         are off, or XPROVIDER_ALREADY_REGISTERED when the name is taken
	 */
	public synchronized int registerXProvider(XProviderHandler handler) {
		if (!SystemConfiguration.getInstance().isXProviderEnabled()) {
			return XProviderErrorCodes.XPROVIDER_NOT_ENABLED;
		}
		if (_handlers.containsKey(handler.getName())) {
			return XProviderErrorCodes.XPROVIDER_ALREADY_REGISTERED;
		}
		_handlers.put(handler.getName(), handler);
		PresenceLogging.log(Level.FINER, CLASS_NAME, "XProvider {0} registered, triggered event {1}, notified event {2}",
				new Object[] { handler.getName(), handler.getTriggeredPresenceEvent(), handler.getNotifiedPresenceEvent() });
		return XProviderErrorCodes.XPROVIDER_SUCCESS;
	}

	/**
	 * @return XProviderErrorCodes.XPROVIDER_SUCCESS, XPROVIDER_NOT_ENABLED when external providers
	 *         are off, or XPROVIDER_NOT_REGISTERED when no provider has the name
	 */
	public synchronized int unregisterXProvider(String name) {
		if (!SystemConfiguration.getInstance().isXProviderEnabled()) {
			return XProviderErrorCodes.XPROVIDER_NOT_ENABLED;
		}
		return _handlers.remove(name) == null ? XProviderErrorCodes.XPROVIDER_NOT_REGISTERED : XProviderErrorCodes.XPROVIDER_SUCCESS;
	}

	/**
	 * @return the providers that a subscription to the event triggers
	 */
	public synchronized Collection getXProviderHandlers(String triggeredPresenceEvent) {
		Collection handlers = new ArrayList();
		Iterator iter = _handlers.values().iterator();
		while (iter.hasNext()) {
			XProviderHandler handler = (XProviderHandler) iter.next();
			if (handler.getTriggeredPresenceEvent().equals(triggeredPresenceEvent)) {
				handlers.add(handler);
			}
		}
		return handlers;
	}

	/**
	 * @return the application session of the presentity and event, made (with this server as
	 *         the managing one) on first use
	 */
	public synchronized Object getPresentityApplicationSession(String presenceId, String presenceEvent) {
		String key = presenceId + '\n' + presenceEvent;
		Object appSession = _appSessions.get(key);
		if (appSession == null) {
			appSession = _sipXProvider.createXProviderApplicationSession(presenceId, presenceEvent, true);
			_appSessions.put(key, appSession);
		}
		return appSession;
	}

	/**
	 * Takes over, after a failover, the application session that the server serverId kept for
	 * the presentity and event.
	 */
	public synchronized void replaceXProviderSubscriber(String presenceId, String presenceEvent, String serverId,
			boolean isManagingServer, Object appSession) {
		PresenceLogging.log(Level.FINER, CLASS_NAME, "Take over xprovider session of presenceId={0}, event={1} from server {2}, managing={3}",
				new Object[] { presenceId, presenceEvent, serverId, String.valueOf(isManagingServer) });
		_appSessions.put(presenceId + '\n' + presenceEvent, appSession);
	}
}
