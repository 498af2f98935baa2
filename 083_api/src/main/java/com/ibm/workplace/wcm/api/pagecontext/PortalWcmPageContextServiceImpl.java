/*
 * Holds the per-request context a WCM page context service works with: the current request and
 * response, a WCM workspace, and portal state helpers that are created lazily, all obtained
 * through an injected Dependencies object. One of the reset overloads must run before the getters
 * are useful, because the request, response and workspace stay null until then. The two-argument
 * reset opens the repository's system workspace itself, while the three-argument reset adopts a
 * workspace from the caller. Both end any workspace this instance opened earlier, dispose the
 * state manager service and drop the cached mapper, and dispose releases the workspace and service
 * when the context is finished.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.services.contentmapping.ContentMappingInfoHome;
import com.ibm.portal.services.project.ProjectIdentificationService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.workplace.wcm.api.Repository;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.SharedStateMapper;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortalWcmPageContextServiceImpl extends AbstractWcmPageContextServiceImpl
{
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    /**
     * Factories for every external service this class uses; set once in the constructor and never
     * replaced.
     */
    private final Dependencies dependencies;
    
    private HttpServletRequest request;
    
    private HttpServletResponse response;
    
    private Workspace workspace;
    
    /**
     * Non-null only after the two-argument reset, and then marks a workspace this instance began
     * and must end through endWorkspace.
     */
    private Repository repository;
    
    private SharedStateMapper sharedStateMapper;

    private StateManagerService stateManagerService;
    
    public PortalWcmPageContextServiceImpl(final Dependencies p_dependencies)
    {
        dependencies = p_dependencies;
    }
    
    public void dispose()
    {
        // Read once per call so the entering and exiting traces are either both written or both
        // skipped.
        final boolean bIsLogging = PortalWcmPageContextServiceImpl.LOGGER.isLoggable(PortalWcmPageContextServiceImpl.LOG_LEVEL);
        // Entering...
        if (bIsLogging)
        {
            PortalWcmPageContextServiceImpl.LOGGER.entering(PortalWcmPageContextServiceImpl.LOG_CLASS, "dispose");
        }

        // A null repository means either no reset has run yet or the workspace came from the
        // caller, and in both cases there is nothing here to end.
        if (repository != null)
        {
            repository.endWorkspace();
        }
        if (stateManagerService != null)
        {
            stateManagerService.dispose();
        }
        // Exiting...
        if (bIsLogging)
        {
            PortalWcmPageContextServiceImpl.LOGGER.exiting(PortalWcmPageContextServiceImpl.LOG_CLASS, "dispose");
        }
    }
    
    /**
     * These package-private getters pass the injected objects straight through without caching
     * them.
     */
    ContentMappingInfoHome getContentMappingInfoHome()
    {
        return (dependencies.contentMappingInfoHome());
    }
    
    ProjectIdentificationService getProjectIdentificationService()
    {
        return (dependencies.projectIdentificationService());
    }
    
    /**
     * Null until the first reset, after which it holds the request from the latest reset.
     */
    HttpServletRequest getRequest()
    {
        return (request);
    }
    
    /**
     * Built on first use from the request and response stored by the latest reset, then reused
     * until reset clears it.
     */
    SharedStateMapper getSharedStateMapper()
    {
        if (sharedStateMapper == null)
        {
            final PortalSharedStateMapperHome sharedStateMapperHome = dependencies.sharedStateMapperHome();
            sharedStateMapper = sharedStateMapperHome.getSharedStateMapper(request, response);
        }
        return(sharedStateMapper);
    }
    
    /**
     * Created lazily like the mapper; if the home throws, the field stays null, so the next call
     * tries again.
     */
    StateManagerService getStateManagerService() throws StateManagerException
    {
        if (stateManagerService == null)
        {
            final PortalStateManagerServiceHome stateManagerServiceHome = dependencies.stateManagerServiceHome();
            stateManagerService = stateManagerServiceHome.getPortalStateManagerService(request, response);
        }
        return(stateManagerService);
    }
    
    Workspace getWorkspace()
    {
        return (workspace);
    }
    
    /**
     * Stores the new request and response first, so lazy getters called afterwards build their
     * helpers from them.
     */
    public void reset(final HttpServletRequest p_request, final HttpServletResponse p_response) throws ServiceNotAvailableException, OperationFailedException
    {
        request = p_request;
        response = p_response;
        
        final boolean bIsLogging = PortalWcmPageContextServiceImpl.LOGGER.isLoggable(PortalWcmPageContextServiceImpl.LOG_LEVEL);
        // Entering...
        if (bIsLogging)
        {
            PortalWcmPageContextServiceImpl.LOGGER.entering(PortalWcmPageContextServiceImpl.LOG_CLASS, "reset",
                new Object[] { p_request, p_response });
        }

        // Invalidate the old workspace if we have one.
        if (repository != null)
        {
            // The previous workspace is ended before a new one is fetched, so this instance never
            // keeps two of its own workspaces open.
            repository.endWorkspace();
        }
        // Create and set the new workspace.
        final WebContentService webContentService = dependencies.webContentService();
        // If fetching the repository or workspace throws, the later steps are skipped, so the old
        // state manager service and mapper remain cached.
        repository = webContentService.getRepository();
        workspace = repository.getSystemWorkspace();
        // Destroy the state manager service to clear things out.
        if (stateManagerService != null)
        {
            stateManagerService.dispose();
            stateManagerService = null;
        }
        // Drop the cached mapper so it is recreated for the new request and response.
        sharedStateMapper = null;
        // Exiting...
        if (bIsLogging)
        {
            PortalWcmPageContextServiceImpl.LOGGER.exiting(PortalWcmPageContextServiceImpl.LOG_CLASS, "reset");
        }
    }
    
    /**
     * Adopts a workspace the caller supplies; ending that workspace is left to the caller.
     */
    public void reset(final HttpServletRequest p_request, final HttpServletResponse p_response, final Workspace p_workspace)
    {
        request = p_request;
        response = p_response;
        workspace = p_workspace;
        
        final boolean bIsLogging = PortalWcmPageContextServiceImpl.LOGGER.isLoggable(PortalWcmPageContextServiceImpl.LOG_LEVEL);
        // Entering...
        if (bIsLogging)
        {
            PortalWcmPageContextServiceImpl.LOGGER.entering(PortalWcmPageContextServiceImpl.LOG_CLASS, "reset",
                new Object[] { p_request, p_response, p_workspace });
        }

        // Invalidate the old workspace if we have one.
        if (repository != null)
        {
            repository.endWorkspace();
            // Clearing the field stops dispose and later resets from ending a workspace this
            // instance no longer uses, since the new one came from the caller.
            repository = null;
        }
        // Destroy the state manager service to clear things out.
        if (stateManagerService != null)
        {
            stateManagerService.dispose();
            stateManagerService = null;
        }
        // Drop the cached mapper so it is recreated for the new request and response.
        sharedStateMapper = null;
        // Exiting...
        if (bIsLogging)
        {
            PortalWcmPageContextServiceImpl.LOGGER.exiting(PortalWcmPageContextServiceImpl.LOG_CLASS, "reset");
        }
    }
    
    /**
     * Supplies the homes and the WebContentService, so this class never looks services up on its
     * own and can be given test doubles.
     */
    public interface Dependencies
    {
        public ContentMappingInfoHome contentMappingInfoHome();
        
        public ProjectIdentificationService projectIdentificationService();
        
        public PortalSharedStateMapperHome sharedStateMapperHome();
        
        public PortalStateManagerServiceHome stateManagerServiceHome();
        
        public WebContentService webContentService();
        
    }

    private final static String LOG_CLASS;
    
    private static final Level LOG_LEVEL;
    
    private static final Logger LOGGER;
    /**
     * The logger is named after this class, and entry and exit tracing is written only when FINER
     * is enabled for it.
     */
    static
    {
        LOG_CLASS = PortalWcmPageContextServiceImpl.class.getName();
        LOG_LEVEL = Level.FINER;
        LOGGER = Logger.getLogger(PortalWcmPageContextServiceImpl.LOG_CLASS);
    }
}
