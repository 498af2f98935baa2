package com.selmevio.pluto;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventlogReconstructor;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

/** 
 * Provides information about a new virtual instance of WCM.
 * Initialization of an instance is done in separate steps for more fine-grained control.  
 * @see WCMVirtualInstance.Initializer  
 */
public class WCMVirtualInstance extends AbstractVirtualInstance 
{
    public static final String CLASS_NAME = WCMVirtualInstance.class.getName();
    
    /**
     * Both fields are set once from the Initializer; virtualize refuses to build with either one
     * null.
     */
    final PortalObjectIdentifier m_id;
    final Library m_systemLibrary;    

    VirtualPortalContext m_context = null;
        
    private WCMVirtualInstance(Initializer initializer) {
        m_id = initializer.m_id;
        m_systemLibrary = initializer.m_systemLibrary;
        setUniqueIdentifier(m_id);
    }
    
    /**
     * @return the unique identifier of this instance
     */
    public PortalObjectIdentifier getUniqueInstanceID() {
        return m_id;
    }
    
    /**
     * Post-construction initialization (on Remote Server Side)
     * @return true if error(s) raised during initialization
     * Do not expect this method to be called more than once.
     */
    public boolean initialize() 
    {
        // No check sets hasError, so this call marks the instance initialized and returns false.
        boolean hasError = false;
                
        if (! hasError) 
            setInitialized(true);
        
        return hasError;
    }
   
    /**
     * A class which facilitates initialization of a new virtual instance.
     * Initialization consists of verifying that the existing WCM configuration
     * is valid before a new virtual instance is created by virtualize.
     */
    public static class Initializer 
    {
        /**
         * The object must be constructed with a VirtualPortalContext. 
         */
        public Initializer (VirtualPortalContext context) {
            // Only the ID is set here. The system library is set by verify, so virtualize throws
            // unless verify has run.
            m_id = new PortalObjectIdentifier(context.getObjectID());
        }
                
        /**
         * Each step returns this so the steps can be chained; the caller chooses the order.
         */
        public Initializer verify() {
            WCMVirtualInstanceInitializer.initSystemLibraries();
            m_systemLibrary = SystemLibraryUtils.getSystemLibrary();
            return this;
        }
        
        public Initializer preload() {
            // eventlog uses the reconstructor created here, so preload must run before eventlog.
            m_reconstructor = JPAEventlogReconstructor.preinit();
            return this;
        }
        
        public Initializer eventlog() {
            // Calling this before preload fails because m_reconstructor is still null.
            m_reconstructor.doInitialize();
            return this;
        }
        
        public Initializer cleanup() {
        	// Besides clearing temporary files and directories, this also fails every publishing
        	// project.
        	Pluto.clearTemporaryResources();
            Pluto.clearHoldingDirs();
        	Pluto.clearTempConversionFileDir();
        	Pluto.clearAutosaveText();
            Pluto.failAllPublishingProjects();        	
            return this;
        }
        
        public Initializer replication() {
            ReplicationService replService = WCMServiceManager.getService(ReplicationService.class);
            VirtualPortalMappingService vpMapService = WCMServiceManager.getService(VirtualPortalMappingService.class);
            // Replication starts for the context from the mapping service, not for the one given
            // to the constructor.
            replService.kickstart(vpMapService.getVirtualPortalContext());
            return this;
        }
        
        /**
         * If the instance id and the system library have been set, returns
         * a usable VirtualInstance object.  
         * @return a newly created virtual instance.
         */
        public WCMVirtualInstance virtualize() {
            // The message argument is the system library, which is null when verify was skipped.
            if (m_id == null || m_systemLibrary == null) {                
                throw new IllegalStateException(ResourceBundleUtils
                    .getFormattedString("com.ibm.workplace.wcm.services.eventlog.eventlog", 
                        "VP_INITIALIZATION_ERROR", new Object[] { m_systemLibrary }));  
            }
            return new WCMVirtualInstance(this);
        }
        
        PortalObjectIdentifier m_id;
        Library m_systemLibrary;
        JPAEventlogReconstructor m_reconstructor;                
    }   
}
