/*
 * Publishes itself in the portal JNDI namespace as a factory that hands out a new page-context
 * service object on each request, and removes that binding when disposed. One set of dependencies
 * is shared by every service it creates, either supplied by the caller or gathered once from
 * portal JNDI by HomeDependenciesImpl. Each getWcmPageContextService call builds a
 * CorWcmPageContextServiceImpl around those dependencies and resets it with the caller's context,
 * and optionally a workspace. The expected order is construct (which binds), request services,
 * then dispose (which unbinds).
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.cor.service.StateManagerServiceHome;
import com.ibm.portal.services.contentmapping.ContentMappingInfoHome;
import com.ibm.portal.services.project.ProjectIdentificationService;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.pagecontext.exception.PageContextServiceNotAvailableException;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.state.services.parameters.CorSharedStateMapperHome;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <p>
 * This implementation of {@link CorWcmPageContextServiceHome} binds itself to
 * JNDI at portal:service/wcm/CorWcmPageContextServiceHome and returns
 * {@link CorWcmPageContextServiceImpl} implementations.
 * </p>
 */
public class CorWcmPageContextServiceHomeImpl implements CorWcmPageContextServiceHome, Disposable
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Example Software 2001, 2012 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example " +
        "Software.";

    /**
     * {@link java.util.logging} class.
     */
    private static final String LOG_CLASS = CorWcmPageContextServiceHomeImpl.class.getName();

    /**
     * {@link java.util.logging} level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * {@link Logger} from the {@link java.util.logging} package.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * This class's service dependencies.
     */
    private final HomeDependencies dependencies;

    /**
     * Create a new implementation binding itself to JNDI.
     */
    public CorWcmPageContextServiceHomeImpl() throws NamingException
    {
        // Gathers the default dependencies through JNDI lookups first; if any lookup throws
        // NamingException, it propagates and the binding never happens.
        this(new HomeDependenciesImpl());
    }

    /**
     * Create a new implementation binding itself to JNDI and with the specified service dependencies.
     */
    public CorWcmPageContextServiceHomeImpl(final HomeDependencies p_dependencies) throws NamingException
    {
        // The loggability check is read once, so the entering and exiting trace calls cost nothing
        // when FINER is off.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "CorWcmPageContextServiceHomeImpl");
        }

        // The field is set before the bind so the instance published to JNDI already holds its
        // dependencies; a null argument is stored as given.
        this.dependencies = p_dependencies;
        // A NamingException from the bind leaves the constructor, so the exiting trace is skipped
        // and the object is never returned.
        RootPortalJNDIContext.bindObject("portal:service/wcm/CorWcmPageContextServiceHome", this);

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "CorWcmPageContextServiceHomeImpl");
        }
    }

    /**
     * <p>
     * Disposes this service.
     * </p>
     * <p>
     * This implementation will attempt to de-register itself from JNDI at
     * portal:service/wcm/CorWcmPageContextServiceHome.
     * </p>
     */
    public void dispose()
    {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose");
        }

        try
        {
            // A failed unbind is only logged as a warning, not rethrown, so dispose returns
            // normally and still writes its exiting trace.
            RootPortalJNDIContext.unbindObject("portal:service/wcm/CorWcmPageContextServiceHome");
        }
        catch (NamingException e)
        {
            LOGGER.logp(Level.WARNING, LOG_CLASS, "dispose", e.getLocalizedMessage(), e);
        }

        if (bIsLogging)
        {

            LOGGER.exiting(LOG_CLASS, "dispose");
        }
    }

    /**
     * <p>
     * Returns a new {@link WcmPageContextService} using the specified
     * context.
     * </p>
     * 
     * @param context
     *            the context for this service
     */
    public WcmPageContextService getWcmPageContextService(final Context context)
        throws PageContextServiceNotAvailableException
    {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "getWcmPageContextService", new Object[]
                { context });
        }

        try
        {
            // Nothing is cached: every call yields a separate service instance, but all of them
            // share the same dependencies object.
            CorWcmPageContextServiceImpl service = new CorWcmPageContextServiceImpl(dependencies);
            // reset prepares the service for the given context; both checked failures it can raise
            // are caught below, so the exiting trace is written only on success.
            service.reset(context);
            if (bIsLogging)
            {
                LOGGER.exiting(LOG_CLASS, "getWcmPageContextService", service);
            }
            return service;
        }
        catch (OperationFailedException failure)
        {
            // The original failure is passed to the constructor so it remains reachable from the
            // thrown exception.
            final PageContextServiceNotAvailableException pageContextException =
                new PageContextServiceNotAvailableException(failure);
            throw pageContextException;
        }
        catch (ServiceNotAvailableException unavailable)
        {
            final PageContextServiceNotAvailableException pageContextException =
                new PageContextServiceNotAvailableException(unavailable);
            throw pageContextException;
        }
    }

    /**
     * <p>
     * Returns a new {@link WcmPageContextService} using the specified
     * context and workspace.
     * </p>
     * 
     * @param context
     *            the context for this service
     * @param workspace 
     *            the workspace the service is executing against.
     */
    public WcmPageContextService getWcmPageContextService(final Context context,
                                                          final Workspace workspace)
        throws PageContextServiceNotAvailableException
    {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "getWcmPageContextService", new Object[]
                { context, workspace });
        }
        
        // Unlike the one-argument form, there is no try/catch here; whatever reset(context,
        // workspace) throws reaches the caller unchanged.
        CorWcmPageContextServiceImpl service = new CorWcmPageContextServiceImpl(dependencies);
        service.reset(context, workspace);
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "getWcmPageContextService", service);
        }
        return service;
    }

    /**
     * Default dependencies, all gathered once when the instance is constructed; its private
     * constructor is reached through the outer class's no-argument constructor.
     */
    static final class HomeDependenciesImpl implements HomeDependencies
    {
        private final WebContentService webContentService;

        private final StateManagerServiceHome stateManagerServiceHome;

        private final CorSharedStateMapperHome corSharedStateMapperHome;

        private final ContentMappingInfoHome contentMappingInfoHome;

        private final ProjectIdentificationService projectIdentificationService;

        private HomeDependenciesImpl() throws NamingException
        {
            // The four lookups run in order and the first NamingException stops construction; a
            // bound object of the wrong type fails the cast with ClassCastException instead.
            final javax.naming.Context ctx = new InitialContext();
            this.stateManagerServiceHome =
                (StateManagerServiceHome)ctx.lookup("portal:service/state/cor/StateManagerServiceHome");
            this.corSharedStateMapperHome =
                (CorSharedStateMapperHome)ctx.lookup("portal:service/state/CorSharedStateMapper");
            this.contentMappingInfoHome =
                (ContentMappingInfoHome)ctx.lookup("portal:service/contentmapping/ContentMappingInfoHome");
            this.projectIdentificationService =
                (ProjectIdentificationService)ctx.lookup("portal:service/project/ProjectIdentificationService");
            // The web content service is constructed here rather than looked up in JNDI like the
            // other four.
            this.webContentService = new LazyWebContentServiceProxy();
        }

        /**
         * This and the other accessors below return the objects fetched at construction, so
         * repeated calls give the same instance.
         */
        @Override
        public ContentMappingInfoHome contentMappingInfoHome()
        {
            return contentMappingInfoHome;
        }

        @Override
        public ProjectIdentificationService projectIdentificationService()
        {
            return projectIdentificationService;
        }

        @Override
        public CorSharedStateMapperHome sharedStateMapperHome()
        {
            return corSharedStateMapperHome;
        }

        @Override
        public StateManagerServiceHome stateManagerServiceHome()
        {
            return stateManagerServiceHome;
        }

        @Override
        public WebContentService webContentService()
        {
            return webContentService;
        }
    }

    /**
     * Declares no methods of its own beyond CorWcmPageContextServiceImpl.Dependencies; it gives
     * callers a type to implement when passing their own dependencies to the second constructor.
     */
    public static interface HomeDependencies extends CorWcmPageContextServiceImpl.Dependencies {
    }
}
