package com.selmevio.syndication.business.syndicator;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.business.AbstractResponseBL;
import com.selmevio.syndication.business.ICEContentHandler;
import com.selmevio.syndication.data.SyndicatorInterface;
import com.selmevio.syndication.data.xml.IcePayload;
import com.obvelix.connect.data.MimeObject;

/**
 * An ICE content type handler.
 *
 */
public class SyndicatorIceHandler extends ICEContentHandler
{
    /** The Syndicator Interface. */
    SyndicatorInterface m_si;

    /**
     * Constructor.
     */
    public SyndicatorIceHandler(SyndicatorInterface si)
    {
        // The same interface instance is passed to every ResponseBL this handler creates.
        m_si = si;
    }

    /**
     * Handles an ICE payload, returning the response logic when it
     * contains at least one request.
     */
    public AbstractResponseBL handle(MimeObject mimeObject) throws IceException
    {
        IcePayload payload = httpMessaging.retrievePayload(mimeObject);

        // Make sure we have at least one request.
        if (payload.getAllIceRequests().length > 0)
        {
            return new ResponseBL(payload, m_si);
        }
        else
        {
            // A payload with no requests is rejected with ICE code 503 instead of producing
            // response logic.
            throw new IceException(new IceCodeInfo(503));
        }
    }
}
