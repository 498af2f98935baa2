/*
 * Base MIME handler that accepts only the exact, case-sensitive type application/x-ice and rejects
 * null. Subclasses supply handle and may use httpMessaging.
 */
package com.selmevio.syndication.business;

import com.selmevio.syndication.messaging.HttpMessaging;

public abstract class ICEContentHandler implements MimeTypeHandler
{

	protected HttpMessaging httpMessaging = new HttpMessaging();

	/**
	 * @see com.selmevio.syndication.business.MimeTypeHandler#canHandle(java.lang.String)
	 */
	public boolean canHandle(String mimeType)
	{
		boolean result = false;
		if (mimeType != null && mimeType.equals("application/x-ice"))
		{
			result = true;
		}
		return result;
	}
}
