package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.Serializable;

/**
 * This class is a standard attachment for E-Mail. Attachments are put in message
 * and passed to the EmailEngine to send to the specified E-Mail addresses
 * Attachment information is either set in instance variables or set using setter methods.
 */
public class EmailAttachment implements Serializable, EmailConstants
{
	/**
	 * Keep this value unchanged so attachments serialized before a change can still be
	 * deserialized.
	 */
	private static final long serialVersionUID = -6919376013621643160L;
	
	/**
	 * Static, so the logger is not part of an attachment's serialized state.
	 */
	private static LogMgr _logger = EmailLogMgr.get();

	// INSTANCE VARIABLES
	private String mData = null;
	private byte[] mRawData = null;

	protected String mName = null;
	protected String mType = null;
	protected String mFilepath = null;

	// for all about encoding,well create a private variable which is set to true or false properlly 
	// based on the constructor chosen
	private boolean mEncode = false;


	// CONSTRUCTORS
	/**
	 * Convenience constructor that does not require a default 
	 * constructor to be called before use.
	 */
	public EmailAttachment() {
		super();
	}

	/**
	 * Creates a new EmailAttachment using the passed parameters.
	 * The getData method returns the passed String data.
	 * The encode method returns <code>true</code>.
	 * 
	 * @param name the filename of this attachment
	 * @param data the attachment contents
	 * @param contentType the mime type of this attachment.  Must be "text/plain" or "text/html".
	 */
	public EmailAttachment(String name, String data, String contentType)
	{
		// Name and type are stored even when the type is rejected, so getContentType still reports
		// whatever was passed.
		mType = contentType;
		mName = name;

		// if type is null or different from supported types print error and finish configuration
		if ((null != contentType ) && ( contentType.equalsIgnoreCase(EMAILTYPE_TEXT) ||
					        (contentType.equalsIgnoreCase(EMAILTYPE_HTML))))
		{
			// Data is kept only for "text/plain" or "text/html", matched ignoring case. For any
			// other type, or a null type, getData returns null and encode returns false. The
			// warning is written only when trace debug is enabled.
			mData = data;
			mEncode  = true;
		}
		else if (_logger.isTraceDebugEnabled())
		{
			_logger.warn("err_inv_mime_type" , "Configure", new Object[] {contentType});
		}

	}

	/**
	 * Creates a new EmailAttachment using the passed parameters.
	 * The getData method returns null.
	 * The getRawData method returns the passed byte[] data.
	 * The encode method returns <code>false</code>.
	 * 
	 * @param name the filename of this attachment
	 * @param rawData the binary attachment contents
	 * @param contentType the mime type of this attachment
	 */
	public EmailAttachment(String name, byte[] rawData, String contentType)
	{
		// The array is stored as passed, so later changes by the caller show up in getRawData. The
		// content type is not checked.
		mRawData = rawData;
		mType    = contentType;
		mName    = name;

		mEncode = false;
	}

	/**
	 * No type check here: the data and the encoding flag are taken exactly as given.
	 */
	public EmailAttachment(String name, String data, String type, boolean encode)
	{
		mType = type;
		mName = name;
		mData = data;
		mEncode = encode;
	}
	/**
	 * New EmailAttachment with specified name and type. Data set to null
	 * To use this constructor then "Filepath" has to be specified.
	 * 
	 * @param name the filename of this attachment
	 * @param contentType the mime type of this attachment.  Must be "text/plain", "text/html" or "text/calendar".
	 */
	protected EmailAttachment(String name, String contentType)
	{
		// Unlike the public String constructor, this one also accepts "text/calendar", for
		// subclasses. Data stays null until a subclass calls setData or overrides getData.
		mType = contentType;
		mName = name;

		// if type is null or different from supported types print error and finish configuration
		if ((null != contentType ) && ( contentType.equalsIgnoreCase(EMAILTYPE_TEXT) ||
					        (contentType.equalsIgnoreCase(EMAILTYPE_HTML)) || 
					        (contentType.equalsIgnoreCase(EMAILTYPE_ICAL))))
		{
			mEncode  = true;
		}
		else if (_logger.isTraceDebugEnabled())
		{
			_logger.warn("err_inv_mime_type" , "Configure", new Object[] {contentType});
		}

	}

	// PUBLIC METHODS
	/**
	 * Returns whether this attachment should have the data encoded or not
	 *
	 * @return <code>true</code> if data should be encoded, <code>false</code> otherwise
	 */
	public boolean encode()
	{
		return mEncode;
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
	 * Returns the data of this attachment
	 * 
	 * @param user <code>com.ibm.workplace.elearn.user.User</code> to HTML encode attachment for
	 * @return Contents of attachment or <code>null</code> if there are none
	 * @exception EmailEngineException if unable to get data for this user
	 */
	public String getData(User user) throws EmailEngineException
	{
		// The user is not used here. Subclasses that build per-recipient content override this
		// method.
		return mData;
	}

	/**
	 * Returns binary contents of attachment
	 * 
	 * @return Binary contents of attachment
	 */
	public byte[] getRawData()
	{
		return mRawData;
	}

	/**
	 * Return the filename of the attachment
	 * 
	 * @return Filename of attachment
	 */
	public String getName()
	{
		return mName;
	}

	/**
	 * Set data for attachment so that getData returns it
	 * 
	 * @param data Actual content of attachment
	 */
	protected void setData(String data)
	{
		mData = data;
	}

	/**
	 * Return the path of the filename of the attachment
	 * 
	 * @return Filename path of attachment
	 */
	public String getFilepath()
	{
		// Null unless a subclass sets mFilepath.
		return mFilepath;
	}

}; // End of class
