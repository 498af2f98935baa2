/*
 * Reads the responses in a payload and adds new ones to it. The payload constructor takes a
 * snapshot of the responses once. getResponse searches that snapshot by request id, the is methods
 * test which field a response carries, and a cursor walks the snapshot like the request cursor in
 * RequestMsg.
 */
package com.selmevio.syndication.messaging;

import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceReceiver;
import com.selmevio.syndication.data.xml.IceResponse;
import com.selmevio.syndication.data.xml.IceSender;

/**
 * @see com.selmevio.syndication.messaging.AbstractMsg
 */
public class ResponseMsg extends AbstractMsg {
    /**
     * Set only by the payload constructor; the other constructors leave it null, so getResponse
     * and the cursor need a payload-built message.
     */
    private IceResponse[] m_iceResponses = null;

    // index into response array - starts before beginning of array
    private int m_currIdx = -1;

    protected IceResponse m_currResponse = null;

    /**
     * Create a ResponseMsg with the given sender.
     */
    public ResponseMsg(IceSender sender) {
        super(sender);
    }

    /**
     * Create a ResponseMsg with the given sender and receiver.
     */
    public ResponseMsg(IceSender sender, IceReceiver receiver) {
        super(sender, receiver);
    }

    /**
     * Create ResponseMsg from an existing IcePayload, exposing the payload's responses
     * through the response cursor.
     */
    public ResponseMsg(IcePayload payload) {
        super(payload);
        m_iceResponses = m_icePayload.getAllIceResponses();
    }

    public IceResponse getResponse(String requestId) {
        for (int i = 0; i < m_iceResponses.length; i++) {
            // Every response is expected to carry an IceCode. Its message id is the request id
            // that IceMsgUtil.createCodeForRequest stored.
            String id = m_iceResponses[i].getIceCode().getMessageId();
            // Returns the first match in payload order; a null id never matches, and no match
            // gives null.
            if (id != null && id.equals(requestId))
                return m_iceResponses[i];
        }

        return null;
    }

    public void addResponse(IceResponse iceResp) {
        // A Java array cannot grow, so a response added here is not part of the m_iceResponses
        // snapshot that getResponse and the cursor use.
        m_icePayload.addIceResponse(iceResp);
    }

    public boolean isStatus(IceResponse iceResp) {
        return iceResp.getIceSatus() != null;
    }

    public boolean isCatalog(IceResponse iceResp) {
        return iceResp.getIceCatalog() != null;
    }

    public boolean isOffer(IceResponse iceResp) {
        return iceResp.getIceOffer() != null;
    }

    public boolean isPackage(IceResponse iceResp) {
        return iceResp.getAllIcePackages().length > 0;
    }

    public boolean isCancellation(IceResponse iceResp) {
        return iceResp.getIceCancellation() != null;
    }

    public void moveCursorBeforeFirstResponse() {
        m_currIdx = -1;
    }

    public boolean moveCursorToNextResponse() {
        // Advanced before the bounds test, so from -1 the first call reaches index 0; with an
        // empty array it returns false at once.
        m_currIdx++;

        if (m_currIdx < m_iceResponses.length)
            return true;
        else
            return false;
    }

    public IceResponse getCurrentResponse() {
        // Null before the first move and after the last one.
        if (m_currIdx >= 0 && m_currIdx < m_iceResponses.length)
            return m_iceResponses[m_currIdx];
        else
            return null;
    }
}
