/*
 * Checks an external provider's notified event and each of its accepted content types against
 * AggregatorManager. Only if all pass does it wrap the data in a RegisteredXProviderHandler and
 * return XProviderManager's registration result.
 */
package com.ibm.wkplc.presence.xprovider;

import com.ibm.wkplc.presence.aggregators.AggregatorManager;
import com.ibm.wkplc.presence.services.EngineBean;
import com.ibm.workplace.presence.api.xprovider.RegisterXProvider;
import com.ibm.workplace.presence.api.xprovider.RegisterXProviderLocal;
import com.ibm.workplace.presence.api.xprovider.XProviderData;
import com.ibm.workplace.presence.api.xprovider.XProviderErrorCodes;

import java.util.Iterator;

/**
 * Registers the external providers of the XProvider API; the event they notify, and the
 * content types they accept, must be ones this server aggregates.
 */
public class RegisterXProviderBean extends EngineBean implements RegisterXProviderLocal, RegisterXProvider {

	public int registerXProvider(XProviderData xProviderData) {
		AggregatorManager aggregators = AggregatorManager.getInstance();
		String event = xProviderData.getNotifiedPresenceEvent();
		if (!aggregators.isSupportedEventHeader(event)) {
			return XProviderErrorCodes.XPROVIDER_NOT_SUPPORTED_PRESENCE_EVENT;
		}
		// The first unsupported content type ends the check. An empty collection passes, and the
		// provider is registered.
		Iterator iter = xProviderData.getAcceptedContentTypes().iterator();
		while (iter.hasNext()) {
			if (!aggregators.isSupportedContentType(event, (String) iter.next())) {
				return XProviderErrorCodes.XPROVIDER_NOT_SUPPORTED_CONTENT_TYPE;
			}
		}
		return XProviderManager.instance().registerXProvider(new RegisteredXProviderHandler(xProviderData));
	}

	public int unregisterXProvider(XProviderData xProviderData) {
		// Unregistering goes by name alone, with no check of the event or the content types.
		return XProviderManager.instance().unregisterXProvider(xProviderData.getName());
	}
}
