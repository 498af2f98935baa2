/*
 * Turns an incoming MIME object into an ICE payload using the inherited messaging helper. When the
 * payload holds at least one request, it builds a ResponseBL bound to the subscriber interface
 * given at construction. A payload with no requests raises an IceException with code 503.
 */
package com.selmevio.syndication.business.subscriber;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.business.AbstractResponseBL;
import com.selmevio.syndication.business.ICEContentHandler;
import com.selmevio.syndication.data.SubscriberInterface;
import com.selmevio.syndication.data.xml.IcePayload;
import com.obvelix.connect.data.MimeObject;

public class SubscriberIceHandler extends ICEContentHandler {
	SubscriberInterface m_si;

	public SubscriberIceHandler(SubscriberInterface si) {
		m_si = si;
	}

	/** {@inheritDoc} */
	@Override
	public AbstractResponseBL handle(MimeObject mimeObject) throws IceException {
		IcePayload iceRequest = httpMessaging.retrievePayload(mimeObject);

		if (iceRequest.getAllIceRequests().length > 0) {
			return new ResponseBL(iceRequest, m_si);
		}

		throw new IceException(new IceCodeInfo(503));
	}
}
