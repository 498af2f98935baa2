package com.ibm.workplace.elearn.email;

import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;

/**
 * This class is a standard attachment for E-Mail. Attachments are put in message
 * and passed to the E-Mail engine to send to the specified E-Mail addresses
 * Attachment information is either set in instance variables or set using getter methods.
 */
public class EmailFileAttachment extends EmailAttachment
		implements EmailConstants
{

	private static final long serialVersionUID = 1L;

	private static LogMgr _logger = EmailLogMgr.get();

	// CONSTRUCTORS
	/**
	 * Creates new EmailFileAttachment 
	 * Specify the path and the name of the attachment.
	 * Location of the file is determined by using full path.
	 * 
	 * Specify the content type using one of the EMAILTYPE_XXXXX constants in 
	 * EmailConstants interface.
	 * 
	 * For the filepath , path with the filename has to be given.
	 * 
	 * @param filepath Specifies the location of this attachment
	 * @param contentType the mime type of this attachment
	 */
	public EmailFileAttachment(String filepath 	, String contentType)
	{
		// The no-argument superclass constructor runs, so the type is not checked, encode stays
		// false and the data stays null.
		mType 	 = contentType;
		mFilepath = filepath;

		// A null path leaves the name null. The warning is logged only when trace debug is
		// enabled.
		if (null == mFilepath)
		{
			if (_logger.isTraceDebugEnabled())
			{
				_logger.warn("warn_inv_arg" , "Configure",
						new Object[]{ "attachment filepath" , "EmailFileAttachment" });
			}
		}
		else
		{
			// the attachment name is the last path element of the filepath
			int index = mFilepath.lastIndexOf(File.separator);
			// Only the platform separator is searched. With "/", "/tmp/a/report.pdf" has its last
			// separator at index 6, so the name is substring(7), "report.pdf". A path ending in
			// the separator gives an empty name.
			if (-1 != index)
			{
				mName = mFilepath.substring(++index);
			}
			else
			{
				mName = mFilepath;
			}
		}

	}

}; // End of class
