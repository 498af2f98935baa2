package com.ibm.workplace.wcm.services.pzn;

import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.data.pzn.PersonalizationResultSet;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.RequestContext;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of the PersonalizationService.
 */
public class PersonalizationServiceImpl implements
        PersonalizationService
{

    /**
     * A flag, which specifies if service is available
     */
    private boolean m_available = false;

    /**
     * The log for the service.
     */
    private static Logger s_logger = WCMLogger
            .getLogger(
                    PersonalizationServiceImpl.class,
                    PersonalizationServiceBundleKeyConstants.BUNDLE_NAME);

    /**
     * Cleanup of this service
     * 
     * @see com.ibm.workplace.wcm.services.WCMService#destroy()
     */
    public void destroy()
    {
        // Nothing to release, because a new provider is created for every call.
        return;
    }

    /**
     * Initialization of this service. Sets the available flag based on
     * whether the personalization module is available.
     * 
     * @see com.ibm.workplace.wcm.services.WCMService#init(java.util.Map)
     */
    public void init(Map configurationMap)
    {
        try
        {
            // Only the presence of this class matters. If it is missing, m_available stays false.
            // Only ClassNotFoundException is caught; other linkage errors propagate.
            Class.forName("com.ibm.websphere.personalization.resources.cm.CmResource"); //$NON-NLS-1$
            m_available = true;
        }
        catch (ClassNotFoundException ex)
        {
            if (s_logger.isLoggable(Level.FINER))
            {
                s_logger.log(Level.FINER,
                        "The Personalization Service could not" + //$NON-NLS-1$
                                " be started.  Personalization classes" + //$NON-NLS-1$
                                " cannot be found on server."); //$NON-NLS-1$
            }
        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.WCMService#isAvailable()
     */
    public boolean isAvailable()
    {
        // False until init finds the personalization classes. The execute methods do not check
        // this flag.
        return m_available;
    }

    /**
     * Execute the rule without a render context.
     * 
     * @param requestContext
     * @param uuid
     * @param isEmbedded
     * @return The results of the rule.
     * @throws PersonalizationException
     */
    private PersonalizationResultSet executeRule(
            RequestContext requestContext, String uuid,
            boolean isEmbedded) throws PersonalizationException
    {

        if (s_logger.isLoggable(Level.FINER))
        {
            s_logger.entering(this.getClass().getName(), "executeRule", uuid); //$NON-NLS-1$

        }

        PersonalizationRuntimeContext context = createContext(requestContext);
        // setUuid leaves the content-spot flag false, so this context runs as a rule.
        context.setUuid(uuid);
        context.setEmbedded(isEmbedded);

        return execute(context);
    }

    /**
     * Execute the specified rule using the specified render context.
     * 
     * @param requestContext
     * @param renderContext
     * @param uuid
     * @param isEmbedded
     * @return The results of the rule.
     * @throws PersonalizationException
     */
    private PersonalizationResultSet executeRule(
            RequestContext requestContext,
            RenderContext renderContext, String uuid,
            boolean isEmbedded) throws PersonalizationException
    {

        if (s_logger.isLoggable(Level.FINER))
        {
            s_logger.entering(this.getClass().getName(), "executeRule", uuid); //$NON-NLS-1$

        }

        PersonalizationRuntimeContext context = createContext(requestContext);
        context.setUuid(uuid);
        context.setEmbedded(isEmbedded);

        return execute(context, renderContext);
    }

    /**
     * Executes the specified content spot with an empty title.
     */
    private PersonalizationResultSet executeContentSpot(
            RequestContext requestContext, String uuid,
            boolean isEmbedded) throws PersonalizationException
    {
        // An empty title gives getTrigger no last token to read as a class name.
        return executeContentSpot(requestContext, uuid, isEmbedded, "");
    }

    /**
     * Execute the specified content spot. Content spots cannot be embedded, so
     * an embedded request returns the non-embedded results.
     * 
     * @param requestContext
     * @param uuid
     * @param isEmbedded
     * @param title
     * @return The results of the content spot.
     * @throws PersonalizationException if the content spot could not be run.
     */
    private PersonalizationResultSet executeContentSpot(
            RequestContext requestContext, String uuid,
            boolean isEmbedded, String title)
            throws PersonalizationException
    {

        if (s_logger.isLoggable(Level.FINER))
        {
            s_logger.entering(this.getClass().getName(),
                    "executeContentSpot", uuid); //$NON-NLS-1$
        }

        // The embedded flag is only logged here and never set on the context, so the embedded
        // request attribute is sent as "false".
        if (isEmbedded)
        {
            if (s_logger.isLoggable(Level.FINE))
            {
                s_logger.log(Level.FINE,
                        "Error executing embedded content spot {0}. Content spot" + //$NON-NLS-1$
                                " cannot be embedded." + //$NON-NLS-1$
                                " Returning results for non-embedded content spot.", //$NON-NLS-1$
                        uuid);
            }
        }

        PersonalizationRuntimeContext context = createContext(requestContext);
        context.setUuid(uuid);
        // Must follow setUuid, because setUuid resets this flag to false.
        context.setContentSpot(true);
        context.setTitle(title);

        return execute(context);
    }

    /**
     * Execute the identified rule or content spot.
     * 
     * @param requestContext
     * @param uuid
     * @param isContentSpot
     * @param isEmbedded
     * @return The results of the rule or content spot.
     * @throws PersonalizationException
     */
    public PersonalizationResultSet execute(
            RequestContext requestContext, String uuid,
            boolean isContentSpot, boolean isEmbedded)
            throws PersonalizationException
    {
        // Runs without a render context, so no render-context request attribute is set.
        return isContentSpot ? executeContentSpot(requestContext,
                uuid, isEmbedded) : executeRule(requestContext, uuid,
                isEmbedded);
    }

    /**
     * Identify the to be executed rule with the provided context.
     * 
     * @param context
     * @param renderContext
     * @return The results of the rule execution.
     * @throws PersonalizationException
     */
    private PersonalizationResultSet execute(
            PersonalizationRuntimeContext context,
            RenderContext renderContext)
            throws PersonalizationException
    {
        PersonalizationResultSet resultSet = null;

        // A new provider is created per call because the provider keeps the context in a field.
        // Sharing one instance across concurrent requests would mix their contexts.
        PersonalizationRuntimeProvider provider = new PersonalizationRuntimeProviderImpl();
        resultSet = provider.runTrigger(context, renderContext);

        return resultSet;
    }

    /**
     * Identify the to be executed rule with the provided context.
     * 
     * @param context
     * @return The results of the rule execution.
     * @throws PersonalizationException
     */
    private PersonalizationResultSet execute(
            PersonalizationRuntimeContext context)
            throws PersonalizationException
    {
        PersonalizationResultSet resultSet = null;

        PersonalizationRuntimeProvider provider = new PersonalizationRuntimeProviderImpl();
        resultSet = provider.runTrigger(context);

        return resultSet;
    }

    /**
     * Gets the context needed to run the personalization campaign
     * 
     * @return a runtime context bound to the request context
     */
    private PersonalizationRuntimeContext createContext(
            RequestContext requestContext)
    {

        PersonalizationRuntimeContext thisContext = new PersonalizationRuntimeContext();

        thisContext.setRequestContext(requestContext);

        return thisContext;
    }

    /**
     * @param requestContext
     * @param renderContext
     * @param uuid
     * @param isContentSpot
     * @param isEmbedded
     * @return The results of the rule or content spot.
     * @throws PersonalizationException
     */
    public PersonalizationResultSet execute(
            RequestContext requestContext,
            RenderContext renderContext, String uuid,
            boolean isContentSpot, boolean isEmbedded)
            throws PersonalizationException
    {
        // Delegates with an empty title.
        return execute(requestContext, renderContext, uuid,
                isContentSpot, isEmbedded, "");
    }

    public PersonalizationResultSet execute(
            RequestContext requestContext,
            RenderContext renderContext, String uuid,
            boolean isContentSpot, boolean isEmbedded, String title)
            throws PersonalizationException
    {
        // The render context is used only for rules and the title only for content spots. Each
        // path drops the argument the other one needs.
        return isContentSpot ? executeContentSpot(requestContext,
                uuid, isEmbedded, title) : executeRule(requestContext,
                renderContext, uuid, isEmbedded);

    }
}
