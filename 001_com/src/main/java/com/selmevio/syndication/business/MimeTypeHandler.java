package com.selmevio.syndication.business;

import com.obvelix.connect.data.MimeObject;

/**
 * Interface that is implemented by classes that know how to handle a certain
 * MimeType.  The handler is responsible for all application data found in 
 * mimeObject and should put all data in mimeObject if it can be meaningfully
 * queried by application subclasses using the MimeObject API.
 */
public interface MimeTypeHandler
{
	/**
	 * This method should determine if this handler is suitable for handling
	 * the given MimeType.
	 * @param mimeType
	 * @return true if we can handle mimeType
	 */
	public boolean canHandle(String mimeType);
	
	/**
	 * Handle content in mimeObject as needed by the handler implementation.
	 * 
	 * @param mimeObject
	 * @throws Exception
	 * @returns the business logic to process the MimeObject
	 */
	public AbstractResponseBL handle(MimeObject mimeObject) throws Exception;
}
