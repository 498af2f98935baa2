package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * A wrapper class to wrap the XML parsing and conversion logic of the 'ice-header' XML element.
 *
 */
public class IceHeader extends IceElement {
    /**
     * Constructs an instance of this class with no data.
     */
    public IceHeader() {
    }

    /**
     * Constructs an instance of this class with the necessary package.
     *
     * @param parent The parent <code>IceElement</code> instance.
     * @param xmlElement The associated XML data for this <code>IceHeader</code> object
     *            instance.
     */
    public IceHeader(final IceElement parent, final XMLElement xmlElement) {
        // Binds this header to an existing element. The four child getters below all search it.
        super(parent, xmlElement);
    }

    /**
     * Gets the 'ice-sender' child element.
     *
     * @return
     */
    public IceSender getIceSender() {
        // Each child getter returns null when that child is absent. Otherwise it builds a new
        // wrapper parented to this header on every call.
        XMLElement sender = getXMLElementByIdentifier(IceSender.getXMLIdentifier());
        if (sender != null) {
            return new IceSender(this, sender);
        }

        return null;
    }

    /**
     * Gets the 'ice-receiver' child element.
     *
     * @return
     */
    public IceReceiver getIceReceiver() {
        XMLElement receiver = getXMLElementByIdentifier(IceReceiver.getXMLIdentifier());
        if (receiver != null) {
            return new IceReceiver(this, receiver);
        }

        return null;
    }

    /**
     * Gets the 'ice-code' child element.
     *
     * @return
     */
    public IceCode getIceCode() {
        XMLElement code = getXMLElementByIdentifier(IceCode.getXMLIdentifier());
        if (code != null) {
            return new IceCode(this, code);
        }

        return null;
    }

    /**
     * Gets the 'ice-user-agent' child element.
     *
     * @return
     */
    public IceUserAgent getUserAgent() {
        // This getter drops the 'Ice' prefix that its matching setter, setIceUserAgent, keeps.
        XMLElement agent = getXMLElementByIdentifier(IceUserAgent.getXMLIdentifier());
        if (agent != null) {
            return new IceUserAgent(this, agent);
        }

        return null;
    }

    /**
     * Sets the 'ice-sender' child element.
     *
     * @param iceSender The child to be set.
     */
    public void setIceSender(final IceSender iceSender) {
        // Passes true, as the other three child setters on this header also do.
        attachChildIceElement(iceSender, true);
    }

    /**
     * Sets the 'ice-receiver' child element.
     *
     * @param iceReceiver The child to be set.
     */
    public void setIceReceiver(final IceReceiver iceReceiver) {
        attachChildIceElement(iceReceiver, true);
    }

    /**
     * Sets the 'ice-code' child element.
     *
     * @param iceCode The child to be set.
     */
    public void setIceCode(final IceCode iceCode) {
        attachChildIceElement(iceCode, true);
    }

    /**
     * Sets the 'ice-user-agent' child element.
     *
     * @param userAgent
     */
    public void setIceUserAgent(final IceUserAgent userAgent) {
        attachChildIceElement(userAgent, true);
    }

    public static String getXMLIdentifier() {
        return XMLConstants.ELE_ID;
    }

    @Override
    public String getObjectXMLIdentifier() {
        // Delegates to the static form so both identifiers always agree.
        return getXMLIdentifier();
    }

    // XML element and attribute IDs.
    private static class XMLConstants {
        private XMLConstants() {
        }

        private static final String ELE_ID = "ice-header";

        private static final String ELE_USER_AGENT = "ice-user-agent";

    }
}
