package com.ibm.workplace.presence.api.xprovider;

import javax.ejb.EJBLocalObject;

/**
 * XProviderListenerLocal EJB Local interface. 
 *         Combination interface of XProviderRequestCompletionListener and XProviderNotifyListener
 *         Specifies the EJB methods that an external provider must provide.
 */

public interface XProviderListenerLocal extends EJBLocalObject
{
	/**
	 * Retrieve the XProviderListener remote object from the XProviderListenerLocal
	 * that contains it.
	 */
	public XProviderListener getEjbObject();
}
