package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.cor.service.StateManagerServiceHome;
import com.ibm.portal.services.contentmapping.ContentMappingInfoHome;
import com.ibm.portal.services.project.ProjectIdentificationService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.workplace.wcm.api.Repository;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.state.services.parameters.CorSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.SharedStateMapper;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementation of the WCM page context service based on CoR services.
 */
public class CorWcmPageContextServiceImpl extends AbstractWcmPageContextServiceImpl
{
    /**
     * Holds the external services that this
     * web context service implementation requires.
     */
    public interface Dependencies
    {
        ContentMappingInfoHome contentMappingInfoHome();
        StateManagerServiceHome stateManagerServiceHome();
        CorSharedStateMapperHome sharedStateMapperHome();
        WebContentService webContentService();
        ProjectIdentificationService projectIdentificationService();
    }

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 " +
        "and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Acme Software.";

    /** the services that this implementation requires */
    private final Dependencies dependencies;

    /** WCM context of the request in progress */
    private Context context;

    /** WCM workspace in which current request's operations should be performed */
    private Workspace workspace;

    /** WCM repository being used for this request's operations **/
    private Repository repository;

    /** cache of the shared state mapper for this request **/
    private SharedStateMapper sharedStateMapper;

    /** cache of state manager service for this request **/
    private StateManagerService stateManagerService;


    public CorWcmPageContextServiceImpl(Dependencies p_dependencies)
    {
        dependencies = p_dependencies;
    }

    public void dispose()
    {
        // The level is checked once so the entering and exiting records are either both written or
        // both skipped.
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose");
        }

        // end the WCM repository context if we have an active one
        if (repository != null)
        {
            // Only a workspace started by reset(Context) is ended here.
            repository.endWorkspace();
        }

        // dispose of the state manager if we have an active one
        if (stateManagerService != null)
        {
            stateManagerService.dispose();
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "dispose");
        }
    }

    @Override
    ContentMappingInfoHome getContentMappingInfoHome()
    {
        return dependencies.contentMappingInfoHome();
    }

    @Override
    ProjectIdentificationService getProjectIdentificationService()
    {
        return dependencies.projectIdentificationService();
    }

    @Override
    HttpServletRequest getRequest()
    {
        // Read from the current context on every call, so it follows each reset without caching.
        return ResolverUtil.getHttpServletRequest(context);
    }

    @Override
    SharedStateMapper getSharedStateMapper()
    {
        if (sharedStateMapper == null)
        {
            CorSharedStateMapperHome sharedStateMapperHome =
                dependencies.sharedStateMapperHome();
            // Created on first use and cached until the next reset, so it stays tied to the
            // context current at that moment.
            sharedStateMapper = sharedStateMapperHome.getSharedStateMapper(context);
        }

        return sharedStateMapper;
    }

    @Override
    StateManagerService getStateManagerService()
        throws StateManagerException
    {
        if (stateManagerService == null)
        {
            StateManagerServiceHome stateManagerServiceHome =
                dependencies.stateManagerServiceHome();
            // Cached until reset or dispose, which dispose it; callers must not dispose it
            // themselves.
            stateManagerService =
                stateManagerServiceHome.getStateManagerService(context);
        }

        return stateManagerService;
    }

    @Override
    Workspace getWorkspace()
    {
        // Null until one of the reset methods has run.
        return workspace;
    }

    public void reset(Context p_context)
        throws ServiceNotAvailableException, OperationFailedException
    {
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset", new Object[]{p_context});
        }

        // The context is stored first because the state manager and shared state mapper, created
        // lazily after this reset, are obtained for whatever context is current.
        context = p_context;

        // reset the repository, obtaining a new one
        if (repository != null)
        {
            // The previous repository's workspace is ended before the field is overwritten, since
            // afterwards nothing would reach it to end it.
            repository.endWorkspace();
        }
        WebContentService webContentService = dependencies.webContentService();
        repository = webContentService.getRepository();
        // This overload always works in the system workspace of a freshly obtained repository.
        workspace = repository.getSystemWorkspace();

        // reset the state manager if we have an active one
        if (stateManagerService != null)
        {
            stateManagerService.dispose();
            // Nulling after dispose makes the next getStateManagerService call build one for the
            // new context instead of returning the disposed one.
            stateManagerService = null;
        }
        // The mapper is only dropped, not disposed, so the next call to getSharedStateMapper
        // fetches one bound to the new context.
        sharedStateMapper = null;

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset");
        }
    }

    public void reset(Context p_context, Workspace p_workspace)
    {
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset", new Object[]{p_context, p_workspace});
        }

        // set state
        context = p_context;
        // Here the caller supplies the workspace, and no repository is obtained.
        workspace = p_workspace;

        // reset the repository
        if (repository != null)
        {
            repository.endWorkspace();
            // With repository null, a later dispose or reset does not call endWorkspace; ending
            // the caller's workspace is left to the caller.
            repository = null;
        }

        // reset the state manager if we have an active one
        if (stateManagerService != null)
        {
            stateManagerService.dispose();
            stateManagerService = null;
        }
        sharedStateMapper = null;

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset");
        }
    }

    private static final String LOG_CLASS =
        CorWcmPageContextServiceImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

};
