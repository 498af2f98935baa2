/*
 * Holds the object ID of one virtual portal and looks up that portal's context path and host name
 * through the virtual portal mapping service. Each getter fetches the service and queries it again
 * on every call, with no caching, and returns null when the service throws a mapping exception.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.portal.ObjectID;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;

public class VirtualPortalContextImpl implements VirtualPortalContext 
{
	
	private ObjectID virtualPortalOid;
	/**
	 * Protected, so only this package or subclasses create instances; the ID is stored as given,
	 * without a null check.
	 */
	protected VirtualPortalContextImpl(ObjectID vpOid)
	{
		super();
		virtualPortalOid = vpOid;
	}

	/**
	 * @return the virtualPortalOid
	 */
	public ObjectID getVirtualPortalID()
	{
		return virtualPortalOid;
	}

	public String getVirtualPortalContextPath()
	{
		String vpContextPath = null;
		VirtualPortalMappingService vpMappingService = WPSWCMServiceManager.getVirtualPortalMappingService();
		try
		{
			vpContextPath = vpMappingService.getContextForVirtualPortalID(getVirtualPortalID());
		}
		catch (VirtualPortalMappingException e)
		{
			// no mapping, null is returned
		}

		return vpContextPath;
	}

	public String getVirtualPortalHostName()
	{
		String vpHostName = null;
		VirtualPortalMappingService vpMappingService = WPSWCMServiceManager.getVirtualPortalMappingService();
		try
		{
			vpHostName = vpMappingService.getHostnameForVirtualPortalID(getVirtualPortalID());
		}
		catch (VirtualPortalMappingException e)
		{
			// no mapping, null is returned
		}
		return vpHostName;
	}
    
}
