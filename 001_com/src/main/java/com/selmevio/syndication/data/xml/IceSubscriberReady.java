package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * <p>
 *     IceSubscriberReady tool for accessing ice-subscriber-ready object.
 * </p>
 */
public class IceSubscriberReady extends IceElement {

    /**
     * ELEMENT_ID backs both getObjectXMLIdentifier and getXMLIdentifier; the two stay equal only
     * while both return this constant.
     */
    private static final String ELEMENT_ID = "ice-subscriber-ready";
    /**
     * Each attribute name is shared by its getter and setter, so changing one alters both reading
     * and writing.
     */
    private static final String ATT_LIBRARIES = "ice-libraries";
    private static final String ATT_SUBSCRIPTION_ID = "ice-subscription-id";
    private static final String ATT_FULL_UPDATE = "fullupdate";

    /**
     * <p>
     *     Abstract Object method.
     * </p>
     * @return String identifier
     */
    @Override
    public String getObjectXMLIdentifier() {
        return ELEMENT_ID;
    }

    public IceSubscriberReady() {
    }

    public IceSubscriberReady(IceElement iceParent, XMLElement xmlElement) {
        super(iceParent, xmlElement);
    }

    /**
     * <p>
     *     XML element identifier of this object.
     * </p>
     * @return String XMLIdentifier
     */
    public static String getXMLIdentifier() {
        return ELEMENT_ID;
    }

    public IceExtensionResult[] getAllIceExtensionResult() {

        // Relies on getAllXMLElements returning an array, not null; no matches give an empty
        // array, and index i wraps xmlElements[i].
        XMLElement[] xmlElements = this.getAllXMLElements(IceExtensionResult.getXMLIdentifier());
        IceExtensionResult[] iceExtensionResults = new IceExtensionResult[xmlElements.length];

        for (int i=0; i<iceExtensionResults.length; i++) {
            iceExtensionResults[i] = new IceExtensionResult(this, xmlElements[i]);
        }

        return iceExtensionResults;
    }

    public void addIceExtensionResult(IceExtensionResult result) {
        // Passes false, as the other add methods do; results are read back as an array by
        // getAllIceExtensionResult.
        this.attachChildIceElement(result, false);
    }

    /**
     * <p>
     *     Retrieve Ice Libraries.
     * </p>
     * @return Ice Libraries attribute value.
     */
    public String getLibraries() {
        return m_xmlElement.getAttribute(ATT_LIBRARIES);
    }

    /**
     * <p>
     *     Set Ice Libraries.
     * </p>
     * @param libraries Ice Libraries attribute value.
     */
    public void setLibraries(String libraries) {
        m_xmlElement.setAttribute(ATT_LIBRARIES, libraries);
    }

    /**
     * <p>
     *     Set ice subscription id.
     * </p>
     * @param subscriptionId Subscription Id attribute value.
     */
    public void setSubscriptionId(String subscriptionId) {
        m_xmlElement.setAttribute(ATT_SUBSCRIPTION_ID, subscriptionId);
    }

    /**
     * <p>
     *     Retrieve ICE Subscription Id value.
     * </p>
     * @return ICE Subscription Id attribute value.
     */
    public String getSubscriptionId() {
        return m_xmlElement.getAttribute(ATT_SUBSCRIPTION_ID);
    }

    /**
     * Set the full update attribute.
     * @param fullUpdate full update attribute value.
     */
    public void setFullUpdate(String fullUpdate) {
        // Stored as a plain string, not parsed as a boolean; getFullUpdate also returns a string.
        m_xmlElement.setAttribute(ATT_FULL_UPDATE, fullUpdate);
    }

    /**
     * Retrieve the full update attribute.
     * @return full update attribute value.
     */
    public String getFullUpdate() {
        return m_xmlElement.getAttribute(ATT_FULL_UPDATE);
    }
}
