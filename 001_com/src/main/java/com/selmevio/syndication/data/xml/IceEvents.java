package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * A wrapper class to wrap the 'ice-events' XML element.
 *
 */
public class IceEvents extends IceElement {
    /**
     * Constructs an instance of this class with no data.
     */
    public IceEvents() {
    }

    /**
     * Constructs an instance of this class with the necessary package.
     *
     * @param parent The parent <code>IceElement</code> instance.
     * @param xmlElement The associated XML data for this <code>IceEvents</code> object
     *            instance.
     */
    public IceEvents(final IceElement parent, final XMLElement xmlElement) {
        // Binds this wrapper to an existing element. The attribute accessors below all read or
        // write that element.
        super(parent, xmlElement);
    }

    /**
     * Gets the (optional) 'format' attribute.
     *
     * @return
     */
    public String getFormat() {
        // Attributes are returned as raw strings. Nothing here parses 'start' or 'stop' or checks
        // 'format'.
        return m_xmlElement.getAttribute(XMLConstants.ATT_FORMAT);
    }

    /**
     * Gets the (optional) 'start' attribute.
     *
     * @return
     */
    public String getStart() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_START);
    }

    /**
     * Gets the (optional) 'stop' attribute.
     *
     * @return
     */
    public String getStop() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_STOP);
    }

    /**
     * Gets the 'subscription-id' attribute.
     *
     * @return
     */
    public String getSubscriptionId() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
    }

    /**
     * Gets the 'ice-event-log' child element.
     *
     * @return Returns the child element.
     */
    public IceEventLog getIceEventLog() {
        // Returns null when no 'ice-event-log' child is present. Otherwise it returns a new
        // wrapper, parented to this object, on each call.
        XMLElement eventLog = getXMLElementByIdentifier(IceEventLog.getXMLIdentifier());
        if (eventLog != null) {
            return new IceEventLog(this, eventLog);
        }

        return null;
    }

    /**
     * Sets the (optional) 'format' attribute.
     */
    public void setFormat(final String format) {
        // The value is written as given, with no validation of format or range.
        m_xmlElement.setAttribute(XMLConstants.ATT_FORMAT, format);
    }

    /**
     * Sets the (optional) 'start' attribute.
     */
    public void setStart(final String start) {
        m_xmlElement.setAttribute(XMLConstants.ATT_START, start);
    }

    /**
     * Sets the (optional) 'stop' attribute.
     */
    public void setStop(final String stop) {
        m_xmlElement.setAttribute(XMLConstants.ATT_STOP, stop);
    }

    /**
     * Sets the 'subscription-id' attribute.
     */
    public void setSubscriptionId(final String subsId) {
        m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, subsId);
    }

    /**
     * Sets the 'ice-event-log' child element.
     *
     * @param eventLog The child element.
     */
    public void setIceEventLog(final IceEventLog eventLog) {
        // Passes true like the other set methods for a single child. Add methods for repeated
        // children pass false.
        attachChildIceElement(eventLog, true);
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

        private static final String ELE_ID = "ice-events";

        private static final String ATT_FORMAT = "format";
        private static final String ATT_START = "start";
        private static final String ATT_STOP = "stop";
        /**
         * Each wrapper keeps its own copy of shared names such as 'subscription-id'. Renaming one
         * here does not affect the other classes.
         */
        private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
    }
}
