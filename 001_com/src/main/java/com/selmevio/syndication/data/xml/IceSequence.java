package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * IceSequence tool for accessing ice-sequence object.
 */
public class IceSequence extends IceElement {

	public IceSequence() {		
	}

	public IceSequence(IceElement iceParent, XMLElement xmlElement) {
		// Wraps an existing XML element under a parent; its name is not checked here.
		super(iceParent, xmlElement);
	}

	/**
	 * <p>
	 *     Retrieve subscription Id value.
	 * </p>
	 * @return String Ice Subscription Id
	 */
	public String getSubscriptionId() {
		
		return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
	}
	
	/**
	 * <p>
	 *     Retrieve all IcePackageState child objects.
	 * </p>
	 * @return IcePackageState[]
	 */
	public IcePackageState[] getAllPackageStates() {

		// Relies on getAllXMLElements returning an array, not null. No matching children gives an
		// empty array; index i wraps xmlElements[i], preserving order.
		XMLElement[] xmlElements = this.getAllXMLElements(IcePackageState.getXMLIdentifier());
		IcePackageState[] iceSubscriptions = new IcePackageState[xmlElements.length];

		for (int i=0; i<iceSubscriptions.length; i++) {
			iceSubscriptions[i] = new IcePackageState(this, xmlElements[i]);
		}

		return iceSubscriptions;
	}
	
	/**
	 * <p>
	 *     Set subscription Id value.
	 * </p>
	 * @param String Ice Subscription Id
	 */
	public void setSubscriptionId(String subscriptionId) {
		
		m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, subscriptionId);
	}

	/**
	 * <p>
	 *     Add an IcePackageState child object.
	 * </p>
	 * @param packageState ice package state
	 */
	public void addIcePackageState(IcePackageState packageState) {

		// Passes false, unlike the single-child setters elsewhere; package states are read back as
		// an array by getAllPackageStates.
		this.attachChildIceElement(packageState, false);
	}
	
	/**
	 * <p>
	 *     XML element identifier of this object.
	 * </p>
	 * @return String XMLIdentifier
	 */
	public static String getXMLIdentifier() {
		return XMLConstants.ELE_ID;
	}
	
	/***************************************************************************************************************************************
	 * Implementation of IceElement abstract methods
	 */

	/**
	 * <p>
	 * 	   Abstract Object method.
	 * </p>
	 * @return String identifier 
	 */
	public String getObjectXMLIdentifier() {
		// Delegates to the static identifier so both forms always agree.
		return IceSequence.getXMLIdentifier();
	}

	/**************************************************************************************************************************************
	 * Embedded class for XML constants
	 */
	private static class XMLConstants {
		private final static String ELE_ID = "ice-sequence";
		private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
	}
}
