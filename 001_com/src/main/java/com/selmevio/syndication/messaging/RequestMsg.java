/*
 * Builds and reads the list of requests carried in the payload that the AbstractMsg base holds in
 * m_icePayload. Each set method makes a new IceRequest through createNewRequest, fills exactly one
 * field of it and returns its generated id. The matching is method tests which field a given
 * request carries. The payload constructor also fills a read-only cursor over the payload's
 * requests: it starts before the first entry, moveCursorToNextRequest advances it and
 * getCurrentRequest reads the entry it points at.
 */
package com.selmevio.syndication.messaging;

import com.selmevio.syndication.IceException;
import com.selmevio.syndication.data.xml.IceCancel;
import com.selmevio.syndication.data.xml.IceCode;
import com.selmevio.syndication.data.xml.IceGetCatalog;
import com.selmevio.syndication.data.xml.IceGetPackage;
import com.selmevio.syndication.data.xml.IceGetStatus;
import com.selmevio.syndication.data.xml.IceMessage;
import com.selmevio.syndication.data.xml.IceNop;
import com.selmevio.syndication.data.xml.IceOffer;
import com.selmevio.syndication.data.xml.IcePackage;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceReceiver;
import com.selmevio.syndication.data.xml.IceRequest;
import com.selmevio.syndication.data.xml.IceResolvableMessage;
import com.selmevio.syndication.data.xml.IceSendConfirmations;
import com.selmevio.syndication.data.xml.IceSender;
import com.selmevio.syndication.data.xml.IceSubscriberReady;
import com.selmevio.syndication.util.Identifiers;

/**
 * @see com.selmevio.syndication.messaging.AbstractMsg
 */
public class RequestMsg extends AbstractMsg {
    /**
     * Filled only by the payload constructor; with the sender/receiver constructor it stays null,
     * so the cursor methods need a message built from a payload.
     */
    private IceRequest[] m_iceRequests = null;

    // index into request array - starts before beginning of array
    private int m_currIdx = -1;

    public RequestMsg(IceSender sender, IceReceiver receiver) {
        super(sender, receiver);
    }

    /**
     * Create a RequestMsg from an existing payload, exposing the payload's requests
     * through the request cursor.
     */
    public RequestMsg(IcePayload payload) throws IceException {
        super(payload);
        // Read once here; the cursor walks this array, not the live payload.
        m_iceRequests = m_icePayload.getAllIceRequests();
    }

    public String setNop(IceNop nop) {
        // Every set call adds its own request, so two calls give two requests with two different
        // ids. The returned id is what a reply's IceCode carries as its message id (see
        // IceMsgUtil.createCodeForRequest), and ResponseMsg.getResponse matches on it.
        IceRequest req = createNewRequest();
        req.setIceNop(nop);
        return req.getRequestId();
    }

    public boolean isNop(IceRequest req) {
        return req.getIceNop() != null;
    }

    public String setGetStatus(IceGetStatus getStatus) {
        IceRequest req = createNewRequest();
        req.setIceGetStatus(getStatus);
        return req.getRequestId();
    }

    public boolean isGetStatus(IceRequest req) {
        return req.getIceGetStatus() != null;
    }

    public String setCancel(IceCancel cancel) {
        IceRequest req = createNewRequest();
        req.setIceCancel(cancel);
        return req.getRequestId();
    }

    public boolean isCancel(IceRequest req) {
        return req.getIceCancel() != null;
    }

    public String setSendConfirmations(IceSendConfirmations sendConfirms) {
        IceRequest req = createNewRequest();
        req.setIceSendConfirmations(sendConfirms);
        return req.getRequestId();
    }

    public boolean isSendConfirmations(IceRequest req) {
        return req.getIceSendConfirmations() != null;
    }

    public String setSubscriberReady(IceSubscriberReady subReady) {
        IceRequest req = createNewRequest();
        req.setIceSubscriberReady(subReady);
        return req.getRequestId();
    }

    public boolean isSubscriberReady(IceRequest req) {
        return req.getIceSubscriberReady() != null;
    }

    public String setCode(IceCode code) {
        IceRequest req = createNewRequest();
        req.setIceCode(code);
        return req.getRequestId();
    }

    public String setIceMessage(IceMessage iceMsg) {
        IceRequest req = createNewRequest();
        req.setIceMessage(iceMsg);
        return req.getRequestId();
    }

    public String setIceResolvableMessage(IceResolvableMessage iceMsg) {
        IceRequest req = createNewRequest();
        req.setIceResolvableMessage(iceMsg);
        return req.getRequestId();
    }

    public boolean isIceMessage(IceRequest req) {
        return req.getIceMessage() != null;
    }

    public boolean isIceResolvableMessage(IceRequest req) {
        return req.getIceResolvableMessage() != null;
    }

    public boolean isCode(IceRequest req) {
        return req.getIceCode() != null;
    }

    public String setGetCatalog(IceGetCatalog getCatalog) {
        IceRequest req = createNewRequest();
        req.setIceGetCatalog(getCatalog);
        return req.getRequestId();
    }

    public boolean isGetCatalog(IceRequest req) {
        return req.getIceGetCatalog() != null;
    }

    public String setOffer(IceOffer offer) {
        IceRequest req = createNewRequest();
        req.setIceOffer(offer);
        return req.getRequestId();
    }

    public boolean isOffer(IceRequest req) {
        return req.getIceOffer() != null;
    }

    public String setGetPackage(IceGetPackage getPackage) {
        IceRequest req = createNewRequest();
        req.setIceGetPackage(getPackage);
        return req.getRequestId();
    }

    public boolean isGetPackage(IceRequest req) {
        return req.getIceGetPackage() != null;
    }

    public String setPackage(IcePackage pkg) {
        IceRequest req = createNewRequest();
        // Packages are added rather than set, so this request holds one package, and isPackage
        // tests the array length rather than a null field.
        req.addIcePackage(pkg);
        return req.getRequestId();
    }

    public boolean isPackage(IceRequest req) {
        // True when the request holds at least one package; a request from setPackage always
        // qualifies.
        return req.getAllIcePackages().length > 0;
    }

    public void moveCursorBeforeFirstRequest() {
        // Resets to -1 so the next moveCursorToNextRequest lands on index 0.
        m_currIdx = -1;
    }

    public boolean moveCursorToNextRequest() {
        // The index is advanced before the bounds test, so from -1 the first call lands on 0. With
        // two requests, successive calls return true, true, false, and the index is left at 2.
        m_currIdx++;

        if (m_currIdx < m_iceRequests.length)
            return true;
        else
            return false;
    }

    public IceRequest getCurrentRequest() {
        // Out of range on either side, before the first move or after the last, yields null
        // instead of an exception.
        if (m_currIdx >= 0 && m_currIdx < m_iceRequests.length)
            return m_iceRequests[m_currIdx];
        else
            return null;
    }

    protected IceRequest createNewRequest() {
        // The id comes from Identifiers.getRequestId, and the request is added to the payload
        // before the caller fills it in.
        IceRequest req = new IceRequest();
        req.setRequestId(Identifiers.getRequestId());
        m_icePayload.addIceRequest(req);
        return req;
    }
}
