package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * A wrapper class to wrap the 'ice-get-package' XML element.
 *
 */
public class IceGetPackage extends IceElement {
    // Well-known values for the 'current-state' attribute.
    public static final String STATE_ICE_INITIAL_VALUE = "ICE-INITIAL";
    /**
     * Nothing in this class checks the attribute against these values. setCurrentState accepts any
     * string, so it is up to callers to choose among them.
     */
    public static final String STATE_ICE_ANY_VALUE = "ICE-ANY";
    public static final String STATE_SUBSCRIBER_DISABLED_VALUE = "SUBSCRIBER-DISABLED";

    /**
     * Constructs an instance of this class with no data.
     */
    public IceGetPackage() {
    }

    /**
     * Constructs an instance of this class with the necessary package.
     *
     * @param parent The parent <code>IceElement</code> instance.
     * @param xmlElement The associated XML data for this <code>IceGetPackage</code> object
     *            instance.
     */
    public IceGetPackage(final IceElement parent, final XMLElement xmlElement) {
        // Binds this wrapper to an existing element, which the accessors below read and write.
        super(parent, xmlElement);
    }

    /**
     * Gets the (optional) 'current-state' attribute.
     *
     * @return
     */
    public String getCurrentState() {
        // Returns the raw attribute text. It is not compared with the state constants above.
        return m_xmlElement.getAttribute(XMLConstants.ATT_CURRENT_STATE);
    }

    /**
     * Gets the (optional) 'parameter' attribute.
     *
     * @return
     */
    public String getParameter() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_PARAMETER);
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
     * Sets the (optional) 'current-state' attribute.
     *
     * @param value
     */
    public void setCurrentState(final String value) {
        // Stores the value unchanged. A value outside the well-known states is written just the
        // same.
        m_xmlElement.setAttribute(XMLConstants.ATT_CURRENT_STATE, value);
    }

    /**
     * Sets the (optional) 'parameter' attribute.
     *
     * @param value
     */
    public void setParameter(final String value) {
        m_xmlElement.setAttribute(XMLConstants.ATT_PARAMETER, value);
    }

    /**
     * Sets the 'subscription-id' attribute.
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
        private XMLConstants() {
        }

        private static final String ELE_ID = "ice-get-package";

        /**
         * These names are private copies. Other classes that use 'current-state' or
         * 'subscription-id' keep their own.
         */
        private static final String ATT_CURRENT_STATE = "current-state";
        private static final String ATT_PARAMETER = "parameter";
        private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
    }
}
