package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * This class is used to manipulate the data structures within the <code>ice-receiver</code> element.
 */
public class IceReceiver extends IceElement
	{
	/**
	 * Creates a new <code>IceReceiver</code> object using the provided XML as the backing element.
	 *
	 * @param parent   the parent element in the tree
	 * @param xml      the backing XML representing this object
	 */
	public IceReceiver(IceElement parent, XMLElement xml)
		{
		// The parent links this wrapper into the element tree, the same way as in the other Ice
		// element classes.
		super(parent, xml);
		}

	/**
	 * Creates a new <code>IceReceiver</code> object with no backing XML.
	 */
	public IceReceiver()
		{
		super();
		}

	/**
	 * Returns the value of <code>name</code> for this object.
	 *
	 * @return value of <code>name</code>
	 */
	public String getName()
		{
		return m_xmlElement.getAttribute(XMLConstants.ATT_NAME);
		}

	/**
	 * Returns the value of <code>receiver-id</code> for this object.
	 *
	 * @return value of <code>receiver-id</code>
	 */
	public String getReceiverId()
		{
		return m_xmlElement.getAttribute(XMLConstants.ATT_RECEIVER_ID);
		}

	/**
	 * Sets the value of <code>name</code> for this object.
	 *
	 * @param name  new <code>name</code> value
	 */
	public void setName(String name)
		{
		m_xmlElement.setAttribute(XMLConstants.ATT_NAME, name);
		}

	/**
	 * Sets the value of <code>receiver-id</code> for this object.
	 *
	 * @param receiverId  new <code>receiver-id</code> value
	 */
	public void setReceiverId(String receiverId)
		{
		m_xmlElement.setAttribute(XMLConstants.ATT_RECEIVER_ID, receiverId);
		}

	/**
	 * Returns the ICE XML identifier.
	 *
	 * @return  the ICE XML identifier
	 */
	public static String getXMLIdentifier()
		{
		return XMLConstants.ELE_ID;
		}

	/**
	 * Returns the ICE XML identifier.
	 *
	 * @return  the ICE XML identifier
	 */
	@Override
	public String getObjectXMLIdentifier()
		{
		// This is the instance form of getXMLIdentifier, so code holding only an IceElement
		// reference gets "ice-receiver".
		return getXMLIdentifier();
		}


	private static class XMLConstants
		{
		private static final String ELE_ID = "ice-receiver";
		/**
		 * These are the attribute names in the XML itself. Changing either one makes values
		 * already written unreadable through getName or getReceiverId.
		 */
		private static final String ATT_NAME = "name";
		private static final String ATT_RECEIVER_ID = "receiver-id";
		}
	}
