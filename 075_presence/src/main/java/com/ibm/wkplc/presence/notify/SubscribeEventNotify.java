package com.ibm.wkplc.presence.notify;

import com.ibm.wkplc.presence.subscribe.Subscription;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.FullData;
import com.ibm.workplace.presence.api.datamodel.NotifyData;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;

import java.util.logging.Level;

/**
 * Notifies one watcher of the current state of the presentity it subscribed to: the full
 * document that the storage engine holds for it, or no body when it holds none.
 */
public class SubscribeEventNotify {

	private static final String CLASS_NAME = SubscribeEventNotify.class.getName();

	private Subscription _subscription;
	private boolean _isActive;

	/**
	 * @param subscription the watcher's subscription
	 * @param isActive true to notify with state active, false to end the subscription
	 */
	public SubscribeEventNotify(Subscription subscription, boolean isActive) {
		_subscription = subscription;
		_isActive = isActive;
	}

	/**
	 * @return the result of the watcher's notify listener, false when it could not be notified
	 */
	public boolean execute() {
		SubscribeData subscribeData = _subscription.getSubscribeData();
		String presenceId = subscribeData.getSubscribedPresenceId();
		String event = subscribeData.getPresenceType();
		String contentType = null;
		String content = null;
		StorageEngineLocal storageEngine = ServiceLocator.getInstance().locateStorageEngine();
		if (storageEngine != null) {
			FullData fullDocument = storageEngine.getFullDocument(presenceId, event);
			if (fullDocument != null) {
				contentType = fullDocument.getContentType();
				content = fullDocument.getContent();
			}
		}
		String state = _isActive ? SubscribeData.SUBSCRIPTION_ACTIVE : SubscribeData.SUBSCRIPTION_TERMINATED;
		NotifyData notifyData = new NotifyData(presenceId, event, contentType, content,
				subscribeData.getRequestId(), state, null, subscribeData.getLastRlmiVersion());
		try {
			return _subscription.getNotifyListener().onNotify(notifyData);
		} catch (Exception e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "warning.failed.to.notify", new Object[] { subscribeData.getRequestId() });
			return false;
		}
	}
}
