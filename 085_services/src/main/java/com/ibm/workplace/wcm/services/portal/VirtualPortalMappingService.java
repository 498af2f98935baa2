package com.ibm.workplace.wcm.services.portal;

import com.ibm.portal.ObjectID;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The Virtual Portal Mapping Service supports mapping a portal request to a virtual portal context.
 */
public interface VirtualPortalMappingService extends WCMService
{

   /**
    * Retrieves the virtual portal for the given request. 
    * @param request The request object from which determine the virtual portal.
    * @return The virtual portal for the given request. 
    * @throws VirtualPortalMappingException if the request cannot be mapped to a virtual portal
    */
   public VirtualPortalContext getVirtualPortalForRequest(HttpServletRequest request) throws VirtualPortalMappingException;
      
   /**
    * Sets the virtual portal ID to use for the current request based on the incoming
    * request. This can be used in filters to set a virtual portal ID so that it can be 
    * used in the request.
    *
    * @param request The HttpServletRequest object in which to set the virtual portal ID.
    */
   public void setVirtualPortalID(HttpServletRequest request);
   
   /**
    * Cleanup the virtual portal mapping service.
    */
   public void cleanUp();

   /**
    * Retrieve virtual portal context
    *
    * @return virtual portal context
    */
   public VirtualPortalContext getVirtualPortalContext();
   
   /**
    * Retrieve virtual portal object id
    *
    * @return virtual portal object id
    */
   public ObjectID getVirtualPortalID();

   /**
    * Set virtual portal context
    *
    * @param virtualPortalContext virtual portal context instance
    * @throws VirtualPortalMappingException if such virtual portal context does not exist
    */
   public void setVirtualPortalContext(VirtualPortalContext virtualPortalContext) throws VirtualPortalMappingException;
   
   /**
    * Set virtual portal object id
    *
    * @param virtualPortalID virtual portal object id
    * @throws VirtualPortalMappingException if such virtual portal context does not exist
    */
   public void setVirtualPortalID(ObjectID virtualPortalID) throws VirtualPortalMappingException;

   /**
    * Retrieve virtual portal context path
    *
    * @return virtual portal context path
    */
   public String getVirtualPortalUrlContextPath();
   
   /**
    * Retrieves all Virtual Portal Context instances identified in portal server
    * 
    * @return List with defined Virtual Portal Context instances
    */
   public List<VirtualPortalContext> getVirtualPortalContexts();
}
