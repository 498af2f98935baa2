/*
 * Implements the addressability service. Both factory methods wrap the given servlet or portlet
 * request and response in a new PocURLFactoryImpl on every call. The library check looks up the
 * library for a workspace id through LibraryService, using the workspace returned by
 * DefaultWorkspaceRetriever. A library counts as a business component library only when its
 * capabilities map holds a non-null componentId; the Identity overload simply forwards its ID.
 */
package com.ibm.workplace.wcm.services.addressability;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddressabilityServiceImpl extends AbstractWCMService
   implements AddressabilityService
{
    private final static Logger s_log = WCMLogger.getLogger(AddressabilityServiceImpl.class);
	
    public PocURLFactory getPocURLFactory( HttpServletRequest request, HttpServletResponse response )
       throws PocException
    {
       // A fresh factory is built per call, and nothing is cached between requests.
       return new PocURLFactoryImpl( request, response );
    }

    public PocURLFactory getPocURLFactory( PortletRequest request, PortletResponse response )
       throws PocException
    {
       return new PocURLFactoryImpl( request, response );
    }

	public boolean isInBusinessComponentLibrary(Identity identity)
	{
		// identity must be non-null, since its ID is read directly.
		return isInBusinessComponentLibrary(identity.getID());
	}

    public boolean isInBusinessComponentLibrary(String workspaceId)
    {
        boolean result = false;
        Library library = WCMServiceManager.getService(LibraryService.class).getLibraryForID(workspaceId, DefaultWorkspaceRetriever.get());
        
        // A workspace id with no matching library yields false.
        if (library != null) {
			// check for component id
			String componentId = library.getCapabilities().get(
					"componentId");
			// Only the presence of the entry matters; its value is not otherwise inspected.
			if (componentId != null) {
				result = true;
			}
        }
        return result;
    }
}
