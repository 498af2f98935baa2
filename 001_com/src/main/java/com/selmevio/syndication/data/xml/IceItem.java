package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * A wrapper class to wrap the XML data and functionality needed to work with
 * the 'ice-item' XML element.
 *
 */
public class IceItem extends IceElement {
    /**
     * Constructs an instance of this class with no data.
     */
    public IceItem() {
    }

    /**
     * Constructs an instance of this class with the necessary package.
     *
     * @param parent The parent <code>IceElement</code> instance.
     * @param xmlElement The associated XML data for this <code>IceItem</code> object instance.
     */
    public IceItem(final IceElement parent, final XMLElement xmlElement) {
        // Binds this wrapper to an existing element. All attribute and text accessors below read
        // and write it.
        super(parent, xmlElement);
    }

    /**
     * Gets the (optional) 'activation' attribute.
     *
     * @return The (optional) 'activation' attribute.
     */
    public String getActivation() {
        // Attribute getters return the raw string. None is parsed into a date, number or flag
        // here, even for 'activation', 'expiration' or 'show-credit'.
        return m_xmlElement.getAttribute(XMLConstants.ATT_ACTIVATION);
    }

    /**
     * Gets the (optional) 'content-filename' attribute.
     *
     * @return The (optional) 'content-filename' attribute.
     */
    public String getContentFilename() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_CONTENT_FILENAME);
    }

    /**
     * Gets the (optional) 'content-transfer-encoding' attribute.
     *
     * @return The (optional) 'content-transfer-encoding' attribute.
     */
    public String getContentTransferEncoding() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_CONTENT_TRANSFER_ENCODING);
    }

    /**
     * Gets the (optional) 'content-type' attribute.
     *
     * @return The (optional) 'content-type' attribute.
     */
    public String getContentType() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_CONTENT_TYPE);
    }

    /**
     * Gets the (optional) 'expiration' attribute.
     *
     * @return The (optional) 'expiration' attribute.
     */
    public String getExpiration() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_EXPIRATION);
    }

    /**
     * Gets the (optional) 'ice-element' attribute.
     *
     * @return The (optional) 'ice-element' attribute.
     */
    public String getIceElement() {
        // Returns the 'ice-element' attribute as a string, not an IceElement wrapper, despite the
        // method name.
        return m_xmlElement.getAttribute(XMLConstants.ATT_ICE_ELEMENT);
    }

    /**
     * Gets the (optional) 'ip-status' attribute.
     *
     * @return The (optional) 'ip-status' attribute.
     */
    public String getIpStatus() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_IP_STATUS);
    }

    /**
     * Gets the (optional) 'item-id' attribute.
     *
     * @return The (optional) 'item-id' attribute.
     */
    public String getItemId() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_ITEM_ID);
    }

    /**
     * Gets the (optional) 'lang' attribute.
     *
     * @return The (optional) 'lang' attribute.
     */
    public String getLang() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_LANG);
    }

    /**
     * Gets the 'license' attribute.
     *
     * @return The 'license' attribute.
     */
    public String getLicense() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_LICENSE);
    }

    /**
     * Gets the (optional) 'name' attribute.
     *
     * @return The (optional) 'name' attribute.
     */
    public String getName() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_NAME);
    }

    /**
     * Gets the 'rights-holder' attribute.
     *
     * @return The 'rights-holder' attribute.
     */
    public String getRightsHolder() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_RIGHTS_HOLDER);
    }

    /**
     * Gets the (optional) 'show-credit' attribute.
     *
     * @return The (optional) 'show-credit' attribute.
     */
    public String getShowCredit() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_SHOW_CREDIT);
    }

    /**
     * Gets the (optional) 'subscription-element' attribute.
     *
     * @return The (optional) 'subscription-element' attribute.
     */
    public String getSubscriptionElement() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT);
    }

    /**
     * Gets the PCDATA.
     *
     * @return The PCDATA.
     */
    public String getPCData() {
        // The text is not an attribute. It is read through toString(false) on the wrapped element,
        // while setPCData writes it through addText.
        return this.m_xmlElement.toString(false);
    }

    /**
     * Sets the (optional) 'activation' attribute.
     *
     * @param activationTime This argument value is set for the 'activation' attribute.
     */
    public void setActivation(final String activationTime) {
        // Setters store the string unchanged. Nothing here converts a time for 'activation' or
        // 'expiration', so the caller must supply it already formatted.
        this.m_xmlElement.setAttribute(XMLConstants.ATT_ACTIVATION, activationTime);
    }

    /**
     * Sets the (optional) 'content-filename' attribute.
     *
     * @param contentFilename This argument value is set for the 'content-filename' attribute.
     */
    public void setContentFilename(final String contentFilename) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_CONTENT_FILENAME, contentFilename);
    }

    /**
     * Sets the (optional) 'content-transfer-encoding' attribute.
     *
     * @param contentTransferEncoding This argument value is set for the 'content-transfer-encoding'
     *            attribute.
     */
    public void setContentTransferEncoding(final String contentTransferEncoding) {
        // The attribute name is long and easy to mistype, so it is always taken from the constant
        // rather than written inline.
        this.m_xmlElement.setAttribute(XMLConstants.ATT_CONTENT_TRANSFER_ENCODING,
                contentTransferEncoding);
    }

    /**
     * Sets the (optional) 'content-type' attribute.
     *
     * @param contentType This argument value is set for the 'content-type' attribute.
     */
    public void setContentType(final String contentType) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_CONTENT_TYPE, contentType);
    }

    /**
     * Sets the (optional) 'expiration' attribute.
     *
     * @param expiration This argument value is set for the 'expiration' attribute.
     */
    public void setExpiration(final String expiration) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_EXPIRATION, expiration);
    }

    /**
     * Sets the (optional) 'ice-element' attribute.
     *
     * @param iceElement This argument value is set for the 'ice-element' attribute.
     */
    public void setIceElement(final String iceElement) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_ICE_ELEMENT, iceElement);
    }

    /**
     * Sets the (optional) 'ip-status' attribute.
     *
     * @param ipStatus This argument value is set for the 'ip-status' attribute.
     */
    public void setIpStatus(final String ipStatus) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_IP_STATUS, ipStatus);
    }

    /**
     * Sets the (optional) 'item-id' attribute.
     *
     * @param itemId This argument value is set for the 'item-id' attribute.
     */
    public void setItemId(final String itemId) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_ITEM_ID, itemId);
    }

    /**
     * Sets the (optional) 'lang' attribute.
     *
     * @param lang This argument value is set for the 'lang' attribute.
     */
    public void setLang(final String lang) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_LANG, lang);
    }

    /**
     * Sets the (optional) 'license' attribute.
     *
     * @param license This argument value is set for the 'license' attribute.
     */
    public void setLicense(final String license) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_LICENSE, license);
    }

    /**
     * Sets the (optional) 'name' attribute.
     *
     * @param name This argument value is set for the 'name' attribute.
     */
    public void setName(final String name) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_NAME, name);
    }

    /**
     * Sets the (optional) 'rights-holder' attribute.
     *
     * @param rightsHolder This argument value is set for the 'rights-holder' attribute.
     */
    public void setRightsHolder(final String rightsHolder) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_RIGHTS_HOLDER, rightsHolder);
    }

    /**
     * Sets the (optional) 'show-credit' attribute.
     *
     * @param showCredit This argument value is set for the 'show-credit' attribute.
     */
    public void setShowCredit(final String showCredit) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_SHOW_CREDIT, showCredit);
    }

    /**
     * Sets the (optional) 'subscription-element' attribute.
     *
     * @param subscrElement This argument value is set for the 'subscription-element' attribute.
     */
    public void setSubscriptionElement(final String subscrElement) {
        this.m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT, subscrElement);
    }

    /**
     * Sets the PCDATA of the element.
     *
     * @param pcData The PCDATA.
     */
    public void setPCData(final String pcData) {
        // Goes through addText rather than setAttribute. The result is read back by getPCData, not
        // by any attribute getter.
        this.m_xmlElement.addText(pcData);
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

        private static final String ELE_ID = "ice-item";

        /**
         * Several of these names are repeated in IceItemGroup, which keeps separate copies, so a
         * rename has to be made in both classes. The content and 'item-id' names exist only here.
         */
        private static final String ATT_ACTIVATION = "activation";
        private static final String ATT_CONTENT_FILENAME = "content-filename";
        private static final String ATT_CONTENT_TRANSFER_ENCODING = "content-transfer-encoding";
        private static final String ATT_CONTENT_TYPE = "content-type";
        private static final String ATT_EXPIRATION = "expiration";
        private static final String ATT_ICE_ELEMENT = "ice-element";
        private static final String ATT_IP_STATUS = "ip-status";
        private static final String ATT_ITEM_ID = "item-id";
        private static final String ATT_LANG = "lang";
        private static final String ATT_LICENSE = "license";
        private static final String ATT_NAME = "name";
        private static final String ATT_RIGHTS_HOLDER = "rights-holder";
        private static final String ATT_SHOW_CREDIT = "show-credit";
        private static final String ATT_SUBSCRIPTION_ELEMENT = "subscription-element";
    }
}
