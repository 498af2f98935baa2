package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * A wrapper class to wrap the 'ice-get-sequence' XML element.
 *
 */
public class IceGetSequence extends IceElement {
    /**
     * Constructs an instance of this class with no data.
     */
    public IceGetSequence() {
    }

    /**
     * Constructs an instance of this class with the necessary package.
     *
     * @param parent The parent <code>IceElement</code> instance.
     * @param xmlElement The associated XML data for this <code>IceGetSequence</code> object
     *            instance.
     */
    public IceGetSequence(final IceElement parent, final XMLElement xmlElement) {
        super(parent, xmlElement);
    }

    /**
     * Gets all the 'ice-package-state' child elements.
     *
     * @return Returns an array of <code>IcePackageState</code> instances, one per child.
     */
    public IcePackageState[] getAllPackageStates() {
        // The result keeps the lookup order, so slot i wraps the i-th matching child. Two
        // 'ice-package-state' children give an array of length 2, and none gives length 0.
        XMLElement[] pkgStates = getAllXMLElements(IcePackageState
                .getXMLIdentifier());
        IcePackageState[] states = new IcePackageState[pkgStates.length];
        for (int iCtr = 0; iCtr < states.length; ++iCtr) {
            // Each slot gets a new wrapper parented to this object, so the array and its wrappers
            // are rebuilt on every call.
            states[iCtr] = new IcePackageState(this, pkgStates[iCtr]);
        }

        return states;
    }

    /**
     * Gets the (optional) 'current-state' attribute.
     *
     * @return
     */
    public String getCurrentState() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_CURRENT_STATE);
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
     * Adds an <code>IcePackageState</code> child element.
     *
     * @param pkgState Represents the 'ice-package-state' child.
     */
    public void addIcePackageState(final IcePackageState pkgState) {
        // Passes false, unlike the set methods that pass true. This is the add path for repeated
        // 'ice-package-state' children.
        attachChildIceElement(pkgState, false);
    }

    /**
     * Sets the (optional) 'current-state' attribute.
     *
     * @param value
     */
    public void setCurrentState(final String value) {
        // Stores the value unchanged. No check against any list of states is made here.
        m_xmlElement.setAttribute(XMLConstants.ATT_CURRENT_STATE, value);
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

        private static final String ELE_ID = "ice-get-sequence";

        private static final String ATT_CURRENT_STATE = "current-state";
        private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
    }
}
