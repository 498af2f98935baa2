package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.Serializable;

/**
 * This class is for storing info for message's body.
 * Body is either set in instance variables or set using setter methods.
 */
public class EmailBody implements Serializable , EmailConstants
{
	private static final long serialVersionUID = -2605096983583294581L;

	private static LogMgr _logger = EmailLogMgr.get();

	private String mData 	= null;
	private String mType 	= null;
	private byte[] mRawData = null;

	// for all about encoding,well create a private variable which is set to true or false properlly 
	// based on the constructor chosen
	private boolean mEncode        	= false;

	/**
	 * Creates new EmailBody
	 * 
	 * @param data String data to be attached as email body
	 * @param contentType "text/plain" or "text/html"; any other value falls back to "text/plain"
	 */
	public EmailBody(String data, String contentType)
	{
		mData   = data;
		mEncode = true;
		// A null or unsupported type falls back to "text/plain". The two supported types are
		// matched ignoring case and keep the caller's spelling. String bodies are always encoded.
		mType   = EMAILTYPE_TEXT;

		if ((null != contentType) && ( contentType.equalsIgnoreCase(EMAILTYPE_TEXT) ||
				(contentType.equalsIgnoreCase(EMAILTYPE_HTML)) ))
		{
			mType = contentType;
		}

	}

	// CONSTRUCTORS
	/**
	 * Creates new EmailBody
	 * 
	 * @param rawData EmailBody's contents
	 */
	public EmailBody(byte[] rawData, String contentType)
	{
		// The type is not checked and the array is stored as passed. encode returns false.
		mRawData = rawData;
		mType    = contentType;
		mEncode  = false;
	}

	/**
	 * Creates a new EmailBody with only a content type; subclasses supply
	 * the data and the encoding flag.
	 * 
	 * @param contentType the mime type of this body
	 */
	protected EmailBody(String contentType)
	{
		// Data stays null and the encoding flag stays false until the subclass calls setData and
		// setEncode.
		mType    = contentType;
	}

	// PUBLIC METHODS
	/**
	 * Returns whether this body should have the data encoded or not
	 *
	 * @return <code>true</code> if data should be encoded, <code>false</code> otherwise
	 */
	public boolean encode()
	{
		return mEncode;
	}
	
	protected void setEncode( boolean encode)
	{
		mEncode = encode;
	}

	/**
	 * Returns the MIME content type of the data
	 *
	 * @return content type of data
	 */
	public String getContentType()
	{
		return mType;
	}

	/**
	 * Returns the data of this body
	 * 
	 * @param user <code>com.ibm.workplace.elearn.user.User</code> to HTML encode body for
	 * @return Contents of body or <code>null</code> if there are none
	 * @exception EmailEngineException if unable to get data for this user
	 */
	public String getData(User user) throws EmailEngineException
	{
		// The user is not used here. Subclasses override this method to build content per
		// recipient.
		return mData;
	}

	/**
	 * Set data for body so that getData returns it
	 * 
	 * @param data Actual content of body
	 */
	protected void setData(String data)
	{
		mData = data;
	}

	
	/**
	 * Returns binary contents of body
	 * 
	 * @return Binary contents of body
	 */
	public byte[] getRawData()
	{
		return mRawData;
	}

	/**
	 * Support for ical
	 */
	public int getVerb()
	{
		// Plain bodies return -1. EmailCalendarInline overrides this with its own verb.
		return -1;
	}

}; // End of class
