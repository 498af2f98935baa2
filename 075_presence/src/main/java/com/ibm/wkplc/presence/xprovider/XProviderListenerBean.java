/*
 * Turns external provider callbacks into presence publications. onNotify finds the presence
 * services, builds a segment id from the provider name and a request id unique to this server, and
 * then publishes or unpublishes the notified content for the presentity. onRequestCompleted only
 * logs the provider's answer to a subscribe or unsubscribe. Apart from the class name used in
 * logging, nothing is kept between calls.
 */
package com.ibm.wkplc.presence.xprovider;

import com.ibm.wkplc.presence.management.ServerIdGenerator;
import com.ibm.wkplc.presence.services.EngineBean;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.datamodel.UnpublishData;
import com.ibm.workplace.presence.api.service.PresenceServicesLocal;
import com.ibm.workplace.presence.api.service.SegmentIdFactory;
import com.ibm.workplace.presence.api.xprovider.XProviderErrorCodes;
import com.ibm.workplace.presence.api.xprovider.XProviderListener;
import com.ibm.workplace.presence.api.xprovider.XProviderListenerLocal;
import com.ibm.workplace.presence.api.xprovider.XProviderNotifyData;
import com.ibm.workplace.presence.api.xprovider.XProviderSubscribeData;

import java.util.logging.Level;

/**
 * Hears the external providers of the XProvider API: what a provider notifies of a presentity
 * stands as the provider's fixed segment of the presentity's document, as a SIP provider's
 * NOTIFY does; an empty notification removes it.
 */
public class XProviderListenerBean extends EngineBean implements XProviderListenerLocal, XProviderListener {

	private static final String CLASS_NAME = XProviderListenerBean.class.getName();

	/**
	 * The bean serves as its own EJB object.
	 */
	public XProviderListener getEjbObject() {
		return this;
	}

	public boolean onNotify(XProviderNotifyData notifyData) {
		PresenceServicesLocal psLocal = ServiceLocator.getInstance().locatePresenceServices();
		// Without presence services nothing can be stored, so the failure is logged at SEVERE and
		// false tells the provider the notification was not taken.
		if (psLocal == null) {
			PresenceLogging.log(Level.SEVERE, CLASS_NAME, "error.unable.to.locate.ejb", "PresenceServices");
			return false;
		}
		SegmentIdFactory ids = SegmentIdFactory.instance();
		// The segment id comes from the provider name alone, so every publish or unpublish from
		// one provider names the same segment.
		String segmentId = ids.generateFixedSegmentId(notifyData.getXProviderName());
		String requestId = ids.generateUniqueRequestId(ServerIdGenerator.getServerUniqueId());
		String presenceId = notifyData.getPresenceId();
		// Null content and zero-length content both take the unpublish branch.
		if (notifyData.getContent() != null && notifyData.getContent().length() != 0) {
			psLocal.doPublish(new PublishData(presenceId, presenceId, notifyData.getPresenceType(), 0, segmentId,
					notifyData.getContentType(), notifyData.getContent(), requestId), null);
		} else {
			psLocal.doUnpublish(new UnpublishData(presenceId, presenceId, notifyData.getPresenceType(), segmentId, requestId), null);
		}
		// True once the request has been handed to presence services; doPublish and doUnpublish
		// give back nothing that is checked here.
		return true;
	}

	public void onRequestCompleted(XProviderSubscribeData subscribeData, int errorCode) {
		// The subscribed and unsubscribed codes are routine and go to FINER; any other code is
		// logged at WARNING with its description.
		Level level = errorCode == XProviderErrorCodes.XPROVIDER_SUBSCRIBED || errorCode == XProviderErrorCodes.XPROVIDER_UNSUBSCRIBED ? Level.FINER : Level.WARNING;
		PresenceLogging.log(level, CLASS_NAME, "External provider answered for {0}, event {1}: {2}", new Object[] { subscribeData.getToPresenceId(),
				subscribeData.getPresenceEvent(), XProviderErrorCodes.getErrorDescription(errorCode) });
	}
}
