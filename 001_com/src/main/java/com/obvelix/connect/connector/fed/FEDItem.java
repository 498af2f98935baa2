package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.mm.beans.CMBDataManagement;
import com.ibm.mm.beans.CMBException;
import com.ibm.mm.beans.CMBItem;
import com.ibm.mm.beans.CMBNoConnectionException;
import com.ibm.mm.beans.CMBObject;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.ConnectionException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents an item on the FED server
 * 
 * 
 */
public class FEDItem {

	//-------------------------------------------------
	// ** PUBLIC CONSTANTS **
	//-------------------------------------------------

	public static final short ATTRIBUTE_TYPE_BLOB = 18;

	public static final short ATTRIBUTE_TYPE_CLOB = 19;

	public static final short ATTRIBUTE_TYPE_DATE = 7;

	//-------------------------------------------------
	// ** PRIVATE MEMBERS **
	//-------------------------------------------------

	/** Logger */
	private static Logger s_log = WCMLogger.getLogger(FEDItem.class);

	/**
	 * underlying CMB Item object
	 */
	private CMBItem m_cmbItem;

	/**
	 * CMBObject for the items content
	 */
	private CMBObject m_cmbContent;

	//-------------------------------------------------
	// ** PUBLIC METHODS **
	//-------------------------------------------------

	/**
	 * Constructor for FEDItem class
	 * 
	 * @param cmbItem
	 *            - the cmbItem this class wraps
	 */
	public FEDItem(CMBItem cmbItem) {
		// The content object starts unset and is fetched on first use by getCMBContentObject.
		m_cmbItem = cmbItem;
		m_cmbContent = null;
	}

