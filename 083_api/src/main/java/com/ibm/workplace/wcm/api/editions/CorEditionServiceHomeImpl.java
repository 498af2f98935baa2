package com.ibm.workplace.wcm.api.editions;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.workplace.wcm.api.WcmContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.pagecontext.LazyWebContentServiceProxy;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CompositeName;
import javax.naming.NamingException;

/**
 * <p>Home of the CORE Edition Service; hands out new
 * {@code CorEditionServiceImpl} instances.
 * </p>
 */
public class CorEditionServiceHomeImpl extends AbstractCorEditionServiceHome
{
    /**
     * Class name for log messages
     */
    private static final String LOG_CLASS = CorEditionServiceHomeImpl.class.getName();
    
    /**
     * Log level for entering/exiting messages
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger, for log messages
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * <p>Default dependencies handed to the service implementation.
     * </p>
     */
    static final class CorHomeDependenciesImpl
    implements CorEditionServiceImpl.CorHomeDependencies
    {
        /**
         * Created once per dependencies object and never reassigned, so every service built from
         * one home gets the same proxy.
         */
        private final WcmContentService wcmContentService;

        /**
         * Constructor for this, which creates the dependencies all at once.
         */
        private CorHomeDependenciesImpl()
            throws javax.naming.NamingException
        {
            super();
            
            // Lazily resolving proxy for the content service.
            this.wcmContentService = new LazyWebContentServiceProxy();
        }

        @Override
        public WcmContentService wcmContentService()
        { return this.wcmContentService; }
    }

    
    /**
     * <p>Dependencies instance for this object, set when the home instance
     * is created.
     * </p>
     */
    private final CorEditionServiceImpl.CorHomeDependencies dependencies;

    /**
     * <p>Service default constructor.</p>
     * @throws NamingException 
     */
    public CorEditionServiceHomeImpl() throws NamingException
    {
        // The production path uses the default dependencies; the other constructor lets callers
        // supply their own.
        this(new CorHomeDependenciesImpl());
    }

    /**
     * Service constructor with dependency injection.
     * @param p_dependencies The dependencies for this home instance.
     * @throws NamingException 
     */
    public CorEditionServiceHomeImpl(CorEditionServiceImpl.CorHomeDependencies p_dependencies) throws NamingException
    {
        super();

        // The logging check is made once, so the entering and exiting entries are either both
        // written or both skipped.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "CorEditionServiceHomeImpl");
        
        // Dependencies are stored before the JNDI bind, so the home is fully set up by the time a
        // lookup can return it.
        this.dependencies = p_dependencies;
        
        // Bind the CorEditionServiceHome object to JNDI lookup service
        RootPortalJNDIContext.bindObject("portal:service/wcm/CorEditionServiceHome", this);

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "CorEditionServiceHomeImpl");
    }

    
    /**
     * <p>Binds this home to the portal JNDI context.
     * </p>
     * @param properties - Properties passed by the application
     */
    public void init(final Properties properties) throws Exception
    {
        final String jndiName = "portal:service/wcm/CorEditionServiceHome";
        final CompositeName name = new CompositeName(jndiName);
        // This binds the same name that the constructor already bound, here through a
        // CompositeName instead of a plain string.
        RootPortalJNDIContext.bindObject(name, this);
    }

    /**
     * <p>Unbinds this home from the portal JNDI context.
     * </p>
     */
    public void destroy() throws Exception
    {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "destory");
        // Unbind the CorEditionServiceHome object from the JNDI lookup service
        try
        {
            RootPortalJNDIContext.unbindObject("portal:service/wcm/CorEditionServiceHome");
        }
        catch(final NamingException e)
        {
            // A NamingException from the unbind is logged at WARNING and swallowed, so destroy
            // still finishes; any other exception propagates.
            LOGGER.logp(Level.WARNING, LOG_CLASS, "destory", e.getLocalizedMessage(), e);
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "destory");

    }

    /**
     * @throws EditionServiceNotAvailableException {@inheritDoc}
     */
    @Override
    public EditionService getEditionService(final Context p_context)
    throws EditionServiceNotAvailableException
    {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getEditionService", new Object[] { p_context } );
        try
        {
            // Every call builds a new service, but all of them share this home's dependencies
            // object and so its one content-service proxy.
            final CorEditionServiceImpl service = new CorEditionServiceImpl(this.dependencies);

            // A null workspace is passed on to reset, which is how this overload matches the
            // two-argument one called with a null workspace.
            service.reset(p_context, null);

            if (bIsLogging)
                LOGGER.exiting(LOG_CLASS, "getEditionService", service);
            return service;
        }
        catch (final OperationFailedException e)
        {
            // Both failure types are wrapped in the one exception this method declares; the
            // exiting log entry is written only on success.
            throw new EditionServiceNotAvailableException(e);
        }
        catch (final ServiceNotAvailableException e)
        {
            throw new EditionServiceNotAvailableException(e);
        }
    }

    /**
     * <p>Creates and initializes a new instance of the EditionService
     * for the specified context and workspace.
     * If <code>p_workspace</code> is null, the behavior is identical to
     * the other version of <code>getEditionService</code>.
     * </p>
     * @param p_context   Operation context
     * @param p_workspace Workspace under which operations should be
     *      performed
     * @throws EditionServiceNotAvailableException {@inheritDoc}
     * @see com.ibm.workplace.wcm.api.editions.EditionService
     */
    @Override
    public EditionService getEditionService(final Context p_context,
                                            final Workspace p_workspace)
    throws EditionServiceNotAvailableException
    {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getEditionService", new Object[] { p_context, p_workspace } );
        try
        {
            // See the one-argument overload: a new service sharing this home's dependencies, with
            // both failure types wrapped.
            final CorEditionServiceImpl service = new CorEditionServiceImpl(this.dependencies);

            service.reset(p_context, p_workspace);

            if (bIsLogging)
                LOGGER.exiting(LOG_CLASS, "getEditionService", service);
            return service;
        }
        catch (final OperationFailedException e)
        {
            throw new EditionServiceNotAvailableException(e);
        }
        catch (final ServiceNotAvailableException e)
        {
            throw new EditionServiceNotAvailableException(e);
        }
    }
}
