package com.ibm.workplace.wcm.services.digitalasset.publishing;

import com.selmevio.cacher.CacherRenderContext;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.SelmevioException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLRequest;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Per-request view of a resource for the filters. Most values are fixed in the constructor; the
 * container ID, library ID and virtual portal ID are looked up lazily and kept once found.
 */
public class PublishedResourceURLRequestImpl implements PublishedResourceURLRequest {

    /** Standard logging facility */
    private static Logger s_log = WCMLogger.getLogger(PublishedResourceURLRequestImpl.class);
    
    
    String resourceId;
    String containerId;    
    boolean libraryResource;
    String componentName;
    String resourceName;
    String requestedFormat;
    String libraryId;
    String virtualPortalID;
    boolean prerenderingRequest;

    //These are the cached copies of the object;
    private ResourceCmpnt<?> resource;
    private HttpServletRequest  request;

    /**
     * Builds the URL request for the given resource.
     * 
     * @param context
     * @param resource
     */
    PublishedResourceURLRequestImpl(RenderContext context, ResourceCmpnt<?> resource) {

        //Initialize the cached copies of core infra objects
        this.resource = resource;

        // Get the current Request
        try {
            // With no servlet request, which happens when prerendering or when context is null,
            // the NPE is caught and request stays null.
            request = context.getServletContext().getHttpServletRequest();
        } catch (NullPointerException npe) {
            // In case this is a prerendered request, then return value will be
            // null
            request = null;
        }

        // Compute the resourceUUID
        resourceId = resource.getInternalUUID();

        //TEMPORARY HACK for single level embedded resources
        //Return if this is an embedded resource.
        if (resourceId.contains("/")) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("Encountered an embedded resource " + resourceId + " this is not supportted at this time.");
            }
            // The service returns null when it catches this. isSupportedRequest already turns away
            // IDs that contain "/".
            throw new IllegalArgumentException("Unsupported reource type : embedded " + resourceId);
        }
        
        
        //Compute the resource Component
        if ( s_log.isLoggable(Level.FINER)) {
            s_log.finer("Component Name : " + resource.getName() + ": CmpntName:" + resource.getCmpntName());
        }
        
        // A non-null component name means the resource belongs to a component. A null name means a
        // library resource: its name, library ID and referenced ID are used instead, and
        // resourceId is replaced.
        componentName = resource.getCmpntName();
        if (componentName != null) {
            libraryResource = false;
            libraryId = null;
                
        } else {
            //The component name needs to be loaded when this is a libraryResource
            componentName = resource.getName(); 
            libraryResource = true;
            //If this is a library resource interrogate the library ID.
            libraryId = resource.getLibrary().getId();
            
            //Now that we know this is a library resource, we lookup the instancecached copy of it.
            resourceId = resource.extractReference().getID();
          
        }
            
        //Compute the resource name
        resourceName = resource.getResourceName();
        
        // The format String should be checked
        if (context != null) {
            // "URL" in any case means no specific format. "html" and "text/html" are rejected,
            // because the caller cannot return markup in place of a URL.
            String format = (String) context.getFromExtraData("FORMAT_STRING");
            
            //If this is default, treat as if there is no specicif format
            if (format != null && format.equalsIgnoreCase("URL")) {
                //No Format specified as this will handle REFs
                format = null;
            }
            
            //If this is a text/html format; this is illegal as the caller is not designed to return text/html with urls
            if (format != null && (format.equalsIgnoreCase("html") || format.equalsIgnoreCase("text/html"))) { 
                throw new IllegalArgumentException("Illegal Format specified for a URL generastion");
            }
            
            //Persist the "format" in the request
            requestedFormat = format;

        } else {
            //Without a render context, return null as the requested format
            requestedFormat = null;
        }
        
        //The virtual portal ID is computed lazily
        virtualPortalID = null;
        
        // Is it a pre-rendering request? 
        if ((context instanceof CacherRenderContext)) {
            // Only a CacherRenderContext marks the request as prerendering.
            prerenderingRequest = true;
        } else {
            prerenderingRequest = false;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLRequest#getResourceId()
     */
    public String getResourceId() {
        return resourceId;
    }
    
    /**
     * @return The container ID (folder) representing the parent of this component
     * This calculation resolves w/ a backend query; and hence, it is calculated lazily
     */ 
    public String getContainerId() {
        
        // Library resources always return null here. A null parent UUID is not kept, so the
        // repository is queried again on the next call.
        if ( containerId == null && !isLibraryResource()) {
            containerId = RepositoryServiceUtils.getParentUUID(resourceId);            
        }
        
        return containerId;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLRequest#isLibraryResource()
     */
    public boolean isLibraryResource() {
        return libraryResource;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLRequest#getResourceComponentName()
     */
    public String getResourceComponentName() {
        return componentName;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLRequest#getResourceName()
     */
    public String getResourceName() {
        return resourceName;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLRequest#getRequestedResourceFormat()
     */
    public String getRequestedResourceFormat() {
        return requestedFormat;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLRequest#getDocumentLibraryId()
     * Lazily get the library ID from the container of the resource
     */
    public String getDocumentLibraryId() {
        
        // This calls getContainerId(), which looks up the container when it is not yet known.
        // A failed or empty lookup is not kept, so it
        // is repeated on the next call.
        if ((libraryId == null) && ( getContainerId() != null )){
            try {
                //Try to find this folder if not already found
                Controllable object;
                ContentService contentService = WCMServiceManager.getService(ContentService.class);

                object = contentService.getAsPrivileged(containerId);

                if (object!= null) {
                    libraryId = object.getLibrary().getId();
                }
            } catch (SelmevioException e) {
                //We were not able to lookup the Folder
                return null;
            }
           
        }
        return libraryId;

    }
    
    public String getVirtualPortalID() {   
        // This stays null, and is recomputed on every call, when there is no virtual portal, no
        // Identification, or serialization fails.
        if (virtualPortalID == null) {
            VirtualPortalMappingService vpms = WCMServiceManager.getService(VirtualPortalMappingService.class);
            ObjectID vp = vpms.getVirtualPortalID();
            if (vp != null) {
                try {              
                    Identification id = WPSWCMServiceManager.getIdentification();
                    if (id != null) {
                        virtualPortalID = id.serialize(vp);
                    }
                } catch (SerializationException e) {
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, "Exception serializing Virtual Portal Id",  e);
                    }
                }
                
            }
            
        }
        return virtualPortalID;
    }

    public boolean isPrerenderingRequest() {
        return prerenderingRequest;
    }
    
    /**
     * Null for prerendering requests and whenever no servlet request was available.
     */
    public HttpServletRequest getRequest(){
        return request;
    }
}