	/**
	 * return the number of attributes for this item
	 * 
	 * @return the number of attributes for this item
	 * @throws ConnectionException
	 *             thrown if there is a problem getting the count of the
	 *             attributes
	 */
	public int countAttributes() throws ConnectionException {
		try {
			int attrValueCount = m_cmbItem.getAttrCount();

			return attrValueCount;
		}
		catch (CMBException e) {
			String msg = ResourceBundleUtils.getString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_COUNT);
			throw new AttributeRetrievalException(msg, e);
		}
	}

	/**
	 * return the value of the attribute with the specified index for this item in
	 * a string format.
	 * 
	 * @param index
	 *            - 0 relative index of the attribute value to get
	 * @return the value of the attribute with the specified index
	 * @throws ConnectionException
	 *             - thrown if the value cannot be retrieved
	 */
	public String getAttributeValue(int index) throws ConnectionException {
		try {
			// A failure becomes AttributeRetrievalException with the index in its message.
			return m_cmbItem.getAttrValue(index);
		}
		catch (CMBException e) {
			String msg = ResourceBundleUtils.getFormattedString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1, new Object[] { Integer.valueOf(index) });
			throw new AttributeRetrievalException(msg, e);
		}
	}

	/**
	 * Return the type of the attribute for this item. The constants such as
	 * FEDItem.ATTRIBUTE_TYPE_BLOB should be used to compare the return value of this
	 * method
	 * 
	 * @param attributeName
	 *            - the name of a attribute for this item
	 * @return the attribute type of the attribute
	 * @throws ConnectionException
	 *             - the type cannot be retrieved
	 */
	public short getItemAttributeType(String attributeName) throws ConnectionException {
		try {
			// Reads the type from the item itself. getAttributeType asks the entity schema
			// instead.
			return m_cmbItem.getAttrType(attributeName);
		}
		catch (CMBException e) {
			String msg = ResourceBundleUtils.getFormattedString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1, new Object[] { attributeName });
			throw new AttributeRetrievalException(msg, e);
		}

	}

	/**
	 * Return the type of the attribute for this item. The constants such as
	 * FEDItem.ATTRIBUTE_TYPE_BLOB should be used to compare the return value of this
	 * method
	 * 
	 * @param attributeName
	 *            - the name of a attribute for this item
	 * @return the attribute type of the attribute
	 * @throws ConnectionException
	 *             - the type cannot be retrieved
	 */
	public short getAttributeType(String attributeName) throws ConnectionException {
		try {
			// Goes through the item's connection to its entity's schema, so a connection is
			// needed, unlike getItemAttributeType.
			return m_cmbItem.getConnection().getSchemaManagement().getEntity(m_cmbItem.getEntityName()).getAttributeType(attributeName);

		}
		catch (CMBException e) {
			String msg = ResourceBundleUtils.getFormattedString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1, new Object[] { attributeName });
			throw new AttributeRetrievalException(msg, e);
		}

	}

	/**
	 * Return the value of the attribute for this
	 * item in a string format.
	 * 
	 * @param attributeName - the name of a attribute for this item
	 * @return the value of the attribute for the
	 *         specified attribute name
	 * @throws ConnectionException - thrown if the value cannot be retrieved
	 */
	public String getAttributeValue(String attributeName) throws ConnectionException {
		try {
			return m_cmbItem.getAttrValue(attributeName);
		}
		catch (CMBException e) {
			String msg = ResourceBundleUtils.getFormattedString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1, new Object[] { attributeName });
			throw new AttributeRetrievalException(msg, e);		}
	}

	/**
	 * Return the attribute name for the attribute with the specified index on this
	 * item
	 * 
	 * @param index - the 0 relative index of the attribute to get
	 * @return the attribute name for the attribute with the specified index on this
	 *         item
	 * @throws ConnectionException - thrown if the name cannot be retrieved
	 */
	public String getAttributeName(int index) throws ConnectionException {
		try {
			return m_cmbItem.getAttrName(index);
		}
		catch (CMBException e) {
			String msg = ResourceBundleUtils.getFormattedString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_ATTRIBUTE_NAME_1, new Object[] { Integer.valueOf(index) });
			throw new AttributeRetrievalException(msg, e);
		}
	}

	/**
	 * return the number of content parts for this item
	 * 
	 * @throws ConnectionException
	 *             - thrown if the content count cannot be retrieved
	 */
	public int countContent() throws ConnectionException {
		int contentCount = 0;
		try {
			// The data manager is asked on every call; the count is not cached.
			contentCount = getCMBDataManager().getContentCount();
		}
		catch (CMBNoConnectionException e) {
			// Caught ahead of CMBException so a lost connection surfaces as NoConnectionException
			// rather than a content error.
			throw new NoConnectionException(e);
		}
		catch (CMBException e) {
			String msg = ResourceBundleUtils.getString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETRIEVE_CONTENT_COUNT);

			throw new ContentRetrievalException(msg, e);
		}

		return contentCount;
	}

	/**
	 * return the mime type of the content for this item
	 * 
	 * @return the mime type of the content. If there is more than one content part
	 *         the first is returned
	 * @throws ConnectionException
	 *             - thrown if the mime type cannot be retrieved
	 */
	public String getContentMimeType() throws ConnectionException {
		try {
			return (getCMBContentObject().getMimeType());
		}
		catch (CMBNoConnectionException e) {
			throw new NoConnectionException(e);
		}
		catch (CMBException e) {
			String msg = ResourceBundleUtils.getString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_MIME_TYPE);

			throw new ContentRetrievalException(msg, e);
		}
	}

	/**
	 * return the content for this item
	 * 
	 * @return the content as a byte array. If there is more than one content part
	 *         the first is returned
	 * @throws ConnectionException
	 *             - thrown if the content cannot be retrieved
	 */
	public byte[] getContent() throws ConnectionException {
		try {
			byte[] bytesRead;
			
			// The level checks keep getPID, which walks the item's DDO, from running when FINEST
			// is off.
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.logp(Level.FINEST, this.getClass().getName(), "getContent", "Retrieving Content: " + this.getPID());
			}
			CMBObject cmbObj = getCMBContentObject();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.logp(Level.FINEST, this.getClass().getName(), "getContent", "Got CMObjetct: " + this.getPID());
			}
			// Only the first content part's data is returned, taken from the cached content
			// object.
			bytesRead = cmbObj.getData();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.logp(Level.FINEST, this.getClass().getName(), "getContent", "Got Bytes: " + this.getPID());
			}
	
			return bytesRead;
		}
		catch (CMBNoConnectionException e) {
			throw new NoConnectionException(e);
		}
		catch (CMBException e) {
			String msg = ResourceBundleUtils.getString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_CONTENT);

			throw new ContentRetrievalException(msg, e);
		}
	}

	/**
	 * return the content size for this item
	 * 
	 * @return the content size in bytes. If there is more than one content part the
	 *         first is returned
	 * @throws ConnectionException
	 *             - thrown if the content size cannot be retrieved
	 */
	public int getContentSize() throws ConnectionException {
		CMBObject cmbObj = null;
		try {
			// Fetching the object and reading its size sit in separate try blocks. The second
			// catches any Exception, so a runtime failure in getSize also becomes
			// ContentRetrievalException.
			cmbObj = getCMBContentObject();
		}
		catch (CMBNoConnectionException e) {
			throw new NoConnectionException(e);
		}
		catch (CMBException e) {
			String msg = ResourceBundleUtils.getString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_CONTENT_SIZE);

			throw new ContentRetrievalException(msg, e);
		}

		try {
			return cmbObj.getSize();
		}
		catch (Exception e) {
			String msg = ResourceBundleUtils.getString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_CONTENT_SIZE);

			throw new ContentRetrievalException(msg, e);
		}
	}

	//-------------------------------------------------
	// ** PRIVATE METHODS **
	//-------------------------------------------------

	/**
	 * get the content object
	 * 
	 * @return the CMBObject of the content.
	 * @throws ConnectionException
	 *             - thrown if the content object cannot be retrieved
	 */
	private CMBObject getCMBContentObject() throws ConnectionException, CMBNoConnectionException, CMBException {
		// The content object is fetched once and kept. Later calls return it without another
		// server request.
		if (m_cmbContent == null) {
			// At FINEST the content count is requested one extra time just for this message.
			if ( s_log.isLoggable(Level.FINEST))
				s_log.logp(Level.FINEST, this.getClass().getName(), "getCMBContentObject", "Content count is: " + this.countContent());
			// An item with no content parts fails here with ContentRetrievalException before
			// getContent(0) is ever called.
			if (this.countContent() < 1) {
				String msg = ResourceBundleUtils.getString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_NO_CONTENT);

				throw new ContentRetrievalException(msg);
			}
			// Only part 0 is ever loaded, so every content getter reports on the first part.
			m_cmbContent = getCMBDataManager().getContent(0);
		}
		else {
			if (s_log.isLoggable(Level.FINEST))
				s_log.logp(Level.FINEST, this.getClass().getName(), "getCMBContentObject", "m_cmbContent is null");
		}

		return m_cmbContent;
	}

	/**
	 * returns the CMBDataManager
	 * 
	 * @throws ConnectionException
	 */
	private CMBDataManagement getCMBDataManager() throws ConnectionException {
		// An item without a connection fails with a plain ConnectionException, not
		// NoConnectionException.
		if (m_cmbItem.getConnection() == null) {
			String msg = ResourceBundleUtils.getString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_NO_FED_ITEM_CONNECTION);

			throw new ConnectionException(msg);
		}
		CMBDataManagement dataMgt = m_cmbItem.getConnection().getDataManagement();
		// Bound to this item on every call, so the returned manager acts on this item whatever it
		// last pointed at.
		dataMgt.setDataObject(m_cmbItem);

		return dataMgt;
	}

	/**
	 * return the pid of this item
	 * 
	 * @return
	 */
	public String getPID() {
		return m_cmbItem.getDDO().getPidObject().pidString();
	}

	/**
	 * return the version of this item
	 * 
	 * @return
	 */
	public String getVersion() {
		return m_cmbItem.getVersion();
	}

	/**
	 * determines if the item is of the correct server type. returns <code>true</code> if it is a valid type to ingest
	 * 
	 * @return Boolean indicoting if the item is of the correct server type.
	 * @exception ConnectionException
	 *                If an error occurs
	 */
	public boolean isValidServerType() throws ConnectionException {
		try {
			// Only a server type exactly equal to "ICM" is valid. Any other value returns false
			// without an exception.
			if (!m_cmbItem.getServerType().equals("ICM")) {
				return false;
			}
		}
		catch (CMBException e) {
			// A failed server type lookup is thrown as ContentRetrievalException rather than
			// returned as false.
			if (s_log.isLoggable(Level.FINER)) {
				s_log.logp(Level.FINER, getClass().getName(), "isValidServerType", "exception retrieving the items server type");
			}
			String msg = ResourceBundleUtils.getString(FEDConnectorBundleKeyConstants.FRAM_FEDCONNECTOR_BUNDLE_NAME, FEDConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_CONTENT);

			throw new ContentRetrievalException(msg, e);
		}

		return true;
	}

}
