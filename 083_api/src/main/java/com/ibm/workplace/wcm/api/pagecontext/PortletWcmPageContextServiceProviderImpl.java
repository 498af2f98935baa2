/*
 * Builds a page-context service for a portlet request by pairing each request and response with a
 * shared set of portal services. The no-argument constructor resolves those services once through
 * JNDI into a HomeDependenciesImpl. Each getWcmPageContextService call then creates a new
 * PortletWcmPageContextServiceImpl over the same dependencies and calls reset to bind it to the
 * request. The two-argument variant turns reset failures into
 * PageContextServiceNotAvailableException, while the workspace variant lets them pass through.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.PortletModelProvider;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.services.contentmapping.ContentMappingInfoHome;
import com.ibm.portal.services.project.ProjectIdentificationService;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.pagecontext.exception.PageContextServiceNotAvailableException;
import com.ibm.wps.state.services.parameters.PortletSharedStateMapperProvider;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public class PortletWcmPageContextServiceProviderImpl implements PortletWcmPageContextServiceProvider, PortletServiceProvider
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Sample Vendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";
    
    private final static String LOG_CLASS   = PortletWcmPageContextServiceProviderImpl.class.getName();
    private final static Level  LOG_LEVEL   = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Set once at construction and handed to every service this provider creates, so all those
     * services share the same resolved portal services.
     */
    private final HomeDependencies dependencies;
    
    /**
     * Performs every JNDI lookup eagerly, so a missing portal service fails construction with
     * NamingException or PortletServiceUnavailableException rather than failing on a later
     * request.
     */
    public PortletWcmPageContextServiceProviderImpl()
        throws PortletServiceUnavailableException, NamingException
    {
        this(new HomeDependenciesImpl());
    }
    
    /**
     * Keeps whatever HomeDependencies the caller passes, with no null check, so the caller decides
     * where the services come from.
     */
    public PortletWcmPageContextServiceProviderImpl(final HomeDependencies p_dependencies)
    {
        dependencies = p_dependencies;
    }

    @Override
	public WcmPageContextService getWcmPageContextService(PortletRequest request, PortletResponse response)
    	throws PageContextServiceNotAvailableException
    {
        // Read once so that the entering and exiting log calls are guarded by the same decision.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
       	{
        	LOGGER.entering(LOG_CLASS, "getWcmPageContextService", new Object[]{request,response});
       	}
        
        try
        {
            // A fresh service is built on every call rather than cached, so state bound by reset
            // belongs to this request only.
            final PortletWcmPageContextServiceImpl service =
                new PortletWcmPageContextServiceImpl(dependencies);
            
            service.reset(request, response);
            
            if (bIsLogging)
            {
            	LOGGER.exiting(LOG_CLASS, "getWcmPageContextService", service);
            }
            
            return service;
        }
        catch (OperationFailedException cause)
        {
            throw new PageContextServiceNotAvailableException(cause);
        }
        catch (ServiceNotAvailableException cause)
        {
            throw new PageContextServiceNotAvailableException(cause);
        }
    }
    
    @Override
	public WcmPageContextService getWcmPageContextService(PortletRequest request, PortletResponse response, Workspace workspace) throws PageContextServiceNotAvailableException
    {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
       	{
        	LOGGER.entering(LOG_CLASS, "getWcmPageContextService", new Object[]{request,response,workspace});
       	}
            
        // Unlike the two-argument variant, nothing is caught here, so whatever reset throws with a
        // workspace reaches the caller unchanged, and the exiting log entry is skipped.
        final PortletWcmPageContextServiceImpl service = 
            new PortletWcmPageContextServiceImpl(dependencies);
        
        service.reset(request, response, workspace);
        
        if (bIsLogging)
        {
        	LOGGER.exiting(LOG_CLASS, "getWcmPageContextService", service);
        }
        
        return service;
    }
    
    /**
     * Adds no methods of its own; it gives the provider its own name for the dependency contract
     * that PortletWcmPageContextServiceImpl consumes.
     */
    public interface HomeDependencies
    	extends PortletWcmPageContextServiceImpl.Dependencies
    {
    }
    

    /**
     * The preferences are ignored, because all dependencies are fixed at construction.
     */
    @Override
    public void init(Preferences preferences)
    	throws PortletServiceUnavailableException
    {
    	// nothing to initialize
    }
    
    /**
     * Holds references resolved once in the constructor; each accessor returns a field and does no
     * lookup per call.
     */
    static final class HomeDependenciesImpl
    	implements HomeDependencies
    {
    	private final WebContentService								webContentService;
    	private final PortletStateManagerService					portletStateManagerService;
    	private final PortletSharedStateMapperProvider			portletSharedStateMapperProvider;
    	private final ContentMappingInfoHome						contentMappingInfoHome;
    	private final ProjectIdentificationService					projectIdentificationService;
    	private final PortletModelProvider 							portletModelProvider;
    	private final Identification								identification;
    	
    	@SuppressWarnings("unchecked")
    	private HomeDependenciesImpl()
    		throws NamingException, PortletServiceUnavailableException
    	{
    		// Three portlet services are reached through a PortletServiceHome lookup followed by
    		// getPortletService, and three portal services are cast straight from the lookup. The
    		// first failure aborts construction, so no instance exists with only some fields set.
    		final Context ctx = new InitialContext();
    		PortletServiceHome psh = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService");
    		portletStateManagerService = (PortletStateManagerService) psh.getPortletService(PortletStateManagerService.class);
    		
    		psh = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.wps.state.services.parameters.PortletSharedStateMapperProvider");
    		portletSharedStateMapperProvider = (PortletSharedStateMapperProvider) psh.getPortletService(PortletSharedStateMapperProvider.class);

    		psh = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.portal.portlet.service.model.PortletModelProvider");
    		portletModelProvider = (PortletModelProvider) psh.getPortletService(PortletModelProvider.class);

    		contentMappingInfoHome = (ContentMappingInfoHome) ctx.lookup("portal:service/contentmapping/ContentMappingInfoHome");
    		projectIdentificationService =(ProjectIdentificationService) ctx.lookup("portal:service/project/ProjectIdentificationService");
    		identification =(Identification) ctx.lookup("portal:service/Identification");

    		// The web content service is not looked up here; a LazyWebContentServiceProxy is
    		// created instead and later returned by webContentService().
    		webContentService = new LazyWebContentServiceProxy();
    	}

		@Override
		public ContentMappingInfoHome contentMappingInfoHome()
		{
			return contentMappingInfoHome;
		}

		@Override
		public Identification identification()
		{
			return identification;
		}

		@Override
		public PortletModelProvider portletModelProvider()
		{
			return portletModelProvider;
		}

		@Override
		public ProjectIdentificationService projectIdentificationService()
		{
			return projectIdentificationService;
		}

		/**
		 * Despite the accessor name, this returns the provider obtained from its
		 * PortletServiceHome, not a home object.
		 */
		@Override
		public PortletSharedStateMapperProvider sharedStateMapperHome()
		{
			return portletSharedStateMapperProvider;
		}

		/**
		 * Likewise returns the PortletStateManagerService itself, which was obtained from its home
		 * in the constructor.
		 */
		@Override
		public PortletStateManagerService stateManagerServiceHome()
		{
			return portletStateManagerService;
		}

		@Override
		public WebContentService webContentService()
		{
			return webContentService;
		}
    	
    }
}
