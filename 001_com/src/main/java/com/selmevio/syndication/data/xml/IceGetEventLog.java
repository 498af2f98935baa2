package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * This class wraps the parsing logic required to create an object out of the
 * 'ice-get-event-log' XML element.
 *
 */
public class IceGetEventLog extends IceElement {
    /**
     * Constructs an instance of this class with no data.
     */
    public IceGetEventLog() {
    }

    /**
     * @param parent
     * @param xmlElement
     */
    public IceGetEventLog(final IceElement parent, final XMLElement xmlElement) {
        // Binds this wrapper to an existing element, which the accessors below read and write.
        super(parent, xmlElement);
    }

    /**
     * Gets the (optional) 'format' attribute
     *
     * @return
     */
    public String getFormat() {
        // Attributes are returned as raw strings, and any parsing of 'start' or 'stop' is left to
        // the caller. The same four names appear on 'ice-events', but each class holds its own
        // copy.
        return m_xmlElement.getAttribute(XMLConstants.ATT_FORMAT);
    }

    /**
     * Gets the (optional) 'start' attribute
     *
     * @return
     */
    public String getStart() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_START);
    }

    /**
     * Gets the (optional) 'stop' attribute
     *
     * @return
     */
    public String getStop() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_STOP);
    }

    /**
     * Gets the 'subscription-id' attribute
     *
     * @return
     */
    public String getSubscriptionId() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
    }

    /**
     * Sets the (optional) 'format' attribute
     *
     * @param value
     */
    public void setFormat(final String value) {
        // Written without validation. Passing a value replaces whatever the attribute held before
        // on the wrapped element.
        m_xmlElement.setAttribute(XMLConstants.ATT_FORMAT, value);
    }

    /**
     * Sets the (optional) 'start' attribute
     *
     * @param value
     */
    public void setStart(final String value) {
        m_xmlElement.setAttribute(XMLConstants.ATT_START, value);
    }

    /**
     * Sets the (optional) 'stop' attribute
     *
     * @param value
     */
    public void setStop(final String value) {
        m_xmlElement.setAttribute(XMLConstants.ATT_STOP, value);
    }

    /**
     * Sets the 'subscription-id' attribute
     *
     * @param value
     */
    public void setSubscriptionId(final String value) {
        m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, value);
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
        /**
         * This holder only carries constant names and is never instantiated.
         */
        private XMLConstants() {
        }

        private static final String ELE_ID = "ice-get-event-log";

        private static final String ATT_FORMAT = "format";
        private static final String ATT_START = "start";
        private static final String ATT_STOP = "stop";
        private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
    }
}
