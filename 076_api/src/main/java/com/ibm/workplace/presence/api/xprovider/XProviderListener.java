package com.ibm.workplace.presence.api.xprovider;

import javax.ejb.EJBObject;

/**
 * Combination interface of XProviderRequestCompletionListener and XProviderNotifyListener
 * Specifies the EJB methods that an external provider must provide.
 */

public interface XProviderListener extends EJBObject
	,XProviderRequestCompletionListener, XProviderNotifyListener
{
}
