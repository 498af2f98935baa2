package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 *	This class is used to manipulate the data structures within the <code>ice-repair-item</code> element.
 */
public class IceRepairItem extends IceElement
{

	/**
	 * Creates a new <code>IceRepairItem</code> object using the provided XML as the backing element.
	 *
	 * @param parent the parent element in the tree
	 * @param xml the backing XML representing this object
	 */
	public IceRepairItem(IceElement parent, XMLElement xml)
	{
		// The parent links this wrapper into the element tree, the same way as in the other Ice
		// element classes.
		super(parent, xml);
	}

	/**
	 * Creates a new <code>IceRepairItem</code> object with no backing XML.
	 */
	public IceRepairItem()
	{
		super();
	}

	/**
	 * Returns the value of <code>current-state</code> for this object.
	 *
	 * @return the value of <code>current-state</code>
	 */
	public String getCurrentState()
	{
		// Returns current-state as stored. No parsing or check of its value is done here.
		return m_xmlElement.getAttribute(XMLConstants.ATT_CURRENT_STATE);
	}

	/**
	 * Returns the value of <code>subscription-element</code> for this object.
	 *
	 * @return the value of <code>subscription-element</code>
	 */
	public String getSubscriptionElement()
	{
		return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT);
	}

	/**
	 * Returns the value of <code>subscription-id</code> for this object.
	 *
	 * @return the value of <code>subscription-id</code>
	 */
	public String getSubscriptionId()
	{
		return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
	}

	/**
	 * Sets the value of <code>current-state</code> for this object.
	 *
	 * @param currentState new value for <code>current-state</code>
	 */
	public void setCurrentState(String currentState)
	{
		m_xmlElement.setAttribute(XMLConstants.ATT_CURRENT_STATE, currentState);
	}

	/**
	 * Sets the value of <code>subscription-element</code> for this object.
	 *
	 * @param subscriptionElement new value for <code>subscription-element</code>
	 */
	public void setSubscriptionElement(String subscriptionElement)
	{
		m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT, subscriptionElement);
	}

	/**
	 * Sets the value of <code>subscription-id</code> for this object.
	 *
	 * @param subscriptionId new value for <code>subscription-id</code>
	 */
	public void setSubscriptionId(String subscriptionId)
	{
		m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, subscriptionId);
	}

	/**
	 * Returns the ICE XML identifier.
	 *
	 * @return the ICE XML identifier
	 */
	public static String getXMLIdentifier()
	{
		return XMLConstants.ELE_ID;
	}

	/**
	 * Returns the ICE XML identifier.
	 *
	 * @return the ICE XML identifier
	 */
	@Override
	public String getObjectXMLIdentifier()
	{
		// This is the instance form of getXMLIdentifier, so code holding only an IceElement
		// reference gets "ice-repair-item".
		return getXMLIdentifier();
	}


	private static class XMLConstants
	{
		private static final String ELE_ID = "ice-repair-item";
		private static final String ATT_CURRENT_STATE = "current-state";
		private static final String ATT_SUBSCRIPTION_ELEMENT = "subscription-element";
		/**
		 * subscription-id is spelled the same as in IcePackage but kept as a separate constant, so
		 * a change must be made in both places for the names to match.
		 */
		private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
	}
}
