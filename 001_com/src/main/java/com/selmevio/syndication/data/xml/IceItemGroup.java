package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * A wrapper class to wrap the 'ice-item-group' XML element.
 *
 */
public class IceItemGroup extends IceElement {
    /**
     * Constructs an instance of this class with no data.
     */
    public IceItemGroup() {
    }

    /**
     * Constructs an instance of this class with the necessary package.
     *
     * @param parent The parent <code>IceElement</code> instance.
     * @param xmlElement The associated XML data for this <code>IceItemGroup</code> object
     *            instance.
     */
    public IceItemGroup(final IceElement parent, final XMLElement xmlElement) {
        // Binds this group to an existing element. Its attribute accessors and the three child
        // array getters all work on that element.
        super(parent, xmlElement);
    }

    /**
     * Gets the (optional) 'activation' attribute.
     *
     * @return The (optional) 'activation' attribute.
     */
    public String getActivation() {
        // Attribute getters return the raw string. No date or flag parsing is done here for
        // 'activation', 'expiration' or 'show-credit'.
        return m_xmlElement.getAttribute(XMLConstants.ATT_ACTIVATION);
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
     * Gets the (optional) 'ip-status' attribute.
     *
     * @return The (optional) 'ip-status' attribute.
     */
    public String getIpStatus() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_IP_STATUS);
    }

    /**
     * Gets the (optional) 'item-group-id' attribute.
     *
     * @return The (optional) 'item-group-id' attribute.
     */
    public String getItemGroupId() {
        return m_xmlElement.getAttribute(XMLConstants.ATT_ITEM_GROUP_ID);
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
     * Gets the (optional) 'license' attribute.
     *
     * @return The (optional) 'license' attribute.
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
     * Gets the (optional) 'rights-holder' attribute.
     *
     * @return The (optional) 'rights-holder' attribute.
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
     * Gets all the 'ice-item' child elements.
     *
     * @return Returns the array of <code>IceItem</code> instances, one per child.
     */
    public IceItem[] getAllIceItems() {
        // Array order follows the lookup order, with slot i wrapping the i-th match. With no
        // 'ice-item' children, the result is an array of length 0.
        XMLElement[] items = getAllXMLElements(IceItem.getXMLIdentifier());
        IceItem[] iceItems = new IceItem[items.length];
        for (int iCtr = 0; iCtr < iceItems.length; ++iCtr) {
            iceItems[iCtr] = new IceItem(this, items[iCtr]);
        }

        return iceItems;
    }

    /**
     * Gets all the 'ice-item-group' child elements.
     *
     * @return Returns the array of <code>IceItemGroup</code> instances, one per child.
     */
    public IceItemGroup[] getAllIceItemGroups() {
        // A group can contain further groups. Each match gets a new IceItemGroup wrapper parented
        // to this group, and that wrapper offers the same accessors for its own children.
        XMLElement[] groups = getAllXMLElements(IceItemGroup.getXMLIdentifier());
        IceItemGroup[] cItemGroups = new IceItemGroup[groups.length];
        for (int iCtr = 0; iCtr < cItemGroups.length; ++iCtr) {
            cItemGroups[iCtr] = new IceItemGroup(this, groups[iCtr]);
        }

        return cItemGroups;
    }

    /**
     * Gets all the 'ice-item-ref' child elements.
     *
     * @return Returns the array of <code>IceItemRef</code> instances, one per child.
     */
    public IceItemRef[] getAllIceItemRefs() {
        // Same pattern as the two methods above, for 'ice-item-ref'. The arrays are built fresh on
        // each call, so changes to one array do not affect later calls.
        XMLElement[] itemRefs = getAllXMLElements(IceItemRef.getXMLIdentifier());
        IceItemRef[] iceItemRefs = new IceItemRef[itemRefs.length];
        for (int iCtr = 0; iCtr < iceItemRefs.length; ++iCtr) {
            iceItemRefs[iCtr] = new IceItemRef(this, itemRefs[iCtr]);
        }

        return iceItemRefs;
    }

    /**
     * Sets the (optional) 'activation' attribute.
     */
    public void setActivation(final String activation) {
        // Setters store the string unchanged. Nothing here checks or converts the value.
        m_xmlElement.setAttribute(XMLConstants.ATT_ACTIVATION, activation);
    }

    /**
     * Sets the (optional) 'expiration' attribute.
     */
    public void setExpiration(final String expiration) {
        m_xmlElement.setAttribute(XMLConstants.ATT_EXPIRATION, expiration);
    }

    /**
     * Sets the (optional) 'ip-status' attribute.
     */
    public void setIpStatus(final String ipStatus) {
        m_xmlElement.setAttribute(XMLConstants.ATT_IP_STATUS, ipStatus);
    }

    /**
     * Sets the (optional) 'item-group-id' attribute.
     */
    public void setItemGroupId(final String itemGroupId) {
        m_xmlElement.setAttribute(XMLConstants.ATT_ITEM_GROUP_ID, itemGroupId);
    }

    /**
     * Sets the (optional) 'lang' attribute.
     */
    public void setLang(final String lang) {
        m_xmlElement.setAttribute(XMLConstants.ATT_LANG, lang);
    }

    /**
     * Sets the (optional) 'license' attribute.
     */
    public void setLicense(final String license) {
        m_xmlElement.setAttribute(XMLConstants.ATT_LICENSE, license);
    }

    /**
     * Sets the (optional) 'name' attribute.
     */
    public void setName(final String name) {
        m_xmlElement.setAttribute(XMLConstants.ATT_NAME, name);
    }

    /**
     * Sets the (optional) 'rights-holder' attribute.
     */
    public void setRightsHolder(final String rightsHolder) {
        m_xmlElement.setAttribute(XMLConstants.ATT_RIGHTS_HOLDER, rightsHolder);
    }

    /**
     * Sets the (optional) 'show-credit' attribute.
     */
    public void setShowCredit(final String showCredit) {
        m_xmlElement.setAttribute(XMLConstants.ATT_SHOW_CREDIT, showCredit);
    }

    /**
     * Sets the (optional) 'subscription-element' attribute.
     */
    public void setSubscriptionElement(final String subscrElement) {
        m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT, subscrElement);
    }

    /**
     * Adds an 'ice-item' child.
     */
    public void addIceItem(final IceItem iceItem) {
        // The three add methods pass false, unlike the set methods in the sibling classes, which
        // pass true. They are the path for repeated children of each kind.
        attachChildIceElement(iceItem, false);
    }

    /**
     * Adds an 'ice-item-group' child.
     */
    public void addIceItemGroup(final IceItemGroup iceItemGroup) {
        // Lets a group nest inside another group. The nested group is attached the same way as
        // items and item references.
        attachChildIceElement(iceItemGroup, false);
    }

    /**
     * Adds an 'ice-item-ref' child.
     */
    public void addIceItemRef(final IceItemRef itemRef) {
        attachChildIceElement(itemRef, false);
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

        private static final String ELE_ID = "ice-item-group";

        /**
         * These are separate copies of names also used in IceItem. 'item-group-id' exists only
         * here, in place of 'item-id'.
         */
        private static final String ATT_ACTIVATION = "activation";
        private static final String ATT_EXPIRATION = "expiration";
        private static final String ATT_IP_STATUS = "ip-status";
        private static final String ATT_ITEM_GROUP_ID = "item-group-id";
        private static final String ATT_LANG = "lang";
        private static final String ATT_LICENSE = "license";
        private static final String ATT_NAME = "name";
        private static final String ATT_RIGHTS_HOLDER = "rights-holder";
        private static final String ATT_SHOW_CREDIT = "show-credit";
        private static final String ATT_SUBSCRIPTION_ELEMENT = "subscription-element";
    }
}
