package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;

/**
 * Document type pairing a site API class with its controllable class
 */
public class WCM_SiteDocumentType extends WCM_DocumentType
{
	/**
	 * Passes the API class and the controllable class straight to the WCM_DocumentType
	 * constructor.
	 */
	protected WCM_SiteDocumentType(
		Class<? extends WCMApiObject> p_APIClass,
		Class<? extends Controllable> p_controllableClass)		
	{
		super(p_APIClass, p_controllableClass);
	}
}
