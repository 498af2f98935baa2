package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * An ICE object representing the &lt;ice-offer-group;&gt; element.
 *
 * The &lt;ice-offer-group;&gt; element describes the groups of Offers. This ICE
 * element must not be used under the &lt;ice-item-add;&gt; element.
 * 
 * This element may not appear in Item Add, Update, or Remove operations. It 
 * exists only and always under the Offer element. A group may not appear by 
 * itself without an Offer element appearing somewhere in its descendancy as a 
 * leaf element. 
 * 
 * This ICE element must not be used under the &lt;ice-item-add;&gt; element. 
 *
 */
public class IceOfferGroup extends IceElement {

	/**
	 * Constructs a new IceOfferGroup
	 */
	public IceOfferGroup() {
	}

	/**
	 * Constructs a new IceOfferGroup
	 * @param parent ICE XML parent element or null
	 * @param xmlElement the underlying XML Element
	 */
	public IceOfferGroup(IceElement parent, XMLElement xmlElement) {
		// Adds no fields; the description and the nested groups and offers all live on the wrapped
		// element.
		super(parent, xmlElement);
	}


	/**
	 * Returns a description of the group.
	 * @return A description of the group.
	 */
	public String getDescription() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_DESCRIPTION);
	}

	/**
	 * Get all nested ice-offer-groups that belong to this group.
	 *
	 * @return array of zero or more elements.
	 */
	public IceOfferGroup[] getAllIceOfferGroups() {
		// Matches on this class's own tag, so groups nested in groups come back as IceOfferGroup
		// wrappers.
		XMLElement[] xmlElements = this.getAllXMLElements(IceOfferGroup.getXMLIdentifier());
		// Sized to the matches, so the result is never null; a group without nested groups gives
		// an empty array.
		IceOfferGroup[] iceElements = new IceOfferGroup[xmlElements.length];
		for(int i = 0; i < iceElements.length; i++) {
			// New wrappers are made per call, each with this group as parent.
			iceElements[i] = new IceOfferGroup(this, xmlElements[i]);
		}
		return iceElements;
	}

	/**
	 * Get all nested offers that belong to this group.
	 * 
	 * @return array of zero or more elements.
	 */
	public IceOffer[] getAllIceOffers() {
		XMLElement[] xmlElements = this.getAllXMLElements(IceOffer.getXMLIdentifier());
		IceOffer[] iceElements = new IceOffer[xmlElements.length];
		for(int i = 0; i < iceElements.length; i++) {
			// Each offer wrapper takes this group as parent, not the offer's own ancestor.
			iceElements[i] = new IceOffer(this, xmlElements[i]);
		}
		return iceElements;
	}


	/**
	 * Sets the description of the group.
	 * @param description A description of the group.
	 */
	public void setDescription(String description) {
		m_xmlElement.setAttribute(XMLConstants.ATT_DESCRIPTION, description);
	}

	/**
	 * Add an offer group.
	 * 
	 * @param offerGroup The offer group to add
	 */
	public void addIceOfferGroup(IceOfferGroup offerGroup) {
		// Callers must keep the rule that a group holds an offer somewhere beneath it. Neither add
		// method checks it.
		this.attachChildIceElement(offerGroup, false);
	}

	/**
	 * Add an offer.
	 * 
	 * @param offer
	 */
	public void addIceOffer(IceOffer offer) {
		// Passes false like addIceOfferGroup, so offers and groups are attached the same way.
		this.attachChildIceElement(offer, false);
	}

	/**
	 * @return The ICE XML identifier for this object. 
	 */
	public static String getXMLIdentifier() {
		return XMLConstants.ELE_ID;
	}	
	 
	/**
	 * {@inheritDoc} 
	 */
	public String getObjectXMLIdentifier() {
		// Returns ice-offer-group through the static form, which getAllIceOfferGroups also uses
		// for its lookup.
		return getXMLIdentifier();
	}	


	/**
	 * XML constants
	 */
	private static class XMLConstants {
		private static final String  ELE_ID		= "ice-offer-group";

		private static final String ATT_DESCRIPTION = "description";
	}


}
