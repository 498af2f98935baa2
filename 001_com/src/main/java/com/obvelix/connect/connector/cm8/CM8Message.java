package com.obvelix.connect.connector.cm8;

import com.obvelix.connect.connector.Message;
import com.obvelix.connect.data.cm8.CM8Document;
import com.obvelix.connect.data.cm8.CM8DocumentPart;

/**
 * This class is a base class for all CM8 connector messages.
 * 
 */
public class CM8Message implements Message
{
	/*****************************************
	* Private data members follow
	*****************************************/

	// The message type
	private CM8MessageType              m_messageType =
        CM8MessageType.CM8_RETRIEVE_MSG;

	// The CM8 document associated with this message
    private CM8Document                 m_document = null;
    
	// The CM8 document part associated with this message
    private CM8DocumentPart             m_documentPart = null;

	/*****************************************
	* Public methods follow
	*****************************************/

	/**
	 * Create a new message
	 */
	public CM8Message(CM8MessageType messageType)
	{
		// The CM8_RETRIEVE_MSG default never survives construction. The type is whatever the
		// caller passes, including null.
		m_messageType = messageType;
	}

	/**
	 * Set the message type.
	 */
	public void setMessageType(CM8MessageType messageType)
	{
		m_messageType = messageType;
	}

	/**
	 * Get the message type.
	 */
	public CM8MessageType getMessageType()
	{
		return m_messageType;
	}

	/**
	 * Set the CM8 document associated with the message
	 */
	public void setDocument(CM8Document document)
	{
		// CM8Connector.getCacheKey returns this document, so it also serves as the cache key.
		m_document = document;
	}

	/**
	 * Get the CM8 document associated with the message
	 */
	public CM8Document getDocument()
	{
		return m_document;
	}

	/**
	 * Set the CM8 document part associated with the message
	 */
	public void setDocumentPart(CM8DocumentPart documentPart)
	{
		m_documentPart = documentPart;
	}

	/**
	 * Get the CM8 document part associated with the message
	 */
	public CM8DocumentPart getDocumentPart()
	{
		return m_documentPart;
	}
}
