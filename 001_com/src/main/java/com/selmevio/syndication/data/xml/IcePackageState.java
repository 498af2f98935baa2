package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 *	This class is used to manipulate the data structures within the <code>ice-package-state</code> element.
 */
public class IcePackageState extends IceElement
{

	/**
	 * Creates a new <code>IcePackageState</code> object using the provided XML as the backing element.
	 *
	 * @param parent  the parent element in the tree
	 * @param xml  the backing XML representing this object
	 */
	public IcePackageState(IceElement parent, XMLElement xml)
	{
		// The parent links this wrapper into the element tree, the same way as in IcePackage.
		super(parent, xml);
	}

	/**
	 * Creates a new <code>IcePackageState</code> object with no backing XML.
	 */
	public IcePackageState()
	{
		super();
	}

	/**
	 * Returns the value of <code>package-id</code> for this object.
	 *
	 * @return value of <code>package-id</code>
	 */
	public String getPackageId()
	{
		return m_xmlElement.getAttribute(XMLConstants.ATT_PACKAGE_ID);
	}

	/**
	 * Returns the value of <code>new-state</code> for this object.
	 *
	 * @return value of <code>new-state</code>
	 */
	public String getNewState()
	{
		return m_xmlElement.getAttribute(XMLConstants.ATT_NEW_STATE);
	}

	/**
	 * Sets the value of <code>package-id</code> for this object.
	 *
	 * @param packageId  the new <code>package-id</code> value
	 */
	public void setPackageId(String packageId)
	{
		m_xmlElement.setAttribute(XMLConstants.ATT_PACKAGE_ID, packageId);
	}

	/**
	 * Sets the value of <code>new-state</code> for this object.
	 *
	 * @param newState  the new <code>new-state</code> value
	 */
	public void setNewState(String newState)
	{
		m_xmlElement.setAttribute(XMLConstants.ATT_NEW_STATE, newState);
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
		return getXMLIdentifier();
	}


	private static class XMLConstants {

		private static final String ELE_ID  = "ice-package-state";

		/**
		 * These spell package-id and new-state exactly as IcePackage does, but as separate
		 * constants. A change to one spelling has to be made in both classes for the attribute
		 * names to match.
		 */
		private static final String ATT_PACKAGE_ID  = "package-id";
		private static final String ATT_NEW_STATE  = "new-state";

	}

}
