package com.ibm.workplace.wcm.services.addressability;

import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.services.WCMService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * AddressabilityService provides an interface to WCM components 
 * which need to generate portable urls POC URL's that represent a specific
 * request.
 *
 */
public interface AddressabilityService extends WCMService
{
    /**
     * Return a PocURLFactory for an http servlet request, which
     * can be used to generate friendly urls.
     *
     * @param request
     * @param response
     */
    PocURLFactory getPocURLFactory( HttpServletRequest request, HttpServletResponse response )
       throws PocException;

    /**
     * Return a PocURLFactory for a portlet request,which can be used to
     * generate friendly urls.
     *
     * @param request
     * @param response
     */
    PocURLFactory getPocURLFactory( PortletRequest request, PortletResponse response )
       throws PocException;

    
    /***
     * Low level check to see if this request is targeting content inside of a business component.
     * This can change depending on the request parameters. Calls made in a different scope 
     * of the code or to specific components (PZNMarkupHandler) 
     * may use this to optimize the rendering and pathing of the requested content.
     * 
     * @param identity
     * @return
     */
    boolean isInBusinessComponentLibrary(Identity identity);
    
    /***
     * Low level check to see if this request is targeting content inside of a business component.
     * This can change depending on the request parameters. Calls made in a different scope 
     * of the code or to specific components (PZNMarkupHandler) 
     * may use this to optimize the rendering and pathing of the requested content.
     * 
     * @param workspaceId
     * @return
     */
    boolean isInBusinessComponentLibrary(String workspaceId);
}
